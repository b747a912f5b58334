/*
 * Fills an Excel template, read and written with the jxl library, from a data object and saves the
 * result to a new file. Each template needs a companion file with ".xml" appended to its name,
 * loaded into an XlsReportDefinition whose variable definitions give the placeholder text searched
 * for in the sheet and the field read from the data object. Normal filling writes one or more
 * sheets through _fillSheet; overlay printing (套打) first strips borders and non-placeholder text,
 * then formats values with hide_express so only the data lands on a preprinted form. Fields are
 * found by reflection and turned into cell text by stdStr and express.
 */
package com.lorlavo.xlsreport;

import com.lorlavo.xlsreport.ds.ColVarDefinition;
import com.lorlavo.xlsreport.ds.VarDef;
import com.lorlavo.xlsreport.ds.VariableDefinition;
import com.lorlavo.xlsreport.ds.XlsReportDefinition;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;

import jxl.Cell;
import jxl.Workbook;
import jxl.format.Border;
import jxl.format.BorderLineStyle;
import jxl.format.CellFormat;
import jxl.write.Label;
import jxl.write.WritableCell;
import jxl.write.WritableCellFormat;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;
import jxl.write.biff.RowsExceededException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <pre>
 * 基于Excel格式模版的报表打印接口。
 * 
 *  _套打fill方式，用于支持套打（即报表与模版元素重合）
 *             另外，本功能可能流失一些精度，因为 Excel设置的不规则行高行宽 要转成POI API的size()，无法得到精度更高的还原。
 *  
 * </pre> 
 */
public final class XlsReport{	
	private static Logger logger = LoggerFactory.getLogger(XlsReport.class);
	
	
	/**
	 * 将<code>vo</code>表示的数据填充入<code>tmplateFile</code>中，生成的文件在<code>dest</code>中。
	 * 
	 * @param vo 数据对象,可以是：
	 * <UL>	
	 * <LI>Map实例，格式为 Map(String,String) </LI>	
	 * <LI>JDBC的ResultSet实例。</LI>
	 *  <LI>Java Bean的实例，不支持单独的原装数组类型作为Bean填充，要封装在集合中。</LI>
	 * </UL>
	 * 
	 * @param tmplateFile 模版文件
	 * @param 表单名称 表名称，可空或者留空。如果不指定则模版中只有一个sheet页待填充，其它页不是模版。
	 *                 如果多个sheet页，也可以是“,”分隔的sheet名称列表，如“表一,表二”
	 * @param dest  结果文件
	 * @return 返回0为成功，返回负数为失败。失败代码待录入。
	 */
    public static int fill(Object vo, File tmplateFile, String 表单名称, File dest) {
    	
    	// Always uses normal filling, the same as the five-argument fill with an empty 打印方式.
    	return _普通fill(vo, tmplateFile, 表单名称, dest);
    	
    }
    
    
    
    /**
     * 将<code>vo</code>表示的数据填充入<code>tmplateFile</code>中，生成的文件在<code>dest</code>中。
     * 此方法用于支持套打
     * 
     * @param 打印方式 如果是"套打"则参数实现变更；为空时按普通方式填充；其它值返回-1
     * @param vo 数据对象,可以是：
     * <UL>	
     * <LI>Map实例，格式为 Map(String,String) </LI>	
     * <LI>JDBC的ResultSet实例。</LI>
     *  <LI>Java Bean的实例，不支持单独的原装数组类型作为Bean填充，要封装在集合中。</LI>
     * </UL>
     * 套打时，vo可以是HashMap,数组，数组仅可作为processInfo.append(iter.next()); 此种形式。
     * 
     * @param tmplateFile 模版文件
     * @param 表单名称 表名称，可空或者留空。
     * 如果不指定则模版中只有一个sheet页待填充，其它页不是模版。
     *     如果多个sheet页，也可以是“,”分隔的sheet名称列表，如“表一,表二”
     * @param dest  结果文件
     * @return 返回0为成功，返回负数为失败。失败代码待录入。
     */
    public static int fill(String 打印方式, Object vo, File tmplateFile, String 表单名称, File dest) {
    	
    	// Null or empty selects normal filling, exactly "套打" (case-sensitive) selects overlay
    	// filling, and any other value returns -1 before any file is read or written.
    	if ( 打印方式 == null || 打印方式.length() ==0 ){
    		
    		return _普通fill(vo, tmplateFile, 表单名称, dest);
    		
    	}else if ( 打印方式.equals("套打")){
    		
    		return _套打fill(vo, tmplateFile, 表单名称, dest);
    		
    	}else {
    		
    		return -1;
    	}
    }

