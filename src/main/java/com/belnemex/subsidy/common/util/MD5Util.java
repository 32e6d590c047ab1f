/*
 * Returns the MD5 digest of a string as hex text via Hutool's SecureUtil.
 */
package com.belnemex.subsidy.common.util;

import cn.hutool.crypto.SecureUtil;

/**
 * MD5 摘要
 */
public class MD5Util {

    /**
     * 32位小写十六进制 MD5
     */
    public static String getDefaultMd5String(String str) {
        return SecureUtil.md5(str);
    }
}
