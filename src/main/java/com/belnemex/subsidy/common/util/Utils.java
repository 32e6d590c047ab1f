/*
 * Joins a string list with commas; a null list yields an empty string, not null.
 */
package com.belnemex.subsidy.common.util;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.StrUtil;

import java.util.List;

/**
 * 工具类
 */
public class Utils {

    /**
     * 逗号拼接
     */
    public static String listToString(List<String> list) {
        return StrUtil.nullToEmpty(CollUtil.join(list, ","));
    }
}
