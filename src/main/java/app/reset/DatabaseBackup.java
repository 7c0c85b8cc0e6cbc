package app.reset;

import reporting.ErrorReporter;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.UriPermission;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.text.TextUtils;
import android.util.Log;

import com.taldetor.sms.data.local.TaldetorLocalDatabase;

import lazy.LazyValue;

import androidx.sqlite.db.SupportSQLiteDatabase;

import collections.ArrayUtils;
import collections.CollectionUtils;

import text.Encodings;
import text.Strings2;
import text.StringUtils;

import kotlin.io.ByteStreamsKt;

import util.ComposeCollector;

import app.quavovio.TemplateStore;
import app.soldebex.data.SettingsStore;

import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexKt;

import kotlin.jvm.internal.Intrinsics;

import documents.DocumentFile;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class DatabaseBackup {
    // The one backup file name, written by writeBackup and looked up by the restore.
    public static final String BACKUP_FILE_NAME = "taldetor_bc.bak";
    // Magic header every SQLite database file starts with
    public static final byte[] sqliteHeader;
    public static final Set requiredTables;
    public static final List restorableTables;
    public final Context context;
    public final TaldetorLocalDatabase database;
    public final TemplateStore store;
    public final SettingsStore delegate;
    public final Mutex lock;
    public final LazyValue preferences;

    public static final void validateBackup(DatabaseBackup backup, final File backupFile) throws IOException {
        byte[] header = sqliteHeader;
        byte[] buffer = new byte[header.length];
        FileInputStream fileInputStream = new FileInputStream(backupFile);
        try {
            int read = fileInputStream.read(buffer);
            if (read < header.length || !Arrays.equals(buffer, header)) {
                throw new IllegalStateException("invalid_backup_format");
            }
        } catch (Throwable error) {
            ComposeCollector.closeFinally(fileInputStream, error);
            throw error;
        }
        fileInputStream.close();
        SQLiteDatabase open = SQLiteDatabase.openDatabase(backupFile.getAbsolutePath(), null, 1);
        try {
            Cursor rawQuery = open.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name NOT LIKE 'sqlite_%'", (String[]) null);
            LinkedHashSet<String> tables;
            try {
                rawQuery.getClass();
                int columnIndexOrThrow = rawQuery.getColumnIndexOrThrow("name");
                tables = new LinkedHashSet();
                while (rawQuery.moveToNext()) {
                    tables.add(rawQuery.getString(columnIndexOrThrow));
                }
            } catch (Throwable error) {
                ComposeCollector.closeFinally(rawQuery, error);
                throw error;
            }
            rawQuery.close();
            if (!tables.containsAll(requiredTables)) {
                throw new IllegalStateException("invalid_backup_schema");
            }
            String string = "";
            Cursor identityQuery = open.rawQuery("SELECT identity_hash FROM room_master_table LIMIT 1", (String[]) null);
            try {
                if (identityQuery.moveToFirst() && (string = identityQuery.getString(0)) == null) {
                    string = "";
                }
            } catch (Throwable error) {
                ComposeCollector.closeFinally(identityQuery, error);
                throw error;
            }
            identityQuery.close();
            if (StringUtils.isBlank(string)) {
                throw new IllegalStateException("invalid_backup_identity");
            }
        } finally {
            open.close();
        }
    }

    /** Keeps the folder the user picked for backups (its grant is taken by the caller). */
    public final void saveBackupFolder(Uri folder) {
        ((SharedPreferences) this.preferences.getValue()).edit().putString("backup_folder_uri", folder.toString()).apply();
    }

    public final DocumentFile getBackupFolder() {
        Uri uri;
        String documentId;
        String savedUri = ((SharedPreferences) this.preferences.getValue()).getString("backup_folder_uri", null);
        if (savedUri == null || (uri = Uri.parse(savedUri)) == null) {
            return null;
        }
        Context context = this.context;
        List<UriPermission> persistedUriPermissions = context.getContentResolver().getPersistedUriPermissions();
        persistedUriPermissions.getClass();
        // Only use the folder while a persisted read and write grant for it still exists
        boolean granted = false;
        for (UriPermission permission : persistedUriPermissions) {
            if (Intrinsics.areEqual(permission.getUri(), uri) && permission.isReadPermission() && permission.isWritePermission()) {
                granted = true;
                break;
            }
        }
        if (!granted) {
            return null;
        }
        documentId = DocumentsContract.getTreeDocumentId(uri);
        if (DocumentsContract.isDocumentUri(context, uri)) {
            documentId = DocumentsContract.getDocumentId(uri);
        }
        if (documentId == null) {
            ErrorReporter.report(uri, "Could not get document ID from Uri: ");
            return null;
        }
        Uri documentUri = DocumentsContract.buildDocumentUriUsingTree(uri, documentId);
        if (documentUri == null) {
            throw new NullPointerException("Failed to build documentUri from a tree: " + uri);
        }
        DocumentFile documentFile = new DocumentFile(context, documentUri);
        ContentResolver contentResolver = context.getContentResolver();
        boolean exists;
        Cursor query = null;
        try {
            query = contentResolver.query(documentUri, new String[]{"document_id"}, (String) null, (String[]) null, (String) null);
            exists = query.getCount() > 0;
        } catch (Exception e) {
            Log.w("DocumentFile", "Failed query: " + e);
            exists = false;
        } finally {
            ComposeCollector.closeQuietly(query);
        }
        if (!exists || !"vnd.android.document/directory".equals(ComposeCollector.queryString(documentFile.context, documentFile.uri, "mime_type"))) {
            return null;
        }
        Context fileContext = documentFile.context;
        Uri fileUri = documentFile.uri;
        boolean canRead = fileContext.checkCallingOrSelfUriPermission(fileUri, 1) == 0
                && !TextUtils.isEmpty(ComposeCollector.queryString(fileContext, fileUri, "mime_type"));
        if (!canRead) {
            return null;
        }
        boolean canWrite = false;
        if (fileContext.checkCallingOrSelfUriPermission(fileUri, 2) == 0) {
            String mimeType = ComposeCollector.queryString(fileContext, fileUri, "mime_type");
            long flags = 0;
            ContentResolver flagsResolver = fileContext.getContentResolver();
            Cursor cursor = null;
            try {
                cursor = flagsResolver.query(fileUri, new String[]{"flags"}, (String) null, (String[]) null, (String) null);
                if (cursor.moveToFirst() && !cursor.isNull(0)) {
                    flags = cursor.getLong(0);
                }
            } catch (Exception e) {
                Log.w("DocumentFile", "Failed query: " + e);
            } finally {
                ComposeCollector.closeQuietly(cursor);
            }
            if (!TextUtils.isEmpty(mimeType)) {
                if ((((((int) flags) & 4) != 0) || ("vnd.android.document/directory".equals(mimeType) && ((((int) flags) & 8) != 0)) || (!TextUtils.isEmpty(mimeType) && ((((int) flags) & 2) != 0)))) {
                    canWrite = true;
                }
            }
        }
        if (!canWrite) {
            return null;
        }
        return documentFile;
    }

    public static final void restoreFrom(DatabaseBackup backup, final File backupFile) throws IOException {
        SupportSQLiteDatabase writableDatabase = backup.database.getOpenHelper().getWritableDatabase();
        Set<String> tables = new LinkedHashSet<>();
        String alias = androidx.datastore.preferences.protobuf.c_2.n("backup_", System.currentTimeMillis());
        boolean attached = false;
        try {
            writableDatabase.execSQL("ATTACH DATABASE ? AS ".concat(alias), new String[]{backupFile.getAbsolutePath()});
            attached = true;
            Cursor rawQuery = writableDatabase.query(Strings2.trimIndent("\n                SELECT name\n                FROM " + alias + ".sqlite_master\n                WHERE type='table' AND name NOT LIKE 'sqlite_%'\n                "));
            try {
                int columnIndexOrThrow = rawQuery.getColumnIndexOrThrow("name");
                while (rawQuery.moveToNext()) {
                    String string = rawQuery.getString(columnIndexOrThrow);
                    string.getClass();
                    tables.add(string);
                }
            } catch (Throwable error) {
                ComposeCollector.closeFinally(rawQuery, error);
                throw error;
            }
            rawQuery.close();
            if (!tables.containsAll(requiredTables)) {
                throw new IllegalStateException("invalid_backup_schema");
            }
            writableDatabase.execSQL("CREATE TABLE IF NOT EXISTS default_sms_templates(id TEXT NOT NULL PRIMARY KEY, body TEXT NOT NULL)");
            writableDatabase.execSQL("PRAGMA foreign_keys=OFF");
            writableDatabase.beginTransaction();
            try {
                Iterator<String> tableIterator = restorableTables.iterator();
                while (tableIterator.hasNext()) {
                    String next = tableIterator.next();
                    if (!tables.contains(next)) {
                        throw new IllegalStateException("invalid_backup_schema");
                    }
                    String quotedTable = "`" + next + "`";
                    writableDatabase.execSQL("DELETE FROM " + quotedTable);
                    writableDatabase.execSQL("INSERT INTO " + quotedTable + " SELECT * FROM " + alias + "." + quotedTable);
                }
                writableDatabase.setTransactionSuccessful();
            } finally {
                writableDatabase.endTransaction();
                writableDatabase.execSQL("PRAGMA foreign_keys=ON");
            }
        } finally {
            if (attached) {
                try {
                    writableDatabase.execSQL("DETACH DATABASE " + alias);
                } catch (Throwable ignored) {
                }
            }
        }
    }

    /**
     * Copies the database file into BACKUP_FILE_NAME in the backup folder, replacing any older
     * copy, and returns the bytes written. Callers hold lock, so two backups never interleave.
     */
    public static final long writeBackup(DatabaseBackup backup) throws IOException {
        Context context = backup.context;
        SupportSQLiteDatabase db = backup.database.getOpenHelper().getWritableDatabase();
        String path = db.getPath();
        File file = path != null && !StringUtils.isBlank(path) ? new File(path) : context.getDatabasePath(TaldetorLocalDatabase.DATABASE_NAME);
        // Fails before the folder is touched, so a missing database never leaves an empty backup.
        if (!file.exists()) {
            throw new FileNotFoundException("db_not_found");
        }
        // Moves the WAL contents into the main file, so copying that file captures committed data.
        Cursor checkpoint = db.query("PRAGMA wal_checkpoint(TRUNCATE)");
        try {
            checkpoint.moveToFirst();
        } finally {
            checkpoint.close();
        }
        DocumentFile folder = backup.getBackupFolder();
        if (folder == null) {
            throw new SecurityException("backup_folder_access_required");
        }
        androidx.documentfile.provider.DocumentFile target = folder.findFile(BACKUP_FILE_NAME);
        if (target == null) {
            target = folder.createFile("application/octet-stream", BACKUP_FILE_NAME);
        }
        if (target == null) {
            throw new FileNotFoundException("backup_create_failed");
        }
        for (androidx.documentfile.provider.DocumentFile other : folder.listFiles()) {
            if (BACKUP_FILE_NAME.equals(other.getName()) && !other.getUri().equals(target.getUri())) {
                other.delete();
            }
        }
        // "wt" truncates, so a smaller database leaves no bytes of the older copy behind.
        OutputStream output = context.getContentResolver().openOutputStream(target.getUri(), "wt");
        if (output == null) {
            throw new FileNotFoundException("backup_write_failed");
        }
        try (OutputStream out = output; FileInputStream input = new FileInputStream(file)) {
            return ByteStreamsKt.copyTo(input, out, 8192);
        }
    }

    public DatabaseBackup(Context context, TaldetorLocalDatabase taldetorLocalDatabase, TemplateStore store, SettingsStore settingsStore) {
        taldetorLocalDatabase.getClass();
        store.getClass();
        settingsStore.getClass();
        this.context = context;
        this.database = taldetorLocalDatabase;
        this.store = store;
        this.delegate = settingsStore;
        this.lock = MutexKt.Mutex(false);
        this.preferences = new LazyValue(() -> context.getSharedPreferences("backup_prefs", 0));
    }

    static {
        byte[] bytes = "SQLite format 3\u0000".getBytes(Encodings.charset);
        bytes.getClass();
        sqliteHeader = bytes;
        requiredTables = CollectionUtils.setOf(new String[]{"room_master_table", "sms_groups", "sms_group_members", "default_sms_templates", "call_thanks_settings", "call_thanks_send_log", "call_thanks_last_send", "customer_club_settings"});
        restorableTables = ArrayUtils.listOf(new String[]{"sms_groups", "sms_group_members", "default_sms_templates", "call_thanks_settings", "call_thanks_send_log", "call_thanks_last_send", "customer_club_settings"});
    }
}
