/*
 * Home tab that inflates its layout once, wires every tile and two headers to one click handler,
 * and loads the carousel images in the background. A tile click finds its screen at the matching
 * index in tiles and screens and opens it through startActivityForUser, so users who are not
 * logged in land on login. The pension tile first asks which of two screens to open, and the
 * health-insurance header only toggles its section. The carousel is built only from a non-empty
 * answer, with one dot per image kept in step with the pager.
 */
package com.valrevan.ebao.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.volley.VolleyError;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.valrevan.app.vo.HomeFlashView;
import com.valrevan.app.vo.HomeFlashViewInfoList;
import com.valrevan.ebao.adapter.ScrollImgHeaderAdapter;
import com.valrevan.ebao.base.BaseFragment;
import com.valrevan.ebao.net.ApiUrls;
import com.valrevan.ebao.net.HttpRequests;
import com.valrevan.ebao.net.StringCallback;
import com.valrevan.ebao.ui.index.AccountMsgQueryActivity;
import com.valrevan.ebao.ui.index.BasicMessageActivity;
import com.valrevan.ebao.ui.index.CardsMsgChangeActivity;
import com.valrevan.ebao.ui.index.ComplainReportActivity;
import com.valrevan.ebao.ui.index.LaborArbitrationActivity;
import com.valrevan.ebao.ui.index.PayMessageActivity;
import com.valrevan.ebao.ui.index.PensionAccountActivity;
import com.valrevan.ebao.ui.index.PensionReceiveActivity;
import com.valrevan.ebao.ui.index.SecondReimburseActivity;
import com.valrevan.ebao.ui.index.SiCardProgressActivity;
import com.valrevan.ebao.ui.index.SiCardTempLossActivity;
import com.valrevan.ebao.ui.index.SiCardTreatmentFunctionTesting;
import com.valrevan.ebao.ui.index.SiPaymentCalculatorActivity;
import com.valrevan.ebao.ui.index.SiTransferQueryActivity;
import com.valrevan.ebao.ui.index.TreatmentInfoQueryActivity;
import com.valrevan.ebao.util.ImageUrlHelper;
import com.valrevan.ebao.util.JsonUtil;
import com.valrevan.ebao.util.ToastUtil;
import com.valrevan.ebao.zhenjiang.R;

import java.util.ArrayList;

/**
 * Home tab: the image carousel and one tile per home service. tiles and screens are read by the
 * same index; the health-insurance tiles sit in open_content, which hi_message opens and closes.
 */
