/*
 * Exercises the Room database the app builds, one real database file per test, through its DAOs,
 * the template repository and the backup helper. Each test writes rows, reads them back, and
 * checks order, defaults, cascades and rejections. Some queries and updates are objects handed to
 * Room's performSuspending with store.database or dao.holder. Its two flags are read-only and
 * in-transaction, so reads pass (true, false) and writes (false, true).
 */
package com.taldetor.sms.data.local

import android.app.Application
import android.content.Context
import androidx.room.Room
import androidx.room.util.performSuspending
import org.robolectric.RuntimeEnvironment
import app.pendingcalls.SmsTemplateRepository
import app.quavovio.CountOrTouchGroup
import app.quavovio.DeleteOrCountSendLog
import app.quavovio.InvokeDaoAction
import app.quavovio.MiteTroLastSendEntity
import app.quavovio.MiteTroSendLogEntity
import app.quavovio.MiteTroSettingsEntity
import app.quavovio.QueryFailedSendLogs
import app.quavovio.QuerySendLogsInRange
import app.quavovio.UpdateSendLog
import app.reset.DatabaseBackup
import app.sms.data.SmsGroupMemberEntity
import app.sms.data.UpdateSmsGroupTitle
import app.soldebex.data.SoldeBexSettingsEntity
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// A plain Application: the database layer needs nothing from the app's own.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocalDatabaseTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Holds every database opened here, whatever file name it used, so close() releases them all
     * after each test.
     */
    private val opened = ArrayList<TaldetorLocalDatabase>()

    // The builder the app's singleton uses, on a database file of the given name.
    private fun open(name: String = TaldetorLocalDatabase.DATABASE_NAME): TaldetorLocalDatabase =
        Room.databaseBuilder(context, TaldetorLocalDatabase::class.java, name).build().also { opened.add(it) }

    @After
    fun close() = opened.forEach { it.close() }

    @Test
    fun groupsAndMembersReadBackAfterEachChange() = runBlocking {
        val dao = open().groupDao()
        // createGroup returns the new group's id, and both members end up under it even though
        // they were built with groupId 0, as the groupId check below shows.
        val id = dao.createGroup("Friends", listOf(SmsGroupMemberEntity(0L, "Ali", "09120000001"), SmsGroupMemberEntity(0L, "Sara", "09120000002")), 1000L)
        dao.createGroup("Older", emptyList(), 500L)
        var groups = dao.observeGroups().first()
        // Friends, created first with stamp 1000, is listed before Older at 500; the index 0
        // checks that follow depend on that order.
        assertEquals(listOf("Friends", "Older"), groups.map { it.group.title })
        assertEquals(setOf("09120000001", "09120000002"), groups[0].members.map { it.mobile }.toSet())
        assertTrue(groups[0].members.all { it.groupId == id })

        // Adding a member also moves the group's updatedAtMillis to the time passed, 2000 here.
        dao.addMember(id, SmsGroupMemberEntity(id, "Reza", "09120000003"), 2000L)
        var group = dao.getGroup(id)!!
        assertEquals(3, group.members.size)
        assertEquals(2000L, group.group.updatedAtMillis)
        // The same mobile twice in one group breaks the unique index.
        try {
            dao.addMember(id, SmsGroupMemberEntity(id, "Again", "09120000003"), 2500L)
            fail("duplicate mobile accepted")
        } catch (expected: Exception) {
        }

        // Each change stamps the group again: removing Ali sets 3000, then the rename sets 4000,
        // and that last stamp is the one read back.
        dao.removeMember(group.members.first { it.name == "Ali" }.id, 3000L)
        performSuspending(dao.holder, false, true, UpdateSmsGroupTitle("Family", 4000L, id))
        group = dao.getGroup(id)!!
        assertEquals(listOf("Reza", "Sara"), group.members.map { it.name }.sorted())
        assertEquals("Family", group.group.title)
        assertEquals(4000L, group.group.updatedAtMillis)

        // Deleting the group takes its members with it (ON DELETE CASCADE).
        performSuspending(dao.holder, false, true, DeleteOrCountSendLog(3, id))
        assertNull(dao.getGroup(id))
        // group still holds the members read before the delete. This looks up a former member's id
        // and expects nothing back.
        assertNull(performSuspending(dao.holder, true, false, DeleteOrCountSendLog(2, group.members[0].id)))
        groups = dao.observeGroups().first()
        assertEquals(listOf("Older"), groups.map { it.group.title })
    }

    @Test
    fun callThanksSettingsAndSendLogReadBack() = runBlocking {
        val store = open().settingsDao()
        val db = store.database
        // A fresh database has no settings row until runInTransaction puts the default one in.
        assertNull(store.getSettings())
        store.runInTransaction()
        assertEquals(MiteTroSettingsEntity(), store.getSettings())
        val saved = MiteTroSettingsEntity(1, "token-1", "3000123", true, true, false, true, "P-IN", null, "P-MISS",
            "{\"a\":\"1\"}", "{}", "{}", 2, "P-FUT", "{}", 3, true, 4, 1, true, 77L, "Customers")
        // The saved row written here replaces the default one, as getSettings then confirms.
        performSuspending(db, false, true, InvokeDaoAction(store, saved, 0))
        // A second default insert leaves the saved row alone.
        store.runInTransaction()
        assertEquals(saved, store.getSettings())
        assertEquals(saved, store.observeSettings().first())
        assertEquals("token-1", store.getAccessToken())

        // These are three logs at times 100, 200 and 300; only the one at 200 carries success
        // false and the message no credit.
        val ok = store.insertSendLog(MiteTroSendLogEntity(0L, 100L, "0912", 0, true, null, "P-IN", true, "sent"))
        val failed = store.insertSendLog(MiteTroSendLogEntity(0L, 200L, "0913", 2, false, 900L, "P-MISS", false, "no credit"))
        store.insertSendLog(MiteTroSendLogEntity(0L, 300L, "0914", 1, true, null, "P-OUT", true, "sent"))
        // Asked for 100 up to 300, the query gives the logs at 200 and 100 in that order. The
        // later log comes first and the one at 300 falls outside.
        @Suppress("UNCHECKED_CAST")
        val range = performSuspending(db, true, false, QuerySendLogsInRange(100L, 300L, 10)) as List<MiteTroSendLogEntity>
        assertEquals(listOf(failed, ok), range.map { it.entryId })
        assertEquals(900L, range[0].scheduleAtMillis)
        @Suppress("UNCHECKED_CAST")
        val failures = performSuspending(db, true, false, QueryFailedSendLogs(10)) as List<MiteTroSendLogEntity>
        assertEquals(listOf("no credit"), failures.map { it.message })
        // The count is 2 here, and it is expected to stay 2 after one log is deleted and the
        // failed one is rewritten as sent.
        assertEquals(2L, performSuspending(db, true, false, CountOrTouchGroup(0L, 1000L, 0)))
        // With 1 as its first argument the action counts failures, here just the log at 200.
        assertEquals(1L, performSuspending(db, true, false, DeleteOrCountSendLog(1, 1000L)))

        // A retried send rewrites the row: it leaves the failures and moves in time.
        performSuspending(db, false, true, UpdateSendLog(true, "sent", 400L, failed))
        assertEquals(0L, performSuspending(db, true, false, DeleteOrCountSendLog(1, 1000L)))
        // With 0 as its first argument and a log id, the action deletes that log.
        performSuspending(db, false, true, DeleteOrCountSendLog(0, ok))
        assertEquals(2L, performSuspending(db, true, false, CountOrTouchGroup(0L, 1000L, 0)))

        store.upsertLastSend(MiteTroLastSendEntity("0912", 100L))
        // A second upsert for the same mobile replaces the first, so the later time 500 is read
        // back. An unknown mobile gives null.
        store.upsertLastSend(MiteTroLastSendEntity("0912", 500L))
        assertEquals(MiteTroLastSendEntity("0912", 500L), store.getLastSend("0912"))
        assertNull(store.getLastSend("0999"))
    }

    @Test
    fun customerClubSettingsAndTemplatesReadBack() = runBlocking {
        val database = open()
        val club = database.sendLogDao()
        club.runInTransaction()
        assertEquals(SoldeBexSettingsEntity(), club.runReadOnly())
        val saved = SoldeBexSettingsEntity(1, 12L, "VIP", "P-1", "Hello %name%", "name", "3000")
        club.save(saved)
        assertEquals(saved, club.runReadOnly())
        assertEquals(saved, club.observeSettings().first())

        val templates = SmsTemplateRepository(database)
        // Bodies are trimmed before saving, so the body reads back as first. A blank body comes
        // back as a failed Result rather than a thrown exception.
        assertTrue(templates.add("  first  ").isSuccess)
        assertTrue(templates.add("   ").isFailure)
        templates.add("second")
        // Templates are listed newest first, so index 1 is the first one added and index 0 the
        // second.
        assertEquals(listOf("second", "first"), templates.getTemplates().value.map { it.body })
        val first = templates.getTemplates().value[1]
        templates.update(first.id, "first, edited")
        templates.delete(templates.getTemplates().value[0].id)
        assertEquals(listOf("first, edited"), templates.getTemplates().value.map { it.body })
    }

    @Test
    fun backupFileIsCheckedThenRestored() = runBlocking {
        val source = open("source.db")
        source.groupDao().createGroup("Kept", listOf(SmsGroupMemberEntity(0L, "Ali", "09120000001")), 10L)
        source.settingsDao().runInTransaction()
        SmsTemplateRepository(source).add("from backup")
        source.openHelper.writableDatabase.query("PRAGMA wal_checkpoint(TRUNCATE)").use { it.moveToFirst() }
        val file = File(source.openHelper.writableDatabase.path!!)

        val target = open()
        target.groupDao().createGroup("Replaced", emptyList(), 20L)
        val backup = DatabaseBackup(context, target, target.settingsDao(), target.sendLogDao())
        DatabaseBackup.validateBackup(backup, file)
        DatabaseBackup.restoreFrom(backup, file)
        // As the app's restore does next: ATTACH reopened the connection, so Room's log table
        // is made again before the tracker refreshes.
        target.openHelper.writableDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_table_modification_log(table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)")
        target.invalidationTracker.refreshVersionsAsync()
        val groups = target.groupDao().observeGroups().first()
        assertEquals(listOf("Kept"), groups.map { it.group.title })
        assertEquals(listOf("Ali"), groups[0].members.map { it.name })
        assertEquals(listOf("from backup"), SmsTemplateRepository(target).getTemplates().value.map { it.body })

        val notSqlite = File(context.cacheDir, "junk.bak").apply { writeText("not a database at all") }
        // A text file fails the format check. An SQLite file with an unrelated table fails the
        // schema check. Each failure has its own message.
        assertRejected("invalid_backup_format") { DatabaseBackup.validateBackup(backup, notSqlite) }
        val otherDb = File(context.cacheDir, "other.db")
        android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(otherDb, null).use { it.execSQL("CREATE TABLE t(x)") }
        assertRejected("invalid_backup_schema") { DatabaseBackup.validateBackup(backup, otherDb) }
    }

    /**
     * Passes only when the block throws IllegalStateException with exactly this message. The
     * AssertionError from fail() and any other exception type escape and fail the test.
     */
    private fun assertRejected(message: String, block: () -> Unit) {
        try {
            block()
            fail("accepted, expected $message")
        } catch (e: IllegalStateException) {
            assertEquals(message, e.message)
        }
    }
}
