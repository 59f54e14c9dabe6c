/*
 * Turns a Retrofit response body into T with Gson, first unwrapping an optional "d" string field.
 * It then hands the parsed object and its source text to RetrofitValueCheckManager before
 * returning it.
 */
package net.sytador.qlibrary.network

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import net.sytador.qlibrary.valuecheck.RetrofitValueCheckManager
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Converter
import java.io.IOException

class QooResponseBodyConverter<T>(
        private val gson: Gson
        , private val adapter: TypeAdapter<T>) : Converter<ResponseBody, T> {

    @Throws(IOException::class)
    override fun convert(value: ResponseBody): T {
        var jsonReader: JsonReader? = null
        try {
            var responseString = value.string()
            // The body must be a JSON object; anything else throws here and is rethrown below as
            // JsonIOException.
            var jsonObject = JSONObject(responseString)
            try {
                // A missing "d" key throws JSONException and keeps the whole body. For
                // {"d":"{\"id\":1}"}, the adapter reads {"id":1} instead.
                val dataStr = jsonObject.getString("d")
                if (!TextUtils.isEmpty(dataStr)) {
                    responseString = dataStr
                }
            } catch (e: JSONException) {
            }

            val responseBody = ResponseBody.create(value.contentType(), responseString)
            jsonReader = gson.newJsonReader(responseBody.charStream())
            jsonReader!!.isLenient = true
            val readDataObject = adapter.read(jsonReader)
            // The data is stored before valueCheck runs, and it is the unwrapped text that was
            // actually parsed.
            RetrofitValueCheckManager.instance.setResponseApiInfoData(readDataObject, responseString)
            RetrofitValueCheckManager.instance.valueCheck()
            return readDataObject
        } catch (e: Exception) {
            // Every failure, including one from the value check, surfaces as JsonIOException.
            throw JsonIOException(e.message, e)
        } finally {
            value.close()
            jsonReader?.close()
        }
    }
}
