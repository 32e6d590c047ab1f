/*
 * Runs three background spreadsheet imports of terminal records and lets clients poll or clear
 * each one's progress. Each import task keeps a status map, writes it as JSON to Redis under the
 * terminal type's key prefix plus the user id, and rewrites it at each stage: format parsing by
 * the spreadsheet service, then checking and storing by that terminal type's service.
 * getImportFileStatus maps a type code of "1", "2" or "3" to the same key and reads it back, and
 * delImportFileStatus deletes it. Stored status codes are "3" for format checking, "4" for
 * validity checking, "1" for success and "2" for failure; "0" is only produced when reading and no
 * status is stored.
 */
package com.belnemex.subsidy.service.impl;

import cn.hutool.core.exceptions.ExceptionUtil;

import com.alibaba.fastjson.JSONObject;
import com.belnemex.subsidy.common.Constant;
import com.belnemex.subsidy.common.redis.JedisService;
import com.belnemex.subsidy.common.sxssfexcel.PoiOfficeService;
import com.belnemex.subsidy.common.util.Utils;
import com.belnemex.subsidy.request.ApiParams;
import com.belnemex.subsidy.response.ApiResult;
import com.belnemex.subsidy.service.AsyncTaskService;
import com.belnemex.subsidy.service.FmaloTerminalInfoService;
import com.belnemex.subsidy.service.FmapsTerminalInfoService;
import com.belnemex.subsidy.service.FmromTerminalInfoService;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Service;

/**
 * 异步任务服务Impl
 */
@Service
public class AsyncTaskServiceImpl implements AsyncTaskService {

    private Logger logger = LoggerFactory.getLogger(AsyncTaskServiceImpl.class);

    /**
     * Turns the uploaded stream into rows using the template named by its first argument; its
     * result code decides whether a task moves on to the validity stage.
     */
    @Autowired
    private PoiOfficeService poiOfficeService;

    @Autowired
    FmromTerminalInfoService fmromTerminalInfoService;

    @Autowired
    FmapsTerminalInfoService fmapsTerminalInfoService;

    @Autowired
    FmaloTerminalInfoService fmaloTerminalInfoService;

    /**
     * Bound by the bean name "jedisService"; every status read, write and delete in this class
     * goes through it, so the import tasks and the polling methods share state only through Redis.
     */
    @Autowired
    @Qualifier("jedisService")
    private JedisService jedisService;

