/*
 * Lists the user's past visits, fetched 30 at a time by POST, with two dropdown tabs in an
 * ExpandTabView for visit category and sort order. Both dropdowns write into the shared
 * LocationInfo condition: district holds the category id and mode holds the sort id. Every change
 * re-requests the first page. getData's mode argument decides whether the callback replaces the
 * list (0, refresh) or appends to it (1, load more). The adapter reads the same beans list, so the
 * callback changes it in place and then calls notifyDataSetChanged. Tapping a row opens
 * DiagnoseBasicinforActivity with that record's treatment type and id.
 */
package com.valrevan.ebao.ui.analyze;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrevan.app.vo.VisitRecord;
import com.valrevan.app.vo.VisitRecordListInfo;
import com.valrevan.ebao.adapter.DiagnoseRecordAdapter;
import com.valrevan.ebao.model.Account;
import com.valrevan.ebao.model.LocationInfo;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.net.ApiException;
import com.valrevan.ebao.net.RequestParams;
import com.valrevan.ebao.net.ResultCallback;
import com.valrevan.ebao.view.AutoListView;
import com.valrevan.ebao.view.AutoListView.OnLoadListener;
import com.valrevan.ebao.view.AutoListView.OnRefreshListener;
import com.valrevan.ebao.view.ExpandTabView;
import com.valrevan.ebao.view.FirstConditionView;
import com.valrevan.ebao.view.FirstConditionView.ConditionSelectListener;
import com.valrevan.ebao.zhenjiang.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史就诊，门/急诊住院等
 */
