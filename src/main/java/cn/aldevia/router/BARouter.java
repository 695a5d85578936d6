/*
 * Wraps ARouter for the app's modules. On init, it finds ARouter's generated table classes on the
 * class path, registers them into ARouter, and also records every route path in lower case. Paths
 * built later are matched through that case-insensitive map. Interceptors are kept by priority and
 * run by BARoute itself, outside ARouter. The context saved by init is used as the fallback for
 * navigation and is handed to each interceptor's init, so init must run before interceptors are
 * registered.
 */
package cn.aldevia.router;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import com.alibaba.android.arouter.launcher.ARouter;

import java.io.File;
import java.lang.reflect.Method;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * The modules' router over ARouter. Paths are matched without regard to case: routes are
 * registered as "/app/h5" and built as "/APP/H5". Routes registered at runtime go into ARouter as
 * dynamic groups; interceptors registered here run, by priority, before ARouter resolves a path.
 */
public class BARouter {
    /**
     * The package of ARouter's generated tables, written as a class-loader resource path.
     */
    private static final String ROUTES_PACKAGE = "com/alibaba/android/arouter/routes";
    private static final BARouter INSTANCE = new BARouter();
    /**
     * The Application passed to the most recent init call; null before the first one.
     */
    private static Context sContext;

    /** Lower-case path to its route, for every route the generated tables and registerRoute know. */
    private final Map<String, RouteMeta> routes = new HashMap<>();
    /**
     * Ascending integer keys make lower priority numbers run first. Interceptors that share a
     * priority run in the order they were registered.
     */
    private final TreeMap<Integer, List<IInterceptor>> interceptors = new TreeMap<>();

    public static BARouter getInstance() {
        return INSTANCE;
    }

    /**
     * Registers ARouter's generated tables (what its build plugin does; its dex scan finds none
     * when the classes don't come from an APK) and starts ARouter.
     */
    public static synchronized void init(Application app) {
        boolean first = sContext == null;
        sContext = app;
        // Later calls only replace the saved context, so the tables are registered and ARouter is
        // initialised just once.
        if (!first) {
            return;
        }
        try {
            // register is a private method of LogisticsCenter, so it is reached through
            // reflection.
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            for (String name : routeTableClasses()) {
                register.invoke(null, name);
                // The same table class is also read here, so that its paths can be looked up
                // without regard to case.
                INSTANCE.collectPaths(name);
            }
        } catch (Exception e) {
            throw new IllegalStateException("ARouter route tables", e);
        }
        // Runs after the tables are registered, so ARouter starts with all of them already loaded.
        ARouter.init(app);
    }

    private static List<String> routeTableClasses() throws Exception {
        List<String> names = new ArrayList<>();
        Enumeration<URL> urls = BARouter.class.getClassLoader().getResources(ROUTES_PACKAGE);
        while (urls.hasMoreElements()) {
            URL url = urls.nextElement();
            // Classes on the class path appear either as a directory or inside a jar. Resources
            // with any other protocol are ignored.
            if ("file".equals(url.getProtocol())) {
                String[] files = new File(url.toURI()).list();
                for (String file : files == null ? new String[0] : files) {
                    addTable(names, file);
                }
            } else if ("jar".equals(url.getProtocol())) {
                JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
                for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                    String entry = e.nextElement().getName();
                    if (entry.startsWith(ROUTES_PACKAGE + "/")) {
                        addTable(names, entry.substring(ROUTES_PACKAGE.length() + 1));
                    }
                }
            }
        }
        return names;
    }

    private static void addTable(List<String> names, String file) {
        // Only root, provider and interceptor tables are registered. Group tables are reached
        // through the roots.
        if (file.startsWith("ARouter$$Root$$") || file.startsWith("ARouter$$Providers$$")
                || file.startsWith("ARouter$$Interceptors$$")) {
            // Builds the class name from the file name, for example "ARouter$$Root$$app.class"
            // becomes "com.alibaba.android.arouter.routes.ARouter$$Root$$app". The name is added
            // only once, even when several class-path entries hold the same table.
            String name = ROUTES_PACKAGE.replace('/', '.') + "." + file.replace(".class", "");
            if (file.endsWith(".class") && !names.contains(name)) {
                names.add(name);
            }
        }
    }

    private void collectPaths(String className) throws Exception {
        Object table = Class.forName(className).getConstructor().newInstance();
        // Only root tables hold paths. Each group they name is instantiated so that its atlas can
        // be read.
        if (table instanceof IRouteRoot) {
            Map<String, Class<? extends IRouteGroup>> groups = new HashMap<>();
            ((IRouteRoot) table).loadInto(groups);
            for (Class<? extends IRouteGroup> group : groups.values()) {
                Map<String, RouteMeta> atlas = new HashMap<>();
                group.getConstructor().newInstance().loadInto(atlas);
                for (Map.Entry<String, RouteMeta> e : atlas.entrySet()) {
                    // When two routes differ only in case, the one loaded later replaces the
                    // earlier one.
                    routes.put(e.getKey().toLowerCase(Locale.ROOT), e.getValue());
                }
            }
        }
    }

    static Context context() {
        return sContext;
    }

    public void registerRoute(final String path, final RouteMeta meta) {
        // The route is stored under its lower-cased path for find, and under meta.getPath() for
        // ARouter. BARoute navigates by meta.getPath(), so the two keys stay linked.
        routes.put(path.toLowerCase(Locale.ROOT), meta);
        ARouter.getInstance().addRouteGroup(atlas -> atlas.put(meta.getPath(), meta));
    }

    public void registerRouteInterceptor(Class<?> interceptor, int priority) {
        try {
            // The interceptor class needs a public no-argument constructor and must implement
            // IInterceptor. Any failure is reported as an IllegalArgumentException naming the
            // class.
            IInterceptor instance = (IInterceptor) interceptor.getConstructor().newInstance();
            instance.init(sContext);
            List<IInterceptor> list = interceptors.get(priority);
            if (list == null) {
                list = new ArrayList<>();
                interceptors.put(priority, list);
            }
            list.add(instance);
        } catch (Exception e) {
            throw new IllegalArgumentException("interceptor " + interceptor, e);
        }
    }

    List<IInterceptor> interceptors() {
        // Builds a new flat list in priority order on every call.
        List<IInterceptor> all = new ArrayList<>();
        for (List<IInterceptor> list : interceptors.values()) {
            all.addAll(list);
        }
        return all;
    }

    /** The route registered under this path in any case, or null. */
    RouteMeta find(String path) {
        return path == null ? null : routes.get(path.toLowerCase(Locale.ROOT));
    }

    public BARoute build(String path) {
        return new BARoute(path, find(path));
    }

    /** Fills the target's @Autowired fields by its generated X$$ARouter$$Autowired. */
    public void inject(Object target) {
        ARouter.getInstance().inject(target);
    }
}
