// Stand-in for AndroidX Activity's ActivityResultCallback and ActivityResultRegistry; the billing
// stand-in takes the registry and starts nothing through it.
package androidx.activity.result

fun interface ActivityResultCallback<in O> {
  fun onActivityResult(result: O)
}

/**
 * This is empty; AndroidX's registry is abstract and registers launchers.
 */
class ActivityResultRegistry
