/*
 * Gives a content uri a file path, first through a MediaStore query and, when that fails, by
 * copying its bytes.
 */
package util

import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import java.io.File

object UriUtils {
    /**
     * The provider's _data path for the uri; without one, a copy of its content in the cache dir.
     * Null when the content can't be opened.
     */
    fun uriToPath(context: Context, uri: Uri): String? {
        val resolver = context.contentResolver
        // A query that throws or returns no cursor counts as a missing path and falls through to
        // the copy.
        runCatching { resolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null) }.getOrNull()?.use {
            val index = it.getColumnIndex(MediaStore.MediaColumns.DATA)
            if (index != -1 && it.moveToFirst() && !it.getString(index).isNullOrEmpty()) return it.getString(index)
        }
        val input = resolver.openInputStream(uri) ?: return null
        // A repeated last path segment overwrites the earlier copy.
        val file = File(context.cacheDir, uri.lastPathSegment ?: "picked_${System.currentTimeMillis()}")
        input.use { source -> file.outputStream().use { source.copyTo(it) } }
        return file.absolutePath
    }
}
