// Stand-in for the Expo host's Promise: the answer that a module gives to one JavaScript call.
package expo.modules.kotlin

interface Promise {
  fun resolve(value: Any?)

  fun reject(code: String, message: String?, cause: Throwable?)
}
