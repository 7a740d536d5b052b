// Stand-in for the Calendar API v3 holiday feed: a local HTTP server that answers
// GET /calendars/en.<code>#holiday@group.v.calendar.google.com/events from a data file.
package calendarapi

import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder

/**
 * Serves each calendar of [dataFile] (a JSON object: holiday calendar code -> events list) on
 * 127.0.0.1; an unknown calendar gets 404. [start] returns the base URL to give the app's
 * holiday_api_base_url preference.
 */
class HolidayFeedServer(private val dataFile: File = File("stubs/calendarapi/holidays.json")) {
    private var server: HttpServer? = null

    fun start(port: Int = 0): String {
        val calendars = JsonParser.parseString(dataFile.readText()).asJsonObject
        val http = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        val path = Regex("/calendars/en\\.([^#/]+)#holiday@group\\.v\\.calendar\\.google\\.com/events")
        http.createContext("/calendars/") { exchange ->
            val code = path.matchEntire(URLDecoder.decode(exchange.requestURI.rawPath, "UTF-8"))?.groupValues?.get(1)
            val events = code?.let { calendars.get(it) }
            val body = (events?.toString() ?: """{"error":{"code":404,"message":"Not Found"}}""").toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json; charset=UTF-8")
            exchange.sendResponseHeaders(if (events != null) 200 else 404, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        http.start()
        server = http
        return "http://127.0.0.1:${http.address.port}/"
    }

    fun stop() {
        server?.stop(0)
    }
}

/** Runs the stand-in on the port given (default 8089) until the process is stopped. */
fun main(args: Array<String>) {
    println(HolidayFeedServer().start(args.firstOrNull()?.toInt() ?: 8089))
}
