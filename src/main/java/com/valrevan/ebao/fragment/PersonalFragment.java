/*
 * Builds the personal tab: a header that switches between a login button and the user's name and
 * phone, entries to account, messages, help, feedback, update check and about screens, and a share
 * action. On first inflation it binds views, registers this fragment as the update agent's
 * listener and configures the share service. It also registers share content for the four
 * SHARE_MEDIA platforms it lists. onStart refreshes the header from UserManager whenever the tab
 * starts. onUpdateReturned stores the update result in response and in tvVersion's visibility,
 * which onClick later reads to tell the update screen whether an update is pending.
 */
package com.valrevan.ebao.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrevan.ebao.base.BaseFragment;
import com.valrevan.ebao.user.UserManager;
import com.valrevan.ebao.ui.account.LoginActivity;
import com.valrevan.ebao.ui.mine.AboutActivity;
import com.valrevan.ebao.ui.mine.CheckToUpdateActivity;
import com.valrevan.ebao.ui.mine.FeedBackActivity;
import com.valrevan.ebao.ui.mine.HelpActivity;
import com.valrevan.ebao.ui.mine.MessageActivity;
import com.valrevan.ebao.ui.mine.MyAccountActivity;
import com.valrevan.ebao.zhenjiang.R;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.utils.e;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

public class PersonalFragment extends BaseFragment implements View.OnClickListener, UmengUpdateListener {
    private Button btLogin;
    private LinearLayout layoutInfo;

