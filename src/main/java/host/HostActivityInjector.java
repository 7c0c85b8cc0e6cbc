/*
 * Declares the single member-injection call the activity component performs on MainActivity.
 */
package host;

import com.taldetor.sms.ui.main.MainActivity;

/**
 * Hilt's generated injector of MainActivity, implemented by the activity component.
 */
public interface HostActivityInjector {
    void injectMainActivity(MainActivity activity);
}
