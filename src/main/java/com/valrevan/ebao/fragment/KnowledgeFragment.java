/*
 * Builds the knowledge tab: insurance category entries that open one shared list screen with
 * different type codes, a collapsible catalogue section that links to drug, treatment and material
 * catalogues, and a short recommended list loaded from the server. onCreateView inflates the
 * layout and sets up the title and right button only when the inherited view is null. It then
 * calls initView to bind views and make this fragment the click listener, and initData to post the
 * list request. On success the parsed documents replace the list field and are wrapped in a new
 * adapter. Item clicks read that same field by position, so the field and the adapter's data have
 * to stay the same list.
 */
package com.valrevan.ebao.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.valrevan.app.vo.BaseEntity;
import com.valrevan.app.vo.Docss;
import com.valrevan.app.vo.DocssDetailList;
import com.valrevan.ebao.adapter.KnowledgeRecommendAdapter;
import com.valrevan.ebao.base.BaseFragment;
import com.valrevan.ebao.net.StringCallback;
import com.valrevan.ebao.net.HttpRequests;
import com.valrevan.ebao.net.RequestParams;
import com.valrevan.ebao.ui.knowledge.DrugCatalogActivity;
import com.valrevan.ebao.ui.knowledge.FavoriteListActivity;
import com.valrevan.ebao.ui.knowledge.KnowledgeDetailActivity;
import com.valrevan.ebao.ui.knowledge.MaterialCatalogActivity;
import com.valrevan.ebao.ui.knowledge.RecommondMoreActivity;
import com.valrevan.ebao.ui.knowledge.SearchActivity;
import com.valrevan.ebao.ui.knowledge.SocialSecurityBaseActivity;
import com.valrevan.ebao.ui.knowledge.TreatmentCatalogActivity;
import com.valrevan.ebao.util.JsonUtil;
import com.valrevan.ebao.util.ToastUtil;
import com.valrevan.ebao.view.MyListView;
import com.valrevan.ebao.zhenjiang.R;

import java.util.ArrayList;
import java.util.List;

