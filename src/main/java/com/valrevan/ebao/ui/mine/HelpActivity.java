/*
 * Shows a static help page: it only loads the help layout and sets the shared title bar text to
 * the help string.
 */
package com.valrevan.ebao.ui.mine;

import android.os.Bundle;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.zhenjiang.R;

public class HelpActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help);
		tvTitle.setText(R.string.mine_help);
	}
}
