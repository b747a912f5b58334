/*
 * Fills the bundled traffic-fine receipt template with XlsReport.fill, in the default mode and in
 * the "套打" mode, then reads the result back with jxl to check contents, merges and borders. 收据
 * builds the bean that every test uses, with a chosen number of receipt items. Some tests write a
 * small template at run time, with its "<name>.xls.xml" definition next to it. fill returns 0 on
 * success and -1 for an unknown mode, a missing template or definition, or a bean without a
 * configured property.
 */
package com.lorlavo.xlsreport;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.lorlavo.util.Tax2BankMoneyConvertor;
import com.lorlavo.xlsreport.ds.ColVarDefinition;
import com.lorlavo.xlsreport.ds.VariableDefinition;
import com.lorlavo.xlsreport.ds.XlsReportDefinition;

import jxl.Cell;
import jxl.Range;
import jxl.Sheet;
import jxl.Workbook;
import jxl.format.Border;
import jxl.format.BorderLineStyle;
import jxl.write.Label;
import jxl.write.WritableWorkbook;
import test.ReceiptItem;
import test.TrafficFineCollection;

/**
 * 用附带的交警罚款收据模版 (src/main/resources) 填充, 再用jxl读回结果
 */
public class XlsReportTest {
	/**
	 * This relative path resolves against the working directory, so the tests have to run from the
	 * project root.
	 */
	static final File 模版 = new File("src/main/resources", "交警罚款收据.xls");

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** Test1 的数据, 另加一个收款项目 */
	static TrafficFineCollection 收据(int 项目数) {
		TrafficFineCollection t = new TrafficFineCollection();
		t.set当事人("空想1");
		t.set缴款日期("2010-01-04");
		t.set罚款金额("1100.00");
		// The uppercase total is computed here and set directly on the $$ field; for "1100.00" it
		// is the value asserted later at cell (2,5).
		t.$$合计金额大写 = Tax2BankMoneyConvertor.money2BigLuoSuo(t.get罚款金额());
		t.$$收款人 = "合肥888";
		for (int i = 0; i < 项目数; i++) {
			ReceiptItem item = new ReceiptItem();
			// Only the first item has the long name and 1100.00. Later items are "项目2" with 50.00,
			// so an inserted row can be told apart from the template row.
			item.收款项目名称 = i == 0 ? "驾驶拼装的低速载货汽车、三轮汽车上道路行驶的" : "项目2";
			item.单位收缴标准 = "500-500";
			item.数量 = "1";
			item.金额 = i == 0 ? "1100.00" : "50.00";
			t.l收款项目s.add(item);
		}
		return t;
	}

	static Sheet read(File f, int sheet) throws Exception {
		return Workbook.getWorkbook(f).getSheet(sheet);
	}

	/**
	 * jxl's getCell takes the column first, then the row; from and to are both inclusive.
	 */
	static String[] row(Sheet s, int row, int from, int to) {
		String[] cells = new String[to - from + 1];
		for (int c = from; c <= to; c++) {
			cells[c - from] = s.getCell(c, row).getContents();
		}
		return cells;
	}

