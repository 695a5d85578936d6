/*
 * Connects the H5 module to the container lifecycle. onCreate registers the H5 base URL taken from
 * XLinkDataRepo, which also runs H5App init, and sets up the QR code library. onRouterRegister
 * maps /app/h5 to MainActivity, and account updates are passed on to UserManager.
 */
package cn.aldevia.h5container;

import android.app.Application;

import cn.aldevia.container.BANativeContainer;
import cn.aldevia.h5container.common.manager.UserManager;
import cn.aldevia.restful.XLinkDataRepo;
import cn.aldevia.router.BARouter;
import cn.aldevia.sdk.qrcode.ZXingLibrary;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;

import java.util.HashMap;
import java.util.Map;

public class H5Container extends BANativeContainer {

    @Override
    public void onCreate(Application app) {
        H5App.registerH5ContainerBaseUrl(app,XLinkDataRepo.getInstance().getH5BaseUrl());
        ZXingLibrary.initDisplayOpinion(app);
    }

    @Override
    public void onRouterRegister() {
        super.onRouterRegister();
        // The route declares a "url" parameter, which MainActivity receives through its @Autowired
        // field.
        BARouter.getInstance().registerRoute("/app/h5", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/app/h5", "app", new HashMap<String, Integer>(){{put("url", 8);}}, -1, Integer.MIN_VALUE));
    }

    @Override
    public void onAccountInfoUpdate(Map<String, Object> infoMap) {
        UserManager.getInstance().updateAccountInfo(infoMap);
    }
}
