package com.example.compass

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The README's start: not a test (surefire's default run leaves it out), but the program run as
 * Flutter would run it, with Robolectric as the Android host. Its input comes from -D properties:
 * type (compass code), dir (picture folder, ending in its separator) and headings (comma-separated
 * degrees).
 */
@RunWith(RobolectricTestRunner::class)
class StartExample {

    @Test
    fun run() {
        val type = System.getProperty("type", "4").toInt()
        val dir = System.getProperty("dir", "")
        val headings = System.getProperty("headings", "0").split(",").map { it.trim().toFloat() }

        val host = FlutterHost()
        println("started ${host.activity.javaClass.simpleName}; view types ${MainActivity.HOME_VIEW_TYPE}, ${MainActivity.CAMERA_VIEW_TYPE}")
        val home = host.createView(MainActivity.HOME_VIEW_TYPE, type, dir).view
        println("home view: compass type $type (${CompassUtils.int2CompassType(type)}), pictures from '$dir'")
        for (heading in headings) {
            host.heading(heading)
            printHome(heading, home)
        }
    }

    private fun printHome(heading: Float, home: View) {
        val compass = home.findViewById<ImageView>(R.id.fake_compass)
        val picture = compass.drawable?.let { "${it.intrinsicWidth}x${it.intrinsicHeight} picture" } ?: "no picture"
        println("heading $heading: compass turned ${compass.rotation}°, $picture")
        for (id in intArrayOf(R.id.text1, R.id.text2, R.id.data_textview, R.id.latitude_textview, R.id.place_textview)) {
            println("  " + home.findViewById<TextView>(id).text)
        }
    }
}
