// Replacement for the video recorder library's Size (the library is not served): a width and height
// in pixels.
package com.erlei.videorecorder.camera;

public class Size {
    public final int width;
    public final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
