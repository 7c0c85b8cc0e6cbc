/*
 * Wraps an encrypted SharedPreferences file for the saved login, which is opened lazily on first
 * use. save writes a key and value on the IO dispatcher through BackgroundTaskCoroutine.
 * loadSavedCredentials reads the saved login back through ContactsLoader.
 */
package app.cache;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKeys;

import java.io.IOException;
import java.security.GeneralSecurityException;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import app.lbs.BackgroundTaskCoroutine;

import kotlin.coroutines.Continuation;

import app.contacts.ContactsLoader;

import model.SavedLoginCredentials;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

public final class ProfileStore {
    /**
     * This is lazy, so the keystore key and the file are opened only on first access, not in the
     * constructor.
     */
    public final Lazy cache;

    public ProfileStore(Context context) {
        this.cache = LazyKt.lazy(() -> createSavedLoginPreferences(context));
    }

    /** The saved login's preferences "taldetor_saved_login", encrypted under the keystore master key. */
    private static SharedPreferences createSavedLoginPreferences(Context context) {
        try {
            return EncryptedSharedPreferences.create("taldetor_saved_login", MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC), context,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV, EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
        } catch (GeneralSecurityException | IOException e) {
            // Key or file errors surface as an IllegalStateException on the first access of cache.
            throw new IllegalStateException(e);
        }
    }

    public final Object save(String key, String value, Continuation continuation) {
        // Returns COROUTINE_SUSPENDED when the write suspends, otherwise Unit once it has
        // finished.
        Object object = BuildersKt.withContext(Dispatchers.getIO(), new BackgroundTaskCoroutine(this, key, value, null), continuation);
        if (object != CoroutineSingletons.COROUTINE_SUSPENDED) {
            object = Unit.INSTANCE;
        }
        return object;
    }

    /** The saved login, or null when none is saved; it reads the preferences, so call it off the main thread. */
    public final SavedLoginCredentials loadSavedCredentials() {
        // Runs the loader's body directly with Unit rather than launching a coroutine, so the
        // result comes back on the calling thread.
        return (SavedLoginCredentials) new ContactsLoader(this, null, 1).invokeSuspend(Unit.INSTANCE);
    }
}
