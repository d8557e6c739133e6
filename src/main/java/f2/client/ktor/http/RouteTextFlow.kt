/*
 * Sends a GET request for a route under the client's base URL and emits the whole response body as
 * a single string into a flow collector.
 */
package f2.client.ktor.http

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import kotlinx.coroutines.flow.FlowCollector

internal class RouteTextFlow(private val client: HttpF2Client, private val route: String) {

    suspend fun collectInto(flowCollector: FlowCollector<String>) {
        val urlString = "${client.urlBase}/$route"
        val httpRequestBuilder = HttpRequestBuilder()
        httpRequestBuilder.url(urlString)
        httpRequestBuilder.method = HttpMethod.Get
        val statement = HttpStatement(httpRequestBuilder, client.httpClient)
        val response = statement.execute()
        // Unlike RouteListFlow, the response does not go through handlePayloadResponse, and
        // exactly one value is emitted: the body as read.
        flowCollector.emit(response.bodyAsText())
    }

}
