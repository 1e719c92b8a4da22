/*
 * Registers two behaviours for the cargo run task type: how to launch it from the command line,
 * and how to rewrite it into a debug launch. The command-line factory builds one `cargo` command
 * from the task's argument lists. The debug modifier first rejects doc tests. It then rewrites
 * cargoArgs by their first word and puts the rewritten arguments into the cargo debug launcher
 * params on the base launch. Both factories emit a one-element flow that holds either params or a
 * task error.
 */
package fleet.language.rust

import fleet.common.run.api.v2.CommandLineParams
import fleet.common.run.api.v2.TaskLauncherParams
import fleet.common.run.api.v2.commandLineLauncherID
import fleet.common.run.api.v2.taskError
import fleet.frontend.debug.v2.regularDebugTaskModifier
import fleet.frontend.icons.IconKeys
import fleet.frontend.run.api.v2.CliTaskLauncherParamsFactory
import fleet.frontend.run.api.v2.TaskModifierLauncherParamsFactory
import fleet.frontend.run.api.v2.cliTaskType
import fleet.frontend.run.api.v2.taskModifier
import fleet.kernel.plugins.ContributionScope
import fleet.rust.common.CargoDebugLauncherParams
import fleet.rust.common.cargoDebugLauncherId
import fleet.rust.protocol.CargoRunTask
import fleet.util.Either
import kotlinx.coroutines.flow.flowOf

internal fun ContributionScope.cargoTaskV2() {
  cliTaskType(CargoRunTask.TYPE) {
    presenter {
      setIcon(IconKeys.FileTypes.rust)
    }
    CliTaskLauncherParamsFactory { task ->
      val runTask: CargoRunTask = task.params
      // Example: cargoArgs ["run","--release"], extra ["-q"], executable ["x"] gives `cargo run
      // --release -q -- x`. The literal `--` keeps the executable args from being parsed as cargo
      // flags.
      flowOf(
        Either.value(
        TaskLauncherParams.new(commandLineLauncherID, CommandLineParams(
          command = "cargo",
          args = runTask.cargoArgs + runTask.cargoExtraArgs + listOf("--") + runTask.executableArgs,
        ))))
    }
  }

  taskModifier(CargoRunTask.TYPE, regularDebugTaskModifier) {
    defaultValue {}
    TaskModifierLauncherParamsFactory { task, base ->
      val runTask: CargoRunTask = task.params
      // This check runs before the switch below, so ["test","--doc"] is an error even though
      // "test" alone would be accepted.
      val maybeParams =
        if (runTask.cargoArgs.contains("test") && runTask.cargoArgs.contains("--doc")) {
          Either.taskError("Debugging documentation tests is not supported")
        }
        else {
          // Only the first argument chooses the case, and an empty list falls to the error branch.
          // Example: ["run","--bin","a"] becomes
          // ["build","--bin","a","--message-format=json-diagnostic-rendered-ansi"]. "test" also
          // gains "--no-run", so tests are compiled but not run here.
          val cargoArgs = when (runTask.cargoArgs.getOrNull(0)) {
            "run" -> Either.value(listOf("build") + runTask.cargoArgs.drop(1) + "--message-format=json-diagnostic-rendered-ansi")
            "test" -> Either.value(runTask.cargoArgs + "--message-format=json-diagnostic-rendered-ansi" + "--no-run")
            "build" -> Either.value(runTask.cargoArgs + "--message-format=json-diagnostic-rendered-ansi")
            else -> Either.taskError("Debugging cargo configuration with arguments \"${runTask.cargoArgs.joinToString(" ")}\" is not supported")
          }
          // Extra and executable args are passed through unchanged, separate from the rewritten
          // cargoArgs.
          cargoArgs.map {
            base.withLauncherParams(cargoDebugLauncherId, CargoDebugLauncherParams(
              cargoArgs = it,
              cargoExtraArgs = runTask.cargoExtraArgs,
              programArgs = runTask.executableArgs,
            ))
          }
        }
      flowOf(maybeParams)
    }
  }
}
