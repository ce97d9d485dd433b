// Replacement for the video recorder library's EffectsManager (the library is not served): the
// effects that draw on every frame, in the order they were added.
package com.erlei.videorecorder.effects;

import android.graphics.Canvas;

import com.erlei.videorecorder.camera.Size;

import java.util.ArrayList;
import java.util.List;

public class EffectsManager {
    private final List<CanvasOverlayEffect> effects = new ArrayList<>();
    private boolean prepared;

    public void addEffect(CanvasOverlayEffect effect) {
        effects.add(effect);
    }

    /** Draws every effect on the frame, preparing them with the frame's size the first time. */
    public void drawFrame(Canvas canvas) {
        if (!prepared) {
            prepared = true;
            for (CanvasOverlayEffect effect : effects) {
                effect.prepare(new Size(canvas.getWidth(), canvas.getHeight()));
            }
        }
        for (CanvasOverlayEffect effect : effects) {
            effect.drawCanvas(canvas);
        }
    }
}
