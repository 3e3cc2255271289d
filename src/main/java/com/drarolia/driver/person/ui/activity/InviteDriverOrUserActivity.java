/*
 * Runs the invite page in one of two modes, chosen by the inviteDriverOrUserType extra: "1"
 * invites drivers and "2" invites users. onCreate picks the banner and buttons for the mode and
 * asks the presenter for this month's recommendation counts, which arrive through
 * showRecommendData. The invite buttons show a QR code or mini-program code. They read a
 * per-driver SharedPreferences cache first and ask the presenter only when it is empty. showQrCode
 * and showMpCode display the image and write its URL to that cache. Tapping a count row opens
 * InvitationDetailsActivity, passing the mode and the row number as extras.
 */
package com.drarolia.driver.person.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarolia.driver.R;
import com.drarolia.driver.base.common.H5Url;
import com.drarolia.driver.base.common.data.GlobalData;
import com.drarolia.driver.base.mvp.BaseRxActivity;
import com.drarolia.driver.base.utils.SharePreferenceUtil;
import com.drarolia.driver.base.utils.StringUtil;
import com.drarolia.driver.base.view.CustomTitleView;
import com.drarolia.driver.base.view.dialog.LoadingDialog;
import com.drarolia.driver.base.view.dialog.QrCodeOrMpCodeDialog;
import com.drarolia.driver.common.dialog.ShareDialog;
import com.drarolia.driver.framework.securty.SecurePolicyStoreUtil;
import com.drarolia.driver.person.bean.RecommendUserResult;
import com.drarolia.driver.person.presenter.IQrCodeOrMpCodeView;
import com.drarolia.driver.person.presenter.InviteDriverOrUserPresenter;
import com.drarolia.driver.webview.WebViewActivity;

/**
 * 邀请同事 or 邀请用户页面
 */
public class InviteDriverOrUserActivity extends BaseRxActivity<InviteDriverOrUserPresenter> implements IQrCodeOrMpCodeView {

    CustomTitleView mTxtTitleView;
    ImageView mImg;
    Button mBtnImmediatelyInvite;
    Button mBtnInviteFaceToFace;
    TextView mTextView1;
    TextView mTextView2;
    TextView mTextView3;
    RelativeLayout layout1;
    RelativeLayout layout2;
    RelativeLayout layout3;
    LinearLayout bottomLayout;

