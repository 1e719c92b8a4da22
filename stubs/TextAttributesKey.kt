// Stand-in for the host's editor text style key.
package noria.model.components.editor

data class TextAttributesKey(val name: String, val foreground: String? = null)
