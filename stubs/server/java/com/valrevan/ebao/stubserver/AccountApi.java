/*
 * Part of the stand-in server (see StubServer): the account endpoints (security/*.htm) of the
 * screens in ui/account and ui/mine. Accounts live in the data's "accounts" (user_code, username,
 * id_no, phone_no, password as the hex SHA-256 that the app's PasswordEncryptor sends), the insured
 * persons in "persons" (PersonalBaseInfo's fields). SMS code types: 1 register, 2 find the password,
 * 3 bind a phone at login, 4 bind a new phone.
 */
package com.valrevan.ebao.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

class AccountApi {

	private final StubServer server;
	/** one-time code given after an SMS check -> its phone, for register and callbackpassword. */
	private final Map<String, String> onlyCodes = new HashMap<String, String>();

	AccountApi(StubServer server) {
		this.server = server;
		server.route("security/login.htm", this::login);
		server.route("security/smscoderequest.htm", this::smsCodeRequest);
		server.route("security/smscodecheck.htm", this::smsCodeCheck);
		server.route("security/checksocialsecuritycardno.htm", this::checkCard);
		server.route("security/register.htm", this::register);
		server.route("security/callbackpassword.htm", this::callbackPassword);
		server.route("security/loginbindphone.htm", this::loginBindPhone);
		server.route("security/checkuserpassword.htm", this::checkUserPassword);
		server.route("security/changebindphone.htm", this::changeBindPhone);
		server.route("security/updateuserpassword.htm", this::updateUserPassword);
		server.route("security/logout.htm", this::logout);
		server.route("security/querysocialsecuritycardinfo.htm", this::queryCardInfo);
		server.route("security/updatesocialsecuritycardinfo.htm", this::updateCardInfo);
	}

	private JsonArray accounts() {
		return server.list("accounts");
	}

	/** The account of a user code or a phone. */
	private JsonObject account(String usercode) {
		JsonObject account = StubServer.find(accounts(), "user_code", usercode);
		return account != null ? account : StubServer.find(accounts(), "phone_no", usercode);
	}

	private JsonObject checkPassword(String usercode, String password) throws ApiError {
		JsonObject account = account(usercode);
		if (account == null || password == null || !password.equals(StubServer.str(account, "password"))) {
			throw new ApiError(20002, "用户名或密码错误");
		}
		return account;
	}

	/** The account's fields as EbaoUser reads them. */
	private static JsonObject user(JsonObject account) {
		JsonObject user = StubServer.fields(account);
		user.remove("password");
		return user;
	}

	private static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	private JsonObject login(Call call) throws ApiError {
		JsonObject account = checkPassword(call.param("usercode"), call.param("password"));
		if (isEmpty(StubServer.str(account, "phone_no"))) {
			throw new ApiError(20007, "该账号尚未绑定手机号，请先绑定");
		}
		call.login(account);
		return user(account);
	}

	private JsonObject smsCodeRequest(Call call) throws ApiError {
		String phone = call.param("phone_no");
		String type = call.param("type");
		if (phone == null || !phone.matches("1\\d{10}")) {
			throw new ApiError(20001, "手机号码格式不正确");
		}
		boolean taken = StubServer.find(accounts(), "phone_no", phone) != null;
		if ("1".equals(type) && taken) {
			throw new ApiError(20005, "该手机号已注册");
		} else if ("2".equals(type) && !taken) {
			throw new ApiError(20006, "该手机号未注册");
		} else if ("3".equals(type) && taken) {
			throw new ApiError(21002, "该手机号已经注册");
		} else if ("4".equals(type) && taken) {
			throw new ApiError(70001, "该手机号已绑定其他账号");
		}
		call.keepSession();
		server.sendSms(phone, type);
		return null;
	}

	private JsonObject smsCodeCheck(Call call) throws ApiError {
		String phone = call.param("phone_no");
		if (!server.checkSms(phone, null, call.param("verify_code"))) {
			throw new ApiError(20003, "验证码错误");
		}
		String onlyCode = StubServer.token();
		onlyCodes.put(onlyCode, phone);
		JsonObject data = new JsonObject();
		data.addProperty("onlyCode", onlyCode);
		JsonObject answer = new JsonObject();
		answer.add("data", data);
		return answer;
	}

	private void checkOnlyCode(String onlyCode, String phone) throws ApiError {
		if (onlyCode == null || phone == null || !phone.equals(onlyCodes.get(onlyCode))) {
			throw new ApiError(20004, "验证已失效，请重新获取验证码");
		}
	}

