/*
 * Shows a user's yearly medical spending as a pie chart with two switchable breakdowns, by cost
 * category or by visit type. onCreate builds the views, reads the current year and requests that
 * year's statistics. When the response arrives, the cost tab is re-checked, and its radio listener
 * calls setData to fill the chart and the amount labels from stats. A year chosen in the popup
 * list runs the same request again. The shared field type records which breakdown is showing, so
 * tapping a slice checks the matching row.
 */
package com.valrevan.ebao.ui.analyze;

import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.valrevan.app.vo.CostStat;
import com.valrevan.app.vo.CostStatListInfo;
import com.valrevan.ebao.adapter.DialogSimpleListAdapter;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.net.RequestParams;
import com.valrevan.ebao.net.ResultCallback;
import com.valrevan.ebao.util.MoneyFormatter;
import com.valrevan.ebao.zhenjiang.R;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.interfaces.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Highlight;
import com.github.mikephil.charting.utils.Legend;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CostCountActivity extends BaseActivity implements View.OnClickListener {
	private View layout;
	private CostStatListInfo info;
	private RadioGroup group_cost, group_diagnose;

	private LinearLayout cost_menu, diagnose_menu;
	private TextView btn_medicine_cost, btn_diagnosis_cost, btn_material_cost,
			btn_other_expenses, btn_outpatient, btn_inhospital,
			btn_drugstore_buy, btn_second_healthfee, tex_medicine_cost,
			tex_diagnosis_cost, tex_material_cost, tex_other_expenses,
			tex_outpatient, tex_inhospital, tex_drugstore_buy,
			tex_second_healthfee;

	private PieChart mChart;
	private TextView totalAmount;
	private String totalCost;

	/**
	 * Statistics list from the server; setData reads only index 0 (cost categories) and index 1
	 * (visit types).
	 */
	protected List<CostStat> stats;

	private PopupWindow popupWindow;
	/**
	 * Year from the device clock, set by initTime; showPop labels the year buttons from it and
	 * setData compares it with curSelectYear.
	 */
	private int curYear;
	/**
	 * Year of the last request, as a string; setData uses it in the total line.
	 */
	private String curSelectYear;
	private ImageButton rightBt;
	RadioGroup radiogroup;
	/**
	 * Breakdown now showing, 0 or 1; setData sets it and the chart selection listener reads it to
	 * pick costButtons or diagnoseButtons.
	 */
	int type = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_costcount);
		info = (CostStatListInfo) getIntent().getSerializableExtra("info");
		// initView must run before the request, because the response callback uses radiogroup and
		// the chart it sets up.
		initView();
		initTime();
		// The first load always asks for the current year; initTime must already have set curYear.
		getExpenseInfo(curYear + "");

	}

	Button btn_back;

	private void initView() {
		tvTitle.setText("费用统计");

		layout = findViewById(R.id.scrollLayout);
		group_cost = (RadioGroup) findViewById(R.id.radio_group_cost);
		group_diagnose = (RadioGroup) findViewById(R.id.radio_group_diagnose);
		cost_menu = (LinearLayout) findViewById(R.id.cost_menu);

		btn_medicine_cost = (TextView) findViewById(R.id.btn_medicine_cost);
		tex_medicine_cost = (TextView) findViewById(R.id.tex_medicine_cost);
		btn_diagnosis_cost = (TextView) findViewById(R.id.btn_diagnosis_cost); // 诊疗费
		tex_diagnosis_cost = (TextView) findViewById(R.id.tex_diagnosis_cost);
		btn_material_cost = (TextView) findViewById(R.id.btn_material_cost); // 材料费
		tex_material_cost = (TextView) findViewById(R.id.tex_material_cost);
		btn_other_expenses = (TextView) findViewById(R.id.btn_other_expenses); // 其他费用
		tex_other_expenses = (TextView) findViewById(R.id.tex_other_expenses);

		diagnose_menu = (LinearLayout) findViewById(R.id.diagnose_menu);
		btn_outpatient = (TextView) findViewById(R.id.btn_outpatient); // 门诊
		tex_outpatient = (TextView) findViewById(R.id.tex_outpatient);
		btn_inhospital = (TextView) findViewById(R.id.btn_inhospital); // 住院
		tex_inhospital = (TextView) findViewById(R.id.tex_inhospital);
		btn_drugstore_buy = (TextView) findViewById(R.id.btn_drugstore_buy); // 购药
		tex_drugstore_buy = (TextView) findViewById(R.id.tex_drugstore_buy);
		btn_second_healthfee = (TextView) findViewById(R.id.btn_second_healthfee);
		tex_second_healthfee = (TextView) findViewById(R.id.tex_second_healthfee);

		totalAmount = (TextView) findViewById(R.id.total_amount);
		findViewById(R.id.rightTv).setOnClickListener(this);

		btn_medicine_cost.setOnClickListener(this);
		btn_diagnosis_cost.setOnClickListener(this);
		btn_material_cost.setOnClickListener(this);
		btn_other_expenses.setOnClickListener(this);

		btn_outpatient.setOnClickListener(this);
		btn_inhospital.setOnClickListener(this);
		btn_drugstore_buy.setOnClickListener(this);
		btn_second_healthfee.setOnClickListener(this);

		// Top switch between the two breakdowns; each choice shows one row menu, hides the other
		// and rebuilds the chart.
		radiogroup = (RadioGroup) findViewById(R.id.radiogroup);
		radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.cost_button:
					cost_menu.setVisibility(View.VISIBLE);
					diagnose_menu.setVisibility(View.GONE);
					setData(0);
					mChart.animateX(1800);
					break;
				case R.id.diagnose_button:
					cost_menu.setVisibility(View.GONE);
					diagnose_menu.setVisibility(View.VISIBLE);
					setData(1);
					mChart.animateX(1800);
					break;
				}
			}
		});

		mChart = (PieChart) findViewById(R.id.chart1);
		mChart.setHoleRadius(55f);
		mChart.setDrawHoleEnabled(true);
		mChart.setDescription("");
		mChart.setDrawYValues(true);
		mChart.setDrawCenterText(true);
		mChart.setTransparentCircleRadius(0);
		mChart.setRotationAngle(0);
		mChart.setDrawXValues(false);
		mChart.setRotationEnabled(false);
		// Slices are shown as percentages of the data set's sum; the Entry values are already
		// percent shares of the total.
		mChart.setUsePercentValues(true);
		mChart.animateXY(1000, 1000);

		Legend legend = mChart.getLegend();
		// The legend is hidden, because the row menus below the chart show the names and amounts.
		if (legend != null) {
			legend.setPosition(Legend.LegendPosition.NONE);
		} else
			mChart.setDrawLegend(false);
		mChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
			@Override
			public void onValueSelected(Entry entry, int dataSetIndex) {
				// The Entry's data is its category index, the index into costButtons or diagnoseButtons.
				if (type == 0) {
					// Selecting a slice checks the row with the same category, even when empty
					// categories were skipped before it.
					group_cost.check(costButtons[(Integer) entry.getData()]);
				} else if (type == 1) {
					group_diagnose.check(diagnoseButtons[(Integer) entry.getData()]);
				}
			}

			@Override
			public void onNothingSelected() {
				if (type == 0) {
					// Checking -1 clears every row in the group when the selection is removed.
					group_cost.check(-1);
				} else if (type == 1) {
					group_diagnose.check(-1);
				}
			}

		});
	}

	/**
	 * Order must match the category index given to each Entry in costMenuData. diagnoseButtons must
	 * likewise match diagnoseMenuData.
	 */
	private int[] costButtons = { R.id.btn_medicine_cost, R.id.btn_diagnosis_cost,
			R.id.btn_material_cost, R.id.btn_other_expenses };

	private int[] diagnoseButtons = { R.id.btn_outpatient, R.id.btn_inhospital,
			R.id.btn_drugstore_buy, R.id.btn_second_healthfee };

	private void popSelectedText(String[] strings) {
		final AlertDialog dlg = new AlertDialog.Builder(this).create();
		dlg.setCanceledOnTouchOutside(false);
		dlg.setCancelable(true);
		dlg.show();
		Window window = dlg.getWindow();
		Display display = getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams lp = window.getAttributes();// 这个是window属性的获得
		lp.width = (int) (display.getWidth() * 0.6);
		window.setAttributes(lp);
		window.setContentView(R.layout.mydialog);
		ListView listView = (ListView) window.findViewById(R.id.listview);
		listView.setAdapter(new DialogSimpleListAdapter(this, strings));

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				dlg.cancel();
			}
		});
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	private void initTime() {
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.YEAR, 0);
		// Only the year is kept; curYear is the year the app sees when the screen is created.
		curYear = calendar.get(Calendar.YEAR);
	}

	/**
	 * Slice labels and values shared by the two menu-data methods and setData; each menu method
	 * clears them before refilling, so they hold one breakdown at a time.
	 */
	private ArrayList<String> xVals = new ArrayList<String>();
	private ArrayList<Entry> yVals = new ArrayList<Entry>();

	private String timeStr = "";

	private void costMenuData(CostStat stat, float totalCost,
			ArrayList<Integer> colorArray) {
		// A null stat leaves the labels, the lists and the colors unchanged.
		if (stat != null) {
			xVals.clear();
			yVals.clear();
			colorArray.clear();

			String medicineCost = stat.getStat_amount1();
			String diagnosisCost = stat.getStat_amount2();
			String materialCost = stat.getStat_amount3();
			String otherCost = stat.getStat_amount4();
			float t1 = 0;
			// Each share is amount / total * 100. A null or unparsable amount throws, is caught
			// and leaves that share 0, so the category gets no slice.
			try {
				t1 = (Float.parseFloat(medicineCost) / totalCost) * 100;
			} catch (Exception e) {
				e.printStackTrace();
			}
			float t2 = 0;
			try {
				t2 = (Float.parseFloat(diagnosisCost) / totalCost) * 100;
			} catch (Exception e) {
				e.printStackTrace();
			}
			float t3 = 0;
			try {
				t3 = (Float.parseFloat(materialCost) / totalCost) * 100;
			} catch (Exception e) {
				e.printStackTrace();
			}
			float t4 = 0;
			try {
				t4 = (Float.parseFloat(otherCost) / totalCost) * 100;
			} catch (Exception e) {
				e.printStackTrace();
			}
			// only categories with a positive share get a slice; p is the slice position
			int p = 0;
			// Example: amounts 0, 30, 50, 20 with total 100 give no medicine slice, then
			// Entry(30,0,1), Entry(50,1,2), Entry(20,2,3). Positions stay contiguous while the
			// data keeps the category index.
			if (t1 > 0) {
				yVals.add(new Entry(t1, p++, 0));
				xVals.add(getString(R.string.medicine_cost));
				colorArray.add(getResources().getColor(R.color.huang));
			}

			if (t2 > 0) {
				yVals.add(new Entry(t2, p++, 1));
				xVals.add(getString(R.string.diagnosis_cost));
				colorArray.add(getResources().getColor(R.color.fen));
			}
			if (t3 > 0) {
				yVals.add(new Entry(t3, p++, 2));
				xVals.add(getString(R.string.material_cost));
				colorArray.add(getResources().getColor(R.color.lan));
			}
			if (t4 > 0) {
				yVals.add(new Entry(t4, p++, 3));
				xVals.add(getString(R.string.other_expenses));
				colorArray.add(getResources().getColor(R.color.zi));
			}
			// The labels show every amount as received, including zero ones that got no slice.
			tex_medicine_cost.setText(MoneyFormatter.format(medicineCost));
			tex_diagnosis_cost.setText(MoneyFormatter.format(diagnosisCost));
			tex_material_cost.setText(MoneyFormatter.format(materialCost));
			tex_other_expenses.setText(MoneyFormatter.format(otherCost));
		}
	}

	private void diagnoseMenuData(CostStat stat, float totalCost,
			ArrayList<Integer> colorArray) {
		// Same rules as costMenuData: nothing changes for a null stat, and an amount that fails to
		// parse counts as 0.
		if (stat != null) {
			xVals.clear();
			yVals.clear();
			colorArray.clear();

			String outpatient = stat.getStat_amount1();
			String inhospital = stat.getStat_amount2();
			String drugstore_buy = stat.getStat_amount3();
			String second_healthfee = stat.getStat_amount4();
			float t1 = 0;
			try {
				t1 = (Float.parseFloat(outpatient) / totalCost) * 100;
			} catch (Exception e) {
				e.printStackTrace();
			}
			float t2 = 0;
			try {
				t2 = (Float.parseFloat(drugstore_buy) / totalCost) * 100;
			} catch (Exception e) {
				e.printStackTrace();
			}
			float t3 = 0;
			try {
				t3 = (Float.parseFloat(second_healthfee) / totalCost) * 100;
			} catch (Exception e) {
				e.printStackTrace();
			}
			float t4 = 0;
			try {
				t4 = (Float.parseFloat(inhospital) / totalCost) * 100;
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The shares are worked out in a different order than they are added. The slice order
			// outpatient, inhospital, drugstore, second fee, with data 0 to 3, follows the order
			// of diagnoseButtons.
			int p = 0;
			if (t1 > 0) {
				yVals.add(new Entry(t1, p++, 0));
				xVals.add(getString(R.string.out));
				colorArray.add(getResources().getColor(R.color.huang));
			}

			// Each slice keeps the color of its category, so colorArray stays aligned with yVals
			// index by index.
			if (t4 > 0) {
				yVals.add(new Entry(t4, p++, 1));
				xVals.add(getString(R.string.inhospital));
				colorArray.add(getResources().getColor(R.color.zi));
			}
			if (t2 > 0) {
				yVals.add(new Entry(t2, p++, 2));
				xVals.add(getString(R.string.drugstore_buy));
				colorArray.add(getResources().getColor(R.color.lan));
			}
			if (t3 > 0) {
				yVals.add(new Entry(t3, p++, 3));
				xVals.add(getString(R.string.second_healthfee));
				colorArray.add(getResources().getColor(R.color.fen));
			}
			// All four labels are set whether or not the category has a slice.
			tex_outpatient.setText(MoneyFormatter.format(outpatient));
			tex_inhospital.setText(MoneyFormatter.format(inhospital));
			tex_drugstore_buy.setText(MoneyFormatter.format(drugstore_buy));
			tex_second_healthfee.setText(MoneyFormatter.format(second_healthfee));
		}
	}

	/**
	 * t is 0 for the cost breakdown and 1 for the visit-type breakdown, and selects stats.get(t).
	 * With fewer than two stats, stat stays one without amounts: no slices, and every amount and
	 * the total show 0.
	 */
	private void setData(int t) {
		 // Set first, so a slice selection during or after the rebuild maps to the right button
		 // array.
		 type = t;
		CostStat stat = new CostStat();
		float totalAmountS = 0f;
		// At least two stats are needed, since the visit-type breakdown reads index 1.
		if( stats != null && stats.size() >= 2){
				stat = stats.get(t);
				// A blank or unparsable total leaves totalAmountS at 0.
				if (!TextUtils.isEmpty(stat.getTotal_amount())) {
					try {
						totalAmountS = Float.parseFloat(stat.getTotal_amount());
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
		}

		// For the current year the total line uses a fixed word in place of the year number; for
		// any other year it shows the year itself.
		if (("" + curYear).equals(curSelectYear)) {
			timeStr = "今";
		} else {
			timeStr = curSelectYear;
		}
		// The template is HTML, so the year text and the rounded total can carry formatting from
		// the string resource.
		totalAmount.setText(Html.fromHtml(getString(R.string.total_template,timeStr, MoneyFormatter.round(totalAmountS))));

		ArrayList<Integer> colorArray = new ArrayList<Integer>();
		// colorArray is filled by the menu method in the same order as yVals, which
		// PieDataSet.setColors needs to color each slice.
		if (t == 0) {
			costMenuData(stat, totalAmountS, colorArray);
		} else if (t == 1) {
			diagnoseMenuData(stat, totalAmountS, colorArray);
		}
		PieDataSet dataSet = new PieDataSet(yVals, "Election Results");
		dataSet.setColors(colorArray);
		PieData data = new PieData(xVals, dataSet);
		mChart.setData(data);

		// After each rebuild the slice at position 0 is marked highlighted.
		Highlight[] indexs = { new Highlight(0, 0) };
		mChart.highlightValues(indexs);
		mChart.invalidate();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Only the year button is handled here; it opens the year popup.
		case R.id.rightTv:
			showPop();
			break;
		default:
			break;
		}
	}

	
	private void getExpenseInfo(String year){
		// Called from the year popup too, so the popup closes as soon as a year is picked.
		if (popupWindow != null) {
			popupWindow.dismiss();
		}
		// Stored before the request, so setData shows the new year even though its data arrives
		// later.
		curSelectYear = year;
		RequestParams params = new RequestParams();
		params.put("stat_year", curSelectYear);
		loadForPost(0,"https://server.example:31002/service/statistics/coststatlist.htm", params, CostStatListInfo.class, new ResultCallback<CostStatListInfo>() {

			@Override
			public void onResult(int flag, CostStatListInfo result) {
				stats =	result.getCostStatList();
				if (radiogroup != null) {
					// Clearing first makes the following check(cost_button) raise a change even
					// when cost was already checked. That runs setData(0) with the new stats and
					// switches back to the cost breakdown.
					radiogroup.clearCheck();
					radiogroup.check(R.id.cost_button);
				}
			}
		});
	
	}

	/**
	 * Runs when a year button in the popup is checked and requests that year's statistics.
	 */
	class MyOnCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// clearCheck reports -1; it is ignored so clearing starts no request.
			if (checkedId != -1) {

				// the year buttons' ids are their child indexes (see showPop)
				RadioButton rb = (RadioButton) group.getChildAt(checkedId);
				getExpenseInfo((String) rb.getText());
			}
		}
	}

	public void showPop() {
		// The popup is built once and reused; later calls only reset its check and show it.
		if (popupWindow == null) {
			View v = LayoutInflater.from(this).inflate(
					R.layout.activity_timelist, null);
			popupWindow = new PopupWindow(v,
					RadioGroup.LayoutParams.MATCH_PARENT,
					RadioGroup.LayoutParams.MATCH_PARENT);
			popupWindow.setFocusable(true);
			// Together with the background drawable, this lets a tap outside dismiss the popup.
			popupWindow.setOutsideTouchable(true);
			popupWindow.setBackgroundDrawable(new ColorDrawable(0x90000000));
			v.findViewById(R.id.btn6).setOnClickListener(
					new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							popupWindow.dismiss();
						}
					});
			RadioGroup ragGroup = (RadioGroup) v.findViewById(R.id.radioGroup);
			int childrenCount = ragGroup.getChildCount();
			// Each year button's id becomes its child index, which MyOnCheckedChangeListener uses
			// with getChildAt. Years run up to the last child: with 5 children and current year Y,
			// child 4 shows Y and child 0 shows Y-4.
			for (int i = childrenCount; i > 0; i--) {
				RadioButton rbt = (RadioButton) ragGroup.getChildAt(i - 1);
				rbt.setId(i - 1);
				rbt.setText((curYear - (childrenCount - i)) + "");
			}
			ragGroup.setOnCheckedChangeListener(new MyOnCheckedChangeListener());
		}
		// When the current year is loaded, the year check is cleared with the listener detached,
		// so clearing sends no request; the listener is then attached again.
		if (("" + curYear).equals(curSelectYear)) {

			RadioGroup ragGroup = (RadioGroup) popupWindow.getContentView()
					.findViewById(R.id.radioGroup);

			ragGroup.setOnCheckedChangeListener(null);
			ragGroup.clearCheck();

			ragGroup.setOnCheckedChangeListener(new MyOnCheckedChangeListener());
		}
		// rightTv only supplies the window; the popup is placed at the bottom of that window.
		popupWindow.showAtLocation((View) findViewById(R.id.rightTv), Gravity.BOTTOM,
				0, 0);
		popupWindow.update();
	}

}
