/*
 * Builds a DownloadManager request for a URI, titled after its last path segment, with optional
 * auth headers.
 */
package util

import android.app.DownloadManager
import android.content.Context
import android.net.Uri

/**
 * A download-manager request for a file of the panel: shown in the notification while running and
 * when done, and sent with the signed-in credentials (Api-Key header or bearer token) when given.
 */
fun createRequest(uri: Uri, context: Context, apiKey: String?, token: String?): DownloadManager.Request {
    val request = DownloadManager.Request(uri)
        .setTitle(uri.lastPathSegment ?: context.packageName)
        .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
    // Null or blank values are skipped, and both headers are sent when both are given.
    if (!apiKey.isNullOrBlank()) request.addRequestHeader("Api-Key", apiKey)
    if (!token.isNullOrBlank()) request.addRequestHeader("Authorization", "Bearer $token")
    return request
}
