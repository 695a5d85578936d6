/*
 * Checks that BARouter resolves a registered activity route whatever the case of the path, and
 * fills the intent with typed extras. It also checks that an unknown path reaches the callback's
 * onLost.
 */
package cn.aldevia.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class BARouterTest {
    /**
     * An empty activity used only as the registered route target.
     */
    public static class Target extends Activity {
    }

    @Test
    public void pathInOtherCaseReachesTheRouteWithTypedExtras() {
        Application app = RuntimeEnvironment.getApplication();
        BARouter.init(app);
        // The map gives each parameter name a type code; as asserted below, device_id arrives as
        // an int and url as a String.
        BARouter.getInstance().registerRoute("/test/target", RouteMeta.build(RouteType.ACTIVITY, Target.class,
                "/test/target", "test", new HashMap<String, Integer>() {{
                    put("device_id", 3);
                    put("url", 8);
                }}, -1, Integer.MIN_VALUE));
        // A Gson map type; the extra later reads back as a HashMap, so the router hands it over in
        // serializable form.
        Map<String, Object> extension = new com.google.gson.internal.LinkedTreeMap<>();
        extension.put("projectId", 42.0);

        // The path differs in case from the registered one, yet getPath still returns it as given.
        BARoute route = BARouter.getInstance().build("/TEST/Target")
                .withParam("device_id", 7.0)
                .withParam("url", "/a/b")
                .withParam("extension", extension);
        route.navigation();

        assertEquals("/TEST/Target", route.getPath());
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Target.class.getName(), started.getComponent().getClassName());
        // The Double 7.0 passed in arrives as the int 7.
        assertEquals(7, started.getIntExtra("device_id", 0));
        assertEquals("/a/b", started.getStringExtra("url"));
        assertEquals(42.0, ((HashMap<?, ?>) started.getSerializableExtra("extension")).get("projectId"));
        // The activity is started from the Application context, which Android allows only with
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void unknownPathIsReportedLost() {
        BARouter.init(RuntimeEnvironment.getApplication());
        // A one-element array so the anonymous callback can record the call.
        final boolean[] lost = {false};
        BARouter.getInstance().build("/nowhere/page").navigation(null, new BANavigationCallback() {
            public void onFound(BARoute route) {
            }

            public void onLost(BARoute route) {
                lost[0] = true;
            }

            public void onArrival(BARoute route) {
            }

            public void onInterrupt(BARoute route) {
            }
        });
        assertTrue(lost[0]);
    }
}
