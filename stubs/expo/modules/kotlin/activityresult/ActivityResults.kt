// Stand-in for the Expo host's activity-result types: a contract, the caller that registers it, and
// a launcher that starts the contract's Intent from the current activity and hands parseResult(...)
// to the callback when the host forwards that activity's result.
package expo.modules.kotlin.activityresult

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultCallback
import expo.modules.kotlin.AppContext
import java.io.Serializable

interface AppContextActivityResultContract<I : Serializable, O> {
  fun createIntent(context: Context, input: I): Intent

  fun parseResult(input: I, resultCode: Int, intent: Intent?): O
}

interface AppContextActivityResultFallbackCallback<I : Serializable, O> {
  fun onActivityResult(input: I, result: O)
}

class AppContextActivityResultCaller(private val appContext: AppContext) {
  /**
   * fallbackCallback is ignored here. Expo calls it for results that arrive after the app was
   * recreated, once the launch callback is gone.
   */
  fun <I : Serializable, O> registerForActivityResult(
    contract: AppContextActivityResultContract<I, O>,
    fallbackCallback: AppContextActivityResultFallbackCallback<I, O>,
  ) = AppContextActivityResultLauncher(appContext, contract)
}

class AppContextActivityResultLauncher<I : Serializable, O>(
  private val appContext: AppContext,
  private val contract: AppContextActivityResultContract<I, O>,
) {
  fun launch(input: I, callback: ActivityResultCallback<O>) {
    val intent = contract.createIntent(appContext.currentActivity!!, input)
    appContext.startForResult(intent) { resultCode, data ->
      callback.onActivityResult(contract.parseResult(input, resultCode, data))
    }
  }
}
