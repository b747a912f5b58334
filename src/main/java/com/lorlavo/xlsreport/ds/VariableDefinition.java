/*
 * Definition of one template variable; for type "table" it also holds its column definitions in
 * _colVariableDefinitions.
 */
package com.lorlavo.xlsreport.ds;

import java.util.ArrayList;
import java.util.List;

/**
 * 变量对象定义
 */
public class VariableDefinition extends VarDef {
	public String type="simple";//simple变量,table列表变量
	public boolean insert=true;//是否为插入数据,false为覆盖数据
	public List<ColVarDefinition> _colVariableDefinitions=new ArrayList<ColVarDefinition>();
}
