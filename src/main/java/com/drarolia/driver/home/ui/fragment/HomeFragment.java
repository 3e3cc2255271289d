/*
 * Drives the driver home screen. A pull-to-refresh reloads the driver info and then the audit
 * status, together with today's order count and income. Location names published on RxBus update
 * the location label. Each tile click first checks that the driver is logged in and that the
 * driver info is complete, then opens the matching screen. The new-order badges follow two
 * SharedPreferences flags, which are cleared when their tile is opened. All of this refreshes on
 * resume and on unhide. The RxBus subscriptions and the view bindings are released in
 * onDestroyView.
 */
package com.drarolia.driver.home.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.drarolia.driver.R;
import com.drarolia.driver.base.bean.Trip;
import com.drarolia.driver.base.common.data.DriverCenter;
import com.drarolia.driver.base.helper.DriverInfoHelper;
import com.drarolia.driver.base.mvp.BaseRxFragment;
import com.drarolia.driver.base.utils.DisplayUtil;
import com.drarolia.driver.base.utils.LogUtil;
import com.drarolia.driver.base.utils.SharePreferenceUtil;
import com.drarolia.driver.base.utils.StringUtil;
import com.drarolia.driver.base.utils.ViewUtil;
import com.drarolia.driver.base.view.dialog.CustomBottomSheetDialog;
import com.drarolia.driver.base.view.dialog.TwoBtnDialog;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import com.drarolia.driver.base.view.ptr.header.BMHeaderView;
import com.drarolia.driver.framework.rx.RxBus;
import com.drarolia.driver.framework.securty.SecurePolicyStoreUtil;
import com.drarolia.driver.home.presenter.HomePresenter;
import com.drarolia.driver.home.presenter.IHomeView;
import com.drarolia.driver.home.ui.view.HomeInfoView;
import com.drarolia.driver.journey.ui.activity.MyDownwindTripActivity;
import com.drarolia.driver.locationselect.ui.activity.OperatingCitySelectActivity;
import com.drarolia.driver.login.helper.LoginHelper;
import com.drarolia.driver.login.ui.activity.LoginTransitActivity;
import com.drarolia.driver.message.ui.activity.SystemMessageActivity;
import com.drarolia.driver.order.ui.activity.AllOrderListActivity;
import com.drarolia.driver.order.ui.activity.DownwindCurrentTripActivity;
import com.drarolia.driver.order.ui.activity.ExceptDownwindNewOrderListActivity;
import com.drarolia.driver.order.ui.activity.ReceivedNoTravelOrderActivity;
import com.drarolia.driver.person.ui.activity.AuthInfoActivity;
import com.drarolia.driver.person.ui.activity.InviteDriverOrUserActivity;
import com.drarolia.driver.person.ui.activity.MyWalletActivity;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseRxFragment<HomePresenter> implements IHomeView {

    @BindView(R.id.homeInfoView)
    HomeInfoView mViewHomeInfo;
    @BindView(R.id.ptr_view)
    PtrClassicFrameLayout mViewPtr;
    @BindView(R.id.txt_location)
    TextView mTxtLocation;
    @BindView(R.id.img_message)
    ImageView mImgMessage;
    @BindView(R.id.img_red_dot_view)
    ImageView mImgRedDot;
    @BindView(R.id.rlayout_message)
    RelativeLayout mRLayoutMessage;
    @BindView(R.id.rlayout_ptr_content)
    RelativeLayout mRLayoutPtrContent;

    /**
     * Set in onCreateView and used in onDestroyView to null the bound view fields.
     */
    Unbinder unbinder;

    /**
     * Holds the RxBus subscriptions from handleMessage. clear() disposes them but leaves the
     * container reusable.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @BindView(R.id.textView_newOrder)
    TextView newOrderView;

    @BindView(R.id.textView_noTravel)
    TextView newOrderView2;

    @Override
    public void showLoadDialog() {

    }

    @Override
    public void hideLoadDialog() {

    }

    @Override
    public int inflateId() {
        return R.layout.fragment_home;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initView();
        // The subscriptions are added after the views are set up, because their callbacks write to
        // mTxtLocation.
        handleMessage();
    }

    private void initView() {

        BMHeaderView header = new BMHeaderView(getActivity());
        mViewPtr.setHeaderView(header);
        mViewPtr.addPtrUIHandler(header);
        mViewPtr.disableWhenHorizontalMove(true);
        // The refresh header stays visible for at least 500 ms, even when the data returns sooner.
        mViewPtr.setLoadingMinTime(500);
        mViewPtr.setEnabledNextPtrAtOnce(true);
        mViewPtr.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pulling is allowed only when mRLayoutPtrContent is scrolled to its top, rather
                // than the content view passed in.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRLayoutPtrContent, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The header is closed later by refreshComplete: in onReceiveDriverExamine when
                // logged in, or directly in refreshData when logged out.
                refreshData();
                initOrderNum();
            }
        });

        mViewHomeInfo.setOnTopClickListener(new HomeInfoView.OnTopClickListener() {
            @Override
            public void OnTopClick() {
                // Only a logged-out driver is sent to login; a tap on the top area while logged in
                // does nothing.
                if (!DriverCenter.get().isLogin()) {
                    startActivity(new Intent(getActivity(), LoginTransitActivity.class));
                }
            }
        });

        // Enlarges the message icon's touch area by 15 dp, converted to pixels for this device.
        ViewUtil.expandViewTouchDelegate(mRLayoutMessage, DisplayUtil.dip2px(getActivity(), 15), false);

        mViewHomeInfo.getOrderNumLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginHelper.get().startActivity(getContext(), new Intent(getContext(),
                        AllOrderListActivity.class), true);
            }
        });

        mViewHomeInfo.getAccountFlowLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginHelper.get().startActivity(getContext(), new Intent(getContext(),
                        MyWalletActivity.class), true);
            }
        });

        // Shows the badges from the stored flags as soon as the views are ready, before the first
        // resume.
        refreshNewOrderStatus();
    }

    private void handleMessage() {

        // Both topics carry a location name and set the same label. The null check guards against
        // events that arrive after unbind.
        mDisposables.add(RxBus.get().register("current_location_name")
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        // mTxtLocation is checked because the views may already be unbound.
                        if (mTxtLocation != null) {
                            mTxtLocation.setText(s);
                        }
                    }
                }));
        mDisposables.add(RxBus.get().register("select_location_name")
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        if (mTxtLocation != null) {
                            mTxtLocation.setText(s);
                        }
                    }
                }));
    }

    private void initOrderNum() {
        if (DriverCenter.get().isLogin()) {
            getPresenter().getTodayOrderCount();
            getPresenter().getTodayDriverIncome();
        } else {
            // Logged-out drivers see "--" placeholders instead of figures.
            mViewHomeInfo.setOrderNum("--");
            mViewHomeInfo.setOrderIncome("--");
        }
    }

    @Override
    public void setHomeJourneyData(Trip trip) {

    }

    /**
     * The checks run in a fixed order: login first, then driver-info completeness, and only then
     * the per-view routing. So every listed view, including location, message and invitation,
     * requires complete driver info.
     */
    @OnClick({R.id.img_location_icon, R.id.txt_location, R.id.img_message,
            R.id.llayout_downwind_pick_up_order, R.id.llayout_except_downwind_pick_up_order,
            R.id.llayout_release_itinerary, R.id.llayout_no_travel, R.id.llayout_invitation})
    public void onViewClicked(View view) {
        if (!DriverCenter.get().isLogin()) {
            startActivity(new Intent(getContext(), LoginTransitActivity.class));
            return;
        }

        // Incomplete info shows a two-button dialog whose confirm button opens AuthInfoActivity,
        // and the click goes no further.
        if (!DriverCenter.get().getDriver().infoComplete) {
            // 检查用户信息是否补全
            new TwoBtnDialog(getContext()).setContent("司机信息尚未补全，不能发布顺风行程")
                    .setConfirmText("立即补全")
                    .setConfirmListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(getContext(), AuthInfoActivity.class));
                        }
                    }).show();
            return;
        }

        switch (view.getId()) {
            case R.id.img_location_icon:
            case R.id.txt_location:
                startActivity(new Intent(getContext(), OperatingCitySelectActivity.class));
                break;
            case R.id.img_message:
                LoginHelper.get().startActivity(getContext(),
                        new Intent(getContext(), SystemMessageActivity.class), true);
                break;
            case R.id.llayout_downwind_pick_up_order: {
                LoginHelper.get().startActivity(getContext(),
                        new Intent(getContext(), DownwindCurrentTripActivity.class), true);
                break;
            }
            case R.id.llayout_except_downwind_pick_up_order:
                // The badge is hidden and its flag cleared before navigating, so
                // refreshNewOrderStatus keeps it hidden when the driver returns.
                newOrderView.setVisibility(View.INVISIBLE);
                SharePreferenceUtil.setBoolean(getContext(), "has_new_wait_grab_order", false);
                LoginHelper.get().startActivity(getContext(),
                        new Intent(getContext(), ExceptDownwindNewOrderListActivity.class), true);
                break;
            case R.id.llayout_release_itinerary: {
                if (!DriverCenter.get().isLogin()) {
                    startActivity(new Intent(getContext(), LoginTransitActivity.class));
                    return;
                }

                if (!DriverCenter.get().getDriver().infoComplete) {
                    // 检查用户信息是否补全
                    new TwoBtnDialog(getContext()).setContent("司机信息尚未补全，不能发布顺风行程")
                            .setConfirmText("立即补全")
                            .setConfirmListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startActivity(new Intent(getContext(), AuthInfoActivity.class));
                                }
                            }).show();
                    return;
                }


                startActivity(new Intent(getContext(), MyDownwindTripActivity.class));
                break;
            }
            case R.id.llayout_no_travel: {
                // Hides the badge and clears its flag in the same way as the wait-grab tile above.
                newOrderView2.setVisibility(View.INVISIBLE);
                SharePreferenceUtil.setBoolean(getContext(), "has_new_no_trip_order", false);
                LoginHelper.get().startActivity(getContext(),
                        new Intent(getContext(), ReceivedNoTravelOrderActivity.class), true);
                break;
            }
            case R.id.llayout_invitation:
                List<String> list = new ArrayList<>();
                list.add("邀请司机");
                list.add("邀请用户");
                CustomBottomSheetDialog customBottomSheetDialog = new CustomBottomSheetDialog(getContext());
                customBottomSheetDialog.setData(list);
                customBottomSheetDialog.show();
                customBottomSheetDialog.setOnSelectItemListener(new CustomBottomSheetDialog.OnSelectItemListener() {
                    @Override
                    public void onSelected(int pos) {
                        // Position 0, the first list entry, passes type "1" to
                        // InviteDriverOrUserActivity; any other position passes "2".
                        if (pos == 0) {
                            Intent intent = new Intent(getContext(), InviteDriverOrUserActivity.class);
                            intent.putExtra("inviteDriverOrUserType", "1");
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getContext(), InviteDriverOrUserActivity.class);
                            intent.putExtra("inviteDriverOrUserType", "2");
                            startActivity(intent);
                        }
                    }
                });
                break;
        }
    }

    @Override
    public void onReceiveDriverExamine(int state) {
        // The audit status is cached per driver in the "driverId_<id>" preference group under
        // "driver_audit_status", with -1 when nothing is stored.
        int currState = SharePreferenceUtil.getInteger(getContext(), "driverId_" + SecurePolicyStoreUtil.getDriverId(getContext()),
                "driver_audit_status", -1);
        // The value is written only when it changed. For example, a cached -1 and a received 2
        // store 2, while a received 2 over a cached 2 writes nothing.
        if (currState != state) {
            SharePreferenceUtil.setInteger(getContext(), "driverId_" + SecurePolicyStoreUtil.getDriverId(getContext()),
                    "driver_audit_status", state);
        }
        mViewHomeInfo.refreshLoginAndExamineStatus(DriverCenter.get().isLogin(), state);
        // Ends the pull-to-refresh animation started in onRefreshBegin.
        mViewPtr.refreshComplete();
    }

    @Override
    public void setOrderNum(String orderNum) {
        mViewHomeInfo.setOrderNum(orderNum);
    }

    @Override
    public void setOrderInCome(String income) {
        if (!StringUtil.isEmpty(income)) {
            // Income arrives as a whole-number string in hundredths. For example, "12345" becomes
            // 12345 / 100.0 = 123.45 and is shown as "123.45".
            mViewHomeInfo.setOrderIncome(String.format("%.2f", (Long.parseLong(income) / 100.0)));
        } else {
            // A null or empty string from the presenter shows "--".
            mViewHomeInfo.setOrderIncome("--");
        }
    }

    private void refreshData() {
        if (DriverCenter.get().isLogin()) {
            // The audit status is fetched after the driver info update finishes, whether it
            // succeeds or fails, so the refresh header always gets to onReceiveDriverExamine.
            DriverInfoHelper.getInstance().setContext(getContext()).setOnDriverInfoUpdateListener(new DriverInfoHelper.OnDriverInfoUpdateListener() {
                @Override
                public void onSuccess() {
                    getPresenter().getDriverExamine();
                }

                @Override
                public void onFailure() {
                    getPresenter().getDriverExamine();
                }
            }).build();
        } else {
            // Logged out, the view is given status -1 and the header closes at once, because no
            // request is made.
            mViewHomeInfo.refreshLoginAndExamineStatus(DriverCenter.get().isLogin(), -1);
            mViewPtr.refreshComplete();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Keeps the Unbinder so that onDestroyView can clear the bound fields.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    private void refreshNewOrderStatus() {
        // Each badge is VISIBLE when its flag is true and INVISIBLE otherwise, so the tile keeps
        // its layout space either way.
        boolean hasNewNoTripOrder = SharePreferenceUtil.getBoolean(getContext(),
                "has_new_no_trip_order");
        if (hasNewNoTripOrder) {
            newOrderView2.setVisibility(View.VISIBLE);
        } else {
            newOrderView2.setVisibility(View.INVISIBLE);
        }

        boolean hasNewWaitGrabOrder = SharePreferenceUtil.getBoolean(getContext(),
                "has_new_wait_grab_order");
        if (hasNewWaitGrabOrder) {
            newOrderView.setVisibility(View.VISIBLE);
        } else {
            newOrderView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs the same three refreshes as onResume, but only when the fragment is already
        // resumed.
        if (!hidden && isResumed()) {
            LogUtil.d("HomeFragment显示");
            refreshData();
            initOrderNum();
            refreshNewOrderStatus();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped while hidden; onHiddenChanged runs the refresh instead when the fragment is
        // shown.
        if (!isHidden()) {
            LogUtil.d("HomeFragment显示");
            refreshData();
            initOrderNum();
            refreshNewOrderStatus();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposes the RxBus subscriptions made in handleMessage and clears the fields bound in
        // onCreateView.
        mDisposables.clear();
        unbinder.unbind();
    }
}
