/*
 * Puts QooInterceptor ahead of a fake server interceptor that answers without calling proceed, so
 * no connection to the request URL is ever made. The reply claims gzip but holds plain JSON, and
 * the caller must still read every character.
 */
package net.sytador.qlibrary.network

import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class QooInterceptorTest {

    /** A reply marked gzip that is not gzip reaches the caller whole, not half read. */
    @Test
    fun bodyThatFailsToUnzipIsHandedOnWhole() {
        // The text is 20000 characters plus 9 around them, 20009 in all, so a body partly consumed
        // by a failed unzip would come back shorter.
        val text = "{\"d\": \"" + "x".repeat(20000) + "\"}"
        val server = Interceptor { chain ->
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .header("Content-Encoding", "gzip")
                    .body(ResponseBody.create(MediaType.parse("application/json"), text)).build()
        }
        // Application interceptors run in the order added, so QooInterceptor receives the response
        // that server builds.
        val client = OkHttpClient.Builder().addInterceptor(QooInterceptor()).addInterceptor(server).build()
        val response = client.newCall(Request.Builder().url("http://127.0.0.1:1/x").build()).execute()
        assertEquals(text.length, response.body()!!.string().length)
    }
}
