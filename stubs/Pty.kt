// Stand-in for the host's terminal markup API; a click prints the file it opens.
package fleet.frontend.run.api.pty

import andel.text.TextLine
import andel.text.TextRange
import noria.NoriaContext
import noria.StateCell
import noria.model.Propagate
import noria.model.components.editor.TextAttributesKey

data class PtyMarkupData(val range: TextRange, val attributes: TextAttributesKey, val priority: Int)

interface PtyMarkupProcessor {
  fun produceMarkupForLine(line: TextLine): List<PtyMarkupData>

  suspend fun onClick(popup: StateCell<(NoriaContext.() -> Unit)?>, line: TextLine, targetRange: TextRange): Propagate
}

open class RegexpFileRefMarkupProcessor(lineRegExp: String, private val priority: Int) : PtyMarkupProcessor {
  companion object {
    const val RELATIVE_FILE_PATH_PATTERN = "(?<path>[^\\s:]+)"
  }

  private val lineRegex = Regex(lineRegExp)

  open suspend fun preprocessFilePath(filePath: String): String? = filePath

  override fun produceMarkupForLine(line: TextLine) = lineRegex.findAll(line.asCharSequence())
    .mapNotNull { it.groups["ref"] }.map { PtyMarkupData(TextRange(it.range), TextAttributesKey("link"), priority) }.toList()

  override suspend fun onClick(popup: StateCell<(NoriaContext.() -> Unit)?>, line: TextLine, targetRange: TextRange): Propagate {
    val match = lineRegex.findAll(line.asCharSequence()).firstOrNull { it.groups["ref"]?.range == targetRange.range }
    val path = match?.groups?.get("path")?.value?.let { preprocessFilePath(it) } ?: return Propagate.CONTINUE
    println("open $path:${match.groups["line"]?.value}")
    return Propagate.STOP
  }
}
