/*
 * Calls a binding class's static inflate method by reflection, either with the inflater alone or
 * with the inflater, parent and attach flag.
 */
package cn.aldevia.ipc.player.second.utils;

import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * Inflates a data binding through its generated static inflate methods.
 */
public class ReflectUtils {

    public static Object reflectDataBinding(Class<?> bindingClass, LayoutInflater inflater) {
        try {
            // Null target because inflate is static; a missing method or any failure inside it
            // becomes an IllegalStateException carrying the cause.
            return bindingClass.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
        } catch (Exception e) {
            throw new IllegalStateException("Cannot inflate " + bindingClass.getName(), e);
        }
    }

    public static Object reflectDataBinding(Class<?> bindingClass, LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        try {
            // Parameter types must match exactly, so boolean.class, not Boolean.class.
            return bindingClass.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                    .invoke(null, inflater, parent, attachToParent);
        } catch (Exception e) {
            throw new IllegalStateException("Cannot inflate " + bindingClass.getName(), e);
        }
    }
}
