// Replacement for the video recorder library's FPSCounterFactory (the library is not served).
// NativeView only creates a counter and reads nothing from it, so the counter holds nothing.
package com.erlei.videorecorder.util;

public class FPSCounterFactory {
    public static class FPSCounter1 {
    }
}
