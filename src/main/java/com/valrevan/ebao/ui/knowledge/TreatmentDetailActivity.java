/*
 * Loads one treatment item by the "itemId" extra and shows its fields in a single text view. Each
 * field is written as a label, its value and a line break: name, code, unit, price limits for
 * three hospital classes and community hospitals, charge category and two advance payment ratios.
 */
package com.valrevan.ebao.ui.knowledge;

import android.os.Bundle;
import android.widget.TextView;

import com.valrevan.app.vo.DocMiItem;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.net.RequestParams;
import com.valrevan.ebao.net.ResultCallback;
import com.valrevan.ebao.zhenjiang.R;

/**
 * 诊疗详情
 */
public class TreatmentDetailActivity extends BaseActivity {


    /**
     * The only view filled by this screen; it gets the whole text block.
     */
    private TextView ypxq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the drug detail layout; the title is then set to the treatment detail text in
        // initView.
        setContentView(R.layout.activity_drug_detail);
        initView();
    }

    private void initView() {
        initTopbar();
        tvTitle.setText("诊疗详情");
        ypxq = (TextView) findViewById(R.id.ypxq);
        getData();
    }

    private void getData() {
        RequestParams params = new RequestParams();
        // itemId is the extra that TreatmentCatalogActivity puts when a row is tapped.
        params.put("itemId", getIntent().getStringExtra("itemId"));
        loadForPost(1, "https://portal.example:31002/app/medical/treatmentinfo.htm", params, DocMiItem.class, new ResultCallback<DocMiItem>() {
            @Override
            public void onResult(int code, DocMiItem result) {
                // Each value goes through the inherited getStrings before being appended. Every
                // line ends with a newline, the last one included.
                StringBuilder builder = new StringBuilder();
                builder.append("诊疗项目名称：").append(getStrings(result.getMi_item_name())).append("\n");
                builder.append("诊疗项目编码：").append(getStrings(result.getMi_item_code())).append("\n");
                builder.append("计价单位：").append(getStrings(result.getUnit())).append("\n");
                builder.append("三类医院最高限价：").append(getStrings(result.getL3_limit())).append("\n");
                builder.append("二类医院最高限价：").append(getStrings(result.getL2_limit())).append("\n");
                builder.append("一类医院最高限价：").append(getStrings(result.getL1_limit())).append("\n");
                builder.append("社区医院最高限价：").append(getStrings(result.getCom_hosp_limit())).append("\n");
                builder.append("收费归类：").append(getStrings(result.getChrg_type_name())).append("\n");
                builder.append("统帐（居民）先付比例：").append(getStrings(result.getSelf_ratio1())).append("\n");
                builder.append("离休先付比例：").append(getStrings(result.getSelf_ratio2())).append("\n");
                ypxq.setText(builder.toString());
            }
        });
    }
}
