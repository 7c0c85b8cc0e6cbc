/*
 * Helpers that start the app under Robolectric against BackendStub and inspect what it shows.
 * startBackend sets the system properties the app reads for its addresses. launch resets the
 * process-wide data stores when the application is new, then builds the manifest's launcher
 * activity. settle and waitFor pump the main looper while other threads answer requests. describe
 * and writePng turn the current window into text or a picture.
 */
package app.start

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.taldetor.sms.R
import java.io.File
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.BackendStub

/**
 * The app's start under Robolectric against the backend stand-in, for the start command
 * (ShowStartScreen) and for any test that drives the app from its start:
 * `AppStart.startBackend()` (once, before the app makes its first request, e.g. in @BeforeClass),
 * then `AppStart.launch()`, `AppStart.settle()` after each click, `AppStart.describe(activity)`.
 */
object AppStart {
    /** Starts the stand-in on a free port and points the app's three addresses at it. */
    fun startBackend(): BackendStub {
        // Set as system properties rather than passed in, so they must be set before the app first
        // reads its addresses.
        val stub = BackendStub.start()
        for (key in listOf("taldetor.api.url", "taldetor.version.url", "taldetor.map.search.url")) {
            System.setProperty(key, stub.baseUrl())
        }
        return stub
    }

    /** The launcher activity the manifest names, created, started, resumed and shown. */
    @Suppress("UNCHECKED_CAST")
    fun launch(): ActivityController<out Activity> {
        // Robolectric has no Android Keystore; the saved login's encrypted preferences need one.
        testsupport.FakeAndroidKeyStore.install()
        val app = RuntimeEnvironment.getApplication()
        // Identity comparison: a new application object means a new test, so the stores are reset;
        // a second launch in the same test leaves them as they are.
        if (app !== lastApplication) newProcess(app)
        // Message bars come and go without their slide, as with a screen reader on: the next bar shows as soon as
        // the last is dismissed, not after a slide that moves on only with the looper's passes (fewer when slow).
        shadowOf(app.getSystemService(android.view.accessibility.AccessibilityManager::class.java))
            .setEnabledAccessibilityServiceList(listOf(android.accessibilityservice.AccessibilityServiceInfo()))
        val intent: Intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: error("the manifest names no launcher activity")
        // The launch intent names the activity only as a class name, so it is loaded by
        // reflection; this unchecked cast is what the @Suppress covers.
        val type = Class.forName(intent.component!!.className) as Class<out Activity>
        // setup() runs create, start, resume and makes the window visible. settle then lets the
        // first screen's work finish.
        val controller = Robolectric.buildActivity(type, intent).setup()
        settle()
        return controller
    }

    /**
     * The application the stores were last reset for; null until the first launch.
     */
    private var lastApplication: Application? = null

    /**
     * Robolectric gives each test a new application but keeps the classes: the process-wide data
     * stores (preferencesDataStore singletons) would still hold the last test's session. A new
     * application starts them over, as a new process does; a second launch in one test keeps them.
     */
    private fun newProcess(application: Application) {
        lastApplication = application
        for (store in listOf(app.cache.SessionKeys.taldetorSessionStore, app.cache.AccountProfileCache.accountProfileStore)) {
            // Takes the property's delegate object, then clears its INSTANCE field, so the next
            // access builds the store for the new application.
            val holder = store.javaClass.getDeclaredField("\$\$delegate_0").apply { isAccessible = true }.get(store)
            holder.javaClass.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(holder, null)
        }
    }

    /**
     * Runs the main looper until the check holds, at most 15 s or 300 passes, whichever is longer: network replies come on other threads,
     * and the looper's clock moves on so that message bars and sheets finish their animations.
     */
    fun waitFor(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        var passes = 300
        // passes is decremented only while the check fails. The loop ends once the check holds, or
        // when both the 300 passes and 15 s of wall time have run out. With 50 ms of looper time
        // per pass, 300 passes move the looper's clock 15 s.
        while (!check() && (passes-- > 0 || System.currentTimeMillis() < end)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        // A short settle lets the work the met condition started, such as a redraw, finish.
        settle(100)
    }

    /** Runs the main looper until the work the screen started (requests, collectors) is done. */
    fun settle(millis: Long = 1500) {
        val end = System.currentTimeMillis() + millis
        // At least as many passes as an unloaded machine makes in that time: animations (sheets, message bars
        // giving way to the next) move on with the passes, so a slow machine waits longer instead of seeing less.
        var passes = millis / 20
        while (passes-- > 0 || System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // A last idle runs what was posted during the final sleep.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The destination shown, then each visible view that has an id or a text, indented by depth. */
    fun describe(activity: Activity): String {
        val out = StringBuilder()
        val host = (activity as? FragmentActivity)?.supportFragmentManager?.findFragmentById(R.id.nav_host_fragment)
        val destination = (host as? NavHostFragment)?.navController?.currentDestination
        out.append("screen: ").append(activity.javaClass.name)
        // Printed as "destination <entry name>". launchSignedIn looks for this text to confirm
        // home is shown.
        if (destination != null) out.append(", destination ").append(name(activity, destination.id))
        out.append('\n')
        walk(activity.window.decorView, 0, out)
        return out.toString()
    }

    private fun walk(view: View, depth: Int, out: StringBuilder) {
        // isShown is false if the view or any ancestor is hidden, so a hidden group's whole
        // subtree is skipped.
        if (!view.isShown) return
        val id = if (view.id != View.NO_ID) name(view.context, view.id) else null
        val text = (view as? TextView)?.let { t ->
            val shown = t.text?.toString().orEmpty()
            // An empty EditText shows its hint, labelled as such; any other empty TextView counts
            // as having no text.
            if (shown.isEmpty() && t is EditText && !t.hint.isNullOrEmpty()) "hint \"${t.hint}\"" else if (shown.isEmpty()) null else "\"$shown\""
        }
        // Views with neither id nor text aren't printed, but their children still are, indented by
        // their true depth.
        if (id != null || text != null) {
            out.append("  ".repeat(depth)).append(view.javaClass.simpleName)
            if (id != null) out.append(" #").append(id)
            if (text != null) out.append(' ').append(text)
            out.append('\n')
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i), depth + 1, out)
    }

    private fun name(context: android.content.Context, id: Int): String =
        try { context.resources.getResourceEntryName(id) } catch (e: Exception) { "0x" + Integer.toHexString(id) }

    /** Draws the window into a PNG; it shows the screen only where Robolectric's native graphics run. */
    fun writePng(activity: Activity, file: File) {
        val root = activity.window.decorView
        // A window not yet laid out has zero size, and createBitmap throws; ShowStartScreen
        // catches that.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        // Creates the folder first, so the file can be written even in a new target directory.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
