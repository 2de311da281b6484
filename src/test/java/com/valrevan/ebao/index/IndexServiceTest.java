/*
 * Robolectric tests that drive the home tab's service tiles while logged in, against the
 * StubServer held in `server`, and check both the screens and the records the server keeps. Each
 * test starts from a fresh login and opens a screen through `tile`. The helpers build on each
 * other: `type` fills fields, `sent` counts the requests an action queues through the shared
 * Volley queue, and `compute`, `check` and `query` run one screen's flow and return what it shows.
 * Two tests replace the server with a new one and point `https.proxyPort` at it, so the app loses
 * its session.
 */
package com.valrevan.ebao.index;

import static com.valrevan.ebao.index.IndexQueryTest.pick;
import static com.valrevan.ebao.index.IndexQueryTest.text;
import static com.valrevan.ebao.index.IndexQueryTest.tile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valrevan.ebao.AppTestCase;
import com.valrevan.ebao.activity.HomeActivity;
import com.valrevan.ebao.network.VolleyManager;
import com.valrevan.ebao.stubserver.StubServer;
import com.valrevan.ebao.ui.account.LoginActivity;
import com.valrevan.ebao.ui.index.LarborArbitQueryActivity;
import com.valrevan.ebao.ui.index.SiPayCalCzjmResultActivity;
import com.valrevan.ebao.ui.index.SiPayCalQyzgResultActivity;
import com.valrevan.ebao.ui.index.SiPaymentCalculatorActivity;
import com.valrevan.ebao.zhenjiang.R;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The home tab's services (jobs 9-13 of the home services), from the tiles, logged in as 张伟. */
public class IndexServiceTest extends AppTestCase {
	HomeActivity home;

	@Before
	public void logIn() {
		home = login("zhangwei", "abc123");
	}

	/**
	 * Throws ClassCastException if the id belongs to a view that is not an EditText.
	 */
	static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	/** How many requests the action sends (Volley numbers each request it queues). */
	static int sent(Runnable action) {
		// Volley's getSequenceNumber increments its counter on every call, so this read uses up a
		// number of its own.
		int before = VolleyManager.getInstance().getRequestQueue().getSequenceNumber();
		action.run();
		// Subtracting 1 removes the number used by this read. For example, before = 10, the action
		// queues two requests (11 and 12), and this read returns 13, so the result is 13 - 10 - 1
		// = 2. An action that queues nothing gives 11 - 10 - 1 = 0.
		return VolleyManager.getInstance().getRequestQueue().getSequenceNumber() - before - 1;
	}

	/** Runs an action that sends one request and waits for its answer (not another request's). */
	static void answered(Runnable action) {
		// A concurrent set, because the listener may add to it while `await` polls from the test
		// thread.
		final Set<Integer> done = ConcurrentHashMap.newKeySet();
		RequestQueue.RequestFinishedListener<Object> listener = new RequestQueue.RequestFinishedListener<Object>() {
			@Override
			public void onRequestFinished(Request<Object> request) {
				done.add(request.getSequence());
			}
		};
		RequestQueue queue = VolleyManager.getInstance().getRequestQueue();
		// The listener is added before the action runs, so a request that finishes at once is
		// still recorded.
		queue.addRequestFinishedListener(listener);
		int before = queue.getSequenceNumber();
		action.run();
		// Checks that exactly one request was queued. That request got number before + 1, and this
		// read took before + 2.
		assertEquals(1, queue.getSequenceNumber() - before - 1);
		// Waits for that request only, so an answer to an earlier request cannot end the wait.
		await(() -> done.contains(before + 1));
		queue.removeRequestFinishedListener(listener);
	}

	/** Computes a wage base on the calculator's current page and answers the result screen. */
	static SiPayCalQyzgResultActivity compute(Activity calculator, String base) {
		type(calculator, R.id.basecount, base);
		calculator.findViewById(R.id.calcultor).performClick();
		SiPayCalQyzgResultActivity result = next(calculator);
		// The result screen fills its fields only when the server answers, so an empty pay_base
		// means it is still waiting.
		await(() -> text(result, R.id.pay_base).length() > 0);
		return result;
	}

	static void page(FragmentActivity calculator, int button) {
		calculator.findViewById(button).performClick();
		// Runs the fragment change now, so the new page's views exist before the caller looks them
		// up.
		calculator.getSupportFragmentManager().executePendingTransactions();
	}

