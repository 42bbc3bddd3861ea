// Stand-in for the Expo host's AppContext: gives a module its Android context and current activity,
// and, as the host's part, installs modules and forwards activity results to their launchers.
package expo.modules.kotlin

import android.app.Activity
import android.content.Context
import android.content.Intent
import expo.modules.kotlin.modules.Module
import expo.modules.kotlin.modules.ModuleDefinitionData

class AppContext(val reactContext: Context?) {
  var currentActivity: Activity? = null
  private var lastRequestCode = 0
  private val pendingResults = mutableMapOf<Int, (Int, Intent?) -> Unit>()

  fun registerModule(module: Module): ModuleDefinitionData {
    module.appContext = this
    return module.definition()
  }

  internal fun startForResult(intent: Intent, onResult: (Int, Intent?) -> Unit) {
    pendingResults[++lastRequestCode] = onResult
    currentActivity!!.startActivityForResult(intent, lastRequestCode)
  }

  /** The host's forwarding of an activity's result. */
  fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    pendingResults.remove(requestCode)?.invoke(resultCode, data)
  }
}
