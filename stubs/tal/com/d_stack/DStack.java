// Stand-in for DStack (tal.com.d_stack, a Flutter hybrid-stack router plugin that no registry serves;
// the Flutter engine is a host not rebuilt here). init makes the engine and caches it under
// "d_stack_engine"; pushFlutterPage records the Flutter route with its params (there is no Dart side
// to show it) and opens the given container activity.
package tal.com.d_stack;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;
import tal.com.d_stack.router.INativeRouter;

public class DStack {
    public static final String ENGINE_ID = "d_stack_engine";

    private static final DStack INSTANCE = new DStack();

    private Context context;
    private FlutterEngine engine;
    private INativeRouter nativeRouter;
    private final List<String> routes = new ArrayList<>();
    private final List<Map<String, Object>> routeParams = new ArrayList<>();

    public static DStack getInstance() {
        return INSTANCE;
    }

    public void init(Context context, INativeRouter nativeRouter) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        engine = new FlutterEngine(this.context);
        FlutterEngineCache.getInstance().put(ENGINE_ID, engine);
        this.nativeRouter = nativeRouter;
    }

    public FlutterEngine getFlutterEngine() {
        return engine;
    }

    public INativeRouter getNativeRouter() {
        return nativeRouter;
    }

    public void pushFlutterPage(String pageRouter, Map<String, Object> params, Class<?> containerCls) {
        routes.add(pageRouter);
        routeParams.add(params);
        Intent intent = new Intent(context, containerCls);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** The Flutter routes pushed so far, oldest first. */
    public List<String> getPushedRoutes() {
        return routes;
    }

    /** The params of the Flutter routes pushed so far, oldest first. */
    public List<Map<String, Object>> getPushedParams() {
        return routeParams;
    }
}