	@Test
	public void calculatorsForWageEarnersAndResidents() {
		SiPaymentCalculatorActivity calculator = tile(home, R.id.sbjfjsq);
		SiPayCalQyzgResultActivity result = compute(calculator, "5000");
		// For a base of 5000, the person pays 525 (10.5%) and the unit 1605 (32.1%). The
		// flexible-employment page below must give the same 525.
		assertEquals("缴费基数：5000.00元", text(result, R.id.pay_base));
		assertEquals("个人缴纳：525.00元", text(result, R.id.person_pay));
		assertEquals("单位缴纳：1605.00元", text(result, R.id.person_org));
		assertEquals(5, ((ListView) result.findViewById(R.id.listview)).getAdapter().getCount());

		page(calculator, R.id.btn_1);
		calculator.findViewById(R.id.tv1).performClick();
		// Trace: 7490 × 30% = 2247, and 2247 × 8% = 179.76 a month. Twelve months give 2157.12,
		// the figure checked for ylbx_all.
		pick(1); // 二档: 30% of the average wage 7490, at 8%
		calculator.findViewById(R.id.tv2).performClick();
		pick(1);
		calculator.findViewById(R.id.calcultor).performClick();
		SiPayCalCzjmResultActivity residents = next(calculator);
		await(() -> text(residents, R.id.ylbx).equals("179.76"));
		assertEquals("2157.12", text(residents, R.id.ylbx_all));
		assertEquals("个人承担300.00元/年", text(residents, R.id.ylbx_person));
		assertEquals("共计：1090.00元/年", text(residents, R.id.all));

		page(calculator, R.id.btn_3); // flexible employment: the same rates
		assertEquals("个人缴纳：525.00元", text(compute(calculator, "5000"), R.id.person_pay));
	}

	@Test
	public void calculatorKeepsTheBaseWithinTheBoundsTheServerApplied() {
		home.findViewById(R.id.sbjfjsq).performClick();
		// The activity is built from the intent that the tile started, so the test holds its
		// controller and can pause and resume it.
		ActivityController<SiPaymentCalculatorActivity> controller = Robolectric
				.buildActivity(SiPaymentCalculatorActivity.class, shadowOf(home).getNextStartedActivity()).setup();
		SiPaymentCalculatorActivity calculator = controller.get();
		// 3000 is raised to 4494 (7490 × 0.6), and 30000 below is cut to 22470 (7490 × 3). After
		// each pause and resume, the field shows the bounded value the server applied.
		assertEquals("缴费基数：4494.00元", text(compute(calculator, "3000"), R.id.pay_base));
		controller.pause().resume();
		assertEquals("4494.00", text(calculator, R.id.basecount));
		assertEquals("缴费基数：22470.00元", text(compute(calculator, "30000"), R.id.pay_base));
		controller.pause().resume();
		assertEquals("22470.00", text(calculator, R.id.basecount));
		type(calculator, R.id.basecount, "5千"); // no number: left for the calculation's own check
		controller.pause().resume();
		assertEquals("5千", text(calculator, R.id.basecount));
	}

	/** Gives 张伟 a card, the only one on the server (password 246810), and answers it. */
	JsonObject card(String stepsDone, String agency) {
		JsonObject card = new JsonObject();
		card.addProperty("card_no", "E32110001");
		card.addProperty("id_no", IndexQueryTest.ID_NO);
		card.addProperty("password", StubServer.digest("246810"));
		card.addProperty("lost", "0");
		card.addProperty("steps_done", stepsDone);
		card.addProperty("agency", agency);
		JsonArray cards = new JsonArray();
		cards.add(card);
		server.data().add("siCards", cards);
		return card;
	}

	@Test
	public void cardTemporaryLossChecksTheCodeAndThePasswordThenReportsTheCard() {
		JsonObject card = card("12", "镇江市京口区社会保险事业管理处");
		Activity screen = tile(home, R.id.sbklsgs);
		assertEquals("张伟", text(screen, R.id.name));
		assertEquals(IndexQueryTest.ID_NO, text(screen, R.id.sfzh));
		// Confirm stays disabled until a code has been sent.
		assertFalse(screen.findViewById(R.id.ensureBtn).isEnabled());
		type(screen, R.id.phoneEt, "13800000001");
		screen.findViewById(R.id.sendBtn).performClick();
		await(() -> server.smsCode("13800000001") != null);
		assertFalse(screen.findViewById(R.id.sendBtn).isEnabled());
		type(screen, R.id.passEt, "123456");
		// A wrong code comes first: the code is checked before the password, so the wrong password
		// 123456 is not reported yet.
		type(screen, R.id.codeEt, "x" + server.smsCode("13800000001"));
		screen.findViewById(R.id.ensureBtn).performClick();
		await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		type(screen, R.id.codeEt, server.smsCode("13800000001"));
		screen.findViewById(R.id.ensureBtn).performClick();
		await(() -> "社保卡密码错误".equals(ShadowToast.getTextOfLatestToast()));
		// A failed password check must not mark the card as lost.
		assertEquals("0", StubServer.str(card, "lost"));
		type(screen, R.id.passEt, "246810");
		screen.findViewById(R.id.ensureBtn).performClick();
		await(screen::isFinishing);
		assertEquals("社保卡临时挂失成功", ShadowToast.getTextOfLatestToast());
		assertEquals("1", StubServer.str(card, "lost"));
	}

