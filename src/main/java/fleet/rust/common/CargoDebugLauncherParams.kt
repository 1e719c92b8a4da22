package fleet.rust.common

/** The host's cargo debug launcher. */
const val cargoDebugLauncherId = "cargo.debug"

/** What the cargo debug launcher builds with, and the debugged program's arguments. */
data class CargoDebugLauncherParams(val cargoArgs: List<String>, val cargoExtraArgs: List<String>, val programArgs: List<String>)
