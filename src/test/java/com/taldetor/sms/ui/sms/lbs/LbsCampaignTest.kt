/*
 * Robolectric tests follow LBS campaign creation, starting from the map page loaded in a WebView
 * whose page never runs. The tests therefore call onPageFinished and the AndroidMap bridge
 * themselves, and read the setMarker JavaScript the app evaluates. Once an address is resolved,
 * the map leads to the form. There the sliders, choice buttons and Jalali date sheets are set
 * directly, and the submitted record is read back from the backend stub. Other tests cover place
 * search, device location through the shadow LocationManager, and each refusal the map and form
 * show. openMap sets activity, so every test must call it first.
 */
package com.taldetor.sms.ui.sms.lbs

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.NumberPicker
import androidx.recyclerview.widget.RecyclerView
import app.lbs.LbsMapJsBridge
import app.lbs2.DeviceType
import app.lbs2.DispatchMoment
import app.lbs2.GenderFilter
import app.start.AppStart
import app.start.AppStart.waitFor
import com.google.android.material.slider.RangeSlider
import com.google.android.material.slider.Slider
import com.taldetor.sms.R
import com.taldetor.sms.ui.sms.lbs.AppSteps.expectText
import com.taldetor.sms.ui.sms.lbs.AppSteps.text
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.BackendStub

/**
 * Creating an LBS campaign from the home tile: the point on the app's map page (its JavaScript bridge,
 * place search against the map-search setting, my location), the form with the Jalali pickers, and the
 * checks that stop a campaign without an area or dates.
 */
@RunWith(RobolectricTestRunner::class)
class LbsCampaignTest {
    /**
     * One backend stub serves all tests in the class.
     */
    companion object {
        private lateinit var backend: BackendStub

        @BeforeClass @JvmStatic fun start() { backend = AppStart.startBackend() }

        @AfterClass @JvmStatic fun stop() = backend.stop()
    }

    /**
     * Set by openMap; click and loadedMap read it.
     */
    private lateinit var activity: Activity

    private fun click(id: Int) = activity.findViewById<View>(id)!!.performClick()

    /** From the home tile through the requests list to the map, its page loaded. */
    private fun openMap(): WebView {
        activity = AppSteps.signIn()
        AppSteps.openTile(activity, "Live SMS", R.id.lbs_requests_create)
        click(R.id.lbs_requests_create)
        return loadedMap()
    }

    private fun loadedMap(): WebView {
        waitFor { activity.findViewById<View>(R.id.lbs_map_web) != null }
        val web = activity.findViewById<WebView>(R.id.lbs_map_web)!!
        // The map must load the bundled asset page.
        assertEquals("file:///android_asset/lbs_map.html", shadowOf(web).lastLoadedUrl)
        // The page has loaded (Robolectric's WebView runs no page; the client hears it as WebView tells it).
        shadowOf(web).webViewClient.onPageFinished(web, shadowOf(web).lastLoadedUrl)
        return web
    }

    /** What the page does when the user drags the point (its AndroidMap bridge). */
    private fun dragPointTo(web: WebView, lat: String, lng: String) {
        (shadowOf(web).getJavascriptInterface("AndroidMap") as LbsMapJsBridge).onMapPositionChanged(lat, lng)
        // Settles 300 ms so the app can react to the new point.
        AppStart.settle(300)
    }

    /**
     * The latest dialog created, even if it is no longer showing. In these tests it is the Jalali
     * sheet.
     */
    private fun dialog(): Dialog = ShadowDialog.getLatestDialog()

    private fun picker(id: Int) = dialog().findViewById<NumberPicker>(id)!!

