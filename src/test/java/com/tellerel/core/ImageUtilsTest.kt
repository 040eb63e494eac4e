/*
 * Checks three groups of ImageUtils helpers under Robolectric, using files written into a fresh
 * temporary folder. The groups are sampled decoding of a PNG made with ImageIO, whole-file
 * copying, and the cache folder together with listener notices and toasts. The last test expects a
 * failure notice to arrive at once. It expects a success notice and a toast sent from a worker
 * thread to appear only after the main looper is idled.
 */
package com.tellerel.core

import android.graphics.Bitmap
import app.async.AsyncLauncher
import app.image.ImageLoadError
import app.image.ImageLoadListener
import app.image.ImageUtils
import com.gushenge.core.CoreApp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import kotlin.concurrent.thread
import android.os.Looper
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class ImageUtilsTest {
    private val dir = createTempDir()

    @Test
    fun decodeSampledHalvesWhileBothSidesStayAtTwiceTheRequest() {
        val file = File(dir, "big.png")
        ImageIO.write(BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB), "png", file)
        // A 400x300 image with a 50x50 request is expected back at a quarter of its size, 100x75.
        // Halving stops there because one more halving, to 50x37, would leave the height under the
        // 50 requested.
        val small = ImageUtils.decodeSampled(intArrayOf(50, 50), file.path)
        assertEquals(100, small.width)
        assertEquals(75, small.height)
        // A 0x0 request is expected to skip sampling and return the full 400 width.
        val full = ImageUtils.decodeSampled(intArrayOf(0, 0), file.path)
        assertEquals(400, full.width)
    }

    @Test
    fun copyFileCopiesEveryByteAndFailsForAMissingSource() {
        val src = File(dir, "src").apply { writeBytes(ByteArray(3000) { it.toByte() }) }
        // The destination already holds other text, so the equality check also shows that the old
        // content is replaced.
        val dest = File(dir, "dest").apply { writeText("old") }
        assertTrue(ImageUtils.copyFile(src, dest))
        assertTrue(src.readBytes().contentEquals(dest.readBytes()))
        assertFalse(ImageUtils.copyFile(File(dir, "missing"), File(dir, "other")))
    }

    @Test
    fun cachePathIsCreatedAndNoticesAndToastsArriveOnTheMainThread() {
        // The cache folder is checked only after the app's AsyncLauncher has run to completion.
        runBlocking { AsyncLauncher.launch(CoreApp.instance()).join() }
        assertTrue(File(ImageUtils.getCachePath()).isDirectory)

        var loaded: Bitmap? = null
        var failed: ImageLoadError? = null
        val listener = object : ImageLoadListener {
            override fun onLoadSuccess(b: Bitmap) { loaded = b }
            override fun onFailed(error: ImageLoadError) { failed = error }
        }
        val bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888)
        ImageUtils.notifySuccess(listener, bitmap)
        val error = ImageLoadError("broken")
        ImageUtils.notifyFailed(listener, error)
        // The failure notice is expected to be delivered at once on the calling thread, while the
        // success notice is still pending.
        assertEquals(error, failed)
        // The worker thread is joined first, so the toast has been requested before the checks
        // that it is not yet visible.
        thread { ImageUtils.showToast(CoreApp.instance(), "from a worker") }.join()
        assertEquals(null, loaded)
        assertEquals(null, ShadowToast.getTextOfLatestToast())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(bitmap, loaded)
        assertEquals("from a worker", ShadowToast.getTextOfLatestToast())
    }
}
