package com.belnemex.subsidy.common;

/**
 * 常量类
 *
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

    /**
     * 缓存key  全局tokenId
     */
    public final static String SUBSIDY_CACHE_TOKENID = "subsidy:cache:tokenId:";

    /**
     * 缓存key  发送验证码redis+key
     */
    public final static String SUBSIDY_MSG_VALIDATION = "subsidy:msg:validation:";

    /**
     * 缓存key  行为验证码
     */
    public final static String SUBSIDY_IMAGE_VALIDATION = "subsidy:image:validation:";

    /**
     * 缓存key  hash码表key  队列
     */
    public final static String SUBSIDY_CODE_Q = "subsidy:code:q";

    /**
     * 缓存key  hash码表key  消费类型
     */
    public final static String SUBSIDY_CODE_C = "subsidy:code:c";

    /**
     * 缓存key  hash码表key  类型
     */
    public final static String SUBSIDY_CODE_T = "subsidy:code:t";

    /**
     * 缓存key  hash码表key  账号类型
     */
    public final static String SUBSIDY_CODE_A = "subsidy:code:a";

    /**
     * 缓存key  hash码表key  操作日志类型
     */
    public final static String SUBSIDY_CODE_H = "subsidy:code:h";


    /**
     * 缓存key   网关系统信息
     */
    public final static String GATEWAY_PLATINFO = "PLATINFO";


    /**
     * 缓存key   网关终端列表 前缀
     */
    public final static String GATEWAY_TERMINALLIST = "TERMINAL:LIST:";


    /**
     * 终端用户类型  ROM
     */
    public final static Integer GATEWAY_TERMINAL_TYPE_ROM = 1;
    /**
     * 终端用户类型 APS
     */
    public final static Integer GATEWAY_TERMINAL_TYPE_APS = 2;

    /**
     * 终端用户类型 ALO
     */
    public final static Integer GATEWAY_TERMINAL_TYPE_ALO = 3;

    /**
     * 导入数据 key 轮询 用户rom 终端
     */
    public final static String SUBSIDY_IMPORTDATA_FMROMTERMINAL = "subsidy:importdata:fmromterminal:";

    /**
     * 导入数据 key 轮询 用户aps 终端
     */
    public final static String SUBSIDY_IMPORTDATA_FMAPSTERMINAL = "subsidy:importdata:fmapsterminal:";

    /**
     * 导入数据 key 轮询 用户alo 终端
     */
    public final static String SUBSIDY_IMPORTDATA_FMALOTERMINAL = "subsidy:importdata:fmaloterminal:";
    /**
     * 导入数据 key 增量 用户rom 终端
     */
    public final static String SUBSIDY_IMPORTDATA_FMROMTERMINAL_INCY = "subsidy:importdata:fmromterminal:incy:";

    /**
     * 导入数据 key 增量 用户aps 终端
     */
    public final static String SUBSIDY_IMPORTDATA_FMAPSTERMINAL_INCY = "subsidy:importdata:fmapsterminal:incy:";

    /**
     * 导入数据 key 增量 用户alo 终端
     */
    public final static String SUBSIDY_IMPORTDATA_FMALOTERMINAL_INCY = "subsidy:importdata:fmaloterminal:incy:";

    /**
     * 图片路径
     */
    public final static String IMAGE_PATH = "/subisdy/images/";

    /**
     * 请求来源  app
     */
    public static final String SUBSIDY_REQ_TYPE_APP = "app";

    /**
     * 请求来源 web
     */
    public static final String SUBSIDY_REQ_TYPE_WEB = "web";

    /**
     * 手机号正则校验
     */
    public static final String MOBILE_CHECK = "^(1[3-9])\\d{9}$";

    /**
     * 103
     */
    public static final String N103 = "103";

    /**
     * 102
     */
    public static final String N102 = "102";

    /**
     * 101
     */
    public static final String N101 = "101";

    /**
     * -1
     */
    public static final String ONE_MINUS = "-1";

    /**
     * 0
     */
    public static final String N0 = "0";

    /**
     * 1
     */
    public static final String N1 = "1";

    /**
     * 2
     */
    public static final String N2 = "2";

    /**
     * 3
     */
    public static final String N3 = "3";

    /**
     * 4
     */
    public static final String N4 = "4";

    /**
     * 5
     */
    public static final String N5 = "5";

    /**
     * 6
     */
    public static final String N6 = "6";

    /**
     * 7
     */
    public static final String N7 = "7";

    /**
     * 8
     */
    public static final String N8 = "8";

    /**
     * 9
     */
    public static final String N9 = "9";


    /**
     * Prefix for topic cache keys. It ends with ":" so that callers append an identifier to form
     * the full key.
     */
    public static final String SUBSIDY_CACHE_TOPIC = "subsidy:cache:topic:";

    /**
     * 返回状态代码,取值:success,fail
     */
    public static final String MESSAGE_SUCCESS = "success";
    /**
     * ImportDataFile sets this code for every unsuccessful import: a header mismatch, any invalid
     * cell, or an IOException while reading the workbook.
     */
    public static final String MESSAGE_FAILURE = "fail";

    /**
     * 成功、失败
     */
    public static final String MES_SUCCESS_OPERATE = "操作成功!";
    /**
     * Shown only when the workbook stream itself cannot be read. Template and data problems use
     * the POIOFFICE_IMPORT_* texts below instead, so callers can tell the two kinds of failure
     * apart by message.
     */
    public static final String MES_FAIL_OPERATE = "操作失败!";

    /**
     * 导入失败 页面展示
     */
    public static final String POIOFFICE_IMPORT_DATA_FILE = "数据输入不合规则，请检查数据并修复后重新导入！";

    /**
     * 导入失败 页面展示
     */
    public static final String POIOFFICE_IMPORT_TEMPLATE_FILE = "请按模板规范进行上传！";

}
