/*
 * Checks the long-form uppercase amount, with every digit from the highest nonzero place down to
 * fen written, and "" for null or empty input.
 */
package com.lorlavo.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class Tax2BankMoneyConvertorTest {
	@Test
	public void 大写金额() {
		assertEquals("壹仟壹佰零拾零元零角零分", Tax2BankMoneyConvertor.money2BigLuoSuo("1100.00"));
		// "12345678.9" becomes 1234567890 fen, ten digits, so it takes the last ten units,
		// starting at 仟万.
		assertEquals("壹仟贰佰叁拾肆万伍仟陆佰柒拾捌元玖角零分", Tax2BankMoneyConvertor.money2BigLuoSuo("12345678.9"));
		assertEquals("零元零角伍分", Tax2BankMoneyConvertor.money2BigLuoSuo("0.05"));
		assertEquals("", Tax2BankMoneyConvertor.money2BigLuoSuo(null));
		assertEquals("", Tax2BankMoneyConvertor.money2BigLuoSuo(""));
	}
}
