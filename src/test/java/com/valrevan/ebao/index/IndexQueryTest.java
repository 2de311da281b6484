/*
 * Tests the home tab's query screens for the sample user, who is logged in before each test: basic
 * information, payments, the medical and pension accounts, transfers, visit settlements with
 * paging and a date dialog, and second reimbursements. tile opens a home tile, opening its group
 * first when the tile is hidden. pick, dates and scroll work the screens' dialogs and wheels.
 * Several tests edit or remove the server's data for this user's ID before opening a screen, to
 * reach empty or edge states.
 */
package com.valrevan.ebao.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valrevan.app.vo.VisitCheckout;
import com.valrevan.ebao.AppTestCase;
import com.valrevan.ebao.activity.HomeActivity;
import com.valrevan.ebao.stubserver.StubServer;
import com.valrevan.ebao.ui.analyze.DiagnoseBasicinforActivity;
import com.valrevan.ebao.ui.index.PayMessageDetailActivity;
import com.valrevan.ebao.ui.index.SecondReimburseActivity;
import com.valrevan.ebao.ui.index.TreatmentInfoQueryActivity;
import com.valrevan.ebao.view.AutoListView;
import com.valrevan.ebao.zhenjiang.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The home tab's queries (jobs 1-8 of the home services), from the tiles, logged in as 张伟. */
public class IndexQueryTest extends AppTestCase {
	/**
	 * The sample user's ID number, used as the key of his records in the server's data.
	 */
	static final String ID_NO = "321102198003124210";
	HomeActivity home;

	@Before
	public void logIn() {
		home = login("zhangwei", "abc123");
	}

	/** Clicks a home tile (health-insurance ones after opening their group) and starts its screen. */
	static <T extends Activity> T tile(HomeActivity home, int id) {
		View tile = home.findViewById(id);
		// Health-insurance tiles are hidden until their group (hi_message) is opened; the
		// assertion catches a tile that stays hidden.
		if (!tile.isShown()) {
			home.findViewById(R.id.hi_message).performClick();
		}
		assertTrue(tile.isShown());
		tile.performClick();
		return next(home);
	}

	/** Picks a row of the list dialog shown last. */
	static void pick(int item) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Items of a list dialog are clicked through the shadow, because their views are not
		// reachable from the dialog itself.
		shadowOf(dialog).clickOnItem(item);
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void basicInformation() {
		Activity screen = tile(home, R.id.basic_message);
		await(() -> text(screen, R.id.name).equals("姓名：张伟"));
		String all = texts(screen.getWindow().getDecorView());
		assertTrue(all, all.contains("社保卡号：E32110001") && all.contains("社会保障号码：" + ID_NO));
		// the last month paid: November of this year, base 7200, five insurances at their rates
		assertTrue(all, all.contains("月缴费基数：7200.00") && all.contains("镇江示例科技有限公司"));
		// One row for each of the five insurances paid.
		assertEquals(5, ((ListView) screen.findViewById(R.id.listview)).getAdapter().getCount());
		// the months paid before the payment rows (192) and in them (29)
		assertTrue(all, all.contains("累计参保年限：18年5个月"));
	}

	@Test
	public void paymentsOfAYearAndAMonthsDetail() {
		Activity screen = tile(home, R.id.pay_message);
		ListView list = (ListView) screen.findViewById(R.id.payment_content);
		await(() -> list.getAdapter().getCount() == 12);
		assertEquals(View.VISIBLE, screen.findViewById(R.id.rightBtn).getVisibility());
		screen.findViewById(R.id.rightBtn).performClick();
		// In that year, payments started in July, so the months July to December give 6 rows.
		pick(2); // two years back, paid from July
		await(() -> list.getAdapter().getCount() == 6);
		// The listener is called with a null view, so the screen must open the detail from the
		// position alone.
		list.performItemClick(null, 0, 0);
		PayMessageDetailActivity detail = next(screen);
		await(() -> text(detail, R.id.month).equals("年月：" + (YEAR - 2) + "-07"));
		assertEquals("单位：镇江示例机械有限公司", text(detail, R.id.org));
		String rows = texts(detail.findViewById(R.id.listview));
		// four insurances on 6200: pension 496.00 personal, 1240.00 employer
		assertEquals(4, ((ListView) detail.findViewById(R.id.listview)).getAdapter().getCount());
		// On a base of 6200: 8% gives 496.00 and 20% gives 1240.00.
		assertTrue(rows, rows.contains("496.00") && rows.contains("1240.00"));
	}

