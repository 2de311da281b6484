/*
 * Holds the list of TreatTypeRank rows; the order of that list is the only ordering this object
 * carries.
 */
package com.valrevan.app.vo;

import java.util.List;

public class TreatTypeRankListInfo extends BaseEntity {
	
	private List<TreatTypeRank> treatTypeRankList;

	public List<TreatTypeRank> getTreatTypeRankList() {
		return treatTypeRankList;
	}

	public void setTreatTypeRankList(List<TreatTypeRank> treatTypeRankList) {
		this.treatTypeRankList = treatTypeRankList;
	}


}
