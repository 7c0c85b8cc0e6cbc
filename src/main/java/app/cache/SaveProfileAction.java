/*
 * Suspend lambda, run against a MutablePreferences, that writes a profile's fetch time under
 * fetchedAtKey and its five text fields as one JSON object under payloadKey. create copies the
 * captured values into a new instance and keeps the preferences as scope. invoke then runs that
 * copy to the end at once, since the body never suspends.
 */
package app.cache;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import account.Profile;
import org.json.JSONException;
import org.json.JSONObject;
import kotlin.ResultKt;

public final class SaveProfileAction
extends SuspendLambda
implements Function2<Object, Object, Object> {
    public final long fetchedAtMs;
    public final SessionCache owner;
    public final Profile profile;
    /**
     * The MutablePreferences receiver, set by create; invokeSuspend needs it set before it runs.
     */
    public Object scope;

    public SaveProfileAction(long l, SessionCache sessionCache, Profile profile, Continuation continuation) {
        super(2, continuation);
        this.fetchedAtMs = l;
        this.owner = sessionCache;
        this.profile = profile;
    }

    public final Continuation create(Object object, Continuation continuation) {
        SessionCache sessionCache = this.owner;
        Profile profile = this.profile;
        SaveProfileAction action = new SaveProfileAction(this.fetchedAtMs, sessionCache, profile, continuation);
        action.scope = object;
        return action;
    }

    public final Object invoke(Object object, Object object2) {
        SaveProfileAction action = (SaveProfileAction)this.create((MutablePreferences)object, (Continuation)object2);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    public final Object invokeSuspend(Object object) {
        try {
            // Rethrows if the lambda was resumed with a failure instead of a value.
            ResultKt.throwOnFailure(object);
            MutablePreferences prefsEditor = (MutablePreferences)this.scope;
            object = PreferenceKeys.fetchedAtKey;
            prefsEditor.set(PreferenceKeys.fetchedAtKey, new Long(this.fetchedAtMs));
            object = PreferenceKeys.payloadKey;
            JSONObject json = new JSONObject();
            Profile profile = this.profile;
            Object displayName = profile.displayName;
            // Null fields are stored as JSON null so that the key stays present, because putting a
            // plain null would drop the key. E.g. a profile with only mobile set gives
            // displayName, firstName, lastName and planTitle as null, with mobile holding its
            // string.
            json.put("displayName", displayName == null ? JSONObject.NULL : displayName);
            Object firstName = profile.firstName;
            json.put("firstName", firstName == null ? JSONObject.NULL : firstName);
            Object lastName = profile.lastName;
            json.put("lastName", lastName == null ? JSONObject.NULL : lastName);
            Object mobile = profile.mobile;
            json.put("mobile", mobile == null ? JSONObject.NULL : mobile);
            Object planTitle = profile.planTitle;
            json.put("planTitle", planTitle == null ? JSONObject.NULL : planTitle);
            String payload = json.toString();
            prefsEditor.set((Preferences.Key)object, payload);
            return Unit.INSTANCE;
        }
        catch (JSONException exception) {
            // The JSONException leaves invokeSuspend unwrapped, even though the method declares no
            // checked exceptions.
            throw SaveProfileAction.<RuntimeException>rethrow(exception);
        }
    }

    // Rethrows a checked exception without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        // The cast to the type variable T is erased, so no check happens and the original
        // throwable is thrown as it is.
        throw (T) throwable;
    }
}
