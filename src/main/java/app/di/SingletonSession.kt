package app.di

import android.content.Context
import com.taldetor.sms.TaldetorSmsApplication
import model.Session

/**
 * The singleton session from the application's component, as Hilt's generated fragment bases
 * (missing from the build) inject a screen's `@Inject` session on attach.
 */
fun Context.singletonSession(): Session =
    ((applicationContext as TaldetorSmsApplication).generatedComponent() as SingletonComponent).sessionProvider.get() as Session
