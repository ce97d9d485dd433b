// Replacement for the video recorder library's ICameraPreview (the library is not served): where
// the camera shows its preview.
package com.erlei.videorecorder.recorder;

import android.graphics.SurfaceTexture;

public interface ICameraPreview {
    SurfaceTexture getSurfaceTexture();
}
