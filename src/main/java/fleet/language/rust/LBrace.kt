/*
 * Registers `{`, paired with `}`, as a RustBrace with the flag false.
 */
package fleet.language.rust

import org.rust.lang.core.psi.RsElementTypes

internal object LBrace : RustBrace(RsElementTypes.LBRACE, RsElementTypes.RBRACE, false)
