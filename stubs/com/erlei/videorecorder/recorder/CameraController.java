// Replacement for the video recorder library's CameraController (the library is not served): the
// app's hold on the open camera.
package com.erlei.videorecorder.recorder;

import com.erlei.videorecorder.camera.Camera;

public interface CameraController {
    /** The open camera, or null while the preview is stopped. */
    Camera getCamera();

    void setZoom(int zoom);
}
