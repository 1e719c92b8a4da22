// Stand-in for the host's syntax walking helpers.
package fleet.frontend.lang.aspects

import fleet.ast.WhitespaceNodeAspect
import fleet.com.jetbrains.lang.syntax.SyntaxNode

fun SyntaxNode.prevSiblingSkipWhitespaces(whitespaces: Map<Any, WhitespaceNodeAspect>): SyntaxNode? =
  generateSequence(prevSibling()) { it.prevSibling() }.firstOrNull { it.type !in whitespaces }
