/*
 * Shows the about screen: it sets the shared title bar text and fills the version label from
 * AppInfoUtils.getVersionName, so a version name of "2.1" reads "版本：V2.1".
 */
package com.valrevan.ebao.ui.mine;

import android.os.Bundle;
import android.widget.TextView;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.util.AppInfoUtils;
import com.valrevan.ebao.zhenjiang.R;

public class AboutActivity extends BaseActivity {
    private TextView versionName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        tvTitle.setText(R.string.mine_about);

        versionName = (TextView) findViewById(R.id.app_version);
        versionName
                .setText("版本：V" + AppInfoUtils.getVersionName(AboutActivity.this));
    }

}
