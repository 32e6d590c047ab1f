/*
 * Fills the static import and export maps in Cache from two classpath XML files. Each child of the
 * root, identified by its key attribute, becomes a list of field models with one model per
 * grandchild element. Export models take fieldName, dateFormat and the element text. Import models
 * also take validate and a numeric columnNum and are sorted by that column. Checked I/O and parse
 * errors are printed and swallowed, so the maps may be left partly filled.
 */
package com.belnemex.subsidy.common.sxssfexcel;

import com.belnemex.subsidy.common.util.Cache;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.springframework.core.io.ClassPathResource;

/**
 * 描述:解析导入导出excel配置文件
 */
public class ReadConfigXML {

	/**
	 * 导出配置，解析导出excel配置文件，获取导出excel文件配置内容
	 */
	public static void getExportDataXML(){
        String xmlStr = "exportdatafile.xml";//读取配置文件
        // ClassPathResource drops the leading slash, so the file is looked up at the classpath
        // root; try-with-resources closes the stream even when parsing fails.
        try (InputStream is=new ClassPathResource("/"+xmlStr).getInputStream()) {
            Document doc = parseWithSAX(is);
            Iterator<?> iter = doc.getRootElement().elementIterator();
			while (iter.hasNext()) {
				Element sub = (Element)iter.next();
				String typeName = sub.attributeValue("key");
				if(sub.elementIterator() != null){
					Iterator<?> childiter = sub.elementIterator();
					// A key element with no children still stores an empty list under its key.
					List<ExportDataFileModel> modeList = new ArrayList<ExportDataFileModel>();
					while(childiter.hasNext()){
						ExportDataFileModel model = new ExportDataFileModel();
						Element childElem = (Element)childiter.next();
						model.setFieldName(childElem.attributeValue("fieldName"));
						model.setDateFormat(childElem.attributeValue("dateFormat"));
						model.setFieldValue(childElem.getText());
						// Every export field starts with convertTime false whatever the XML says.
						model.setConvertTime(false);
						modeList.add(model);
					}
					// Put replaces any earlier list, so a repeated key or a second call keeps the
					// last one read.
					Cache.exportDataMap.put(typeName, modeList);
				}
			}
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (DocumentException e) {
            e.printStackTrace();
        } catch (IOException e) {
			e.printStackTrace();
		}
	 }
	/**
	 * 导入配置，解析导入excel配置文件，获取导入excel文件配置内容
	 */
	public static void getImportDataXML(){
		 String xmlStr = "importdatafile.xml";//读取配置文件
		 try (InputStream is=new ClassPathResource("/"+xmlStr).getInputStream()) {
				Document doc = parseWithSAX(is);
	            Iterator<?> iter = doc.getRootElement().elementIterator();
				while (iter.hasNext()) {
					Element sub = (Element)iter.next();
					String typeName = sub.attributeValue("key");
					if(sub.elementIterator() != null){
						Iterator<?> childiter = sub.elementIterator();
						List<ImportDataFileModel> modeList = new ArrayList<ImportDataFileModel>();
						while(childiter.hasNext()){
							ImportDataFileModel model = new ImportDataFileModel();
							Element childElem = (Element)childiter.next();
							model.setFieldName(childElem.attributeValue("fieldName"));
							model.setValidate(childElem.attributeValue("validate"));
							// A missing or non-numeric columnNum makes Integer.valueOf throw
							// NumberFormatException, which none of the catch blocks below handle,
							// so it leaves the method.
							model.setColumnNum(Integer.valueOf(childElem.attributeValue("columnNum")));
							model.setFieldValue(childElem.getText());
							modeList.add(model);
						}
						//集合排序
						Collections.sort(modeList, new Comparator<Object>(){  
				            @Override  
				            public int compare(Object o1, Object o2) {  
				            	int one = ((ImportDataFileModel)o1).getColumnNum();
				            	int two = ((ImportDataFileModel)o2).getColumnNum();
				                return one - two;  
				            }});
						
						Cache.importDataMap.put(typeName, modeList);
					}
				}
	        } catch (MalformedURLException e) {
	            e.printStackTrace();
	        } catch (DocumentException e) {
	            e.printStackTrace();
	        } catch (IOException e) {
				e.printStackTrace();
			}
	 }
	/**
	 * Parses an XML file from disk with a new SAXReader.
	 */
	private static Document parseWithSAX(File file) throws MalformedURLException, DocumentException{
        SAXReader xmlReader = new SAXReader();
        return xmlReader.read(file);
    }
    /**
     * Parses from an already open stream; the caller keeps ownership and closes it.
     */
    private static Document parseWithSAX(InputStream is) throws MalformedURLException, DocumentException{
        SAXReader xmlReader = new SAXReader();
        return xmlReader.read(is);
    }    
 
}