public class DiagnoseRecordActivity extends BaseActivity implements OnRefreshListener,OnLoadListener {
	private AutoListView listview;
	private BaseAdapter adapter;
	private FirstConditionView hospConView, firstConditionView; // 排序和花费类型view
	private TextView empty;
	private ExpandTabView expandTabView;
	/**
	 * Tab titles, kept index-aligned with mViewArray; getPositon's result is used as an index into
	 * the titles, so the two lists must grow together.
	 */
	private ArrayList<String> mTextArray = new ArrayList<String> ();
	private ArrayList<View> mViewArray = new ArrayList<View> ();
	/**
	 * The list the adapter displays; getData's callback clears or extends it in place, never
	 * replacing the reference.
	 */
	private List<VisitRecord> beans=new ArrayList<VisitRecord>();
	/**
	 * Request state: district becomes treatment_type and mode becomes treatment_sort in every
	 * request.
	 */
	private LocationInfo condition=new LocationInfo();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_diagnose_record);
		initTopbar();
		tvTitle.setText(R.string.jiuzhen_record);
		empty=(TextView) findViewById(android.R.id.empty);
		listview = (AutoListView) findViewById(R.id.listview);
		listview.setOnRefreshListener(this);
		listview.setOnLoadListener(this);
		
		expandTabView=(ExpandTabView) findViewById(R.id.expandtab_view);
		init();
		
		adapter = new DiagnoseRecordAdapter(this,beans);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// List positions include header rows, so they are subtracted; with one header,
				// position 1 maps to index 0. The bound check ignores taps past the data, such as
				// a footer.
				int posi=position-listview.getHeaderViewsCount();
				if(posi<beans.size()){
					VisitRecord vRecord = beans.get(posi);
					Intent intentdata= new Intent();
					intentdata.putExtra("treatment_type", vRecord.getTreat_type());
					intentdata.putExtra("treatment_id",vRecord.getTreatment_id());
					Log.e("treatment_id", vRecord.getTreatment_id());
					intentdata.setClass(DiagnoseRecordActivity.this, DiagnoseBasicinforActivity.class);
					startActivity(intentdata);

				}
			}
		});
		// Defaults the sort to id "1" (by time, per initOrder) before the first page is requested
		// in replace mode.
		condition.setMode("1");
		getData(1, 0);
	}
	
	/**
	 * start is the 1-based position of the first record wanted; mode is passed to loadForPost and
	 * returned as the callback code, where it selects replace (0) or append (1).
	 */
	private void getData(int start,final int mode){
		RequestParams params=new RequestParams();
		params.put("treatment_type",condition.getDistrict());//就诊类型
		params.put("treatment_sort",condition.getMode()); //排序方式
		params.put("start", start+"");
		params.put("count", "30");
		loadForPost(mode,"https://insurance.example:31002/ebao123/treatment/treatmentrecordslist.htm", params , VisitRecordListInfo.class, new ResultCallback<VisitRecordListInfo>() {
			@Override
			public void onResult(int code, VisitRecordListInfo result) {
				List<VisitRecord> vistRecordList=result.getVistRecordList();
				switch (code) {
				// Refresh or new filter: the old rows are dropped before the new page is added, so
				// the list never mixes results from different conditions.
				case 0:
					listview.onRefreshComplete();
					beans.clear();
					if(vistRecordList!=null){
						beans.addAll(vistRecordList);
					}
					break;
				// Load more: the page is appended after the existing rows.
				case 1:
					listview.onLoadComplete();
					if(vistRecordList!=null){
						beans.addAll(vistRecordList);
					}
					break;
				}
				// Swaps the list for the empty TextView when no rows remain after the update.
				if(beans!=null&&beans.size()>0){
					listview.setVisibility(View.VISIBLE);
					empty.setVisibility(View.GONE);
				}else{
					listview.setVisibility(View.GONE);
					empty.setVisibility(View.VISIBLE);
				}
				// Reports the size of this page, not the running total; for example 30 for a full
				// page, 12 for a short last page, and 0 when the response has no list.
				if(vistRecordList!=null&&vistRecordList.size()>0){
					listview.setResultSize(vistRecordList.size());
				}else{
					listview.setResultSize(0);
				}
				adapter.notifyDataSetChanged();
			}
		});
	}
	@Override
	protected void onStart() {
		super.onStart();
		if (beans != null) {
			listview.setResultSize(beans.size());
		}
	}
	
	/**
	 * initView must run first, since initVaule fills those views and initListener attaches to
	 * them.
	 */
	private void init() {
		initView();
		initVaule();
		initListener();
	}
	
	private void initView() {
		hospConView = new FirstConditionView(DiagnoseRecordActivity.this);
		firstConditionView = new FirstConditionView(DiagnoseRecordActivity.this);
	}
	@Override
	public void handleError(int requestCode, ApiException error) {
		super.handleError(requestCode, error);
		if(beans!=null&&beans.size()>0){
			listview.setResultSize(beans.size());
		}else{
			listview.setResultSize(0);
		}
	}
	/**
	 * initCate runs before initOrder, so the category tab is index 0 and the sort tab index 1 in
	 * both arrays.
	 */
	private void initVaule() {
		initCate();
		initOrder();
		expandTabView.setValue(mTextArray, mViewArray);
	}

	/**
	 * The ids "1" and "2" become condition.mode and are sent as treatment_sort.
	 */
	private void initOrder() {
		List<Account> bars = new ArrayList<Account>();
		Account bar = new Account();
		bar.setName("按时间");
		bar.setId("1");
		bars.add(bar);
		Account bar1 = new Account();
		bar1.setName("按就医花费");
		bar1.setId("2");
		bars.add(bar1);
		firstConditionView.setData(bars);
		mViewArray.add(firstConditionView);
		mTextArray.add("排序");
	}

	/**
	 * Each id becomes condition.district and is sent as treatment_type; the first entry's name
	 * also serves as the tab's initial title.
	 */
	private void initCate() {
		ArrayList<Account> bars = new ArrayList<Account>();
		Account bar = new Account();
		bar.setName("全部");
		bar.setId("");
		bars.add(bar);
		Account bar1 = new Account();
		bar1.setName("门/急诊");
		bar1.setId("2");
		bars.add(bar1);
		Account bar2 = new Account();
		bar2.setName("住院");
		bar2.setId("1");
		bars.add(bar2);
		Account bar3 = new Account();
		bar3.setName("药店购药");
		bar3.setId("4");
		bars.add(bar3);
		Account bar4 = new Account();
		bar4.setName("二级账户保健消费");
		bar4.setId("3");
		bars.add(bar4);

		hospConView.setData(bars);
		mViewArray.add(hospConView);
		mTextArray.add("全部");
	}

	/**
	 * Each selection stores its id, re-fetches from record 1 in replace mode, then closes the
	 * dropdown and retitles its tab with the chosen text.
	 */
	private void initListener() {
		hospConView.setOnSelectListener(new ConditionSelectListener() {
			@Override
			public void onConditionSelected(String id, String text) {
				condition.setDistrict(id);
				getData(1, 0);
				onRefresh(hospConView, text);
			}
		});
		firstConditionView.setOnSelectListener(new ConditionSelectListener() {
			@Override
			public void onConditionSelected(String id, String text) {
				condition.setMode(id);
				getData(1, 0);
				onRefresh(firstConditionView, text);
			}
		});
	}
	
	/**
	 * Distinct from the no-argument refresh callback: it closes the open dropdown and, when the
	 * view is a registered tab, sets that tab's title to the selected text if it differs.
	 */
	private void onRefresh(View view, String defaultShow) {
		expandTabView.onPressBack();
		int position = getPositon(view);
		if (position >= 0 && !expandTabView.getTitle(position).equals(defaultShow)) {
			expandTabView.setTitle(defaultShow, position);
		}
	}
	/**
	 * Matches by reference, not equals; returns -1 for a view that was never added to mViewArray.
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
		// Back first closes an open dropdown; only when onPressBack reports nothing to close does
		// the activity finish.
		if (!expandTabView.onPressBack()) {
			finish();
		}
	}
	@Override
	public void onLoad() {
		// The next start is one past the current count, so with 30 rows loaded records from 31 are
		// requested and appended; an empty list just ends the load state.
		if(beans!=null&&beans.size()>0){
			getData(beans==null?0:beans.size()+1,1);
		}else{
			listview.onLoadComplete();
		}
	}
	@Override
	public void onRefresh() {
		// A pull only ends the indicator; new data is fetched only when a dropdown selection calls
		// getData.
		if(listview!=null){
			listview.onRefreshComplete();
		}
	}
}
