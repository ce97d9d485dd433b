package com.example.compass

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.example.compass.CompassUtils.CompassType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NativeHomeViewTest {
    @get:Rule
    val folder = TemporaryFolder()
    private lateinit var dir: String
    private lateinit var host: FlutterHost
    private lateinit var home: View

    @Before
    fun createHomeView() {
        resetCompassUtils()
        dir = writeNumberedPictures(folder.root)
        host = FlutterHost()
        home = host.createView(MainActivity.HOME_VIEW_TYPE, 4, dir).view
    }

    private fun text(id: Int) = home.findViewById<TextView>(id).text.toString()

    private val compass get() = home.findViewById<ImageView>(R.id.fake_compass)

    @Test
    fun headingTurnsTheCompassSwapsThePictureAndShowsTheReadouts() {
        host.heading(10f)
        assertEquals(-10f, compass.rotation)
        // 10° is turned to 190°, which is xuankong's index 29: 30.png.
        assertEquals(30, compass.bitmap()!!.width)
        assertEquals("坐丁向癸兼午子 190.0°", text(R.id.text1))
        assertEquals("柳宿12度 泽风大过卦二爻 震卦", text(R.id.text2))
        assertTrue(text(R.id.data_textview).matches(Regex("时间：\\d{4}\\.\\d\\d\\.\\d\\d \\d\\d:\\d\\d")))
    }

    @Test
    fun heldReadingsAreIgnoredUntilReleased() {
        host.heading(10f)
        host.call("setHandStopListen", mapOf("isHandStopListen" to true))
        host.heading(100f)
        assertEquals(-10f, compass.rotation)
        assertEquals("坐丁向癸兼午子 190.0°", text(R.id.text1))

        host.call("setHandStopListen", mapOf("isHandStopListen" to false))
        host.heading(100f)
        assertEquals(-100f, compass.rotation)
        assertEquals("坐辛向乙兼酉卯 280.0°", text(R.id.text1))
    }

    @Test
    fun oneFingerDragsAndTwoFingersScaleWithAFreshOriginAfterThePinch() {
        val frame = home.findViewById<View>(R.id.compass_framelayout)
        val margins = { (frame.layoutParams as ViewGroup.MarginLayoutParams).let { it.leftMargin to it.topMargin } }
        touch(home, MotionEvent.ACTION_DOWN, 150f to 150f)
        touch(home, MotionEvent.ACTION_MOVE, 170f to 190f)
        assertEquals(20 to 40, margins())

        // The detector begins at 400, so the pinch to 600 scales 1.3 by 1.5.
        pinch(home, 100f, 300f, 200f, 400f, 600f)
        liftSecondFinger(home, 100f, 300f, 600f)
        assertEquals(1.95f, frame.scaleX, 0.01f)
        assertEquals(frame.scaleX, frame.scaleY)

        // The first move after the pinch only takes the new grip; the next one drags from it.
        touch(home, MotionEvent.ACTION_MOVE, 500f to 500f)
        assertEquals(20 to 40, margins())
        touch(home, MotionEvent.ACTION_MOVE, 510f to 530f)
        assertEquals(30 to 70, margins())
    }

    @Test
    fun placeFromTheChannelIsShown() {
        host.call("setLocation", mapOf("longitude" to 116.4, "latitude" to 39.9, "place" to "北京"))
        host.heading(10f)
        assertEquals("经度：116.4000°E  纬度：39.9000°N", text(R.id.latitude_textview))
        assertEquals("地点：北京", text(R.id.place_textview))
    }

    @Test
    fun switchingTheTypeShowsTheNewTypesPicture() {
        host.heading(10f)
        host.call("changeCompass", mapOf("old" to 4, "new" to 5, "directory" to dir))
        host.heading(10f)
        assertSame(CompassUtils.getCompassBitmap(0f, CompassType.xianhoutian), compass.bitmap())
        assertNull(CompassUtils.getCompassBitmap(190f, CompassType.xuankong))
    }
}
