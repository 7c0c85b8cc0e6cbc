/*
 * A Robolectric test walks the sample-texts screen through adding, editing and deleting a template
 * in its bottom sheet. It then saves one, goes back home and picks it from the compose screen's
 * template picker. Along the way it checks the empty note, the sheet's field error, that saving
 * closes the sheet, and that the picked text fills the compose input.
 */
package com.taldetor.sms.ui.sms

import app.start.AppStart
import com.taldetor.sms.R
import com.taldetor.sms.ui.PbApp
import com.taldetor.sms.ui.sms.SmsScreens.screen
import com.taldetor.sms.ui.sms.SmsScreens.sheet
import com.taldetor.sms.ui.sms.SmsScreens.tap
import com.taldetor.sms.ui.sms.SmsScreens.textOf
import com.taldetor.sms.ui.sms.SmsScreens.type
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.BackendStub

/** The default templates from the home tile "Sample texts": add, edit, delete; then one inserted into a message. */
@RunWith(RobolectricTestRunner::class)
class SmsTemplatesTest {
    /**
     * One backend stub is started for the class and stopped after its test.
     */
    companion object {
        private lateinit var backend: BackendStub

        @BeforeClass @JvmStatic fun start() { backend = AppStart.startBackend() }

        @AfterClass @JvmStatic fun stop() = backend.stop()
    }

    @Test
    fun managesTheTemplatesAndInsertsOneIntoTheMessage() {
        val activity = SmsScreens.signedIn()
        val screen = activity.screen
        SmsScreens.openTile(activity, R.string.home_menu_sample_texts)
        // There are no templates at the start, so the empty note is shown.
        assertTrue(screen.findViewById<android.view.View>(R.id.default_sms_empty)!!.isShown)

        // An empty text is refused in the sheet, then a text is added.
        screen.tap(R.id.default_sms_add_btn)
        // Saving an empty input sets the field error and keeps the sheet open.
        sheet.tap(R.id.default_sms_sheet_save)
        assertEquals(activity.getString(R.string.default_sms_error_field_required),
            sheet.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.default_sms_sheet_input_layout)!!.error.toString())
        sheet.type(R.id.default_sms_sheet_input, "Hi friend")
        sheet.tap(R.id.default_sms_sheet_save)
        // dialogRoot is null only when no dialog is showing, so the save closed the sheet.
        assertNull(SmsScreens.dialogRoot())
        assertEquals("Hi friend", screen.textOf(R.id.default_sms_item_body))

        // The edit sheet opens holding the current text.
        screen.tap(R.id.default_sms_item_edit)
        assertEquals("Hi friend", sheet.textOf(R.id.default_sms_sheet_input))
        sheet.type(R.id.default_sms_sheet_input, "See you at nine")
        sheet.tap(R.id.default_sms_sheet_save)
        assertEquals("See you at nine", screen.textOf(R.id.default_sms_item_body))

        // Delete asks in a sheet; once confirmed, the empty note shows again.
        screen.tap(R.id.default_sms_item_delete)
        sheet.tap(R.id.default_sms_delete_sheet_confirm)
        assertTrue(screen.findViewById<android.view.View>(R.id.default_sms_empty)!!.isShown)

        // A template picked on the compose screen becomes the message.
        screen.tap(R.id.default_sms_add_btn)
        sheet.type(R.id.default_sms_sheet_input, "Our shop opens at ten")
        sheet.tap(R.id.default_sms_sheet_save)
        // Back leaves the sample-texts screen for home, where the compose flow starts from its own
        // tile.
        activity.onBackPressedDispatcher.onBackPressed()
        AppStart.settle()
        SmsScreens.openTile(activity, R.string.home_menu_sms_to_number)
        screen.type(R.id.sms_to_number_phone, "09121234567")
        screen.tap(R.id.sms_to_number_add)
        // One added number is enough to reach compose, where the template button opens the picker.
        screen.tap(R.id.sms_to_number_continue)
        screen.tap(R.id.sms_compose_template_btn)
        assertEquals("defaultSmsTemplatePickerFragment", SmsScreens.destination(activity))
        // Clicking the template row returns to compose with that text as the message.
        PbApp.click(screen, "Our shop opens at ten", 1500)
        assertEquals("smsComposeFragment", SmsScreens.destination(activity))
        assertEquals("Our shop opens at ten", screen.textOf(R.id.sms_compose_input))
    }
}
