// Stand-in for the host's common token types.
package fleet.com.intellij.psi

import fleet.com.intellij.psi.tree.IElementType

object TokenType {
  val WHITE_SPACE = IElementType("WHITE_SPACE")
}
