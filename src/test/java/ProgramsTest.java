/*
 * Runs the main methods of P1, Tp1 and test.Test1 with standard output captured and checks the
 * printed lines. Test1 also gets the resources folder and a temporary folder, and the files it
 * writes there are checked. Standard output is swapped for a buffer and restored in a finally
 * block, so a failing main still leaves System.out as it was for later tests.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * P1、Tp1、test.Test1 的输出
 */
public class ProgramsTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	static String[] out(Runnable main) {
		PrintStream old = System.out;
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		// Autoflush is on, so each println reaches the buffer before it is read.
		System.setOut(new PrintStream(bos, true));
		try {
			main.run();
		} finally {
			System.setOut(old);
		}
		// Splitting on an optional CR before LF makes the result the same on any platform, and
		// split drops trailing empty strings, so "a\n" gives one element.
		return new String(bos.toByteArray()).split("\\r?\\n");
	}

	@Test
	public void p1PrintsPublicFields() {
		String[] lines = out(() -> P1.main(new String[0]));
		assertEquals(1, lines.length);
		assertTrue(lines[0], lines[0].startsWith("P1: name=sample_user,lastName=null,age=37,addr=Address@"));
	}

	@Test
	public void tp1PrintsTrials() {
		assertArrayEquals(new String[] {"2001 年 01 月 01 日", "10", "8888881101", "20010101",
				"收款项目名称", "单位收缴标准", "数量", "金额$8", "金额", "8", "2", "8    1101"},
				out(() -> Tp1.main(new String[0])));
	}

	@Test
	public void test1FillsReceiptBothWays() {
		// Test1 reads its template from the first argument and writes into the second; the lines
		// at indexes 1 and 3 are expected to print "true".
		String[] lines = out(() -> test.Test1.main(new String[] {"src/main/resources", tmp.getRoot().getPath()}));
		assertEquals("true", lines[1]);
		assertEquals("true", lines[3]);
		String[] files = tmp.getRoot().list();
		Arrays.sort(files);
		assertEquals(2, files.length);
		assertTrue(files[0], files[0].matches("hide_交警罚款\\d+\\.xls"));
		// After sorting, the ASCII "hide_" prefix comes before a name that starts with a Chinese
		// character. The two files must be a plain name and the same name with "hide_" in front.
		assertEquals("hide_" + files[1], files[0]);
	}
}
