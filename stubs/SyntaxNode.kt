// Stand-in for the host's syntax tree node.
package fleet.com.jetbrains.lang.syntax

class SyntaxNode(val type: Any, val text: String = "", val startOffset: Long = 0, val children: List<SyntaxNode> = listOf()) {
  private var parent: SyntaxNode? = null

  init {
    children.forEach { it.parent = this }
  }

  val endOffset: Long get() = startOffset + text.length

  fun parent(): SyntaxNode? = parent

  fun prevSibling(): SyntaxNode? = parent?.children?.let { it.getOrNull(it.indexOf(this) - 1) }
}
