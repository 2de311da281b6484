package com.valrevan.ebao.util;

import com.valrevan.app.vo.DictInfo;

import java.util.List;

/** Holds the dictionary items that a screen last built, for the rest of the process. */
public class DictCache {

	private static final DictCache INSTANCE = new DictCache();

	private List<DictInfo.DictItem> dictItems;

	public static DictCache getInstance() {
		return INSTANCE;
	}

	public void setDictItems(List<DictInfo.DictItem> dictItems) {
		this.dictItems = dictItems;
	}
}
