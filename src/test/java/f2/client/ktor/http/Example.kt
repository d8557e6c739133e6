package f2.client.ktor.http

import io.ktor.client.HttpClient
import io.ktor.client.engine.java.Java
import kotlinx.coroutines.runBlocking

// Usage: <base URL> <route>; prints each element of the route's JSON list, then its whole body.
fun main(args: Array<String>) = runBlocking {
    // use closes the client only once both collects have returned.
    HttpClient(Java).use { httpClient ->
        val client = HttpF2Client(httpClient, args[0])
        client.list(args[1]).collect { println(it) }
        // Flows are cold, so this requests the route a second time.
        client.text(args[1]).collect { println(it) }
    }
}
