/*
 * Lazily created singleton that, on first use, reads the stored user JSON and the login flag from
 * AndroidApplication's config. Each later change is written back at once.
 */
package com.valrevan.ebao.user;

import com.google.gson.Gson;
import com.valrevan.app.vo.EbaoUser;
import com.valrevan.ebao.application.AndroidApplication;
import com.valrevan.ebao.util.JsonUtil;

/**
 * The logged-in user and the login state, kept in the app's config across starts.
 */
public class UserManager {
	private static final String USER = "user";
	private static final String LOGIN = "login";
	private static UserManager instance;
	private EbaoUser user;
	private boolean login;

	public static synchronized UserManager getInstance() {
		if (instance == null) {
			instance = new UserManager();
			// Needs the Application's onCreate to have run first, because the config is read
			// through its static instance.
			instance.user = JsonUtil.parse(AndroidApplication.getConfigString(USER), EbaoUser.class);
			// parseBoolean gives false for the default returned when nothing is stored, so a first
			// start is logged out.
			instance.login = Boolean.parseBoolean(AndroidApplication.getConfigString(LOGIN));
		}
		return instance;
	}

	public EbaoUser getUser() {
		return user;
	}

	public void setUser(EbaoUser user) {
		this.user = user;
		saveUser(user);
	}

	/**
	 * Stores the user, as changed, for later starts.
	 */
	public void saveUser(EbaoUser user) {
		// Serialises whatever it is given without changing the in-memory user; setUser changes
		// both.
		AndroidApplication.saveConfigString(USER, new Gson().toJson(user));
	}

	public boolean isLogin() {
		return login;
	}

	public void setLogin(boolean login) {
		this.login = login;
		AndroidApplication.saveConfigString(LOGIN, String.valueOf(login));
	}
}
