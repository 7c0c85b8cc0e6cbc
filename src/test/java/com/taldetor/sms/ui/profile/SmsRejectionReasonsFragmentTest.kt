package com.taldetor.sms.ui.profile

import android.app.Application
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.taldetor.sms.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

private fun <T : View> View.find(id: Int): T = findViewById<T>(id)!!

/** The rejection reasons screen: five cards, each opened and closed by a tap on its header. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SmsRejectionReasonsFragmentTest {

    @Test
    fun fiveCardsOpenAndCloseOnHeaderTap() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        val activity = controller.get()
        activity.setTheme(R.style.Theme_TaldetorSms)
        controller.setup()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, SmsRejectionReasonsFragment()).commitNow()

        val items = activity.window.decorView.find<LinearLayout>(R.id.sms_rejection_items)
        assertEquals(5, items.childCount)
        val titles = (0 until 5).map { items.getChildAt(it)!!.find<TextView>(R.id.sms_rejection_item_title).text.toString() }
        assertEquals(activity.getString(R.string.sms_rejection_item_1_title), titles[0])
        assertEquals(activity.getString(R.string.sms_rejection_item_5_title), titles[4])
        assertEquals(activity.getString(R.string.profile_menu_rejection_reasons),
            activity.window.decorView.find<TextView>(R.id.sms_rejection_toolbar_title).text.toString())

        val third = items.getChildAt(2)!!
        val body = third.find<TextView>(R.id.sms_rejection_item_body)
        assertEquals(View.GONE, body.visibility)
        third.find<View>(R.id.sms_rejection_item_header).performClick()
        assertEquals(View.VISIBLE, body.visibility)
        assertEquals(activity.getString(R.string.sms_rejection_item_3_body), body.text.toString())
        // The other cards stay closed.
        assertEquals(View.GONE, items.getChildAt(0)!!.find<View>(R.id.sms_rejection_item_body).visibility)
        third.find<View>(R.id.sms_rejection_item_header).performClick()
        assertEquals(View.GONE, body.visibility)
    }
}