	/**
	 * 判断values列表中是否包含接受的单元格文字
	 * @param varDefs
	 * @param cellContents
	 * @return true: 包含 ; false: 不包含
	 */
	static	boolean contains(List<VariableDefinition> varDefs, String cellContents){
		// Exact, case-sensitive match on each definition's name; overlay filling uses it to keep
		// placeholder text that findCell must locate later.
		for(VariableDefinition vd: varDefs){
			if(vd.name.equals(cellContents))
				return true;
		}
		return false;
	}

	/**
	 *
	 * @param vo	数据源VO
	 * @param 表单名称s	多个用逗号分割, 比如"sheet1, sheet3, sheet5"
	 * @param tmplateFile	内容模板
	 * @param dest	生成的目标文件
	 * @return	0=default
	 */
	static int _普通fill(Object vo, File tmplateFile, String 表单名称s, File dest) {
		// Returns -1 for a missing template, missing companion .xml or unreadable template; -2 for
		// any exception thrown later; otherwise the code of the last _fillSheet call, which is 0
		// when every sheet filled.
		try {
			String[] l表单名称 = null;
			if(表单名称s!=null && 表单名称s.length()>0) {
				// Names are separated by a comma and optional whitespace: "sheet1,sheet3" and
				// "sheet1, sheet3" both give two names.
				l表单名称 = 表单名称s.split(",\\s*", -1);
			}
			if(tmplateFile==null || !tmplateFile.exists()) {
				logger.error("模板文件==null 或 模板文件"+(tmplateFile==null? null : tmplateFile.getCanonicalPath())+"不存在!");
				return -1;
			}
			// The config must sit beside the template with ".xml" appended to the full file name:
			// report.xls needs report.xls.xml.
			File xmlCfg = new File(tmplateFile.getParent(), tmplateFile.getName()+".xml");
			if(!xmlCfg.exists()) {
				logger.error("模板文件的伴随xmlCfg文件==null 或 伴随xmlCfg文件"+tmplateFile.getCanonicalPath()+".xml"+"不存在!");
				return -1;
			}
			XlsReportDefinition xlsReportDef = new XlsReportDefinition();
			xlsReportDef.loadXmlConfig(xmlCfg);
			Workbook w1;
			try {
				w1 = Workbook.getWorkbook(tmplateFile);
			} catch (Exception e) {
				logger.error(e.getMessage(), e);
				return -1;
			}
			// Missing parent folders of dest are created first so the copy can be written there.
			File destParent = dest.getParentFile();
			if(destParent!=null && !destParent.exists()){
				destParent.mkdirs();
			}
			// w2 starts as a copy of the template workbook; all cell changes go to w2, and the
			// file is produced by write() below.
			WritableWorkbook w2 = Workbook.createWorkbook(dest, w1);
			int err_code = -1;
			// Without names only the first sheet is filled; with names each listed sheet is filled
			// in order with the same vo and definitions, and the first nonzero code stops the
			// loop. In both cases the workbook is still written and closed, so dest can hold
			// partly filled sheets.
			if(l表单名称==null || l表单名称.length==0) {
				WritableSheet sheet = w2.getSheet(0);
				err_code = _fillSheet(sheet, xlsReportDef, vo);
			}else{
				for(int k=0; k<l表单名称.length; k++) {
					String 表单名称 = l表单名称[k];
					WritableSheet sheet = w2.getSheet(表单名称);
					err_code = _fillSheet(sheet, xlsReportDef, vo);
					if(err_code!=0){
						break;	//出现了填充错误
					}
				}
			}

			w2.write();
			w2.close();
			w1.close();

			return err_code;
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			return -2;
		}
	}

