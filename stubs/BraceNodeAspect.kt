// Stand-in for the host's brace aspects and aspect registry, where whitespace is TokenType.WHITE_SPACE.
package fleet.frontend.lang

import fleet.ast.WhitespaceNodeAspect
import fleet.com.intellij.psi.TokenType
import fleet.com.intellij.psi.tree.IElementType
import fleet.com.jetbrains.lang.syntax.SyntaxNode
import kotlin.reflect.KClass

open class BraceNodeAspect(val type: IElementType, val pairType: IElementType, val isClosing: Boolean) {
  open val whiteSpaceNodeTypes: List<IElementType> = listOf()

  open fun isBrace(walker: SyntaxNode): Boolean = true
}

open class LAngleBraceNodeAspect(type: IElementType, pairType: IElementType) : BraceNodeAspect(type, pairType, false) {
  open fun shouldSuggestClosing(prevElement: SyntaxNode, offset: Long): Boolean = false
}

fun <T : Any> WhitespaceNodeAspect.Id.getAspectMap(aspect: KClass<T>): Map<Any, T> =
  mapOf(TokenType.WHITE_SPACE to aspect.java.cast(WhitespaceNodeAspect()))
