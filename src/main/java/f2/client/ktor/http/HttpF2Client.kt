/*
 * Wraps a Ktor HttpClient and a base URL so a route's response comes back as a cold Flow of
 * strings. The flow is either the whole body, or the elements of a JSON list body.
 */
package f2.client.ktor.http

import io.ktor.client.HttpClient
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.json.Json

class HttpF2Client(val httpClient: HttpClient, val urlBase: String) {

    private val json = Json(builderAction = JsonConfig)

    /**
     * The flow builder is cold, so the route flow is built, and the request made, only when a
     * caller collects. Each collection builds it again.
     */
    fun text(route: String): Flow<String> = flow { RouteTextFlow(this@HttpF2Client, route).collectInto(this) }

    fun list(route: String): Flow<String> = flow { RouteListFlow(this@HttpF2Client, route).collectInto(this) }

    /**
     * Decodes the body as a JSON list of strings. A body with any other top-level shape, such as
     * an object, throws SerializationException.
     */
    suspend fun handlePayloadResponse(response: HttpResponse): List<String> =
        json.decodeFromString(response.bodyAsText())
}
