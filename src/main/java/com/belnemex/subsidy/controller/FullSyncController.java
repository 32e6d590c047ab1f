/*
 * Exposes ten parameterless GET endpoints under the "sync" prefix, each of which calls exactly one
 * FullSyncService method and returns its ApiResult unchanged. The controller holds no state
 * besides the injected service, so any ordering between syncs, and all data access, is decided by
 * the caller and the service rather than here.
 */
package com.belnemex.subsidy.controller;

import com.belnemex.subsidy.response.ApiResult;
import com.belnemex.subsidy.service.FullSyncService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * The Swagger tag groups every operation below under a single heading in the generated API docs.
 */
@Api(tags = "全量同步-用于同步数据至精准农业平台,网关redis")
@RestController
@RequestMapping("sync")
public class FullSyncController {

    /**
     * Field injection by Spring; each handler depends only on this service instance.
     */
    @Autowired
    FullSyncService fullSyncService;

    /**
     * Paths combine with the class-level prefix, so for example GET sync/mysqlSyncUser reaches
     * this handler.
     */
    @ApiOperation(value = "同步mysql-用户表-tb_tm_user", notes = "")
    @RequestMapping(value = "/mysqlSyncUser", method = RequestMethod.GET)
    public @ResponseBody ApiResult<?> mysqlSyncUser() {
        // The wildcard ApiResult type lets the controller pass through whatever payload the
        // service builds without depending on it.
        return fullSyncService.mysqlSyncUser();
    }

    @ApiOperation(value = "同步mysql-主机信息表-tb_mainframe_info", notes = "")
    @RequestMapping(value = "/mysqlSyncMainframeInfo", method = RequestMethod.GET)
    public @ResponseBody ApiResult<?> mysqlSyncMainframeInfo() {
        return fullSyncService.mysqlSyncMainframeInfo();
    }

    @ApiOperation(value = "同步mysql-农机远程运维终端(类型)表-tb_fmrom_terminal", notes = "")
    @RequestMapping(value = "/mysqlSyncFmromTerminal", method = RequestMethod.GET)
    public @ResponseBody ApiResult<?> mysqlSyncFmromTerminal() {
        return fullSyncService.mysqlSyncFmromTerminal();
    }

    @ApiOperation(value = "同步mysql-农机远程运维终端信息(终端明细)表-tb_fmrom_terminal_info", notes = "")
    @RequestMapping(value = "/mysqlSyncFmromTerminalInfo", method = RequestMethod.GET)
    public @ResponseBody ApiResult<?> mysqlSyncFmromTerminalInfo() {
        return fullSyncService.mysqlSyncFmromTerminalInfo();
    }

    @ApiOperation(value = "同步mysql-农机自动驾驶系统终端(类型)表-tb_fmaps_terminal", notes = "")
    @RequestMapping(value = "/mysqlSyncFmapsTerminal", method = RequestMethod.GET)
    public @ResponseBody ApiResult<?> mysqlSyncFmapsTerminal() {
        return fullSyncService.mysqlSyncFmapsTerminal();
    }

    @ApiOperation(value = "同步mysql-农机自动驾驶系统终端信息(终端明细)表-tb_fmaps_terminal_info", notes = "")
    @RequestMapping(value = "/mysqlSyncFmapsTerminalInfo", method = RequestMethod.GET)
    public @ResponseBody ApiResult<?> mysqlSyncFmapsTerminalInfo() {
        return fullSyncService.mysqlSyncFmapsTerminalInfo();
    }

    @ApiOperation(value = "同步mysql-后装作业终端(类型)表-tb_fmalo_terminal", notes = "")
    @RequestMapping(value = "/mysqlSyncFmaloTerminal", method = RequestMethod.GET)
    public @ResponseBody ApiResult<?> mysqlSyncFmaloTerminal() {
        return fullSyncService.mysqlSyncFmaloTerminal();
    }

    @ApiOperation(value = "同步mysql-后装作业终端信息(终端明细)表-tb_fmalo_terminal_info", notes = "")
    @RequestMapping(value = "/mysqlSyncFmaloTerminalInfo", method = RequestMethod.GET)
    public @ResponseBody ApiResult<?> mysqlSyncFmaloTerminalInfo() {
        return fullSyncService.mysqlSyncFmaloTerminalInfo();
    }

    /**
     * From here on the operation labels and paths use a redis prefix rather than mysql, and the
     * calls go to the service's redisSync methods instead of the mysqlSync ones.
     */
    @ApiOperation(value = "同步网关redis-企业信息", notes = "")
    @RequestMapping(value = "/redisSyncUserToken", method = RequestMethod.GET)
    public @ResponseBody ApiResult<?> redisSyncUserToken() {
        return fullSyncService.redisSyncUserToken();
    }

    @ApiOperation(value = "同步网关redis-终端列表信息", notes = "")
    @RequestMapping(value = "/redisSyncTerminalInfoList", method = RequestMethod.GET)
    public @ResponseBody ApiResult<?> redisSyncTerminalInfoList() {
        // As with the other handlers, any error handling happens in the service or in Spring,
        // since nothing is caught here.
        return fullSyncService.redisSyncTerminalInfoList();
    }

}
