package net.sytador.common.camera

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLEncoder

/**
 * The page-given upload address for a test (the upload server is the page's, not the app's API):
 * "/upload" takes a multipart POST and answers form-encoded what it stored, computed from the
 * received file; "/broken" answers 500.
 */
class UploadEndpoint {
    val received = ArrayList<Map<String, String>>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    val url get() = "http://127.0.0.1:${server.address.port}"

    init {
        server.createContext("/upload") { exchange ->
            val boundary = exchange.requestHeaders.getFirst("Content-Type").substringAfter("boundary=")
            val fields = HashMap<String, String>()
            val body = String(exchange.requestBody.readBytes(), Charsets.ISO_8859_1)
            for (part in body.split("--$boundary").drop(1).dropLast(1)) {
                val head = part.substringBefore("\r\n\r\n")
                val value = part.substringAfter("\r\n\r\n").removeSuffix("\r\n")
                val name = Regex("name=\"([^\"]*)\"").find(head)!!.groupValues[1]
                val fileName = Regex("filename=\"([^\"]*)\"").find(head)?.groupValues?.get(1)
                fields[name] = fileName ?: value
                if (fileName != null) fields["size"] = value.length.toString()
            }
            received.add(fields)
            val name = fields["file"] ?: ""
            val reply = linkedMapOf("result" to "OK", "id" to received.size.toString(), "log_no" to "L${received.size}",
                    "path" to "/${fields["folder"]}/$name", "thumbnail_path" to "/${fields["folder"]}/s_$name",
                    "src_file_name" to name, "src_file_full_path" to "/upload/$name", "conv_file_size" to (fields["size"] ?: "0"),
                    "conv_width" to "0", "conv_height" to "0")
            val out = reply.entries.joinToString("&") { it.key + "=" + URLEncoder.encode(it.value, "UTF-8") }.toByteArray()
            exchange.sendResponseHeaders(200, out.size.toLong())
            exchange.responseBody.use { it.write(out) }
        }
        server.createContext("/broken") { exchange ->
            exchange.sendResponseHeaders(500, -1)
            exchange.close()
        }
        server.start()
    }

    fun stop() = server.stop(0)
}
