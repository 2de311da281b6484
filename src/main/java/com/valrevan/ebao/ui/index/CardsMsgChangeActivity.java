/*
 * Lets the user view and edit the address, fixed phone, email and postcode on their social
 * security card. On creation it posts a query and writes the returned record into the four fields.
 * The submit button checks the fields in a fixed order and collects each into request parameters.
 * It then posts an update, which shows a toast and closes the screen on success. Error code 1000
 * from either request also opens the login screen.
 */
package com.valrevan.ebao.ui.index;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.valrevan.app.vo.EbaoUser;
import com.valrevan.app.vo.PersonalBaseInfo;
import com.valrevan.ebao.base.BaseActivity;
import com.valrevan.ebao.net.ApiException;
import com.valrevan.ebao.net.RequestParams;
import com.valrevan.ebao.net.ResultCallback;
import com.valrevan.ebao.ui.account.LoginActivity;
import com.valrevan.ebao.util.InputValidator;
import com.valrevan.ebao.util.ToastUtil;
import com.valrevan.ebao.zhenjiang.R;

/**
 * 社保卡信息修改
 */
public class CardsMsgChangeActivity extends BaseActivity {

    /**
     * Edit fields that fillData writes and submit reads back; initView binds them, so it must run
     * before either method.
     */
    private EditText etHouseAddress;
    private EditText etTelephone;
    private EditText etEmail;
    private EditText etZipCode;
    private Button btSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_change);
        tvTitle.setText(R.string.social_security_card_msg_change);
        initView();
        // Runs after initView so the edit fields exist when the query result is written into them.
        getPersonMsg();
    }

    /**
     * 初始化布局
     */
    private void initView() {
        etHouseAddress = (EditText) findViewById(R.id.et_house_address);
        etTelephone = (EditText) findViewById(R.id.et_telephone);
        etEmail = (EditText) findViewById(R.id.et_email);
        etZipCode = (EditText) findViewById(R.id.et_zip_code);
        btSubmit = (Button) findViewById(R.id.bt_submit);
        btSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    /**
     * 获取个人信息
     */
    private void getPersonMsg() {
        // Posted with request code 1 and empty parameters; onResult runs only on success, and
        // failures go to handleError instead.
        loadForPost(1, "https://service.example:31002/portal/security/querysocialsecuritycardinfo.htm", new RequestParams(), PersonalBaseInfo.class, new ResultCallback<PersonalBaseInfo>() {
            @Override
            public void onResult(int requestCode, PersonalBaseInfo result) {
                fillData(result);
            }
        });
    }

    /**
     * 填充数据到界面上
     * @param result
     */
    private void fillData(PersonalBaseInfo result) {
        etHouseAddress.setText(result.getAddress());
        etEmail.setText(result.getEmail());
        etTelephone.setText(result.getTelephone());
        // The server's zip_code value fills the postcode field, and submit sends it back under the
        // key postcode; the phone goes back as fixphone.
        etZipCode.setText(result.getZip_code());
    }

    /**
     * 修改社保卡信息提交  判空以及正则验证
     */
    private void submit() {
        RequestParams params = new RequestParams();
        String addr = etHouseAddress.getText().toString();
        String phone = etTelephone.getText().toString();
        String email = etEmail.getText().toString();
        String zipCode = etZipCode.getText().toString();
        //家庭地址、联系电话、电子邮箱、邮政编码
        if (!InputValidator.checkType(addr, 1)){
            ToastUtil.show(this, "家庭住址不能为空！");
            return;
        }
        if (!InputValidator.checkLength(addr, 50)){
            ToastUtil.show(this, "家庭住址长度过长，请重新输入！");
            return;
        }
        params.put("address", addr);
        if (!InputValidator.checkType(phone, 1)) {
            ToastUtil.show(this, "固定电话不能为空！");
            return;
        }
        if (!InputValidator.checkLength(phone, 50)) {
            ToastUtil.show(this, "固定电话长度过长，请重新输入！");
            return;
        }
        // The phone must pass the empty check and the 50-character check before its format is
        // tested.
        if (!InputValidator.isFixedPhone(phone)) {
            ToastUtil.show(this, "固定电话格式不正确，请重新输入！");
            return;
        }
        params.put("fixphone", phone);
        if (!InputValidator.checkType(email, 1)) {
            ToastUtil.show(this, "电子邮箱不能为空！");
            return;
        }
        // For the email the format check runs before the length check, so an address that is both
        // too long and malformed shows the format message.
        if (!InputValidator.checkType(email, 9)) {
            ToastUtil.show(this, "电子邮箱格式不正确，请重新输入！");
            return;
        }
        if (!InputValidator.checkLength(email, 50)) {
            ToastUtil.show(this, "电子邮箱长度过长，请重新输入！");
            return;
        }
        params.put("email", email);
        if (!InputValidator.checkType(zipCode, 1)) {
            ToastUtil.show(this, "邮政编码不能为空！");
            return;
        }
        // The postcode has no separate length check here.
        if (!InputValidator.checkType(zipCode, 14)) {
            ToastUtil.show(this, "邮政编码格式不正确，请重新输入！");
            return;
        }
        params.put("postcode", zipCode);
        // Uses the same request code 1 as the query; the body is read as EbaoUser, but only
        // success is acted on.
        loadForPost(1, "https://service.example:31002/portal/security/updatesocialsecuritycardinfo.htm", params, EbaoUser.class, new ResultCallback<EbaoUser>() {
            @Override
            public void onResult(int requestCode, EbaoUser result) {
                ToastUtil.show(CardsMsgChangeActivity.this, "信息提交成功");
                finish();
            }
        });
    }

    /**
     * 接口失败后的错误管理，错误码 1000 时跳转登录页
     * @param requestCode
     * @param e
     */
    @Override
    public void handleError(int requestCode, ApiException e) {
        super.handleError(requestCode, e);
        // The base handling always runs first; code 1000 also starts the login screen while this
        // screen stays open underneath.
        switch (e.getCode()) {
            case 1000:
                startActivity(new Intent(this, LoginActivity.class));
                break;
        }
    }
}