    @Test
    fun campaignIsPickedOnTheMapCreatedAndListed() {
        val web = openMap()
        // On load, the marker is placed at the starting point with zoom 12, written as
        // setMarker(lat,lng,zoom).
        assertEquals("window.setMarker(35.6892,51.389,12);", shadowOf(web).lastEvaluatedJavascript)
        // The stub resolves this point to Hemmat Highway.
        dragPointTo(web, "35.7448", "51.3753")
        click(R.id.lbs_map_resolve_address)
        expectText(activity.window.decorView, "Address: Hemmat Highway")
        click(R.id.lbs_map_continue)
        waitFor { activity.findViewById<View>(R.id.lbs_create_submit) != null }
        // The form shows the fuller address the stub returns for the point.
        assertEquals("Tehran, Tehran, District 2, Hemmat Highway", text(activity, R.id.lbs_create_location))

        activity.findViewById<EditText>(R.id.lbs_create_text)!!.setText("Grand opening today")
        // Radius 1000 and ages 18 to 40 are set on the sliders and reach the sent record
        // unchanged.
        activity.findViewById<Slider>(R.id.lbs_create_radius_slider)!!.value = 1000f
        activity.findViewById<RangeSlider>(R.id.lbs_create_age_slider)!!.setValues(18f, 40f)
        click(R.id.lbs_create_gender_female)
        click(R.id.lbs_create_device_android)
        click(R.id.lbs_create_dispatch_entry)
        click(R.id.lbs_create_start_pick)
        // Confirms the start sheet with its initial values.
        dialog().findViewById<View>(R.id.jalali_sheet_confirm)!!.performClick()
        click(R.id.lbs_create_end_pick)
        // A day later.
        val day = picker(R.id.jalali_picker_day)
        val month = picker(R.id.jalali_picker_month)
        // Moves the end one day later: the next day if there is one, otherwise the first of the
        // next month, otherwise the next year. Month values here run up to 11.
        if (day.value < day.maxValue) day.value += 1
        else if (month.value < 11) { month.value += 1; day.value = 1 }
        else picker(R.id.jalali_picker_year).value += 1
        dialog().findViewById<View>(R.id.jalali_sheet_confirm)!!.performClick()
        // The end date is shown in Persian digits and slashes.
        assertTrue(text(activity, R.id.lbs_create_end_date), text(activity, R.id.lbs_create_end_date).matches(Regex("End date: [۰-۹/]+")))
        click(R.id.lbs_create_submit)

        // Waits until the requests list holds the one new campaign.
        waitFor { activity.findViewById<RecyclerView>(R.id.lbs_requests_recycler)?.childCount == 1 }
        assertEquals(activity.getString(R.string.lbs_created_success), ShadowToast.getTextOfLatestToast())
        val row = AppSteps.texts(activity.findViewById<View>(R.id.lbs_requests_recycler)!!)
        // The row begins with the text, the payment state and the receiver count. This test sets
        // no count, and the last test shows 5000 is the least the form accepts.
        assertEquals(listOf("Grand opening today", "unpaid", "Receivers: ۵٬۰۰۰"), row.take(3))
        val sent = backend.records("lbs").last()
        assertEquals("Hemmat Highway", sent.getString("address"))
        // Latitude is compared within 1e-4 because it is sent as a double.
        assertEquals(35.7448, sent.getDouble("latitude"), 1e-4)
        assertEquals(1000, sent.getInt("radius"))
        assertEquals(18, sent.getInt("receiver_age_from"))
        assertEquals(40, sent.getInt("receiver_age_to"))
        // The enum labels give the strings the record should carry.
        assertEquals(GenderFilter.Female.genderLabel, sent.getString("receiver_gender"))
        assertEquals(DeviceType.Android.deviceLabel, sent.getString("device"))
        assertEquals(DispatchMoment.Entry.momentLabel, sent.getString("dispatch_moment"))
    }

