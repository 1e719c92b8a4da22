// Stand-in for the host: loads RustPlugin and uses what it registers.
import andel.text.TextLine
import fleet.com.jetbrains.lang.syntax.SyntaxNode
import fleet.common.run.api.v2.TaskLauncherParams
import fleet.frontend.lang.LAngleBraceNodeAspect
import fleet.frontend.run.api.pty.PtyMarkupProcessor
import fleet.frontend.run.api.v2.*
import fleet.kernel.plugins.ContributionScope
import fleet.language.rust.RustPlugin
import fleet.rust.protocol.CargoRunTask
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import noria.StateCell
import org.rust.lang.core.psi.RsElementTypes

fun main() = runBlocking {
  val contributions = ContributionScope().apply { with(RustPlugin()) { load() } }.contributions
  val task = Task(CargoRunTask(listOf("run"), listOf("-r"), listOf("-v")))
  println(contributions.filterIsInstance<CliTaskType<CargoRunTask>>().single().factory.create(task).first())
  println(contributions.filterIsInstance<TaskModifier<CargoRunTask, Unit>>().single().factory.create(task, TaskLauncherParams("run", Unit)).first())
  println("Vec<: " + contributions.filterIsInstance<LAngleBraceNodeAspect>().single().shouldSuggestClosing(SyntaxNode(RsElementTypes.IDENTIFIER, "Vec"), 3))
  for (text in listOf("  1: 0x7f3a - main::h9e1c", "  at /rustc/4eb1/library/std/src/rt.rs:195:20")) {
    for (processor in contributions.filterIsInstance<PtyMarkupProcessor>()) {
      processor.produceMarkupForLine(TextLine(text)).forEach {
        println("${text.substring(it.range.range)}: ${processor.onClick(StateCell(null), TextLine(text), it.range)}")
      }
    }
  }
}
