/*
 * Hosts Flutter screens on the engine cached under "d_stack_engine"; if nothing is cached under
 * that key, the lookup yields null.
 */
package com.bravelin.client.flutter;

import android.content.Context;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;

public class FlutterContainerActivity extends FlutterActivity {

    @Override
    public FlutterEngine provideFlutterEngine(Context context) {
        return FlutterEngineCache.getInstance().get("d_stack_engine");
    }

}
