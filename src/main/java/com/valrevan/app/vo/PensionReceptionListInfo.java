/*
 * Pairs a list of pension payment records with a total held as text. The total is stored as given,
 * never computed from the list, so the caller must set both.
 */
package com.valrevan.app.vo;

import java.util.List;

public class PensionReceptionListInfo extends BaseEntity {
	
	private static final long serialVersionUID = -3002895942898278738L;

	private List<PensionReception> prList;
	
	private String total;

	public List<PensionReception> getPrList() {
		return prList;
	}

	public void setPrList(List<PensionReception> prList) {
		this.prList = prList;
	}

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}
	

}
