/*
 * Driver profile screen: shows the driver's name or review state and the customer-service phone,
 * and sends each tapped row (wired up by PersonFragment_ViewBinding) to another screen or dialog.
 * Each time the fragment becomes visible while resumed, refreshData reloads driver info and then
 * asks PersonPresenter for the review status, which returns through onReceiveDriverExamine. Adding
 * an order takes two steps: the bottom-sheet choice records isDriverPlaceOrder, and later
 * presenter callbacks (setTodayAvailableTripDate, showTodayAvailableTripNetError) read it to
 * choose the next screen. The review status is also cached in shared preferences per driver id, so
 * onAddOrderClick can check it without a request.
 */
package com.drarolia.driver.home.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import com.drarolia.driver.R;
import com.drarolia.driver.base.bean.Trip;
import com.drarolia.driver.base.common.data.DriverCenter;
import com.drarolia.driver.base.helper.DriverInfoHelper;
import com.drarolia.driver.base.mvp.BaseRxFragment;
import com.drarolia.driver.base.utils.LogUtil;
import com.drarolia.driver.base.utils.SharePreferenceUtil;
import com.drarolia.driver.base.utils.StringUtil;
import com.drarolia.driver.base.utils.ToastUtil;
import com.drarolia.driver.base.view.dialog.CustomBottomSheetDialog;
import com.drarolia.driver.base.view.dialog.LoadingDialog;
import com.drarolia.driver.base.view.dialog.QrCodeOrMpCodeDialog;
import com.drarolia.driver.base.view.dialog.TwoBtnDialog;
import com.drarolia.driver.framework.securty.SecurePolicyStoreUtil;
import com.drarolia.driver.home.presenter.IPersonView;
import com.drarolia.driver.home.presenter.PersonPresenter;
import com.drarolia.driver.journey.ui.activity.MyDownwindTripActivity;
import com.drarolia.driver.login.helper.LoginHelper;
import com.drarolia.driver.login.ui.activity.LoginTransitActivity;
import com.drarolia.driver.order.ui.activity.AddOrderActivity;
import com.drarolia.driver.order.ui.activity.AddOrderToTripActivity;
import com.drarolia.driver.order.ui.activity.AllOrderListActivity;
import com.drarolia.driver.person.ui.activity.AuthInfoActivity;
import com.drarolia.driver.person.ui.activity.BanmaClassActivity;
import com.drarolia.driver.person.ui.activity.InviteDriverOrUserActivity;
import com.drarolia.driver.person.ui.activity.MyWalletActivity;
import com.drarolia.driver.set.ui.activity.SetActivity;

import java.util.ArrayList;
import java.util.List;

public class PersonFragment extends BaseRxFragment<PersonPresenter> implements IPersonView {
    /**
     * Assigned by PersonFragment_ViewBinding when the view is bound and set back to null on
     * unbind, so it is only usable between those two points.
     */
    TextView mTxtName;
    TextView mTxtServicePhone;
    /**
     * Remembers which add-order option was picked, because the trip answer arrives later and
     * asynchronously in setTodayAvailableTripDate.
     */
    private boolean isDriverPlaceOrder = false;

    @Override
    public int inflateId() {
        return R.layout.fragment_person;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A missing or empty stored number falls back to the string resource, so the label and the
        // dial action always have some number.
        String servicePhone = SharePreferenceUtil.getString(getContext(), "service_phone");
        mTxtServicePhone.setText(StringUtil.isEmpty(servicePhone) ? getString(R.string.service_phone_num) : servicePhone);
    }

    @Override
    public void showLoadDialog() {
        LoadingDialog.get().show(getContext());
    }

    @Override
    public void hideLoadDialog() {
        LoadingDialog.get().hide();
    }

    /**
     * Acts only when logged out; a tap while logged in does nothing.
     */
    public void onNameClick() {
        if (!DriverCenter.get().isLogin()) {
            startActivity(new Intent(getContext(), LoginTransitActivity.class));
        }
    }

    public void onAllJourneyClick() {
        LoginHelper.get().startActivity(getContext(), new Intent(getContext(), AllOrderListActivity.class), true);
    }

    public void onMyWalletClick() {
        LoginHelper.get().startActivity(getContext(), new Intent(getContext(), MyWalletActivity.class), true);
    }

