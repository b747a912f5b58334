/*
 * Attributes shared by variable and column definitions, filled while loading the template XML.
 */
package com.lorlavo.xlsreport.ds;

public class VarDef {
	public String name;
	public String javaProperty;
	public String fillExpress;//填充表达式
	public boolean split=false;
	public String splitRegex;
	public String splitStyle = null;
	public String replace;//替换为
}
