// Replacement for the video recorder library's DefaultCameraPreview (the library is not served): the
// preview on a TextureView's surface.
package com.erlei.videorecorder.recorder;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

public class DefaultCameraPreview implements ICameraPreview {
    private final TextureView textureView;

    public DefaultCameraPreview(TextureView textureView) {
        this.textureView = textureView;
    }

    @Override
    public SurfaceTexture getSurfaceTexture() {
        return textureView.getSurfaceTexture();
    }
}
