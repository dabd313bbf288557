package cynelia.com.occasio.api.retrofit

import okhttp3.ResponseBody

import org.json.JSONException
import org.json.JSONObject

/**
 * An error response: its HTTP code and the "flags" of its body, or null flags when the body has
 * none or is not JSON.
 */
class ErrorResponse(val code: Int, response: ResponseBody) {
    val flags: List<String>? = try {
        JSONObject(response.string()).optJSONArray("flags")?.let { array -> List(array.length()) { array.getString(it) } }
    } catch (e: JSONException) {
        null
    }
}
