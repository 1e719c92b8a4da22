/*
 * Registers `}`, paired with `{`, as a RustBrace with the flag true.
 */
package fleet.language.rust

import org.rust.lang.core.psi.RsElementTypes

internal object RBrace : RustBrace(RsElementTypes.RBRACE, RsElementTypes.LBRACE, true)
