/*
 * Shows a searchable, paged list of treatment items. getData posts the search text as
 * treatmentName with a 1-based start and a page size of 30. Mode 0 replaces the list and mode 1
 * appends to it. A load is started on opening (with empty text), by the keyboard search action, by
 * the right button, by pull to refresh and by load more. Tapping a row opens
 * TreatmentDetailActivity with the item's id.
 */
package com.valrevan.ebao.ui.knowledge;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrevan.app.vo.DocMiItemTreat;
import com.valrevan.app.vo.DocMiItemTreatInfoList;
import com.valrevan.ebao.adapter.TreatmentCatalogAdapter;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.net.ApiException;
import com.valrevan.ebao.net.RequestParams;
import com.valrevan.ebao.net.ResultCallback;
import com.valrevan.ebao.view.AutoListView;
import com.valrevan.ebao.zhenjiang.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 诊疗目录
 */
public class TreatmentCatalogActivity extends BaseActivity implements View.OnClickListener, AutoListView.OnRefreshListener, AutoListView.OnLoadListener {

    private List<DocMiItemTreat> beans = new ArrayList<>();
    private ImageButton back;

    private EditText search;
    private TreatmentCatalogAdapter adapter;
    private AutoListView listView;

    private LinearLayout layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_treatemnt_catalog);
        initView();
    }

    private void initView() {
        listView = (AutoListView) findViewById(R.id.listview);
        listView.setOnRefreshListener(this);
        listView.setOnLoadListener(this);
        search = (EditText) findViewById(R.id.search);
        search.setHint("请输入诊疗项目名称");
        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search, and it is consumed. Any other
                // action returns false and is left to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    getData(1, 0, search.getText().toString());
                    return true;
                }
                return false;
            }
        });

        layout = (LinearLayout) findViewById(R.id.dc_layout);

        back = (ImageButton) findViewById(R.id.leftBtn);
        back.setOnClickListener(this);
        findViewById(R.id.rightBtn).setOnClickListener(this);

        adapter = new TreatmentCatalogAdapter(this, beans);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent();
                // List positions are one ahead of beans, so position 1 opens beans.get(0).
                intent.putExtra("itemId", beans.get(i - 1).getMi_item_id());
                intent.setClass(TreatmentCatalogActivity.this, TreatmentDetailActivity.class);
                startActivity(intent);
            }

        });
        // First load, from row 1 with no name filter.
        getData(1, 0, "");
    }


    @Override
    public void onClick(View v) {
        // The left button closes the screen. The right button runs the same search as the keyboard
        // action.
        switch (v.getId()) {
            case R.id.leftBtn:
                finish();
                break;
            case R.id.rightBtn:
                getData(1, 0, search.getText().toString());
                break;
            default:
                break;
        }
    }

    /**
     * start is the 1-based offset of the first row. mode 0 refreshes (clear and fill) and mode 1
     * appends the next page. search is posted as the treatment name filter.
     */
    private void getData(int start, int mode, String
            search) {
        RequestParams params = new RequestParams();
        params.put("treatmentName", search);
        params.put("start", start + "");
        params.put("count", "30");
        loadForPost(1, "https://portal.example:31002/app/medical/treamentdirectorylist.htm", params, DocMiItemTreatInfoList.class, new ResultCallback<DocMiItemTreatInfoList>() {
            @Override
            public void onResult(int code, DocMiItemTreatInfoList result) {
                if (mode == 1) {
                    listView.onLoadComplete();
                    if (result.getDocMiItemList() != null)
                        beans.addAll(result.getDocMiItemList());
                } else if (mode == 0) {
                    listView.onRefreshComplete();
                    beans.clear();
                    if (result.getDocMiItemList() != null)
                        beans.addAll(result.getDocMiItemList());
                }
                // When nothing is held after this answer, the result size is 0 and the inherited
                // empty view, when present, is shown.
                if (beans.size() == 0) {
                    listView.setResultSize(0);
                    if (view != null)
                        view.setVisibility(View.VISIBLE);
                } else {
                    // This is the size of the last page received, not of the whole list. After
                    // pages of 30 and 12 items it is 12, and after a page with no list 0.
                    listView.setResultSize(result.getDocMiItemList() == null ? 0 : result.getDocMiItemList().size());
                    if (view != null)
                        view.setVisibility(View.GONE);
                }
                // A single notify covers both modes, after beans has been changed.
                adapter.notifyDataSetChanged();

            }
        });

    }

    @Override
    public void onRefresh() {
        getData(1, 0, search.getText().toString());
    }

    @Override
    public void onLoad() {
        // With nothing held there is no page to continue from, so only the loading state is ended.
        if (beans != null && beans.size() > 0) {
            // The next page starts after the items already held, using the current search text.
            getData(beans.size() + 1, 1, search.getText().toString());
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
    }
}
