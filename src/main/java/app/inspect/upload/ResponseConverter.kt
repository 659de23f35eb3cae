/*
 * Collects the "attaId" values from an upload response, which may be an org.json array or object,
 * a Gson LinkedTreeMap, or a list of such maps; any other type, including null, yields an empty
 * list.
 */
package app.inspect.upload

import com.google.gson.internal.LinkedTreeMap
import org.json.JSONArray
import org.json.JSONObject

object ResponseConverter {

    fun extractAttachmentIds(response: Any?): List<String> {
        val ids = mutableListOf<String>()
        when (response) {
            is JSONArray -> {
                for (i in 0 until response.length()) {
                    val obj = response.optJSONObject(i)
                    ids.add(obj.getString("attaId"))
                }
            }

            is JSONObject -> {
                ids.add(response.getString("attaId"))
            }

            is LinkedTreeMap<*, *> -> {
                // In the Gson forms a missing key is skipped and any value is turned into text
                // with toString.
                response["attaId"]?.let { ids.add(it.toString()) }
            }

            is List<*> -> {
                for (i in response) {
                    if (i is LinkedTreeMap<*, *>) {
                        i["attaId"]?.let { ids.add(it.toString()) }
                    }
                }
            }

            else -> {}
        }
        return ids
    }

}
