/*
 * Account screen that shows the bound phone number and offers links to change the number or the
 * password, plus a logout button. initView runs in onStart, so the number is read from UserManager
 * again whenever the screen returns, for example after ChangePhoneNumActivity. Logout posts with
 * no parameters. On code 0 it clears the login flag and the stored cookie and then moves to
 * LoginActivity.
 */
package com.valrevan.ebao.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.valrevan.app.vo.BaseEntity;
import com.valrevan.ebao.application.AndroidApplication;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.user.UserManager;
import com.valrevan.ebao.net.ResultCallback;
import com.valrevan.ebao.ui.account.LoginActivity;
import com.valrevan.ebao.zhenjiang.R;
import com.umeng.socialize.utils.e;

/**
 * “我的账户”Activity
 */
public class MyAccountActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvPhone;
    private TextView tvChangePhoneNum;
    private TextView tvChangePwd;
    private Button btLogout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Because this runs on every onStart, the views are found again and their listeners are
        // set again, and each new listener replaces the one set before.
        initView();
    }
    
    private void initView() {
        tvTitle.setText(R.string.mine_account);
        tvPhone = (TextView) findViewById(R.id.tv_bind_phone);
        tvChangePhoneNum = (TextView) findViewById(R.id.tv_bind_phone_change);
        tvChangePwd = (TextView) findViewById(R.id.tv_pwd_change);
        btLogout = (Button) findViewById(R.id.bt_logout);

        tvChangePhoneNum.setOnClickListener(this);
        tvChangePwd.setOnClickListener(this);
        btLogout.setOnClickListener(this);

        String phone_no = UserManager.getInstance().getUser().getPhone_no();
        // With no number, only the prefix label is shown.
        tvPhone.setText("已绑定手机号" + (TextUtils.isEmpty(phone_no) ? "" : phone_no));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.tv_bind_phone_change:
            startActivity(new Intent(MyAccountActivity.this, ChangePhoneNumActivity.class));
            break;
        case R.id.tv_pwd_change:
            startActivity(new Intent(MyAccountActivity.this, ModifyPwdActivity.class));
            break;
        case R.id.bt_logout:
            logoutAccount();
            break;
        }
    }

    private void logoutAccount() {
        String url = "https://portal.example:31002/ebao123/security/logout.htm";
        loadForPost(1, url, null, BaseEntity.class, new ResultCallback<BaseEntity>() {
            @Override
            public void onResult(int resultCode, BaseEntity entity) {
                e.c(entity.toString());
                // Any non-zero code leaves the user signed in and on this screen, and this
                // callback shows no message.
                if (entity.getCode() == 0) {
                    UserManager.getInstance().setLogin(false);
                    // Overwrites the cookie held by AndroidApplication with an empty string, along
                    // with clearing the login flag.
                    AndroidApplication.setCookie("");
                    startActivity(new Intent(MyAccountActivity.this, LoginActivity.class));
                    // Finishing here means pressing back from the login screen does not return to
                    // this account page.
                    finish();
                }
            }
        });
    }
}
