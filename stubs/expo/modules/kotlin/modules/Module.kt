// Stand-in for the Expo host's Module base class and its ModuleDefinition builder; the host's part
// calls a defined async function by name and runs the registered activity contracts.
package expo.modules.kotlin.modules

import expo.modules.kotlin.AppContext
import expo.modules.kotlin.Promise
import expo.modules.kotlin.activityresult.AppContextActivityResultCaller

abstract class Module {
  lateinit var appContext: AppContext

  abstract fun definition(): ModuleDefinitionData
}

fun Module.ModuleDefinition(block: ModuleDefinitionData.() -> Unit) =
  ModuleDefinitionData(appContext).apply(block)

@Suppress("FunctionName", "UNCHECKED_CAST")
class ModuleDefinitionData(private val appContext: AppContext) {
  var name = ""
  private val functions = mutableMapOf<String, (List<Any?>, Promise) -> Unit>()
  private val activityContracts = mutableListOf<AppContextActivityResultCaller.() -> Unit>()

  fun Name(name: String) {
    this.name = name
  }

  fun AsyncFunction(name: String, body: (Promise) -> Unit) {
    functions[name] = { _, promise -> body(promise) }
  }

  fun <P0> AsyncFunction(name: String, body: (P0, Promise) -> Unit) {
    functions[name] = { args, promise -> body(args[0] as P0, promise) }
  }

  fun <P0, P1, P2> AsyncFunction(name: String, body: (P0, P1, P2, Promise) -> Unit) {
    functions[name] = { args, promise -> body(args[0] as P0, args[1] as P1, args[2] as P2, promise) }
  }

  fun RegisterActivityContracts(body: AppContextActivityResultCaller.() -> Unit) {
    activityContracts += body
  }

  fun registerActivityContracts() {
    activityContracts.forEach { AppContextActivityResultCaller(appContext).it() }
  }

  fun callAsync(name: String, vararg args: Any?, promise: Promise) {
    // Arguments pass through unconverted, and exceptions reach the caller. Expo converts
    // JavaScript arguments to the declared types and rejects the promise when the body throws.
    functions.getValue(name)(args.toList(), promise)
  }
}
