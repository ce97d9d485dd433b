// Replacement for the video recorder library's VideoRecorder (the library is not served). It opens
// the camera on the preview's surface and makes a frame of the preview size at the frame rate, on
// which the effects draw. The video encoder is a device too: while an output is open, each drawn
// frame is appended to it as a JPEG image, a plain stand-in for encoded video.
package com.erlei.videorecorder.recorder;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import com.erlei.videorecorder.camera.Camera;
import com.erlei.videorecorder.camera.Size;
import com.erlei.videorecorder.effects.EffectsManager;
import com.erlei.videorecorder.util.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class VideoRecorder implements IVideoRecorder, CameraController {
    private final Builder builder;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable frameTask = this::onFrame;
    private Camera camera;
    private Bitmap frame;
    private OutputStream output;
    private boolean outputFailed;

    private VideoRecorder(Builder builder) {
        this.builder = builder;
    }

    @Override
    public Camera getCamera() {
        return camera;
    }

    @Override
    public void setZoom(int zoom) {
        if (camera != null) {
            camera.setZoom(zoom);
        }
    }

    public void startPreview() {
        if (camera != null) {
            return;
        }
        try {
            camera = builder.cameraBuilder.open(builder.preview.getSurfaceTexture());
        } catch (IOException | RuntimeException e) {
            LogUtil.loge("open camera failed \t" + e);
            return;
        }
        handler.postDelayed(frameTask, 1000 / builder.frameRate);
    }

    public void stopPreview() {
        handler.removeCallbacks(frameTask);
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    /** Draws a frame of the preview size with the effects on it. */
    private Bitmap drawFrame() {
        Size size = builder.cameraBuilder.getPreviewSize();
        if (frame == null) {
            frame = Bitmap.createBitmap(size.width, size.height, Bitmap.Config.ARGB_8888);
        }
        frame.eraseColor(Color.DKGRAY);
        if (builder.effectsManager != null) {
            builder.effectsManager.drawFrame(new Canvas(frame));
        }
        return frame;
    }

    private void onFrame() {
        Bitmap bitmap = drawFrame();
        if (output != null && !outputFailed && !bitmap.compress(Bitmap.CompressFormat.JPEG, 80, output)) {
            outputFailed = true;
        }
        handler.postDelayed(frameTask, 1000 / builder.frameRate);
    }

    public String getOutputPath() {
        return builder.outputPath;
    }

    /** Starts writing the frames to file; stopOutput tells whether it could be opened. */
    public void startOutput(File file) {
        outputFailed = false;
        try {
            file.getParentFile().mkdirs();
            output = new FileOutputStream(file);
        } catch (IOException e) {
            LogUtil.loge("open output failed \t" + e);
            output = null;
        }
    }

    /** Ends the output started last; false when it never opened, or a frame or the file could not be written. */
    public boolean stopOutput(File file) {
        if (output == null) {
            return false;
        }
        try {
            output.close();
        } catch (IOException e) {
            outputFailed = true;
        }
        output = null;
        if (!outputFailed && builder.callbackHandler != null) {
            builder.callbackHandler.handleVideoMuxerStopped(file.getAbsolutePath());
        }
        return !outputFailed;
    }

    /**
     * Hands a copy of the next frame to the callback, then writes the frame as a PNG to the file
     * that the callback returns, if any.
     */
    public void takePicture(TakePictureCallback callback) {
        Bitmap bitmap = drawFrame();
        File file = callback.onPictureTaken(bitmap.copy(Bitmap.Config.ARGB_8888, false));
        if (file == null) {
            return;
        }
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            LogUtil.loge("write picture failed \t" + e);
            return;
        }
        callback.onPictureTaken(file);
    }

    public static class Builder {
        private final ICameraPreview preview;
        private VideoRecorderHandler callbackHandler;
        private Camera.CameraBuilder cameraBuilder;
        private EffectsManager effectsManager;
        private String outputPath;
        private int frameRate = 30;

        public Builder(ICameraPreview preview) {
            this.preview = preview;
        }

        public Builder setCallbackHandler(VideoRecorderHandler callbackHandler) {
            this.callbackHandler = callbackHandler;
            return this;
        }

        /** This replacement measures no frame rate, so there is nothing to log. */
        public Builder setLogFPSEnable(boolean logFPS) {
            return this;
        }

        public Builder setCameraBuilder(Camera.CameraBuilder cameraBuilder) {
            this.cameraBuilder = cameraBuilder;
            return this;
        }

        public Builder setDrawTextureListener(EffectsManager effectsManager) {
            this.effectsManager = effectsManager;
            return this;
        }

        public Builder setOutPutPath(String outputPath) {
            this.outputPath = outputPath;
            return this;
        }

        public Builder setFrameRate(int frameRate) {
            this.frameRate = frameRate;
            return this;
        }

        /** Audio channels: the stand-in encoder records no sound. */
        public Builder setChannelCount(int channelCount) {
            return this;
        }

        public VideoRecorder build() {
            return new VideoRecorder(this);
        }
    }
}