	/** The insured person of an ID number, card number and name. */
	private JsonObject person(Call call) throws ApiError {
		String idNo = call.param("shbz_no");
		for (JsonElement e : server.list("persons")) {
			JsonObject person = e.getAsJsonObject();
			if (idNo != null && idNo.equalsIgnoreCase(StubServer.str(person, "id_no"))
					&& call.param("sbkh_no") != null && call.param("sbkh_no").equals(StubServer.str(person, "ss_card_Id"))
					&& call.param("name") != null && call.param("name").equals(StubServer.str(person, "real_name"))) {
				return person;
			}
		}
		throw new ApiError(20010, "身份证号、社保卡号与姓名不符");
	}

	/** Step 1 of registration: the card must be the person's, and the person without an account. */
	private JsonObject checkCard(Call call) throws ApiError {
		if (StubServer.find(accounts(), "id_no", StubServer.str(person(call), "id_no")) != null) {
			throw new ApiError(20018, "该参保人已注册");
		}
		return null;
	}

	private JsonObject register(Call call) throws ApiError {
		String phone = call.param("phone_no");
		String userCode = call.param("user_code");
		checkOnlyCode(call.param("onlyCode"), phone);
		JsonObject person = person(call);
		if (account(userCode) != null) {
			throw new ApiError(20017, "此用户名已被占用");
		}
		if (StubServer.find(accounts(), "phone_no", phone) != null) {
			throw new ApiError(20005, "该手机号已注册");
		}
		if (StubServer.find(accounts(), "id_no", StubServer.str(person, "id_no")) != null) {
			throw new ApiError(20018, "该参保人已注册");
		}
		JsonObject account = new JsonObject();
		account.addProperty("user_code", userCode);
		account.addProperty("username", StubServer.str(person, "real_name"));
		account.addProperty("id_no", StubServer.str(person, "id_no"));
		account.addProperty("phone_no", phone);
		account.addProperty("password", call.param("password"));
		accounts().add(account);
		onlyCodes.remove(call.param("onlyCode"));
		return null;
	}

	private JsonObject callbackPassword(Call call) throws ApiError {
		String phone = call.param("phone_no");
		checkOnlyCode(call.param("onlyCode"), phone);
		JsonObject account = StubServer.find(accounts(), "phone_no", phone);
		if (account == null) {
			throw new ApiError(20006, "该手机号未注册");
		}
		account.addProperty("password", call.param("password"));
		onlyCodes.remove(call.param("onlyCode"));
		return null;
	}

	private JsonObject loginBindPhone(Call call) throws ApiError {
		JsonObject account = checkPassword(call.param("usercode"), call.param("password"));
		String phone = call.param("phone_no");
		JsonObject owner = StubServer.find(accounts(), "phone_no", phone);
		if (owner != null && owner != account) {
			throw new ApiError(21002, "该手机号已经注册");
		}
		if (!server.checkSms(phone, "3", call.param("verify_code"))) {
			throw new ApiError(21001, "验证码错误或已失效");
		}
		account.addProperty("phone_no", phone);
		call.login(account);
		return user(account);
	}

	private JsonObject checkUserPassword(Call call) throws ApiError {
		JsonObject account = call.user();
		if (!StubServer.str(account, "password").equals(call.param("password"))) {
			throw new ApiError(20002, "密码错误");
		}
		return user(account);
	}

	private JsonObject changeBindPhone(Call call) throws ApiError {
		JsonObject account = call.user();
		String phone = call.param("phone_no");
		JsonObject owner = StubServer.find(accounts(), "phone_no", phone);
		if (owner != null && owner != account) {
			throw new ApiError(70001, "该手机号已绑定其他账号");
		}
		if (!server.checkSms(phone, "4", call.param("verify_code"))) {
			throw new ApiError(70001, "验证码错误或已失效");
		}
		account.addProperty("phone_no", phone);
		return null;
	}

	/** oldpass and newpass come as typed; the account keeps the digest. */
	private JsonObject updateUserPassword(Call call) throws ApiError {
		JsonObject account = call.user();
		String oldPass = call.param("oldpass");
		String newPass = call.param("newpass");
		if (oldPass == null || !StubServer.digest(oldPass).equals(StubServer.str(account, "password"))) {
			throw new ApiError(20002, "原密码错误");
		}
		account.addProperty("password", StubServer.digest(newPass));
		return null;
	}

	private JsonObject logout(Call call) {
		call.logout();
		return null;
	}

	private JsonObject cardPerson(Call call) throws ApiError {
		JsonObject person = StubServer.find(server.list("persons"), "id_no", StubServer.str(call.user(), "id_no"));
		if (person == null) {
			throw new ApiError(20010, "未找到参保人信息");
		}
		return person;
	}

	private JsonObject queryCardInfo(Call call) throws ApiError {
		return StubServer.fields(cardPerson(call));
	}

	private JsonObject updateCardInfo(Call call) throws ApiError {
		JsonObject person = cardPerson(call);
		person.addProperty("address", call.param("address"));
		person.addProperty("telephone", call.param("fixphone"));
		person.addProperty("email", call.param("email"));
		person.addProperty("zip_code", call.param("postcode"));
		return null;
	}
}
