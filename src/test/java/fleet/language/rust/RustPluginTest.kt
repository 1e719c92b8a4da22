/*
 * Loads RustPlugin into a fresh contribution scope and checks what it registers: the cargo command
 * line and debug launch built for CargoRunTask, how the eight Rust braces pair and when they
 * count, and the two terminal markup processors. Each test picks its contribution with
 * filterIsInstance and single(), so a second contribution of the same class fails the test. The
 * factories and onClick suspend, so they run inside runBlocking, and each factory's Flow is read
 * only through first().
 */
package fleet.language.rust

import andel.text.TextLine
import fleet.com.intellij.psi.TokenType
import fleet.com.jetbrains.lang.syntax.SyntaxNode
import fleet.common.run.api.v2.*
import fleet.frontend.lang.*
import fleet.frontend.run.api.v2.*
import fleet.kernel.plugins.ContributionScope
import fleet.language.rust.terminal.*
import fleet.rust.common.*
import fleet.rust.protocol.CargoRunTask
import fleet.util.Either
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import noria.StateCell
import noria.model.Propagate
import org.rust.lang.core.psi.RsElementTypes
import kotlin.test.*

class RustPluginTest {
  // The brace string checked below expects the order in which RustPlugin.load registers the
  // braces.
  private val contributions = ContributionScope().apply { with(RustPlugin()) { load() } }.contributions

  @Test
  fun cargoTaskRunsAndDebugs() = runBlocking {
    // Only the cargo arguments vary between tasks; the extra argument -F and the program argument
    // -q stay the same in every task.
    fun task(vararg cargoArgs: String) = Task(CargoRunTask(cargoArgs.toList(), listOf("-F"), listOf("-q")))
    // Type arguments are erased at run time, so this matches any CliTaskType, and single() also
    // proves there is only one.
    val taskType = contributions.filterIsInstance<CliTaskType<CargoRunTask>>().single()
    assertEquals("fileTypes.rust", taskType.iconKey)
    // Expected command: cargo, then cargoArgs and cargoExtraArgs, then "--" and the program's
    // arguments, giving test -F -- -q.
    assertEquals(Either.value(TaskLauncherParams(commandLineLauncherID, CommandLineParams("cargo", listOf("test", "-F", "--", "-q")))),
                 taskType.factory.create(task("test")).first())

    val debug = contributions.filterIsInstance<TaskModifier<CargoRunTask, Unit>>().single().factory
    val json = "--message-format=json-diagnostic-rendered-ansi"
    // run becomes build and keeps -p a, test gains --no-run, and build stays build; each appends
    // the JSON message format, and the debug launcher gets -F and -q unchanged, while bench and
    // test --doc give task errors.
    assertEquals(listOf(listOf("build", "-p", "a", json), listOf("test", json, "--no-run"), listOf("build", json)).map {
      Either.value(TaskLauncherParams(cargoDebugLauncherId, CargoDebugLauncherParams(it, listOf("-F"), listOf("-q"))))
    } + listOf("cargo configuration with arguments \"bench\"", "documentation tests").map { Either.taskError("Debugging $it is not supported") },
      listOf(task("run", "-p", "a"), task("test"), task("build"), task("bench"), task("test", "--doc")).map { debug.create(it, TaskLauncherParams("", Unit)).first() })
  }

  @Test
  fun bracesPairAndLAngleSuggestsClosing() = with(RsElementTypes) {
    val braces = contributions.filterIsInstance<BraceNodeAspect>()
    // Each brace prints as its type, then > for opening or < for closing, then its pair type.
    assertEquals("LT>GT GT<LT LBRACE>RBRACE RBRACE<LBRACE LBRACK>RBRACK RBRACK<LBRACK LPAREN>RPAREN RPAREN<LPAREN",
                 braces.joinToString(" ") { "${it.type}${if (it.isClosing) "<" else ">"}${it.pairType}" })
    // Wraps the brace in a parent of the given type so isBrace can judge it by its context; ARGS
    // is a plain string, which SyntaxNode accepts as a type.
    fun isBrace(type: Any, parent: Any) = braces.first { it.type == type }.isBrace(SyntaxNode(parent, children = listOf(SyntaxNode(type))).children[0])
    // Under BINARY_OP, < and > are comparisons and do not count as braces, while ( still does;
    // under ARGS, < and > count as braces.
    assertEquals(listOf(false, false, true, true, true),
                 listOf(LT, GT, LPAREN).map { isBrace(it, BINARY_OP) } + listOf(LT, GT).map { isBrace(it, "ARGS") })

    val lAngle = braces.filterIsInstance<LAngleBraceNodeAspect>().single()
    // The offset defaults to prev's end, which puts the caret right after it.
    fun closes(prev: SyntaxNode, offset: Long = prev.endOffset) = lAngle.shouldSuggestClosing(prev, offset)
    // parse starts at offset 3, after fn and a space, so its nearest previous sibling that is not
    // whitespace is the fn keyword.
    val fnName = SyntaxNode("FN", children = listOf(SyntaxNode(FN, "fn"), SyntaxNode(TokenType.WHITE_SPACE, " ", 2), SyntaxNode(IDENTIFIER, "parse", 3))).children[2]
    // Closing is expected after impl, after ::, after an upper-case name and after a function's
    // name. It is not expected after a lower-case x, nor for Vec when the offset 4 lies past its
    // end at 3.
    assertEquals(List(4) { true } + List(2) { false },
                 listOf(SyntaxNode(IMPL, "impl"), SyntaxNode(COLONCOLON, "::"), SyntaxNode(IDENTIFIER, "HashMap"), fnName).map { closes(it) } +
                 closes(SyntaxNode(IDENTIFIER, "x")) + closes(SyntaxNode(IDENTIFIER, "Vec"), 4))
  }

  @Test
  fun backtraceAddressAndHashAreDimmed() {
    val processor = contributions.filterIsInstance<RsBacktraceHashProcessor>().single()
    // Every markup must use the Rust text key dimmed to text.tertiary at priority 9; the function
    // returns the text that the markup covers.
    fun dimmed(line: String) = processor.produceMarkupForLine(TextLine(line)).map {
      assertEquals(rustEditorScheme.text.copy(foreground = "text.tertiary") to 9, it.attributes to it.priority)
      line.substring(it.range.range)
    }
    // The address and the ::h hash suffixes are dimmed; a frame with no hash and a line that is
    // not a frame give no markup.
    assertEquals(listOf("0x7f3a", "::h9e1c", "::h0123"),
                 dimmed(" 14: 0x7f3a - core::panic::h9e1c") + dimmed("  3: std::rt::h0123") +
                 dimmed("   7: main") + dimmed("panicked"))
  }

  @Test
  fun fileReferencesAreLinkedAndRustcPathsOpenRelative() = runBlocking {
    val processor = contributions.filterIsInstance<RsRegexpMarkupProcessor>().single()
    val line = TextLine("  --> src/lib.rs:12:9")
    val link = processor.produceMarkupForLine(line).single().range
    // Only the path:line:column part is linked, and clicking it consumes the event.
    assertEquals("src/lib.rs:12:9" to Propagate.STOP, line.asCharSequence().substring(link.range) to processor.onClick(StateCell(null), line, link))
    // A /rustc/ path loses its first two segments and opens as a relative path; other paths stay
    // as they are.
    assertEquals(listOf("std/rt.rs", "/home/rt.rs"), listOf("/rustc/4eb1/std/rt.rs", "/home/rt.rs").map { processor.preprocessFilePath(it) })
  }
}
