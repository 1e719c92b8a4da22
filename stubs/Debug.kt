// Stand-in for the host's debug modifier key.
package fleet.frontend.debug.v2

import fleet.frontend.run.api.v2.TaskModifierKey

val regularDebugTaskModifier = TaskModifierKey<Unit>()
