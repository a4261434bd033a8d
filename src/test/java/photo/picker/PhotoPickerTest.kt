/*
 * Tests PhotoPicker under Robolectric. PhotoProvider serves the files that setUp writes, finding
 * each by the uri's last path segment. Each test starts a pick, answers the recorded intent
 * through the shadow activity, then checks what the callback stored in picked.
 */
package photo.picker

import android.app.Activity
import android.content.ClipData
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import com.huantansheng.easyphotos.models.album.entity.Photo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Serves the files a test puts in its folder: name, size and content; an unknown file is refused. */
class PhotoProvider : ContentProvider() {
    private fun file(uri: Uri) = File(context!!.filesDir, uri.lastPathSegment!!).takeIf { it.exists() }
            ?: throw IllegalArgumentException("unknown $uri")

    /**
     * Answers with one row holding exactly the requested columns, so the projection must not be
     * null. Columns other than DISPLAY_NAME and SIZE get null.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) =
            MatrixCursor(projection).apply {
                val file = file(uri)
                // For a.png and the projection DISPLAY_NAME, SIZE, the row is a.png, 5.
                addRow(projection!!.map { mapOf(MediaStore.MediaColumns.DISPLAY_NAME to file.name, MediaStore.MediaColumns.SIZE to file.length())[it] })
            }

    /**
     * Every uri reports image/png, which the single-pick test expects as the photo's type.
     */
    override fun getType(uri: Uri) = "image/png"

    /**
     * The mode is ignored: files always open read-only.
     */
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.MODE_READ_ONLY)

    override fun onCreate() = true
    /**
     * Nothing can be written: insert gives null, and delete and update touch zero rows.
     */
    override fun insert(uri: Uri, values: ContentValues?) = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
}

class PickActivity : androidx.fragment.app.d_2()

@RunWith(RobolectricTestRunner::class)
class PhotoPickerTest {
    private lateinit var activity: PickActivity
    /**
     * Each test gets a new instance, so this starts at null and stays null while no callback runs.
     */
    private var picked: ArrayList<Photo>? = null

    @Before
    fun setUp() {
        Robolectric.setupContentProvider(PhotoProvider::class.java, "photos.test")
        activity = Robolectric.buildActivity(PickActivity::class.java).setup().get()
        File(activity.filesDir, "a.png").writeText("aaaaa")
        File(activity.filesDir, "b.png").writeText("bb")
    }

    private fun uri(name: String) = Uri.parse("content://photos.test/$name")

    private fun pickAndAnswer(picker: PhotoPicker, resultCode: Int, data: Intent?): Intent {
        picker.pick(c.d_2.e_2("image/*")) { picked = it }
        // Takes the next intent started for a result. If the picker started none, reading intent
        // fails.
        val started = shadowOf(activity).nextStartedActivityForResult.intent
        shadowOf(activity).receiveResult(started, resultCode, data)
        return started
    }

    @Test
    fun singlePickReadsTheUriIntoAPhoto() {
        val started = pickAndAnswer(PhotoPicker(activity, 1), Activity.RESULT_OK, Intent().setData(uri("a.png")))
        assertEquals(Intent.ACTION_GET_CONTENT, started.action)
        assertEquals("image/*", started.type)
        val photo = picked!!.single()
        assertEquals("a.png", photo.name)
        assertEquals(5L, photo.size)
        assertEquals("image/png", photo.type)
        assertEquals(uri("a.png"), photo.uri)
        // The path must name a local file holding the same bytes as the provider's content.
        assertEquals("aaaaa", File(photo.path).readText())
    }

    @Test
    fun multiplePickReturnsOnePhotoPerReadableUri() {
        // The order is a, missing, b. Only uris with files should give photos, and they should
        // keep their original order.
        val clip = ClipData.newRawUri(null, uri("a.png"))
        clip.addItem(ClipData.Item(uri("missing.png")))
        clip.addItem(ClipData.Item(uri("b.png")))
        pickAndAnswer(PhotoPicker(activity, 9), Activity.RESULT_OK, Intent().apply { clipData = clip })
        assertEquals(listOf("a.png", "b.png"), picked!!.map { it.name })
    }

    @Test
    fun cancelledOrLateResultsCallNothing() {
        // A cancelled result must not call back at all, not even with an empty list.
        pickAndAnswer(PhotoPicker(activity, 1), Activity.RESULT_CANCELED, null)
        assertNull(picked)
        val picker = PhotoPicker(activity, 1)
        picker.pick(c.d_2.e_2("image/*")) { picked = it }
        val started = shadowOf(activity).nextStartedActivityForResult.intent
        // Cancelling between start and answer must make the later OK result, with a good uri, do
        // nothing.
        picker.cancel()
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, Intent().setData(uri("a.png")))
        assertNull(picked)
    }
}