    private RelativeLayout layoutAccount;
    private RelativeLayout layoutHelp;
    private RelativeLayout layoutFeedback;
    private RelativeLayout layoutMessage;
    private RelativeLayout layoutShare;
    private RelativeLayout layoutUpdate;
    private RelativeLayout layoutAbout;
    private TextView tvNick;
    private TextView tvPhone;
    private TextView tvVersion;
    private RelativeLayout backGround;
    /**
     * Share service fetched once per fragment under the key "com.umeng.share"; the platform setup
     * in addSharePlatform and the share click both act on this one instance.
     */
    final UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share");
    /**
     * Update info last received with status 0, null until then; sent to the update screen as the
     * "response" extra when tvVersion is visible.
     */
    UpdateResponse response = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // All setup happens only on first inflation, so a reused view keeps its listeners, update
        // listener and share configuration without repeating them.
        if (null == view) {
            view = inflater.inflate(R.layout.fragment_grzx, null);
            ((TextView) view.findViewById(R.id.tv_title)).setText(R.string.mine);
            initView();
            setUpdateInfo();
            addSharePlatform();
        }
        return view;
    }

    private void initView() {
        layoutInfo = (LinearLayout) view.findViewById(R.id.layout_userinfo);
        btLogin = (Button) view.findViewById(R.id.bt_login);
        layoutAccount = (RelativeLayout) view.findViewById(R.id.layout_account);
        layoutHelp = (RelativeLayout) view.findViewById(R.id.layout_help);
        layoutFeedback = (RelativeLayout) view.findViewById(R.id.layout_feedback);
        layoutMessage = (RelativeLayout) view.findViewById(R.id.layout_message);
        layoutShare = (RelativeLayout) view.findViewById(R.id.shareLayout);
        layoutUpdate = (RelativeLayout) view.findViewById(R.id.layout_update);
        layoutAbout = (RelativeLayout) view.findViewById(R.id.layout_about);
        tvNick = (TextView) view.findViewById(R.id.tv_nick);
        tvPhone = (TextView) view.findViewById(R.id.tv_phone);
        tvVersion = (TextView) view.findViewById(R.id.tv_version);
        backGround = (RelativeLayout) view.findViewById(R.id.rl_back);
        btLogin.setOnClickListener(this);
        layoutHelp.setOnClickListener(this);
        layoutFeedback.setOnClickListener(this);
        layoutAccount.setOnClickListener(this);
        layoutMessage.setOnClickListener(this);
        layoutShare.setOnClickListener(this);
        layoutUpdate.setOnClickListener(this);
        layoutAbout.setOnClickListener(this);

    }

    private void initViewData() {
        // Logged in: the login button is hidden, and the name and phone are formatted into string
        // resources. A null or empty value is replaced by "" because String.format would print
        // "null" for a null argument. Logged out: the info block is hidden and the plain header
        // image is used.
        if (UserManager.getInstance().isLogin()) {
            btLogin.setVisibility(View.GONE);
            layoutInfo.setVisibility(View.VISIBLE);
            String nickName = UserManager.getInstance().getUser().getUsername();
            String phone = UserManager.getInstance().getUser().getPhone_no();
            tvNick.setText(String.format(getString(R.string.mine_uername),
                    TextUtils.isEmpty(nickName) ? "" : nickName));
            tvPhone.setText(String.format(getString(R.string.mine_phone),
                    TextUtils.isEmpty(phone) ? "" : phone));
            backGround.setBackgroundResource(R.drawable.my_header_img_login);
        } else {
            btLogin.setVisibility(View.VISIBLE);
            layoutInfo.setVisibility(View.GONE);
            backGround.setBackgroundResource(R.drawable.my_header_img);
        }
    }

    /**
     * Registering this fragment is what routes update results to onUpdateReturned; the other agent
     * calls are made with fixed arguments before it.
     */
    private void setUpdateInfo() {
        UmengUpdateAgent.a();
        UmengUpdateAgent.c(false);
        UmengUpdateAgent.d(false);
        UmengUpdateAgent.setUpdateListener(this);

    }

    /**
     * The two helpers run first, so each platform's handler and share content are registered on
     * mController. The same four SHARE_MEDIA values are then passed to two calls on the object
     * mController.c() returns.
     */
    private void addSharePlatform() {
        addWXPlatform();
        addQQQZonePlatform();

        mController.c().a(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QZONE, SHARE_MEDIA.QQ);
        mController.c().c(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QZONE, SHARE_MEDIA.QQ);

    }

    /**
     * The QQ and QZone handlers share one app id and key pair read from string resources. Each
     * platform gets its own content object, filled from share_content, share_title and share_url,
     * with share_url appended to a fixed base. Only the QZone content also gets the launcher icon
     * image.
     */
    private void addQQQZonePlatform() {
        String appId = getString(R.string.share_umeng_qq_appid);
        String appKey = getString(R.string.share_umeng_qq_appkey);

        UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(
                mContext, appId, appKey);
        qqSsoHandler.i();

        QQShareContent qqShareContent = new QQShareContent();
        qqShareContent.d(getString(R.string.share_content));
        qqShareContent.a(getString(R.string.share_title));
        qqShareContent.b("http://portal.example:31002/app" + getString(R.string.share_url));
        mController.a(qqShareContent);


        new QZoneSsoHandler(mContext, appId, appKey).i();
        UMImage localImage = new UMImage(mContext, R.drawable.ic_launcher);

        QZoneShareContent qzone = new QZoneShareContent();
        qzone.d(getString(R.string.share_content));
        qzone.b("http://portal.example:31002/app" + getString(R.string.share_url));
        qzone.a(getString(R.string.share_title));
        qzone.a(localImage);
        mController.a(qzone);

    }

    /**
     * The chat and circle handlers use the same app id and secret but are separate instances, and
     * only the circle handler gets the extra d(true) call before i(). Both content objects reuse
     * one launcher-icon image and the same text, title and link built from string resources.
     */
    private void addWXPlatform() {
        String wx_appId = getString(R.string.share_umeng_wx_appid);
        String appSecret = getString(R.string.share_umeng_wx_appSecret);

        new UMWXHandler(mContext, wx_appId, appSecret).i();

        UMImage localImage = new UMImage(mContext, R.drawable.ic_launcher);

        WeiXinShareContent weixinContent = new WeiXinShareContent();
        weixinContent.d(getString(R.string.share_content));
        weixinContent.a(getString(R.string.share_title));
        weixinContent.b("http://portal.example:31002/app" + getString(R.string.share_url));
        weixinContent.a(localImage);
        mController.a(weixinContent);


        UMWXHandler circleHandler = new UMWXHandler(mContext,
                wx_appId, appSecret);
        circleHandler.d(true);
        circleHandler.i();

        CircleShareContent circleMedia = new CircleShareContent();
        circleMedia.d(getString(R.string.share_content));
        circleMedia.a(getString(R.string.share_title));
        circleMedia.a(localImage);
        circleMedia.b("http://portal.example:31002/app" + getString(R.string.share_url));
        mController.a(circleMedia);

    }

    /**
     * On first creation this runs after onCreateView, so the listener set in setUpdateInfo is
     * already in place when this agent call is made.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        UmengUpdateAgent.c(mContext);
        e.b("zz", "-----------------------onActivityCreated");
    }

    /**
     * The header is refreshed on every start rather than once, so returning from the login or
     * account screens shows the current user state.
     */
    @Override
    public void onStart() {
        initViewData();
        e.b("zz", "-----------------------onStart");
        super.onStart();
    }

    /**
     * The update agent keeps its listener statically; this tab lets go of it when it ends.
     */
    @Override
    public void onDestroy() {
        UmengUpdateAgent.setUpdateListener(null);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_login:
                Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
                startActivity(loginIntent);
                break;
            // Account, message and feedback open through BaseFragment's startActivityForUser;
            // login, help, update and about use plain startActivity.
            case R.id.layout_account:
                Intent accountIntent = new Intent(getActivity(), MyAccountActivity.class);
                startActivityForUser(accountIntent);
                break;
            case R.id.layout_message:
                Intent messageIntent = new Intent(getActivity(), MessageActivity.class);
                startActivityForUser(messageIntent);
                break;
            case R.id.shareLayout:
                // Passes the host activity to mController, whose platforms and content were set up
                // in addSharePlatform.
                mController.a(getActivity(), false);
                break;
            case R.id.layout_help:
                Intent helpIntent = new Intent(getActivity(), HelpActivity.class);
                startActivity(helpIntent);
                break;
            case R.id.layout_update:
                Intent updateIntent = new Intent(getActivity(), CheckToUpdateActivity.class);
                // tvVersion is made visible only by update status 0, so its visibility serves as
                // the has-update flag. When it is set, the stored UpdateResponse is sent along,
                // and otherwise only NEEDUPDATE false is passed.
                if (tvVersion != null && tvVersion.getVisibility() == View.VISIBLE) {
                    updateIntent.putExtra("NEEDUPDATE", true);
                    updateIntent.putExtra("response", response);
                } else
                    updateIntent.putExtra("NEEDUPDATE", false);
                startActivity(updateIntent);
                break;
            case R.id.layout_feedback:
                Intent feedIntent = new Intent(getActivity(), FeedBackActivity.class);
                startActivityForUser(feedIntent);
                break;
            case R.id.layout_about:
                Intent aboutIntent = new Intent(getActivity(), AboutActivity.class);
                startActivity(aboutIntent);
                break;
        }

    }

    @Override
    public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
        e.b("zz", "-----------------------arg0=" + updateStatus);
        // Status 0 stores the response and shows tvVersion, and status 1 hides it. Any other
        // status leaves both unchanged, including a response stored by an earlier call.
        switch (updateStatus) {
            case 0:
                response = updateInfo;
                tvVersion.setVisibility(View.VISIBLE);
                break;
            case 1:
                tvVersion.setVisibility(View.INVISIBLE);
                break;
        }
    }
}
