/*
 * Turns Rust file references in terminal output into links through the regex file-reference
 * processor.
 */
package fleet.language.rust.terminal

import fleet.frontend.run.api.pty.RegexpFileRefMarkupProcessor

import org.intellij.lang.annotations.Language

open class RsRegexpMarkupProcessor(@Language("RegExp") lineRegExp: String) : RegexpFileRefMarkupProcessor(lineRegExp, 9) {
  companion object {
    /** Paths of standard library sources as embedded by rustc: `/rustc/<hash>/<relative path>`. */
    private val RUSTC_ABSOLUTE_PATH_RE = Regex("/rustc/\\w+/(.*)")

    /**
     * Captures the whole reference as "ref", plus "line" and an optional "column", as in
     * "src/main.rs:10:5".
     */
    val RS_FILE_PATTERN = "(?<ref>${RegexpFileRefMarkupProcessor.RELATIVE_FILE_PATH_PATTERN}:(?<line>\\d+)(:(?<column>\\d+))?)"
  }

  override suspend fun preprocessFilePath(filePath: String): String? {
    val match = RUSTC_ABSOLUTE_PATH_RE.matchEntire(filePath)
                ?: return filePath
    // For "/rustc/abc123/library/core/src/panic.rs", this returns "library/core/src/panic.rs"; any
    // path that does not match in full is returned unchanged.
    return match.groupValues[1]
  }
}
