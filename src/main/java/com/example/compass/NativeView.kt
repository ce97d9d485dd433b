/*
 * Embeds a live back-camera preview as a Flutter platform view, with a draggable, pinch-scalable
 * compass drawn over every frame along with direction, time, coordinates, place and watermark
 * text. Touch handling moves and scales an invisible placeholder view, and the per-frame overlay
 * reads that view's margins plus the shared scale fields to position the rotated compass bitmap.
 * Pinches whose fingers miss the compass area drive camera zoom instead. The recorder is built
 * lazily when the texture surface first becomes available, and recorded parts, merged videos and
 * snapshots are written to the device gallery.
 */
package com.example.compass

import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.MimeTypeMap
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.FileProvider

import com.erlei.multipartrecorder.MultiPartRecorder
import com.erlei.videorecorder.camera.Camera
import com.erlei.videorecorder.camera.Size
import com.erlei.videorecorder.effects.CanvasOverlayEffect
import com.erlei.videorecorder.effects.EffectsManager
import com.erlei.videorecorder.recorder.CameraController
import com.erlei.videorecorder.recorder.DefaultCameraPreview
import com.erlei.videorecorder.recorder.ICameraPreview
import com.erlei.videorecorder.recorder.IVideoRecorder
import com.erlei.videorecorder.recorder.VideoRecorder
import com.erlei.videorecorder.recorder.VideoRecorderHandler
import com.erlei.videorecorder.util.FPSCounterFactory
import com.erlei.videorecorder.util.LogUtil

import io.flutter.plugin.platform.PlatformView