	/** Taps the disc and answers the result shown when the check is done. */
	static String check(Activity testing) {
		testing.findViewById(R.id.testing_disc).performClick();
		// The tag changes to 检测中 during the click itself, before any answer arrives.
		assertEquals("检测中", text(testing, R.id.tag));
		await(() -> text(testing, R.id.tag).equals("检测完成"));
		return text(testing, R.id.result);
	}

	@Test
	public void cardMedicalStatusIsTheServersOfInsuranceAndCard() throws Exception {
		JsonObject card = card("12", "镇江市京口区社会保险事业管理处");
		Activity testing = tile(home, R.id.sbkjygnjc);
		assertEquals("亲爱的张伟：\n您的社保卡就医状态为正常", check(testing));
		// The server's data is changed directly, so the next check sees the card as lost without
		// going through the app.
		card.addProperty("lost", "1");
		assertEquals("亲爱的张伟：\n您的社保卡就医状态为社保卡已挂失", check(testing));
		server.data().getAsJsonObject("medicalInfo").remove(IndexQueryTest.ID_NO);
		// The card is still marked lost here, but the missing insurance record decides the
		// message: the insurance check wins over the card's state.
		assertEquals("亲爱的张伟：\n您的社保卡就医状态为人员未参保", check(testing));

		server.stop(); // a restarted server knows no session: no status, the disc is back at its start
		// Port 0 lets the new server take any free port. The app reaches it only through the proxy
		// port set on the next line.
		server = new StubServer().start(0);
		System.setProperty("https.proxyPort", String.valueOf(server.port()));
		testing.findViewById(R.id.testing_disc).performClick();
		await(() -> text(testing, R.id.tag).equals("点击检测"));
		assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
	}

	/** How many of the progress steps say text. */
	static int steps(Activity progress, String text) {
		// A limit of -1 keeps trailing empty parts, so the number of parts minus one equals the
		// number of times the text occurs. For example, "a已完成b已完成" splits into 3 parts, giving 2.
		return texts(progress.findViewById(R.id.layout)).split(text, -1).length - 1;
	}

	static int icon(Activity progress, int step) {
		// Each step's TextView has the step number as its id inside the layout.
		TextView tv = (TextView) progress.findViewById(R.id.layout).findViewById(step);
		// Index 1 of getCompoundDrawables is the top drawable. Its resource id tells which state
		// icon the step shows.
		return shadowOf(tv.getCompoundDrawables()[1]).getCreatedFromResId();
	}

	@Test
	public void cardProgressOfOnesOwnCardAndOfATypedNumber() {
		card("12", "镇江市京口区社会保险事业管理处");
		JsonObject other = new JsonObject();
		other.addProperty("card_no", "E32110009");
		other.addProperty("id_no", "321102199104205521");
		other.addProperty("steps_done", "5");
		other.addProperty("agency", "镇江市润州区社会保险事业管理处");
		// A second card, belonging to another person, is added after `card` has set up the list.
		server.list("siCards").add(other);
		Activity progress = tile(home, R.id.sbkjdcx);
		await(() -> text(progress, R.id.result).length() > 0);
		assertEquals("张伟：您的江苏省社会保障卡已经由镇江市京口区社会保险事业管理处接收，请尽快前往领取！", text(progress, R.id.result));
		assertEquals(12, steps(progress, "已完成"));
		assertEquals(R.drawable.card_done, icon(progress, 12));

		// An empty field is refused before any request is queued, so sent() is 0.
		assertEquals(0, sent(() -> progress.findViewById(R.id.query).performClick()));
		assertEquals("社保卡号/身份证号不能为空！", ShadowToast.getTextOfLatestToast());
		type(progress, R.id.card, "E32110008");
		progress.findViewById(R.id.query).performClick();
		await(() -> "未查到社保卡信息".equals(ShadowToast.getTextOfLatestToast()));
		// A query by ID number finds the card as well, not only a query by card number.
		type(progress, R.id.card, "321102199104205521");
		progress.findViewById(R.id.query).performClick();
		await(() -> text(progress, R.id.result).contains("润州区"));
		// Five steps are done, step 6 is in progress and steps 7 to 12 are not done: 5 + 1 + 6 =
		// 12 steps in all.
		assertEquals(5, steps(progress, "已完成"));
		assertEquals(1, steps(progress, "办理中"));
		assertEquals(6, steps(progress, "未完成"));
		assertEquals(R.drawable.card_done, icon(progress, 5));
		assertEquals(R.drawable.card_opening, icon(progress, 6));
		assertEquals(R.drawable.card_undone, icon(progress, 7));
	}

