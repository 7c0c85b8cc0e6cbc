/*
 * Passes the root message of a reply straight to LoginResponseParser, adding nothing.
 */
package api.response

import org.json.JSONObject

/** The register-form parser's reading of a reply's root message, the one LoginResponseParser holds. */
object Markers {
    fun rootMessage(json: JSONObject): String? = LoginResponseParser.rootMessage(json)
}
