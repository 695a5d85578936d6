/*
 * Base class for one-way (and optionally two-way) entity mappers, plus a static registry that
 * holds one shared instance per converter class. Converters are registered by class at module
 * start-up, then fetched with getConverter, which throws if registration was skipped. Subclasses
 * implement convert and may override reconvert; the list helpers apply these per element and drop
 * null results.
 */
package cn.aldevia.ipc.player.second.network.converter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class EntityConverter<OriginalEntity, TargetEntity> {
    /**
     * Process-wide registry keyed by the converter's own class, so each converter type has exactly
     * one shared instance.
     */
    private static final HashMap<Class, EntityConverter> mConverterMap = new HashMap<>();

    /**
     * Builds the converter reflectively through its no-argument constructor, so every converter
     * needs an accessible one. Returns true if it was already registered or was created now, and
     * false if instantiation threw.
     */
    public static boolean registerConverter(Class<? extends EntityConverter> converterClass) {
        if (!mConverterMap.containsKey(converterClass)) {
            try {
                EntityConverter converter = converterClass.newInstance();
                mConverterMap.put(converterClass, converter);
                return true;
            } catch (Exception e) {
                return false;
            }
        }
        return true;
    }

    public static void unregisterConverter(Class<? extends EntityConverter> converterClass) {
        mConverterMap.remove(converterClass);
    }

    /**
     * Null entries in the varargs are skipped, and a failed registration is silently ignored here
     * because the boolean result is discarded.
     */
    public static void registerConverters(Class<? extends EntityConverter>... converters) {
        for (Class<? extends EntityConverter> converterClass : converters) {
            if (converterClass != null) {
                registerConverter(converterClass);
            }
        }
    }

    /**
     * Lookup is by exact class, so a subclass of a registered converter is not found. An
     * unregistered class prints a stack trace and then throws NullPointerException.
     */
    public static <T extends EntityConverter> T getConverter(Class<T> clazz) {
        EntityConverter converter = mConverterMap.get(clazz);
        if (converter == null) {
            RuntimeException exception = new NullPointerException("have you register [" + clazz.getSimpleName() + "] converter after module initialized?");
            exception.printStackTrace();
            throw exception;
        } else {
            return (T) converter;
        }
    }

    public abstract TargetEntity convert(OriginalEntity originalEntity);

    /**
     * Only converters that override this support the reverse direction. Calling it otherwise
     * throws UnsupportedOperationException, and so does reconvertList.
     */
    public OriginalEntity reconvert(TargetEntity entity) {
        throw new UnsupportedOperationException("methods hasn't be overridden");
    }

    /**
     * Null results from convert are dropped, so the result can be shorter than the input; for
     * example, three inputs with one null mapping give two items.
     */
    public List<TargetEntity> convertList(List<OriginalEntity> originalList) {
        List<TargetEntity> resultList = new ArrayList<>();
        for (OriginalEntity originalEntity : originalList) {
            TargetEntity result = convert(originalEntity);
            if (result != null) {
                resultList.add(result);
            }
        }
        return resultList;
    }

    public List<OriginalEntity> reconvertList(List<TargetEntity> convertedList) {
        List<OriginalEntity> list = new ArrayList<>();
        for (TargetEntity convertedEntity : convertedList) {
            // reconvert runs twice for each element, once for the null check and once to obtain
            // the value that is added.
            if (reconvert(convertedEntity) != null) {
                list.add(reconvert(convertedEntity));
            }
        }
        return list;
    }
}