	@Test
	public void 普通填充() throws Exception {
		File dest = new File(tmp.getRoot(), "out.xls");
		assertEquals(0, XlsReport.fill(收据(2), 模版, null, dest));
		Sheet s = read(dest, 0);
		assertEquals("空想1", s.getCell(1, 1).getContents());
		assertEquals("2010 年 01 月 04 日", s.getCell(6, 1).getContents());
		assertEquals("驾驶拼装的低速载货汽车、三轮汽车上道路行驶的", s.getCell(0, 3).getContents());
		// The amount is written one digit per cell, right-aligned, and unused leading cells hold a
		// space. For example, 1100.00 gives the digits 110000 in the last six of the eight amount
		// cells.
		assertArrayEquals(new String[] {"500-500", "1", " ", " ", "1", "1", "0", "0", "0", "0"}, row(s, 3, 2, 11));
		// 第二个项目在插入的行中, 名称单元格合并
		assertArrayEquals(new String[] {"项目2", "", "500-500", "1", " ", " ", " ", " ", "5", "0", "0", "0"}, row(s, 4, 0, 11));
		// Looks for a merged range that starts at row 4, column 0 and ends at column 1, meaning
		// the name cell's merge was repeated on the inserted row.
		boolean merged = false;
		for (Range r : s.getMergedCells()) {
			merged |= r.getTopLeft().getRow() == 4 && r.getTopLeft().getColumn() == 0 && r.getBottomRight().getColumn() == 1;
		}
		assertTrue(merged);
		// 插入行的金额每一格都复制了边框
		assertEquals(BorderLineStyle.THIN, s.getCell(11, 4).getCellFormat().getBorder(Border.BOTTOM));
		assertEquals("壹仟壹佰零拾零元零角零分", s.getCell(2, 5).getContents());
		assertEquals("合肥888", s.getCell(2, 6).getContents());
		// 结果文件没有父目录 (当前目录)
		File 相对 = new File("相对路径结果.xls");
		try {
			assertEquals(0, XlsReport.fill(收据(1), 模版, null, 相对));
			assertEquals(0, XlsReport.fill("套打", 收据(1), 模版, null, 相对));
		} finally {
			相对.delete();
		}
	}

	@Test
	public void 套打填充() throws Exception {
		File dest = new File(tmp.getRoot(), "hide.xls");
		// An empty sheet list is passed here instead of null. In this mode the template's fixed
		// labels are cleared, and the date is written with spaces in place of its separators.
		assertEquals(0, XlsReport.fill("套打", 收据(2), 模版, "", dest));
		Sheet s = read(dest, 0);
		assertEquals("", s.getCell(0, 1).getContents());
		assertEquals("空想1", s.getCell(1, 1).getContents());
		assertEquals("2010   01   04  ", s.getCell(6, 1).getContents());
		assertEquals("项目2", s.getCell(0, 4).getContents());
		for (int r = 0; r < s.getRows(); r++) {
			for (int c = 0; c < s.getColumns(); c++) {
				Cell ce = s.getCell(c, r);
				// Empty cells can have no format at all, so null is accepted as having no border.
				assertTrue(c + "," + r, ce.getCellFormat() == null
						|| ce.getCellFormat().getBorder(Border.BOTTOM) == BorderLineStyle.NONE);
			}
		}
		// 空的或null的收款项目列表: 占位单元格清空
		TrafficFineCollection 无项目 = 收据(0);
		assertEquals(0, XlsReport.fill("套打", 无项目, 模版, "", dest));
		assertEquals("", read(dest, 0).getCell(0, 3).getContents());
		无项目.l收款项目s = null;
		// A null item list must also succeed, not only an empty one.
		assertEquals(0, XlsReport.fill("套打", 无项目, 模版, "", dest));
	}

	@Test
	public void 打印方式与错误() throws Exception {
		File dest = new File(tmp.getRoot(), "x.xls");
		// The unknown mode is rejected before anything is written, so the destination file must
		// not exist.
		assertEquals(-1, XlsReport.fill("其它", 收据(1), 模版, null, dest));
		assertFalse(dest.exists());
		assertEquals(-1, XlsReport.fill(收据(1), new File(tmp.getRoot(), "无.xls"), null, dest));
		File 无xml = new File(tmp.getRoot(), "无xml.xls");
		// A copy of the template without a matching .xls.xml file next to it.
		Files.copy(模版.toPath(), 无xml.toPath());
		assertEquals(-1, XlsReport.fill(收据(1), 无xml, null, dest));
		// 没有"当事人"字段的bean
		assertEquals(-1, XlsReport.fill(new ReceiptItem(), 模版, null, dest));
		// 空的收款项目列表: 占位单元格清空
		assertEquals(0, XlsReport.fill(收据(0), 模版, null, dest));
		Sheet s = read(dest, 0);
		assertEquals("", s.getCell(0, 3).getContents());
		assertEquals("合肥888", s.getCell(2, 5).getContents());
	}

