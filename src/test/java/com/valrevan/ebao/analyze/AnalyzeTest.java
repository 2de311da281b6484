/*
 * Covers the visit-analysis tab for the sample user: the paged visit list with its type filter and
 * sort, one visit's details and charges, and the yearly cost statistics with their pie chart.
 * entry logs in and opens one of the tab's two entries, and pick and year drive the drop-down and
 * year pop-ups. The server's data is edited in place before screens load it when a test needs more
 * rows.
 */
package com.valrevan.ebao.analyze;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.FragmentTabHost;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.google.gson.JsonArray;
import com.valrevan.app.vo.VisitRecord;
import com.valrevan.ebao.AppTestCase;
import com.valrevan.ebao.activity.HomeActivity;
import com.valrevan.ebao.ui.analyze.CostCountActivity;
import com.valrevan.ebao.ui.analyze.CostDetailActivity;
import com.valrevan.ebao.ui.analyze.DiagnoseBasicinforActivity;
import com.valrevan.ebao.ui.analyze.DiagnoseRecordActivity;
import com.valrevan.ebao.view.AutoListView;
import com.valrevan.ebao.view.ExpandTabView;
import com.valrevan.ebao.zhenjiang.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The visit-analysis tab: 张伟's 38 visits (6 last year, 3 of them as inpatient) and their charges. */
public class AnalyzeTest extends AppTestCase {

	/** Logs in as 张伟 and opens one of the visit-analysis tab's two entries. */
	private static <T extends Activity> T entry(int layout) {
		// Tab index 1 is the visit-analysis tab on the home screen.
		HomeActivity home = login("zhangwei", "abc123");
		FragmentTabHost tabs = (FragmentTabHost) home.findViewById(android.R.id.tabhost);
		tabs.setCurrentTab(1);
		home.getSupportFragmentManager().executePendingTransactions();
		home.findViewById(layout).performClick();
		return next(home);
	}