	static JsonObject arbitration(String name, String idNo, String unit, String legalPerson, String accepted) {
		// The property names are the fields the server's arbitration query reads.
		JsonObject row = new JsonObject();
		row.addProperty("declarant_name", name);
		row.addProperty("cardNO", idNo);
		row.addProperty("corporation", unit);
		row.addProperty("legal_person", legalPerson);
		row.addProperty("case_accept_date", accepted);
		return row;
	}

	/** The page of the arbitration screen's pager, typed into (null: left as it is), and its query. */
	static LarborArbitQueryActivity query(FragmentActivity labor, int page, String... fields) {
		// The pager's fragments are taken by index, so page 0 is the first page.
		View view = labor.getSupportFragmentManager().getFragments().get(page).getView();
		int[] ids = { R.id.et1, R.id.et2, R.id.et3 };
		for (int i = 0; i < fields.length; i++) {
			// A null leaves the field as it was. Fields past the end of `fields` are not touched
			// either.
			if (fields[i] != null) {
				((EditText) view.findViewById(ids[i])).setText(fields[i]);
			}
		}
		view.findViewById(R.id.query).performClick();
		return next(labor);
	}

	@Test
	public void labourArbitrationCasesOfOneselfOfAUnitAndOfAnotherPerson() {
		JsonArray cases = new JsonArray();
		cases.add(arbitration("张伟", IndexQueryTest.ID_NO, "镇江示例机械有限公司", "赵刚", "2024-05-10"));
		cases.add(arbitration("张伟", IndexQueryTest.ID_NO, "镇江示例科技有限公司", "钱明", "2026-02-03"));
		cases.add(arbitration("孙丽", "321102199104205521", "镇江示例机械有限公司", "赵刚", "2025-03-18"));
		server.data().add("arbitrationCases", cases);
		FragmentActivity labor = tile(home, R.id.ldzc);
		ListView mine = (ListView) query(labor, 0).findViewById(R.id.listview);
		await(() -> mine.getAdapter().getCount() == 2);
		// The person's own cases are listed newest first: 2026-02-03 comes before 2024-05-10.
		assertEquals("2026-02-03\n镇江示例科技有限公司\n2024-05-10\n镇江示例机械有限公司\n", texts(mine));

		labor.findViewById(R.id.org_ll).performClick();
		ListView unit = (ListView) query(labor, 1, "赵刚", null, "镇江示例机械有限公司").findViewById(R.id.listview);
		await(() -> unit.getAdapter().getCount() == 2);
		// The unit query matches the legal person and the unit name, so 孙丽's case at that unit is
		// listed as well, and the same unit's cases from 钱明 are not.
		assertEquals("2025-03-18\n镇江示例机械有限公司\n2024-05-10\n镇江示例机械有限公司\n", texts(unit));
		// Only the first field changes. The unit name from the previous query is still filled in,
		// and no 钱明 case belongs to that unit.
		query(labor, 1, "钱明");
		await(() -> "没有查到劳动仲裁案件".equals(ShadowToast.getTextOfLatestToast()));

		labor.findViewById(R.id.rightBtn).performClick(); // another person's cases
		FragmentActivity others = next(labor);
		query(others, 0);
		// An empty query is refused with a toast.
		await(() -> "请输入姓名和身份证号".equals(ShadowToast.getTextOfLatestToast()));
		ListView theirs = (ListView) query(others, 0, "孙丽", "321102199104205521").findViewById(R.id.listview);
		await(() -> theirs.getAdapter().getCount() == 1);
		assertEquals("2025-03-18\n镇江示例机械有限公司\n", texts(theirs));
	}

