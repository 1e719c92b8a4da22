package fleet.rust.protocol

import fleet.common.run.api.v2.TaskType

/** A cargo task: `cargo <cargoArgs> <cargoExtraArgs> -- <executableArgs>`. */
data class CargoRunTask(val cargoArgs: List<String>, val cargoExtraArgs: List<String>, val executableArgs: List<String>) {
  companion object {
    /**
     * A single TaskType value with id "cargo" that keys cargo tasks.
     */
    val TYPE = TaskType<CargoRunTask>("cargo")
  }
}
