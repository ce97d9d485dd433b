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
 * type (compass code), dir (picture folder, ending in its separator), headings (comma-separated
 * degrees), longitude, latitude and place, and held (a heading sent while the reading is held).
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
