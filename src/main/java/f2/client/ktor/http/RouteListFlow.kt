/*
 * Sends a GET request for a route under the client's base URL and emits each string that the
 * client's payload handling returns, one at a time, into a flow collector.
 */
package f2.client.ktor.http

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod
import kotlinx.coroutines.flow.FlowCollector

internal class RouteListFlow(private val client: HttpF2Client, private val route: String) {

    suspend fun collectInto(flowCollector: FlowCollector<String>) {
        val urlString = "${client.urlBase}/$route"
        val httpRequestBuilder = HttpRequestBuilder()
        httpRequestBuilder.url(urlString)
        httpRequestBuilder.method = HttpMethod.Get
        val statement = HttpStatement(httpRequestBuilder, client.httpClient)
        // The whole list is built before the loop starts, so nothing is emitted until the response
        // has been fully handled.
        val list = statement.execute()
            .let { client.handlePayloadResponse(it) }
        for (line in list) {
            flowCollector.emit(line)
        }
    }

}
