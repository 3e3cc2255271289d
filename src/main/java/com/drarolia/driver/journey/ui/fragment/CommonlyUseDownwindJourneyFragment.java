/*
 * Shows the driver's saved downwind journeys and lets the driver edit, delete, select and publish
 * one of them. The list is stored in shared preferences as JSON, kept per driver id. onResume
 * reloads mDataFromLocal from storage, and that list drives the adapter, the empty view and the
 * publish button's enabled state; a deletion writes the shortened list straight back. Selecting a
 * row only records it in mSelectedJourney. The publish click checks the stored audit status and
 * driver type, then doPublishJourney builds two Station objects and a Price and passes them to the
 * presenter's createTrip.
 */
package com.drarolia.driver.journey.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.drarolia.driver.R;
import com.drarolia.driver.base.bean.Price;
import com.drarolia.driver.base.bean.Station;
import com.drarolia.driver.base.common.data.DriverCenter;
import com.drarolia.driver.base.helper.DriverInfoHelper;
import com.drarolia.driver.base.mvp.BaseRxFragment;
import com.drarolia.driver.base.utils.LocationConverter;
import com.drarolia.driver.base.utils.ObjectConvertUtil;
import com.drarolia.driver.base.utils.SharePreferenceUtil;
import com.drarolia.driver.base.utils.StringUtil;
import com.drarolia.driver.base.utils.ToastUtil;
import com.drarolia.driver.base.view.EmptyView;
import com.drarolia.driver.base.view.dialog.LoadingDialog;
import com.drarolia.driver.base.view.dialog.NoBtnDialog;
import com.drarolia.driver.base.view.dialog.TwoBtnDialog;
import com.drarolia.driver.framework.securty.SecurePolicyStoreUtil;
import com.drarolia.driver.journey.adapter.CommonlyUseDownwindJourneyAdapter;
import com.drarolia.driver.journey.bean.JourneyBean;
import com.drarolia.driver.journey.presenter.IPublishJourneyView;
import com.drarolia.driver.journey.presenter.PublishJourneyPresenter;
import com.drarolia.driver.journey.ui.activity.EditDownwindJourneyActivity;
import com.drarolia.driver.login.helper.LoginHelper;
import com.drarolia.driver.person.ui.activity.AuthInfoActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 常用顺风行程
 */

public class CommonlyUseDownwindJourneyFragment extends BaseRxFragment<PublishJourneyPresenter> implements IPublishJourneyView {

    /**
     * The view binding assigns these fields and also routes the publish and add buttons to
     * onPublishSelectedJourneyClick and onAddNewDownwindJourneyClick.
     */
    ListView mListView;
    EmptyView mViewEmpty;
    Button mBtnPublishSelectedJourney;

    private CommonlyUseDownwindJourneyAdapter mAdapter;
    /**
     * Working copy of the stored list; adapter positions index into it, and deletions are
     * serialized back from it.
     */
    private List<JourneyBean> mDataFromLocal;
    /**
     * Row the driver last tapped, or null; deletion compares against it by reference.
     */
    private JourneyBean mSelectedJourney;


    public static CommonlyUseDownwindJourneyFragment newInstance() {
        CommonlyUseDownwindJourneyFragment fragment = new CommonlyUseDownwindJourneyFragment();
        return fragment;
    }

    @Override
    public int inflateId() {
        return R.layout.fragment_commonly_use_downwind_journey;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        DriverInfoHelper.getInstance().setContext(getContext()).build();
        initView();
    }

    /**
     * The list is reloaded on every resume, not once, so it matches storage after the driver
     * returns from the edit or add screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        mViewEmpty.onStart();
        mDataFromLocal = getListFromLocal();
        refreshPublishSelectedJourneyBtnStatus();
        setData(mDataFromLocal);
    }

    private void initView() {
        mViewEmpty.bindView(mListView);
        mListView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        mAdapter = new CommonlyUseDownwindJourneyAdapter(getContext());
        mListView.setAdapter(mAdapter);

        mAdapter.setOnEditClickListener(new CommonlyUseDownwindJourneyAdapter.OnEditClickListener() {
            @Override
            public void onEditClick(int position) {
                Intent intent = new Intent(getContext(), EditDownwindJourneyActivity.class);
                // The position indexes mDataFromLocal directly, which matches the adapter rows
                // because setData gives the adapter that same list.
                intent.putExtra("journeyInfo", (Serializable) mDataFromLocal.get(position));
                intent.putExtra("journeyInfoPosition", position);
                getContext().startActivity(intent);
            }
        });

        mAdapter.setOnItemSelectedListener(new CommonlyUseDownwindJourneyAdapter.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position) {
                mSelectedJourney = mAdapter.getItem(position);
            }
        });

        mAdapter.setOnItemDeleteListener(new CommonlyUseDownwindJourneyAdapter.OnItemDeleteListener() {
            @Override
            public void onItemDelete(final int position) {
                // Only the dialog's confirm button leads to deleteDataAndSaveToLocal.
                new TwoBtnDialog(getContext())
                        .setContent("确认删除此常用行程？").setConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteDataAndSaveToLocal(position);
                    }
                }).show();
            }
        });
    }

    /**
     * The button is enabled whenever at least one journey is stored, selected or not; a missing
     * selection is caught later by onPublishSelectedJourneyClick.
     */
    private void refreshPublishSelectedJourneyBtnStatus() {
        if (mDataFromLocal != null && mDataFromLocal.size() > 0) {
            mBtnPublishSelectedJourney.setEnabled(true);
        } else {
            mBtnPublishSelectedJourney.setEnabled(false);
        }
    }

