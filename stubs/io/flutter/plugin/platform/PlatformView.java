// Stand-in for the Flutter embedding's PlatformView (Flutter is a whole engine, not served here):
// a native view that the engine shows inside the Flutter UI.
package io.flutter.plugin.platform;

import android.view.View;

public interface PlatformView {
    View getView();

    void dispose();
}
