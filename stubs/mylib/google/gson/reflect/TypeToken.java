/*
 * Stand-in for the shaded Gson copy (package mylib.google.gson) that the project's own library
 * bundled: the real Gson TypeToken (com.google.gson, from Maven Central) under the shaded name.
 */
package mylib.google.gson.reflect;

public class TypeToken<T> extends com.google.gson.reflect.TypeToken<T> {
    protected TypeToken() {
        super();
    }
}
