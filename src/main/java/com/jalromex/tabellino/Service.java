package com.jalromex.tabellino;

/**
 * First serve of each set for one team: "1" when that team served first, "" when not, null
 * while the set is not filled.
 */
public class Service {
	protected String set1;
	protected String set2;
	protected String set3;
	protected String set4;
	protected String set5;

	public void setSet1(String value) {
		this.set1 = value;
	}
	public void setSet2(String value) {
		this.set2 = value;
	}
	public void setSet3(String value) {
		this.set3 = value;
	}
	public void setSet4(String value) {
		this.set4 = value;
	}
	public void setSet5(String value) {
		this.set5 = value;
	}
}
