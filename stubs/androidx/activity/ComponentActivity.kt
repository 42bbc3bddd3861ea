// Stand-in for AndroidX Activity's ComponentActivity: an Activity with an activityResultRegistry.
package androidx.activity

import android.app.Activity
import androidx.activity.result.ActivityResultRegistry

/**
 * Unlike AndroidX's, this has no lifecycle or saved state.
 */
open class ComponentActivity : Activity() {
  val activityResultRegistry = ActivityResultRegistry()
}