	@Test
	public void 多个表单() throws Exception {
		File f = tmp.newFile("两页.xls");
		WritableWorkbook w = Workbook.createWorkbook(f);
		w.createSheet("A", 0).addCell(new Label(0, 0, "#当事人"));
		w.createSheet("B", 1).addCell(new Label(0, 0, "#当事人"));
		w.write();
		w.close();
		Files.write(new File(tmp.getRoot(), "两页.xls.xml").toPath(),
				"<R name=\"两页\"><Variable name=\"#当事人\" javaProperty=\"当事人\"/></R>".getBytes(StandardCharsets.UTF_8));
		File dest = new File(tmp.getRoot(), "两页结果.xls");
		// The sheet list is comma-separated names, and each listed sheet is filled from the same
		// bean.
		assertEquals(0, XlsReport.fill(收据(0), f, "A,B", dest));
		assertEquals("空想1", read(dest, 0).getCell(0, 0).getContents());
		assertEquals("空想1", read(dest, 1).getCell(0, 0).getContents());
	}

	@Test
	public void 表格的spawn列() throws Exception {
		// spawn列按正则拆分, 段数少于spawn; 其后是合并两列的列
		File f = tmp.newFile("表格.xls");
		WritableWorkbook w = Workbook.createWorkbook(f);
		w.createSheet("表格", 0).addCell(new Label(0, 0, "#项目"));
		w.write();
		w.close();
		// spawn="3" with regex "-" splits "500-500" into two parts over three cells, leaving the
		// third empty. The 数量 column then starts at column 3 and spans two columns.
		Files.write(new File(tmp.getRoot(), "表格.xls.xml").toPath(), ("<R name=\"表格\"><Variable name=\"#项目\" type=\"table\" javaProperty=\"l收款项目s\">"
				+ "<ColVar name=\"标准\" javaProperty=\"单位收缴标准\" spawn=\"3\" spawnType=\"regex\" spawnRegex=\"-\"/>"
				+ "<ColVar name=\"数量\" javaProperty=\"数量\" spanCols=\"2\"/></Variable></R>").getBytes(StandardCharsets.UTF_8));
		File dest = new File(tmp.getRoot(), "表格结果.xls");
		assertEquals(0, XlsReport.fill(收据(2), f, null, dest));
		Sheet s = read(dest, 0);
		assertArrayEquals(new String[] {"500", "500", "", "1"}, row(s, 1, 0, 3));
		// 插入行的合并落在数量列上
		boolean merged = false;
		for (Range r : s.getMergedCells()) {
			merged |= r.getTopLeft().getRow() == 1 && r.getTopLeft().getColumn() == 3 && r.getBottomRight().getColumn() == 4;
		}
		assertTrue(merged);
		// The same table in the "套打" mode must give the same cell values.
		assertEquals(0, XlsReport.fill("套打", 收据(2), f, null, dest));
		assertArrayEquals(new String[] {"500", "500", "", "1"}, row(read(dest, 0), 1, 0, 3));
	}

	@Test
	public void 读取模版定义() throws Exception {
		File xml = tmp.newFile("d.xml");
		// The outer parentheses of fillExpress are not kept in the stored value. The ColVar sets
		// no spanCols, spawn or spawnType, so the asserts below check their defaults.
		Files.write(xml.toPath(), ("<R name=\"d\"><Variable name=\"v\" javaProperty=\"p\" fillExpress=\"(%s-%s)\" type=\"table\">"
				+ "<ColVar name=\"c\" javaProperty=\"q\" fillExpress=\"(%s)元\"/></Variable></R>").getBytes(StandardCharsets.UTF_8));
		XlsReportDefinition def = new XlsReportDefinition();
		def.loadXmlConfig(xml);
		VariableDefinition v = def._variableDefinitions.get(0);
		assertEquals("%s-%s", v.fillExpress);
		// A variable of type "table" is loaded with insert set to true.
		assertTrue(v.insert);
		ColVarDefinition c = v._colVariableDefinitions.get(0);
		assertEquals("(%s)元", c.fillExpress);
		assertEquals(1, c.spanCols);
		assertEquals(-1, c.spawn);
		assertEquals("char", c.spawnType);
	}
}
