/*
 * Shows the driver's authentication details as read-only text. onCreate, and onRestart after the
 * activity was stopped, ask DriverInfoHelper to refresh the driver info. On either outcome,
 * initData copies the driver held by DriverCenter into eleven TextViews and writes "--" for
 * missing values. AuthInfoActivity_ViewBinding assigns those TextViews and routes taps on the
 * modify link to onModifyAuthInfoClick, which opens an H5 page in WebViewActivity.
 */
package com.drarolia.driver.person.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.drarolia.driver.R;
import com.drarolia.driver.base.common.H5Url;
import com.drarolia.driver.base.common.data.DriverCenter;
import com.drarolia.driver.base.helper.AllAreaInfoHelper;
import com.drarolia.driver.base.helper.DriverInfoHelper;
import com.drarolia.driver.base.mvp.BaseRxActivity;
import com.drarolia.driver.base.utils.DateUtil;
import com.drarolia.driver.base.utils.StringUtil;
import com.drarolia.driver.webview.WebViewActivity;

public class AuthInfoActivity extends BaseRxActivity {
    /**
     * These views are assigned by AuthInfoActivity_ViewBinding and set back to null by its unbind,
     * so initData works only while they are bound.
     */
    TextView mTxtName;
    TextView mTxtSex;
    TextView mTxtId;
    TextView mTxtPermanentCity;
    TextView mTxtServiceCity;
    TextView mTxtCarOwnerName;
    TextView mTxtCarModel;
    TextView mTxtCarSeat;
    TextView mTxtCarNum;
    TextView mTxtRegisterDate;
    TextView mTxtDriverType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_info);
        // Both callbacks call initData, so the page is filled even when the refresh fails, using
        // whatever driver DriverCenter holds at that moment.
        DriverInfoHelper.getInstance().setContext(getContext()).setOnDriverInfoUpdateListener(new DriverInfoHelper.OnDriverInfoUpdateListener() {
            @Override
            public void onSuccess() {
                initData();
            }

            @Override
            public void onFailure() {
                initData();
            }
        }).build();
    }

    /**
     * A value of 0 or an empty string shows "--"; name, owner, model and plate go through
     * StringUtil.strAmend instead. Gender 1 shows 女 and any other non-zero value shows 男; driver
     * type 1 shows 全职司机 and other non-zero values show 兼职司机. The ID regex keeps the first 6 and
     * last 4 of 18 consecutive digits, so 123456789012345678 becomes 123456********5678. City
     * codes become full area names, and the registration time in milliseconds is formatted with
     * DateUtil.yyyyMMddDateTimeFormat.
     */
    private void initData() {
        //姓名
        mTxtName.setText(StringUtil.strAmend(DriverCenter.get().getDriver().name));
        //性别
        mTxtSex.setText(DriverCenter.get().getDriver().gender == 0 ? "--"
                : DriverCenter.get().getDriver().gender == 1 ? "女" : "男");
        //身份证
        mTxtId.setText(StringUtil.isEmpty(DriverCenter.get().getDriver().idNumber) ? "--"
                : DriverCenter.get().getDriver().idNumber.replaceAll("(\\d{6})\\d{8}(\\d{4})", "$1********$2"));
        //常住城市
        mTxtPermanentCity.setText(StringUtil.isEmpty(DriverCenter.get().getDriver().cityCode) ? "--"
                : AllAreaInfoHelper.getAreaFullNameByCode(getContext(), DriverCenter.get().getDriver().cityCode));
        //服务城市
        mTxtServiceCity.setText(StringUtil.isEmpty(DriverCenter.get().getDriver().serviceCityCode) ? "--"
                : AllAreaInfoHelper.getAreaFullNameByCode(getContext(), DriverCenter.get().getDriver().serviceCityCode));
        //车主姓名
        mTxtCarOwnerName.setText(StringUtil.strAmend(DriverCenter.get().getDriver().vehicleOwner));
        //品牌型号
        mTxtCarModel.setText(StringUtil.strAmend(DriverCenter.get().getDriver().vehicleBrand));
        //核定座位数
        mTxtCarSeat.setText(DriverCenter.get().getDriver().seats == 0 ? "--" : String.valueOf(DriverCenter.get().getDriver().seats));
        //车牌号码
        mTxtCarNum.setText(StringUtil.strAmend(DriverCenter.get().getDriver().plateNumber));
        //车辆注册日期
        mTxtRegisterDate.setText(DriverCenter.get().getDriver().registrationDate == 0 ? "--"
                : DateUtil.millisecondToFormatString(DriverCenter.get().getDriver().registrationDate, DateUtil.yyyyMMddDateTimeFormat.get()));
        //司机类型
        mTxtDriverType.setText(DriverCenter.get().getDriver().driverType == 0 ? "--"
                : DriverCenter.get().getDriver().driverType == 1 ? "全职司机" : "兼职司机");
    }

    /**
     * Runs from the debounced listener that AuthInfoActivity_ViewBinding puts on
     * txt_modify_auth_info; the page title 修改认证信息 means modify authentication info.
     */
    public void onModifyAuthInfoClick() {
        getContext().startActivity(WebViewActivity.newIntent(getContext(), "修改认证信息", H5Url.getModifyAuthInfoUrl(), ""));
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Repeats the refresh from onCreate, so closing the modify page or any other covering
        // activity reloads the details shown.
        DriverInfoHelper.getInstance().setContext(getContext()).setOnDriverInfoUpdateListener(new DriverInfoHelper.OnDriverInfoUpdateListener() {
            @Override
            public void onSuccess() {
                initData();
            }

            @Override
            public void onFailure() {
                initData();
            }
        }).build();
    }
}
