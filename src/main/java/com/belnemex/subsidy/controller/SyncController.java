/*
 * Exposes one POST endpoint, "sync/queryTerminalInfoList", that reads a JSON TerminalInfoRequest,
 * validates it and returns the SyncService result unchanged. The controller holds no state and
 * adds no logic.
 */
package com.belnemex.subsidy.controller;

import com.belnemex.subsidy.response.ApiResult;
import com.belnemex.subsidy.request.TerminalInfoRequest;
import com.belnemex.subsidy.service.SyncService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * The tag groups this controller's operation under one heading in the generated Swagger
 * documentation.
 */
@Api(tags = "同步终端信息-用于北智能平台同步车辆")
@RestController
@RequestMapping("sync")
public class SyncController {
	
	/**
	 * Field injection: Spring sets this when the controller bean is created.
	 */
	@Autowired
	SyncService syncService;

	/**
	 * Per the notes, the payload string uses '#' between companies, '@' between a company's code
	 * and name and its vehicles, and '$' between vehicles. A company with no vehicles has no '@'
	 * part, and an unregistered or unapproved code carries a status text in place of a name.
	 */
	@ApiOperation(value = "获取终端信息列表(新增发动机编号)-20210309", notes = "#==分隔符==<br/>企业分隔符:#<br/>企业分隔符#作用:用于区分企业的车辆信息<br/>企业分隔符#示例:A#B,A是A企业信息与车辆信息,B是B企业信息与车辆信息<br/>企业与车辆信息分隔符:@<br/>企业与车辆信息分隔符@作用:<br/>企业与车辆信息分隔符@示例:A@B,A是企业信息,B是车辆信息<br/>车辆信息分隔符:$<br/>车辆信息分隔符$作用:用于区分每一条车辆信息<br/>车辆信息分隔符$示例:A$B,A是车辆1信息,B是车辆2信息<br/>#==数据拼接详情==<br/>情况一:有数据<br/>情况一内容:...#企业编码,企业名称$终端编号,发动机编号,主机编码，终端类型(1农机远程运维终端；2农机自动驾驶系统终端)，终端编码$#...<br/>情况一示例:...Q201912000000001,甲示例企业$88888888,88888888,C2020088888,1,T20200888888$99999999,C2020099999,1,T2020099999$#...<br/>情况二:无数据<br/>情况二内容:...#企业编码,企业名称#...<br/>情况二示例:...#Q201912000000002,乙示例企业#...<br/>情况三:未注册或未审核<br/>情况三内容:...#企业编码,未注册或未审核#...<br/>情况三示例:...#testCode,未注册或未审核#...<br/>拼接后示例:Q201912000000001,甲示例企业@88888888,88888888,C2020088888,1,T20200888888$99999999,C2020099999,1,T2020099999#Q201912000000002,乙示例企业#testCode,未注册或未审核<br/>")
	@RequestMapping(value = "/queryTerminalInfoList", method = RequestMethod.POST, consumes = "application/json")
	@ResponseBody
	public ApiResult queryTerminalInfoList(@Valid @RequestBody TerminalInfoRequest request) {
		// @Valid rejects a body that fails its constraints before the service is called.
		return syncService.queryTerminalInfoList(request);
	}
	
}
