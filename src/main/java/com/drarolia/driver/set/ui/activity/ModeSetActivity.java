/*
 * Screen where a driver sets a route, how many passengers they can take, and a start and end
 * service time. Tapping either time view opens a picker limited to hour and minute and writes the
 * choice back as text, formatted with DateUtil.HHmmDateFormat. The save handler checks the route
 * text, the passenger count against the seat count of the driver held by DriverCenter, and both
 * times. It stops at the first failure with a toast.
 */
package com.drarolia.driver.set.ui.activity;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.drarolia.driver.R;
import com.drarolia.driver.base.common.data.DriverCenter;
import com.drarolia.driver.base.helper.DriverInfoHelper;
import com.drarolia.driver.base.mvp.BaseRxActivity;
import com.drarolia.driver.base.utils.DateUtil;
import com.drarolia.driver.base.utils.StringUtil;
import com.drarolia.driver.base.utils.ToastUtil;

import java.util.Date;

public class ModeSetActivity extends BaseRxActivity {

    TextView mTxtRoute;

    EditText mEdtAvailableNum;

    TextView mTxtPlsSelectStartServiceTime;

    TextView mTxtPlsSelectEndServiceTime;

    Button mBtnSaveSet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置上下文关联
        DriverInfoHelper.getInstance().setContext(getContext())
                .build();
        setContentView(R.layout.activity_mode_set);

        initView();
    }

    private void initView() {
        // A numeric keyboard does not guarantee a parseable value, so onClickSaveSet still guards
        // parseInt.
        mEdtAvailableNum.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    //点击选择接单开始时间
    public void onClickPlsSelectStartServiceTime() {
        // Each tap builds a new picker, and its listener overwrites the start-time text with the
        // chosen time.
        TimePickerBuilder timePickerBuilder = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                mTxtPlsSelectStartServiceTime.setText(DateUtil.dateToFormatString(date, DateUtil.HHmmDateFormat.get()));
            }
        });
        timePickerBuilder.setLineSpacingMultiplier(2.0f);
        // The six flags follow the label order below (year, month, day, hour, minute, second);
        // only hour and minute are shown, and only they reach the text.
        timePickerBuilder.setType(new boolean[]{false, false, false, true, true, false});
        timePickerBuilder.setLabel("年", "月", "日", "点", "分", "秒");
        timePickerBuilder.setSubmitColor(getResources().getColor(R.color.color_txt_main));
        timePickerBuilder.setCancelColor(getResources().getColor(R.color.color_txt_main));
        timePickerBuilder.setTitleBgColor(getResources().getColor(R.color.main_bg));
        timePickerBuilder.build().show();
    }

    //点击选择接单结束时间
    public void onClickPlsSelectEndServiceTime() {
        // The picker setup repeats the start-time one, so a change made to one picker does not
        // reach the other.
        TimePickerBuilder timePickerBuilder = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                mTxtPlsSelectEndServiceTime.setText(DateUtil.dateToFormatString(date, DateUtil.HHmmDateFormat.get()));
            }
        });
        timePickerBuilder.setLineSpacingMultiplier(2.0f);
        timePickerBuilder.setType(new boolean[]{false, false, false, true, true, false});
        timePickerBuilder.setLabel("年", "月", "日", "点", "分", "秒");
        timePickerBuilder.setSubmitColor(getResources().getColor(R.color.color_txt_main));
        timePickerBuilder.setCancelColor(getResources().getColor(R.color.color_txt_main));
        timePickerBuilder.setTitleBgColor(getResources().getColor(R.color.main_bg));
        timePickerBuilder.build().show();
    }

    //点击往返路线
    public void onClickRLayoutRoute() {

    }

    /**
     * Checks run in order: route, passenger count, then both times; the first failure shows a
     * toast and returns.
     */
    public void onClickSaveSet() {

        if (StringUtil.isEmpty(mTxtRoute.getText().toString())) {
            ToastUtil.toast(getContext(), "请选择往返路线");
            return;
        }

        int availableNum;
        try {
            // Empty or non-numeric text such as "" or "3a", or a value beyond int range, throws
            // NumberFormatException and shows the toast.
            availableNum = Integer.parseInt(mEdtAvailableNum.getText().toString());
        } catch (NumberFormatException e) {
            ToastUtil.toast(getContext(), "请输入正确的可接人数");
            return;
        }
        // With a driver whose seats is 4, an entry of 5 is rejected and 4 passes.
        if (availableNum > DriverCenter.get().getDriver().seats) {
            ToastUtil.toast(getContext(), "可接人数不能大于车辆座位数");
            return;
        }

        // Both times must have been picked; each text holds whatever its picker last wrote.
        if (StringUtil.isEmpty(mTxtPlsSelectStartServiceTime.getText().toString()) ||
                StringUtil.isEmpty(mTxtPlsSelectEndServiceTime.getText().toString())) {
            ToastUtil.toast(getContext(), "请选择接单时段");
            return;
        }


    }

}
