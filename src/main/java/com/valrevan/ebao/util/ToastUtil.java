package com.valrevan.ebao.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import java.util.Calendar;

public class ToastUtil {

	/**
	 * Told the position and text of the chosen row. Screens override either name; the dialogs
	 * call onItemSelected, which passes on to onItemSelect.
	 */
	public static abstract class OnItemSelectListener {
		public void onItemSelect(int position, String item) {
		}

		public void onItemSelected(int position, String item) {
			onItemSelect(position, item);
		}
	}

	public static void showToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	public static void showToast(Context context, int resId) {
		Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}

	public static void show(Context context, String text) {
		showToast(context, text);
	}

	public static void show(Context context, int resId) {
		showToast(context, resId);
	}

	public static void showResToast(Context context, int resId) {
		showToast(context, resId);
	}

	public static void showErrorToast(Context context, int resId) {
		showToast(context, resId);
	}

	public static int dip2px(Context context, float dp) {
		return DisplayUtil.dip2px(context, dp);
	}

	/** A message with one button; a null title shows none. */
	public static void showDialog(Context context, String title, String message,
			String button, DialogInterface.OnClickListener listener) {
		new AlertDialog.Builder(context).setTitle(title).setMessage(message)
				.setPositiveButton(button, listener).show();
	}

	public static void showSelectDialog(Context context, final String[] items,
			final OnItemSelectListener listener) {
		new AlertDialog.Builder(context).setItems(items,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.onItemSelected(which, items[which]);
					}
				}).show();
	}

	/** Without items: the year list. */
	public static void showSelectDialog(Context context, OnItemSelectListener listener) {
		showYearDialog(context, listener);
	}

	/** The current year and the two before it, newest first. */
	public static void showYearDialog(Context context, OnItemSelectListener listener) {
		int year = Calendar.getInstance().get(Calendar.YEAR);
		showSelectDialog(context, new String[] { year + "", year - 1 + "", year - 2 + "" }, listener);
	}
}