	@Test
	public void medicalAccountOfAYear() {
		Activity screen = tile(home, R.id.grzhcx);
		await(() -> text(screen, R.id.tv_social_security_year).equals("社保年度：" + YEAR));
		screen.findViewById(R.id.rightBtn).performClick();
		pick(1);
		await(() -> text(screen, R.id.tv_social_security_year).equals("社保年度：" + (YEAR - 1)));
		assertEquals("一级账户累计余额：8620.75", text(screen, R.id.tv_account_balance_first));
	}

	@Test
	public void pensionAccountAndPensionReceivedFromThePensionTile() {
		home.findViewById(R.id.pension_account).performClick();
		pick(0);
		Activity account = next(home);
		// settled 86542.18 last year, plus 8% of 7200 for each month paid this year (11)
		await(() -> text(account, R.id.amount).equals("账户总余额：92878.18"));
		assertEquals("累计缴费月数：221", text(account, R.id.pay_month));
		assertEquals("计息年月：" + (YEAR - 1), text(account, R.id.stop_year));

		home.findViewById(R.id.pension_account).performClick();
		pick(1);
		Activity received = next(home);
		await(() -> text(received, R.id.total_amount).equals("36180.00"));
		assertEquals(12, ((ListView) received.findViewById(R.id.listview)).getAdapter().getCount());
	}

	/**
	 * Builds one transfer record with the field names the server's socialTransfers data uses.
	 */
	static JsonObject transfer(String type, String from, String to, String date) {
		JsonObject row = new JsonObject();
		row.addProperty("miType", type);
		row.addProperty("outOfPlace", from);
		row.addProperty("intoThePlace", to);
		row.addProperty("handleTime", date);
		return row;
	}

	/** Four rows by position: the latest medical transfer in and out, then pension in and out. */
	@Test
	public void insuranceTransfersOfEachKindInTheirRows() {
		// Five records: one of a kind the screen does not show, two medical transfers in and one
		// medical transfer out, one pension transfer in and no pension transfer out. The later of
		// the two medical transfers in is expected to win, and the pension-out row stays blank.
		JsonArray transfers = new JsonArray();
		transfers.add(transfer("失业保险", "南京市", "镇江市", "2024-07-05"));
		transfers.add(transfer("医疗保险", "上海市", "镇江市", "2012-04-01"));
		transfers.add(transfer("养老保险", "南京市", "镇江市", "2024-06-20"));
		transfers.add(transfer("医疗保险", "南京市", "镇江市", "2024-06-21"));
		transfers.add(transfer("医疗保险", "镇江市", "南京市", "2015-03-10"));
		server.data().getAsJsonObject("socialTransfers").add(ID_NO, transfers);
		Activity screen = tile(home, R.id.ss_transfer);
		ListView list = (ListView) screen.findViewById(R.id.listview);
		await(() -> list.getAdapter().getCount() == 4);
		String rows = "";
		for (int i = 0; i < 4; i++) {
			rows += texts(list.getAdapter().getView(i, null, list));
		}
		assertEquals("转入地：镇江市\n办理时间：2024-06-21\n转出地：镇江市\n办理时间：2015-03-10\n"
				+ "转入地：镇江市\n办理时间：2024-06-20\n转出地：\n办理时间：\n", rows);

		// With no records for this ID, the screen shows its empty view.
		server.data().getAsJsonObject("socialTransfers").remove(ID_NO);
		Activity none = tile(home, R.id.ss_transfer);
		await(() -> none.findViewById(R.id.dc_empty).getVisibility() == View.VISIBLE);
	}

	/** Opens the date dialog through the top bar's button and asks for the dates. */
	static void dates(Activity screen, String begin, String end) {
		View right = screen.findViewById(R.id.rightBtn);
		assertEquals(View.VISIBLE, right.getVisibility());
		right.performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// A null begin leaves the dialog's own default dates in place.
		if (begin != null) {
			((TextView) dialog.findViewById(R.id.time_begin)).setText(begin);
			((TextView) dialog.findViewById(R.id.time_end)).setText(end);
		}
		dialog.findViewById(R.id.query).performClick();
	}