    /**
     * 导入农机远程运维终端信息（异步任务）
     * @param request ApiParams
     * @param importFileName String
     * @param importFileTime String
     * @param importFileUserId String
     * @param is InputStream
     */
    @Override
    @Async
    public void excuteImportFmromTerminalInfoTask(ApiParams request, String importFileName,
                                                  String importFileTime, String importFileUserId, InputStream is) {
        // The status map is reused across stages, so each later write keeps the name and time and
        // overwrites only the keys it changes.
        String importFileStatusJsonStr = "";
        Map<String, String> importFileStatus = new HashMap<>();
        String message = "";
        try {

            importFileStatus.put("importFileName", importFileName);
            importFileStatus.put("importFileTime", importFileTime);
            // Status "3" marks the format-check stage and is stored before parsing starts, so a
            // poll during a long parse sees a record rather than "not imported".
            importFileStatus.put("importFileStatus", "3");
            importFileStatus.put("importFileMsg", "农机远程运维终端信息数据格式校验进行中");
            importFileStatusJsonStr = JSONObject.toJSONString(importFileStatus);
            // The key is the type prefix plus the user id, so a user has one status per terminal
            // type and a new import overwrites the previous one.
            jedisService.set(Constant.SUBSIDY_IMPORTDATA_FMROMTERMINAL + importFileUserId, importFileStatusJsonStr, 0);

            // Reads the whole stream on this worker thread; with @Async the controller's call has
            // already returned, so the result is only visible through the stored status.
            ApiResult<?> pageModel = poiOfficeService.importFileExcel("fmromTerminalInfo", is);

            // Constant.MESSAGE_SUCCESS is compared on the constant's receiver side reversed, so a
            // null code from the parser throws here and is handled by the catch block as a general
            // failure.
            if (pageModel.getCode().equals(Constant.MESSAGE_SUCCESS)) {
                importFileStatus.put("importFileStatus", "4");
                importFileStatus.put("importFileMsg", "农机远程运维终端信息数据有效性校验进行中");
                importFileStatusJsonStr = JSONObject.toJSONString(importFileStatus);
                jedisService.set(Constant.SUBSIDY_IMPORTDATA_FMROMTERMINAL + importFileUserId, importFileStatusJsonStr, 0);

                // The parsed result is passed whole to the terminal service, which performs the
                // validity stage and returns the final outcome code and message.
                ApiResult<?> result = fmromTerminalInfoService.importFmromTerminalInfo(request, pageModel);
                // Code "0" becomes status "1" and code "1" becomes status "2" with error status
                // "2"; any other code leaves status at "4" while the message below is still
                // replaced.
                if ("0".equals(result.getCode())) {
                    importFileStatus.put("importFileStatus", "1");
                } else if ("1".equals(result.getCode())) {
                    importFileStatus.put("importFileStatus", "2");
                    importFileStatus.put("importFileErrorStatus", "2");
                }
                message = result.getMessage();
            } else {
                // Error status "1" marks a format failure, distinguishing it from the validity
                // failure ("2") set after the terminal service runs.
                importFileStatus.put("importFileStatus", "2");
                importFileStatus.put("importFileErrorStatus", "1");
                // Unchecked cast: the parser's return data is treated as a list of strings naming
                // the bad rows; a different type would throw ClassCastException and land in the
                // catch block.
                List<String> list = (List<String>) pageModel.getReturnData();
                // Every comma in the joined text is removed, and the result is placed between the
                // fixed prefix (meaning "in this uploaded document, row") and the parser's
                // message.
                String rowNum = Utils.listToString(list).replaceAll(",", "");
                message = "本次上传文档中第" + rowNum + pageModel.getMessage();
            }
            // One final write covers success and both failure kinds, so the last stored status
            // always carries the message chosen above.
            importFileStatus.put("importFileMsg", message);
            importFileStatusJsonStr = JSONObject.toJSONString(importFileStatus);
            jedisService.set(Constant.SUBSIDY_IMPORTDATA_FMROMTERMINAL + importFileUserId, importFileStatusJsonStr, 0);
        } catch (Exception e) {
            // A fresh map drops keys from earlier stages, so after an exception no
            // importFileErrorStatus is stored, only status "2" and a generic import-failed
            // message.
            importFileStatus = new HashMap<>();
            importFileStatus.put("importFileName", importFileName);
            importFileStatus.put("importFileTime", importFileTime);
            importFileStatus.put("importFileStatus", "2");
            importFileStatus.put("importFileMsg", "农机远程运维终端信息导入失败");
            importFileStatusJsonStr = JSONObject.toJSONString(importFileStatus);
            jedisService.set(Constant.SUBSIDY_IMPORTDATA_FMROMTERMINAL + importFileUserId, importFileStatusJsonStr, 0);
            // The full stack trace is logged here because the caller cannot see an exception from
            // an asynchronous method.
            logger.error("农机远程运维终端信息导入，异常信息:{}" + ExceptionUtil.stacktraceToString(e));
        }
    }

