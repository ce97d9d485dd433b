// Stand-in for the Flutter embedding's FlutterEngine (Flutter is a whole engine, not served here):
// it holds the platform views controller and the Dart executor, and runs no Dart.
package io.flutter.embedding.engine;

import android.content.Context;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.platform.PlatformViewsController;

public class FlutterEngine {
    private final PlatformViewsController platformViewsController = new PlatformViewsController();
    private final DartExecutor dartExecutor = new DartExecutor();

    public FlutterEngine(Context context) {
    }

    public PlatformViewsController getPlatformViewsController() {
        return platformViewsController;
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }
}
