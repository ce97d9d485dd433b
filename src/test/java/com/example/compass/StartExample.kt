package com.example.compass

import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * The README's start: not a test (surefire's default run leaves it out), but the program run as
 * Flutter would run it, with Robolectric as the Android host. Its input comes from -D properties:
 * type (compass code), dir (picture folder, ending in its separator), headings (comma-separated
 * degrees), longitude, latitude and place, held (a heading sent while the reading is held),
 * watermark, record (milliseconds of video) and picture (where the taken picture is written as PNG).
 */
@RunWith(RobolectricTestRunner::class)
class StartExample {

    @Test
    fun run() {
        val type = System.getProperty("type", "4").toInt()
        val dir = System.getProperty("dir", "")
        val headings = System.getProperty("headings", "0").split(",").map { it.trim().toFloat() }
        val location = mapOf(
            "longitude" to System.getProperty("longitude", "0").toDouble(),
            "latitude" to System.getProperty("latitude", "0").toDouble(),
            "place" to System.getProperty("place", ""),
        )
        val held = System.getProperty("held", "90").toFloat()
        val watermark = System.getProperty("watermark", "")
        val recordMillis = System.getProperty("record", "2000").toLong()
        val pictureFile = File(System.getProperty("picture", "compass-picture.png")).absoluteFile

        val host = FlutterHost()
        println("started ${host.activity.javaClass.simpleName}; view types ${MainActivity.HOME_VIEW_TYPE}, ${MainActivity.CAMERA_VIEW_TYPE}")
        val home = host.createView(MainActivity.HOME_VIEW_TYPE, type, dir).view
        println("home view: compass type $type (${CompassUtils.int2CompassType(type)}), pictures from '$dir'")
        println("setLocation $location -> ${host.call("setLocation", location)}")
        for (heading in headings) {
            host.heading(heading)
            printHome("heading $heading", home)
        }
        println("setHandStopListen true -> ${host.call("setHandStopListen", mapOf("isHandStopListen" to true))}")
        host.heading(held)
        printHome("heading $held while held", home)
        println("setHandStopListen false -> ${host.call("setHandStopListen", mapOf("isHandStopListen" to false))}")

        val camera = host.createView(MainActivity.CAMERA_VIEW_TYPE, type, dir).view
        host.makeSurfaceAvailable(camera)
        host.heading(headings.first())
        host.idle(100)
        println("camera view: surface available, heading ${headings.first()}")
        println("setWatermark '$watermark' -> ${host.call("setWatermark", mapOf("watermark" to watermark))}")
        println("takePicture -> ${host.call("takePicture")}; toast ${ShadowToast.getTextOfLatestToast()}")
        host.call("startRecord")
        host.idle(recordMillis)
        println("startRecord, ${recordMillis} ms, stopRecord -> ${host.call("stopRecord")}; toast ${ShadowToast.getTextOfLatestToast()}")
        println("mergeVideo -> ${host.call("mergeVideo")}")
        val viewer = shadowOf(host.activity).nextStartedActivity
        println("viewer: " + (viewer?.let { "${it.action} ${it.data} ${it.type}" } ?: "none (nothing merged)"))

        val activity = host.activity
        val pictures = activity.gallery(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/")
        val videos = activity.gallery(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/")
        for (item in pictures + videos) println("gallery $item: ${activity.read(item).size} bytes")
        val parts = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "VideoRecorder")
        for (file in parts.listFiles()!!.sortedBy { it.name }) println("file $file: ${file.length()} bytes")
        pictureFile.writeBytes(activity.read(pictures.last()))
        println("picture written to $pictureFile")
    }

    private fun printHome(label: String, home: View) {
        val compass = home.findViewById<ImageView>(R.id.fake_compass)
        val picture = compass.drawable?.let { "${it.intrinsicWidth}x${it.intrinsicHeight} picture" } ?: "no picture"
        println("$label: compass turned ${compass.rotation}°, $picture")
        for (id in intArrayOf(R.id.text1, R.id.text2, R.id.data_textview, R.id.latitude_textview, R.id.place_textview)) {
            println("  " + home.findViewById<TextView>(id).text)
        }
    }
}
