/*
 * Converts the SDK's JSON strings into maps and lists. Only the top level is converted, so nested
 * objects and arrays stay org.json values.
 */
package expo.modules.cafebazaarbilling

import org.json.JSONArray
import org.json.JSONObject

/**
 * Turns the SDK's JSON strings into the maps and lists that Expo hands to JavaScript
 */
internal fun jsonStringToMap(json: String): Map<String, Any?> = jsonObjectToMap(JSONObject(json))

/**
 * This throws JSONException when the text is not an array or when an element is not an object.
 */
internal fun purchaseJsonListToMaps(json: String): List<Map<String, Any?>> =
    JSONArray(json).let { array -> List(array.length()) { jsonObjectToMap(array.getJSONObject(it)) } }

internal fun skuDetailsListToMaps(json: String) = purchaseJsonListToMaps(json)

/**
 * JSON null values become JSONObject.NULL, not Kotlin null.
 */
private fun jsonObjectToMap(obj: JSONObject): Map<String, Any?> = obj.keys().asSequence().associateWith { obj.get(it) }