	/**
	 * For each definition, finds the cell whose text equals its name, reads the field named by
	 * javaProperty from vo, and writes either one value or a table of rows. A missing cell is
	 * logged and skipped; a missing field returns -1 at once, leaving cells already written in
	 * place.
	 */
	static int _fillSheet(WritableSheet sheet, XlsReportDefinition xlsReportDef, Object vo)
			throws IllegalArgumentException, IllegalAccessException,
			RowsExceededException, WriteException {
		sheet.getSettings().setFitToPages(true);
		sheet.getSettings().setScaleFactor(100);
		for(VariableDefinition vardef: xlsReportDef._variableDefinitions) {
			String varname = vardef.name;
			Cell ce = sheet.findCell(varname);
			if(ce == null) {
				logger.error("填充变量"+varname+"没有找到要填充的单元格, ce==null!");
				continue;
			}
			// findField also searches up to two superclasses of vo's class, and setAccessible
			// below lets private fields be read.
			Field f = findField(vo.getClass(), vardef.javaProperty);
			if(f == null) {
				logger.error("填充变量"+vardef.javaProperty+", 没有找到用来填充的数据字段, f==null!");
				return -1;
			}
			if(!f.isAccessible()) {
				f.setAccessible(true);
			}
			// "table" is matched ignoring case; every other type is written as a single value.
			if(vardef.type.equalsIgnoreCase("table")) {
				int _f_row = ce.getRow();
				int _f_column = ce.getColumn();

				List<ColVarDefinition> lColVarDefs = vardef._colVariableDefinitions;
				// The field must hold a List whose elements are the row objects; any other value
				// throws ClassCastException, which the caller turns into -2.
				List list = (List)f.get(vo);
				// A null or empty list only blanks the placeholder cell, keeping its format, and
				// writes no rows.
				if(list==null || list.isEmpty()){
					Label label;
					CellFormat cf0 = ce.getCellFormat();
					if(cf0!=null){
						label = new Label(_f_column, _f_row, "", cf0);
					}else{
						label = new Label(_f_column, _f_row, "");
					}
					sheet.addCell(label);

				}else{
					//在其之上，判断list大小,如果设置为insert模式，则插入相应行
					if(vardef.insert){
						for(int i=0; i<list.size()-1; i++){
							sheet.insertRow(_f_row+1);
							// c is the column offset from the placeholder column: each column adds
							// spanCols, plus spawn-1 when spawn is 2 or more. With columns
							// (spanCols 1), (spanCols 2) and (spanCols 1, spawn 3), they start at
							// offsets 0, 1 and 3, and the next would start at 6.
							int c = 0;
							for(ColVarDefinition coVarDef: lColVarDefs){
								//复制单元格格式 to next, spawn列的每个单元格都复制
								for(int j=0; j<Math.max(coVarDef.spawn, 1); j++){
									Cell ce0 = sheet.getCell(c+j+_f_column, _f_row);
									CellFormat cf0 = ce0.getCellFormat();
									if(cf0!=null)
									{
										Label label = new Label(c+j+_f_column, 1+_f_row, "", cf0);
										sheet.addCell(label);
									}
								}

                                // A column spanning several template columns is merged across the
                                // same width on the new row, e.g. spanCols 2 at offset 1 merges
                                // offsets 1 to 2.
                                if(coVarDef.spanCols>1) {	//新行要合并
                                	int tl_r = _f_row+1;
                                	int tl_c = c+_f_column;
                                	int br_c = c+_f_column+coVarDef.spanCols-1;
									sheet.mergeCells(tl_c, tl_r, br_c, tl_r);
                                }
								c += coVarDef.spanCols;
								if(coVarDef.spawn>=2){
									c += coVarDef.spawn-1;
								}
							}
						}
					}

					for(int r=0; r<list.size(); r++){
						Object rowVO = list.get(r);
						int c = 0;
						for(ColVarDefinition colVarDef: lColVarDefs) {
							// Each row object is looked up by its own class, so list elements may
							// differ in class as long as each has the field.
							Field colField = findField(rowVO.getClass(), colVarDef.javaProperty);
							if(colField == null) {
								logger.error("列变量"+colVarDef.name+"没有找用来填充的数据字段, colField==null!");
								return -1;
							}
							if(!colField.isAccessible()) {
								colField.setAccessible(true);
							}
							String expr = express(colVarDef, colField.get(rowVO));
							// With spawn 2 or more, one value is spread over spawn adjacent cells
							// instead of one.
							if(colVarDef.spawn>=2){
								String[] colValues = new String[colVarDef.spawn];
								if(colVarDef.spawnType.equalsIgnoreCase("char")){
									// "%Ns" left-pads to width N without truncating, and only the
									// first N characters are used: spawn 8 and "1101" give four
									// blank cells followed by 1, 1, 0, 1.
									String ssn = String.format("%"+colVarDef.spawn+"s", expr);
									for(int i=0; i<colValues.length; i++){
										colValues[i] = String.valueOf(ssn.charAt(i));
									}
								}else if(colVarDef.spawnRegex!=null){
									// Missing pieces leave their cells empty; extra pieces are not used.
									String[] pieces = expr.split(colVarDef.spawnRegex, -1);
									for(int i=0; i<colValues.length; i++){
										colValues[i] = i<pieces.length? pieces[i] : "";
									}
								}

								// Each target cell keeps its existing format when it has one.
								for(int j=0; j<colVarDef.spawn; j++){
									ce = sheet.getCell(c+j+_f_column, r+_f_row);
									CellFormat cf0 = ce.getCellFormat();
									Label label;
									if(cf0!=null){
										label = new Label(c+j+_f_column, r+_f_row, colValues[j], cf0);
									}else{
										label = new Label(c+j+_f_column, r+_f_row, colValues[j]);
									}
									sheet.addCell(label);
								}
								// Together with the spanCols added below, this advances c exactly
								// as the insert loop does, so values land on the formatted and
								// merged cells.
								c += colVarDef.spawn-1;
							}else{
								ce = sheet.getCell(c+_f_column, r+_f_row);
								CellFormat cf0 = ce.getCellFormat();
								Label label;
								if(cf0!=null){
									label = new Label(c+_f_column, r+_f_row, expr, cf0);
								}else{
									label = new Label(c+_f_column, r+_f_row, expr);
								}
								sheet.addCell(label);
							}
							c += colVarDef.spanCols;
						}
					}
				}
			}else{
				// A single value replaces the placeholder text in the same cell, keeping its
				// format.
				logger.info("普通变量 varname="+varname);
				int _f_row = ce.getRow();
				int _f_column = ce.getColumn();
				CellFormat cf0 = ce.getCellFormat();
				Label label;
				if(cf0!=null){
					label = new Label(_f_column, _f_row, express(vardef, f.get(vo)), cf0);
				}else{
					label = new Label(_f_column, _f_row, express(vardef, f.get(vo)));
				}
				sheet.addCell(label);
			}
		}
		return 0;
	}