	@Test
	public void visitSettlementsPageOnWithoutRepeatsAndOpenTheirAnalysis() {
		TreatmentInfoQueryActivity screen = tile(home, R.id.ycjzjsxxcx);
		ExpandableListView list = (ExpandableListView) screen.findViewById(R.id.listview);
		dates(screen, YEAR + "-01-01", YEAR + "-12-31");
		// The year's first page is 30 settlements totalling 30107.69.
		await(() -> list.getExpandableListAdapter().getGroupCount() == 30);
		assertEquals("30107.69", text(screen, R.id.total_amount));
		// The last row of page one is kept so the test can check that page two does not start with
		// it again.
		String last = ((VisitCheckout) list.getExpandableListAdapter().getGroup(29)).getClm_id();
		scrollToEnd(list);
		await(() -> list.getExpandableListAdapter().getGroupCount() == 32);
		assertFalse("row 30 came twice",
				last.equals(((VisitCheckout) list.getExpandableListAdapter().getGroup(30)).getClm_id()));

		VisitCheckout first = (VisitCheckout) list.getExpandableListAdapter().getGroup(0);
		// The first group's child view carries the link to the full visit analysis, which is
		// expected to take the settlement's clm_id as its treatment_id.
		list.getExpandableListAdapter().getChildView(0, 0, true, null, list).findViewById(R.id.seek_more).performClick();
		Intent analysis = shadowOf(screen).getNextStartedActivity();
		assertEquals(DiagnoseBasicinforActivity.class.getName(), analysis.getComponent().getClassName());
		assertEquals(first.getClm_id(), analysis.getStringExtra("treatment_id"));
		Activity visit = open(analysis);
		await(() -> text(visit, R.id.tex_diagnose_hospital).equals(first.getHosp()));
	}

	@Test
	public void visitSettlementsOfADayWithoutVisitsShowTheEmptyView() {
		Activity screen = tile(home, R.id.ycjzjsxxcx);
		dates(screen, null, null); // the dialog's own dates: today, no visit
		await(() -> screen.findViewById(android.R.id.empty).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, screen.findViewById(R.id.layout).getVisibility());
	}

	@Test
	public void secondReimbursementsOfTheCurrentYearOnOpenThenPagedAndOfAnotherYear() {
		SecondReimburseActivity screen = tile(home, R.id.ecbxjlcx);
		AutoListView list = (AutoListView) screen.findViewById(R.id.listview_second_reimburse);
		// Waits for the adapter as well, since the list gets one only after the first answer.
		await(() -> list.getAdapter() != null && rows(list) == 30);
		scrollToEnd(list);
		await(() -> rows(list) == 32);
		assertEquals(0, IndexServiceTest.sent(() -> scrollToEnd(list))); // the last page came
		assertEquals(View.VISIBLE, screen.findViewById(R.id.rightBtn).getVisibility());
		screen.findViewById(R.id.rightBtn).performClick();
		// Item 1 of the year list is last year, which has 3 records.
		pick(1); // last year
		await(() -> rows(list) == 3);
	}

	/** A last page that is full: loading on finds no list, and the rows shown stay. */
	@Test
	public void loadingPastAFullLastPageKeepsTheRowsShown() {
		TreatmentInfoQueryActivity visits = tile(home, R.id.ycjzjsxxcx);
		ExpandableListView list = (ExpandableListView) visits.findViewById(R.id.listview);
		// This date range is chosen to hold exactly 30 visits, so the first page is also the last
		// one.
		dates(visits, YEAR + "-02-18", YEAR + "-12-31");
		await(() -> list.getExpandableListAdapter().getGroupCount() == 30);
		IndexServiceTest.answered(() -> scrollToEnd(list));
		assertEquals(30, list.getExpandableListAdapter().getGroupCount());
		assertEquals(View.VISIBLE, visits.findViewById(R.id.layout).getVisibility());
		assertEquals(0, IndexServiceTest.sent(() -> scrollToEnd(list))); // all are loaded

		JsonArray rows = server.data().getAsJsonObject("secondReimbursements").getAsJsonArray(ID_NO);
		// Removing the last two of the 32 leaves exactly one full page for the current year.
		rows.remove(rows.size() - 1);
		rows.remove(rows.size() - 1); // 30 of this year left
		SecondReimburseActivity screen = tile(home, R.id.ecbxjlcx);
		AutoListView second = (AutoListView) screen.findViewById(R.id.listview_second_reimburse);
		await(() -> second.getAdapter() != null && rows(second) == 30);
		IndexServiceTest.answered(() -> scrollToEnd(second));
		assertEquals(30, rows(second));
		assertEquals(View.VISIBLE, second.getVisibility());
	}

