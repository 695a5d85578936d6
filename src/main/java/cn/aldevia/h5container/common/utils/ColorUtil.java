package cn.aldevia.h5container.common.utils;

import android.graphics.Color;

import java.util.HashMap;
import java.util.Map;

/** A colour as the pages read it: its hex form and its red, green, blue and alpha parts. */
public class ColorUtil {

    public static Map<String, Object> color(int color) {
        Map<String, Object> map = new HashMap<>();
        map.put("color", String.format("#%06X", 0xFFFFFF & color));
        map.put("red", Color.red(color));
        map.put("green", Color.green(color));
        map.put("blue", Color.blue(color));
        map.put("alpha", Color.alpha(color) / 255f);
        return map;
    }
}
