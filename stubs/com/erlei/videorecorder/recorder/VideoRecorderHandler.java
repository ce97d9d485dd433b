// Replacement for the video recorder library's VideoRecorderHandler (the library is not served): the
// recorder's callbacks to the app.
package com.erlei.videorecorder.recorder;

public class VideoRecorderHandler {
    /** The frame rate, for FPS logging, which this replacement doesn't measure. */
    public void handleUpdateFPS(float fps) {
    }

    /** Called when a recorded file is complete, with its path. */
    public void handleVideoMuxerStopped(String output) {
    }
}