	@Test
	public void cardInformationLoadsAndIsSaved() {
		Activity screen = tile(home, R.id.xxbg);
		await(() -> text(screen, R.id.et_house_address).equals("镇江市京口区示例路1号"));
		assertEquals("0511-85550101", text(screen, R.id.et_telephone));
		type(screen, R.id.et_house_address, "镇江市润州区新路2号");
		type(screen, R.id.et_telephone, "0511-85550199");
		type(screen, R.id.et_email, "zw@mail.example");
		type(screen, R.id.et_zip_code, "212004");
		screen.findViewById(R.id.bt_submit).performClick();
		await(screen::isFinishing);
		assertEquals("信息提交成功", ShadowToast.getTextOfLatestToast());
		// The submitted values are checked on the server's person record, found by ID number.
		JsonObject person = StubServer.find(server.list("persons"), "id_no", IndexQueryTest.ID_NO);
		assertEquals("镇江市润州区新路2号", StubServer.str(person, "address"));
		assertEquals("0511-85550199", StubServer.str(person, "telephone"));
		assertEquals("zw@mail.example", StubServer.str(person, "email"));
		assertEquals("212004", StubServer.str(person, "zip_code"));
	}

	@Test
	public void complaintReachesTheServerWithFactAndRequestInTheirFields() {
		Activity screen = tile(home, R.id.tsjb);
		assertEquals("张伟", text(screen, R.id.name));
		type(screen, R.id.org_name, "镇江示例机械有限公司");
		type(screen, R.id.fact, "拖欠工资三个月");
		type(screen, R.id.request, "补发工资");
		screen.findViewById(R.id.submit).performClick();
		await(screen::isFinishing);
		assertEquals("提交成功！", ShadowToast.getTextOfLatestToast());
		// The newest complaint is the last one in the server's list.
		JsonObject complaint = server.list("complaints").get(server.list("complaints").size() - 1).getAsJsonObject();
		assertEquals("拖欠工资三个月", StubServer.str(complaint, "complaintsContent"));
		assertEquals("补发工资", StubServer.str(complaint, "complaintsRequest"));
		assertEquals("张伟", StubServer.str(complaint, "personName"));
	}

	/** Each screen's own checks: a toast that says why, and no request. */
	@Test
	public void refusedInputsSendNothing() {
		SiPaymentCalculatorActivity calculator = tile(home, R.id.sbjfjsq);
		for (String[] c : new String[][] { { "", "缴费基数不能为空！" }, { "5千", "请输入正确的数字" } }) {
			type(calculator, R.id.basecount, c[0]);
			calculator.findViewById(R.id.calcultor).performClick();
			assertEquals(c[1], ShadowToast.getTextOfLatestToast());
			// A refused base starts no result screen.
			assertNull(shadowOf(calculator).getNextStartedActivity());
		}

		Activity loss = tile(home, R.id.sbklsgs);
		type(loss, R.id.phoneEt, "1380000");
		type(loss, R.id.passEt, "123456");
		type(loss, R.id.codeEt, "123456");
		// The phone number is too short, so neither the send button nor confirm queues a request.
		assertEquals(0, sent(() -> loss.findViewById(R.id.sendBtn).performClick()));
		assertEquals(0, sent(() -> loss.findViewById(R.id.ensureBtn).performClick()));
		assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

		Activity card = tile(home, R.id.xxbg);
		await(() -> text(card, R.id.et_house_address).length() > 0);
		type(card, R.id.et_telephone, "85550199x");
		assertEquals(0, sent(() -> card.findViewById(R.id.bt_submit).performClick()));
		assertEquals("固定电话格式不正确，请重新输入！", ShadowToast.getTextOfLatestToast());

		Activity complaint = tile(home, R.id.tsjb);
		// The unit name is checked first. After radio_bt2 is picked and a name is filled in, the
		// empty fact is refused next, with its own label.
		assertEquals(0, sent(() -> complaint.findViewById(R.id.submit).performClick()));
		assertEquals("涉及单位名称不能为空！", ShadowToast.getTextOfLatestToast());
		complaint.findViewById(R.id.radio_bt2).performClick();
		type(complaint, R.id.org_name, "镇江示例机械有限公司");
		assertEquals(0, sent(() -> complaint.findViewById(R.id.submit).performClick()));
		assertEquals("举报事实：不能为空！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aSessionTheServerNoLongerKnowsSendsCardInformationToLogin() throws Exception {
		server.stop(); // a restarted server knows no session
		server = new StubServer().start(0);
		System.setProperty("https.proxyPort", String.valueOf(server.port()));
		Activity screen = tile(home, R.id.xxbg);
		// Waits until the app has started the login screen after the request was refused.
		await(() -> shadowOf(screen).peekNextStartedActivity() != null);
		assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
	}
}
