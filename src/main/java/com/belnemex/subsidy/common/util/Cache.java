/*
 * Holds parsed import and export column lists in two static maps keyed by configuration key and
 * shared by every thread; ConcurrentHashMap allows concurrent reads and writes but rejects null
 * keys.
 */
package com.belnemex.subsidy.common.util;

import com.belnemex.subsidy.common.sxssfexcel.ExportDataFileModel;
import com.belnemex.subsidy.common.sxssfexcel.ImportDataFileModel;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 导入导出配置缓存, keyed by the key attribute of importdatafile.xml / exportdatafile.xml
 */
public class Cache {

    public static Map<String, List<ExportDataFileModel>> exportDataMap = new ConcurrentHashMap<>();

    public static Map<String, List<ImportDataFileModel>> importDataMap = new ConcurrentHashMap<>();
}
