// Replacement for the video recorder library's CanvasOverlayEffect (the library is not served): an
// effect that draws over each frame with a Canvas.
package com.erlei.videorecorder.effects;

import android.graphics.Canvas;

import com.erlei.videorecorder.camera.Size;

public abstract class CanvasOverlayEffect {
    protected Size size;

    /** Called once, with the frame size, before the first drawCanvas. */
    public void prepare(Size size) {
        this.size = size;
    }

    public abstract void drawCanvas(Canvas canvas);
}