	/** The visit records the list shows, in order. */
	private static List<VisitRecord> rows(AutoListView list) {
		List<VisitRecord> rows = new ArrayList<VisitRecord>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Items that are not VisitRecord are skipped, so counts here are visit rows only.
			if (list.getAdapter().getItem(i) instanceof VisitRecord) {
				rows.add((VisitRecord) list.getAdapter().getItem(i));
			}
		}
		return rows;
	}

	/** Picks a row of one of the record list's drop-downs (0: visit type, 1: sort). */
	private static void pick(ExpandTabView tabs, int tab, int row) {
		tabs.getChildAt(tab).performClick();
		// The drop-down shows as a PopupWindow, and the latest one the application shows holds the
		// options list.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView options = (ListView) popup.getContentView().findViewById(R.id.listView);
		// Each option's view is expected to handle its own click, so the row's view is clicked
		// rather than calling performItemClick on the list.
		options.getAdapter().getView(row, null, options).performClick();
	}

	/**
	 * The first page holds 30 visits. Scrolling to the end loads the remaining 8, and the set of
	 * treatment ids must also reach 38, which shows that no row was loaded twice. Filter option 2
	 * leaves the 3 inpatient visits, and sort option 1 brings the 14787.96 visit to the top.
	 */
	@Test
	public void visitRecordsPageFilterSortAndOpenAVisitAndItsCharges() {
		DiagnoseRecordActivity records = entry(R.id.record_layout);
		final AutoListView list = (AutoListView) records.findViewById(R.id.listview);
		await(() -> rows(list).size() == 30);
		// Position 1 is read because the adapter is expected to hold a non-visit item at position
		// 0.
		assertEquals("镇江市第一人民医院\n" + YEAR + "-12-03\n门诊\n256.82\n", texts(list.getAdapter().getView(1, null, list)));

		// scrolled to the last row, the next page comes: the 8 older visits, none twice
		list.setSelection(list.getCount() - 2);
		shadowOf(records.getMainLooper()).idle();
		// Setting the selection does not fire scroll callbacks, so the scroll-state change is
		// called directly to start the next page.
		list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		await(() -> rows(list).size() >= 38);
		HashSet<String> ids = new HashSet<String>();
		for (VisitRecord row : rows(list)) {
			ids.add(row.getTreatment_id());
		}
		assertEquals(38, rows(list).size());
		assertEquals(38, ids.size());

		ExpandTabView tabs = (ExpandTabView) records.findViewById(R.id.expandtab_view);
		pick(tabs, 0, 2);
		await(() -> rows(list).size() == 3);
		assertEquals("住院", tabs.getTitle(0));
		assertEquals("JS2026091621", rows(list).get(0).getTreatment_id());
		pick(tabs, 1, 1);
		await(() -> "JS2025060503".equals(rows(list).get(0).getTreatment_id()));
		assertEquals("住院", rows(list).get(0).getTreat_type());
		assertEquals("14787.96", rows(list).get(0).getAmount());

		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		DiagnoseBasicinforActivity visit = next(records);
		await(() -> ((TextView) visit.findViewById(R.id.tex_overall_plan)).getText().length() > 0);
		String shown = texts(visit.getWindow().getDecorView());
		assertTrue(shown, shown.contains("镇江市第一人民医院\n"));
		assertTrue(shown, shown.contains("就诊日期\n" + (YEAR - 1) + "-06-01至" + (YEAR - 1) + "-06-05\n"));
		assertTrue(shown, shown.contains("就诊类型\n住院\n"));
		// The person's cash part is the total less the fund's part: 14787.96 - 11529.54 = 3258.42.
		assertTrue(shown, shown.contains("腰椎间盘突出症\n医疗总费用\n14787.96(元)\n"));
		// the fund's 11529.54 less the serious-illness insurance's 2500.00; the person's part in cash
		assertTrue(shown, shown.contains("统筹支付\n9029.54\n"));
		assertTrue(shown, shown.contains("大病保险支付\n2500.00\n"));
		assertTrue(shown, shown.contains("个人现金支付\n3258.42\n"));

		visit.findViewById(R.id.cost_detail).performClick();
		CostDetailActivity charges = next(visit);
		final AutoListView items = (AutoListView) charges.findViewById(R.id.listview);
		// 6 charge rows plus the 2 adapter items that are not charges.
		await(() -> items.getAdapter().getCount() == 6 + 2);
		assertEquals("14787.96", ((TextView) charges.findViewById(R.id.totalTv)).getText().toString());
		assertEquals("11529.54", ((TextView) charges.findViewById(R.id.classbTv)).getText().toString());
		assertEquals("3258.42", ((TextView) charges.findViewById(R.id.selfTv)).getText().toString());
		assertEquals("床位费\n1008.27\n786.12\n222.15\n", texts(items.getAdapter().getView(1, null, items)));
	}

	@Test
	public void chargesOfAVisitLoadTheirSecondPage() {
		DiagnoseRecordActivity records = entry(R.id.record_layout);
		final AutoListView list = (AutoListView) records.findViewById(R.id.listview);
		await(() -> rows(list).size() == 30);
		// The returned JsonArray is the one inside the server's data, so adding to it changes what
		// the server will answer; this must happen before the charges screen loads.
		JsonArray charges = server.data().getAsJsonObject("visitCharges").getAsJsonObject(rows(list).get(0).getTreatment_id())
				.getAsJsonArray("charges");
		for (int i = 0; i < 30; i++) {
			JsonArray charge = new JsonArray();
			charge.add("费用" + i);
			charge.add("1.00");
			charge.add("0.50");
			charges.add(charge);
		}
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		DiagnoseBasicinforActivity visit = next(records);
		visit.findViewById(R.id.cost_detail).performClick();
		CostDetailActivity detail = next(visit);
		final AutoListView items = (AutoListView) detail.findViewById(R.id.listview);
		// 30 charges fill the first page; the remaining ones come only after scrolling.
		await(() -> items.getAdapter().getCount() == 30 + 2);
		items.setSelection(items.getCount() - 2);
		shadowOf(detail.getMainLooper()).idle();
		items.onScrollStateChanged(items, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		// The target is the original charges plus the 30 added, plus the same 2 extra items.
		await(() -> items.getAdapter().getCount() >= charges.size() + 2);
		assertEquals(charges.size() + 2, items.getAdapter().getCount());
	}

	/** Opens the cost statistics and picks last year from the year list at the top bar. */
	private static CostCountActivity costsOfLastYear() {
		final CostCountActivity costs = entry(R.id.cost_count_layout);
		final TextView total = (TextView) costs.findViewById(R.id.total_amount);
		// Waits for the current year's total before switching, so that the year answer is not
		// overwritten by the initial load.
		await(() -> total.getText().toString().startsWith("今年总费用："));
		year(costs, YEAR - 1, "15451.07");
		return costs;
	}

	/** Picks a year from the year list at the top bar and waits for its total. */
	private static void year(CostCountActivity costs, int year, String amount) {
		final TextView total = (TextView) costs.findViewById(R.id.total_amount);
		costs.findViewById(R.id.rightTv).performClick();
		RadioGroup years = (RadioGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
				.getContentView().findViewById(R.id.radioGroup);
		for (int i = 0; i < years.getChildCount(); i++) {
			// If no radio button shows that year, nothing is clicked and the await below times
			// out.
			if (((RadioButton) years.getChildAt(i)).getText().toString().equals(String.valueOf(year))) {
				years.getChildAt(i).performClick();
			}
		}
		// The awaited label repeats the year and the amount formatted to two decimals.
		await(() -> total.getText().toString().equals(year + "年总费用：" + amount + "元"));
	}

	@Test
	public void costStatisticsOfAYearByCostKindAndByVisitType() {
		CostCountActivity costs = costsOfLastYear();
		ViewGroup kinds = (ViewGroup) costs.findViewById(R.id.cost_menu);
		// texts lists the four labels first and then their amounts; the amounts add up to the
		// year's total: 6078.21 + 7692.41 + 0.00 + 1680.45 = 15451.07.
		assertEquals("药品费\n诊疗费\n材料费\n其他费用\n6078.21\n7692.41\n0.00\n1680.45\n", texts(kinds));

		costs.findViewById(R.id.diagnose_button).performClick();
		ViewGroup types = (ViewGroup) costs.findViewById(R.id.diagnose_menu);
		// The visit-type view splits the same total: 663.11 + 14787.96 = 15451.07. Opening it
		// hides the cost-kind view.
		assertEquals("门/急诊\n住院\n药店购药\n二级账户保健消费\n663.11\n14787.96\n0.00\n0.00\n", texts(types));
		assertEquals(View.GONE, kinds.getVisibility());
		assertEquals((YEAR - 1) + "年总费用：15451.07元", ((TextView) costs.findViewById(R.id.total_amount)).getText().toString());
		year(costs, YEAR - 3, "0.00"); // no visits: two decimals like every amount
		// and no statistics: nothing is left of last year's
		assertEquals("药品费\n诊疗费\n材料费\n其他费用\n0.00\n0.00\n0.00\n0.00\n", texts(kinds));
		// The empty year leaves the chart with no x values.
		assertTrue(((PieChart) costs.findViewById(R.id.chart1)).getData().getXVals().isEmpty());
	}

	@Test
	public void chartSkipsEmptyKindsShowsPercentagesAndATappedSliceChecksItsKind() {
		CostCountActivity costs = costsOfLastYear();
		PieChart chart = (PieChart) costs.findViewById(R.id.chart1);
		// last year has no material costs: three slices, each its share of 15451.07 in percent
		List<Entry> slices = chart.getData().getDataSet().getYVals();
		// Material costs (0.00) are left out, so three slices remain and each value is a
		// percentage, for example 6078.21 / 15451.07 * 100 ≈ 39.34.
		assertEquals("[药品费, 诊疗费, 其他费用]", chart.getData().getXVals().toString());
		float[] amounts = { 6078.21f, 7692.41f, 1680.45f };
		float sum = 0;
		for (int i = 0; i < 3; i++) {
			assertEquals(amounts[i] / 15451.07f * 100, slices.get(i).getVal(), 0.001f);
			sum += slices.get(i).getVal();
		}

		// tapping the middle of the third slice (clockwise from 3 o'clock) checks 其他费用
		shadowOf(costs.getMainLooper()).idle();
		// The fraction of the full turn up to the third slice's middle: (39.34 + 49.79 + 10.88 /
		// 2) / 100 ≈ 0.9456, which is about 340 degrees.
		float mid = (slices.get(0).getVal() + slices.get(1).getVal() + slices.get(2).getVal() / 2) / sum;
		// The radius of 0.8 of half the smaller side puts the touch inside the pie, away from its
		// edge and from a hole in the middle.
		float r = Math.min(chart.getWidth(), chart.getHeight()) / 2f * 0.8f;
		double angle = Math.toRadians(mid * 360);
		// Screen y grows downward, so adding sin moves clockwise from 3 o'clock, matching the
		// slice order.
		chart.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP,
				chart.getWidth() / 2f + (float) (r * Math.cos(angle)), chart.getHeight() / 2f + (float) (r * Math.sin(angle)), 0));
		assertEquals(R.id.btn_other_expenses, ((RadioGroup) costs.findViewById(R.id.radio_group_cost)).getCheckedRadioButtonId());
	}
}
