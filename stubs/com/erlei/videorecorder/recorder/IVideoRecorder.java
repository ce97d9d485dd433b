// Replacement for the video recorder library's IVideoRecorder (the library is not served).
package com.erlei.videorecorder.recorder;

import android.graphics.Bitmap;

import java.io.File;

public interface IVideoRecorder {
    interface TakePictureCallback {
        /** Gets the frame with its effects; returns the file to write the picture to, or null. */
        File onPictureTaken(Bitmap bitmap);

        /** Called once the picture is written to the file that the other call returned. */
        void onPictureTaken(File picture);
    }
}
