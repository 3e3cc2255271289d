/*
 * Shows a driver the summary of one order passed in through the intent and lets them finish it,
 * optionally adding an extra charge. onCreate loads the Order, initView picks labels and fee rows
 * from the service type and status, and initData fills in the texts and the payment state. The
 * bottom button either goes straight to payment, when the status range marks the extra charge as
 * already set, or reads the typed fee, confirms the total in a dialog and sends it through the
 * presenter. The fields isSetExtra, notes and extraChargeStr carry state between these steps.
 * setData, the view callback, then opens PayActivity or closes the screen based on the Order it
 * receives.
 */
package com.drarolia.driver.order.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drarolia.driver.R;
import com.drarolia.driver.base.bean.Order;
import com.drarolia.driver.base.mvp.BaseRxActivity;
import com.drarolia.driver.base.utils.DateUtil;
import com.drarolia.driver.base.utils.StringUtil;
import com.drarolia.driver.base.utils.ToastUtil;
import com.drarolia.driver.base.view.CustomTitleView;
import com.drarolia.driver.base.view.dialog.CommonSelectPopupWindow;
import com.drarolia.driver.base.view.dialog.TwoBtnDialog;
import com.drarolia.driver.order.presenter.IOrderCompleteView;
import com.drarolia.driver.order.presenter.OrderCompletePresenter;
import com.drarolia.driver.pay.ui.activity.PayActivity;

import java.util.ArrayList;
import java.util.List;

public class OrderCompleteActivity extends BaseRxActivity<OrderCompletePresenter> implements IOrderCompleteView {

    @BindView(R.id.view_title)
    CustomTitleView mViewTitle;
    @BindView(R.id.txt_route)
    TextView mTxtRoute;
    @BindView(R.id.txt_time)
    TextView mTxtTime;
    @BindView(R.id.txt_service_type)
    TextView mTxtServiceType;
    @BindView(R.id.rlayout_send_phone)
    RelativeLayout mRLayoutSendPhone;
    @BindView(R.id.txt_send_phone)
    TextView mTxtSendPhone;
    @BindView(R.id.rlayout_receive_phone)
    RelativeLayout mRLayoutReceivePhone;
    @BindView(R.id.txt_receive_phone)
    TextView mTxtReceivePhone;
    @BindView(R.id.rlayout_adult_amount)
    RelativeLayout mRLayoutAdultAmount;
    @BindView(R.id.txt_adult_amount)
    TextView mTxtAdultAmount;
    @BindView(R.id.txt_from_detail_tip)
    TextView mTxtFromDetailTip;
    @BindView(R.id.txt_from_detail)
    TextView mTxtFromDetail;
    @BindView(R.id.txt_to_detail_tip)
    TextView mTxtToDetailTip;
    @BindView(R.id.txt_to_detail)
    TextView mTxtToDetail;
    @BindView(R.id.txt_pay_status)
    TextView mTxtPayStatus;
    @BindView(R.id.edt_out_of_range_charge)
    EditText mEdtOutOfRangeCharge;
    @BindView(R.id.rlayout_add_child)
    RelativeLayout mRLayoutAddChild;
    @BindView(R.id.txt_add_child)
    TextView mTxtAddChild;
    @BindView(R.id.edt_other_fees)
    EditText mEdtOtherFees;
    @BindView(R.id.other_fees_layout)
    RelativeLayout mOtherFeesLayout;
    @BindView(R.id.out_of_range_charge_layout)
    RelativeLayout mOutOfRangeChargeLayout;
    @BindView(R.id.rlayout_number_passengers)
    RelativeLayout rlayoutNumberPassengers;
    @BindView(R.id.txt_number_passengers)
    TextView txtNumberPassengers;
    @BindView(R.id.txt_depart_time)
    TextView txtDepartTime;
    @BindView(R.id.rlayout_depart_time)
    RelativeLayout rlayoutDepartTime;

    @BindView(R.id.txt_extra_charge_tip)
    TextView txtExtraChargeTip;
    @BindView(R.id.txt_extra_charge)
    TextView txtExtraCharge;
    @BindView(R.id.rlayout_extra_charge)
    RelativeLayout rlayoutExtraCharge;

