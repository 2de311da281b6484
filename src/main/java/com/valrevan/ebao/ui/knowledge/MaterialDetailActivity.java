/*
 * Fetches one material item by the "itemId" extra that MaterialCatalogActivity puts on its intent,
 * and shows its fields as labelled lines of text. initView sets the title, binds the text view and
 * starts the request; the callback builds the whole text before setting it once.
 */
package com.valrevan.ebao.ui.knowledge;

import android.os.Bundle;
import android.widget.TextView;

import com.valrevan.app.vo.DocMiItem;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.net.RequestParams;
import com.valrevan.ebao.net.ResultCallback;
import com.valrevan.ebao.zhenjiang.R;

public class MaterialDetailActivity extends BaseActivity {
	private TextView ypxq;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_drug_detail);
		initView();
	}

	private void initView() {
		initTopbar();
		tvTitle.setText("材料详情");

		ypxq = (TextView) findViewById(R.id.ypxq);
		getData();
	}

	private void getData() {
		RequestParams params = new RequestParams();
		params.put("itemId", getIntent().getStringExtra("itemId"));
		loadForPost(1, "https://insurance.example:31002/ebao123/medical/materialinfo.htm", params,
				DocMiItem.class, new ResultCallback<DocMiItem>() {

					@Override
					public void onResult(int statusCode, DocMiItem result) {
						// Each field goes through the inherited getStrings and each label line
						// ends in a newline, so the text shows one field per line in this fixed
						// order.
						StringBuilder builder = new StringBuilder();
						builder.append("材料项目名称：").append(getStrings(result.getMi_item_name())).append("\n");
						builder.append("品牌：").append(getStrings(result.getBrand())).append("\n");
						builder.append("产品规格：").append(getStrings(result.getSpec())).append("\n");
						builder.append("计量单位：").append(getStrings(result.getUnit())).append("\n");
						builder.append("生产企业：").append(getStrings(result.getCompany())).append("\n");
						builder.append("统帐（居民）先付比例：").append(getStrings(result.getSelf_ratio1())).append("\n");
						builder.append("离休先付比例：").append(getStrings(result.getSelf_ratio2())).append("\n");
						builder.append("最高限价：").append(getStrings(result.getTop_limit())).append("\n");
						ypxq.setText(builder.toString());
					}
				});
	}

}
