/*
 * Receives a compressed-asset signal and generic coded events with attached data.
 */
package app.assetdb;

public interface CopyCallback {
    void onCompressedAsset();

    void onEvent(int code, Object data);
}
