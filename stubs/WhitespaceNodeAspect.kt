// Stand-in for the host's whitespace aspect of syntax nodes.
package fleet.ast

class WhitespaceNodeAspect {
  object Id
}
