/*
 * Copies bean properties into a TreeMap sorted by name; the two false flags keep camel-case keys
 * and keep null values.
 */
package com.belnemex.subsidy.common.util;

import cn.hutool.core.bean.BeanUtil;

import java.util.Map;
import java.util.TreeMap;

/**
 * 反射取对象属性
 */
public class ReflexObjectUtil {

    /**
     * 对象的属性名与属性值, in name order
     */
    public static Map<String, Object> getKeyAndValue(Object obj) {
        return BeanUtil.beanToMap(obj, new TreeMap<>(), false, false);
    }
}
