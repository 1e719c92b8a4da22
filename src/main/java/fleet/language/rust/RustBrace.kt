package fleet.language.rust

import fleet.com.intellij.psi.TokenType
import fleet.com.intellij.psi.tree.IElementType
import fleet.com.jetbrains.lang.syntax.SyntaxNode
import fleet.frontend.lang.BraceNodeAspect
import noria.model.components.editor.TextAttributesKey

/** A Rust brace paired with pairType; whitespace is skipped, as in LAngle. */
internal abstract class RustBrace(type: IElementType, pairType: IElementType, isClosing: Boolean) :
  BraceNodeAspect(type, pairType, isClosing) {
  /**
   * Only WHITE_SPACE is listed, so comments or other tokens between a brace and its neighbour are
   * not skipped.
   */
  override val whiteSpaceNodeTypes: List<IElementType> = listOf(TokenType.WHITE_SPACE)
}

/** The Rust text styles. */
internal object rustEditorScheme {
  /**
   * Base style for terminal markup; the backtrace processor copies it with a tertiary foreground,
   * as the test checks.
   */
  val text = TextAttributesKey("rust.text")
}

/** Rust names types in CamelCase, so a name starting with an upper-case letter is type-like. */
internal fun isTypeLikeIdentifier(identifier: SyntaxNode) = identifier.text.firstOrNull()?.isUpperCase() == true
