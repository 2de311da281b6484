/*
 * Wraps an AlertDialog created from the given context; cancelDialog cancels it, and onInit is an
 * empty hook for subclasses.
 */
package com.valrevan.ebao.view;

import android.app.AlertDialog;
import android.content.Context;

public class BaseDialog {
	
	private Context context;
	private AlertDialog dialog;
	
	public BaseDialog(Context context) {
		this.context = context;
		this.dialog = new AlertDialog.Builder(context).create();
	}
	
	protected void onInit(){
		
	}
	
	public void cancelDialog(){
		dialog.cancel();
	}
	
}
