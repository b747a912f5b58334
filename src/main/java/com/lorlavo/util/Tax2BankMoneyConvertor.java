package com.lorlavo.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额转换
 */
public final class Tax2BankMoneyConvertor {
	private static final String 大写数字 = "零壹贰叁肆伍陆柒捌玖";
	//从右往左对齐: 分、角、元、拾……最高到仟亿
	private static final String 单位 = "仟佰拾亿仟佰拾万仟佰拾元角分";

	/**
	 * 金额(元)转为罗嗦的大写: 从最高非零整数位到分, 每一位都写出大写数字和单位, 零也写出。
	 * 如"1100.00"转为"壹仟壹佰零拾零元零角零分", "0.05"转为"零元零角伍分"。
	 * @param money 金额, 按分四舍五入
	 * @return 大写金额; money为null或空时返回""
	 */
	public static String money2BigLuoSuo(String money) {
		if(money==null || money.trim().length()==0){
			return "";
		}
		//以分为单位的数字串, 至少3位(元、角、分)
		String 分s = new BigDecimal(money.trim()).setScale(2, RoundingMode.HALF_UP).unscaledValue().toString();
		while(分s.length()<3){
			分s = "0"+分s;
		}
		String 单位s = 单位.substring(单位.length()-分s.length());
		StringBuilder sb = new StringBuilder();
		for(int i=0; i<分s.length(); i++){
			sb.append(大写数字.charAt(分s.charAt(i)-'0')).append(单位s.charAt(i));
		}
		return sb.toString();
	}
}
