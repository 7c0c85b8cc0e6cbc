/*
 * Keeps only a context and a tree URI, and resolves the tree through DocumentFile.fromTreeUri
 * again on every call. Each listing, lookup or creation therefore works on a fresh handle instead
 * of a cached one.
 */
package documents;

import android.content.Context;
import android.net.Uri;

/**
 * The backup folder: a document of a tree the user granted (androidx.documentfile's tree document), by its
 * context and document URI. Its children are listed, found and created through androidx.documentfile.
 */
public final class DocumentFile {
    public final Context context;
    public final Uri uri;

    public DocumentFile(Context context, Uri uri) {
        this.context = context;
        this.uri = uri;
    }

    private androidx.documentfile.provider.DocumentFile tree() {
        return androidx.documentfile.provider.DocumentFile.fromTreeUri(context, uri);
    }

    public androidx.documentfile.provider.DocumentFile[] listFiles() {
        return tree().listFiles();
    }

    /**
     * Follows androidx.documentfile: the result is null when no child has that display name.
     */
    public androidx.documentfile.provider.DocumentFile findFile(String displayName) {
        return tree().findFile(displayName);
    }

    /**
     * Follows androidx.documentfile: the result is null when the provider cannot create the
     * document.
     */
    public androidx.documentfile.provider.DocumentFile createFile(String mimeType, String displayName) {
        return tree().createFile(mimeType, displayName);
    }
}
