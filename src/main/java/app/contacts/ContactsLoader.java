/*
 * Runs one of two coroutine bodies chosen by tag. Tag 0 reads every phone entry from the device
 * contacts provider into a deduplicated, name-sorted list of PhoneContact, and tag 1 reads the
 * saved username and password from a ProfileStore's preferences. create and invoke build a fresh
 * instance with the same tag and receiver for each run, and invokeSuspend does all the work in one
 * step without suspending. Any failure, checked or not, leaves invokeSuspend unwrapped through
 * rethrowUnchecked.
 */
package app.contacts;

import android.content.ContentResolver;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.provider.ContactsContract;

import app.cache.ProfileStore;

import kotlin.Unit;

import contact.PhoneContact;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import model.SavedLoginCredentials;

import resources.ClosableUtils;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import text.StringUtils;

import kotlin.ResultKt;

import java.util.ArrayList;
import java.util.HashSet;

public final class ContactsLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int tag;
    /**
     * This is a ContentResolver for tag 0 and a ProfileStore for any other tag, and create casts
     * it to match.
     */
    public final Object receiver;

    public ContactsLoader(Object receiver, Continuation continuation, int tag) {
        super(2, continuation);
        this.tag = tag;
        this.receiver = receiver;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        switch (tag) {
            case 0:
                return new ContactsLoader((ContentResolver) receiver, continuation, 0);
            default:
                return new ContactsLoader((ProfileStore) receiver, continuation, 1);
        }
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        int tag = this.tag;
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        Continuation completion = (Continuation) continuation;
        switch (tag) {
            case 0:
                // Both branches are the same: a new instance from create runs at once with Unit as
                // its resume value.
                return ((ContactsLoader) create(coroutineScope, completion)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((ContactsLoader) create(coroutineScope, completion)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            switch (tag) {
                case 0:
                    {
                        ResultKt.throwOnFailure(result);
                        String[] projection1 = {"contact_id", "display_name", "data1"};
                        HashSet seen1 = new HashSet<>();
                        ArrayList result1 = new ArrayList<>();
                        // Rows come back sorted by display name ignoring case, and the loop keeps
                        // that order.
                        Cursor cursor1 = ((ContentResolver) this.receiver)
                                .query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection1, null, null,
                                "display_name COLLATE NOCASE ASC");
                        if (cursor1 != null) {
                            try {
                                int idIndex1 = cursor1.getColumnIndex("contact_id");
                                int nameIndex1 = cursor1.getColumnIndex("display_name");
                                int phoneIndex1 = cursor1.getColumnIndex("data1");
                                // Without an id or number column, nothing is read and an empty
                                // list is returned. A missing name column only blanks every name.
                                if (idIndex1 >= 0 && phoneIndex1 >= 0) {
                                    while (cursor1.moveToNext()) {
                                        String id = String.valueOf(cursor1.getLong(idIndex1));
                                        String phone = "";
                                        String name;
                                        // A missing or null name becomes the empty string, and so
                                        // does a null number, so normalizePhone never receives
                                        // null.
                                        if (nameIndex1 < 0 || (name = cursor1.getString(nameIndex1)) == null) {
                                            name = "";
                                        }
                                        String rawPhone = cursor1.getString(phoneIndex1);
                                        if (rawPhone != null) {
                                            phone = rawPhone;
                                        }
                                        // For example, contact 7 with entries "+98 21 1234" and
                                        // "0211234" normalizes both to 0211234. The second entry
                                        // then fails to add the seen key 7:0211234 and is dropped.
                                        String normalized1 = PhoneNumberUtils.normalizePhone(phone);
                                        // Skip empty numbers and repeats of one number on the same contact.
                                        if (normalized1.length() == 0 || !seen1.add(id + ":" + normalized1)) {
                                            continue;
                                        }
                                        // The item id joins the contact id and the number, giving
                                        // 7-0211234 in the example, so a contact with several
                                        // numbers yields several rows with distinct ids.
                                        String contactId = id + "-" + normalized1;
                                        if (StringUtils.isBlank(name)) {
                                            // A contact with a blank name is listed under its
                                            // normalized number.
                                            name = normalized1;
                                        }
                                        result1.add(new PhoneContact(contactId, name, normalized1));
                                    }
                                }
                            } catch (Throwable throwable) {
                                try {
                                    throw throwable;
                                } finally {
                                    // On failure, the cursor is closed with the original throwable
                                    // passed along, and that throwable then propagates. The plain
                                    // close below runs only on success.
                                    ClosableUtils.closeFinally(cursor1, throwable);
                                }
                            }
                            cursor1.close();
                        }
                        return result1;
                    }
                default:
                    {
                        ResultKt.throwOnFailure(result);
                        ProfileStore store = (ProfileStore) this.receiver;
                        SharedPreferences prefs1 = (SharedPreferences) store.cache.getValue();
                        SavedLoginCredentials noCredentials = null;
                        String rawUsername1 = prefs1.getString("username", null);
                        String username1;
                        if (rawUsername1 != null) {
                            // The username is trimmed before use, so one made only of spaces
                            // counts as empty.
                            username1 = StringUtils.trim(rawUsername1).toString();
                        } else {
                            username1 = null;
                        }
                        String empty = "";
                        if (username1 == null) {
                            username1 = "";
                        }
                        String password1 = ((SharedPreferences) store.cache.getValue()).getString("password", null);
                        String password = password1 != null ? password1 : empty;
                        // An empty username yields null, meaning no credentials. A missing
                        // password alone still yields credentials, with an empty password.
                        return username1.length() != 0 ? new SavedLoginCredentials(username1, password) : noCredentials;
                    }
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * The unchecked cast to T lets any throwable, including checked ones, be thrown without a
     * throws clause. The method always throws and never returns.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
