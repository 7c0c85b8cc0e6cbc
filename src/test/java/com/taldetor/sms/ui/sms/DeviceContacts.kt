/*
 * A ContentProvider under the contacts authority that answers every query with the rows given to
 * install. Each row's three values map to the columns contact_id, display_name and data1. install
 * puts it in Robolectric's resolver registry, so the app's contacts queries read these rows.
 */
package com.taldetor.sms.ui.sms

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract
import org.robolectric.shadows.ShadowContentResolver

/** The device's contacts for a test: phone rows (contact id, name, number) served under the contacts authority. */
class DeviceContacts(private val rows: List<Array<Any>>) : ContentProvider() {
    override fun onCreate() = true

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor {
        // With no projection, all three columns are returned in this order.
        val columns = projection ?: arrayOf("contact_id", "display_name", "data1")
        val cursor = MatrixCursor(columns)
        // Each requested column is looked up by name, and one outside the three gets null:
        // projection (data1, photo_uri) gives (number, null).
        for (row in rows) cursor.addRow(columns.map { mapOf("contact_id" to row[0], "display_name" to row[1], "data1" to row[2])[it] })
        return cursor
    }

    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0

    companion object {
        /** Rows of id, name and number, e.g. arrayOf(1L, "Sara", "+98 912 000 1111"). */
        fun install(vararg rows: Array<Any>) =
            ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, DeviceContacts(rows.toList()))
    }
}
