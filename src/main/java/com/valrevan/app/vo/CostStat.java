/*
 * One row of a yearly cost breakdown: a total and four numbered parts, kept as text. What each
 * part means depends on the row's position in CostStatListInfo.
 */
package com.valrevan.app.vo;

import java.io.Serializable;

/**
 * One breakdown of a year's costs: the total and four parts, as text.
 */
public class CostStat implements Serializable {

	private static final long serialVersionUID = 7430691082238419053L;

	private String total_amount;
	private String stat_amount1;
	private String stat_amount2;
	private String stat_amount3;
	private String stat_amount4;

	public String getTotal_amount() {
		return total_amount;
	}

	public String getStat_amount1() {
		return stat_amount1;
	}

	public String getStat_amount2() {
		return stat_amount2;
	}

	public String getStat_amount3() {
		return stat_amount3;
	}

	public String getStat_amount4() {
		return stat_amount4;
	}

}
