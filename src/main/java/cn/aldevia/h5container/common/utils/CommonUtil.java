package cn.aldevia.h5container.common.utils;

import cn.aldevia.restful.XLinkRestful;

public class CommonUtil {

    /** The pages' tokens come from the IoT platform's REST client (it has been set up by the host app). */
    public static boolean isXLinkRestful() {
        return XLinkRestful.isInitialized();
    }
}