	/**
	 *
	 * @param vo	数据源VO
	 * @param 表单名称	表单名称, 为空时使用第一个表单
	 * @param tmplateFile	内容模板
	 * @param dest	生成的目标文件
	 * @return	0=default
	 */
	static int _套打fill(Object vo, File tmplateFile, String 表单名称, File dest) {
		// Same return codes as _普通fill, but only one sheet is filled; 表单名称 is used as one whole
		// sheet name, not a comma list.
		try {
			if(tmplateFile==null || !tmplateFile.exists()) {
				logger.error("模板文件==null 或 模板文件"+(tmplateFile==null? null : tmplateFile.getCanonicalPath())+"不存在!");
				return -1;
			}
			File xmlCfg = new File(tmplateFile.getParent(), tmplateFile.getName()+".xml");
			if(!xmlCfg.exists()) {
				logger.error("模板文件的伴随xmlCfg文件==null 或 伴随xmlCfg文件"+tmplateFile.getCanonicalPath()+".xml"+"不存在!");
				return -1;
			}
			XlsReportDefinition xlsReportDef = new XlsReportDefinition();
			xlsReportDef.loadXmlConfig(xmlCfg);
			Workbook w1;
			try {
				w1 = Workbook.getWorkbook(tmplateFile);
			} catch (Exception e) {
				logger.error(e.getMessage(), e);
				return -1;
			}

			File destParent = dest.getParentFile();
			if(destParent!=null && !destParent.exists()){
				destParent.mkdirs();
			}
			WritableWorkbook w2 = Workbook.createWorkbook(dest, w1);

			WritableSheet sheet;
			if(表单名称==null || 表单名称.length()==0) {
				sheet = w2.getSheet(0);
			}else{
				sheet = w2.getSheet(表单名称);
			}
			sheet.getSettings().setFitToPages(true);
			sheet.getSettings().setScaleFactor(100);
			// getColumns and getRows give the sheet's used extent, so the loop below visits each
			// cell inside it.
			int MaxColumn = sheet.getColumns(); //获取该sheet最大列数
			int MaxRow = sheet.getRows(); //获取该sheet最大行数

			//套打: 去掉所有边框, 并清空不是变量的单元格文字
			for(int col = 0; col < MaxColumn; col++){
				for(int row = 0; row < MaxRow; row++){
					Cell cell =sheet.getCell(col,row);
					String contents = cell.getContents();
					try{
						   CellFormat format0 = cell.getCellFormat();
						   if(format0!=null){
							   // Copies the cell's format without borders; a failure on one cell
							   // is logged at info and the cell is still checked below.
							   WritableCellFormat format = new WritableCellFormat(format0);
							   format.setBorder(Border.NONE, BorderLineStyle.NONE);
							   ((WritableCell) cell).setCellFormat(format);
						   }
	 				}catch(Exception e){
						   logger.info("err format: col="+col+", row="+row+", contents="+contents);
					}
					// Empty cells and exact placeholder texts are kept so findCell can still find
					// the placeholders in the fill loop; all other text is blanked, keeping the
					// cell's format.
					if(contents==null || contents.length()==0 || contains(xlsReportDef._variableDefinitions, contents)){
						continue;
					}
					Label label = new Label(col, row, "", cell.getCellFormat());
					sheet.addCell(label);
				}
	          }

			for(VariableDefinition vardef: xlsReportDef._variableDefinitions) {
				String varname = vardef.name;
				Cell ce = sheet.findCell(varname);
				// Unlike fill, a missing placeholder cell ends the whole run with -1. The workbook is
				// still written and closed.
				if(ce == null) {
					logger.error("填充变量"+varname+"没有找到要填充的单元格, ce==null!");
					w2.write();
					w2.close();
					w1.close();
					return -1;
				}
				// getDeclaredField looks only at vo's own class, not its superclasses, and throws
				// NoSuchFieldException when the field is absent, which ends in the outer catch
				// with -2.
				Field f = vo.getClass().getDeclaredField(vardef.javaProperty);
				if(f == null) {
					logger.error("填充变量"+vardef.javaProperty+"没有找用来填充的数据字段, f==null!");
					return -1;
				}
				if(!f.isAccessible()) {
					f.setAccessible(true);
				}
				if(vardef.type.equalsIgnoreCase("table")) {
					int _f_row = ce.getRow();
					int _f_column = ce.getColumn();
					List<ColVarDefinition> lColVarDefs = vardef._colVariableDefinitions;
					List list = (List)f.get(vo);
					// As in fill, an empty or null list only blanks the placeholder cell.
					if(list==null || list.isEmpty()){
						sheet.addCell(new Label(_f_column, _f_row, "", ce.getCellFormat()));
						continue;
					}
					// Row insertion and column offsets follow the same rules as in _fillSheet.
					if(vardef.insert){
						for(int i=0; i<list.size()-1; i++){
							sheet.insertRow(_f_row+1);
							int c = 0;
							for(ColVarDefinition coVarDef: lColVarDefs){
								//复制单元格格式 to next, spawn列的每个单元格都复制
								for(int j=0; j<Math.max(coVarDef.spawn, 1); j++){
									Cell ce0 = sheet.getCell(c+j+_f_column, _f_row);
									CellFormat cf0 = ce0.getCellFormat();
									if(cf0!=null)
									{
										Label label = new Label(c+j+_f_column, 1+_f_row, "", cf0);
										sheet.addCell(label);
									}
								}
	                                if(coVarDef.spanCols>1) {	//新行要合并
	                                	int tl_r = _f_row+1;
	                                	int tl_c = c+_f_column;
	                                	int br_c = c+_f_column+coVarDef.spanCols-1;
										sheet.mergeCells(tl_c, tl_r, br_c, tl_r);
	                                }
								c += coVarDef.spanCols;
								if(coVarDef.spawn>=2){
									c += coVarDef.spawn-1;
								}
							}
						}
					}

					for(int r=0; r<list.size(); r++){
						Object rowVO = list.get(r);
						int c = 0;
						for(ColVarDefinition colVarDef: lColVarDefs) {
							// As for vo, the field must be declared on the row object's own class.
							Field colField = rowVO.getClass().getDeclaredField(colVarDef.javaProperty);
							if(colField == null) {
								logger.error("列变量"+colVarDef.name+"没有找用来填充的数据字段, colField==null!");
								return -1;
							}
							if(!colField.isAccessible()) {
								colField.setAccessible(true);
							}
							// hide_express turns the pattern's fixed text into spaces, so only the
							// data is printed at the positions the template reserves.
							String expr = hide_express(colVarDef, colField.get(rowVO));
							if(colVarDef.spawn>=2){
								String[] colValues = new String[colVarDef.spawn];
								if(colVarDef.spawnType.equalsIgnoreCase("char")){
									String ssn = String.format("%"+colVarDef.spawn+"s", expr);
									for(int i=0; i<colValues.length; i++){
										colValues[i] = String.valueOf(ssn.charAt(i));
									}
								}else if(colVarDef.spawnRegex!=null){
									// Missing pieces leave their cells empty; extra pieces are not used.
									String[] pieces = expr.split(colVarDef.spawnRegex, -1);
									for(int i=0; i<colValues.length; i++){
										colValues[i] = i<pieces.length? pieces[i] : "";
									}
								}

								for(int j=0; j<colVarDef.spawn; j++){
									ce = sheet.getCell(c+j+_f_column, r+_f_row);
									CellFormat cf0 = ce.getCellFormat();
									Label label;
									if(cf0!=null){
										label = new Label(c+j+_f_column, r+_f_row, colValues[j], cf0);
									}else{
										label = new Label(c+j+_f_column, r+_f_row, colValues[j]);
									}
									sheet.addCell(label);
								}
								c += colVarDef.spawn-1;
							}else{
								ce = sheet.getCell(c+_f_column, r+_f_row);
								CellFormat cf0 = ce.getCellFormat();
								Label label;
								if(cf0!=null){
									label = new Label(c+_f_column, r+_f_row, expr, cf0);
								}else{
									label = new Label(c+_f_column, r+_f_row, expr);
								}
								sheet.addCell(label);
							}
							c += colVarDef.spanCols;
						}
					}
				}else{
					logger.info("普通变量 varname="+varname);
					int _f_row = ce.getRow();
					int _f_column = ce.getColumn();
					CellFormat cf0 = ce.getCellFormat();
					Label label;
					if(cf0!=null){
						label = new Label(_f_column, _f_row, hide_express(vardef, f.get(vo)), cf0);
					}else{
						label = new Label(_f_column, _f_row, hide_express(vardef, f.get(vo)));
					}
					sheet.addCell(label);
				}
			}
			// Written only on success or on a missing placeholder cell; every other early return
			// leaves w2 unwritten.
			w2.write();
			w2.close();
			w1.close();

			return 0;
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			return -2;
		}
	}

