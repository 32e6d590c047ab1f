package com.belnemex.subsidy.common;

/**
 * Shared constants. The three separators nest: '#' splits enterprises, '@' splits an enterprise
 * from its vehicles, and '$' splits vehicles. These are the same separators the sync API notes
 * describe.
 */
public class Constant {

    //-------------------------------------------------------分隔符---------------------------------------------------------

    /* 企业分隔符--# */
    public static final String SUBSIDY_SPLIT_USER = "#";
    /* 企业与车辆信息分隔符--@ */
    public static final String SUBSIDY_SPLIT_USER_VEHICLE_INFO = "@";
    /* 车辆信息分隔符--$ */
    public static final String SUBSIDY_SPLIT_VEHICLE_INFO = "$";
    //--------------------------------------------------------缓存------------------------------------------------------------------

    public static final String SUBSIDY_CACHE_TOKENID = "subsidy:cache:tokenId:";

    /**
     * Keys ending in ':' are prefixes, so an appended id forms its own key segment.
     */
    public static final String SUBSIDY_MSG_VALIDATION =  "subsidy:msg:validation:";

    public static final String SUBSIDY_IMAGE_VALIDATION="subsidy:image:validation:";

    /**
     * These four keys, like GATEWAY_PLATINFO, have no trailing colon, so appending to them adds no
     * separator.
     */
    public static final String SUBSIDY_CODE_Q =  "subsidy:code:q";

    public static final String SUBSIDY_CODE_C =  "subsidy:code:c";

    public static final String SUBSIDY_CODE_T =  "subsidy:code:t";

    public static final String SUBSIDY_CODE_A =  "subsidy:code:a";

    public static final String GATEWAY_PLATINFO = "PLATINFO";

    public static final String GATEWAY_TERMINALLIST = "TERMINAL:LIST:";

    /**
     * Codes 1 and 2 equal the terminal types listed in the sync API notes: 1 is remote maintenance
     * and 2 is automatic driving.
     */
    public static final Integer GATEWAY_TERMINAL_TYPE_ROM=1;

    public static final  Integer GATEWAY_TERMINAL_TYPE_APS=2;

    /* ROM终端导入结果缓存 key 前缀 */
    public static final  String SUBSIDY_IMPORTDATA_FMROMTERMINAL = "subsidy:importdata:fmromterminal:";

    /* APS终端导入结果缓存 key 前缀 */
    public static final  String SUBSIDY_IMPORTDATA_FMAPSTERMINAL = "subsidy:importdata:fmapsterminal:";

    /* ROM终端增量导入结果缓存 key 前缀 */
    public static final String SUBSIDY_IMPORTDATA_FMROMTERMINAL_INCY = "subsidy:importdata:fmromterminal:incy:";

    /* APS终端增量导入结果缓存 key 前缀 */
    public static final String SUBSIDY_IMPORTDATA_FMAPSTERMINAL_INCY = "subsidy:importdata:fmapsterminal:incy:";
    //--------------------------------------------------------路径---------------------------------------------------------------

    /* 图片路径 */
    public static final String IMAGE_PATH = "/subisdy/images/";

    //-----------------------------------------------------------------------------------------------------------------------

    public static final String SUBSIDY_REQ_TYPE_APP="app";

    public static final String SUBSIDY_REQ_TYPE_WEB="web";

    /**
     * Numeric codes are held as strings, so compare them with equals, not ==, and not against
     * ints.
     */
    public static final String N101 = "101";

    public static final String N102 = "102";

    public static final String N103 = "103";

    public static final String ONE_MINUS = "-1";

    public static final String N0 = "0";

    public static final String N1 = "1";

    public static final String N2 = "2";

    public static final String N3 = "3";

    public static final String N4 = "4";

    public static final String N5 = "5";

    public static final String N6 = "6";

    public static final String N7 = "7";

    public static final String N8 = "8";

    public static final String N9 = "9";

    public static final String SUBSIDY_CACHE_TOPIC = "subsidy:cache:topic:";

    //----------------------------------------------------------返回码------------------------------------------------------------------------------------------------------

    public static final String MESSAGE_SUCCESS = "success";

    public static final String MESSAGE_FAILURE = "fail";

    public static final String MES_SUCCESS_OPERATE = "操作成功!";

    public static final String MES_FAIL_OPERATE = "操作失败!";

    //------------------------------------------------------------提示--------------------------------------------------------------------------------------------------------

    public static final String POIOFFICE_IMPORT_DATA_FILE = "数据输入不合规则，请检查数据并修复后重新导入！";

    public static final String POIOFFICE_IMPORT_TEMPLATE_FILE = "请按模板规范进行上传！";
}
