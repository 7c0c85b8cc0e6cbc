package app.quavovio

/** A send-log row under the argument names the coordinator passes (the row's id is 0 until inserted). */
fun MiteTroSendLogEntity(
    id: Long,
    timestamp: Long,
    phone: String,
    direction: Int,
    instant: Boolean,
    scheduleAtMillis: Long?,
    patternCode: String,
    success: Boolean,
    errorMessage: CharSequence,
): MiteTroSendLogEntity = MiteTroSendLogEntity.of(id, timestamp, phone, direction, instant, scheduleAtMillis, patternCode, success, errorMessage.toString())
