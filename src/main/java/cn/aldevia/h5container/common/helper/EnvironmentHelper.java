package cn.aldevia.h5container.common.helper;

import cn.aldevia.h5container.H5App;
import cn.aldevia.h5container.XLJavascriptProxy;
import cn.aldevia.h5container.XLJavascriptProxyImpl;

/**
 * Where the pages live (the H5 base URL the host registered) and the host's hooks for JS calls
 * (XLJavascriptProxyImpl until the host registers its own).
 */
public class EnvironmentHelper {
    private static final EnvironmentHelper INSTANCE = new EnvironmentHelper();

    private XLJavascriptProxy javascriptProxy;

    public static EnvironmentHelper getInstance() {
        return INSTANCE;
    }

    public void registerJavascriptProxy(XLJavascriptProxy javascriptProxy) {
        this.javascriptProxy = javascriptProxy;
    }

    public synchronized XLJavascriptProxy getJavascriptProxy() {
        if (javascriptProxy == null) {
            javascriptProxy = new XLJavascriptProxyImpl();
        }
        return javascriptProxy;
    }

    /** The base URL of the pages, without a trailing "/". */
    public String getBaseUrl() {
        String url = H5App.getThirdPartBaseUrl();
        if (url == null) {
            return "";
        }
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }
}
