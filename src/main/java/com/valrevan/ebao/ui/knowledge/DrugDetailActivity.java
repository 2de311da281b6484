/*
 * Shows one drug's details. initView sets the title and calls getData, which posts the itemId
 * extra that the catalog screen passed in. When the reply arrives, every labelled field is written
 * into a single text view, one field per line.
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
 * 药品详情
 * 
 */
public class DrugDetailActivity extends BaseActivity {
	private TextView ypxq;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_drug_detail);
		initView();
	}

	private void initView() {
		initTopbar();
		tvTitle.setText("药品详情");
		ypxq = (TextView) findViewById(R.id.ypxq);
		getData();
	}

	private void getData() {
		RequestParams params = new RequestParams();
		// The id is read from the itemId extra that the catalog screen puts on its intent.
		params.put("itemId", getIntent().getStringExtra("itemId"));// 药品医保编号
		loadForPost(1, "https://medicare.example/portal/medical/druginfo.htm", params, DocMiItem.class, new ResultCallback<DocMiItem>() {
			
			@Override
			public void onResult(int Code, DocMiItem result) {
				// Each value passes through the inherited getStrings before it is appended. The
				// first two lines both read the item name, so the generic name and the product
				// name show the same value.
				StringBuilder sb = new StringBuilder();
				sb.append("药品通用名称：").append(getStrings(result.getMi_item_name())).append("\n");
				sb.append("产品名：").append(getStrings(result.getMi_item_name())).append("\n");
				sb.append("商品名：").append(getStrings(result.getBrand_name())).append("\n");
				sb.append("药品规格：").append(getStrings(result.getSpec())).append("\n");
				sb.append("药品批准文号：").append(getStrings(result.getAppr_no())).append("\n");
				sb.append("药品分类：").append(getStrings(result.getDrug_name())).append("\n");
				sb.append("二三级机构：").append(getStrings(result.getL2_use_flag())).append("\n");
				sb.append("一级机构：").append(getStrings(result.getL1_use_flag())).append("\n");
				sb.append("社区机构：").append(getStrings(result.getCom_use_flag())).append("\n");
				sb.append("药店自购：").append(getStrings(result.getShop_use_flag())).append("\n");
				sb.append("统帐（居民）先付比例：").append(getStrings(result.getSelf_ratio1())).append("\n");
				sb.append("离休先付比例：").append(getStrings(result.getSelf_ratio2())).append("\n");
				sb.append("处方药标志：").append(getStrings(result.getDrug_pre_flag())).append("\n");
				ypxq.setText(sb.toString());
			}
		});
	}
}
