package net.sytador.qlibrary.valuecheck

import android.util.Log

import com.google.gson.annotations.SerializedName

import org.json.JSONException
import org.json.JSONObject

/**
 * Checks each Retrofit reply against the class it was read into and logs the reply's keys that the
 * class does not map, so a model that misses a field the server sends shows up in the log.
 */
class RetrofitValueCheckManager private constructor() {
    private var responseData: Any? = null
    private var responseJson: String? = null

    @Synchronized
    fun setResponseApiInfoData(data: Any?, json: String) {
        responseData = data
        responseJson = json
    }

    @Synchronized
    fun valueCheck() {
        val data = responseData ?: return
        val json = try {
            JSONObject(responseJson ?: return)
        } catch (e: JSONException) {
            return
        }
        val mapped = HashSet<String>()
        var type: Class<*>? = data.javaClass
        while (type != null && type != Any::class.java) {
            type.declaredFields.forEach { mapped.add(it.getAnnotation(SerializedName::class.java)?.value ?: it.name) }
            type = type.superclass
        }
        val unmapped = json.keys().asSequence().filter { it !in mapped }.toList()
        if (unmapped.isNotEmpty()) Log.d(TAG, data.javaClass.simpleName + " does not map " + unmapped)
    }

    companion object {
        private const val TAG = "RetrofitValueCheck"

        val instance = RetrofitValueCheckManager()
    }
}
