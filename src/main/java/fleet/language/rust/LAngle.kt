/*
 * Decides whether typing `<` in Rust code should suggest a closing `>`, and whether a `<` token
 * counts as an angle brace. The choice depends on the token just before the caret. After `::` or
 * `impl` a closing `>` is always suggested. After an identifier it is suggested only if the caret
 * touches the identifier and either a declaring keyword precedes it or isTypeLikeIdentifier
 * accepts it.
 */
package fleet.language.rust

import fleet.ast.WhitespaceNodeAspect
import fleet.com.intellij.psi.TokenType
import fleet.com.intellij.psi.tree.IElementType
import fleet.com.jetbrains.lang.syntax.SyntaxNode
import fleet.frontend.lang.LAngleBraceNodeAspect
import fleet.frontend.lang.getAspectMap
import fleet.frontend.lang.aspects.prevSiblingSkipWhitespaces
import org.rust.lang.core.psi.RsElementTypes
import org.rust.lang.core.psi.tokenSetOf

internal object LAngle : LAngleBraceNodeAspect(RsElementTypes.LT, RsElementTypes.GT) {
  /**
   * Only plain whitespace tokens are skipped as whitespace.
   */
  override val whiteSpaceNodeTypes: List<IElementType> = listOf(TokenType.WHITE_SPACE)

  override fun shouldSuggestClosing(prevElement: SyntaxNode, offset: Long): Boolean {
    return when (prevElement.type) {
      RsElementTypes.COLONCOLON -> {
        true
      }
      RsElementTypes.IMPL -> {
        // this is for suggesting `impl<>` explicitly
        true
      }
      RsElementTypes.IDENTIFIER -> {
        // A gap such as `foo <` gives no suggestion.
        if (prevElement.endOffset != offset) return false
        // Example: in `struct Foo<` the token before `Foo`, skipping whitespace, is `struct`,
        // which is in the keyword set, so the result is true.
        val prevPrevElement = prevElement.prevSiblingSkipWhitespaces(
          WhitespaceNodeAspect.Id.getAspectMap(WhitespaceNodeAspect::class))
        (prevPrevElement?.type as? IElementType) in GENERIC_NAMED_ENTITY_KEYWORDS
                || isTypeLikeIdentifier(prevElement)
      }
      else -> false
    }
  }
  override fun isBrace(walker: SyntaxNode): Boolean {
    // a hacky way to exclude `<` from binary operations such as `a(1) < b(2)` in tree that does
    // not have EXPR nodes
    return walker.parent()?.type != RsElementTypes.BINARY_OP
  }
  /**
   * Keywords that introduce a named item, whose name may be directly followed by generic
   * parameters.
   */
  private val GENERIC_NAMED_ENTITY_KEYWORDS = tokenSetOf(
    RsElementTypes.FN,
    RsElementTypes.STRUCT,
    RsElementTypes.ENUM,
    RsElementTypes.TRAIT,
    RsElementTypes.TYPE_KW
  )
}