public class IndexFragment extends BaseFragment implements View.OnClickListener {
    private ViewPager homeImage;
    private LinearLayout llPoints;
    private LinearLayout openContentLayout;
    private ImageView ivOpenLine;
    /**
     * Must keep the same length and order as screens: the third id opens the third class, and so
     * on. Adding a tile means adding to both arrays.
     */
    private int tiles[] = { R.id.basic_message, R.id.pay_message, R.id.ss_transfer, R.id.sbklsgs, R.id.sbkjygnjc,
            R.id.xxbg, R.id.sbkjdcx, R.id.sbjfjsq, R.id.ldzc, R.id.tsjb, R.id.grzhcx, R.id.ycjzjsxxcx, R.id.ecbxjlcx };
    private Class screens[] = { BasicMessageActivity.class, PayMessageActivity.class, SiTransferQueryActivity.class,
            SiCardTempLossActivity.class, SiCardTreatmentFunctionTesting.class, CardsMsgChangeActivity.class,
            SiCardProgressActivity.class, SiPaymentCalculatorActivity.class, LaborArbitrationActivity.class,
            ComplainReportActivity.class, AccountMsgQueryActivity.class, TreatmentInfoQueryActivity.class,
            SecondReimburseActivity.class };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // view survives across onCreateView calls, so the layout, listeners and carousel request
        // are set up once per fragment instance, and a returning tab reuses them.
        if (view == null) {
            // Inflated without a parent, so the root's layout parameters from the XML are not
            // applied against the container.
            view = inflater.inflate(R.layout.fragment_index, null);
            homeImage = (ViewPager) view.findViewById(R.id.home_image);
            llPoints = (LinearLayout) view.findViewById(R.id.ll_points);
            openContentLayout = (LinearLayout) view.findViewById(R.id.open_content);
            ivOpenLine = (ImageView) view.findViewById(R.id.open_line);
            for (int id : tiles) {
                // Every id in tiles must exist in this layout; otherwise findViewById returns null
                // here and setting the listener fails.
                view.findViewById(id).setOnClickListener(this);
            }
            view.findViewById(R.id.pension_account).setOnClickListener(this);
            view.findViewById(R.id.hi_message).setOnClickListener(this);
            // Runs after all views are found, because the answer handler writes to llPoints and
            // homeImage.
            initData();
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hi_message:
                // isShown is false while the section or an ancestor is hidden, so one click shows
                // the section and the next hides it. The line image follows the same state.
                int visibility = openContentLayout.isShown() ? View.GONE : View.VISIBLE;
                openContentLayout.setVisibility(visibility);
                ivOpenLine.setVisibility(visibility);
                // Returns so that header ids are not searched for in tiles below.
                return;
            case R.id.pension_account:
                // Pension account or pension received, by their screens' titles.
                ToastUtil.showSelectDialog(getActivity(), new String[] { "养老账户查询", "养老金领取查询" },
                        new ToastUtil.OnItemSelectListener() {
                            @Override
                            public void onItemSelected(int position, String item) {
                                // Any position other than 0 opens the received screen, so exactly
                                // two items are expected.
                                startActivityForUser(new Intent(mContext,
                                        position == 0 ? PensionAccountActivity.class : PensionReceiveActivity.class));
                            }
                        });
                return;
        }
        // The loop does not stop at a match and opens one screen per matching entry; with distinct
        // ids that is one.
        for (int i = 0; i < tiles.length; i++) {
            if (tiles[i] == v.getId()) {
                startActivityForUser(new Intent(getActivity(), screens[i]));
            }
        }
    }

    /**
     * Loads the carousel. The adapter needs a non-empty list, so an empty answer leaves it unset.
     */
    private void initData() {
        // An error answer is ignored, leaving the carousel and dots empty with no message.
        HttpRequests.post(ApiUrls.HOME_FLASH_VIEW_URL, getClass().getName(), new StringCallback() {

            @Override
            public void onSuccess(String response) {
                HomeFlashViewInfoList entity = JsonUtil.parse(response, HomeFlashViewInfoList.class);
                // Checks the parsed answer, its list and the list size in that order, so a null at
                // any step returns before anything is built.
                if (entity == null || entity.getHfvList() == null || entity.getHfvList().size() == 0) {
                    return;
                }
                ArrayList<ImageView> images = new ArrayList<ImageView>();
                for (HomeFlashView item : entity.getHfvList()) {
                    ImageView image = new ImageView(mContext);
                    image.setScaleType(ImageView.ScaleType.FIT_XY);
                    // Images load asynchronously into each view, so the pager can appear before
                    // the pictures arrive.
                    ImageLoader.getInstance().displayImage(ImageUrlHelper.getImageUrl(item.getImage_id()), image);
                    images.add(image);
                    ImageView point = new ImageView(mContext);
                    point.setImageResource(R.drawable.point_background);
                    // images.size() is 1 only on the first pass, so with three images the dots
                    // start enabled, disabled, disabled.
                    point.setEnabled(images.size() == 1);
                    llPoints.addView(point);
                }
                ScrollImgHeaderAdapter adapter = new ScrollImgHeaderAdapter();
                adapter.setData(images);
                homeImage.setAdapter(adapter);
                homeImage.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        // The pager's pages repeat the images, so the dot is the page modulo their count.
                        for (int i = 0; i < llPoints.getChildCount(); i++) {
                            // With three dots, page 4 gives 4 % 3 = 1, so the second dot is
                            // enabled and the others are disabled.
                            llPoints.getChildAt(i).setEnabled(i == position % llPoints.getChildCount());
                        }
                    }
                });
            }

            @Override
            public void onError(VolleyError error) {
            }
        });
    }
}
