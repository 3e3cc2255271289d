/*
 * Holds the bank account that BankPresenter.getBankAccount fetches and passes to IBankView.
 */
package com.drarolia.driver.person.bean;

public class BankResult {
	public String driverId;
	/**
	 * 司机银行账户
	 */
	public String account;
	/**
	 * 银行名称
	 */
	public String bank;
	/**
	 * 银行账户名称
	 */
	public String name;
}
