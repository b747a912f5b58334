/*
 * Parses a report template's XML into name and _variableDefinitions: one VariableDefinition per
 * Variable element and, when its type is "table", one ColVarDefinition per ColVar child. The File
 * overload only manages the stream; the private overload does all reading through the shared
 * xmlconfig. A fillExpress wrapped in round brackets has them dropped.
 */
package com.lorlavo.xlsreport.ds;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.configuration.ConfigurationException;
import org.apache.commons.configuration.HierarchicalConfiguration;
import org.apache.commons.configuration.XMLConfiguration;

/**
 * XlsReport模板 定义对象
 */
public class XlsReportDefinition {
	public String name;
	/**
	 * Appended to on each load and never cleared, so loading twice keeps the first file's
	 * variables ahead of the second's.
	 */
	public List<VariableDefinition> _variableDefinitions=new ArrayList<VariableDefinition>();
	
	private XMLConfiguration xmlconfig = new XMLConfiguration();

	/**
	 * Opens the file, parses it, and closes the stream even when parsing fails; an IOException
	 * from opening or closing becomes a ConfigurationException carrying only its message.
	 */
	public void loadXmlConfig(File file) throws ConfigurationException {
		try (InputStream ins = new FileInputStream(file)) {
			loadXmlConfig(ins);
		} catch (IOException e) {
			throw new ConfigurationException(e.getMessage());
		}

	}
	
	private void loadXmlConfig(InputStream ins) throws ConfigurationException {
		xmlconfig.load(ins);
		
		name = xmlconfig.getString("[@name]");
		System.out.println("this.name=" + name);
		List<HierarchicalConfiguration> variables = xmlconfig.configurationsAt("Variable");

		for (HierarchicalConfiguration sub : variables) {
			VariableDefinition varDef=new VariableDefinition();
			varDef.name = sub.getString("[@name]");
			varDef.javaProperty = sub.getString("[@javaProperty]");
			varDef.fillExpress=sub.getString("[@fillExpress]");
			// Drops the brackets of a value that starts with "(" and ends with ")", e.g. "(a+b)"
			// becomes "a+b". A two-character value such as "()" is kept unchanged.
			if(varDef.fillExpress!=null && varDef.fillExpress.startsWith("(") && varDef.fillExpress.endsWith(")") && varDef.fillExpress.length()>2){
				varDef.fillExpress=varDef.fillExpress.substring(1, varDef.fillExpress.length()-1);
			}
			varDef.replace = sub.getString("[@replace]");
			// splitRegex and splitStyle are read only when split is true and stay null otherwise.
			varDef.split = sub.getBoolean("[@split]", false);
			if(varDef.split){
				varDef.splitRegex = sub.getString("[@splitRegex]");
				varDef.splitStyle = sub.getString("[@splitStyle]");
			}
			varDef.type = sub.getString("[@type]", "simple");
			varDef.insert=sub.getBoolean("[@insert]", true);
			_variableDefinitions.add(varDef);
			
			// Only the exact value "table" reads ColVar children; any other type, including the
			// default "simple", ignores them.
			if(varDef.type.equals("table")){
				List<HierarchicalConfiguration> colCfgs=sub.configurationsAt("ColVar");
				for(HierarchicalConfiguration colCfg:colCfgs){
					ColVarDefinition colvarDef = new ColVarDefinition();
					colvarDef.name = colCfg.getString("[@name]");
					colvarDef.javaProperty=colCfg.getString("[@javaProperty]");
					// The defaults here (spanCols 1, spawn -1, spawnType "char") match the field
					// initializers in ColVarDefinition, so a missing attribute gives the same
					// value as a fresh object.
					colvarDef.spanCols=colCfg.getInt("[@spanCols]", 1);
					colvarDef.fillExpress=colCfg.getString("[@fillExpress]");
					if(colvarDef.fillExpress!=null && colvarDef.fillExpress.startsWith("(") && colvarDef.fillExpress.endsWith(")") && colvarDef.fillExpress.length()>2){
						colvarDef.fillExpress=colvarDef.fillExpress.substring(1, colvarDef.fillExpress.length()-1);
					}
					colvarDef.replace = colCfg.getString("[@replace]");
					colvarDef.split = colCfg.getBoolean("[@split]", false);
					if(colvarDef.split){
						colvarDef.splitRegex = colCfg.getString("[@splitRegex]");
						colvarDef.splitStyle = colCfg.getString("[@splitStyle]");
					}
					colvarDef.spawn=colCfg.getInt("[@spawn]", -1);
					colvarDef.spawnType=colCfg.getString("[@spawnType]","char");
					colvarDef.spawnRegex = colCfg.getString("[@spawnRegex]");
					varDef._colVariableDefinitions.add(colvarDef);
				}
			}
		}
	}
	
}