    private String mType;
    private RecommendUserResult recommendUserResult; //推荐司机(用户)数据

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_driver_or_user);

        ButterKnife.bind(this);
        // Any other value, including a missing extra, matches neither branch, so nothing is
        // requested and the buttons keep the visibility set in the layout.
        mType = getIntent().getStringExtra("inviteDriverOrUserType");
        if (TextUtils.equals(mType, "1")) { //页面进行邀请司机状态
            mImg.setImageDrawable(getResources().getDrawable(R.drawable.bg_invite_driver));
            mBtnImmediatelyInvite.setVisibility(View.VISIBLE); //立即邀请
            mBtnInviteFaceToFace.setVisibility(View.VISIBLE); //当面邀请
            queryDriverRecommendDriver();
        } else if (TextUtils.equals(mType, "2")) { //页面处于邀请用户的状态
            mImg.setImageDrawable(getResources().getDrawable(R.drawable.bg_invite_user));
            mBtnImmediatelyInvite.setVisibility(View.VISIBLE); //立即邀请
            mBtnInviteFaceToFace.setVisibility(View.GONE); //隐藏"当面邀请",
            queryDriverRecommendUsers();
        }

        //活动规则
        mTxtTitleView.setRightText(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getContext().startActivity(WebViewActivity.newIntent(getContext(), "活动规则", "https://app.example:6443/privacy/activity-rules.html",""));
            }
        }, "活动规则");
    }


    private void queryDriverRecommendUsers() {
        getPresenter().queryDriverRecommendUsers();

    }

    private void queryDriverRecommendDriver() {
        getPresenter().queryDriverRecommendDriver();
    }

    @Override
    public void showQrCode(String qrCodeImgUrl) {
        // The preference file is named per driver ("driverId_" plus the driver id), so each
        // driver's codes are cached separately. Every call rewrites the cache, including the call
        // from onInviteFaceToFaceClick that passes the cached URL back in.
        new QrCodeOrMpCodeDialog(getContext()).show(qrCodeImgUrl);
        //每次成功获取二维码，都进行缓存
        SharePreferenceUtil.setString(getContext(), "driverId_" + SecurePolicyStoreUtil.getDriverId(getContext()), "qrCodeImgUrl", qrCodeImgUrl);
    }

    @Override
    public void showMpCode(String mpCodeImgUrl) {
        // Caches the same way as showQrCode, under the key mpCodeImgUrl, which
        // onImmediatelyInviteClick reads.
        new QrCodeOrMpCodeDialog(getContext()).show(mpCodeImgUrl);
        //每次成功获取二维码，都进行缓存
        SharePreferenceUtil.setString(getContext(), "driverId_" + SecurePolicyStoreUtil.getDriverId(getContext()), "mpCodeImgUrl", mpCodeImgUrl);
    }

    @Override
    public void showRecommendData(RecommendUserResult recommendData) {
        // Only mode "1" gets the driver wording; every other mode gets the user labels. For
        // example, recommendUsersCount 5 in mode "1" gives "本月推荐司机5人".
        this.recommendUserResult = recommendData;
        if (TextUtils.equals(mType, "1")) { //页面的状态为邀请司机状态
            mTextView1.setText("本月推荐司机" + recommendUserResult.recommendUsersCount + "人");
            mTextView2.setText("本月通过注册" + recommendUserResult.completeRegisterCount + "人");
            mTextView3.setText("本月完成首单" + recommendUserResult.completeOrderCount + "人");
        } else {
            mTextView1.setText("本月推荐用户" + recommendUserResult.recommendUsersCount + "人");
            mTextView2.setText("本月通过注册" + recommendUserResult.completeRegisterCount + "人");
            mTextView3.setText("本月完成首单" + recommendUserResult.completeOrderCount + "人");
        }
    }

    /**
     * 当页面状态为邀请司机时，弹出分享框
     * 当页面状态为邀请用户时，显示小程序码（优先使用缓存）
     */
    public void onImmediatelyInviteClick() {
        //去分享
        if (TextUtils.equals(mType, "1")) {
            // Driver mode shares through ShareDialog and does not touch the cache.
            new ShareDialog(getContext()).show();
        } else if (TextUtils.equals(mType, "2")) {
            String cachedUrl = SharePreferenceUtil.getString(getContext(), "driverId_" + SecurePolicyStoreUtil.getDriverId(getContext()), "mpCodeImgUrl");
            if (StringUtil.isEmpty(cachedUrl)) {
            // The first argument carries t=2 and this driver's id, so driver id 42 gives
            // "t=2&id=42"; the second argument names the page to open.
            getPresenter().createMPCode4Driver("t=2&id=" + SecurePolicyStoreUtil.getDriverId(GlobalData.getContext()), "pages/index/index");
            } else {
                showMpCode(cachedUrl);
            }
        }
    }

    public void onInviteFaceToFaceClick() {
        //当页面处于状态为邀请司机，显示注册页面二维码
        if (TextUtils.equals(mType, "1")) {
            String cachedUrl = SharePreferenceUtil.getString(getContext(), "driverId_" + SecurePolicyStoreUtil.getDriverId(getContext()), "qrCodeImgUrl");
            if (StringUtil.isEmpty(cachedUrl)) {
            // Without a cached image, the presenter is asked for a QR code of the register address
            // from H5Url.
            getPresenter().createQrCode4Driver(H5Url.getRegister());
            } else {
                showQrCode(cachedUrl);
            }
        }
        //邀请用户的状态下，页面禁止当面邀请功能
    }

    @Override
    public void showLoadDialog() {
        // Keeps the base behaviour and also shows the shared LoadingDialog; hideLoadDialog mirrors
        // this.
        super.showLoadDialog();
        LoadingDialog.get().show(getContext());
    }

    @Override
    public void hideLoadDialog() {
        super.hideLoadDialog();
        LoadingDialog.get().hide();

    }

    //返回页面结果的三段
    public void onViewClicked(View view) {
        //跳转到邀请详情页面
        Intent intent = new Intent(InviteDriverOrUserActivity.this, InvitationDetailsActivity.class);
        //用来给出发到invitationDetailsActivity()页面的状态，true为邀请司机，false为邀请用户
        if (TextUtils.equals(mType, "1")) {
            // Any mode other than "1" is sent as false, which means user mode.
            intent.putExtra("is_recommend_driver", true);
        } else {
            intent.putExtra("is_recommend_driver", false);
        }

        // A view with any other id still starts the activity, but without recommend_detail_from.
        switch (view.getId()) {
            case R.id.layout_1:
                //用来给出发到invitationDetailsActivity()页面的状态,1为查看"推荐司机 or 用户"
                intent.putExtra("recommend_detail_from", 1);
                break;
            case R.id.layout_2:
                //用来给出发到invitationDetailsActivity()页面的状态,2为查看"通过注册人数"
                intent.putExtra("recommend_detail_from", 2);
                break;

            case R.id.layout_3:
                //用来给出发到invitationDetailsActivity()页面的状态,3为查看"完成首单人数"
                intent.putExtra("recommend_detail_from", 3);
                break;
        }
        startActivity(intent);
    }
}
