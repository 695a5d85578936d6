/*
 * Base class and static registry for mappers between model types. Each converter class is
 * instantiated once by reflection and shared from a static map. getConverter therefore works only
 * after registerConverter or registerConverters has run for that class. Subclasses must implement
 * convert. reconvert throws unless it is overridden, and the two list helpers call these methods
 * per item and drop null results.
 */
package com.aldevia.device_manage.network.converter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 数据类/实体(POJOs)互相转换
 */
public abstract class EntityConverter<OriginalEntity, TargetEntity> {

    /**
     * Maps each converter class to its single shared instance.
     */
    private static final HashMap<Class, EntityConverter> mConverterMap = new HashMap<>();

    /**
     * 注册转换器
     * @param converterClass
     * @return
     */
    public static boolean registerConverter(Class<? extends EntityConverter> converterClass) {
        // Registering a class that is already present keeps the existing instance and still
        // returns true.
        if (!mConverterMap.containsKey(converterClass)) {
            try {
                // newInstance needs an accessible no-argument constructor. Any exception, such as
                // one for an abstract class, returns false and leaves nothing in the map.
                mConverterMap.put(converterClass, converterClass.newInstance());
            } catch (Exception e) {
                return false;
            }
        }

        return true;
    }

    /**
     * 注销转换器
     * @param converterClass
     */
    public static void unregisterConverter(Class<? extends EntityConverter> converterClass) {
        // Removing a class that was never registered has no effect.
        mConverterMap.remove(converterClass);
    }

    /**
     * 批量注册转换器
     * @param converterClasses
     */
    public static void registerConverters(Class<? extends EntityConverter>... converterClasses) {
        // Null entries are skipped and each boolean result is discarded, so a failed registration
        // here only shows up later as the exception from getConverter.
        for (Class converterClass : converterClasses) {
            if (converterClass != null) {
                registerConverter(converterClass);
            }
        }
    }

    /**
     * 获取指定类型转换器的实例
     * @param converterClass
     * @return
     */
    @SuppressWarnings("unchecked")
    public static <T extends EntityConverter> T getConverter(Class<T> converterClass) {
        // 根据需求返回转换器
        T result = (T) mConverterMap.get(converterClass);
        // A missing converter does not return null. It prints a stack trace and then throws a
        // NullPointerException that names the class.
        if (result == null) {
            NullPointerException e = new NullPointerException("have you register [" + converterClass.getSimpleName() + "] converter after module initialized?");
            e.printStackTrace();
            throw e;
        }
        return result;
    }

    /**
     * 转换 实体类 为 想要的类型
     *
     * @param originalInstance 原始实体类
     * @return
     */
    public abstract TargetEntity convert(OriginalEntity originalInstance);

    /**
     * 逆向转换
     * @param instance
     * @return
     */
    public OriginalEntity reconvert(TargetEntity instance) {
        // Only subclasses that override this support reconvert and reconvertList; in any other
        // subclass both calls fail here.
        throw new UnsupportedOperationException("methods hasn't be overridden");
    }

    /**
     * 批量转换
     *
     * @param originalList 实体类列表
     * @return
     */
    public List<TargetEntity> convertList(List<OriginalEntity> originalList) {
        List<TargetEntity> resultList = new ArrayList<>();
        // A null list throws NullPointerException. A null element is passed to convert as it is,
        // so the subclass decides what happens to it.
        for (OriginalEntity o : originalList) {
            TargetEntity item = convert(o);
            if (item != null) {
                resultList.add(item);
            }
        }
        return resultList;
    }

    /**
     * 批量逆向转换
     * @param targetList
     * @return
     */
    public List<OriginalEntity> reconvertList(List<TargetEntity> targetList) {
        List<OriginalEntity> resultList = new ArrayList<>();
        for (TargetEntity item : targetList) {
            // reconvert runs twice for each item, once for the null test and once for the value
            // added. The list holds the second result.
            if (reconvert(item) != null) {
                resultList.add(reconvert(item));
            }
        }
        return resultList;
    }

}
