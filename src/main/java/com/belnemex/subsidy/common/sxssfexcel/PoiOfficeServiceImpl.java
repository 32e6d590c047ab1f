/*
 * Routes Excel import and export requests to the ImportDataFile and ExportDataFile singletons and
 * returns an ApiResult to the caller. The two import methods hand back whatever result
 * ImportDataFile builds. Export instead builds its own result, marking success or, if anything
 * throws, failure plus a log entry.
 */
package com.belnemex.subsidy.common.sxssfexcel;

import com.belnemex.subsidy.common.Constant;
import com.belnemex.subsidy.response.ApiResult;

import java.io.InputStream;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.stereotype.Service;

/**
 * 
 * 功能描述：excel导入导出业务实现类
 */
@Service
public class PoiOfficeServiceImpl implements PoiOfficeService{

	private static Log logger = LogFactory.getLog(PoiOfficeServiceImpl.class);


	@Override
	public ApiResult<?> importFileExcel(String importKey, InputStream fis) {
		ApiResult<?> pageModel = ImportDataFile.getInstance().importFile(importKey,fis);
		return pageModel;
	}

	@Override
	public ApiResult<?> exportFileExcel(String exportKey, String result, String sheetName,
			HttpServletResponse response) {
		ApiResult<?> pageModel = new ApiResult<Object>();
		// The export writes straight to the servlet response, so any exception is caught here and
		// turned into a failure code and message rather than passed to the caller; only the
		// exception message is logged, not the stack trace.
		try {
			ExportDataFile.getInstance().exportFile(exportKey, result, sheetName, response);
			pageModel.setCode(Constant.MESSAGE_SUCCESS);
			pageModel.setMessage(Constant.MES_SUCCESS_OPERATE);
		} catch (Exception e) {
			pageModel.setCode(Constant.MESSAGE_FAILURE);
			pageModel.setMessage(Constant.MES_FAIL_OPERATE);
			logger.error("导出excel出错，导出类型【"+exportKey+"】"+e.getMessage());
		}
		return pageModel;
	}

	@Override
	public ApiResult<?> importFileExcelForParamSet(String importKey, InputStream fis, List<String> list) {
		ApiResult<?> pageModel = ImportDataFile.getInstance().importFileForParamSet(importKey,fis,list);
		return pageModel;
	}


}
