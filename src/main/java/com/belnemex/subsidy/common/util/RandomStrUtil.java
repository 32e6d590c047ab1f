/*
 * Returns a 16-character random string of lowercase letters and digits via Hutool.
 */
package com.belnemex.subsidy.common.util;

import cn.hutool.core.util.RandomUtil;

/**
 * 随机字符串
 */
public class RandomStrUtil {

    /**
     * 企业应用id: 16位字母数字
     */
    public static String getAppId() {
        return RandomUtil.randomString(16);
    }
}
