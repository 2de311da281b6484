/*
 * Wraps a list of visit summaries in a BaseEntity subtype. The setter stores the caller's list by
 * reference without copying it, and the getter returns null until a list is set.
 */
package com.valrevan.app.vo;

import java.util.List;

public class VisitRecordListInfo extends BaseEntity {
	private static final long serialVersionUID = -8354299407815570886L;
	private List<VisitRecord> vistRecordList;// 就诊记录列表

	public List<VisitRecord> getVistRecordList() {
		return vistRecordList;
	}

	public void setVistRecordList(List<VisitRecord> vistRecordList) {
		this.vistRecordList = vistRecordList;
	}

}