    public void onAddOrderClick() {
        // Reads the status cached by onReceiveDriverExamine under "driverId_<id>"; it defaults to
        // -1 when nothing is cached, so only a cached 0 (under review) blocks here.
        int driverExamine = SharePreferenceUtil.getInteger(getContext(), "driverId_" + SecurePolicyStoreUtil.getDriverId(getContext()), "driver_audit_status", -1);
        if (driverExamine == 0) {
            ToastUtil.toast(getContext(), "资料审核中，请耐心等待");
            return;
        }

        if (!DriverCenter.get().isLogin()) {
            startActivity(new Intent(getContext(), LoginTransitActivity.class));
        } else {
            // Drivers with incomplete info get a dialog that can open AuthInfoActivity instead of
            // the order options.
            if (!DriverCenter.get().getDriver().infoComplete) {
                new TwoBtnDialog(getContext())
                        .setContent("司机信息尚未补全，不能发布顺风行程")
                        .setConfirmText("立即补全")
                        .setConfirmListener((view) -> startActivity(new Intent(getContext(), AuthInfoActivity.class)))
                        .show();
            } else {
                List<String> data = new ArrayList<>();
                data.add("用户扫码下单");
                data.add("司机添加订单");
                CustomBottomSheetDialog customBottomSheetDialog = new CustomBottomSheetDialog(getContext());
                customBottomSheetDialog.setData(data);
                customBottomSheetDialog.show();
                // Position 0 is the scan-to-order option and requests a code right away; any other
                // position is the driver-entered option and first fetches today's trip.
                customBottomSheetDialog.setOnSelectItemListener((position) -> {
                    if (position == 0) {
                        isDriverPlaceOrder = false;
                        // 用户扫码下单
                        createMPCode4Driver("driverId="+ DriverCenter.get().getDriver().driverId);
                    } else {
                        // The flag must be set before the request, since setTodayAvailableTripDate
                        // reads it when the answer comes back.
                        isDriverPlaceOrder = true;
                        getTodayAvailableTrip();
                    }
                });
            }
        }
    }

    public void onPublishJourneyClick() {
        if (!DriverCenter.get().isLogin()) {
            startActivity(new Intent(getContext(), LoginTransitActivity.class));
        } else {
            if (!DriverCenter.get().getDriver().infoComplete) {
                new TwoBtnDialog(getContext())
                        .setContent("司机信息尚未补全，不能发布顺风行程")
                        .setConfirmText("立即补全")
                        .setConfirmListener((view) -> startActivity(new Intent(getContext(), AuthInfoActivity.class)))
                        .show();
            } else {
                startActivity(new Intent(getContext(), MyDownwindTripActivity.class));
            }
        }
    }

    public void onBanmaClassClick() {
        startActivity(new Intent(getContext(), BanmaClassActivity.class));
    }

    public void onCallServiceClick() {
        new TwoBtnDialog(getContext())
                .setContent("是否拨打客服电话？")
                .setConfirmText("拨打")
                .setConfirmListener((view) -> {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    // Dials whatever the label shows, so it follows the fallback set in
                    // onActivityCreated; ACTION_DIAL opens the dialer with the number filled in
                    // rather than placing the call.
                    Uri data = Uri.parse("tel:" + mTxtServicePhone.getText().toString());
                    intent.setData(data);
                    startActivity(intent);
                })
                .show();
    }

    public void onAuthInfoClick() {
        LoginHelper.get().startActivity(getContext(), new Intent(getContext(), AuthInfoActivity.class), true);
    }

    public void onSetClick() {
        startActivity(new Intent(getContext(), SetActivity.class));
    }

    public void onRewardInviteClick() {
        List<String> data = new ArrayList<>();
        data.add("邀请司机");
        data.add("邀请用户");
        CustomBottomSheetDialog customBottomSheetDialog = new CustomBottomSheetDialog(getContext());
        customBottomSheetDialog.setData(data);
        customBottomSheetDialog.show();
        // Both options open the same activity; the extra is "1" for inviting a driver and "2" for
        // inviting a user.
        customBottomSheetDialog.setOnSelectItemListener(position -> {
            if (position == 0) {
                Intent intent = new Intent(getContext(), InviteDriverOrUserActivity.class);
                intent.putExtra("inviteDriverOrUserType", "1");
                startActivity(intent);
            } else {
                Intent intent = new Intent(getContext(), InviteDriverOrUserActivity.class);
                intent.putExtra("inviteDriverOrUserType", "2");
                startActivity(intent);
            }
        });
    }

