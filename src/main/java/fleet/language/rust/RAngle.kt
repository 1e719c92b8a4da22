/*
 * Registers `>`, paired with `<`, with the flag true; a `>` whose parent is a binary operation is
 * not a brace.
 */
package fleet.language.rust

import fleet.com.jetbrains.lang.syntax.SyntaxNode
import org.rust.lang.core.psi.RsElementTypes

internal object RAngle : RustBrace(RsElementTypes.GT, RsElementTypes.LT, true) {
  override fun isBrace(walker: SyntaxNode): Boolean {
    return walker.parent()?.type != RsElementTypes.BINARY_OP
  }
}
