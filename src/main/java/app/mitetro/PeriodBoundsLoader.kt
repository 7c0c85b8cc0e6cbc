package app.mitetro

import app.quavovio.DeleteOrCountSendLog
import app.network2.MiteTroRepository
import androidx.room.util.performSuspending
import java.util.Calendar

class PeriodBoundsLoader(private val owner: MiteTroViewModel) {
    suspend fun load() {
        val repository = owner.repository as MiteTroRepository
        val nowMs = System.currentTimeMillis()

        // Calendar fields: 5 day of month, 6 day of year, 11 hour of day, 12 minute, 13 second, 14 millisecond
        val cal = Calendar.getInstance()
        // Clears the time in the default time zone, so a read at 14:37:05.120 gives 00:00:00.000
        // of the same local day.
        cal.set(11, 0)
        cal.set(12, 0)
        cal.set(13, 0)
        cal.set(14, 0)
        val startOfDay = cal.timeInMillis
        // The end is one millisecond past the read time. If the end is exclusive, entries stamped
        // exactly at nowMs still count.
        val todayCount = repository.loadRange(startOfDay, nowMs + 1L)

        val cal2 = Calendar.getInstance()
        // Day of month 1 moves to the 1st of the current month, at midnight.
        cal2.set(5, 1)
        cal2.set(11, 0)
        cal2.set(12, 0)
        cal2.set(13, 0)
        cal2.set(14, 0)
        val startOfMonth = cal2.timeInMillis
        val monthCount = repository.loadRange(startOfMonth, nowMs + 1L)

        val cal3 = Calendar.getInstance()
        // Day of year 1 moves to 1 January of the current year.
        cal3.set(6, 1)
        cal3.set(11, 0)
        cal3.set(12, 0)
        cal3.set(13, 0)
        cal3.set(14, 0)
        val startOfYear = cal3.timeInMillis
        val yearCount = repository.loadRange(startOfYear, nowMs + 1L)

        val db = repository.service.database
        val allCount = performSuspending(db, true, false) { DeleteOrCountSendLog(1, nowMs + 1L).invoke(it) as Long }

        val flow = owner.uiStateFlow
        val old = flow.value
        // copy keeps every other field and replaces only the four counts.
        flow.value = old.copy(
            todayCount = todayCount,
            monthCount = monthCount,
            yearCount = yearCount,
            failedCount = allCount
        )
    }
}
