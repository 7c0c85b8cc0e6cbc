/*
 * Holds what is needed to copy a prepackaged database asset into a target file, and picks an
 * SDK-specific format version as its verification key. Assets are opened through the AssetManager
 * file-descriptor path, and a failure reported as compressed is passed to the callback. Events are
 * wrapped in an LbsCreateUiState and handed to the executor rather than delivered inline.
 */
package app.assetdb;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.os.Build;

import uistate.LbsCreateUiState;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.concurrent.Executor;

public final class PrepackagedDbLoader {
    public byte[] pendingHash;
    public final String name;
    public final File databaseFile;
    public final Executor executor;
    public final CopyCallback callback;
    public boolean copied = false;
    /**
     * Null only when the SDK level is below 24, since every level from 24 up lands in a branch
     * below.
     */
    public final byte[] verificationKey;
    public AssetPart[] parts;

    public PrepackagedDbLoader(final AssetManager assetManager, final Executor executor, 
                          final CopyCallback callback, final String name, final File databaseFile) {
        this.executor = executor;
        this.callback = callback;
        this.name = name;
        this.databaseFile = databaseFile;
        int sdk = Build.VERSION.SDK_INT;
        byte[] version;
        // The format version depends on the SDK level; unsupported levels get none
        if (sdk >= 31) {
            version = FormatVersion.API_31;
        } else {
            // Levels share versions in ranges: SDK 29 falls through cases 28 to 30 and gets
            // API_28, while SDK 25 falls into case 24 and gets API_24.
            switch (sdk) {
                case 24:
                case 25:
                    version = FormatVersion.API_24;
                    break;
                case 26:
                    version = FormatVersion.API_26;
                    break;
                case 27:
                    version = FormatVersion.API_27;
                    break;
                case 28:
                case 29:
                case 30:
                    version = FormatVersion.API_28;
                    break;
                default:
                    version = null;
                    break;
            }
        }
        this.verificationKey = version;
    }

    /**
     * openFd only works for assets stored uncompressed in the package. Any FileNotFoundException
     * returns null, so callers must check for null; only one whose message mentions compressed
     * also fires onCompressedAsset. Other IOExceptions propagate.
     */
    public final FileInputStream openAssetStream(AssetManager assetManager, String name) throws IOException {
        try {
            AssetFileDescriptor afd = assetManager.openFd(name);
            return afd.createInputStream();
        } catch (FileNotFoundException e) {
            String msg = e.getMessage();
            if (msg != null && msg.contains("compressed")) {
                callback.onCompressedAsset();
            }
            return null;
        }
    }

    /**
     * Builds an LbsCreateUiState from this loader, the code, the data and the constant 2, and runs
     * it through the executor.
     */
    public final void notifyCallback(int code, Serializable data) {
        LbsCreateUiState event = new LbsCreateUiState(this, code, data, 2);
        executor.execute(event);
    }
}
