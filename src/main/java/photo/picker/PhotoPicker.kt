/*
 * Lets the user pick media through a result launcher, turns each returned Uri into an EasyPhotos
 * Photo by querying the ContentResolver, and passes the non-empty list to a caller-supplied
 * callback. A constructor registers the launcher against an activity or a fragment under a key
 * built for this instance. pick stores the callback and launches. The notify methods read that
 * stored callback and hand the URIs to deliver, which calls PhotoInfoReader.readPhoto on each one.
 * cancel unregisters the key and clears the callback, so results that arrive afterwards are
 * dropped; the expected order is construct, then pick, then optionally cancel.
 */
package photo.picker

import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import androidx.fragment.app.Fragment
import c.d_2
import com.huantansheng.easyphotos.models.album.entity.Photo
import util.UriUtils

class PhotoPicker {
    private val context: Context
    private val maxCount: Int
    private val requestKey: String
    private val launcher: PickerLauncher
    /**
     * Null until pick runs and again after cancel; each notify method returns early while it is
     * null, so results are only delivered between pick and cancel.
     */
    private var callback: ((ArrayList<Photo>) -> Unit)? = null

    constructor(activity: androidx.fragment.app.d_2, maxCount: Int) {
        this.context = activity
        this.maxCount = maxCount
        // The key joins the current time in milliseconds with this object's hashCode, so two
        // pickers made in the same millisecond get different keys as long as their hash codes
        // differ.
        this.requestKey = "photo_picker_" + System.currentTimeMillis() + "_" + hashCode()
        // A maxCount above 1 selects the contract whose result is a list of URIs. Any other value,
        // including 0 or a negative number, selects the contract whose result is a single nullable
        // Uri.
        launcher = if (maxCount > 1) {
            PickerLauncher.registerForActivity(
                activity, requestKey,
                c.c_2(maxCount)
            ) { uris -> notifyActivityUris(uris) }
        } else {
            PickerLauncher.registerForActivity(
                activity, requestKey,
                d_2()
            ) { uri -> notifyActivityUri(uri) }
        }
    }

    constructor(fragment: Fragment, maxCount: Int) {
        // requireContext throws if the fragment is not attached, so this constructor must run
        // while the fragment has a context.
        this.context = fragment.requireContext()
        this.maxCount = maxCount
        this.requestKey = "photo_picker_" + System.currentTimeMillis() + "_" + hashCode()
        launcher = if (maxCount > 1) {
            PickerLauncher.registerForFragment(
                fragment, requestKey,
                c.c_2(maxCount)
            ) { uris -> notifyFragmentUris(uris) }
        } else {
            PickerLauncher.registerForFragment(
                fragment, requestKey,
                d_2()
            ) { uri -> notifyFragmentUri(uri) }
        }
    }

    /**
     * Each call replaces the stored callback, so only the callback from the most recent pick
     * receives the next result.
     */
    fun pick(mediaType: d_2.e_2, callback: (ArrayList<Photo>) -> Unit) {
        this.callback = callback
        // The launch input is built with the given media type and sent under the same key the
        // constructor registered.
        val inputData = androidx.activity.result.d_2.a_2()
            .b(mediaType)
            .a()
        launcher.launch(requestKey, inputData)
    }

    fun cancel() {
        // Clearing the callback as well means a result that is already on its way reaches notify*
        // and is silently ignored.
        launcher.unregister(requestKey)
        this.callback = null
    }

    private fun notifyActivityUris(uris: List<Uri>) {
        val callback = this.callback ?: return
        deliver(uris, callback)
    }

    private fun notifyActivityUri(uri: Uri?) {
        val callback = this.callback ?: return
        // A null Uri ends the flow without calling the callback.
        if (uri != null) {
            deliver(arrayListOf(uri), callback)
        }
    }

    private fun notifyFragmentUris(uris: List<Uri>) {
        val callback = this.callback ?: return
        deliver(uris, callback)
    }

    private fun notifyFragmentUri(uri: Uri?) {
        val callback = this.callback ?: return
        if (uri != null) {
            deliver(arrayListOf(uri), callback)
        }
    }

    /**
     * The callback runs at most once per result and never with an empty list. For example, with
     * three URIs where readPhoto returns null for one, the callback receives two photos; with an
     * empty input, or when every read fails, it is not called.
     */
    private fun deliver(uris: List<Uri>, callback: (ArrayList<Photo>) -> Unit) {
        if (uris.isEmpty()) {
            return
        }
        val photos = ArrayList<Photo>()
        uris.forEach { uri ->
            val photo = PhotoInfoReader.readPhoto(context, uri)
            if (photo != null) {
                photos.add(photo)
            }
        }
        if (photos.isNotEmpty()) {
            callback(photos)
        }
    }

