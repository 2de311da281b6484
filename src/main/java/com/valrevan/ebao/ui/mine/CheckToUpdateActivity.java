/*
 * Shows whether an update is available, based on the boolean "NEEDUPDATE" extra. A click passes
 * the serialized "response" extra to c_2.f. With no update the button is disabled, so the click
 * path only runs when the extra is true.
 */
package com.valrevan.ebao.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.zhenjiang.R;
import com.umeng.update.c_2;
import com.umeng.update.f;

// 检测升级 Umeng
public class CheckToUpdateActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvTip;
    private Button    btnUpdate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update);

        tvTip = (TextView) findViewById(R.id.tv_updatetip);
        btnUpdate = (Button) findViewById(R.id.btn_update);
        btnUpdate.setOnClickListener(this);

        boolean updateable = getIntent().getBooleanExtra("NEEDUPDATE", false);
        String tip = "";
        if (updateable) {// 有更新
            // Both placeholders of the tip string are filled with empty strings.
            tip = String.format(getString(R.string.update_tip), "", "");
            btnUpdate.setText(getString(R.string.update_yes));
        } else {// 无更新
            tip = String.format(getString(R.string.update_isnew), "");
            btnUpdate.setText(getString(R.string.update_no));
            btnUpdate.setClickable(false);
            btnUpdate.setEnabled(false);
        }

        tvTip.setText(tip);
    }

    @Override
    public void onClick(View v) {
        // The cast to f requires the launching intent to have put a value of that type under
        // "response".
        c_2.f(getBaseContext(), (f) getIntent().getSerializableExtra("response"));
    }

}
