// Stand-in for the Flutter embedding's PlatformViewFactory: the engine calls create() with the
// creation params that the Dart side sent, decoded by the factory's codec.
package io.flutter.plugin.platform;

import android.content.Context;
import io.flutter.plugin.common.StandardMessageCodec;

public abstract class PlatformViewFactory {
    public PlatformViewFactory(StandardMessageCodec createArgsCodec) {
    }

    public abstract PlatformView create(Context context, int viewId, Object args);
}