    /**
     * 导入农机自动驾驶系统终端信息（异步任务）
     * @param request ApiParams
     * @param importFileName String
     * @param importFileTime String
     * @param importFileUserId String
     * @param is InputStream
     */
    @Override
    @Async
    public void excuteImportFmapsTerminalInfoTask(ApiParams request, String importFileName,
                                                  String importFileTime, String importFileUserId, InputStream is) {
        // Same flow as the remote operation import, but for autopilot system terminals, using the
        // FMAPSTERMINAL key prefix and the "fmapsTerminalInfo" parsing template.
        String importFileStatusJsonStr = "";
        Map<String, String> importFileStatus = new HashMap<>();
        String message = "";
        try {

            importFileStatus.put("importFileName", importFileName);
            importFileStatus.put("importFileTime", importFileTime);
            importFileStatus.put("importFileStatus", "3");
            importFileStatus.put("importFileMsg", "农机自动驾驶系统终端信息数据格式校验进行中");
            importFileStatusJsonStr = JSONObject.toJSONString(importFileStatus);
            jedisService.set(Constant.SUBSIDY_IMPORTDATA_FMAPSTERMINAL + importFileUserId, importFileStatusJsonStr, 0);

            // The template name must match the sheet layout of this terminal type; passing another
            // type's name would parse the columns wrongly.
            ApiResult<?> pageModel =  poiOfficeService.importFileExcel("fmapsTerminalInfo", is);

            if (pageModel.getCode().equals(Constant.MESSAGE_SUCCESS)) {
                importFileStatus.put("importFileStatus", "4");
                importFileStatus.put("importFileMsg", "农机自动驾驶系统终端信息数据有效性校验进行中");
                importFileStatusJsonStr = JSONObject.toJSONString(importFileStatus);
                jedisService.set(Constant.SUBSIDY_IMPORTDATA_FMAPSTERMINAL + importFileUserId, importFileStatusJsonStr, 0);

                // Validity checking and storing are delegated to the autopilot terminal service;
                // its codes "0" and "1" map to the final statuses exactly as in the first task.
                ApiResult<?> result = fmapsTerminalInfoService.importFmapsTerminalInfo(request, pageModel);
                if ("0".equals(result.getCode())) {
                    importFileStatus.put("importFileStatus", "1");
                } else if ("1".equals(result.getCode())) {
                    importFileStatus.put("importFileStatus", "2");
                    importFileStatus.put("importFileErrorStatus", "2");
                }
            message = result.getMessage();
            } else {
                importFileStatus.put("importFileStatus", "2");
                importFileStatus.put("importFileErrorStatus", "1");
                List<String> list = (List<String>) pageModel.getReturnData();
                String rowNum = Utils.listToString(list).replaceAll(",", "");
                // Built the same way as in the first task: commas stripped from the joined row
                // list, then the parser's message appended.
                message = "本次上传文档中第" + rowNum + pageModel.getMessage();
            }
            importFileStatus.put("importFileMsg", message);
            importFileStatusJsonStr = JSONObject.toJSONString(importFileStatus);
            jedisService.set(Constant.SUBSIDY_IMPORTDATA_FMAPSTERMINAL + importFileUserId, importFileStatusJsonStr, 0);
        } catch (Exception e) {
            // Failure record for this type: status "2", no error status, and this type's own
            // failure text.
            importFileStatus = new HashMap<>();
            importFileStatus.put("importFileName", importFileName);
            importFileStatus.put("importFileTime", importFileTime);
            importFileStatus.put("importFileStatus", "2");
            importFileStatus.put("importFileMsg", "农机自动驾驶系统终端信息导入失败");
            importFileStatusJsonStr = JSONObject.toJSONString(importFileStatus);
            jedisService.set(Constant.SUBSIDY_IMPORTDATA_FMAPSTERMINAL + importFileUserId, importFileStatusJsonStr, 0);
            logger.error("农机自动驾驶系统终端信息导入，异常信息:{}" + ExceptionUtil.stacktraceToString(e));
        }
    }