	/**
	 * Null gives "", Strings are trimmed, and anything else uses String.valueOf, so a Double 3.50
	 * gives "3.5".
	 */
	public static String stdStr(Object o) {
		if(o==null){
			return "";
		}else if(o instanceof String){
			return ((String)o).trim();
		}else {
			return String.valueOf(o);
		}
	}

	/**
	 * Builds cell text in three optional steps: a literal replacement, a split, then String.format
	 * with fillExpress.
	 */
	static String express(VarDef vardef, Object o) {
		String value = stdStr(o);
		// replace holds "old|new"; each literal occurrence of old is replaced by trimmed new, so
		// "-|/" turns "2001-05" into "2001/05". A value of one character or less disables it.
		if(vardef.replace!=null && vardef.replace.length()>1) {
			String[] ss0 = vardef.replace.split("\\|", -1);
			value = value.replace(ss0[0], stdStr(ss0[1])); //不pattern，直接replace..
		}
		// Without fillExpress, the replaced value is used as is and no split is done.
		if(vardef.fillExpress==null || vardef.fillExpress.length()==0){
			return value;
		}
		String[] values = {value};
		// splitStyle "-1" keeps trailing empty pieces: "a,b," split on "," gives three pieces,
		// otherwise two.
		if(vardef.split){
			if(vardef.splitStyle!=null && vardef.splitStyle.equals("-1")){
				values = value.split(vardef.splitRegex, -1);
			}else{
				values = value.split(vardef.splitRegex);
			}
		}
		try{
			// When there are fewer pieces than '%' specifiers, empty strings fill the front slots
			// so the pieces align right: "%s/%s/%s" with "5-1" split on "-" gives pieces "5" and
			// "1", one padding slot, and "/5/1".
			int max = countPercent(vardef.fillExpress);
			Object[] objs = new Object[max];
			int reside = max-values.length;
			if(reside>0){
				//右对齐
				for(int i=0; i<reside; i++){
					objs[i] = "";
				}
				for(int i=0; i<values.length; i++){
					objs[i+reside] = values[i];
				}
				value = String.format(vardef.fillExpress, objs);
				return value;
			}
			// With at least as many pieces as specifiers, the pieces go straight to format, which
			// ignores any extras.
			value = String.format(vardef.fillExpress, values);
		}catch(Exception ex){
			logger.error(ex.getLocalizedMessage(), ex);
		}
		return value;
	}

