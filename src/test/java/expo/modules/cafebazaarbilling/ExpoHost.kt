/*
 * Stands in for the Expo host in the tests and the start example. It builds a Robolectric
 * activity, registers the module and its activity contracts, and calls functions by name. If a
 * call started an activity for a result, it runs PurchaseActivity itself and forwards that
 * activity's result back to the launcher.
 */
package expo.modules.cafebazaarbilling

import android.app.Activity
import android.os.Looper
import expo.modules.kotlin.AppContext
import expo.modules.kotlin.Promise
import expo.modules.kotlin.modules.ModuleDefinitionData
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Plays the Expo host's part for the tests and the start example: the module on a Robolectric
 * activity, its functions called by name, and the purchase activity's result forwarded.
 */
class ExpoHost {
    val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * The launcher and startForResult use currentActivity with !!, so it must be set before any
     * purchase.
     */
    val appContext = AppContext(activity).apply { currentActivity = activity }
    val module = CafeBazaarBillingModule()
    /**
     * registerModule sets the module's appContext before calling definition, which needs it.
     * Contracts are run afterwards so that purchaseLauncher is assigned before any call.
     */
    val definition: ModuleDefinitionData = appContext.registerModule(module).apply { registerActivityContracts() }

    /** Calls an async function and returns what it settled with, in order */
    fun call(name: String, vararg args: Any?): List<Any?> {
        val promise = RecordingPromise()
        definition.callAsync(name, *args, promise = promise)
        // Runs the posted purchase or subscribe launch, which would otherwise not run before the
        // result is read.
        shadowOf(Looper.getMainLooper()).idle()
        // Robolectric records activity starts without running them, so the host builds
        // PurchaseActivity from the recorded intent. setup runs onCreate, which finishes at once
        // here, so the result code is already set. Only one started activity is handled per call.
        shadowOf(activity).nextStartedActivityForResult?.let { started ->
            val purchase = shadowOf(Robolectric.buildActivity(PurchaseActivity::class.java, started.intent).setup().get())
            appContext.onActivityResult(started.requestCode, purchase.resultCode, purchase.resultIntent)
        }
        // A call that never settled returns an empty list.
        return promise.settled
    }
}

/** Records each settlement: the resolved value, or "code: message" */
class RecordingPromise : Promise {
    val settled = mutableListOf<Any?>()

    override fun resolve(value: Any?) {
        settled += value
    }

    override fun reject(code: String, message: String?, cause: Throwable?) {
        // A null message is recorded as "code: null".
        settled += "$code: $message"
    }
}
