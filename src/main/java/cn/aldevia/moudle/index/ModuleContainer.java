/*
 * Registers the module index activity with BARouter under "/app/module/index" when route
 * registration runs. Application creation and account updates need no work here.
 */
package cn.aldevia.moudle.index;

import android.app.Application;

import cn.aldevia.container.BANativeContainer;
import cn.aldevia.router.BARouter;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;

import java.util.Map;

public class ModuleContainer extends BANativeContainer {

    @Override
    public void onRouterRegister() {
        super.onRouterRegister();
        // The route belongs to group "app" and has no parameter-type map. The last two arguments
        // are RouteMeta's priority and extra values.
        BARouter.getInstance().registerRoute("/app/module/index", RouteMeta.build(RouteType.ACTIVITY, ModuleIndexActivity.class,
                "/app/module/index", "app", null, -1, Integer.MIN_VALUE));
    }


    @Override
    public void onCreate(Application application) {

    }

    @Override
    public void onAccountInfoUpdate(Map<String, Object> map) {

    }
}
