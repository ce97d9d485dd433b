// Replacement for the video recorder library's VideoRecorderHandler (the library is not served): the
// recorder's callbacks to the app.
package com.erlei.videorecorder.recorder;

public class VideoRecorderHandler {
    /** Called each second with the frame rate while FPS logging is on. */
    public void handleUpdateFPS(float fps) {
    }

    /** Called when a recorded file is complete, with its path. */
    public void handleVideoMuxerStopped(String output) {
    }
}