    /**
     * 导入后装作业终端信息（异步任务）
     * @param request ApiParams
     * @param importFileName String
     * @param importFileTime String
     * @param importFileUserId String
     * @param is InputStream
     */
    @Override
    @Async
    public void excuteImportFmaloTerminalInfoTask(ApiParams request, String importFileName,
                                                  String importFileTime, String importFileUserId, InputStream is) {
        // Same flow again for retrofit operation terminals, keyed by FMALOTERMINAL and parsed with
        // the "fmaloTerminalInfo" template.
        String importFileStatusJsonStr = "";
        Map<String, String> importFileStatus = new HashMap<>();
        String message = "";
        try {

            importFileStatus.put("importFileName", importFileName);
            importFileStatus.put("importFileTime", importFileTime);
            importFileStatus.put("importFileStatus", "3");
            importFileStatus.put("importFileMsg", "后装作业终端信息数据格式校验进行中");
            importFileStatusJsonStr = JSONObject.toJSONString(importFileStatus);
            jedisService.set(Constant.SUBSIDY_IMPORTDATA_FMALOTERMINAL + importFileUserId, importFileStatusJsonStr, 0);

            ApiResult<?> pageModel =  poiOfficeService.importFileExcel("fmaloTerminalInfo", is);

            if (pageModel.getCode().equals(Constant.MESSAGE_SUCCESS)) {
                importFileStatus.put("importFileStatus", "4");
                importFileStatus.put("importFileMsg", "后装作业终端信息数据有效性校验进行中");
                importFileStatusJsonStr = JSONObject.toJSONString(importFileStatus);
                jedisService.set(Constant.SUBSIDY_IMPORTDATA_FMALOTERMINAL + importFileUserId, importFileStatusJsonStr, 0);

                // The retrofit terminal service returns the outcome; a code other than "0" or "1"
                // keeps status "4" in the final write.
                ApiResult<?> result = fmaloTerminalInfoService.importFmaloTerminalInfo(request, pageModel);
                if ("0".equals(result.getCode())) {
                    importFileStatus.put("importFileStatus", "1");
                } else if ("1".equals(result.getCode())) {
                    importFileStatus.put("importFileStatus", "2");
                    importFileStatus.put("importFileErrorStatus", "2");
                }
                message = result.getMessage();
            } else {
                // Format failure: status "2" with error status "1", and the bad row list comes
                // from the parser's return data.
                importFileStatus.put("importFileStatus", "2");
                importFileStatus.put("importFileErrorStatus", "1");
                List<String> list = (List<String>) pageModel.getReturnData();
                String rowNum = Utils.listToString(list).replaceAll(",", "");
                message = "本次上传文档中第" + rowNum + pageModel.getMessage();
            }
            importFileStatus.put("importFileMsg", message);
            importFileStatusJsonStr = JSONObject.toJSONString(importFileStatus);
            jedisService.set(Constant.SUBSIDY_IMPORTDATA_FMALOTERMINAL + importFileUserId, importFileStatusJsonStr, 0);
        } catch (Exception e) {
            // Starts over from an empty map so stale stage keys do not survive into the failure
            // record.
            importFileStatus = new HashMap<>();
            importFileStatus.put("importFileName", importFileName);
            importFileStatus.put("importFileTime", importFileTime);
            importFileStatus.put("importFileStatus", "2");
            importFileStatus.put("importFileMsg", "后装作业终端信息导入失败");
            importFileStatusJsonStr = JSONObject.toJSONString(importFileStatus);
            jedisService.set(Constant.SUBSIDY_IMPORTDATA_FMALOTERMINAL + importFileUserId, importFileStatusJsonStr, 0);
            logger.error("后装作业终端信息导入，异常信息:{}" + ExceptionUtil.stacktraceToString(e));
        }
    }