    // 辅助类：读取 Uri 对应的媒体信息，构造 EasyPhotos 需要的 Photo
    private companion object PhotoInfoReader {
        /**
         * Runs up to three ContentResolver queries: display name and size, then the DATA column
         * for content URIs, then dimensions, duration, date and orientation. Any exception not
         * caught by the inner try blocks makes it return null.
         */
        fun readPhoto(context: Context, uri: Uri): Photo? {
            try {
                var displayName: String? = null
                var size: Long = 0
                
                // This query sits only under the outer try, so a thrown exception here discards
                // the whole photo. A null cursor leaves the name null and the size 0.
                val cursor: Cursor? = context.contentResolver.query(
                    uri,
                    arrayOf(
                        MediaStore.MediaColumns.DISPLAY_NAME,
                        MediaStore.MediaColumns.SIZE
                    ),
                    null,
                    null,
                    null
                )
                
                cursor?.use {
                    // Only the first row is read; an empty cursor keeps the defaults.
                    if (it.moveToFirst()) {
                        val nameIndex = it.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME)
                        val sizeIndex = it.getColumnIndex(MediaStore.MediaColumns.SIZE)
                        
                        // getColumnIndex returns -1 when the provider does not supply the column,
                        // so that value is skipped.
                        if (nameIndex != -1) {
                            displayName = it.getString(nameIndex)
                        }
                        if (sizeIndex != -1) {
                            size = it.getLong(sizeIndex)
                        }
                    }
                }
                
                // 获取 MIME 类型
                val mimeType = context.contentResolver.getType(uri)
                
                // 默认使用 uri.toString() 作为路径
                var path: String? = uri.toString()
                
                // 如果是 file:// URI，使用其路径
                if (uri.scheme == ContentResolver.SCHEME_FILE) {
                    // For file URIs the filesystem path replaces the URI string.
                    path = uri.path
                } else if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
                    // 对于 content:// URI，尝试通过 _data 列获取实际路径
                    try {
                        // Its own try block means a provider that rejects the DATA column still
                        // yields a Photo whose path is the URI string.
                        val dataCursor = context.contentResolver.query(
                            uri,
                            arrayOf(MediaStore.MediaColumns.DATA),
                            null,
                            null,
                            null
                        )
                        dataCursor?.use {
                            if (it.moveToFirst()) {
                                val dataIndex = it.getColumnIndex(MediaStore.MediaColumns.DATA)
                                if (dataIndex != -1) {
                                    val actualPath = it.getString(dataIndex)
                                    // A null or empty DATA value keeps the URI string as the path.
                                    if (!actualPath.isNullOrEmpty()) {
                                        path = actualPath
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // 获取路径失败不影响，继续使用 content:// URI
                    }
                }
                
                var width = 0
                var height = 0
                var duration: Long = 0
                var date: Long = 0
                var orientation = 0
                
                try {
                    val metaCursor: Cursor? = context.contentResolver.query(
                        uri,
                        arrayOf(
                            MediaStore.MediaColumns.WIDTH,
                            MediaStore.MediaColumns.HEIGHT,
                            MediaStore.MediaColumns.DURATION,
                            MediaStore.MediaColumns.DATE_ADDED,
                            MediaStore.MediaColumns.DATE_MODIFIED,
                            MediaStore.MediaColumns.ORIENTATION
                        ),
                        null,
                        null,
                        null
                    )
                    
                    metaCursor?.use {
                        if (it.moveToFirst()) {
                            val widthIndex = it.getColumnIndex(MediaStore.MediaColumns.WIDTH)
                            val heightIndex = it.getColumnIndex(MediaStore.MediaColumns.HEIGHT)
                            val durationIndex = it.getColumnIndex(MediaStore.MediaColumns.DURATION)
                            val dateIndex = it.getColumnIndex(MediaStore.MediaColumns.DATE_ADDED)
                            val orientationIndex = it.getColumnIndex(MediaStore.MediaColumns.ORIENTATION)
                            
                            // Each missing column falls back to 0. The date comes from DATE_ADDED
                            // only.
                            width = if (widthIndex != -1) it.getInt(widthIndex) else 0
                            height = if (heightIndex != -1) it.getInt(heightIndex) else 0
                            duration = if (durationIndex != -1) it.getLong(durationIndex) else 0
                            date = if (dateIndex != -1) it.getLong(dateIndex) else 0
                            orientation = if (orientationIndex != -1) it.getInt(orientationIndex) else 0
                        }
                    }
                } catch (e: Exception) {
                    // On failure the dimensions, duration, date and orientation all stay 0, and
                    // building the Photo continues.
                    e.printStackTrace()
                }
                
                // The path still begins with "content:/" only when the DATA lookup did not replace
                // it. In that case a second conversion is tried through UriUtils.uriToPath.
                if (!path.isNullOrEmpty() && path.startsWith("content:/")) {
                    // 尝试将 content:// URI 转换为实际路径
                    try {
                        val realPath = UriUtils.uriToPath(
                            com.blankj.utilcode.util.a_2.g(),
                            Uri.parse(path)
                        )
                        // A null or empty conversion result keeps the content URI string as the
                        // path.
                        if (!TextUtils.isEmpty(realPath)) {
                            path = realPath
                            Log.d("EasyPhotos", "Content URI 已转换: $realPath")
                        }
                    } catch (e: Exception) {
                        // 转换失败，保持原来的 content:// URI
                        Log.e("EasyPhotos", "Content URI 转换失败: ${e.message}")
                        e.printStackTrace()
                    }
                }
                
                // The path passed here is a file path, a DATA value, a converted path or the raw
                // URI string, depending on which of the steps above succeeded.
                return Photo(
                    displayName,
                    uri,
                    path,  // 使用处理过的 path
                    date,
                    width,
                    height,
                    orientation,
                    size,
                    duration,
                    mimeType
                )
            } catch (e: Exception) {
                // A null return makes deliver skip this Uri rather than abort the whole batch.
                e.printStackTrace()
                return null
            }
        }
    }
}
