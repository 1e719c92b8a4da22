/*
 * Dims the frame address and the symbol hash suffix in Rust backtrace lines shown in the terminal.
 * Each line is matched against the frame pattern, and the optional "headerHash" and "hash" groups
 * that matched become markup ranges in a tertiary foreground color. Clicks are ignored and passed
 * on.
 */
package fleet.language.rust.terminal

import andel.text.TextLine
import andel.text.TextRange

import fleet.compose.theme.keys.ThemeKeys
import fleet.frontend.run.api.pty.PtyMarkupData
import fleet.frontend.run.api.pty.PtyMarkupProcessor
import fleet.language.rust.rustEditorScheme

import noria.NoriaContext
import noria.StateCell
import noria.model.Propagate
import noria.model.components.editor.TextAttributesKey

class RsBacktraceHashProcessor : PtyMarkupProcessor {

  companion object {
    /** Matches a backtrace frame line; captures the optional frame address and the symbol hash suffix. */
    private val FUNCTION_PATTERN = Regex("^\\s*\\d+:\\s+((?<headerHash>0x[a-f\\d]+) - )?(.+?)(?<hash>::h[\\da-f]+)?$")
    private val DIMMED_TEXT: TextAttributesKey = rustEditorScheme.text.copy(
      foreground = ThemeKeys.textTertiary,
    )
  }

  override fun produceMarkupForLine(line: TextLine): List<PtyMarkupData> {
    val match = FUNCTION_PATTERN.find(line.asCharSequence()) ?: return emptyList()
    // For "  3: 0x1a2b - app::run::h0f9e" this yields two ranges, for "0x1a2b " and "::h0f9e"; a
    // line with neither group yields an empty list.
    return listOf("headerHash", "hash").mapNotNull { groupName ->
      match.groups[groupName]?.range?.let { range ->
        PtyMarkupData(TextRange(range), DIMMED_TEXT, 9)
      }
    }
  }

  override suspend fun onClick(popup: StateCell<(NoriaContext.() -> Unit)?>, line: TextLine, targetRange: TextRange): Propagate {
    // Returning CONTINUE lets other handlers react to the click.
    return Propagate.CONTINUE
  }
}
