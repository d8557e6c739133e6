/*
 * JSON builder setup so that decoding skips object keys that match no property.
 */
package f2.client.ktor.http

import kotlinx.serialization.json.JsonBuilder

internal object JsonConfig : (JsonBuilder) -> Unit {

    override fun invoke(builder: JsonBuilder) {
        builder.ignoreUnknownKeys = true
    }
}
