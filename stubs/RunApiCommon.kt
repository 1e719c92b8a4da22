// Stand-in for the host's task launch types.
package fleet.common.run.api.v2

import fleet.util.Either

class TaskType<T>(val id: String)

data class TaskLauncherParams(val launcherId: String, val params: Any) {
  fun withLauncherParams(launcherId: String, params: Any) = copy(launcherId, params)

  companion object {
    fun new(launcherId: String, params: Any) = TaskLauncherParams(launcherId, params)
  }
}

data class CommandLineParams(val command: String, val args: List<String>)

const val commandLineLauncherID = "commandLine"

data class TaskError(val message: String)

fun Either.Companion.taskError(message: String): Either<TaskError, Nothing> = Either.Error(TaskError(message))
