/*
 * Runs HttpF2Client against a mock engine. text yields the body as one string, list yields each
 * string of a JSON array, and a non-array body fails with SerializationException.
 */
package f2.client.ktor.http

import io.ktor.client.HttpClient
import io.ktor.client.engine.mock.MockEngine
import io.ktor.client.engine.mock.respond
import io.ktor.client.engine.mock.respondError
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.SerializationException
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith

class HttpF2ClientTest {

    // The service answers only a GET on <urlBase>/<route>.
    private fun client(body: String) = HttpF2Client(HttpClient(MockEngine {
        if (it.method == HttpMethod.Get && it.url.toString() == "http://s/r") respond(body) else respondError(HttpStatusCode.NotFound)
    }), "http://s")

    @Test
    fun text() = runBlocking {
        // The body comes back verbatim as a single element and is not parsed, so mixed element
        // types pass through.
        assertEquals(listOf("[\"a\", 1]"), client("[\"a\", 1]").text("r").toList())
    }

    @Test
    fun list() = runBlocking<Unit> {
        assertEquals(listOf("a", "b", "c"), client("[\"a\",\"b\",\"c\"]").list("r").toList())
        // An empty array gives a flow with no elements rather than an error.
        assertEquals(emptyList(), client("[]").list("r").toList())
        assertFailsWith<SerializationException> { client("{\"a\":1}").list("r").toList() }
    }
}
