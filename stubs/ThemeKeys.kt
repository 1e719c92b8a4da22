// Stand-in for the host's theme colour keys.
package fleet.compose.theme.keys

object ThemeKeys {
  const val textTertiary = "text.tertiary"
}
