/*
 * Serves only to hold the nested entry type. The entry has setters but no getters, so nothing here
 * reads what is written to it.
 */
package com.valrevan.app.vo;

/**
 * Code dictionaries. A DictItem is one entry: its id and the name shown for it.
 */
public class DictInfo {

	public static class DictItem {

		private String dict_id;
		private String disp_name;

		public void setDict_id(String dict_id) {
			this.dict_id = dict_id;
		}

		public void setDisp_name(String disp_name) {
			this.disp_name = disp_name;
		}

	}

}
