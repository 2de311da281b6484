/*
 * Shows a fixed ranking of five medicine cost rows beneath a filter bar of three drop-down tabs,
 * and makes no server request. onCreate reads the title extra, then init() fills beans with the
 * sample rows and builds the tabs before FylxAdapter is created over the same list. Each tab is a
 * FirstConditionView given an option list; the view and its caption are then appended to
 * mViewArray and mTextArray. The shared index of those two lists is the tab position that
 * expandTabView uses. A selection in the cost tab stores its id in condition and renames that tab.
 */
package com.valrevan.ebao.ui.analyze;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrevan.ebao.adapter.FylxAdapter;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.model.Account;
import com.valrevan.ebao.model.ContactInfo;
import com.valrevan.ebao.model.LocationInfo;
import com.valrevan.ebao.net.ApiException;
import com.valrevan.ebao.view.AutoListView;
import com.valrevan.ebao.view.ExpandTabView;
import com.valrevan.ebao.view.FirstConditionView;
import com.valrevan.ebao.view.SingleSelectedCondition;
import com.valrevan.ebao.zhenjiang.R;

import java.util.ArrayList;
import java.util.List;

public class CostTypeActivity extends BaseActivity implements
		AutoListView.OnRefreshListener, AutoListView.OnLoadListener {

	private AutoListView listview;
	private TextView empty;
	private ExpandTabView expandTabView;
	private FirstConditionView costConView;
	private FirstConditionView orderConView;
	private FirstConditionView typeConView;
	private SingleSelectedCondition selectedCondition;
	/**
	 * Tab captions, kept index-aligned with mViewArray; expandTabView.setValue receives both lists
	 * together.
	 */
	private ArrayList<String> mTextArray = new ArrayList<String>();
	private ArrayList<View> mViewArray = new ArrayList<View>();

	private List<ContactInfo> beans = new ArrayList<ContactInfo>();
	private BaseAdapter adapter;
	/**
	 * Holds the chosen filter ids; the cost tab writes its selection into the district field.
	 */
	private LocationInfo condition = new LocationInfo();
	private String title;
	private int type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fylx);
		initTopbar();
		title = getIntent().getStringExtra("title");
		type = getIntent().getIntExtra("type", 1);
		tvTitle.setText(title + "排名");
		empty = (TextView) findViewById(android.R.id.empty);

		listview = (AutoListView) findViewById(R.id.listview);
		listview.setOnRefreshListener(this);
		listview.setOnLoadListener(this);
		expandTabView = (ExpandTabView) findViewById(R.id.expandtab_view);
		// Must run after expandTabView is found, because initVaule passes it the tab lists. It
		// must also run before the adapter is built, so the sample rows are already in beans.
		init();
		adapter = new FylxAdapter(this, beans);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
			}
		});
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (beans != null) {
			// Re-applies the row count each time the screen becomes visible again; with the five
			// sample rows this is 5.
			listview.setResultSize(beans.size());
		}
	}

	/**
	 * Order matters: the views must exist before initVaule gives them data, and listeners are
	 * attached last, to views already in place.
	 */
	private void init() {
		initData();
		initView();
		initVaule();
		initListener();
	}

	/**
	 * In each row, name holds the drug name, idCard the class label, mobile the quantity with its
	 * unit, and remark the amount string. Rows are added in descending amount order, from 97.00
	 * down to 10.96.
	 */
	private void initData() {
		ContactInfo cellinfo = new ContactInfo();
		cellinfo.setName("愈酚甲麻那敏");
		cellinfo.setIdCard("乙自费%0类");
		cellinfo.setMobile("5盒");
		cellinfo.setRemark("97.00");
		beans.add(cellinfo);

		cellinfo = new ContactInfo();
		cellinfo.setName("布洛芬");
		cellinfo.setIdCard("乙自负%5类");
		cellinfo.setMobile("6枝");
		cellinfo.setRemark("94.80");
		beans.add(cellinfo);

		cellinfo = new ContactInfo();
		cellinfo.setName("盐酸氨溴索");
		cellinfo.setIdCard("甲类");
		cellinfo.setMobile("3盒");
		cellinfo.setRemark("25.50");
		beans.add(cellinfo);

		cellinfo = new ContactInfo();
		cellinfo.setName("乙酰半胱氨酸");
		cellinfo.setIdCard("全自费");
		cellinfo.setMobile("1盒");
		cellinfo.setRemark("20.31");
		beans.add(cellinfo);

		cellinfo = new ContactInfo();
		cellinfo.setName("红霉素");
		cellinfo.setIdCard("甲类");
		cellinfo.setMobile("2瓶");
		cellinfo.setRemark("10.96");
		beans.add(cellinfo);
	}

	private void initView() {
		costConView = new FirstConditionView(this);
		orderConView = new FirstConditionView(this);
		typeConView = new FirstConditionView(this);
		selectedCondition = new SingleSelectedCondition(this);
	}

	@Override
	public void handleError(int action, ApiException error) {
		super.handleError(action, error);
		// No request is issued in this class, so this only re-applies the count of rows already
		// held.
		if (beans != null && beans.size() > 0) {
			listview.setResultSize(beans.size());
		} else {
			listview.setResultSize(0);
		}
	}

	/**
	 * Tabs are appended in call order, so cost sits at position 0, type at 1 and order at 2.
	 * setValue must come after all three.
	 */
	private void initVaule() {
		initCost();
		initType();
		initOrder();
		expandTabView.setValue(mTextArray, mViewArray);
	}

	private void initOrder() {
		ArrayList<Account> accounts = new ArrayList<Account>();
		Account account = new Account();
		account.setName("总金额");
		// Each option list starts with an entry whose id is empty. The other entries carry
		// numeric-string ids that repeat across lists, so an id only has meaning together with the
		// tab it came from.
		account.setId("");
		accounts.add(account);
		account = new Account();
		account.setName("报销金额");
		account.setId("10001");
		accounts.add(account);
		account = new Account();
		account.setName("自负金额");
		account.setId("10002");
		accounts.add(account);
		orderConView.setData(accounts);
		mViewArray.add(orderConView);
		mTextArray.add("排序");
	}

	private void initType() {
		ArrayList<Account> accounts = new ArrayList<Account>();
		Account account = new Account();
		account.setName("全部");
		account.setId("");
		accounts.add(account);
		account = new Account();
		account.setName("甲类");
		account.setId("10001");
		accounts.add(account);
		account = new Account();
		account.setName("乙类");
		account.setId("10002");
		accounts.add(account);
		account = new Account();
		account.setName("丙类");
		account.setId("10003");
		accounts.add(account);
		account = new Account();
		account.setName("自费");
		account.setId("10004");
		accounts.add(account);
		typeConView.setData(accounts);
		mViewArray.add(typeConView);
		mTextArray.add("报销类型");
	}

	private void initCost() {
		ArrayList<Account> accounts = new ArrayList<Account>();
		Account account = new Account();
		account.setName("全部");
		account.setId("");
		accounts.add(account);
		account = new Account();
		account.setName("西药");
		account.setId("10001");
		accounts.add(account);
		account = new Account();
		account.setName("中成药");
		account.setId("10002");
		accounts.add(account);
		account = new Account();
		account.setName("中草药");
		account.setId("10003");
		accounts.add(account);
		costConView.setData(accounts);
		mViewArray.add(costConView);
		mTextArray.add("药物费用");
	}

	/**
	 * Builds twelve options for selectedCondition and appends it as a further tab captioned 筛选. A
	 * tab added this way reaches expandTabView only if this runs before setValue.
	 */
	private void initSelected() {
		ArrayList<Account> accounts = new ArrayList<Account>();
		Account account = new Account();
		account.setName("2014-01");
		account.setId("10000");
		accounts.add(account);
		account = new Account();
		account.setName("2014-02");
		account.setId("10001");
		accounts.add(account);
		account = new Account();
		account.setName("2014-03");
		account.setId("10002");
		accounts.add(account);
		account = new Account();
		account.setName("2014-04");
		account.setId("10003");
		accounts.add(account);
		account = new Account();
		account.setName("2014-05");
		account.setId("10004");
		accounts.add(account);
		account = new Account();
		account.setName("2014-06");
		account.setId("10005");
		accounts.add(account);
		account = new Account();
		account.setName("2014-07");
		account.setId("10006");
		accounts.add(account);
		account = new Account();
		account.setName("2014-08");
		account.setId("10007");
		accounts.add(account);
		account = new Account();
		account.setName("2014-09");
		account.setId("10008");
		accounts.add(account);
		account = new Account();
		account.setName("2014-10");
		account.setId("10009");
		accounts.add(account);
		account = new Account();
		account.setName("2014-11");
		account.setId("10010");
		accounts.add(account);
		account = new Account();
		account.setName("2014-07");
		account.setId("10011");
		accounts.add(account);
		selectedCondition.setData(accounts);
		mViewArray.add(selectedCondition);
		mTextArray.add("筛选");
	}

	private void initListener() {
		costConView
				.setOnSelectListener(new FirstConditionView.ConditionSelectListener() {
					@Override
					public void onConditionSelected(String id, String name) {
						// Stores the chosen id in condition before the caption is updated; the
						// list itself is not reloaded.
						condition.setDistrict(id);
						onRefresh(costConView, name);
					}
				});
	}

	/**
	 * Closes the open drop-down, then renames the tab that owns the given view to the chosen
	 * option's name. An unregistered view gives -1 and leaves every caption as it is, and a
	 * caption that already matches is not reset.
	 */
	private void onRefresh(View view, String showText) {
		expandTabView.onPressBack();
		int position = getPositon(view);
		if (position >= 0 && !expandTabView.getTitle(position).equals(showText)) {
			expandTabView.setTitle(showText, position);
		}
	}

	/**
	 * Compares by reference, not equals, and returns the first index whose view is tView, or -1 if
	 * none matches; costConView yields 0.
	 */
	private int getPositon(View tView) {
		for (int i = 0; i < mViewArray.size(); i++) {
			if (mViewArray.get(i) == tView) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public void onBackPressed() {
		// A back press goes to expandTabView first. The activity finishes only when that call
		// returns false.
		if (!expandTabView.onPressBack()) {
			finish();
		}

	}

	@Override
	public void onLoad() {
		// Stops the load indicator only when no rows are held; with the five sample rows, onLoad
		// does nothing.
		if (beans == null || beans.size() <= 0)
			listview.onLoadComplete();
	}

	@Override
	public void onRefresh() {
		if (listview != null) {
			listview.onRefreshComplete();
		}
	}

}
