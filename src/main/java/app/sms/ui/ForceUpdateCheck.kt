/*
 * The served version comes from the AppVersionFetcher in the Hilt singleton component and is
 * compared with the installed versionName through compareVersions. When the install is older, a
 * bottom sheet opens that neither back nor an outside tap can close. Its back presses go to a
 * DoubleBackExitCallback on the sheet's own dispatcher, and its dismiss listener gets that same
 * callback.
 */
package app.sms.ui

import android.content.pm.PackageManager
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import app.contacts.DismissHandler
import app.di.SingletonComponent
import app.network2.AppVersionFetcher
import app.ui.listeners.ClickHandler
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.taldetor.sms.R
import com.taldetor.sms.TaldetorSmsApplication

/**
 * The version check at start: the served version is fetched, and an installed app older than it
 * gets the force-update sheet (store button; back pressed twice leaves the app). A failed fetch or
 * an unreadable installed version leaves the app as it is.
 */
internal suspend fun checkForceUpdate(activity: AppCompatActivity, navController: NavController) {
    val component = (activity.application as TaldetorSmsApplication).generatedComponent() as SingletonComponent
    // SingletonFactory case 18 builds the AppVersionFetcher behind provider18.
    val fetcher = component.provider18.get() as AppVersionFetcher
    val served = fetcher.fetchAppVersion().getOrNull() ?: return
    // A null versionName and a missing package both end the check, through the ?: return after the
    // try.
    val installed = try {
        activity.packageManager.getPackageInfo(activity.packageName, 0).versionName
    } catch (_: PackageManager.NameNotFoundException) {
        null
    } ?: return
    // Only a strictly older install continues: installed 1.9 against served 1.10 compares 9 with
    // 10, which gives a negative result.
    if (compareVersions(installed, served) >= 0 || activity.isFinishing) return

    val sheet = BottomSheetDialog(activity)
    val view = LayoutInflater.from(activity).inflate(R.layout.bottom_sheet_force_update, null)
    view.findViewById<android.view.View>(R.id.force_update_store)!!.setOnClickListener(ClickHandler(9, activity))
    sheet.setContentView(view)
    sheet.setCancelable(false)
    sheet.setCanceledOnTouchOutside(false)
    val exitCallback = DoubleBackExitCallback(sheet, activity)
    sheet.onBackPressedDispatcher.addCallback(exitCallback)
    sheet.setOnDismissListener(DismissHandler(2, exitCallback))
    sheet.show()
}

/**
 * Compares dotted versions part by part as numbers ("1.10" is newer than "1.9"); a missing part
 * counts as 0 and the digits leading a part are what counts ("2.1-beta" reads as 2.1).
 */
fun compareVersions(a: String, b: String): Int {
    // A part without leading digits, such as "beta" or the empty part in "1..2", becomes 0, and so
    // does a part too long for Int.
    val left = a.trim().split('.').map { part -> part.takeWhile(Char::isDigit).toIntOrNull() ?: 0 }
    val right = b.trim().split('.').map { part -> part.takeWhile(Char::isDigit).toIntOrNull() ?: 0 }
    // The shorter list is padded with 0, so "1.0" equals "1" and "1.0.1" is newer than "1".
    for (i in 0 until maxOf(left.size, right.size)) {
        val diff = left.getOrElse(i) { 0 }.compareTo(right.getOrElse(i) { 0 })
        if (diff != 0) return diff
    }
    return 0
}
