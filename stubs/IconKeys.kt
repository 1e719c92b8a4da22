// Stand-in for the host's icon keys.
package fleet.frontend.icons

object IconKeys {
  object FileTypes {
    const val rust = "fileTypes.rust"
  }
}
