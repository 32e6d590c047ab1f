package com.belnemex.subsidy.common.sxssfexcel;

import com.belnemex.subsidy.response.ApiResult;

import java.io.InputStream;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

/**
 * Entry points for Excel import and export. Results come back with code "success" or "fail"
 * instead of throwing on bad data or read errors.
 */
public interface PoiOfficeService {

	/**
	 * 描述：导入excel文件
	 *
	 * @param  fis 导入文件流
	 *
	 * @param importKey  导入文件Xml标识
	 * @return 返回导入文件的结果信息
	 */
	ApiResult<?> importFileExcel(String importKey, InputStream fis);
	/**
	 * 描述：导入excel文件---套餐设置使用
	 *
	 * @param  fis 导入文件流
	 *
	 * @param importKey  导入文件Xml标识
	 * @param list  允许的表头字段集合
	 */
	ApiResult<?> importFileExcelForParamSet(String importKey, InputStream fis, List<String> list);
	/**
	 * 描述：导出excel文件
	 *
	 * @param xmlCode  xmlCode
	 * @param result   导出的数据
	 * @param sheetName   导出的excel sheet名
	 */
	ApiResult<?> exportFileExcel(String xmlCode, String result,String sheetName, HttpServletResponse response);

}
