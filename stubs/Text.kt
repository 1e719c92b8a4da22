// Stand-in for the host's text model.
package andel.text

class TextLine(private val text: CharSequence) {
  fun asCharSequence(): CharSequence = text
}

data class TextRange(val range: IntRange)
