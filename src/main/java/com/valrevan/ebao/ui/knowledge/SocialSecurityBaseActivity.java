/*
 * Shows a paged list of knowledge documents under two filter tabs, a region tab and a label filter
 * tab. onCreate maps the "type" extra to a label dictionary type, and getDict posts it. Its answer
 * builds both tabs, attaches their listeners and starts the first load. Each load posts the
 * intent's type and medicalType, the selected label id (pid) and a 1-based start with a page size
 * of 30. Mode 0 replaces the list and mode 1 appends to it. Tapping a row opens
 * KnowledgeDetailActivity with that document's id.
 */
package com.valrevan.ebao.ui.knowledge;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.valrevan.app.vo.DocLabelDef;
import com.valrevan.app.vo.DocLabelFixedType;
import com.valrevan.app.vo.DocLabelFixedTypeList;
import com.valrevan.app.vo.Docss;
import com.valrevan.app.vo.DocssDetailList;
import com.valrevan.ebao.adapter.KnowledgeRecommendAdapter;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.model.Account;
import com.valrevan.ebao.net.ApiException;
import com.valrevan.ebao.net.RequestParams;
import com.valrevan.ebao.net.ResultCallback;
import com.valrevan.ebao.view.AutoListView;
import com.valrevan.ebao.view.ExpandTabView;
import com.valrevan.ebao.view.FilterView;
import com.valrevan.ebao.view.FirstConditionView;
import com.valrevan.ebao.zhenjiang.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 社保知识
 */
public class SocialSecurityBaseActivity extends BaseActivity implements AdapterView.OnItemClickListener, AutoListView.OnRefreshListener, AutoListView.OnLoadListener {

    private ExpandTabView expandTabView;
    /**
     * Tab titles and tab views are parallel lists: title i belongs to view i, and getPositon
     * depends on that matching. The region tab is added first (index 0) and the filter tab second
     * (index 1).
     */
    private ArrayList<String> mTextArray = new ArrayList<>();
    private ArrayList<View> mViewArray = new ArrayList<>();
    private FirstConditionView condition1;
    private FilterView filterView;

    private List<Docss> beans = new ArrayList<>();
    private KnowledgeRecommendAdapter adapter;
    private AutoListView listView;

