// Stand-in for Flutter's engine (io.flutter.embedding.engine.FlutterEngine). The Flutter engine is a
// host that is not rebuilt here: this plain stand-in runs no Dart; it only holds the DartExecutor
// through which the app's Java side of the channels is registered and exchanges messages.
package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;

public class FlutterEngine {
    private final DartExecutor dartExecutor = new DartExecutor();

    public FlutterEngine(Context context) {
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }
}
