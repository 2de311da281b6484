/*
 * Part of the stand-in server (see StubServer): the home tab's services (the screens in ui/index),
 * each computed from the logged-in person's records, which the data keeps per kind, keyed by id_no:
 * "siPayments" (one row a month: yearmonth, si_org, base, and the insurances paid and due, by the
 * keys of "siRates"), "pensionInfo", "medicalInfo", "pensionAccounts" (the balance at the last
 * interest settlement and the months paid before the payment rows), "medicareAccounts" (by ss_year),
 * "pensionReceptions", "socialTransfers", "visitCheckouts", "secondReimbursements".
 * "siRates" are the five insurances' personal and employer rates (as SiPayCalQyzgResultActivity's
 * prompt states them); "calculator" holds the calculators' minimum and maximum base, the average
 * monthly wage and the residents' levels (EndowLvle, MiCollLvl). Complaints are kept in "complaints".
 * "siCards" are the social security cards (card_no, id_no, password as the hex SHA-256 of the typed
 * one, lost "1" once reported, steps_done of the twelve steps of its making, agency that holds it);
 * "city" is where the transfers in go and the transfers out come from; "arbitrationCases" are the
 * labour arbitration cases (LiaborArbitration's fields, with the unit's legal_person).
 */
package com.valrevan.ebao.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

class IndexApi {

	/** The page size of the screens that send no count. */
	private static final int PAGE_SIZE = 30;

	private final StubServer server;

	IndexApi(StubServer server) {
		this.server = server;
		server.route("insurance/personbaseinfocompound.htm", this::baseInfo);
		server.route("insurance/sipaylist.htm", this::payList);
		server.route("insurance/sipaymonthlist.htm", this::payMonth);
		server.route("insurance/medicareaccountsignle.htm", this::medicareAccount);
		server.route("insurance/pensionaccountsingle.htm", this::pensionAccount);
		server.route("insurance/pensionreception/count.htm", this::pensionReception);
		server.route("insurance/socialtransfer.htm", this::transfers);
		server.route("treatment/treatmentcheckoutlist.htm", this::checkouts);
		server.route("treatment/secondexpreimblist.htm", this::secondReimbursements);
		server.route("calculator/enterprisestaffcalresultlist.htm", this::calculate);
		server.route("calculator/civilservantscalresultlist.htm", this::calculate);
		server.route("calculator/flexibleemploymentcalresultlist.htm", this::calculate);
		server.route("calculator/urbanresidentscalresultsignle.htm", this::residents);
		server.route("complaints/registration.htm", this::complaint);
		server.route("insurance/sicardtemploss.htm", this::cardLoss);
		server.route("insurance/sicardmedicalstatus.htm", this::cardMedicalStatus);
		server.route("insurance/sicardprogress.htm", this::cardProgress);
		server.route("arbitration/laborarbitrationlist.htm", this::arbitrations);
	}

	/** The logged-in person's records of a kind, null when there are none. */
	private JsonElement records(Call call, String kind) throws ApiError {
		JsonObject byPerson = server.data().getAsJsonObject(kind);
		return byPerson == null ? null : byPerson.get(StubServer.str(call.user(), "id_no"));
	}

	private JsonArray rows(Call call, String kind) throws ApiError {
		JsonElement rows = records(call, kind);
		return rows == null ? new JsonArray() : rows.getAsJsonArray();
	}

	private JsonObject record(Call call, String kind) throws ApiError {
		JsonElement record = records(call, kind);
		return record == null ? null : record.getAsJsonObject();
	}

	private static BigDecimal dec(JsonObject row, String key) {
		return row.get(key).getAsBigDecimal();
	}

	private static String money(BigDecimal value) {
		return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
	}

	/** base times rate, to the cent. */
	private static BigDecimal share(BigDecimal base, JsonObject rate, String key) {
		return base.multiply(dec(rate, key)).setScale(2, RoundingMode.HALF_UP);
	}

