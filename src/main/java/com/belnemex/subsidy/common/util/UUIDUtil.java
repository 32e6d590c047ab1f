/*
 * Returns a random UUID as 32 hex characters with hyphens removed, via Hutool.
 */
package com.belnemex.subsidy.common.util;

import cn.hutool.core.util.IdUtil;

/**
 * 主键生成
 */
public class UUIDUtil {

    /**
     * 32位UUID(无横线)
     */
    public static String generate32() {
        return IdUtil.simpleUUID();
    }
}
