package com.example.compass

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.view.ViewGroup
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.platform.PlatformView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor

/**
 * Plays the Flutter engine's and the Dart side's part, for the tests and the start example: it
 * gives the device an orientation sensor, starts MainActivity, creates views through the
 * registered factories, sends headings and calls the channel's methods.
 */
class FlutterHost {
    private val sensorManager = RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE) as SensorManager
    private val sensor: Sensor = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION).also { shadowOf(sensorManager).addSensor(it) }
    val activity: MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private var nextViewId = 0

    fun createView(viewType: String, compassType: Int, directory: String): PlatformView {
        val factory = activity.flutterEngine.platformViewsController.registry.getFactory(viewType)
        val view = factory.create(activity, nextViewId++, mapOf("compassType" to compassType, "directory" to directory))
        activity.addContentView(view.view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        return view
    }

    fun heading(azimuth: Float) {
        shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, floatArrayOf(azimuth, 0f, 0f)).build())
    }

    /** Calls a channel method as the Dart side does; returns its answer, NOT_IMPLEMENTED or "error …". */
    fun call(method: String, arguments: Any? = null): Any? {
        var answer: Any? = null
        activity.flutterEngine.dartExecutor.binaryMessenger.send(MainActivity.CHANNEL, MethodCall(method, arguments), object : MethodChannel.Result {
            override fun success(result: Any?) {
                answer = result
            }

            override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {
                answer = "error $errorCode: $errorMessage"
            }

            override fun notImplemented() {
                answer = NOT_IMPLEMENTED
            }
        })
        return answer
    }

    companion object {
        const val NOT_IMPLEMENTED = "notImplemented"
    }
}