    /**
     * Storage is keyed by a name built from the driver id, so driver 42 uses "driverId_42" and
     * each driver keeps a separate list.
     */
    private List<JourneyBean> getListFromLocal() {
        String json = SharePreferenceUtil.getString(getContext(),
                "driverId_" + SecurePolicyStoreUtil.getDriverId(getContext()),
                "commonly_use_journey_list_json");
        List<JourneyBean> journeyBeen;
        // When nothing is stored, an empty JSON list is written back so later reads take the parse
        // branch, and this branch returns an empty list.
        if (StringUtil.isEmpty(json)) {
            journeyBeen = new ArrayList<>();
            json = ObjectConvertUtil.object2Json(journeyBeen);
            SharePreferenceUtil.setString(getContext(),
                    "driverId_" + SecurePolicyStoreUtil.getDriverId(getContext()),
                    "commonly_use_journey_list_json", json);
        } else {
            journeyBeen = ObjectConvertUtil.json2List(json, JourneyBean.class);
        }
        return journeyBeen;
    }

    private void deleteDataAndSaveToLocal(int position) {
        JourneyBean removed = mDataFromLocal.remove(position);
        // List.remove returns the removed object, and the selection is cleared only if that exact
        // object was selected, so a deleted journey cannot still be published.
        if (removed == mSelectedJourney) {
            mSelectedJourney = null;
        }
        String json = ObjectConvertUtil.object2Json(mDataFromLocal);
        SharePreferenceUtil.setString(getContext(),
                "driverId_" + SecurePolicyStoreUtil.getDriverId(getContext()),
                "commonly_use_journey_list_json", json);
        refreshPublishSelectedJourneyBtnStatus();
        setData(mDataFromLocal);
        ToastUtil.toast(getContext(), "删除成功");
    }

    /**
     * Only a non-empty list reaches the adapter; a null or empty list just switches the empty view
     * to its empty state.
     */
    public void setData(List<JourneyBean> list) {
        if (list != null && list.size() > 0) {
            mViewEmpty.onSuccess();
            mAdapter.setData(list);
        } else {
            mViewEmpty.onEmpty();
        }
    }

    @Override
    public void onDestroy() {
        if (mListView != null) {
            mListView.setOnItemClickListener(null);
        }
        if (mViewEmpty != null) {
            mViewEmpty.setOnDataLoadStatusListener(null);
        }
        super.onDestroy();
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
     * The checks run in order: a journey must be selected, the stored audit status must allow
     * publishing, and driver type 1 must confirm a warning.
     */
    public void onPublishSelectedJourneyClick() {
        if (mSelectedJourney == null) {
            ToastUtil.toast(getContext(), "请先选择行程");
            return;
        }

        int auditStatus = SharePreferenceUtil.getInteger(getContext(),
                "driverId_" + SecurePolicyStoreUtil.getDriverId(getContext()),
                "driver_audit_status", -1);
        // Status 2 offers a button to the auth info screen and 0 shows a dialog with no buttons;
        // every other value, including the -1 default, goes on to publishing.
        if (auditStatus == 2) {
            new TwoBtnDialog(getContext())
                    .setContent("司机信息审核未通过，暂无法发布行程，请修改后重新提交")
                    .setConfirmText("去修改").setConfirmListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LoginHelper.get().startActivity(getContext(), new Intent(getContext(), AuthInfoActivity.class), true);
                }
            }).show();
        } else if (auditStatus == 0) {
            new NoBtnDialog(getContext())
                    .setContent("司机信息正在审核中，暂无法发布行程")
                    .show();
        } else {
            // For driverType 1 the dialog warns that intercity line and charter orders can no
            // longer be received; publishing happens only on "continue".
            if (DriverCenter.get().getDriver().driverType == 1) {
                new TwoBtnDialog(getContext())
                        .setContent("发布顺风车后，将不能接收城际专线或城际包车类订单")
                        .setCancelText("取消发布")
                        .setConfirmText("继续发布")
                        .setConfirmListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                doPublishJourney();
                            }
                        }).show();
            } else {
                doPublishJourney();
            }
        }
    }

    /**
     * This is reached only after onPublishSelectedJourneyClick has found mSelectedJourney
     * non-null.
     */
    private void doPublishJourney() {
        Station from = new Station();
        from.name = mSelectedJourney.fromName;
        from.address = mSelectedJourney.fromAddress;
        from.cityCode = mSelectedJourney.fromCode;
        from.location = LocationConverter.gcj02ToWgs84(mSelectedJourney.fromLocation); //上传前由gcj02换算成wgs84

        Station to = new Station();
        to.name = mSelectedJourney.toName;
        to.address = mSelectedJourney.toAddress;
        to.cityCode = mSelectedJourney.toCode;
        to.location = LocationConverter.gcj02ToWgs84(mSelectedJourney.toLocation); //上传前由gcj02换算成wgs84
        Price price = new Price();
        // unitPrice must parse as a whole number; "30" becomes 3000 here.
        price.price = Integer.parseInt(mSelectedJourney.unitPrice) * 100; //单位分
        getPresenter().createTrip(mSelectedJourney.phone, from, to, mSelectedJourney.time, price, mSelectedJourney.totalTickets, mSelectedJourney.comment);
    }

    /**
     * Opens the edit screen with no extras, unlike the edit click, which passes the journey and
     * its position.
     */
    public void onAddNewDownwindJourneyClick() {
        Intent intent = new Intent(getContext(), EditDownwindJourneyActivity.class);
        getContext().startActivity(intent);
    }

    @Override
    public void onPublishSuccess() {
        ToastUtil.toast(getContext(), "顺风行程发布成功！");
    }

    @Override
    public void onPublishFailure(int code) {

    }

}
