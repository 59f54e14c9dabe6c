/*
 * Declares one POST call whose relative URL is the caller's method string, taking a JSONObject
 * body and returning the raw response body.
 */
package net.sytador.qlibrary.contents.retrofit

import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface AppContentsApiService {
    @POST("{method}")
    fun getAppContents(@Body body: JSONObject, @Path("method") method : String) : Call<ResponseBody>
}
