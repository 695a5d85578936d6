package cn.aldevia.moudle.index.entity;

import java.util.Map;

/**
 * Where an entry of the module index leads: a router path and the parameters passed with it.
 */
public class ModulRoute {
    public String path;
    public Map<String, Object> parameters;
}