	/** A load that fails leaves the visits shown, and scrolling asks for them again. */
	@Test
	public void aFailedLoadKeepsTheVisitsShownAndCanBeAskedAgain() throws Exception {
		TreatmentInfoQueryActivity screen = tile(home, R.id.ycjzjsxxcx);
		ExpandableListView list = (ExpandableListView) screen.findViewById(R.id.listview);
		dates(screen, YEAR + "-01-01", YEAR + "-12-31");
		await(() -> list.getExpandableListAdapter().getGroupCount() == 30);
		// Restarting the server invalidates the session, so the page request fails while the 30
		// loaded rows stay on screen.
		server.stop(); // a restarted server knows no session
		server = new StubServer().start(0);
		System.setProperty("https.proxyPort", String.valueOf(server.port()));
		IndexServiceTest.answered(() -> scrollToEnd(list));
		assertEquals(View.VISIBLE, screen.findViewById(R.id.layout).getVisibility());
		assertEquals(View.GONE, screen.findViewById(android.R.id.empty).getVisibility());
		// A second scroll must be able to ask again after the failure.
		IndexServiceTest.answered(() -> scrollToEnd(list));
	}

	/** Scrolls the list to its last row (the footer follows it), as the user does to load more. */
	static void scrollToEnd(ListView list) {
		// Selecting the second-to-last position puts the last data row on screen, with only the
		// footer after it; idling lets the list lay that out.
		list.setSelection(list.getCount() - 2);
		shadowOf(Looper.getMainLooper()).idle();
		((AbsListView.OnScrollListener) list).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	static int rows(ListView list) {
		// Header and footer views are excluded so that only data rows are counted.
		return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	@Test
	public void missingRecordsShowTheScreensEmptyStates() {
		// Removing both account records lets the screens reach their no-data states: a toast
		// naming the year for the medical account and a zero balance for the pension account.
		server.data().getAsJsonObject("medicareAccounts").remove(ID_NO);
		server.data().getAsJsonObject("pensionAccounts").remove(ID_NO);
		Activity medical = tile(home, R.id.grzhcx);
		await(() -> medical.findViewById(R.id.empty).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, medical.findViewById(R.id.scrollView).getVisibility());
		assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains(String.valueOf(YEAR)));

		home.findViewById(R.id.pension_account).performClick();
		pick(0);
		Activity pension = next(home);
		await(() -> ShadowToast.getTextOfLatestToast().contains("养老"));
		assertEquals("账户总余额：0.0", text(pension, R.id.amount));
	}

	/** Scrolls a wheel of the date dialog to value, as the user does. */
	static void scroll(android.widget.NumberPicker wheel, int value) {
		int old = wheel.getValue();
		// setValue does not notify the picker's listener, so the listener is called by hand, as a
		// user's scroll would call it.
		wheel.setValue(value);
		shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, wheel.getValue());
	}

	/** February's day wheel ends at its last day: the dialog gives no 31st of February. */
	@Test
	public void dateDialogGivesNoDayPastTheEndOfTheMonth() {
		Activity screen = tile(home, R.id.ycjzjsxxcx);
		screen.findViewById(R.id.rightBtn).performClick();
		TextView begin = (TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.time_begin);
		begin.performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Month 2 is February; the day wheel is expected to shrink so that its maximum is
		// February's last day this year.
		scroll((android.widget.NumberPicker) dialog.findViewById(R.id.month), 2);
		android.widget.NumberPicker day = (android.widget.NumberPicker) dialog.findViewById(R.id.day);
		scroll(day, day.getMaxValue());
		dialog.findViewById(R.id.ensure).performClick();
		// GregorianCalendar months start at 0, so 1 is February; getActualMaximum gives 28 or 29
		// depending on the year. The expected text has no zero padding.
		java.util.Calendar february = new java.util.GregorianCalendar(YEAR, 1, 1);
		assertEquals(YEAR + "-2-" + february.getActualMaximum(java.util.Calendar.DAY_OF_MONTH), begin.getText().toString());
	}
}
