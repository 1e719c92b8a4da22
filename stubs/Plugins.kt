// Stand-in for the host's plug-in contract.
package fleet.kernel.plugins

class ContributionScope {
  val contributions = mutableListOf<Any>()

  fun register(vararg contribution: Any) {
    contributions.addAll(contribution)
  }
}

interface Plugin {
  fun ContributionScope.load()
}
