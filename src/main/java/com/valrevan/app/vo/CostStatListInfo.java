/*
 * Wraps the breakdown rows with the shared status. Readers pick a breakdown by its index in
 * costStatList, 0 or 1.
 */
package com.valrevan.app.vo;

import java.util.List;

/**
 * A year's cost breakdowns: the first by cost type, the second by visit type.
 */
public class CostStatListInfo extends BaseEntity {

	private static final long serialVersionUID = 906476546676874547L;

	private List<CostStat> costStatList;

	public List<CostStat> getCostStatList() {
		return costStatList;
	}

}