    @Test
    fun placeSearchAndMyLocationMoveThePoint() {
        openMap()
        // Tapping the map's search field opens a separate search screen.
        click(R.id.lbs_map_search_input)
        waitFor { activity.findViewById<View>(R.id.lbs_search_input) != null }
        activity.findViewById<EditText>(R.id.lbs_search_input)!!.setText("milad")
        val results = activity.findViewById<RecyclerView>(R.id.lbs_search_list)!!
        // Results come after the query, so the test waits for rows.
        waitFor { results.childCount > 0 }
        assertEquals("Milad Tower", AppSteps.texts(results).first())
        results.getChildAt(0).performClick()
        // Picking a result returns to the map and reloads its page, so loadedMap finishes the load
        // again.
        val web = loadedMap()
        assertEquals("Milad Tower", text(activity, R.id.lbs_map_search_input))
        assertEquals("Address: Hemmat Highway", text(activity, R.id.lbs_map_address))
        // A searched place is shown at zoom 15.
        assertEquals("window.setMarker(35.7448,51.3753,15);", shadowOf(web).lastEvaluatedJavascript)

        // Fine location is granted and GPS enabled before the tap. The fix is simulated after the
        // tap, and the marker then moves to it at zoom 17.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val locations = activity.getSystemService(LocationManager::class.java)
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        click(R.id.lbs_map_my_location)
        shadowOf(locations).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 35.6997; longitude = 51.338; time = 1 })
        waitFor { shadowOf(web).lastEvaluatedJavascript == "window.setMarker(35.6997,51.338,17);" }
        assertEquals("window.setMarker(35.6997,51.338,17);", shadowOf(web).lastEvaluatedJavascript)
        click(R.id.lbs_map_resolve_address)
        expectText(activity.window.decorView, "Address: Azadi Square")
        click(R.id.lbs_map_continue)
        waitFor { activity.findViewById<View>(R.id.lbs_create_location) != null }
        assertEquals("Tehran, Tehran, District 9, Azadi Square", text(activity, R.id.lbs_create_location))
    }

    @Test
    fun theMapAndItsSearchReportWhatStopsThem() {
        val web = openMap()
        val screen = activity.window.decorView
        // No address for the point yet: the campaign has no area.
        click(R.id.lbs_map_continue)
        expectText(screen, activity.getString(R.string.lbs_address_required_before_continue))
        // A point the map service knows no address for.
        dragPointTo(web, "27.0", "60.0")
        click(R.id.lbs_map_resolve_address)
        expectText(screen, activity.getString(R.string.lbs_address_resolve_failed))

        // Location refused, then allowed with the location service off.
        click(R.id.lbs_map_my_location)
        val asked = shadowOf(activity).lastRequestedPermission
        // Every requested permission is answered as denied.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        expectText(screen, activity.getString(R.string.lbs_location_permission_denied))
        // Coarse location is granted, but with both providers off the provider-disabled message
        // shows.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        val locations = activity.getSystemService(LocationManager::class.java)
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false)
        click(R.id.lbs_map_my_location)
        expectText(screen, activity.getString(R.string.lbs_location_provider_disabled))

        // One letter starts no search; a place the service doesn't know shows the empty note.
        click(R.id.lbs_map_search_input)
        waitFor { activity.findViewById<View>(R.id.lbs_search_input) != null }
        val query = activity.findViewById<EditText>(R.id.lbs_search_input)!!
        // A one-letter query starts no search: after 1000 ms the list is still empty and the empty
        // note is not shown.
        query.setText("a")
        AppStart.settle(1000)
        assertEquals(0, activity.findViewById<RecyclerView>(R.id.lbs_search_list)!!.childCount)
        assertTrue(activity.findViewById<View>(R.id.lbs_search_empty)?.isShown != true)
        // A place the search knows nothing of shows the empty note.
        query.setText("atlantis")
        expectText(screen, activity.getString(R.string.lbs_search_empty))
    }

    @Test
    fun theFormNamesEachMissingOrWrongValue() {
        val web = openMap()
        // The point resolves to Azadi Square, so the form opens.
        dragPointTo(web, "35.6997", "51.338")
        click(R.id.lbs_map_resolve_address)
        expectText(activity.window.decorView, "Address: Azadi Square")
        click(R.id.lbs_map_continue)
        waitFor { activity.findViewById<View>(R.id.lbs_create_submit) != null }
        val screen = activity.window.decorView
        click(R.id.lbs_create_submit)
        expectText(screen, activity.getString(R.string.sms_compose_error_text_required))
        activity.findViewById<EditText>(R.id.lbs_create_text)!!.setText("Sale")
        // 4999 is one below the accepted 5000.
        activity.findViewById<EditText>(R.id.lbs_create_count)!!.setText("4999")
        click(R.id.lbs_create_submit)
        expectText(screen, activity.getString(R.string.lbs_error_min_receiver_count))
        activity.findViewById<EditText>(R.id.lbs_create_count)!!.setText("5000")
        click(R.id.lbs_create_submit)
        expectText(screen, activity.getString(R.string.lbs_error_start_time_required))

        // The Jalali picker keeps a time that is not in the future from the form.
        click(R.id.lbs_create_start_pick)
        val day = picker(R.id.jalali_picker_day)
        val month = picker(R.id.jalali_picker_month)
        // Moves the start back by a day, a month or an hour. The sheet refuses it, shows the error
        // and leaves the start date unset.
        if (day.value > 1) day.value -= 1 else if (month.value > 0) month.value -= 1 else picker(R.id.jalali_picker_hour).value -= 1
        dialog().findViewById<View>(R.id.jalali_sheet_confirm)!!.performClick()
        expectText(dialog().window!!.decorView, activity.getString(R.string.sms_compose_error_schedule_future))
        assertEquals("Start date: not selected", text(activity, R.id.lbs_create_start_date))
        // The refused sheet is dismissed by hand before the start is picked again.
        dialog().dismiss()
        click(R.id.lbs_create_start_pick)
        // Records the initial start values so the end can be set to the same instant.
        val start = listOf(R.id.jalali_picker_year, R.id.jalali_picker_month, R.id.jalali_picker_day, R.id.jalali_picker_hour, R.id.jalali_picker_minute)
            .map { picker(it).value }
        dialog().findViewById<View>(R.id.jalali_sheet_confirm)!!.performClick()
        click(R.id.lbs_create_submit)
        expectText(screen, activity.getString(R.string.lbs_error_end_time_required))

        // An end at the start itself.
        click(R.id.lbs_create_end_pick)
        // Sets the end equal to the start, which the form refuses as a wrong order.
        listOf(R.id.jalali_picker_year, R.id.jalali_picker_month, R.id.jalali_picker_day, R.id.jalali_picker_hour, R.id.jalali_picker_minute)
            .forEachIndexed { i, id -> picker(id).value = start[i] }
        dialog().findViewById<View>(R.id.jalali_sheet_confirm)!!.performClick()
        click(R.id.lbs_create_submit)
        expectText(screen, activity.getString(R.string.lbs_error_time_order))
        // None of the refused submits created a record with the text Sale.
        assertTrue(backend.records("lbs").none { it.getString("text") == "Sale" })
    }
}