    /**
     * 获取导入文件信息的状态
     * @param request ApiParams
     * @param terminalType String
     * @return ApiResult<?>
     */
    @Override
    public ApiResult<?> getImportFileStatus(ApiParams request, String terminalType) throws Exception {
        // Not asynchronous; it only reads the status the import tasks wrote, so clients call it
        // repeatedly to follow an import.
        ApiResult<?> result = new ApiResult<>();

        String importFileStatusJsonStr = "";
        String terminalTypeStr = "";
        // Type code "1" is remote operation, "2" autopilot system, "3" retrofit operation; any
        // other code leaves both the JSON and the display name empty.
        if ("1".equals(terminalType)) {
            // 农机远程运维终端信息
            importFileStatusJsonStr = jedisService.get(Constant.SUBSIDY_IMPORTDATA_FMROMTERMINAL + request.getHead().getUserId());
            terminalTypeStr = "农机远程运维终端信息";
        } else if ("2".equals(terminalType)) {
            // 农机自动驾驶系统终端信息
            importFileStatusJsonStr = jedisService.get(Constant.SUBSIDY_IMPORTDATA_FMAPSTERMINAL + request.getHead().getUserId());
            terminalTypeStr = "农机自动驾驶系统终端信息";
        } else if ("3".equals(terminalType)) {
            // 后装作业终端信息
            importFileStatusJsonStr = jedisService.get(Constant.SUBSIDY_IMPORTDATA_FMALOTERMINAL + request.getHead().getUserId());
            terminalTypeStr = "后装作业终端信息";
        }

        Map<String, String> importFileStatus = new HashMap<>();
        // A missing or blank Redis value is treated as no import having happened.
        if (StringUtils.isNotBlank(importFileStatusJsonStr)) {
            // Keys absent from the stored JSON come back as null from getString; for example a
            // successful import stores no importFileErrorStatus, so that entry is null.
            JSONObject importFileStatusJsonObj = JSONObject.parseObject(importFileStatusJsonStr);
            importFileStatus.put("importFileName", importFileStatusJsonObj.getString("importFileName"));
            importFileStatus.put("importFileTime", importFileStatusJsonObj.getString("importFileTime"));
            importFileStatus.put("importFileStatus", importFileStatusJsonObj.getString("importFileStatus"));
            importFileStatus.put("importFileErrorStatus", importFileStatusJsonObj.getString("importFileErrorStatus"));
            importFileStatus.put("importFileMsg", importFileStatusJsonObj.getString("importFileMsg"));
            // The three count and ratio keys are copied if present; the import tasks in this class
            // write none of them.
            importFileStatus.put("importFileTotalDataNum", importFileStatusJsonObj.getString("importFileTotalDataNum"));
            importFileStatus.put("importFileCurrDataNum", importFileStatusJsonObj.getString("importFileCurrDataNum"));
            importFileStatus.put("importFileProDataNumRatio", importFileStatusJsonObj.getString("importFileProDataNumRatio"));
        } else {
            // Default record for nothing stored: empty name and time, status "0", and a "not
            // imported" message; for an unknown type code the terminal name in the message is
            // empty.
            importFileStatus.put("importFileName", "");
            importFileStatus.put("importFileTime", "");
            importFileStatus.put("importFileStatus", "0");
            importFileStatus.put("importFileMsg", terminalTypeStr + "未导入");
        }

        // Code "0" is returned in every case, including an unknown type code or no stored status,
        // so callers must inspect the status in the returned map.
        result.setCode("0");
        result.setMessage("获取" +  terminalTypeStr + "导入状态成功");
        result.setReturnMap(importFileStatus);

        return result;
    }

    /**
     * 删除导入文件信息的状态
     * @param request ApiParams
     * @param terminalType String
     * @return ApiResult<?>
     */
    @Override
    public ApiResult<?> delImportFileStatus(ApiParams request, String terminalType) throws Exception {
        ApiResult<?> result = new ApiResult<>();

        String terminalTypeStr = "";
        // Uses the same type codes as getImportFileStatus; an unknown code deletes nothing but
        // still reports success.
        if ("1".equals(terminalType)) {
            // 农机远程运维终端信息
            jedisService.delete(Constant.SUBSIDY_IMPORTDATA_FMROMTERMINAL + request.getHead().getUserId());
            // Also removes the companion key built from the _INCY prefix for the same user, so
            // both keys for this terminal type are cleared together.
            jedisService.delete(Constant.SUBSIDY_IMPORTDATA_FMROMTERMINAL_INCY + request.getHead().getUserId());
            terminalTypeStr = "农机远程运维终端信息";
        } else if ("2".equals(terminalType)) {
            // 农机自动驾驶系统终端信息
            jedisService.delete(Constant.SUBSIDY_IMPORTDATA_FMAPSTERMINAL + request.getHead().getUserId());
            jedisService.delete(Constant.SUBSIDY_IMPORTDATA_FMAPSTERMINAL_INCY + request.getHead().getUserId());
            terminalTypeStr = "农机自动驾驶系统终端信息";
        } else if ("3".equals(terminalType)) {
            // 后装作业终端信息
            jedisService.delete(Constant.SUBSIDY_IMPORTDATA_FMALOTERMINAL + request.getHead().getUserId());
            jedisService.delete(Constant.SUBSIDY_IMPORTDATA_FMALOTERMINAL_INCY + request.getHead().getUserId());
            terminalTypeStr = "后装作业终端信息";
        }

        // Success is reported without checking whether any key existed, so calling this twice
        // gives the same result.
        result.setCode("0");
        result.setMessage("删除" +  terminalTypeStr + "导入状态成功");

        return result;
    }
}
