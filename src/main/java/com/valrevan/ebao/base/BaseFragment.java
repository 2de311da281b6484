/*
 * Keeps the context from onAttach so subclasses can build intents. Users who are not logged in are
 * sent to the login screen instead of the page they asked for.
 */
package com.valrevan.ebao.base;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.valrevan.ebao.ui.account.LoginActivity;
import com.valrevan.ebao.user.UserManager;

/**
 * Base of the tabs and the calculator pages. view is the root, inflated once and kept.
 */
public class BaseFragment extends Fragment {
	protected View view;
	protected Context mContext;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		mContext = context;
	}

	/**
	 * Opens intent for a logged-in user, else the login screen.
	 */
	public void startActivityForUser(Intent intent) {
		if (!UserManager.getInstance().isLogin()) {
			// The requested intent is dropped, so the login screen gets none of its extras.
			intent = new Intent(mContext, LoginActivity.class);
		}
		startActivity(intent);
	}
}
