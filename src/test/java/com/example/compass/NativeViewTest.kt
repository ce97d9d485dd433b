package com.example.compass

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Environment
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.PrintStream

@RunWith(RobolectricTestRunner::class)
class NativeViewTest {
    private lateinit var host: FlutterHost
    private lateinit var camera: NativeView
    private lateinit var root: View
    private val compass get() = root.findViewById<View>(R.id.fake_compass)
    private val margins get() = (compass.layoutParams as ViewGroup.MarginLayoutParams).let { it.leftMargin to it.topMargin }
    private val zoom get() = camera.mCameraController!!.camera.cameraParameters.zoom
    private val videoFolder get() = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "VideoRecorder")

    @Before
    fun createCameraView() {
        resetCompassUtils()
        host = FlutterHost(cameraMaxZoom = 30)
        // Type 5 shows the 96-pixel xianhoutian drawable at every heading.
        camera = host.createView(MainActivity.CAMERA_VIEW_TYPE, 5, "") as NativeView
        root = camera.view
        host.makeSurfaceAvailable(root)
        host.idle(100)
    }

    private fun takePicture(): Bitmap {
        host.call("takePicture")
        val picture = host.activity.gallery(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/").last()
        return host.activity.read(picture).let { BitmapFactory.decodeByteArray(it, 0, it.size) }
    }

    private fun record(millis: Long) {
        host.call("startRecord")
        host.idle(millis)
        host.call("stopRecord")
    }

    private fun near(expected: Int, actual: Int) =
        listOf(Color::red, Color::green, Color::blue).all { Math.abs(it(expected) - it(actual)) < 40 }

    @Test
    fun surfaceStartsThePreviewOnceBuiltAndEveryFrameCarriesTheOverlay() {
        val screenWidth = host.activity.resources.displayMetrics.widthPixels
        assertEquals(((screenWidth - 96 * 0.39f) / 2).toInt() to 300, margins)
        assertNotNull(camera.mCameraController!!.camera)

        val listener = root.findViewById<TextureView>(R.id.textureView).surfaceTextureListener!!
        val recorder = camera.mRecorder
        listener.onSurfaceTextureDestroyed(android.graphics.SurfaceTexture(0))
        assertNull(camera.mCameraController!!.camera)
        host.makeSurfaceAvailable(root)
        assertSame(recorder, camera.mRecorder)
        assertNotNull(camera.mCameraController!!.camera)

        val frame = takePicture()
        assertEquals(2048 to 1536, frame.width to frame.height)
        val (left, top) = margins
        // The compass picture (blue) at fake_compass' place, 96 × 0.39 wide, and the red cross
        // through its middle, at 17.7 px.
        assertTrue(near(Color.rgb(30, 70, 160), frame.getPixel(left + 9, top + 10)))
        assertTrue(near(Color.RED, frame.getPixel(left + 25, top + 17)))
        assertTrue(near(Color.RED, frame.getPixel(left + 17, top + 25)))
        // The first text line, white, 65% down the frame.
        assertTrue((30..400).any { x -> near(Color.WHITE, frame.getPixel(x, (1536 * 0.65f).toInt() - 15)) })
    }

    @Test
    fun oneFingerDragsAndAPinchOnTheCompassScalesIt() {
        val (left, top) = margins
        touch(root, MotionEvent.ACTION_DOWN, left + 10f to top + 10f)
        touch(root, MotionEvent.ACTION_MOVE, left + 30f to top + 50f)
        assertEquals(left + 20 to top + 40, margins)
        host.idle(100)

        // One finger on the drawn compass: the pinch scales the compass, not the camera.
        pinch(root, left + 30f, top + 50f, 200f, 400f, 600f)
        assertEquals(0.39f * 1.5f, compass.scaleX, 0.001f)
        assertEquals(0, zoom)
    }

    @Test
    fun aPinchElsewhereZoomsTheCameraAndShowsTheZoomUpToItsMaximum() {
        // Before its surface comes, a view has no camera controller: the pinch zooms nothing.
        val early = host.createView(MainActivity.CAMERA_VIEW_TYPE, 5, "").view
        pinch(early, 10f, 450f, 200f, 400f, 600f)
        assertEquals("", early.findViewById<TextView>(R.id.scale_textview).text.toString())

        val label = root.findViewById<TextView>(R.id.scale_textview)
        val compassScale = compass.scaleX
        pinch(root, 10f, 450f, 200f, 400f, 600f)
        assertEquals(View.VISIBLE, label.visibility)
        // 0.009 × 1.5 gives step 1 of 30: 1 × 10 / 30.
        assertEquals("0.3X", label.text.toString())
        assertEquals(1, zoom)
        assertEquals(compassScale, compass.scaleX)

        touch(root, MotionEvent.ACTION_MOVE, 10f to 450f, 60010f to 450f)
        assertEquals("10.0X", label.text.toString())
        assertEquals(30, zoom)
        liftSecondFinger(root, 10f, 450f, 60000f)
        assertEquals(View.GONE, label.visibility)
    }

    @Test
    fun takePictureSavesTheFrameToTheGalleryPictures() {
        takePicture()
        val saved = shadowOf(host.activity.contentResolver).insertStatements.single()
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, saved.uri)
        assertEquals(Environment.DIRECTORY_PICTURES, saved.contentValues.getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
        assertEquals("图片保存到相册", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun eachRecordedPartIsCopiedToTheGalleryMovies() {
        record(2000)
        val saved = shadowOf(host.activity.contentResolver).insertStatements.single()
        assertEquals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, saved.uri)
        assertEquals(Environment.DIRECTORY_MOVIES, saved.contentValues.getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
        assertEquals("视频保存到相册", ShadowToast.getTextOfLatestToast())
        val video = host.activity.gallery(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/").single()
        assertEquals(videoFolder.listFiles()!!.single().length(), host.activity.read(video).size.toLong())
    }

    @Test
    fun aFailedPartIsLeftOutOfTheMerge() {
        // A file where the parts' folder should be: the part can't be written.
        videoFolder.parentFile!!.mkdirs()
        videoFolder.writeText("")
        record(2000)
        assertTrue(shadowOf(host.activity.contentResolver).insertStatements.isEmpty())
        videoFolder.delete()

        record(2000)
        host.call("mergeVideo")
        assertNotNull(shadowOf(host.activity).nextStartedActivity)
    }

    @Test
    fun mergeJoinsThePartsOverOneAndAHalfSecondsAndOpensTheViewer() {
        record(2000)
        record(1000)
        host.call("mergeVideo")

        val intent = shadowOf(host.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("content", intent.data!!.scheme)
        assertEquals("com.compass.camera.provider", intent.data!!.authority)
        assertEquals("video/*", intent.type)
        assertTrue(intent.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        val (merged, parts) = videoFolder.listFiles()!!.sortedBy { it.name }.partition { it.name.startsWith("merge_") }
        assertFalse(parts[1].length() == 0L)
        assertEquals(parts[0].length(), merged.single().length())
    }

    @Test
    fun theWatermarkIsDrawnBottomRight() {
        val corner = { frame: Bitmap -> (1648 until 2038).any { x -> (1486 until 1526).any { y -> near(Color.WHITE, frame.getPixel(x, y)) } } }
        assertFalse(corner(takePicture()))
        host.call("setWatermark", mapOf("watermark" to "WATERMARK"))
        assertEquals("WATERMARK", camera.watermarkString)
        assertTrue(corner(takePicture()))
    }

    @Test
    fun setTextInfoHandsTheMapToTheCameraView() {
        val out = ByteArrayOutputStream()
        val console = System.out
        System.setOut(PrintStream(out, true, "UTF-8"))
        try {
            host.call("setTextInfo", mapOf("title" to "客厅"))
        } finally {
            System.setOut(console)
        }
        assertTrue(out.toString("UTF-8").contains("setTextInfo = {title=客厅}"))
    }
}
