/*
 * Reflection helpers. The two reflectDataBinding overloads call a binding class's static inflate
 * method: one passes only the inflater, for activities, and one passes inflater, parent and attach
 * flag, for fragments. Any reflection failure is printed and rethrown as IllegalAccessError naming
 * the class, so a bad binding type stops the screen from being created. removeBond invokes a
 * BluetoothDevice method by name and returns false when a reflection step throws.
 */
package cn.aldevia.base.util;

import android.bluetooth.BluetoothDevice;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReflectUtils {

    public static <T extends ViewDataBinding> T reflectDataBinding(Class<T> clazz, LayoutInflater inflater, ViewGroup container, boolean attachToParent) {
        try {
            Method method = clazz.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
            // invoke gets null as its target because inflate is static. The cast is unchecked and
            // relies on inflate returning an instance of clazz.
            return (T) method.invoke(null, inflater, container, attachToParent);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            throw new IllegalAccessError("Error occurred during create the data binding: " + clazz.getName() + ", " + e.getLocalizedMessage());
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            throw new IllegalAccessError("Error occurred during create the data binding: " + clazz.getName() + ", " + e.getLocalizedMessage());
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            // An exception thrown inside inflate arrives wrapped here, and the error text uses the
            // wrapper's message, not that cause's.
            throw new IllegalAccessError("Error occurred during create the data binding: " + clazz.getName() + ", " + e.getLocalizedMessage());
        }
    }

    public static <T extends ViewDataBinding> T reflectDataBinding(Class<T> clazz, LayoutInflater inflater) {
        try {
            Method method = clazz.getMethod("inflate", LayoutInflater.class);
            return (T) method.invoke(null, inflater);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            throw new IllegalAccessError("Error occurred during create the data binding: " + clazz.getName() + ", " + e.getLocalizedMessage());
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            throw new IllegalAccessError("Error occurred during create the data binding: " + clazz.getName() + ", " + e.getLocalizedMessage());
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            throw new IllegalAccessError("Error occurred during create the data binding: " + clazz.getName() + ", " + e.getLocalizedMessage());
        }
    }

    // Calls the hidden BluetoothDevice#removeBond API
    public static boolean removeBond(BluetoothDevice btDevice) {
        Class btClass = BluetoothDevice.class;
        try {
            Method removeBondMethod = btClass.getMethod("removeBond");
            // The returned value is the invoked method's own boolean result.
            Boolean returnValue = (Boolean) removeBondMethod.invoke(btDevice);
            return returnValue.booleanValue();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        // Reached only when the lookup or the invocation threw.
        return false;
    }

}