public class KnowledgeFragment extends BaseFragment implements View.OnClickListener {
    private TextView tvMedicare;
    private TextView tvEndowmentInsurance;
    private TextView tvUnemploymentInsurance;
    private TextView tvMaternityInsurance;
    private TextView tvEmploymentInjury;
    private TextView tvCatalogue;
    private ImageView ivOpenLine;
    private LinearLayout openContentLayout;
    private TextView tvDrug;
    private TextView tvTreatment;
    private TextView tvMaterial;
    private MyListView listView;
    private TextView tvKnowledgeJobs;
    private TextView tvPersonnel;
    private TextView tvProtectionRight;
    private LinearLayout search;
    private KnowledgeRecommendAdapter adapter;
    /**
     * Backing data for the recommended list, starting empty. initData replaces it with the
     * server's list, and the item click handler indexes into it, so it must be the list last
     * handed to the adapter.
     */
    private List<Docss> list = new ArrayList<Docss>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inherited view survives repeated onCreateView calls, so inflation and the title and
        // right-button setup happen once. initView and initData below still run on every call,
        // re-finding views and requesting the list again.
        if (null == view) {
            view = inflater.inflate(R.layout.fragment_knowledge, null);
            ((TextView) view.findViewById(R.id.tv_title)).setText(R.string.knowledge_title);
            // The right button is hidden by default in the shared title layout; here it is shown
            // with the favourites icon and routed to the rightBtn case of onClick.
            ImageButton rightBtn = (ImageButton) view.findViewById(R.id.rightBtn);
            rightBtn.setVisibility(View.VISIBLE);
            rightBtn.setImageResource(R.drawable.collection_btn);
            rightBtn.setOnClickListener(this);
        }
        initView();
        initData();
        return view;
    }

    private void initView() {
        tvMedicare = (TextView) view.findViewById(R.id.tv_medicare);
        tvEndowmentInsurance = (TextView) view.findViewById(R.id.tv_endowment_insurance);
        tvUnemploymentInsurance = (TextView) view.findViewById(R.id.tv_unemployment_insurance);
        tvMaternityInsurance = (TextView) view.findViewById(R.id.tv_maternity_insurance);
        tvEmploymentInjury = (TextView) view.findViewById(R.id.tv_employment_injury);
        tvCatalogue = (TextView) view.findViewById(R.id.tv_catalogue);
        ivOpenLine = (ImageView) view.findViewById(R.id.open_line);
        openContentLayout = (LinearLayout) view.findViewById(R.id.open_content);
        tvDrug = (TextView) view.findViewById(R.id.tv_drug);
        tvTreatment = (TextView) view.findViewById(R.id.tv_treatment);
        tvMaterial = (TextView) view.findViewById(R.id.tv_material);
        tvKnowledgeJobs = (TextView) view.findViewById(R.id.tv_knowledge_jobs);
        tvPersonnel = (TextView) view.findViewById(R.id.tv_personnel);
        tvProtectionRight = (TextView) view.findViewById(R.id.tv_protection_right);

        search = (LinearLayout) view.findViewById(R.id.zs_search);
        search.setOnClickListener(this);
        view.findViewById(R.id.tv_more).setOnClickListener(this);
        tvKnowledgeJobs.setOnClickListener(this);
        tvPersonnel.setOnClickListener(this);
        tvProtectionRight.setOnClickListener(this);

        tvDrug.setOnClickListener(this);
        tvTreatment.setOnClickListener(this);
        tvMaterial.setOnClickListener(this);

        tvUnemploymentInsurance.setOnClickListener(this);
        tvMedicare.setOnClickListener(this);
        tvEndowmentInsurance.setOnClickListener(this);
        tvMaternityInsurance.setOnClickListener(this);
        tvEmploymentInjury.setOnClickListener(this);
        tvCatalogue.setOnClickListener(this);

        listView = (MyListView) view.findViewById(R.id.listview_recommend);
        // position is used directly as an index into list, the same list given to the adapter, and
        // that document's doc_ss_id is sent to the detail screen as the "id" extra.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.putExtra("id", list.get(position).getDoc_ss_id());
                intent.setClass(getActivity(), KnowledgeDetailActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // One Intent is created up front for the cases that only need a class and extras; the
        // search and catalogue cases build their own and ignore it.
        Intent intent = new Intent();
        switch (v.getId()) {
            // Favourites opens through BaseFragment's startActivityForUser, unlike the other
            // entries here, which call startActivity directly.
            case R.id.rightBtn:
                intent.setClass(getActivity(), FavoriteListActivity.class);
                intent.putExtra("title", "我的收藏");
                startActivityForUser(intent);
                break;
            case R.id.zs_search:
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
            case R.id.tv_more:
                intent.setClass(getActivity(), RecommondMoreActivity.class);
                startActivity(intent);
                break;
            // Each insurance entry opens the same SocialSecurityBaseActivity and differs only in
            // its "type" code. For example, tv_maternity_insurance sends "5" and
            // tv_employment_injury sends "3". "medicalType" is "1" for this whole group, and the
            // title is the tapped TextView's own text, so a label change in the layout carries
            // through.
            case R.id.tv_medicare:
                intent.setClass(getActivity(), SocialSecurityBaseActivity.class);
                intent.putExtra("type", "1");
                intent.putExtra("medicalType", "1");
                intent.putExtra("title", ((TextView) v).getText());
                startActivity(intent);
                break;
            case R.id.tv_endowment_insurance:
                intent.setClass(getActivity(), SocialSecurityBaseActivity.class);
                intent.putExtra("type", "2");
                intent.putExtra("medicalType", "1");
                intent.putExtra("title", ((TextView) v).getText());
                startActivity(intent);
                break;
            case R.id.tv_unemployment_insurance:
                intent.setClass(getActivity(), SocialSecurityBaseActivity.class);
                intent.putExtra("type", "4");
                intent.putExtra("medicalType", "1");
                intent.putExtra("title", ((TextView) v).getText());
                startActivity(intent);
                break;
            case R.id.tv_maternity_insurance:
                intent.setClass(getActivity(), SocialSecurityBaseActivity.class);
                intent.putExtra("type", "5");
                intent.putExtra("medicalType", "1");
                intent.putExtra("title", ((TextView) v).getText());
                startActivity(intent);
                break;
            case R.id.tv_employment_injury:
                intent.setClass(getActivity(), SocialSecurityBaseActivity.class);
                intent.putExtra("type", "3");
                intent.putExtra("medicalType", "1");
                intent.putExtra("title", ((TextView) v).getText());
                startActivity(intent);
                break;
            case R.id.tv_catalogue:
                // isShown() is true only when the layout and every ancestor are visible, so the
                // toggle follows what is on screen. The divider image is hidden and shown together
                // with the content.
                if (openContentLayout.isShown()) {
                    openContentLayout.setVisibility(View.GONE);
                    ivOpenLine.setVisibility(View.GONE);
                } else {
                    openContentLayout.setVisibility(View.VISIBLE);
                    ivOpenLine.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_drug:
                startActivity(new Intent(getActivity(), DrugCatalogActivity.class));
                break;
            case R.id.tv_treatment:
                startActivity(new Intent(getActivity(), TreatmentCatalogActivity.class));
                break;
            case R.id.tv_material:
                startActivity(new Intent(getActivity(), MaterialCatalogActivity.class));
                break;
            // The second group of entries uses medicalType "2" with type codes "11", "12" and
            // "13", again passing the label text as the title.
            case R.id.tv_knowledge_jobs:
                intent.setClass(getActivity(), SocialSecurityBaseActivity.class);
                intent.putExtra("type", "11");
                intent.putExtra("medicalType", "2");
                intent.putExtra("title", ((TextView) v).getText());
                startActivity(intent);
                break;
            case R.id.tv_personnel:
                intent.setClass(getActivity(), SocialSecurityBaseActivity.class);
                intent.putExtra("type", "12");
                intent.putExtra("medicalType", "2");
                intent.putExtra("title", ((TextView) v).getText());
                startActivity(intent);
                break;
            case R.id.tv_protection_right:
                intent.setClass(getActivity(), SocialSecurityBaseActivity.class);
                intent.putExtra("type", "13");
                intent.putExtra("medicalType", "2");
                intent.putExtra("title", ((TextView) v).getText());
                startActivity(intent);
                break;
        }

    }

    private void initData() {
        // Asks for the recommended list from start "1" with count "4", so the tab shows at most
        // the four items the server returns for that range. The class name is passed to
        // HttpRequests.post as its tag argument.
        RequestParams params = new RequestParams();
        params.put("start", "1");
        params.put("count", "4");
        String url = "https://portal.example:31002/app/knowledge/knowledgelist.htm";
        HttpRequests.post(url, getClass().getName(), params, new StringCallback() {

            @Override
            public void onSuccess(String response) {
                System.out.println(response);
                DocssDetailList entity = JsonUtil.parse(response, DocssDetailList.class);
                // A null result from JsonUtil.parse is never an instance of anything, so this
                // check skips the whole handler when the response could not be parsed.
                if (entity instanceof BaseEntity) {
                    int code = entity.getCode();
                    String message = entity.getMessage();
                    // Any nonzero code counts as a failure: the server's message is toasted, and
                    // list and adapter keep their previous contents.
                    if (code != 0) {
                        ToastUtil.show(getActivity(), message);
                    } else {
                        list = entity.getDocDetailList();
                        // A new adapter is built over the fresh list on each success. A null or
                        // empty list sets no adapter, so the list view keeps whatever it showed
                        // before.
                        if (list != null && list.size() > 0) {
                            adapter = new KnowledgeRecommendAdapter(mContext, list);
                            listView.setAdapter(adapter);
                        }
                    }
                }

            }

            @Override
            public void onError(VolleyError error) {
                // Network and HTTP failures reach here from Volley; the error's message is shown
                // as a toast.
                ToastUtil.show(getActivity(), error.getMessage());

            }
        });
    }

}