    @Override
    public void onReceiveDriverExamine(int examineStatus) {

        // The cached value is rewritten only when it differs, under the same per-driver key that
        // onAddOrderClick reads.
        int driverExamine = SharePreferenceUtil.getInteger(getContext(), "driverId_" + SecurePolicyStoreUtil.getDriverId(getContext()), "driver_audit_status", -1);

        if (driverExamine != examineStatus) {
            SharePreferenceUtil.setInteger(getContext(), "driverId_" + SecurePolicyStoreUtil.getDriverId(getContext()), "driver_audit_status", examineStatus); // 1=已认证 2=未通过 0=审批中
        }

        if (DriverCenter.get().isLogin()) {
            if (examineStatus == 0) {
                mTxtName.setText(getString(R.string.examining));
            } else if (examineStatus == 1) {
                // Status 1 shows the first character of the name followed by "师傅", and "--" when
                // the name is empty; a status other than 0, 1 or 2 leaves the label unchanged.
                mTxtName.setText(StringUtil.isEmpty(DriverCenter.get().getDriver().name) ? "--" : StringUtil.toString(DriverCenter.get().getDriver().name.substring(0, 1), "师傅"));
            } else if (examineStatus == 2) {
                mTxtName.setText(getString(R.string.examine_fail));
            }
        } else {
            mTxtName.setText(getString(R.string.click_to_login));
        }
    }

    @Override
    public void setTodayAvailableTripDate(Trip orderDetaiTrip) {
        // With the flag set, a found trip opens AddOrderToTripActivity carrying it as "trip_info",
        // and a null trip opens the blank AddOrderActivity; with the flag clear the trip is
        // ignored and a code is requested.
        if (isDriverPlaceOrder) {
            if (orderDetaiTrip != null) {
                Intent intent = new Intent(getContext(), AddOrderToTripActivity.class);
                intent.putExtra("trip_info", orderDetaiTrip);
                startActivity(intent);
            } else {
                startActivity(new Intent(getContext(), AddOrderActivity.class));
            }
        } else {
            createMPCode4Driver("driverId="+ DriverCenter.get().getDriver().driverId);
        }
    }

    @Override
    public void showTodayAvailableTripNetError(int resultCode) {
        startActivity(new Intent(getContext(), AddOrderActivity.class));
    }

    @Override
    public void showQrCode(String qrCode) {
        new QrCodeOrMpCodeDialog(getContext()).show(qrCode);
    }

    private void getTodayAvailableTrip() {
        getPresenter().getTodayAvailableTrip();
    }

    /**
     * The scene string has the form "driverId=<id>" and is sent with a fixed page path.
     */
    private void createMPCode4Driver(String scene) {
        getPresenter().createMPCode4Driver(scene, "pages/driver_order/driver_order");
    }

    /**
     * Both success and failure request the review status, so the name label is updated even when
     * the driver-info refresh fails.
     */
    private void refreshData() {
        if (DriverCenter.get().isLogin()) {
            DriverInfoHelper.getInstance()
                    .setContext(getContext())
                    .setOnDriverInfoUpdateListener(new DriverInfoHelper.OnDriverInfoUpdateListener() {
                        @Override
                        public void onSuccess() {
                            getPresenter().getDriverExamine();
                        }

                        @Override
                        public void onFailure() {
                            getPresenter().getDriverExamine();
                        }
                    })
                    .build();
        } else {
            mTxtName.setText(getString(R.string.click_to_login));
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // onHiddenChanged handles showing while already resumed, and onResume handles resuming
        // while shown; between them each visible appearance triggers one refresh.
        if (!hidden && isResumed()) {
            LogUtil.d("PersonFragment显示");
            refreshData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            LogUtil.d("PersonFragment显示");
            refreshData();
        }
    }

    /**
     * Only delegates to the superclass.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
