/*
 * Wraps each OkHttp call in three steps. A subclass may rewrite the request through
 * updatedRequest, then the chain proceeds, and a gzip-encoded response is replaced by a decoded
 * copy.
 */
package net.sytador.qlibrary.network

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer
import okio.GzipSource
import okio.Okio

open class QooInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = updatedRequest(chain.request())
        val response = chain.proceed(request)
        return if (isGzipped(response)) unzip(response) else response
    }

    private fun unzip(response: Response): Response {
        response.body() ?: return response
        // The raw bytes are read first, so that a body that fails to unzip is still handed on whole.
        val raw = response.body()!!.bytes()
        try {
            val bodyString = Okio.buffer(GzipSource(Buffer().write(raw))).readUtf8()
            val body = ResponseBody.create(response.body()!!.contentType(), bodyString)
            // The new body is plain text of a different length, so both headers that described the
            // compressed form are dropped.
            val strippedHeaders = response.headers().newBuilder()
                    .removeAll("Content-Encoding")
                    .removeAll("Content-Length")
                    .build()
            return response.newBuilder().headers(strippedHeaders).body(body).message(response.message()).build()
        } catch (e: Exception) {

        }
        // Reached only when decoding throws. The original body was already consumed by bytes(), so
        // the raw bytes are rebuilt into a new body, and the headers stay unchanged.
        return response.newBuilder().body(ResponseBody.create(response.body()!!.contentType(), raw)).build()
    }

    private fun isGzipped(response: Response): Boolean {
        // The match is case-sensitive and a missing header compares as empty, so only an exact
        // "gzip" value triggers unzip.
        return "gzip".equals(response.header("Content-Encoding", ""), ignoreCase = false)
    }


    open fun updatedRequest(request: Request): Request {
        return request
    }


}
