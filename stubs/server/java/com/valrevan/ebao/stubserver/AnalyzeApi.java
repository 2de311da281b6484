/*
 * Part of the stand-in server (see StubServer): the visit-analysis tab (the screens in ui/analyze),
 * computed from the logged-in person's visits. A visit is a row of "visitCheckouts" (by id_no, see
 * IndexApi): its id the clm_id, its amount self_amount plus fund_amount. "visitCharges" (by visit id)
 * holds each visit's charges, each [pay_type, paid by the fund, paid by the person], and the parts of
 * its payment other than the pooled fund and the cash: serious__payment, social_relief and
 * other_payment out of the fund's part, one_level_account and two_level_account out of the person's.
 * "costKinds" lists the pay types of the medicine, diagnosis and material costs; any other type is
 * an other cost.
 */
package com.valrevan.ebao.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

class AnalyzeApi {

	/** The visit types by the app's codes, in the order of the visit-type statistic. */
	private static final String[] TYPE_CODES = { "2", "1", "4", "3" };
	private static final List<String> TYPES = Arrays.asList("门诊", "住院", "药店购药", "二级账户保健消费");

	private final StubServer server;

	AnalyzeApi(StubServer server) {
		this.server = server;
		server.route("treatment/treatmentrecordslist.htm", this::records);
		server.route("treatment/treatmentrecordsdetailsignle.htm", this::detail);
		server.route("treatment/treatchargelist.htm", this::charges);
		server.route("statistics/coststatlist.htm", this::costStats);
	}

	private static String money(BigDecimal value) {
		return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
	}

	private static BigDecimal amount(JsonObject visit) {
		return visit.get("self_amount").getAsBigDecimal().add(visit.get("fund_amount").getAsBigDecimal());
	}

	/** The logged-in person's visits. */
	private List<JsonObject> visits(Call call) throws ApiError {
		JsonObject byPerson = server.data().getAsJsonObject("visitCheckouts");
		JsonElement rows = byPerson == null ? null : byPerson.get(StubServer.str(call.user(), "id_no"));
		List<JsonObject> visits = new ArrayList<JsonObject>();
		if (rows != null) {
			for (JsonElement e : rows.getAsJsonArray()) {
				visits.add(e.getAsJsonObject());
			}
		}
		return visits;
	}

	/** The logged-in person's visit that treatment_id names. */
	private JsonObject visit(Call call) throws ApiError {
		for (JsonObject visit : visits(call)) {
			if (StubServer.str(visit, "clm_id").equals(call.param("treatment_id"))) {
				return visit;
			}
		}
		throw new ApiError(30001, "没有该就诊记录");
	}

	/** A visit's charges and payment parts, empty when the data has none. */
	private JsonObject payment(JsonObject visit) {
		JsonObject all = server.data().getAsJsonObject("visitCharges");
		JsonElement payment = all == null ? null : all.get(StubServer.str(visit, "clm_id"));
		return payment == null ? new JsonObject() : payment.getAsJsonObject();
	}

	private JsonArray charges(JsonObject visit) {
		JsonArray charges = payment(visit).getAsJsonArray("charges");
		return charges == null ? new JsonArray() : charges;
	}

