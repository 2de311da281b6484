/*
 * Wraps a list of SocialTransfer records in a BaseEntity subclass; the list is kept by reference
 * and is null until setSociallist is called.
 */
package com.valrevan.app.vo;

import java.util.List;

public class SocialTransferList extends BaseEntity {
	
	private static final long serialVersionUID = 5663299230399957667L;

	private List<SocialTransfer> sociallist;

	public List<SocialTransfer> getSociallist() {
		return sociallist;
	}

	public void setSociallist(List<SocialTransfer> sociallist) {
		this.sociallist = sociallist;
	}

}
