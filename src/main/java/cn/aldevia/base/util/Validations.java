package cn.aldevia.base.util;

/**
 * Value checks shared by the modules.
 */
public class Validations {
    /** Whether two strings are equal, either may be null. */
    public static boolean equalsString(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