	/** The visits of a type (code; empty: all), latest first or (treatment_sort 2) the dearest first. */
	private JsonObject records(Call call) throws ApiError {
		String type = call.param("treatment_type");
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonObject visit : visits(call)) {
			if (type == null || type.length() == 0 || type.equals(TYPE_CODES[TYPES.indexOf(StubServer.str(visit, "treat_type"))])) {
				JsonObject row = new JsonObject();
				row.addProperty("treatment_id", StubServer.str(visit, "clm_id"));
				row.addProperty("treat_date", StubServer.str(visit, "treat_date"));
				row.addProperty("treat_type", StubServer.str(visit, "treat_type"));
				row.addProperty("hosp", StubServer.str(visit, "hosp"));
				row.addProperty("amount", money(amount(visit)));
				found.add(row);
			}
		}
		final boolean byCost = "2".equals(call.param("treatment_sort"));
		Collections.sort(found, new Comparator<JsonObject>() {
			@Override
			public int compare(JsonObject a, JsonObject b) {
				return byCost ? b.get("amount").getAsBigDecimal().compareTo(a.get("amount").getAsBigDecimal())
						: StubServer.str(b, "treat_date").compareTo(StubServer.str(a, "treat_date"));
			}
		});
		JsonArray list = new JsonArray();
		for (JsonObject row : found) {
			list.add(row);
		}
		JsonObject answer = new JsonObject();
		answer.add("vistRecordList", call.page(list));
		return answer;
	}

	private static BigDecimal part(JsonObject payment, String key) {
		return payment.has(key) ? payment.get(key).getAsBigDecimal() : BigDecimal.ZERO;
	}

	/**
	 * A visit and who paid it: the fund's part less its other parts is the pooled fund's, the
	 * person's part less the accounts' is cash.
	 */
	private JsonObject detail(Call call) throws ApiError {
		JsonObject visit = visit(call);
		JsonObject payment = payment(visit);
		JsonObject answer = new JsonObject();
		for (String key : new String[] { "treat_date", "hosp", "diagnosis_result" }) {
			answer.addProperty(key, StubServer.str(visit, key));
		}
		answer.addProperty("treatment_id", StubServer.str(visit, "clm_id"));
		int type = TYPES.indexOf(StubServer.str(visit, "treat_type"));
		answer.addProperty("treat_type", TYPE_CODES[type]);
		if (type == 1) {
			answer.addProperty("entr_date", StubServer.str(visit, "treat_date"));
			answer.addProperty("disch_date", StubServer.str(visit, "exp_reimb_date"));
		}
		answer.addProperty("amount", money(amount(visit)));
		BigDecimal fund = visit.get("fund_amount").getAsBigDecimal();
		for (String key : new String[] { "serious__payment", "social_relief", "other_payment" }) {
			answer.addProperty(key, money(part(payment, key)));
			fund = fund.subtract(part(payment, key));
		}
		answer.addProperty("overall_payment", money(fund));
		BigDecimal self = visit.get("self_amount").getAsBigDecimal();
		for (String key : new String[] { "one_level_account", "two_level_account" }) {
			answer.addProperty(key, money(part(payment, key)));
			self = self.subtract(part(payment, key));
		}
		answer.addProperty("personal_cash", money(self));
		return answer;
	}

	/** A visit's charges, a page of them, and the totals of all. */
	private JsonObject charges(Call call) throws ApiError {
		BigDecimal fund = BigDecimal.ZERO;
		BigDecimal self = BigDecimal.ZERO;
		JsonArray list = new JsonArray();
		for (JsonElement e : charges(visit(call))) {
			JsonArray charge = e.getAsJsonArray();
			JsonObject row = new JsonObject();
			row.addProperty("pay_type", charge.get(0).getAsString());
			row.addProperty("total_pay", money(charge.get(1).getAsBigDecimal().add(charge.get(2).getAsBigDecimal())));
			row.addProperty("classb_pay", money(charge.get(1).getAsBigDecimal()));
			row.addProperty("self_pay", money(charge.get(2).getAsBigDecimal()));
			list.add(row);
			fund = fund.add(charge.get(1).getAsBigDecimal());
			self = self.add(charge.get(2).getAsBigDecimal());
		}
		JsonObject answer = new JsonObject();
		answer.add("chargeDetailList", call.page(list));
		answer.addProperty("total_amount", money(fund.add(self)));
		answer.addProperty("total_fund_amount", money(fund));
		answer.addProperty("total_self_amount", money(self));
		return answer;
	}

	/** A year's costs by cost kind (from the charges) and by visit type (from the amounts); none for a year without visits. */
	private JsonObject costStats(Call call) throws ApiError {
		BigDecimal[] kinds = { BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO };
		BigDecimal[] types = kinds.clone();
		JsonArray costKinds = server.list("costKinds");
		int found = 0;
		for (JsonObject visit : visits(call)) {
			if (StubServer.str(visit, "treat_date").startsWith(call.param("stat_year") + "-")) {
				found++;
				int type = TYPES.indexOf(StubServer.str(visit, "treat_type"));
				types[type] = types[type].add(amount(visit));
				for (JsonElement e : charges(visit)) {
					JsonArray charge = e.getAsJsonArray();
					int kind = 0;
					while (kind < costKinds.size() && !costKinds.get(kind).getAsJsonArray().contains(charge.get(0))) {
						kind++;
					}
					kinds[kind] = kinds[kind].add(charge.get(1).getAsBigDecimal()).add(charge.get(2).getAsBigDecimal());
				}
			}
		}
		JsonArray list = new JsonArray();
		for (BigDecimal[] amounts : new BigDecimal[][] { kinds, types }) {
			JsonObject stat = new JsonObject();
			BigDecimal total = BigDecimal.ZERO;
			for (int i = 0; i < amounts.length; i++) {
				stat.addProperty("stat_amount" + (i + 1), money(amounts[i]));
				total = total.add(amounts[i]);
			}
			stat.addProperty("total_amount", money(total));
			list.add(stat);
		}
		JsonObject answer = new JsonObject();
		answer.add("costStatList", found > 0 ? list : new JsonArray());
		return answer;
	}
}