	/**
	 * Same steps as express, but formats with hideExpr(fillExpress), so "No.%5s" with "12" gives "
	 * 12": the fixed text becomes spaces and the value keeps its position.
	 */
	static String hide_express(VarDef vardef, Object o) {
		String value = stdStr(o);
		if(vardef.replace!=null && vardef.replace.length()>1) {
			String[] ss0 = vardef.replace.split("\\|", -1);
			value = value.replace(ss0[0], stdStr(ss0[1])); //不pattern，直接replace..
		}
		if(vardef.fillExpress==null || vardef.fillExpress.length()==0){
			return value;
		}
		String[] values = {value};
		if(vardef.split){
			if(vardef.splitStyle!=null && vardef.splitStyle.equals("-1")){
				values = value.split(vardef.splitRegex, -1);
			}else{
				values = value.split(vardef.splitRegex);
			}
		}
		try{
			int max = countPercent(vardef.fillExpress);
			Object[] objs = new Object[max];
			String h_expr = hideExpr(vardef.fillExpress);	//去掉所有的数据char， 只保留%s字样
			int reside = max-values.length;
			if(reside>0){
				//右对齐
				for(int i=0; i<reside; i++){
					objs[i] = "";
				}
				for(int i=0; i<values.length; i++){
					objs[i+reside] = values[i];
				}
				value = String.format(h_expr, objs);
				return value;
			}
			value = String.format(h_expr, values);
		}catch(Exception ex){
			logger.error(ex.getLocalizedMessage(), ex);
		}
		return value;
	}

