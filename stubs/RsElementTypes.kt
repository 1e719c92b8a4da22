// Stand-in for the host's Rust element types.
package org.rust.lang.core.psi

import fleet.com.intellij.psi.tree.IElementType

object RsElementTypes {
  val LT = IElementType("LT")
  val GT = IElementType("GT")
  val LBRACE = IElementType("LBRACE")
  val RBRACE = IElementType("RBRACE")
  val LBRACK = IElementType("LBRACK")
  val RBRACK = IElementType("RBRACK")
  val LPAREN = IElementType("LPAREN")
  val RPAREN = IElementType("RPAREN")
  val COLONCOLON = IElementType("COLONCOLON")
  val IDENTIFIER = IElementType("IDENTIFIER")
  val IMPL = IElementType("IMPL")
  val FN = IElementType("FN")
  val STRUCT = IElementType("STRUCT")
  val ENUM = IElementType("ENUM")
  val TRAIT = IElementType("TRAIT")
  val TYPE_KW = IElementType("TYPE_KW")
  val BINARY_OP = IElementType("BINARY_OP")
}

/**
 * Gives a plain Set here, unlike intellij-rust, whose tokenSetOf builds a TokenSet.
 */
fun tokenSetOf(vararg types: IElementType): Set<IElementType> = types.toSet()
