/*
 * A single shared list of live screens, filled by BaseActivity, that lets code finish screens by
 * class.
 */
package com.valrevan.ebao.manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The open screens, in the order they were created.
 */
public class ActivityStack {
	private static ActivityStack instance = new ActivityStack();
	private List<Activity> activities = new ArrayList<Activity>();

	public static ActivityStack getInstance() {
		return instance;
	}

	public void add(Activity activity) {
		activities.add(activity);
	}

	public void remove(Activity activity) {
		activities.remove(activity);
	}

	public void finishActivity(Class<?> cls) {
		// Iterates over a copy, so screens removed from the list while looping cannot disturb the
		// iteration.
		for (Activity activity : new ArrayList<Activity>(activities)) {
			// Matches the exact class only; a subclass of cls is not finished.
			if (activity.getClass().equals(cls))
				activity.finish();
		}
	}

	/**
	 * Finishes every screen but those of cls; null finishes all.
	 */
	public void finishAllExcept(Class<?> cls) {
		for (Activity activity : new ArrayList<Activity>(activities)) {
			if (!activity.getClass().equals(cls))
				activity.finish();
		}
	}
}
