/*
 * Wraps one BigDecimal that each arithmetic call replaces before returning this, so calls chain
 * and getValue reads the result. Operands pass through getBigDecimal, which turns null or empty
 * strings into zero, while the constructor parses its text directly and throws on bad input.
 */
package com.drarolia.driver.base.utils;

import java.math.BigDecimal;

/**
 * 提供运算的类
 * 
 */
public class BigDecimalBuilder {

	private BigDecimal mBigDecimal;

	private String mValue;

	/**
	 * 构造函数，在此初始化值
	 * 
	 * @param value
	 */
	public BigDecimalBuilder(String value) {
		mBigDecimal = new BigDecimal(value);
	}

	/**
	 * 提供加法的功能
	 * 
	 * @param value
	 */
	public BigDecimalBuilder add(String value) {
		mBigDecimal = mBigDecimal.add(getBigDecimal(value));
		return this;
	}

	/**
	 * 提供加法的功能
	 * 
	 * @param values
	 */
	public BigDecimalBuilder add(String... values) {
		// With one argument Java picks the single-value overload; values are added in order, empty
		// entries counting as zero.
		for (String value : values) {
			add(value);
		}
		return this;
	}

	/**
	 * 提供减法的功能
	 * 
	 * @param value
	 */
	public BigDecimalBuilder sub(String value) {
		mBigDecimal = mBigDecimal.subtract(getBigDecimal(value));
		return this;
	}

	/**
	 * 提供乘法的功能
	 * 
	 * @param value
	 * @return
	 */
	public BigDecimalBuilder multiply(String value) {
		mBigDecimal = mBigDecimal.multiply(getBigDecimal(value));
		return this;
	}

	/**
	 * 除法，保留两位小数
	 * 
	 * @param value
	 *            除数
	 * @return
	 */
	public BigDecimalBuilder divide(String value) {
		return divide(value, 2);
	}

	public BigDecimalBuilder divide(String value, int scale) {
		BigDecimal bigDecimal = getBigDecimal(value);
		// A zero or empty divisor is replaced by one, so the value is only rescaled instead of
		// throwing; "5" divided by "0" gives 5.00.
		if (bigDecimal.compareTo(BigDecimal.ZERO) == 0) {
			bigDecimal = BigDecimal.ONE;
		}
		mBigDecimal = mBigDecimal.divide(bigDecimal, scale,
				BigDecimal.ROUND_HALF_UP);
		return this;
	}

	/**
	 * 取余
	 * 
	 * @param value
	 * @return
	 */
	public BigDecimalBuilder remainder(String value) {
		BigDecimal bigDecimal = getBigDecimal(value);
		// The same substitution keeps remainder from throwing; remainder by one keeps just the
		// fraction, so 5.5 gives 0.5.
		if (bigDecimal.compareTo(BigDecimal.ZERO) == 0) {
			bigDecimal = BigDecimal.ONE;
		}
		mBigDecimal = mBigDecimal.remainder(bigDecimal);
		return this;
	}

	/**
	 * 用来比较值的大小，
	 * 
	 * @param value
	 * @return 如果小于value的值，返回-1；同样大小返回0.；大于value的值，返回1
	 */
	public int compare(String value) {
		BigDecimal bigDecimal = getBigDecimal(value);
		// An empty or null argument is compared against zero.
		return mBigDecimal.compareTo(bigDecimal);
	}

	/**
	 * 根据字符获取对应的BigDecimal
	 * 
	 * @param value
	 *            数入的值
	 * @return
	 */
	private BigDecimal getBigDecimal(String value) {
		return getBigDecimal(value, BigDecimal.ZERO);
	}

	/**
	 * 根据字符获取对应的BigDecimal
	 * 
	 * @param value
	 *            数入的值
	 * @param defaultBigDecimal
	 *            默认值
	 * @return
	 */
	private BigDecimal getBigDecimal(String value,
			BigDecimal defaultBigDecimal) {

		value = value == null || value.length() <=0 ? null : value;

		BigDecimal bigDecimal = value == null ? defaultBigDecimal
				: new BigDecimal(value);

		return bigDecimal;
	}

	public BigDecimal getValue() {
		return mBigDecimal;
	}
}
