package com.lorlavo.xlsreport.ds;

/**
 * 列变量对象定义
 */
public class ColVarDefinition extends VarDef{
	/**
	 * Default 1, also when the ColVar element has no spanCols attribute.
	 */
	public int spanCols=1;//变量所占列数
	/**
	 * Default -1 is kept when the spawn attribute is absent.
	 */
	public int spawn=-1;//-1为不自动增行,其它情况为自动增行数
	public String spawnType="char";//自动换行的算法,默认为字符长度算法 char
	public String spawnRegex;//自动换行正则表达式
}
