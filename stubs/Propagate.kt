// Stand-in for the host's event propagation.
package noria.model

enum class Propagate { CONTINUE, STOP }