	/**
	 * Every '%' is kept with its specifier up to the conversion letter (or a second '%'), and all
	 * other characters become spaces, so the length stays the same: "No.%5s" becomes "   %5s".
	 */
	static String hideExpr(String expr) {
		StringBuffer sb = new StringBuffer();
		for(int i=0; i<expr.length(); i++){
			char ci = expr.charAt(i);
			if(ci=='%'){
				// Copies the '%', flags and width until a letter or a second '%' ends the
				// specifier. A pattern ending in a bare '%' makes charAt throw, which hide_express
				// logs before returning the unformatted value.
				do{
					sb.append(ci);
					ci = expr.charAt(++i);
				}while(!Character.isLetter(ci) && ci!='%');
				sb.append(ci);
			}else{
				sb.append(' ');
			}
		}
		return sb.toString();
	}

	/**
	 * 计算 % 字符的个数
	 * */
	private static int countPercent(String fillExpress) {
		// Counts each '%' and skips the character after it, so "%s-%s" gives 2 and "%%" counts
		// once; the count sizes the argument array in express and hide_express.
		int c = 0;
		int startIndex = 0;
		try{
			while(startIndex!=-1){
				startIndex = fillExpress.indexOf('%', startIndex);
				if(startIndex!=-1){
					c++;
					startIndex += 2;
				}
			}
			return c;
		}catch(Exception e){
			logger.error(e.getLocalizedMessage(), e);
		}
		return c;
	}

	/**
	 * Tries clazz and then up to two superclasses, three classes in all, for a declared field of
	 * any visibility; each miss is logged at info, and null is returned when none of them declares
	 * it.
	 */
	private static Field findField(Class<?> clazz, String javaProperty) {
		Field colField = null;
		int level = 0;
		while(level<3 && clazz!=null){ //最多找3级父类
			try {
				colField = clazz.getDeclaredField(javaProperty);
			} catch (Exception e) {
				logger.info("尝试getDeclaredField("+javaProperty+")失败, 下面接着尝试父类的...");
			}
			if(colField!=null){
				break;
			}
			clazz = clazz.getSuperclass();
			level++;
		}
		return colField;
	}
}
