package com.example.compass

import android.content.Context
import android.graphics.SurfaceTexture
import android.hardware.Camera
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Environment
import android.os.Looper
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import androidx.core.content.FileProvider
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.platform.PlatformView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowSensor
import java.time.Duration

/**
 * Plays the Flutter engine's and the Dart side's part, for the tests and the start example: it
 * gives the device an orientation sensor, starts MainActivity, creates views through the
 * registered factories, sends headings and calls the channel's methods.
 */
class FlutterHost(cameraMaxZoom: Int = 30) {
    init {
        // The device has one back camera, whose zoom goes up to cameraMaxZoom.
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().also { it.facing = Camera.CameraInfo.CAMERA_FACING_BACK })
        Camera.open(0).apply { parameters.set("max-zoom", cameraMaxZoom) }.release()
        // As on a device, the public folders (DCIM, …) lie in the external storage.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath())
        // FileProvider keeps the roots it found in a static; each Robolectric run has new folders.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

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

    /** The engine's part when the camera view's TextureView gets its surface. */
    fun makeSurfaceAvailable(cameraView: View, width: Int = 1080, height: Int = 1920) {
        val textureView = cameraView.findViewById<TextureView>(R.id.textureView)
        val surface = SurfaceTexture(0)
        textureView.setSurfaceTexture(surface)
        textureView.surfaceTextureListener!!.onSurfaceTextureAvailable(surface, width, height)
    }

    /** Lets time pass on the main thread, where the recorder draws its frames. */
    fun idle(millis: Long) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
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
