/*
 * Plain holder for one line item added to TrafficFineCollection's l收款项目s list.
 */
package test;

/**
 * 收款项目对象
 */
public class ReceiptItem {
	public String 收款项目名称;
	public String 单位收缴标准;
	public String 数量;
	public String 金额;
}
