/*
 * Builds a TrafficFineCollection with one ReceiptItem and fills the same template twice with
 * XlsReport.fill, once plainly and once with an extra leading "套打" argument, writing two output
 * files and printing whether each call returned 0.
 */
package test;

import com.lorlavo.util.Tax2BankMoneyConvertor;
import com.lorlavo.xlsreport.XlsReport;

import java.io.File;

/**
 * XlsReport测试类
 */
public class Test1 {
	public static void main(String[] args) {
		TrafficFineCollection t交警罚款收缴=new TrafficFineCollection();
		t交警罚款收缴.set当事人("空想1");
		t交警罚款收缴.set缴款日期("2010-01-04");
		t交警罚款收缴.set罚款金额("1100.00");
		t交警罚款收缴.$$合计金额大写=Tax2BankMoneyConvertor.money2BigLuoSuo(t交警罚款收缴.get罚款金额());
		t交警罚款收缴.$$收款人="合肥888";
		
		ReceiptItem t收款项目=new ReceiptItem();
		t收款项目.单位收缴标准="500-500";
		t收款项目.收款项目名称="驾驶拼装的低速载货汽车、三轮汽车上道路行驶的";
		t收款项目.数量="1";
		t收款项目.金额="1100.00";
		t交警罚款收缴.l收款项目s.add(t收款项目);
		
		// args[0]: 模版目录, args[1]: 输出目录; 不给时用原来的路径
		String dir=args.length>0? args[0] : "D:/eclipse_workspace/合肥市非税";
		String destDir=args.length>1? args[1] : "D:/tmp";
		File tmplateFile=new File(dir, "交警罚款收据.xls");
		String 表单名称=null;
		// The millisecond timestamp keeps each run's output name distinct; the second file reuses
		// it with a hide_ prefix.
		String fname="交警罚款"+System.currentTimeMillis()+".xls";
		File dest=new File(destDir, fname);
		
		int err_code = XlsReport.fill(t交警罚款收缴, tmplateFile, 表单名称, dest);
		System.out.println(err_code==0);
		
		dest=new File(destDir, "hide_"+fname);
		err_code=XlsReport.fill("套打", t交警罚款收缴, tmplateFile, 表单名称, dest);
		
		System.out.println(err_code==0);
	}
}
