/*
 * Reads and writes the call-thanks follow-up list inside a String attribute map. buildSchedule
 * prefers the JSON list and falls back to the single-pattern fields, while withScheduledMessages
 * always writes the list form. After one save, the older single-message fields therefore no longer
 * decide what buildSchedule returns. Both methods are static and keep no state, so the attribute
 * map is the only store.
 */
package app.schedule

import app.mitetro.ScheduledMessage
import org.json.JSONArray
import org.json.JSONObject

/**
 * The scheduled follow-up messages of call thanks. They are kept as a JSON array under
 * "__scheduled_messages_v1" in the future attributes; settings from before that list hold a single
 * message in futurePattern, delayValue and delayIsDay.
 */
object ClosableUtils {
    private const val KEY = "__scheduled_messages_v1"

    /** The stored list, or the single future pattern when no list is stored. */
    @JvmStatic
    fun buildSchedule(
        mainPattern: String?,
        mainAttrs: Map<String, String>,
        delayValue: Int,
        delayIsDay: Boolean
    ): List<ScheduledMessage> {
        // The presence of the key, not its content, picks the list path. A stored "[]" or
        // unparsable JSON gives an empty list, and mainPattern is then ignored.
        val json = mainAttrs[KEY]
        if (json != null) {
            val array = runCatching { JSONArray(json) }.getOrNull() ?: JSONArray()
            val list = ArrayList<ScheduledMessage>(array.length())
            for (i in 0 until array.length()) {
                // Non-object entries are skipped, as are entries whose code is blank after
                // trimming. delay_value defaults to 1 and is clamped to 1..24, so 0 becomes 1 and
                // 48 becomes 24.
                val item = array.optJSONObject(i) ?: continue
                val code = item.optString("code", "").trim()
                if (code.isEmpty()) continue
                list.add(
                    ScheduledMessage(
                        item.optInt("delay_value", 1).coerceIn(1, 24),
                        code,
                        item.optString("preview", ""),
                        item.optBoolean("delay_is_day", false)
                    )
                )
            }
            return list
        }
        // Legacy path: a null or blank pattern gives no messages. Otherwise one message is built,
        // with its delay clamped the same way and its preview taken from "__pattern_preview", or
        // empty when that key is missing.
        val code = mainPattern?.trim().orEmpty()
        if (code.isEmpty()) return emptyList()
        return listOf(ScheduledMessage(delayValue.coerceIn(1, 24), code, mainAttrs["__pattern_preview"].orEmpty(), delayIsDay))
    }

    /** A copy of attrs with the list stored under the list key. */
    @JvmStatic
    fun withScheduledMessages(attrs: Map<String, String>, messages: List<ScheduledMessage>): Map<String, String> {
        // Messages are written in list order under the same four keys that buildSchedule reads, so
        // a write followed by a read round-trips. The one exception is a blank code, which the
        // read drops.
        val array = JSONArray()
        for (message in messages) {
            array.put(
                JSONObject()
                    .put("code", message.patternCode)
                    .put("delay_value", message.delayValue)
                    .put("delay_is_day", message.delayIsDay)
                    .put("preview", message.preview)
            )
        }
        // attrs itself is left unchanged. The copy keeps the map's order and replaces any earlier
        // list under the key.
        return LinkedHashMap(attrs).apply { put(KEY, array.toString()) }
    }
}
