/*
 * Runs one of five background jobs, chosen by caseIndex: map-search suggestions (0), reading and
 * checking a file picked for the phonebook (1), starting two list loads for the MiteTro screen
 * (2), saving a username and password (3), and writing login tokens into a preferences store (4).
 * A caller runs it through invoke with a receiver and a continuation. invoke passes both to
 * create, which builds a fresh instance carrying the same first and second values, and then runs
 * invokeSuspend on that copy. What first, second and receiver hold differs per case, so every use
 * casts them to the type its case expects.
 */
package app.lbs;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;

import com.taldetor.sms.ui.mitetro.MiteTroMainFragment;
import com.taldetor.sms.ui.sms.phonebook.PhonebookManageFragment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.List;
import java.util.Locale;

import app.cache.PreferenceKeys;
import app.cache.ProfileStore;
import app.mitetro.MainListCoroutine;
import app.flow.SuspendTask;
import app.phonebook.PickedFile;
import app.phonebook.UnreadableFile;
import app.phonebook.UnsupportedFormat;
import app.session.AppHelpersKt;
import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import kotlin.io.CloseableKt;
import streams.StreamCopier;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import coroutines.CoroutineLauncher;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.Unit;
import text.NumberParseKt;
import text.StringUtils;

/** Suspend lambda shared by several screens; {@code caseIndex} selects the task. */
public final class BackgroundTaskCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Fixed at construction. create, invoke and invokeSuspend all switch on it, and any value
     * other than 0 to 3 falls into the token-writing branch.
     */
    public final int caseIndex;
    /**
     * Differs per case: the CoroutineScope in cases 0 and 2, the MutablePreferences in the default
     * case, and the fragment or ProfileStore given to the constructor in cases 1 and 3.
     */
    public Object receiver;
    public final Object first;
    public final Object second;

    /**
     * Builds case 1: first holds the Context used to reach the content resolver, and second holds
     * the picked file's Uri.
     */
    public BackgroundTaskCoroutine(PhonebookManageFragment fragment, Context context, Uri uri, Continuation continuation) {
        super(2, continuation);
        this.caseIndex = 1;
        this.receiver = fragment;
        this.first = context;
        this.second = uri;
    }

    /**
     * General form used for cases 0 and 2. The case number is passed in, and receiver is left for
     * create to fill.
     */
    public BackgroundTaskCoroutine(Object first, Object second, Continuation continuation, int caseIndex) {
        super(2, continuation);
        this.caseIndex = caseIndex;
        this.first = first;
        this.second = second;
    }

    /**
     * Builds the default token case. The arguments land in swapped order, so second holds the
     * access token and first the refresh token, which may be null.
     */
    public BackgroundTaskCoroutine(String str, String str2, Continuation continuation) {
        super(2, continuation);
        this.caseIndex = 4;
        this.second = str;
        this.first = str2;
    }

    /**
     * Builds case 3. As in the token constructor, second gets the first string (the username) and
     * first gets the second (the password).
     */
    public BackgroundTaskCoroutine(ProfileStore profileStore, String str, String str2, Continuation continuation) {
        super(2, continuation);
        this.caseIndex = 3;
        this.receiver = profileStore;
        this.second = str;
        this.first = str2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.caseIndex) {
            case 0: {
                BackgroundTaskCoroutine loadCoroutine = new BackgroundTaskCoroutine((LbsSearchViewModel) this.first, (String) this.second, continuation, 0);
                loadCoroutine.receiver = obj;
                return loadCoroutine;
            }
            case 1:
                return new BackgroundTaskCoroutine((PhonebookManageFragment) this.receiver, (Context) this.first, (Uri) this.second, continuation);
            case 2: {
                BackgroundTaskCoroutine backgroundTaskCoroutine = new BackgroundTaskCoroutine((MiteTroMainFragment) this.first, (List) this.second, continuation, 2);
                backgroundTaskCoroutine.receiver = obj;
                return backgroundTaskCoroutine;
            }
            case 3:
                return new BackgroundTaskCoroutine((ProfileStore) this.receiver, (String) this.second, (String) this.first, continuation);
            default: {
                BackgroundTaskCoroutine tokenCoroutine = new BackgroundTaskCoroutine((String) this.second, (String) this.first, continuation);
                tokenCoroutine.receiver = obj;
                return tokenCoroutine;
            }
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Cases 0 and 1 hand back whatever invokeSuspend returns, which is the task's result. The
        // other cases discard it and always return Unit.
        switch (this.caseIndex) {
            case 0:
                return ((BackgroundTaskCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((BackgroundTaskCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 2:
                BackgroundTaskCoroutine backgroundTaskCoroutine3 = (BackgroundTaskCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit3 = Unit.INSTANCE;
                backgroundTaskCoroutine3.invokeSuspend(unit3);
                return unit3;
            case 3:
                BackgroundTaskCoroutine backgroundTaskCoroutine4 = (BackgroundTaskCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit4 = Unit.INSTANCE;
                backgroundTaskCoroutine4.invokeSuspend(unit4);
                return unit4;
            default:
                // The default case is invoked with the preferences being edited, not with a
                // coroutine scope.
                BackgroundTaskCoroutine backgroundTaskCoroutine5 = (BackgroundTaskCoroutine) create((MutablePreferences) obj, (Continuation) obj2);
                Unit unit5 = Unit.INSTANCE;
                backgroundTaskCoroutine5.invokeSuspend(unit5);
                return unit5;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            switch (this.caseIndex) {
                case 0: {
                    AppHelpersKt.throwOnFailure(obj);
                    // The map search's suggestions for the query, run on the caller's (IO) context.
                    LbsSearchViewModel searchViewModel = (LbsSearchViewModel) this.first;
                    String str = (String) this.second;
                    try {
                        // A failure thrown by the search is caught and turned into a failure value
                        // instead of escaping, so boxResult gets either the suggestions or the
                        // failure.
                        obj = LbsSearchViewModel.autocomplete(searchViewModel, str);
                    } catch (Throwable th) {
                        obj = ResultKt.createFailure(th);
                    }

                    return LbsNamesKt.boxResult(obj);
                }
                case 1: {
                    AppHelpersKt.throwOnFailure(obj);
                    ContentResolver contentResolver = ((Context) this.first).getContentResolver();
                    contentResolver.getClass();
                    Uri uri = (Uri) this.second;
                    // A null stream leaves bArr null, which ends in UnreadableFile below.
                    InputStream openInputStream = contentResolver.openInputStream(uri);
                    byte[] bArr = null;
                    if (openInputStream != null) {
                        try {
                            // Reads the whole file into memory. The buffer starts at the larger of
                            // 8192 bytes and the stream's own available() estimate.
                            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(Math.max(8192, openInputStream.available()));
                            StreamCopier.copy(openInputStream, byteArrayOutputStream);
                            bArr = byteArrayOutputStream.toByteArray();
                            bArr.getClass();
                        } catch (Throwable th2) {
                            // On a read failure the stream is closed through closeFinally and the
                            // original error is rethrown. On success it is closed just below.
                            try {
                                throw th2;
                            } finally {
                                CloseableKt.closeFinally(openInputStream, th2);
                            }
                        }
                        openInputStream.close();
                    }
                    // A missing stream and a zero-byte file both count as unreadable, so the
                    // checks below always see at least one byte.
                    if (bArr == null) {
                        return UnreadableFile.INSTANCE;
                    }
                    if (bArr.length == 0) {
                        return UnreadableFile.INSTANCE;
                    }
                    String obj2;
                    // A content Uri asks its provider for the _display_name column; other schemes
                    // use the Uri's last path segment directly.
                    if (Intrinsics.areEqual(uri.getScheme(), "content")) {
                        Cursor query = contentResolver.query(uri, new String[]{"_display_name"}, null, null, null);
                        obj2 = null;
                        if (query != null) {
                            try {
                                int columnIndex = query.getColumnIndex("_display_name");
                                // Reads only the first row, and only when the column exists;
                                // otherwise obj2 stays null.
                                if (query.moveToFirst() && columnIndex >= 0) {
                                    obj2 = query.getString(columnIndex);
                                }
                            } catch (Throwable th3) {
                                try {
                                    throw th3;
                                } finally {
                                    CloseableKt.closeFinally(query, th3);
                                }
                            }
                        }
                        if (query != null) {
                            query.close();
                        }
                    } else {
                        obj2 = uri.getLastPathSegment();
                    }
                    // A missing or whitespace-only name falls back to the last path segment, and
                    // then to an empty string, so later steps never see null. Example: a provider
                    // name of "  " trims to "", and the Uri's last segment is used instead.
                    String displayName = obj2 == null ? null : StringUtils.trim(obj2).toString();
                    String lastPathSegment = (displayName == null || displayName.length() == 0) ? uri.getLastPathSegment() : displayName;
                    if (lastPathSegment == null) {
                        lastPathSegment = "";
                    }
                    String type = contentResolver.getType(uri);
                    // Takes the text after the last dot, lower-cased with Locale.ROOT so the match
                    // does not depend on the device language. A name without a dot gives "".
                    // Example: "Contacts.XLSX" gives "xlsx".
                    String extension = StringUtils.substringAfterLast(lastPathSegment, '.', "");
                    Locale locale = Locale.ROOT;
                    String lowerCase = extension.toLowerCase(locale);
                    lowerCase.getClass();
                    // A provider type of image, video, audio or font rejects the file, whatever
                    // its name says.
                    boolean z2 = type != null && (NumberParseKt.startsWith(type, "image/", false) || NumberParseKt.startsWith(type, "video/", false) || NumberParseKt.startsWith(type, "audio/", false) || NumberParseKt.startsWith(type, "font/", false));
                    boolean z = false;
                    // Only names with no extension, or with one listed in excelExtensions, reach
                    // the header check; anything else keeps z false.
                    if (!z2 && (lowerCase.length() <= 0 || PhonebookManageFragment.excelExtensions.contains(lowerCase))) {
                        // ZIP header ("PK") of xlsx/xlsm/xlsb files.
                        boolean z3 = bArr.length >= 4 && bArr[0] == 80 && bArr[1] == 75;
                        // OLE2 compound file header of legacy xls files.
                        boolean z4 = bArr.length >= 8 && bArr[0] == -48 && bArr[1] == -49 && bArr[2] == 17 && bArr[3] == -32;
                        // The extension decides which header must be present: xlsx, xlsm and xlsb
                        // need the PK header, xls needs the OLE2 header, and a name without an
                        // extension passes with either. Any other listed extension is refused.
                        // Example: "list.xls" whose bytes start with PK is refused.
                        switch (lowerCase) {
                            case "xlsx":
                            case "xlsm":
                            case "xlsb":
                                z = z3;
                                break;
                            case "xls":
                                z = z4;
                                break;
                            case "":
                                z = z3 || z4;
                                break;
                            default:
                                break;
                        }
                    }
                    if (z) {
                        String str2 = lastPathSegment;
                        // A blank name gets a default, so the result always carries a file name,
                        // even when the bytes carry the xls header.
                        if (StringUtils.isBlank(str2)) {
                            str2 = "contacts.xlsx";
                        }
                        return new PickedFile(str2, bArr);
                    }
                    // Also reached for media types, unrelated extensions and headers that do not
                    // match the extension.
                    return UnsupportedFormat.INSTANCE;
                }
                case 2: {
                    CoroutineScope coroutineScope2 = (CoroutineScope) this.receiver;
                    AppHelpersKt.throwOnFailure(obj);
                    MiteTroMainFragment fragment = (MiteTroMainFragment) this.first;
                    // Both loads are launched as children of the receiving scope and run side by
                    // side. This task returns at once without waiting for them.
                    CoroutineLauncher.launch(coroutineScope2, null, new MainListCoroutine(fragment, (List) this.second, null, 0), 3);
                    CoroutineLauncher.launch(coroutineScope2, null, new SuspendTask(fragment, null, 9), 3);

                    return Unit.INSTANCE;
                }
                case 3: {
                    AppHelpersKt.throwOnFailure(obj);
                    SharedPreferences sharedPreferences = (SharedPreferences) ((ProfileStore) this.receiver).cache.getValue();
                    // The values are stored under the fixed keys username and password. apply
                    // queues the write, so the method returns before it reaches disk.
                    sharedPreferences.edit().putString("username", (String) this.second).putString("password", (String) this.first).apply();
                    return Unit.INSTANCE;
                }
                default: {
                    Preferences.Key<String> refreshTokenKey = PreferenceKeys.refreshTokenKey;
                    MutablePreferences preferenceStore = (MutablePreferences) this.receiver;
                    AppHelpersKt.throwOnFailure(obj);
                    // Every run overwrites the access token and always sets the kind to bearer.
                    preferenceStore.set(PreferenceKeys.accessTokenKey, (String) this.second);
                    preferenceStore.set(PreferenceKeys.authKindKey, "bearer");
                    String str2 = (String) this.first;
                    // A null refresh token removes the stored one, so a token from an earlier
                    // login is never left paired with the new access token.
                    if (str2 != null) {
                        preferenceStore.set(refreshTokenKey, str2);
                    } else {
                        preferenceStore.remove(refreshTokenKey);
                    }
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            // Any Throwable, including a checked IOException from the content resolver, leaves
            // unchanged through sneakyThrow. The throw keyword never runs, because sneakyThrow
            // never returns.
            throw sneakyThrow(thrown);
        }
    }

    /** Rethrows checked exceptions without declaring them. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so no throws clause is needed. The
        // cast is erased, so the original object is thrown with its type and stack intact.
        throw (T) thrown;
    }
}
