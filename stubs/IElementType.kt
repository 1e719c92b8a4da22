// Stand-in for the host's element type.
package fleet.com.intellij.psi.tree

class IElementType(val name: String) {
  override fun toString() = name
}
