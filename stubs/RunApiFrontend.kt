// Stand-in for the host's task types and task modifiers.
package fleet.frontend.run.api.v2

import fleet.common.run.api.v2.TaskError
import fleet.common.run.api.v2.TaskLauncherParams
import fleet.common.run.api.v2.TaskType
import fleet.kernel.plugins.ContributionScope
import fleet.util.Either
import kotlinx.coroutines.flow.Flow

class Task<T>(val params: T)

class TaskModifierKey<V>

fun interface CliTaskLauncherParamsFactory<T> {
  fun create(task: Task<T>): Flow<Either<TaskError, TaskLauncherParams>>
}

fun interface TaskModifierLauncherParamsFactory<T> {
  fun create(task: Task<T>, base: TaskLauncherParams): Flow<Either<TaskError, TaskLauncherParams>>
}

class CliTaskType<T>(val type: TaskType<T>) {
  var iconKey: String? = null
  lateinit var factory: CliTaskLauncherParamsFactory<T>

  fun presenter(build: CliTaskType<T>.() -> Unit) = build()

  fun setIcon(key: String) {
    iconKey = key
  }
}

class TaskModifier<T, V>(val type: TaskType<T>, val key: TaskModifierKey<V>) {
  lateinit var factory: TaskModifierLauncherParamsFactory<T>

  fun defaultValue(value: () -> V) {
    value()
  }
}

fun <T> ContributionScope.cliTaskType(type: TaskType<T>, build: CliTaskType<T>.() -> CliTaskLauncherParamsFactory<T>) =
  register(CliTaskType(type).apply { factory = build() })

fun <T, V> ContributionScope.taskModifier(type: TaskType<T>, key: TaskModifierKey<V>, build: TaskModifier<T, V>.() -> TaskModifierLauncherParamsFactory<T>) =
  register(TaskModifier(type, key).apply { factory = build() })