    @BindView(R.id.btn_order_complete)
    Button btnOrderComplete;
    /**
     * Decided once in initView from mOrder.status; it picks the button label, which fee row is
     * visible and which branch onOrderCompleteClick takes.
     */
    private boolean isSetExtra = false;

    /**
     * Set from the "orderInfo" intent extra; every other method assumes it is non-null.
     */
    private Order mOrder;
    /**
     * Label prefix for the extra-charge remark. initView overwrites it for service types 1, 2, 4
     * and 8, so the default only remains for other types.
     */
    private String notes="无额外费用";
    /**
     * Kept as a field because the dialog's confirm listener reads it after onOrderCompleteClick
     * has returned. It stays null when the service type matches none of the four handled values.
     */
    private String extraChargeStr=null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_complete);
        ButterKnife.bind(this);

        // Must match the key that PayActivity is started with elsewhere in this class, since the
        // same Order is forwarded under "orderInfo".
        mOrder = (Order) getIntent().getSerializableExtra("orderInfo");
        // Without an order, initView and initData are skipped, so the bound views keep their
        // layout defaults.
        if (mOrder == null) {
            return;
        }
        initView();
        initData();
    }

    /**
     * Thin wrapper so the dialog listener can reach the presenter. Callers pass extraCharge
     * already in cents, for example 1500 for 15 yuan.
     */
    private void setOrderExtraCharge(String orderId, long extraCharge, String remark) {
        getPresenter().setOrderExtraCharge(orderId, extraCharge, remark);
    }

    private void initView() {
        // Both bounds are exclusive. A status of 4294967296 matches neither range and leaves
        // isSetExtra at false, so the driver is asked to enter a fee.
        if (mOrder.status>4294967296L&&mOrder.status<549755813888L){
            isSetExtra=true;
        }else if (mOrder.status>2147483648L&&mOrder.status<4294967296L){
            isSetExtra=false;
        }
        if (isSetExtra){
            btnOrderComplete.setText("去支付");
        }else {
            btnOrderComplete.setText("完成订单");
        }
        // Each service type shows its own rows. When the fee is already set, the read-only
        // extra-charge row appears. Otherwise the editable field appears: the out-of-range field
        // for types 1, 2 and 4, and the other-fees field for type 8.
        if (mOrder.serviceType == 1) {
            mRLayoutAdultAmount.setVisibility(View.VISIBLE);
            mRLayoutSendPhone.setVisibility(View.GONE);
            mRLayoutReceivePhone.setVisibility(View.GONE);
            mTxtFromDetailTip.setText("上车地点：");
            mTxtToDetailTip.setText("下车地点：");

            if (isSetExtra){
                rlayoutExtraCharge.setVisibility(View.VISIBLE);
                txtExtraChargeTip.setText("超区费用：");
            }else {
                mRLayoutAddChild.setVisibility(View.GONE);
                mOutOfRangeChargeLayout.setVisibility(View.VISIBLE);
            }
            // Becomes the prefix of the remark sent with the charge, for example "超区费用15元".
            notes="超区费用";
        } else if (mOrder.serviceType == 2) {
            mRLayoutAdultAmount.setVisibility(View.GONE);
            mRLayoutAddChild.setVisibility(View.GONE);
            mRLayoutSendPhone.setVisibility(View.GONE);
            mRLayoutReceivePhone.setVisibility(View.GONE);
            mTxtFromDetailTip.setText("上车地点：");
            mTxtToDetailTip.setText("下车地点：");
            if (isSetExtra){
                rlayoutExtraCharge.setVisibility(View.VISIBLE);
                txtExtraChargeTip.setText("超区费用：");
            }else {
                mOutOfRangeChargeLayout.setVisibility(View.VISIBLE);
            }
            notes="超区费用";
        } else if (mOrder.serviceType == 4) {
            mRLayoutAdultAmount.setVisibility(View.GONE);
            mRLayoutAddChild.setVisibility(View.GONE);
            mRLayoutSendPhone.setVisibility(View.VISIBLE);
            mRLayoutReceivePhone.setVisibility(View.VISIBLE);
            mTxtFromDetailTip.setText("寄件地点：");
            mTxtToDetailTip.setText("收件地点：");
            if (isSetExtra){
                rlayoutExtraCharge.setVisibility(View.VISIBLE);
                txtExtraChargeTip.setText("超区费用：");
            }else {
                mOutOfRangeChargeLayout.setVisibility(View.VISIBLE);
            }
            notes="超区费用";
        } else if (mOrder.serviceType == 8) {
            mRLayoutAdultAmount.setVisibility(View.GONE);
            mRLayoutAddChild.setVisibility(View.GONE);
            mRLayoutSendPhone.setVisibility(View.GONE);
            mRLayoutReceivePhone.setVisibility(View.GONE);
            rlayoutNumberPassengers.setVisibility(View.VISIBLE);
            rlayoutDepartTime.setVisibility(View.VISIBLE);
            mTxtFromDetailTip.setText("上车地点：");
            mTxtToDetailTip.setText("下车地点：");

            if (isSetExtra){
                rlayoutExtraCharge.setVisibility(View.VISIBLE);
                txtExtraChargeTip.setText("其他费用：");
            }else {
                mOtherFeesLayout.setVisibility(View.VISIBLE);
            }
            notes="其他费用";
        }
        // Limits the out-of-range field to a number keyboard, so Long.parseLong later sees a whole
        // yuan amount.
        mEdtOutOfRangeCharge.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    private void initData() {
        // Fills the text fields from mOrder. The fields shown depend on serviceType and match the
        // rows made visible in initView.
        mTxtRoute.setText(mOrder.lineName);
        mTxtTime.setText(DateUtil.millisecondToFormatString(mOrder.startDate, DateUtil
                .yyyyMMddHHmmDateTimeFormat.get()));

        if (mOrder.serviceType == 1) {
            mTxtServiceType.setText(R.string.service_type_intercity_special_line);
            mTxtAdultAmount.setText(String.valueOf(mOrder.adults));
        } else if (mOrder.serviceType == 2) {
            mTxtServiceType.setText(R.string.service_type_charter);
        } else if (mOrder.serviceType == 4) {
            mTxtServiceType.setText(R.string.service_type_express_delivery);
            mTxtSendPhone.setText(mOrder.departPhone);
            mTxtReceivePhone.setText(mOrder.arrivalPhone);
        } else if (mOrder.serviceType==8){
            mTxtServiceType.setText(R.string.service_type_downwind);
            txtNumberPassengers.setText(String.valueOf(mOrder.adults));
            txtDepartTime.setText(DateUtil.millisecondToFormatString(mOrder.endDate, DateUtil
                    .yyyyMMddHHmmDateTimeFormat.get()));
        }
        // Requires departPhone to have at least four characters. The title shows only its last
        // four.
        mViewTitle.setTitle(StringUtil.toString("尾号", mOrder.departPhone.substring(mOrder.departPhone.length() - 4)));
        // extraCharge is in cents. For example, 1250 becomes "12.50元".
        txtExtraCharge.setText(String.format("%.2f", mOrder.extraCharge/100.0)+"元");
        mTxtFromDetail.setText(mOrder.departAddress);
        mTxtToDetail.setText(mOrder.arrivalAddress);
        long orderStatus=mOrder.status;
        // Prepaid orders count as paid from status 8388608 upward. Other orders only count as paid
        // from 549755813888 upward. Each case sets red or green text.
        if (mOrder.prePay) {
            if(orderStatus<8388608L){
                mTxtPayStatus.setText("未支付");
                mTxtPayStatus.setTextColor(Color.parseColor("#ff0000"));
            }else if (orderStatus>=8388608L){
                mTxtPayStatus.setText("已支付");
                mTxtPayStatus.setTextColor(Color.parseColor("#00FF7F"));
            }
        }else {
            if(orderStatus<549755813888L){
                mTxtPayStatus.setText("未支付");
                mTxtPayStatus.setTextColor(Color.parseColor("#ff0000"));
            }else if (orderStatus>=549755813888L){
                mTxtPayStatus.setText("已支付");
                mTxtPayStatus.setTextColor(Color.parseColor("#00FF7F"));
            }
        }
    }

    @OnClick(R.id.txt_add_child)
    public void onAddChildClick() {
        // Offers child counts from 0 to 10 and writes the chosen item's text into mTxtAddChild.
        CommonSelectPopupWindow popupWindow = new CommonSelectPopupWindow((Activity) getContext());
        List<String> listNumber = new ArrayList<>();
        listNumber.add("0");
        listNumber.add("1");
        listNumber.add("2");
        listNumber.add("3");
        listNumber.add("4");
        listNumber.add("5");
        listNumber.add("6");
        listNumber.add("7");
        listNumber.add("8");
        listNumber.add("9");
        listNumber.add("10");
        popupWindow.setTitle("选择儿童数量");
        popupWindow.setListData(listNumber);
        popupWindow.setOnItemSelectedListener(new CommonSelectPopupWindow.OnItemSelectedListener() {
            @Override
            public void OnItemSelected(CharSequence item) {
                mTxtAddChild.setText(item);
            }
        });
        popupWindow.showPopupWindow(mTxtAddChild);
    }

    @OnClick(R.id.btn_order_complete)
    public void onOrderCompleteClick() {
        // Here the extra charge is already stored on the order, so the dialog only shows
        // postPayAmount in yuan. Confirming hands the order to PayActivity without calling the
        // presenter.
        if (isSetExtra){
            String msg = "订单需支付：" + mOrder.postPayAmount / 100.0 + "元";
            TwoBtnDialog dialog = new TwoBtnDialog(getContext());
            dialog.setContent(msg).setConfirmText("确认").setConfirmListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), PayActivity.class);
                    intent.putExtra("orderInfo", mOrder);
                    getContext().startActivity(intent);
                    finish();
                }
            }).show();

        }else {
            // Types 1, 2 and 4 read the out-of-range field, and type 8 reads the other-fees field.
            // Trimming means an input of only spaces counts as empty.
            if (mOrder.serviceType == 1){
                extraChargeStr=mEdtOutOfRangeCharge.getText().toString().trim();
            }else if (mOrder.serviceType == 2){
                extraChargeStr=mEdtOutOfRangeCharge.getText().toString().trim();
            }else if (mOrder.serviceType == 4){
                extraChargeStr=mEdtOutOfRangeCharge.getText().toString().trim();
            }else if (mOrder.serviceType==8){
                extraChargeStr=mEdtOtherFees.getText().toString().trim();
            }
            String msg = "";
            // For prepaid orders the dialog shows only the typed fee. Otherwise it adds the fee to
            // postPayAmount in yuan. For example, postPayAmount 3000 with "15" typed shows 45.0元.
            // TextUtils.isEmpty also treats a null extraChargeStr as empty.
            if (mOrder.prePay){
                if (!TextUtils.isEmpty(extraChargeStr)){
                    msg = "订单需支付："+ Long.parseLong(extraChargeStr)+"元";
                }else {
                    msg = "无其他费用，确认完成订单？";
                }

            }else {
                if (!StringUtil.isEmpty(extraChargeStr)){
                    msg = "订单需支付："+ (mOrder.postPayAmount / 100.0+Long.parseLong(extraChargeStr)) + "元";
                }else {
                    msg = "订单需支付："+ mOrder.postPayAmount / 100.0 + "元";
                }
            }
            TwoBtnDialog dialog = new TwoBtnDialog(getContext());
            dialog.setContent(msg).setConfirmText("确认").setConfirmListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The typed yuan value is converted to cents. For example, "15" sends 1500
                    // with remark notes+"15元". An empty input sends 0 with a remark such as
                    // "无超区费用".
                    if (!StringUtil.isEmpty(extraChargeStr)){
                        setOrderExtraCharge(mOrder.orderId,Long.parseLong(extraChargeStr)*100,notes+extraChargeStr+"元");
                    }else {
                        setOrderExtraCharge(mOrder.orderId,0,"无"+notes);
                    }

                }
            }).show();
        }

    }

    @Override
    public void showNetError(int flag) {
    }

    @Override
    public void setData(Order order) {
        if (order.prePay){
            if (order.extraCharge> 0){
                Intent intent = new Intent(getContext(), PayActivity.class);
                intent.putExtra("orderInfo", order);
                getContext().startActivity(intent);
                finish();
            }else {
                ToastUtil.toast(getContext(),"订单完成");
                finish();
            }
        }else {
            Intent intent = new Intent(getContext(), PayActivity.class);
            intent.putExtra("orderInfo", order);
            getContext().startActivity(intent);
            finish();
        }

    }

}
