/*
 * Stand-in for the androidx.databinding runtime (databinding-runtime / baseAdapters AARs, not served
 * for this build): what the generated binding classes of this app call, working as the real runtime
 * does. Device management uses it too.
 */
package androidx.databinding;

/**
 * The app module's merged mapper, as the data-binding compiler generates it; the app's own mapper
 * (com.bravelin.client.DataBinderMapperImpl) brings in the modules' mappers.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("com.bravelin.client");
    }
}
