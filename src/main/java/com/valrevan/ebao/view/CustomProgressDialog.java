/*
 * A loading dialog that shows the given message in its centered window and dismisses itself
 * whenever that window loses focus.
 */
package com.valrevan.ebao.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.valrevan.ebao.zhenjiang.R;

public class CustomProgressDialog extends Dialog {
	
    public CustomProgressDialog(Context context,String msg) {
        this(context, R.style.loading_dialog,msg);
    }
 
    public CustomProgressDialog(Context context, int theme,String msg) {
        super(context, theme);
        this.setContentView(R.layout.progress_dialog);
        this.getWindow().getAttributes().gravity = Gravity.CENTER;
        TextView text = (TextView) findViewById(R.id.id_tv_loadingmsg);
        // The message is only set when the layout actually has the message view.
        if (text != null) {
			text.setText(msg);
		}
    }
 
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Any loss of focus closes the dialog, for example another window coming on top.
        if (!hasFocus) {
          dismiss();
        }
    }
}
