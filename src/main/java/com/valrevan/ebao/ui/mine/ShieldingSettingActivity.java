/*
 * Settings screen for message shielding, with one on/off switch. The switch starts with the off
 * drawable. Each checked change calls refreshSwtichView, which swaps the background drawable and
 * moves the SwitchButton to the right when checked or to the left when unchecked. The setting is
 * only shown on screen; nothing here stores it or sends it anywhere.
 */
package com.valrevan.ebao.ui.mine;

import android.os.Bundle;
import android.widget.CompoundButton;

import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.view.SwitchButton;
import com.valrevan.ebao.zhenjiang.R;

/**
 * 消息屏蔽设置
 *
 * @ClassName: ShieldingSettingActivity
 */
public class ShieldingSettingActivity extends BaseActivity implements
        CompoundButton.OnCheckedChangeListener {

    private SwitchButton btn_activity;
    private SwitchButton btn_notice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shielding);
        initView();
    }

    private void initView() {
        tvTitle.setText(R.string.mine_message_shield);
        btn_activity = (SwitchButton) findViewById(R.id.switch_activity);
        btn_activity.setBackgroundResource(R.drawable.switch_off);
        btn_activity.setOnCheckedChangeListener(this);
    }

    private void refreshSwtichView(SwitchButton button, boolean status) {
        if (status) {
            button.setBackgroundResource(R.drawable.switch_on);
            // Checked pairs the switch_on drawable with the right-hand position, and unchecked
            // pairs switch_off with the left.
            button.checkedChangeRight();
        } else {
            button.setBackgroundResource(R.drawable.switch_off);
            button.checkedChangeLeft();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton view, boolean isChecked) {
        refreshSwtichView((SwitchButton) view, isChecked);
    }
}