	/** A date like 2026-1-1 or 2026-01-01 as 20260101; missing the first day of all (or the last). */
	private static int day(String date, int missing) {
		String[] parts = date == null ? new String[0] : date.trim().split("\\D+");
		if (parts.length < 3 || parts[0].length() == 0) {
			return missing;
		}
		return Integer.parseInt(parts[0]) * 10000 + Integer.parseInt(parts[1]) * 100 + Integer.parseInt(parts[2]);
	}

	/** The rows as a list sorted by a text field. */
	private static JsonArray sorted(List<JsonObject> rows, final String key, final boolean descending) {
		Collections.sort(rows, new Comparator<JsonObject>() {
			@Override
			public int compare(JsonObject a, JsonObject b) {
				int c = StubServer.str(a, key).compareTo(StubServer.str(b, key));
				return descending ? -c : c;
			}
		});
		JsonArray array = new JsonArray();
		for (JsonObject row : rows) {
			array.add(row);
		}
		return array;
	}

	/** The rows (copies) whose date field lies between start_date and end_date. */
	private static List<JsonObject> between(Call call, JsonArray rows, String key) {
		int from = day(call.param("start_date"), 0);
		int to = day(call.param("end_date"), 99999999);
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonElement e : rows) {
			int d = day(StubServer.str(e.getAsJsonObject(), key), 0);
			if (d >= from && d <= to) {
				found.add(StubServer.fields(e.getAsJsonObject()));
			}
		}
		return found;
	}

	/** A month's state of an insurance as SiPay gives it: 1 paid, 2 due and unpaid, 3 not insured. */
	private static String status(JsonObject month, String key) {
		JsonPrimitive k = new JsonPrimitive(key);
		if (month.getAsJsonArray("paid").contains(k)) {
			return "1";
		}
		return month.getAsJsonArray("due").contains(k) ? "2" : "3";
	}

	private static int year(String date) {
		return Integer.parseInt(date.substring(0, 4));
	}

	private JsonObject baseInfo(Call call) throws ApiError {
		JsonObject person = StubServer.find(server.list("persons"), "id_no", StubServer.str(call.user(), "id_no"));
		if (person == null) {
			throw new ApiError(30001, "没有参保人信息");
		}
		JsonObject answer = new JsonObject();
		answer.add("personalInfo", StubServer.fields(person));
		JsonObject pension = record(call, "pensionInfo");
		pension = pension == null ? new JsonObject() : StubServer.fields(pension);
		JsonObject account = account(call);
		if (account != null) {
			int months = account.get("grand_total_pay_months").getAsInt();
			pension.addProperty("cumulative_period", months / 12 + "年" + months % 12 + "个月");
			pension.addProperty("cumulative_balance", money(dec(account, "total_account")));
		}
		answer.add("pension", pension);
		JsonObject medical = record(call, "medicalInfo");
		medical = medical == null ? new JsonObject() : StubServer.fields(medical);
		// the insurances of the last month with a payment, at their rates
		JsonObject last = null;
		for (JsonElement e : rows(call, "siPayments")) {
			JsonObject month = e.getAsJsonObject();
			if (month.getAsJsonArray("paid").size() > 0
					&& (last == null || StubServer.str(month, "yearmonth").compareTo(StubServer.str(last, "yearmonth")) > 0)) {
				last = month;
			}
		}
		JsonArray insurances = new JsonArray();
		if (last != null) {
			medical.addProperty("pay_base", money(dec(last, "base")));
			for (JsonElement e : server.list("siRates")) {
				JsonObject rate = e.getAsJsonObject();
				String status = status(last, StubServer.str(rate, "key"));
				if (!"3".equals(status)) {
					JsonObject insurance = new JsonObject();
					insurance.addProperty("mi_type", StubServer.str(rate, "si_type"));
					insurance.addProperty("payment_status", "1".equals(status) ? "正常缴费" : "应缴未缴");
					insurance.addProperty("unit_pay_rate", dec(rate, "unit_rate").movePointRight(2).stripTrailingZeros().toPlainString() + "%");
					insurance.addProperty("personal_pay_rate", dec(rate, "person_rate").movePointRight(2).stripTrailingZeros().toPlainString() + "%");
					insurance.addProperty("si_org", StubServer.str(last, "si_org"));
					insurances.add(insurance);
				}
			}
		}
		answer.add("medicalTreatment", medical);
		answer.add("insuranceList", insurances);
		return answer;
	}

	private JsonObject payList(Call call) throws ApiError {
		String year = call.param("pay_year");
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonElement e : rows(call, "siPayments")) {
			if (year != null && StubServer.str(e.getAsJsonObject(), "yearmonth").startsWith(year + "-")) {
				found.add(e.getAsJsonObject());
			}
		}
		JsonArray list = new JsonArray();
		for (JsonElement e : call.page(sorted(found, "yearmonth", false))) {
			JsonObject month = e.getAsJsonObject();
			JsonObject pay = new JsonObject();
			pay.addProperty("sipay_yearmonth", StubServer.str(month, "yearmonth"));
			for (JsonElement r : server.list("siRates")) {
				String key = StubServer.str(r.getAsJsonObject(), "key");
				pay.addProperty("sipay_" + key, status(month, key));
			}
			list.add(pay);
		}
		JsonObject answer = new JsonObject();
		answer.add("siPayList", list);
		return answer;
	}

	private JsonObject payMonth(Call call) throws ApiError {
		JsonObject month = StubServer.find(rows(call, "siPayments"), "yearmonth", call.param("pay_yearmonth"));
		JsonObject answer = new JsonObject();
		answer.addProperty("sipay_yearmonth", call.param("pay_yearmonth"));
		JsonArray list = new JsonArray();
		if (month != null) {
			answer.addProperty("si_org", StubServer.str(month, "si_org"));
			BigDecimal base = dec(month, "base");
			for (JsonElement e : server.list("siRates")) {
				JsonObject rate = e.getAsJsonObject();
				if (!"3".equals(status(month, StubServer.str(rate, "key")))) {
					JsonObject pay = new JsonObject();
					pay.addProperty("si_type", StubServer.str(rate, "si_type"));
					pay.addProperty("base", money(base));
					pay.addProperty("org_amount", money(share(base, rate, "unit_rate")));
					pay.addProperty("person_amount", money(share(base, rate, "person_rate")));
					list.add(pay);
				}
			}
		}
		answer.add("siPayMonthList", list);
		return answer;
	}

	private JsonObject medicareAccount(Call call) throws ApiError {
		JsonObject account = StubServer.find(rows(call, "medicareAccounts"), "ss_year", call.param("ss_year"));
		if (account == null) {
			throw new ApiError(30001, "没有" + call.param("ss_year") + "年度的账户信息");
		}
		return StubServer.fields(account);
	}

	/**
	 * The pension account: the balance at the last interest settlement plus the personal pension
	 * shares paid after that year; the months paid before the payment rows plus those paid in them.
	 */
	private JsonObject account(Call call) throws ApiError {
		JsonObject settled = record(call, "pensionAccounts");
		if (settled == null) {
			return null;
		}
		String settlementYear = StubServer.str(settled, "interest_settlement_year");
		JsonObject rate = StubServer.find(server.list("siRates"), "key", "ei");
		BigDecimal total = dec(settled, "settled_balance");
		BigDecimal base = BigDecimal.ZERO;
		int months = settled.get("pay_months_before").getAsInt();
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonElement e : rows(call, "siPayments")) {
			rows.add(e.getAsJsonObject());
		}
		for (JsonElement e : sorted(rows, "yearmonth", false)) {
			JsonObject month = e.getAsJsonObject();
			if ("1".equals(status(month, "ei"))) {
				months++;
				base = dec(month, "base");
				if (year(StubServer.str(month, "yearmonth")) > Integer.parseInt(settlementYear)) {
					total = total.add(share(base, rate, "person_rate"));
				}
			}
		}
		JsonObject account = new JsonObject();
		account.addProperty("interest_settlement_year", settlementYear);
		account.addProperty("cur_pay_base", base.setScale(2, RoundingMode.HALF_UP));
		account.addProperty("cur_pay_account", share(base, rate, "person_rate"));
		account.addProperty("cur_account", dec(settled, "cur_account"));
		account.addProperty("total_account", total);
		account.addProperty("grand_total_pay_months", months);
		return account;
	}

	private JsonObject pensionAccount(Call call) throws ApiError {
		JsonObject account = account(call);
		if (account == null) {
			throw new ApiError(30001, "没有养老保险个人账户信息");
		}
		return account;
	}

	/** The pension received in a year, summed by month. */
	private JsonObject pensionReception(Call call) throws ApiError {
		String year = call.param("year");
		Map<String, BigDecimal> byMonth = new TreeMap<String, BigDecimal>();
		BigDecimal total = BigDecimal.ZERO;
		for (JsonElement e : rows(call, "pensionReceptions")) {
			JsonObject row = e.getAsJsonObject();
			String month = StubServer.str(row, "year_month");
			if (year != null && month.startsWith(year + "-")) {
				BigDecimal money = dec(row, "money");
				byMonth.put(month, byMonth.containsKey(month) ? byMonth.get(month).add(money) : money);
				total = total.add(money);
			}
		}
		JsonArray list = new JsonArray();
		for (Map.Entry<String, BigDecimal> e : byMonth.entrySet()) {
			JsonObject month = new JsonObject();
			month.addProperty("year_month", e.getKey());
			month.addProperty("money", money(e.getValue()));
			list.add(month);
		}
		JsonObject answer = new JsonObject();
		answer.add("list", list);
		answer.addProperty("year_total", money(total));
		return answer;
	}

	/**
	 * The screen's four rows by position: the latest medical transfer in, medical transfer out,
	 * pension transfer in, pension transfer out (in: into the city, out: out of it); an empty row
	 * where there is none.
	 */
	private JsonObject transfers(Call call) throws ApiError {
		String city = StubServer.str(server.data(), "city");
		JsonArray list = new JsonArray();
		int found = 0;
		for (String type : new String[] { "医疗保险", "养老保险" }) {
			for (String place : new String[] { "intoThePlace", "outOfPlace" }) {
				JsonObject latest = new JsonObject();
				for (JsonElement e : rows(call, "socialTransfers")) {
					JsonObject row = e.getAsJsonObject();
					if (type.equals(StubServer.str(row, "miType")) && String.valueOf(StubServer.str(row, place)).startsWith(city)
							&& (!latest.has("handleTime") || StubServer.str(row, "handleTime").compareTo(StubServer.str(latest, "handleTime")) > 0)) {
						latest = row;
					}
				}
				found += latest.has("handleTime") ? 1 : 0;
				list.add(latest);
			}
		}
		if (found == 0) {
			throw new ApiError(30001, "没有社保转移记录");
		}
		JsonObject answer = new JsonObject();
		answer.add("sociallist", list);
		return answer;
	}

	/** The visit settlements of the dates, latest first; the totals of all of them. No list when the page has none. */
	private JsonObject checkouts(Call call) throws ApiError {
		List<JsonObject> found = between(call, rows(call, "visitCheckouts"), "exp_reimb_date");
		BigDecimal amount = BigDecimal.ZERO;
		BigDecimal self = BigDecimal.ZERO;
		BigDecimal fund = BigDecimal.ZERO;
		for (JsonObject row : found) {
			row.addProperty("amount", money(dec(row, "self_amount").add(dec(row, "fund_amount"))));
			amount = amount.add(dec(row, "amount"));
			self = self.add(dec(row, "self_amount"));
			fund = fund.add(dec(row, "fund_amount"));
		}
		JsonObject answer = new JsonObject();
		JsonArray page = call.page(sorted(found, "exp_reimb_date", true));
		if (page.size() > 0) {
			answer.add("visitCheckoutList", page);
		}
		answer.addProperty("total_amount", money(amount));
		answer.addProperty("total_self_amount", money(self));
		answer.addProperty("total_fund_amount", money(fund));
		return answer;
	}

	/** The second reimbursements handled between the dates, latest first, 30 a page. No list when the page has none. */
	private JsonObject secondReimbursements(Call call) throws ApiError {
		List<JsonObject> found = between(call, rows(call, "secondReimbursements"), "handling_date");
		JsonObject answer = new JsonObject();
		if (!found.isEmpty()) {
			JsonArray rows = sorted(found, "handling_date", true);
			JsonArray page = new JsonArray();
			int count = call.intParam("count", PAGE_SIZE);
			for (int i = Math.max(call.intParam("start", 1), 1) - 1; i < rows.size() && page.size() < count; i++) {
				page.add(rows.get(i));
			}
			if (page.size() > 0) {
				answer.add("serList", page);
			}
		}
		return answer;
	}

	/** Each insurance's personal and employer share of the base, kept between the minimum and maximum base. */
	private JsonObject calculate(Call call) throws ApiError {
		JsonObject calculator = server.data().getAsJsonObject("calculator");
		BigDecimal base;
		try {
			base = new BigDecimal(call.param("base").trim());
		} catch (RuntimeException e) {
			throw new ApiError(30002, "请输入正确的缴费基数");
		}
		base = base.max(dec(calculator, "min_base")).min(dec(calculator, "max_base"));
		BigDecimal person = BigDecimal.ZERO;
		BigDecimal unit = BigDecimal.ZERO;
		JsonArray list = new JsonArray();
		for (JsonElement e : server.list("siRates")) {
			JsonObject rate = e.getAsJsonObject();
			JsonObject result = new JsonObject();
			result.addProperty("si_type", StubServer.str(rate, "si_type"));
			result.addProperty("person_pay", money(share(base, rate, "person_rate")));
			result.addProperty("unit_pay", money(share(base, rate, "unit_rate")));
			person = person.add(share(base, rate, "person_rate"));
			unit = unit.add(share(base, rate, "unit_rate"));
			list.add(result);
		}
		JsonObject answer = new JsonObject();
		answer.addProperty("pay_base", money(base));
		answer.addProperty("person_pay_total", money(person));
		answer.addProperty("unit_pay_total", money(unit));
		answer.add("cal_result_list", list);
		return answer;
	}

	/**
	 * The residents' calculator: the pension a month is the average monthly wage times the level's
	 * base ratio times its rate (and twelve of them a year); the medical insurance a year is the
	 * level's own and government parts.
	 */
	private JsonObject residents(Call call) throws ApiError {
		JsonObject calculator = server.data().getAsJsonObject("calculator");
		JsonObject endow = StubServer.find(calculator.getAsJsonArray("endowLevels"), "lvlId", call.param("p_lev_id"));
		JsonObject medical = StubServer.find(calculator.getAsJsonArray("miCollLevels"), "lvlId", call.param("mi_lev_id"));
		if (endow == null || medical == null) {
			throw new ApiError(30002, "没有该缴费档次");
		}
		BigDecimal pension = dec(calculator, "avg_wage").multiply(dec(endow, "collBaseRatio")).multiply(dec(endow, "collRatio"))
				.setScale(2, RoundingMode.HALF_UP);
		JsonObject answer = new JsonObject();
		answer.addProperty("pension", money(pension));
		answer.addProperty("pension_total", money(pension.multiply(new BigDecimal(12))));
		answer.addProperty("medical_insurance_for_person", money(dec(medical, "collSelf")));
		answer.addProperty("medical_insurance_for_government", money(dec(medical, "collGov")));
		answer.addProperty("medical_insurance_total", money(dec(medical, "collSelf").add(dec(medical, "collGov"))));
		return answer;
	}

	private JsonObject complaint(Call call) throws ApiError {
		JsonObject account = call.user();
		String unitName = call.param("unitName");
		if (unitName == null || unitName.trim().length() == 0) {
			throw new ApiError(30003, "涉及单位名称不能为空");
		}
		JsonObject complaint = new JsonObject();
		complaint.addProperty("user_code", StubServer.str(account, "user_code"));
		complaint.addProperty("id_no", StubServer.str(account, "id_no"));
		for (String name : new String[] { "personName", "personPhone", "unitName", "unitAddress", "responsiblePerson",
				"unitContactPhone", "complaintsContent", "complaintsRequest", "isCollectiveComplaints" }) {
			complaint.addProperty(name, call.param(name));
		}
		complaint.addProperty("registration_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		server.list("complaints").add(complaint);
		server.log("complaint from " + StubServer.str(account, "user_code") + " about " + unitName);
		return null;
	}

	/** The card of a card or ID number (null: the logged-in person's); code 30001 when there is none. */
	private JsonObject card(Call call, String number) throws ApiError {
		if (number == null) {
			number = StubServer.str(call.user(), "id_no");
		}
		JsonObject card = StubServer.find(server.list("siCards"), "card_no", number);
		card = card != null ? card : StubServer.find(server.list("siCards"), "id_no", number);
		if (card == null) {
			throw new ApiError(30001, "未查到社保卡信息");
		}
		return card;
	}

	/** Reports the logged-in person's card lost for now, once, with its password. */
	private JsonObject cardLoss(Call call) throws ApiError {
		JsonObject card = card(call, null);
		String password = call.param("password");
		if (password == null || !StubServer.digest(password).equals(StubServer.str(card, "password"))) {
			throw new ApiError(30002, "社保卡密码错误");
		}
		if ("1".equals(StubServer.str(card, "lost"))) {
			throw new ApiError(30003, "该社保卡已挂失");
		}
		card.addProperty("lost", "1");
		server.log("card " + StubServer.str(card, "card_no") + " reported lost, phone " + call.param("phone_no"));
		JsonObject answer = new JsonObject();
		answer.addProperty("message", "社保卡临时挂失成功");
		return answer;
	}

	/** Whether the logged-in person's card serves at a visit: insured for medical care, with a card not lost. */
	private JsonObject cardMedicalStatus(Call call) throws ApiError {
		String status;
		JsonObject card = StubServer.find(server.list("siCards"), "id_no", StubServer.str(call.user(), "id_no"));
		if (record(call, "medicalInfo") == null) {
			status = "人员未参保";
		} else if (card == null) {
			status = "未申领社保卡";
		} else {
			status = "1".equals(StubServer.str(card, "lost")) ? "社保卡已挂失" : "正常";
		}
		JsonObject data = new JsonObject();
		data.addProperty("status", status);
		JsonObject answer = new JsonObject();
		answer.add("data", data);
		return answer;
	}

	/** How far the making of a card (of the number sent, else the logged-in person's) has come. */
	private JsonObject cardProgress(Call call) throws ApiError {
		String number = call.param("card_no");
		JsonObject card = card(call, number == null || number.trim().length() == 0 ? null : number.trim());
		JsonObject data = new JsonObject();
		data.add("steps_done", card.get("steps_done"));
		data.add("agency", card.get("agency"));
		JsonObject answer = new JsonObject();
		answer.add("data", data);
		return answer;
	}

	/**
	 * The labour arbitration cases, latest first: types 0 and 2 of a person (declarant_name and
	 * cardNO), 1 and 3 of a unit (legal_person and corporation); a third field given must match too.
	 */
	private JsonObject arbitrations(Call call) throws ApiError {
		call.user();
		boolean unit = "1".equals(call.param("type")) || "3".equals(call.param("type"));
		String[] keys = unit ? new String[] { "legal_person", "corporation", "legal_person_cardNO" }
				: new String[] { "declarant_name", "cardNO", "corporation" };
		String[] values = unit ? new String[] { call.param("name"), call.param("corporation"), call.param("card_no") }
				: new String[] { call.param("name"), call.param("card_no"), call.param("corporation") };
		if (values[0] == null || values[0].trim().length() == 0 || values[1] == null || values[1].trim().length() == 0) {
			throw new ApiError(30002, unit ? "请输入单位法人和单位名称" : "请输入姓名和身份证号");
		}
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonElement e : server.list("arbitrationCases")) {
			JsonObject row = e.getAsJsonObject();
			boolean match = true;
			for (int i = 0; i < keys.length; i++) {
				match &= values[i] == null || values[i].trim().length() == 0 || values[i].trim().equals(StubServer.str(row, keys[i]));
			}
			if (match) {
				found.add(StubServer.fields(row));
			}
		}
		if (found.isEmpty()) {
			throw new ApiError(30001, "没有查到劳动仲裁案件");
		}
		JsonObject answer = new JsonObject();
		answer.add("arbitrationList", sorted(found, "case_accept_date", true));
		return answer;
	}
}
