package cn.aldevia.h5container.modules.h5;

import java.util.Map;

/** What a page's router call sends: the route path and its parameters. */
public class H5RouterMsg {
    public String url;
    public Map<String, Object> params;
}
