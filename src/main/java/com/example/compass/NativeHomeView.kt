/*
 * Shows a compass as a Flutter platform view. The constructor inflates the layout, registers this
 * instance globally, reads the compass type and directory from the creation params, and subscribes
 * to a global sensor listener. That listener rotates the image, swaps its bitmap and refreshes the
 * text readouts. One-finger touches drag the frame by its margins. Two-finger touches go to
 * ScaleListener, which scales the frame and flags the drag origin for reset. dispose undoes the
 * global registration.
 */
package com.example.compass

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.example.compass.CompassUtils.AngleCompass
import com.example.compass.CompassUtils.AngleCompass2
import com.example.compass.CompassUtils.AngleCompass3
import com.example.compass.CompassUtils.CompassType
import com.example.compass.CompassUtils.changeCompass
import com.example.compass.CompassUtils.getCompassBitmap
import com.example.compass.CompassUtils.int2CompassType
import io.flutter.plugin.platform.PlatformView
import java.text.SimpleDateFormat
import java.util.Date

class NativeHomeView(context: Context, id: Int, creationParams: Map<String?, Any?>?, activity: MainActivity) : PlatformView{



    private val rootView:View
    private lateinit var mContext: Context

    /**
     * While true, every sensor value is dropped, so the image and readouts keep their last state.
     */
    var isHandStopListen = false

    /**
     * Distance from the finger's raw position to the frame's margins, taken on down so that a move
     * keeps the grab point under the finger.
     */
    private var dX : Float = 0f
    private var dY :Float = 0f
    /**
     * Starts at 1.3 and is applied at construction; each pinch step multiplies it, with no bound.
     */
    private var scaleFactor : Float = 1.3f
    private lateinit var scaleGestureDetector:ScaleGestureDetector
    private lateinit var mCompassFrameLayout: FrameLayout
    private lateinit var mFakeCompassView: ImageView
    /**
     * Set when a pinch ends, so the next one-finger move only re-takes dX and dY.
     */
    private var mIsScaleEndNeedResetOrigin = false
    private var azimuth = 0f
    lateinit var compassType: CompassType

    override fun getView(): View {
        return rootView
    }

    init {
        setGlobalNativeHomeView(this)





        mContext = context
        rootView = LayoutInflater.from(context).inflate(R.layout.home_layout, null)
        mFakeCompassView = rootView.findViewById(R.id.fake_compass)
        scaleGestureDetector = ScaleGestureDetector(context, ScaleListener())
        mCompassFrameLayout = rootView.findViewById(R.id.compass_framelayout)

        mCompassFrameLayout.scaleX = scaleFactor
        mCompassFrameLayout.scaleY = scaleFactor
        // A null map, or a missing or wrongly typed key, makes these casts throw, so the view
        // cannot be built.
        val compassTypeInt = creationParams?.get("compassType") as Int
        val dirPath = creationParams?.get("directory") as String
        compassType = int2CompassType(compassTypeInt)
        changeCompass(null, compassType, mContext, dirPath)

        val text1 = rootView.findViewById<TextView>(R.id.text1)
        val text2 = rootView.findViewById<TextView>(R.id.text2)
        val dataTextView = rootView.findViewById<TextView>(R.id.data_textview)
        val latitudeTextView = rootView.findViewById<TextView>(R.id.latitude_textview)
        val placeTextView = rootView.findViewById<TextView>(R.id.place_textview)


        val simpleDateFormat = SimpleDateFormat("时间：yyyy.MM.dd HH:mm")
        // Seeded with the angle-0 bitmap. Bitmaps are compared by reference, so the image is only
        // reset when the lookup returns another object.
        var oldBitmap: Bitmap? = getCompassBitmap(0f, compassType)
        setGlobalListenerSensor { value->
            if(!isHandStopListen) {
                var azimuth = value
                // Rotation and the first direction label use the raw value, negated so the image
                // turns against the heading.
                mFakeCompassView.rotation = -azimuth
                val s = AngleCompass(azimuth)

                // Turn the angle by half a circle for the bitmap and the readouts
                if (azimuth < 180) {
                    // For example, 30 becomes 210 and 200 becomes 20; everything below works on
                    // the turned value.
                    azimuth += 180
                } else if (azimuth >= 180) {
                    azimuth -= 180
                }

                val bitmap = getCompassBitmap(azimuth, compassType)
                if (bitmap != null && bitmap != oldBitmap) {
                    oldBitmap = bitmap
                    mFakeCompassView.setImageBitmap(bitmap)
                }

                val angleString = String.format("%.1f°", azimuth)
                val s2 = AngleCompass2(azimuth)
                val s3 = AngleCompass3(azimuth)

                val text = "$s $angleString"
                val text2string = "$s2 $s3"


                text1.text = text
                text2.text = text2string

                dataTextView.text = simpleDateFormat.format(Date())

                // Longitude and latitude come from global getters and are shown with four
                // decimals.
                val longi =
                    String.format("%.4f°E", getGlobalLongitude())
                val lati =
                    String.format("%.4f°N", getGlobalLatitude())
                latitudeTextView.text = "经度：$longi  纬度：$lati"
                placeTextView.text = "地点：${getGlobalPlace()}"
            }
        }

        rootView.setOnTouchListener { v, event ->
            var touch_x = event.rawX
            var touch_y = event.rawY
            println("x = $touch_x")
            // One pointer drags and two pointers pinch; any other count falls through and reports
            // the event as handled.
            if(event.pointerCount == 1){
                when(event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        val layoutParams = mCompassFrameLayout.layoutParams as ViewGroup.MarginLayoutParams
                        dX = touch_x - layoutParams.leftMargin
                        dY = touch_y - layoutParams.topMargin
                    }

                    MotionEvent.ACTION_MOVE -> {
                        val layoutParams = mCompassFrameLayout.layoutParams as ViewGroup.MarginLayoutParams
                        // After a pinch, take the drag origin anew instead of jumping
                        if (mIsScaleEndNeedResetOrigin) {
                            mIsScaleEndNeedResetOrigin=false
                            dX=touch_x - layoutParams.leftMargin
                            dY = touch_y - layoutParams.topMargin
                        } else {
                            // Example: down at raw x 300 with leftMargin 100 gives dX 200; moving
                            // to 350 then sets leftMargin 150.
                            layoutParams.leftMargin = (touch_x - dX).toInt()
                            layoutParams.topMargin = (touch_y - dY).toInt()
                            mCompassFrameLayout.layoutParams = layoutParams
                        }
                    }

                    else -> return@setOnTouchListener false
                }
            } else if(event.pointerCount == 2){
                return@setOnTouchListener scaleGestureDetector.onTouchEvent(event)
            }
            return@setOnTouchListener true
        }

    }

    override fun dispose() {
        clearGlobalNativeHomeView(this)
    }

    inner class ScaleListener: ScaleGestureDetector.SimpleOnScaleGestureListener(){
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // Scale is multiplicative: 1.3 times a step of 1.1 gives 1.43.
            scaleFactor *= detector.scaleFactor
            mCompassFrameLayout.scaleX = scaleFactor
            mCompassFrameLayout.scaleY = scaleFactor
            println("onscale = $scaleFactor")
            return true
        }

        override fun onScaleEnd(detector: ScaleGestureDetector) {
            super.onScaleEnd(detector)
            println("haha onScaleEnd")
            mIsScaleEndNeedResetOrigin = true
        }
    }



}
