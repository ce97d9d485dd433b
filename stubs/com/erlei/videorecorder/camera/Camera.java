// Replacement for the video recorder library's Camera (the library is not served). The camera is a
// device: this opens android.hardware.Camera with the builder's settings, and on this project's
// host Robolectric stands in for the device.
package com.erlei.videorecorder.camera;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera.CameraInfo;
import android.hardware.Camera.Parameters;

import java.io.IOException;

public class Camera {
    private final android.hardware.Camera camera;

    private Camera(android.hardware.Camera camera) {
        this.camera = camera;
    }

    /** The open camera's own parameters; maxZoom comes from them. */
    public Parameters getCameraParameters() {
        return camera.getParameters();
    }

    public void setZoom(int zoom) {
        Parameters parameters = camera.getParameters();
        parameters.setZoom(zoom);
        camera.setParameters(parameters);
    }

    public void release() {
        camera.stopPreview();
        camera.release();
    }

    public static class CameraBuilder {
        private int facing;
        private Size previewSize;
        private boolean recordingHint;
        private String focusMode;

        public CameraBuilder(Context context) {
            useDefaultConfig();
        }

        public CameraBuilder useDefaultConfig() {
            facing = CameraInfo.CAMERA_FACING_BACK;
            previewSize = new Size(1280, 720);
            recordingHint = false;
            focusMode = null;
            return this;
        }

        public CameraBuilder setFacing(int facing) {
            this.facing = facing;
            return this;
        }

        public CameraBuilder setPreviewSize(Size previewSize) {
            this.previewSize = previewSize;
            return this;
        }

        public CameraBuilder setRecordingHint(boolean recordingHint) {
            this.recordingHint = recordingHint;
            return this;
        }

        public CameraBuilder setFocusMode(String focusMode) {
            this.focusMode = focusMode;
            return this;
        }

        public Size getPreviewSize() {
            return previewSize;
        }

        /** Opens the first camera that faces the chosen way (the default camera when none says so) and starts its preview on surface. */
        public Camera open(SurfaceTexture surface) throws IOException {
            android.hardware.Camera camera = null;
            CameraInfo info = new CameraInfo();
            for (int id = 0; id < android.hardware.Camera.getNumberOfCameras() && camera == null; id++) {
                android.hardware.Camera.getCameraInfo(id, info);
                if (info.facing == facing) {
                    camera = android.hardware.Camera.open(id);
                }
            }
            if (camera == null) {
                camera = android.hardware.Camera.open();
            }
            Parameters parameters = camera.getParameters();
            parameters.setPreviewSize(previewSize.width, previewSize.height);
            parameters.setRecordingHint(recordingHint);
            if (focusMode != null) {
                parameters.setFocusMode(focusMode);
            }
            camera.setParameters(parameters);
            camera.setPreviewTexture(surface);
            camera.startPreview();
            return new Camera(camera);
        }
    }
}
