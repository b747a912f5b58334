package com.lorlavo.xlsreport;

import java.io.File;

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
    	
    	// Returns 0 on success and a negative value on failure.
    	return XlsReport0.fill(vo, tmplateFile, 表单名称, dest);
    	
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
    	
    	// A null or empty mode behaves exactly like the four-argument fill.
    	if ( 打印方式 == null || 打印方式.length() ==0 ){
    		
    		return XlsReport0.fill(vo, tmplateFile, 表单名称, dest);
    		
    	}else if ( 打印方式.equals("套打")){
    		
    		// Only the exact string "套打" selects overlay printing, where report and template
    		// elements coincide.
    		return XlsReport0._套打fill(vo, tmplateFile, 表单名称, dest);
    		
    	}else {
    		
    		// Any other mode returns -1 before the template or destination is touched.
    		return -1;
    	}
    }


}