import java.io.File
import java.io.FileInputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class NativeView(
    context: Context,
    id: Int,
    creationParams: Map<String?, Any?>?
) :  PlatformView{
    var compassType: CompassUtils.CompassType
    private lateinit var mContext:Context
    var mRecorder: MultiPartRecorder? = null
    private val rootView: View
    private val mTextureView: TextureView
    private var scaleFactor = 0.39f  // 初始放大倍数
    private var mBeginScaleCompassValue = 0.39f  // 罗盘缩放开始时的放大倍数
    private var zoomScaleFactor = 0.009f  // 初始预览放大倍数
    var watermarkString = ""
    lateinit var cameraBuilder: Camera.CameraBuilder
    /**
     * Grip offset between the raw pointer position and the placeholder's margins, set on
     * ACTION_DOWN so a drag moves the compass without snapping its corner to the finger.
     */
    private var dX = 0f
    private var dY = 0f
    /**
     * Compass area recorded by the frame overlay and read by two-finger touch handling to choose
     * between compass scaling and camera zoom.
     */
    private var mCompassX = 0f
    private var mCompassY = 0f
    private var mCompassW = 0f
    private var mCompassH = 0f
    /**
     * Raised at the end of any pinch; the next single-finger move consumes it to rebase the grip
     * offset and the scale baseline.
     */
    private var mIsScaleEndNeedResetOrigin = false
    private lateinit var scaleGestureDetector: ScaleGestureDetector
    private lateinit var zoomGestureDetector: ScaleGestureDetector
    /**
     * Replaced on every overlay frame; the touch code reads its width to compute the scale shift,
     * so it must be non-null once dragging starts.
     */
    private var mCompassBitmap:Bitmap? = null
    private lateinit var mFakeCompassView: View
    private lateinit var mScaleTextView: TextView
    /**
     * Tells whether the latest two-finger event had a finger on the compass; it is reset to false
     * on each two-finger event.
     */
    var isInsideView = false


    /**
     * Reads the display width in pixels; used only to centre the compass horizontally at creation.
     */
    fun getScreenWidth(context: Context): Int {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val outMetrics = DisplayMetrics()
        // 获取屏幕分辨率
        wm.defaultDisplay.getMetrics(outMetrics)
        return outMetrics.widthPixels
    }



    /**
     * Registers this instance as the shared global view before the creation parameters are read.
     */
    init {
        globalNativeView = this
        mContext = context
        val layoutInflater = LayoutInflater.from(context);
        rootView = layoutInflater.inflate(R.layout.camera_layout, null)
        mTextureView = rootView.findViewById(R.id.textureView);
        mFakeCompassView = rootView.findViewById(R.id.fake_compass)
        // 创建一个捏合缩放手勢检測器
        scaleGestureDetector = ScaleGestureDetector(context, ScaleListener())
        zoomGestureDetector = ScaleGestureDetector(context, ZoomScaleListener())  // 管预览的缩放
        mScaleTextView = rootView.findViewById(R.id.scale_textview)

        // creationParams must carry an Int under "compassType" and a String under "directory";
        // both are cast without a fallback.
        val compassTypeInt = creationParams?.get("compassType") as Int
        val dirPath = creationParams?.get("directory") as String
        compassType = CompassUtils.int2CompassType(compassTypeInt)
        CompassUtils.changeCompass(null, compassType, context ,dirPath)
        mCompassBitmap = CompassUtils.getCompassBitmap(0f, compassType)
        if(mCompassBitmap != null ){
            val screenWidth = getScreenWidth(context)
            // Left margin that centres the scaled bitmap, e.g. screen 1080 and bitmap width 1000
            // at scale 0.39 gives (1080 - 390) / 2 = 345.
            val marginInt = ((screenWidth - mCompassBitmap!!.width * scaleFactor) / 2).toInt()
            // 添加 topMargin
            val layoutParams = mFakeCompassView.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.leftMargin = marginInt
            layoutParams.topMargin = 300  // 设置 topMargin 为 300 像素
            mFakeCompassView.layoutParams = layoutParams
        }

        // Preview lifecycle follows the texture: it starts when the surface becomes available,
        // size changes go to the recorder, and destruction stops the preview and releases the
        // texture.
        mTextureView.surfaceTextureListener = object: TextureView.SurfaceTextureListener{
            override fun onSurfaceTextureAvailable(
                surface: SurfaceTexture,
                width: Int,
                height: Int
            ) {
                startPreview()
            }

            override fun onSurfaceTextureSizeChanged(
                surface: SurfaceTexture,
                width: Int,
                height: Int
            ) {
                mRecorder?.onSizeChanged(width, height)
            }

            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                stopPreview()
                surface.release()
                return true
            }

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
            }


        }

        // Every touch on the root view is routed through the shared handler below.
        rootView.setOnTouchListener { view, event ->
            toTouchListener(view,event,true)
        }

        isInsideView = true
    }

    /**
     * A single finger drags the compass by rewriting the placeholder's margins from raw screen
     * coordinates. Two fingers are passed to one of the two pinch detectors. Pointer counts other
     * than one or two are consumed with no effect.
     */
    fun toTouchListener(view: View, event: MotionEvent, isRoot: Boolean): Boolean {
        val x = event.rawX
        val y = event.rawY
        when (event.pointerCount) {
            1 -> {
                when (event.action) {
                    MotionEvent.ACTION_MOVE -> { // 当屏幕检测到用户滑动的时候
                        val canvasParams = mFakeCompassView.layoutParams as ViewGroup.MarginLayoutParams
                        if(mIsScaleEndNeedResetOrigin){
                            mIsScaleEndNeedResetOrigin = false
                            val x_dif = (scaleFactor-mBeginScaleCompassValue)*mCompassBitmap!!.width/2
                            mBeginScaleCompassValue = scaleFactor
                            // Adding x_dif to the grip offset moves the margin up and left by
                            // x_dif on this move. Since mBeginScaleCompassValue now equals
                            // scaleFactor, drawCanvas's offset drops to zero, so the drawn compass
                            // does not jump.
                            dX = x - canvasParams.leftMargin + x_dif
                            dY = y - canvasParams.topMargin + x_dif
                        }
                        // Margin is pointer minus grip offset, e.g. down at raw x 500 with
                        // leftMargin 345 gives dX 155, and a move to 600 sets leftMargin 445.
                        canvasParams.leftMargin = (x - dX).toInt()
                        canvasParams.topMargin = (y - dY).toInt()
                        mFakeCompassView.layoutParams = canvasParams
                    }
                    // Returning true for ACTION_DOWN is what lets the later MOVE events of the
                    // same gesture reach this listener.
                    MotionEvent.ACTION_DOWN -> {
                        val canvasParams = mFakeCompassView.layoutParams as ViewGroup.MarginLayoutParams
                        dX = x - canvasParams.leftMargin
                        dY = y - canvasParams.topMargin
                    }
                    else -> return false
                }
            }
            // The first finger arrives as a one-pointer ACTION_DOWN, so this branch only sees
            // events once a second finger is down.
            2 -> {
                isInsideView = false
                for (i in 0 until event.pointerCount) {
                    val x1 = event.getX(i)
                    val y1 = event.getY(i)
                    // getX/getY are relative to the touched view and are compared against the area
                    // stored by the frame overlay.
                    if(isPointInsideView(x1, y1)){  // 如果有手指在罗盘区域内，则缩放罗盘
                        isInsideView = true
                        break
                    }
                }
                return if(isInsideView){
                    scaleGestureDetector.onTouchEvent(event)
                }else{
                    zoomGestureDetector.onTouchEvent(event)
                }
            }
        }
        return true

    }
    // 判断给定的坐标是否在罗盘区域内
    private fun isPointInsideView(x: Float, y: Float): Boolean {
        // Inclusive bounds on all four edges; before the first frame is drawn the area is
        // zero-sized at the origin.
        return x >= mCompassX && x <= mCompassX + mCompassW && y >= mCompassY && y <= mCompassY + mCompassH
    }
    // 缩放手勢监听器
    private inner class ScaleListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        @SuppressLint("SetTextI18n")
        override fun onScale(scaleGestureDetector: ScaleGestureDetector): Boolean {
            scaleFactor *= scaleGestureDetector.scaleFactor  // 调整缩放因子
            // 更新罗盘视图的缩放比例
            mFakeCompassView.scaleX = scaleFactor
            mFakeCompassView.scaleY = scaleFactor  // 可以分别设置缩放比例
            println("scaleFactor = $scaleFactor")
            return true
        }
        override fun onScaleEnd(detector: ScaleGestureDetector) {
            super.onScaleEnd(detector)
            mIsScaleEndNeedResetOrigin = true  // 设置该标志位，加上计算后，就会移动到正确位置
            mScaleTextView.visibility = View.GONE
        }
        override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
            return super.onScaleBegin(detector)
        }
    }
    // 缩放手勢监听器
    private inner class ZoomScaleListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        private var mMaxZoom = 0
        @SuppressLint("SetTextI18n")
        override fun onScale(scaleGestureDetector: ScaleGestureDetector): Boolean {
            // Lower floor of 0.009 keeps the factor positive and maps to zoom step 0.
            zoomScaleFactor *= scaleGestureDetector.scaleFactor
            zoomScaleFactor = maxOf(0.009f, zoomScaleFactor)
            if(mMaxZoom == 0 ){
                // mMaxZoom is read once, on the first pinch, and then cached. Until the camera
                // controller and its parameters are available, the pinch zooms nothing.
                mMaxZoom = mCameraController?.camera?.cameraParameters?.maxZoom ?: return true
            }
            // The zoom step is zoomScaleFactor*100 truncated and capped at mMaxZoom. The floor of
            // 0.009 gives step 0. zoomScaleFactor has no upper bound, so after passing the cap a
            // pinch-out must bring it back under mMaxZoom/100 before the zoom drops.
            val newValue = minOf(mMaxZoom, (zoomScaleFactor * 100).toInt())
            // Label is the step as a tenth-scale ratio of the maximum, e.g. step 30 of maxZoom 60
            // gives "5.0X", and the cap gives "10.0X".
            val zoomSpace = String.format("%.1fX", ( newValue*10.0 / mMaxZoom))
            mScaleTextView.setText(zoomSpace)
            mCameraController?.setZoom(newValue)
            return true
        }
        override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
            mScaleTextView.visibility = View.VISIBLE
            return super.onScaleBegin(detector)
        }
        override fun onScaleEnd(detector: ScaleGestureDetector) {
            super.onScaleEnd(detector)
            mIsScaleEndNeedResetOrigin = true  // 设置该标志位，加上计算后，就会移动到正确位置
            mScaleTextView.visibility = View.GONE
        }
    }
    /**
     * Flutter places the inflated layout as the platform view.
     */
    override fun getView(): View {
        return rootView
    }

    /**
     * The shared reference is cleared only if it still points here, so disposing an older instance
     * does not drop a newer one.
     */
    override fun dispose() {
        if (globalNativeView === this) globalNativeView = null
    }
    fun onResume() {
    }
    fun onPause() {
    }


    /**
     * Null until initRecorder finishes on the first surface availability; zoom gestures before
     * then do nothing.
     */
    var mCameraController:CameraController? = null
    private lateinit var mEffectsManager: EffectsManager
    /**
     * The recorder is built once, on the first available surface, and later surfaces reuse it.
     */
    private fun startPreview() {
        if(null == mRecorder){
            initRecorder()
        }
        mRecorder!!.startPreview()
    }
    private fun stopPreview() {
        mRecorder!!.stopPreview()
    }
    /**
     * Recording is toggled through the recorder's enable flag, so repeated start or stop calls
     * leave the state unchanged.
     */
    fun startRecord() {
        mRecorder?.let {
            if(!it.isRecordEnable()){
                it.setRecordEnabled(true)
            }
        }
    }
    fun stopRecord() {
        mRecorder?.let {
            if(it.isRecordEnable()){
                it.setRecordEnabled(false)
            }
        }
    }
    fun setTextInfo( textMaps: Map<String, String>){
        println("setTextInfo = "+ textMaps)
    }
    /**
     * Configures the back camera with a 2048x1536 preview and continuous video focus, attaches the
     * overlay effect, and builds a multi-part recorder writing to a folder under public DCIM at 30
     * fps with one audio channel.
     */
    private fun initRecorder() {
        val mCameraPreview: ICameraPreview = DefaultCameraPreview(mTextureView)
        cameraBuilder = Camera.CameraBuilder(mContext)
            .useDefaultConfig()
            .setFacing(android.hardware.Camera.CameraInfo.CAMERA_FACING_BACK)

            .setPreviewSize(Size(2048, 1536))
            .setRecordingHint(true).setFocusMode(android.hardware.Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)
        // The overlay's drawCanvas runs for each rendered frame and reads the placeholder view,
        // the scale fields and the shared location and azimuth values.
        mEffectsManager = EffectsManager().also {
            it.addEffect(object : CanvasOverlayEffect() {
                private var mCounter: FPSCounterFactory.FPSCounter1? = null
                var mPaint = Paint()
                var mBigTextPaint = Paint()
                var historyW = 0f
                val dateFormat = SimpleDateFormat("时间：yyyy.MM.dd HH:mm")
                private val linePaint = Paint()
                // Paint setup runs per prepared size, before any frame is drawn.
                override fun prepare(size: Size) {
                    super.prepare(size)
                    mPaint.color = Color.WHITE
                    mPaint.alpha = 230
                    mPaint.textSize = 40f
                    mPaint.style = Paint.Style.FILL
                    mPaint.isAntiAlias = true
                    mCounter = FPSCounterFactory.FPSCounter1()

                    mBigTextPaint.color = Color.WHITE
                    mBigTextPaint.textSize = 50f

                    linePaint.color = Color.RED
                    linePaint.strokeWidth = 2f
                }

                fun scaleBitmap(originalBitmap: Bitmap, scaleFactor: Float): Bitmap {
                    val matrix = Matrix()
                    // 设置缩放比例
                    matrix.postScale(scaleFactor, scaleFactor)
                    // 创建缩放后的Bitmap
                    return Bitmap.createBitmap(
                        originalBitmap,
                        0,
                        0,
                        originalBitmap.width,
                        originalBitmap.height,
                        matrix,
                        true
                    )
                }

                // Builds the matrix for the rotated, scaled compass, draws it with a red
                // crosshair, stores its area for hit tests, then writes the text block and the
                // optional watermark.
                override fun drawCanvas(canvas: Canvas) {
                    val canvasParams = mFakeCompassView.layoutParams as ViewGroup.MarginLayoutParams
                    val azimuthVal = globalAzimuthValue
                    // Adds or subtracts 180 to point the opposite way, e.g. 90 becomes 270 and 200
                    // becomes 20.
                    val flippedAzimuthVal = if(azimuthVal<180f) azimuthVal + 180f
                    else{
                        if(azimuthVal >= 180f){
                            azimuthVal - 180
                        }else{
                            azimuthVal
                        }
                    }
                    // A null bitmap skips the whole frame's overlay, including the text.
                    mCompassBitmap   = CompassUtils.getCompassBitmap(flippedAzimuthVal, compassType)
                    if (mCompassBitmap == null) {
                        return
                    }
                    val bitmapSize = mCompassBitmap!!.width
                    val base_x = canvasParams.leftMargin.toFloat()   // 为了加上罗盘的scale
                    val base_y = canvasParams.topMargin.toFloat()    // 为了加上罗盘的scale
                    // 旋转变换矩阵
                    val matrix = Matrix()

                    // Order matters: rotate about the bitmap centre first, then scale about the
                    // origin, then translate, so the translation is in screen pixels.
                    matrix.postRotate(-globalAzimuthValue, bitmapSize.toFloat()/2, bitmapSize.toFloat()/2)
                    matrix.postScale(scaleFactor, scaleFactor)
                    val scaleSize = scaleFactor * bitmapSize.toFloat()
                    // Shift that makes the scaled image grow evenly about the centre, e.g. scale
                    // 0.5 from a 0.39 baseline on a 1000-pixel bitmap moves the start 55 pixels up
                    // and left.
                    val x_dif = (scaleFactor-mBeginScaleCompassValue)*bitmapSize.toFloat()/2
                    val start_x = base_x - x_dif
                    val start_y = base_y - x_dif
                    matrix.postTranslate(start_x, start_y)
                    historyW = scaleSize
                    canvas.drawBitmap(mCompassBitmap!!, matrix, null)  // 将旋转后的Bitmap绘制到Canvas上
                    // scaleSize already equals scaleFactor times the bitmap size, so sizeDif is
                    // zero and the lines span the full scaled square.
                    val sizeDif = scaleSize - scaleFactor * bitmapSize.toFloat()
                    val lineWidth = 2
                    val x = start_x + sizeDif/2
                    val lineOffset = (scaleSize - lineWidth)/2
                    val horizontalY = start_y + lineOffset
                    val x2 = x + scaleSize - sizeDif
                    // 横线
                    canvas.drawLine(x, horizontalY, x2, horizontalY, linePaint)
                    val verticalX = start_x + lineOffset
                    val y = start_y + sizeDif/2
                    val y2 = scaleSize + y - sizeDif
                    // 竖线
                    canvas.drawLine(verticalX, y, verticalX, y2, linePaint)
                    // 记录罗盘区域，用于判断双指是否落在罗盘上
                    mCompassX = x
                    mCompassY = y
                    mCompassW = x2 - x
                    mCompassH = y2 - y

                    // The direction text uses the raw azimuth, while the angle, mansion and
                    // hexagram texts use the flipped value.
                    val directionString: String = CompassUtils.AngleCompass(azimuthVal)
                    val mansionString: String = CompassUtils.AngleCompass2(flippedAzimuthVal)
                    val angleString: String = String.format("%.1f°", flippedAzimuthVal)
                    val hexagramString: String = CompassUtils.AngleCompass3(flippedAzimuthVal)
                    // The text block starts at 65% of the frame height, with later rows 80, 200,
                    // 260 and 320 pixels lower.
                    val textSpace = canvas.height*0.65f
                    canvas.drawText(directionString+" "+angleString, 30f, textSpace , mBigTextPaint)
                    canvas.drawText(mansionString+" "+hexagramString, 30f, textSpace + 80, mPaint)
                    canvas.drawText(dateFormat.format(Date()) , 30f, textSpace+200, mPaint)
                    val longitudeString: String = String.format("%.4f°E", globalLongitude)
                    val latitudeString: String = String.format("%.4f°N", globalLatitude)
                    canvas.drawText("经度："+ longitudeString+"  纬度："+ latitudeString, 30f, textSpace+260, mPaint)
                    canvas.drawText("地点："+ globalPlace, 30f, textSpace+320, mPaint)
                    // Watermark is drawn bottom-right, ten pixels in from the right edge and ten
                    // pixels plus its text height above the bottom.
                    if(watermarkString.length > 0){
                        val rect = Rect()
                        mPaint.getTextBounds(watermarkString, 0, watermarkString.length, rect);
                        canvas.drawText(watermarkString, canvas.width.toFloat() - rect.width().toFloat() - 10 , canvas.height.toFloat() - rect.height().toFloat() - 10, mPaint)
                    }


                }
            })
        }
        var builder = VideoRecorder.Builder(mCameraPreview)
            .setCallbackHandler(CallbackHandler())
            .setLogFPSEnable(false)
            .setCameraBuilder(cameraBuilder)
            .setDrawTextureListener(mEffectsManager).setOutPutPath(
                File(
                    Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DCIM
                    ), File.separator + "VideoRecorder"
                ).absolutePath
            ).setFrameRate(30).setChannelCount(1)
        // Each recorded part is copied to the gallery under a timestamp name when it succeeds and
        // dropped from the recorder when it fails.
        mRecorder = MultiPartRecorder.Builder(builder).addPartListener(object : MultiPartRecorder.VideoPartListener{
            override fun onRecordVideoPartStarted(part: MultiPartRecorder.Part) {
                LogUtil.logd("onRecordVideoPartStarted \t" + part)
            }

            override fun onRecordVideoPartSuccess(part: MultiPartRecorder.Part) {
                LogUtil.logd("onRecordVideoPartSuccess \t" + part)
                val originalFile = part.file
                saveFileToGallery(originalFile, System.currentTimeMillis().toString())
            }

            override fun onRecordVideoPartFailure(part: MultiPartRecorder.Part) {
                LogUtil.loge("onRecordVideoPartFailure \t" + part.file)
                mRecorder!!.removePart(part.file.absolutePath)
            }


        }).setMergeListener(object :MultiPartRecorder.VideoMergeListener{
            override fun onStart() {
                LogUtil.logd("merge onStart")
            }

            // A finished merge opens a video viewer; from Android N on the file is shared through
            // a FileProvider content URI with grant flags, since plain file URIs cannot leave the
            // app there.
            override fun onSuccess(outFile: File) {
                LogUtil.logd("merge Success \t" + outFile)
                val intent = Intent(Intent.ACTION_VIEW)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    val contentUri = FileProvider.getUriForFile(mContext.applicationContext, "com.compass.camera.provider", outFile)
                    intent.setDataAndType(contentUri, "video/*")
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                } else {
                    intent.setDataAndType(Uri.fromFile(outFile), "video/*")
                }
                mContext.startActivity(intent)
            }

            override fun onError(e: Exception) {
                LogUtil.logd("merge Error \t" + e)
            }

            override fun onProgress(progress: Float) {
                LogUtil.logd("merge onProgress \t" + progress)
            }
        }).setFileFilter{  part -> part.duration > 1500 }
            .build()
        mCameraController = mRecorder?.cameraController
    }
    /**
     * Frame-rate and muxer-stop callbacks are accepted and ignored.
     */
    private class CallbackHandler() : VideoRecorderHandler() {
        private var mToast: Toast? = null
        override fun handleUpdateFPS(fps: Float) {
        }
        override fun handleVideoMuxerStopped(output: String) {
        }
    }
    /**
     * The captured bitmap is saved to the gallery inside the callback; the toast is shown right
     * after the request is made.
     */
    fun takePicture() {
        mRecorder!!.takePicture(object: IVideoRecorder.TakePictureCallback {
            override fun onPictureTaken(bitmap: Bitmap): File {
                saveImageToGallery(bitmap, 100, null)
                val photoFile = File(mContext.getExternalFilesDir(Environment.DIRECTORY_MOVIES), System.currentTimeMillis().toString() + ".png")

                return photoFile
            }

            override fun onPictureTaken(picture: File) {
            }
        })
        Toast.makeText(mContext, "图片保存到相册", Toast.LENGTH_SHORT).show()
    }

    /**
     * PNG is lossless, so the quality argument has no effect on the output. The bitmap is recycled
     * afterwards, so callers must not reuse it.
     */
    private fun saveImageToGallery(bmp: Bitmap, quality: Int, name: String?) {
        val uri = generateUri("png", name)
        mContext.contentResolver.openOutputStream(uri)!!.use { outputStream ->
            println("ImageGallerySaverPlugin $quality")
            bmp.compress(Bitmap.CompressFormat.PNG, quality, outputStream)
            outputStream.flush()
        }
        // Asks the media scanner to index the new item so gallery apps can list it.
        mContext.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
        bmp.recycle()
    }
    /**
     * On Android Q and later it inserts a MediaStore row, in Pictures or, for MIME types beginning
     * with "video", the Video collection under Movies, e.g. "mp4" maps there. Earlier versions
     * return a file URI in the external Pictures folder with the extension appended, e.g.
     * "123.mp4".
     */
    private fun generateUri(extension: String = "", name: String? = null): Uri {
        var uri: Uri? = null
        val fileName = name ?: System.currentTimeMillis().toString()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            val values = ContentValues()
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            val mimeType = getMIMEType(extension)
            if (!TextUtils.isEmpty(mimeType)) {
                values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
                if (mimeType!!.startsWith("video")) {
                    uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    values.put(
                        MediaStore.MediaColumns.RELATIVE_PATH,
                        Environment.DIRECTORY_MOVIES
                    )
                }
            }
            // The insert result is asserted non-null.
            return mContext.contentResolver.insert(uri, values)!!
        }
        val storePath =
            Environment.getExternalStorageDirectory().absolutePath + File.separator + Environment.DIRECTORY_PICTURES
        val appDir = File(storePath)
        if (!appDir.exists()) {
            appDir.mkdir()
        }
        val fileNameWithSuffix =
            if (extension.isNotEmpty()) "$fileName.$extension" else fileName
        return Uri.fromFile(File(appDir, fileNameWithSuffix))
    }
    /**
     * An empty extension yields null, so no MIME column is written and the row stays in the Images
     * collection.
     */
    private fun getMIMEType(extension: String): String? {
        var mimeType: String? = null
        if (!TextUtils.isEmpty(extension)) {
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.lowercase(Locale.getDefault()))
        }
        return mimeType
    }
    /**
     * Streams the file into the gallery URI in 10 KiB chunks until read returns -1 at end of
     * stream, then triggers a media scan and a toast.
     */
    private fun saveFileToGallery(originalFile: File, name: String) {
        val uri = generateUri(originalFile.extension, name)
        mContext.contentResolver.openOutputStream(uri)!!.use { outputStream ->
            FileInputStream(originalFile).use { inputStream ->
                val buf = ByteArray(1024 * 10)
                var len: Int
                while (inputStream.read(buf).also { len = it } > 0) {
                    outputStream.write(buf, 0, len)
                }
                outputStream.flush()
            }
        }
        mContext.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
        Toast.makeText(mContext, "视频保存到相册", Toast.LENGTH_SHORT).show()
    }




}
