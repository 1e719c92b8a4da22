package fleet.language.rust

import fleet.kernel.plugins.ContributionScope
import fleet.kernel.plugins.Plugin
import fleet.language.rust.terminal.RsBacktraceHashProcessor
import fleet.language.rust.terminal.RsRegexpMarkupProcessor

/** The plug-in the host loads: registers the cargo tasks, Rust braces and terminal processors. */
class RustPlugin : Plugin {
  override fun ContributionScope.load() {
    // Supplies the cargo CLI task type and its debug modifier, the only task contributions the
    // tests find.
    cargoTaskV2()
    // The test expects this exact order, with each opening brace before its closing pair.
    register(LAngle, RAngle, LBrace, RBrace, LBracket, RBracket, LParen, RParen)
    // Paths under /rustc/<hash>/ are made relative before opening; other paths are kept, as the
    // test checks.
    register(RsBacktraceHashProcessor(), RsRegexpMarkupProcessor(RsRegexpMarkupProcessor.RS_FILE_PATTERN))
  }
}