    /**
     * The label id chosen in the filter tab, posted as lableIds on every load. The empty starting
     * value means no label filter.
     */
    private String pid = "";
    /**
     * Keys are the possible values of the "type" extra, and getDict posts the mapped dictionary
     * type. A type not in the map posts null.
     */
    private Map<String, String> map = new HashMap<String, String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_knowledge_base);
        map.put("1", "DOC_TYPE1");
        map.put("2", "DOC_TYPE2");
        map.put("3", "DOC_TYPE3");
        map.put("4", "DOC_TYPE4");
        map.put("5", "DOC_TYPE5");
        map.put("11", "DOC_TYPE11");
        map.put("12", "DOC_TYPE12");
        map.put("13", "DOC_TYPE13");

        initView();
        getDict();
    }

    private void initView() {
        expandTabView = (ExpandTabView) findViewById(R.id.expandtab_view);

        listView = (AutoListView) findViewById(R.id.listview);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);
        listView.setOnLoadListener(this);
        listView.setOnItemClickListener(this);
        adapter = new KnowledgeRecommendAdapter(this, beans);
        listView.setAdapter(adapter);
        // tvTitle comes from BaseActivity; the screen title is passed in as the "title" extra.
        tvTitle.setText(getIntent().getStringExtra("title"));
    }


    /**
     * start is the 1-based offset of the first row wanted. mode 0 refreshes (clear and fill) and
     * mode 1 loads more (append). types is the label id to filter by.
     */
    private void initData(int start, int mode, String
            types) {
        RequestParams params = new RequestParams();
        params.put("type", getIntent().getStringExtra("type"));
        params.put("medicalType", getIntent().getStringExtra("medicalType"));
        // An empty label id is posted as a single comma, so the first load with pid "" sends
        // lableIds=",".
        if (types.equals("")) {
            types = ",";
        }
        Log.e("=====lablesIds", types);
        params.put("lableIds", types);
        params.put("start", start + "");
        // Fixed page size; onLoad derives the next start from how many rows are held, not from
        // this value.
        params.put("count", "30");
        loadForPost(1, "https://portal.example:31002/app/document/docmentlist.htm", params, DocssDetailList.class, new ResultCallback<DocssDetailList>() {
                    @Override
                    public void onResult(int code, DocssDetailList result) {
                        // Every successful answer shows the list again, undoing the hiding done in
                        // handleError.
                        listView.setVisibility(View.VISIBLE);
                        if (mode == 1) {

                            if (result.getDocDetailList() != null)
                                beans.addAll(result.getDocDetailList());
                            adapter.notifyDataSetChanged();
                            listView.onLoadComplete();

                        } else if (mode == 0) {
                            beans.clear();
                            if (result.getDocDetailList() != null)
                                beans.addAll(result.getDocDetailList());
                            adapter.notifyDataSetChanged();
                            listView.onRefreshComplete();
                        }
                        // Given the size of the page just received, not the total held; a missing
                        // list counts as 0.
                        listView.setResultSize(result.getDocDetailList() == null ? 0 : result.getDocDetailList().size());
                        // view is inherited from BaseActivity; when present it is shown only while
                        // no rows are held.
                        if (view != null) {
                            if (beans.size() == 0) {
                                view.setVisibility(View.VISIBLE);
                            } else {
                                view.setVisibility(View.GONE);
                            }
                        }
                    }
                }

        );

    }


    private void getDict() {

        RequestParams params = new RequestParams();

        // For example, a "type" extra of "11" posts DOC_TYPE11.
        params.put("type", map.get(getIntent().getStringExtra("type")));
        loadForPost(1, "https://portal.example:31002/app/document/doclabellist.htm", params, DocLabelFixedTypeList.class, new ResultCallback<DocLabelFixedTypeList>() {
            @Override
            public void onResult(int code, DocLabelFixedTypeList results) {
                condition1 = new FirstConditionView(SocialSecurityBaseActivity.this);
                List<DocLabelFixedType> groups = results.getLabelFixedTypeList();
                // A fixed file type group is built locally with four labels, FILE_TYPE1 to
                // FILE_TYPE4, and added after the groups from the server.
                DocLabelFixedType bean = new DocLabelFixedType();
                bean.setFixedTypeName("文件类型");
                List<DocLabelDef> fileTypes = new ArrayList<>();
                DocLabelDef d = new DocLabelDef();
                d.setDocLabelName("政策法规");
                d.setDocLabelTypeId("FILE_TYPE1");
                fileTypes.add(d);
                d = new DocLabelDef();
                d.setDocLabelName("办事指南");
                d.setDocLabelTypeId("FILE_TYPE2");
                fileTypes.add(d);
                d = new DocLabelDef();
                d.setDocLabelName("名称解释");
                d.setDocLabelTypeId("FILE_TYPE3");
                fileTypes.add(d);
                d = new DocLabelDef();
                d.setDocLabelName("问题解读");
                d.setDocLabelTypeId("FILE_TYPE4");
                fileTypes.add(d);
                bean.setDocLabelDefList(fileTypes);

                // With no groups from the server, the filter offers only the local file type
                // group.
                if (groups == null)
                    groups = new ArrayList<>();
                groups.add(bean);
                filterView = new FilterView(SocialSecurityBaseActivity.this, groups);
                // condition1 must be created (above) before this call and before initListener.
                // Calling this before the filter is added keeps the region tab at index 0.
                initType1();
                mTextArray.add("筛选");
                mViewArray.add(filterView);
                expandTabView.setValue(mTextArray, mViewArray);
                initListener();
                // First page, with no label filter yet unless pid was set earlier.
                initData(1, 0, pid);
            }
        });
    }



    @Override
    public void onStart() {
        super.onStart();
        // Passes the count of rows already held back to the list view when the screen becomes
        // visible again.
        if (beans != null)
            listView.setResultSize(beans.size());
    }

    @Override
    public void onRefresh() {
        // A pull to refresh reloads from row 1 and keeps the current label filter.
        initData(1, 0, pid);
    }

    @Override
    public void onLoad() {
        // With nothing held there is no page to continue from, so only the loading state is ended.
        if (beans != null && beans.size() > 0) {
            // The next page starts after the last row held. After a first page of 30 items, start
            // is 31.
            initData(beans.size() + 1, 1, pid);
        } else {
            listView.onLoadComplete();
        }
    }

    @Override
    public void handleError(int errorID, ApiException error) {
        super.handleError(errorID, error);
        // After a failed request the result size becomes the number of rows held, or 0 when none
        // are held.
        if (beans != null && beans.size() > 0)
            listView.setResultSize(beans.size());
        else
            listView.setResultSize(0);
        // Both states are ended, since the failed request could have been either a refresh or a
        // load more.
        listView.onRefreshComplete();
        listView.onLoadComplete();
        // Any request error hides the whole list, until the next answer comes.
        listView.setVisibility(View.GONE);
    }

    /**
     * Account is reused as a name/id pair: the name is the label, and the id is "0"
     * for all regions.
     */
    private void initType1() {
        // Two fixed choices: id "0" for all regions and id "1" for the single named region.
        ArrayList<Account> area = new ArrayList<Account>();
        Account account = new Account();
        account.setName("全部地区");
        account.setId("0");
        area.add(account);
        account = new Account();
        account.setName("镇江");
        account.setId("1");
        area.add(account);
        condition1.setData(area);
        mViewArray.add(condition1);
        mTextArray.add("地区");

    }

    /**
     * A region choice only changes that tab's title before reloading. A filter choice also stores
     * the chosen id in pid. Both close the open dropdown first.
     */
    private void initListener() {
        condition1.setOnSelectListener(new FirstConditionView.ConditionSelectListener() {

            @Override
            public void onConditionSelected(String id, String text) {
                // The view hands the region's token first and its name second: the name becomes
                // the tab title. The reload that follows still filters only by pid.
                onRefresh(condition1, text);
                initData(1, 0, pid);
            }
        });
        filterView.setOnSelectListener(new FilterView.FilterSelectListener() {

            @Override
            public void onSelected(String id) {
                // Closes the open dropdown before the list reloads.
                expandTabView.onPressBack();
                // pid persists, so later refreshes and load mores keep this label filter.
                pid = id;
                initData(1, 0, pid);
            }
        });
    }


    /**
     * Closes the dropdown and finds the tab that holds the given view. It retitles that tab only
     * when the view is found and the new text differs from the current title.
     */
    private void onRefresh(View view, String showText) {
        expandTabView.onPressBack();
        int position = getPositon(view);
        if (position >= 0 && !expandTabView.getTitle(position).equals(showText)) {
            expandTabView.setTitle(showText, position);
        }

    }

    /**
     * Compares by identity, not equals, and returns -1 when the view is not one of the tab views.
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
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent intent = new Intent();
        // List positions are one ahead of beans, so position 1 opens beans.get(0).
        intent.putExtra("id", beans.get(i - 1).getDoc_ss_id());
        intent.setClass(this, KnowledgeDetailActivity.class);
        startActivity(intent);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (!expandTabView.onPressBack()) {
            expandTabView.onPressBack();
        }
    }
}
