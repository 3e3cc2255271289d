/*
 * Lets a driver add an order to an existing trip, which arrives as a serialized Trip extra. The
 * trip's service-type mask becomes the choices in a bottom-sheet picker. Picking a type sets
 * serviceType, clears earlier entries and reshapes the form rows. For types other than 8 it also
 * asks the presenter for the trip's dispatching, whose first date segment and price come back
 * through setTrainNumberData. Pickup and drop-off points return from
 * InputTipsLocationSelectActivity through onActivityResult, and the line's region pricing from
 * setLineData decides which charge data that picker receives. The confirm button validates the
 * form per type, applies type-specific defaults and sends the order through the presenter, and
 * setOrderData closes the screen on success.
 */
package com.drarolia.driver.order.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drarolia.driver.R;
import com.drarolia.driver.base.bean.Location;
import com.drarolia.driver.base.bean.Order;
import com.drarolia.driver.base.bean.OutOfRangeCharge;
import com.drarolia.driver.base.bean.Price;
import com.drarolia.driver.base.bean.Station;
import com.drarolia.driver.base.bean.Trip;
import com.drarolia.driver.base.common.data.DriverCenter;
import com.drarolia.driver.base.mvp.BaseRxActivity;
import com.drarolia.driver.base.utils.DateUtil;
import com.drarolia.driver.base.utils.LocationConverter;
import com.drarolia.driver.base.utils.StringUtil;
import com.drarolia.driver.base.utils.ToastUtil;
import com.drarolia.driver.base.view.dialog.CommonSelectPopupWindow;
import com.drarolia.driver.base.view.dialog.CustomBottomSheetDialog;
import com.drarolia.driver.home.ui.activity.MainActivity;
import com.drarolia.driver.locationselect.bean.Point;
import com.drarolia.driver.locationselect.ui.activity.InputTipsLocationSelectActivity;
import com.drarolia.driver.order.bean.DateSegment;
import com.drarolia.driver.order.bean.Line;
import com.drarolia.driver.order.bean.LineCityRegionPrice;
import com.drarolia.driver.order.bean.TrainNumberResult;
import com.drarolia.driver.order.presenter.AddOrderToTripPresenter;
import com.drarolia.driver.order.presenter.IAddOrderToTripView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements IAddOrderToTripView, so the presenter reports back through setTrainNumberData,
 * setLineData, setOrderData and showNetError.
 */
public class AddOrderToTripActivity extends BaseRxActivity<AddOrderToTripPresenter> implements IAddOrderToTripView {

    @BindView(R.id.rlayout_line)
    RelativeLayout rlayoutLine;
    @BindView(R.id.txt_line)
    TextView txtLine;
    @BindView(R.id.txt_date)
    TextView txtDate;
    @BindView(R.id.txt_service_type)
    TextView txtServiceType;
    @BindView(R.id.rlayout_train_num)
    RelativeLayout rlayoutTrainNum;
    @BindView(R.id.txt_train_num_tip)
    TextView txtTrainNumTip;
    @BindView(R.id.txt_train_num)
    TextView txtTrainNum;
    @BindView(R.id.rlayout_depart)
    RelativeLayout rlayoutDepart;
    @BindView(R.id.txt_depart_tip)
    TextView txtDepartTip;
    @BindView(R.id.txt_depart)
    TextView txtDepart;
    @BindView(R.id.rlayout_arrive)
    RelativeLayout rlayoutArrive;
    @BindView(R.id.txt_arrive_tip)
    TextView txtArriveTip;
    @BindView(R.id.txt_arrive)
    TextView txtArrive;
    @BindView(R.id.rlayout_seat_num)
    RelativeLayout rlayoutSeatNum;
    @BindView(R.id.txt_seat_num)
    TextView txtSeatNum;
    @BindView(R.id.rlayout_phone)
    RelativeLayout rlayoutPhone;
    @BindView(R.id.txt_phone_tip)
    TextView txtPhoneTip;
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.rlayout_received_phone)
    RelativeLayout rlayoutReceivedPhone;
    @BindView(R.id.txt_received_phone_tip)
    TextView txtReceivedPhoneTip;
    @BindView(R.id.edt_received_phone)
    EditText edtReceivedPhone;
    @BindView(R.id.rlayout_adult)
    RelativeLayout rlayoutAdult;
    @BindView(R.id.txt_adult_tip)
    TextView txtAdultTip;
    @BindView(R.id.edt_adult)
    TextView edtAdult;
    @BindView(R.id.rlayout_basic_charge)
    RelativeLayout rlayoutBasicCharge;
    @BindView(R.id.edt_basic_charge)
    EditText edtBasicCharge;
    @BindView(R.id.rlayout_note)
    RelativeLayout rlayoutNote;
    @BindView(R.id.edt_note)
    EditText edtNote;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.bottom_layout)
    LinearLayout bottomLayout;
    /**
     * -1 means no type has been chosen yet. Otherwise it is 1, 2, 4 or 8, the same values as the
     * mask bits tested in checkServiceType. Confirm refuses to submit while it is -1.
     */
    private int serviceType = -1;   //选择类型

    private List<String> serviceTypeArray; //有的服务类型集合
    private Trip mTripInfo;
    private String lineId;
    private Station departStation;
    private Station arrivalStation;
    private String mFromName, mFromCode, mFromAddress;//上车点
    private Location mFromLocation; //上车点
    private String mToName, mToCode, mToAddress;//下车点
    private Location mToLocation;//下车点

    /**
     * Set by setTrainNumberData and reset to null on each type change. For types other than 8 the
     * location pickers will not open while it is null, and without it confirm falls back to the
     * trip's own dates and null price ids.
     */
    private DateSegment dateSegment;
    private Price price;
    /**
     * The trip's own type, fixed in onCreate. When it is 8, dispatching is never queried and the
     * location pickers skip station and charge extras, whatever serviceType is.
     */
    private int tripServiceType;

    /**
     * Taken from the first price of dateSegment and passed to the location picker only when the
     * line has no region pricing.
     */
    private OutOfRangeCharge departOutOfRangeCharge;
    private OutOfRangeCharge arrivalOutOfRangeCharge;
    /**
     * When non-null, both pickers receive the polygon region price lists instead of the segment's
     * out-of-range charges.
     */
    private LineCityRegionPrice lineCityRegionPrice; //Polygon计费


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_order_to_trip);
        ButterKnife.bind(this);
        // Everything below depends on this extra. Without it serviceTypeArray stays null, so the
        // type picker never opens.
        mTripInfo = (Trip) getIntent().getSerializableExtra("trip_info");

        if (mTripInfo != null) {
            if (!TextUtils.isEmpty(mTripInfo.lineName)) {
                txtLine.setText(mTripInfo.lineName);
            } else {
                // Without a line name, the label falls back to the depart and arrival station
                // names joined by an arrow.
                txtLine.setText(mTripInfo.departStation.name + " ⇨ " + mTripInfo.arrivalStation.name);
            }
            serviceTypeArray = checkServiceType(mTripInfo.serviceTypeMask);
            tripServiceType = mTripInfo.serviceType;
            lineId = mTripInfo.lineId;
            departStation = mTripInfo.departStation;
            arrivalStation = mTripInfo.arrivalStation;
            //顺风车
            if (tripServiceType == 8) {
                // A type 8 trip gets no dispatching query, so the train-number row shows the
                // trip's own start and end times as hours and minutes.
                txtTrainNum.setText(DateUtil.millisecondToFormatString(mTripInfo.startDate, DateUtil.HHmmDateFormat.get()) + " -- " + DateUtil.millisecondToFormatString(mTripInfo.endDate, DateUtil.HHmmDateFormat.get()));
            }
            txtDate.setText(DateUtil.millisecondToFormatString(mTripInfo.departDate, DateUtil.yyyyMMddDateTimeFormat.get()));
            // The line's region pricing is stored when setLineData is called.
            getPresenter().getLine(lineId);
        }
    }

    /**
     * 获取司机调度单
     *
     * @param lineId
     * @param serviceType
     */
    private void queryMyDispatching(String lineId, int serviceType) {
        // Type 8 trips skip the query, so the time window written in onCreate stays in the row,
        // even when type 1, 2 or 4 is chosen.
        if (tripServiceType == 8) return;
        // Searches within the trip's start and end times. The trailing 0 and 100 are passed
        // through unchanged.
        getPresenter().queryMyDispatching(lineId, serviceType, mTripInfo.startDate, mTripInfo.endDate, 0, 100);
    }

    /**
     * 司机通过已有trip生成order
     *
     * @param lineId
     * @param tripId
     * @param adultCount
     * @param childCount
     * @param serviceType
     * @param tripStartDate
     * @param tripEndDate
     * @param basicCharge
     * @param linePriceId
     * @param pricingRuleId
     * @param start_name
     * @param start_city_code
     * @param start_address
     * @param start_position_lng
     * @param start_position_lat
     * @param mobilePhoneNumber
     * @param exit_name
     * @param exit_city_code
     * @param exit_address
     * @param exit_position_lng
     * @param exit_position_lat
     * @param receivePhoneNumber
     * @param passengerNote
     */
    private void createOrder2TripByDriver(String lineId,
                                          String tripId,
                                          int adultCount,
                                          int childCount,
                                          int serviceType,
                                          long tripStartDate,
                                          long tripEndDate,
                                          long basicCharge,
                                          String linePriceId,
                                          String pricingRuleId,
                                          String start_name,
                                          String start_city_code,
                                          String start_address,
                                          double start_position_lng,
                                          double start_position_lat,
                                          String mobilePhoneNumber,
                                          String exit_name,
                                          String exit_city_code,
                                          String exit_address,
                                          double exit_position_lng,
                                          double exit_position_lat,
                                          String receivePhoneNumber,
                                          String passengerNote) {
        // Only forwards the values. All defaults and per-type overrides have already been applied
        // in the confirm handler.
        getPresenter().createOrder2TripByDriver(lineId, tripId, adultCount, childCount, serviceType,
                tripStartDate, tripEndDate, basicCharge, linePriceId, pricingRuleId, start_name, start_city_code,
                start_address, start_position_lng, start_position_lat, mobilePhoneNumber, exit_name, exit_city_code,
                exit_address, exit_position_lng, exit_position_lat, receivePhoneNumber, passengerNote);

    }

    /**
     * Maps each set bit to a label in fixed order, and each bit value equals the service type code
     * that the picker later assigns. Example: mask 5 (0x1 | 0x4) yields the first and third
     * labels. Mask 0 yields an empty list, so the picker never opens.
     */
    private List<String> checkServiceType(int serviceTypeMask) {
        List<String> mList = new ArrayList<>();
        if ((serviceTypeMask & 0x1) > 0) {
            mList.add("城际专线");
        }
        if ((serviceTypeMask & 0x2) > 0) {
            mList.add("城际包车");
        }
        if ((serviceTypeMask & 0x4) > 0) {
            mList.add("城际快递");
        }
        if ((serviceTypeMask & 0x8) > 0) {
            mList.add("顺风车");
        }
        return mList;
    }

    private void initServiceTypeDialog(final List<String> data) {
        // A null or empty list shows no dialog at all.
        if (data == null || data.size() <= 0) {
            return;
        }
        CustomBottomSheetDialog mCustomBottomSheetDialog = new CustomBottomSheetDialog(this);
        mCustomBottomSheetDialog.show();
        mCustomBottomSheetDialog.setData(data);
        mCustomBottomSheetDialog.setOnSelectItemListener(new CustomBottomSheetDialog.OnSelectItemListener() {
            @Override
            public void onSelected(int position) {
                // Picking the label already shown does nothing, so entries already made are kept.
                if (!data.get(position).equals(txtServiceType.getText().toString())) {
                    txtServiceType.setText(data.get(position));
                    //清空下面各种数据
                    cleanBottomViewData();
                    if ("城际专线".equals(data.get(position))) {
                        serviceType = 1;
                        initDedicatedCircuitViews();
                        queryMyDispatching(lineId, serviceType);
                    } else if ("城际包车".equals(data.get(position))) {
                        serviceType = 2;
                        initCharteredBusViews();
                        queryMyDispatching(lineId, serviceType);
                    } else if ("城际快递".equals(data.get(position))) {
                        serviceType = 4;
                        initExpressViews();
                        queryMyDispatching(lineId, serviceType);
                    } else if ("顺风车".equals(data.get(position))) {
                        serviceType = 8;
                        initDownwindViews();
                        // Type 8 needs no dispatching, so the row shows the trip's departure time
                        // followed by a suffix.
                        txtTrainNum.setText(DateUtil.millisecondToFormatString(mTripInfo.departDate, DateUtil.HHmmDateFormat.get()) + "出发");
                    }
                }
            }
        });
    }

    /**
     * Clears the chosen label and hides the whole bottom form.
     */
    private void cleanViewStatus() {
        txtServiceType.setText("");
        bottomLayout.setVisibility(View.GONE);
    }

    /**
     * Leaves edtBasicCharge as it is. The segment is cleared, so the next type waits for its own.
     */
    private void cleanBottomViewData() {
        dateSegment = null;
        txtSeatNum.setText("");
        edtPhone.setText("");
        edtReceivedPhone.setText("");
        edtAdult.setText("");
        edtNote.setText("");
        cleanAddress();
    }

    /**
     * Names, codes, coordinates and the shown text are dropped together. Because of this, the
     * non-empty text checks in checkBtnClick also imply the coordinates are set.
     */
    private void cleanAddress() {
        mFromLocation = null;
        mFromName = null;
        mFromAddress = null;
        mFromCode = null;
        mToLocation = null;
        mToName = null;
        mToAddress = null;
        mToCode = null;
        txtDepart.setText("");
        txtArrive.setText("");
    }

    /**
     * Each init*Views method sets every row's visibility, so a new type never inherits a row from
     * the previous one. Dedicated line shows the passenger count but not the seat count, receiver
     * phone or charge.
     */
    private void initDedicatedCircuitViews() {
        rlayoutLine.setVisibility(View.VISIBLE);
        rlayoutSeatNum.setVisibility(View.GONE);
        rlayoutPhone.setVisibility(View.VISIBLE);
        rlayoutReceivedPhone.setVisibility(View.GONE);
        rlayoutAdult.setVisibility(View.VISIBLE);
        rlayoutBasicCharge.setVisibility(View.GONE);
        rlayoutDepart.setVisibility(View.VISIBLE);
        rlayoutArrive.setVisibility(View.VISIBLE);
        rlayoutNote.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.VISIBLE);

        txtPhoneTip.setText("联系电话*：");
        txtDepartTip.setText("上车地址*：");
        txtArriveTip.setText("下车地址*：");
        txtAdultTip.setText("乘车人数*：");
        edtAdult.setHint("请输入乘车人数");
    }

    /**
     * Chartered shows the seat row, which the first price fills, and hides the passenger count
     * because confirm forces it to 1.
     */
    private void initCharteredBusViews() {
        rlayoutLine.setVisibility(View.VISIBLE);
        rlayoutSeatNum.setVisibility(View.VISIBLE);
        rlayoutPhone.setVisibility(View.VISIBLE);
        rlayoutReceivedPhone.setVisibility(View.GONE);
        rlayoutAdult.setVisibility(View.GONE);
        rlayoutBasicCharge.setVisibility(View.GONE);
        rlayoutDepart.setVisibility(View.VISIBLE);
        rlayoutArrive.setVisibility(View.VISIBLE);
        rlayoutNote.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.VISIBLE);

        txtPhoneTip.setText("联系电话*：");
        txtDepartTip.setText("上车地址*：");
        txtArriveTip.setText("下车地址*：");
    }

    /**
     * Express shows the receiver phone row and switches the labels to sender and recipient
     * wording.
     */
    private void initExpressViews() {
        rlayoutLine.setVisibility(View.VISIBLE);
        rlayoutSeatNum.setVisibility(View.GONE);
        rlayoutPhone.setVisibility(View.VISIBLE);
        rlayoutReceivedPhone.setVisibility(View.VISIBLE);
        rlayoutAdult.setVisibility(View.GONE);
        rlayoutBasicCharge.setVisibility(View.GONE);
        rlayoutDepart.setVisibility(View.VISIBLE);
        rlayoutArrive.setVisibility(View.VISIBLE);
        rlayoutNote.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.VISIBLE);

        txtPhoneTip.setText("寄件电话*：");
        txtDepartTip.setText("寄件地址*：");
        txtArriveTip.setText("收件地址*：");
    }

    /**
     * Type 8 hides the line row and shows the basic charge, the only type whose typed charge is
     * submitted.
     */
    private void initDownwindViews() {
        rlayoutLine.setVisibility(View.GONE);
        rlayoutSeatNum.setVisibility(View.GONE);
        rlayoutPhone.setVisibility(View.VISIBLE);
        rlayoutReceivedPhone.setVisibility(View.GONE);
        rlayoutAdult.setVisibility(View.VISIBLE);
        rlayoutBasicCharge.setVisibility(View.VISIBLE);
        rlayoutDepart.setVisibility(View.VISIBLE);
        rlayoutArrive.setVisibility(View.VISIBLE);
        rlayoutNote.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.VISIBLE);

        txtPhoneTip.setText("联系电话*：");
        txtDepartTip.setText("上车地址*：");
        txtArriveTip.setText("下车地址*：");
        txtAdultTip.setText("乘车人数*：");
        edtAdult.setHint("请输入乘车人数");
    }


    @Override
    public void showNetError(int errorCode) {
        // errorCode is not examined, so every error shows the same toast.
        ToastUtil.toast(this, "订单已满，添加失败");
    }

    @Override
    public void setTrainNumberData(TrainNumberResult trainNumberResult) {
        // Only the first element's first segment and its first price are used. An empty or missing
        // list leaves dateSegment unset.
        if (trainNumberResult.elements != null
                && trainNumberResult.elements.size() > 0
                && trainNumberResult.elements.get(0).dateSegments != null
                && trainNumberResult.elements.get(0).dateSegments.size() > 0) {
            dateSegment = trainNumberResult.elements.get(0).dateSegments.get(0);
            txtTrainNum.setText(DateUtil.millisecondToFormatString(dateSegment.startDate, DateUtil.HHmmDateFormat.get()) + " -- " + DateUtil.millisecondToFormatString(dateSegment.endDate, DateUtil.HHmmDateFormat.get()));
            // Price and charges are cleared first, so a segment without prices does not keep the
            // previous segment's values.
            price = null;
            departOutOfRangeCharge = arrivalOutOfRangeCharge = null;
            if (dateSegment.prices != null && dateSegment.prices.size() > 0) {
                price = dateSegment.prices.get(0);
                departOutOfRangeCharge = price.departOutOfRangeCharge;
                arrivalOutOfRangeCharge = price.arrivalOutOfRangeCharge;
                //包车显示座位数
                if (serviceType == 2) {
                    // The seat count comes from the same first price. Other types leave this row
                    // blank.
                    txtSeatNum.setText(trainNumberResult.elements.get(0).dateSegments.get(0).prices.get(0).vehicleSeats + "座");
                }
            }
        }
    }

    @Override
    public void setOrderData(Order order) {
        ToastUtil.toast(this, "添加成功");
        // Returns to MainActivity and finishes, so pressing back does not reopen the filled form.
        MainActivity.newIntent(this, "1", "0");
        finish();
    }

    @Override
    public void setLineData(Line line) {
        // Only the region pricing is kept. A null value means the pickers receive the segment's
        // out-of-range charges instead.
        lineCityRegionPrice = line.cityRegionPrice;

    }

    /**
     * Handles the service type, depart, arrive and passenger-count rows. The confirm button has
     * its own overload below.
     */
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.rlayout_service_type: //服务类型
                if (serviceTypeArray != null && serviceTypeArray.size() > 0) {
                    initServiceTypeDialog(serviceTypeArray);
                }
                break;
            case R.id.rlayout_depart:
                hideSoftKeyboard(AddOrderToTripActivity.this);
                intent = new Intent(AddOrderToTripActivity.this, InputTipsLocationSelectActivity.class);
                // If either the trip or the chosen type is 8, the picker gets is_create_trip true
                // and no station or charge data.
                if (serviceType == 8 || tripServiceType == 8) {
                    intent.putExtra("is_create_trip", true);
                } else {
                    // Other types need a segment first, because their charges come from it.
                    if (dateSegment == null) {
                        ToastUtil.toast(this, "请先选择班次");
                        return;
                    }
                    intent.putExtra("is_create_trip", false);
                    intent.putExtra("station_info", departStation);
                    if (lineCityRegionPrice != null) { //polygon计费
                        intent.putExtra("out_Of_range_charge_info_polygon", (Serializable) lineCityRegionPrice.departCityRegionPrices);
                        intent.putExtra("is_out_Of_range_polygon", true);
                    } else {
                        intent.putExtra("out_Of_range_charge_info", departOutOfRangeCharge);
                    }

                }
                // Request codes 133 and 134 tell onActivityResult which end the returned point
                // fills.
                startActivityForResult(intent, 133);
                break;
            case R.id.rlayout_arrive:
                hideSoftKeyboard(AddOrderToTripActivity.this);
                intent = new Intent(AddOrderToTripActivity.this, InputTipsLocationSelectActivity.class);
                if (serviceType == 8 || tripServiceType == 8) {
                    intent.putExtra("is_create_trip", true);
                } else {
                    if (dateSegment == null) {
                        ToastUtil.toast(this, "请先选择班次");
                        return;
                    }
                    intent.putExtra("is_create_trip", false);
                    intent.putExtra("station_info", arrivalStation);
                    if (lineCityRegionPrice != null) { //polygon计费
                        intent.putExtra("out_Of_range_charge_info_polygon", (Serializable) lineCityRegionPrice.arrivalCityRegionPrices);
                        intent.putExtra("is_out_Of_range_polygon", true);
                    } else {
                        intent.putExtra("out_Of_range_charge_info", arrivalOutOfRangeCharge);
                    }
                }
                startActivityForResult(intent, 134);
                break;
            case R.id.rlayout_adult:
                hideSoftKeyboard(AddOrderToTripActivity.this);
                CommonSelectPopupWindow commonSelectPopupWindow = new CommonSelectPopupWindow((Activity) getContext());
                ArrayList<String> selectData = new ArrayList<>();
                // Offers 1 up to the driver's seat count. For example, 4 seats gives 1 to 4, and 0
                // seats gives an empty list.
                for (int i = 1; i < DriverCenter.get().getDriver().seats + 1; i++) {
                    selectData.add(i + "");
                }
                commonSelectPopupWindow.setTitle("选择乘车人数");
                commonSelectPopupWindow.setListData(selectData);
                commonSelectPopupWindow.setOnItemSelectedListener(new CommonSelectPopupWindow.OnItemSelectedListener() {
                    @Override
                    public void OnItemSelected(CharSequence item) {
                        edtAdult.setText(item);
                    }
                });
                commonSelectPopupWindow.showPopupWindow(edtAdult);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is acted on. Any other result leaves the previous pick untouched.
        if (resultCode != Activity.RESULT_CANCELED) {
            if (resultCode == Activity.RESULT_OK) {
                switch (requestCode) {
                    case 133:
                        if (data != null) {
                            Point point = (Point) data.getExtras().getSerializable("locationFromMap");
                            // The stored address is district, address and name joined together.
                            // Only the name is shown, and checkBtnClick tests that text.
                            mFromAddress = point.district + point.address + point.name;
                            // Stored in the picker's coordinates and converted with gcj02ToWgs84
                            // only at submit.
                            mFromLocation = new Location(point.longitude, point.latitude);
                            mFromName = point.name;
                            mFromCode = point.adcode;
                            txtDepart.setText(mFromName);
                        }
                        break;
                    case 134:
                        if (data != null) {
                            Point point = (Point) data.getExtras().getSerializable("locationFromMap");
                            mToAddress = point.district + point.address + point.name;
                            mToLocation = new Location(point.longitude, point.latitude);
                            mToName = point.name;
                            mToCode = point.adcode;
                            txtArrive.setText(mToName);
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @OnClick(R.id.btn_confirm)
    public void onViewClicked() {
        // The type must be checked before checkBtnClick, because that method returns true for any
        // unmatched type, including -1.
        if (serviceType == -1) {
            ToastUtil.toast(AddOrderToTripActivity.this, "请先选择服务类型");
            return;
        }
        if (!checkBtnClick()) {
            ToastUtil.toast(AddOrderToTripActivity.this, "请填写完成再提交订单");
            return;
        }
        int adult = 0;
        // An empty count becomes 0. Types 2 and 4 override it below.
        if (!StringUtil.isEmpty(edtAdult.getText().toString().trim())) {
            adult = Integer.parseInt(edtAdult.getText().toString().trim());
        }
        long charge = 0;
        if (!StringUtil.isEmpty(edtBasicCharge.getText().toString().trim())) {
            // The typed amount is multiplied by 100, so "35" becomes 3500. An empty field stays 0,
            // and only type 8 keeps the value.
            charge = Integer.parseInt(edtBasicCharge.getText().toString().trim()) * 100;
        }
        String mTripId = mTripInfo.tripId;
        long mStartDate;
        long mEndDate;
        String mlinePriceId;
        String mpricingRuleId;
        // Without a segment (type 8, or before setTrainNumberData runs), the trip's own time
        // window is sent and both price ids are null.
        if (dateSegment == null) {
            mStartDate = mTripInfo.startDate;
            mEndDate = mTripInfo.endDate;
            mlinePriceId = null;
            mpricingRuleId = null;
        } else {
            mStartDate = dateSegment.startDate;
            mEndDate = dateSegment.endDate;
            mlinePriceId = dateSegment.linePriceId;
            // price is null when the segment listed no prices.
            mpricingRuleId = price != null ? price.priceId : null;
        }
        String name = mFromName;
        String city_code = mFromCode;
        String address = mFromAddress;
        // Both ends are converted here. checkBtnClick has already confirmed the address texts, and
        // cleanAddress and onActivityResult always set or clear those texts together with these
        // locations.
        Location wgs84Position = LocationConverter.gcj02ToWgs84(mFromLocation);
        double start_position_lng = wgs84Position.lng;
        double start_position_lat = wgs84Position.lat;
        String mMobilePhone = edtPhone.getText().toString().trim();
        String exit_name = mToName;
        String exit_city_code = mToCode;
        String exit_address = mToAddress;
        Location wgs84PositionExit = LocationConverter.gcj02ToWgs84(mToLocation);
        double exit_position_lng = wgs84PositionExit.lng;
        double exit_position_lat = wgs84PositionExit.lat;
        String mReceivePhone = edtReceivedPhone.getText().toString().trim();
        String mRemark = edtNote.getText().toString().trim();
        if (serviceType == 1) {  //专线
            // Example: with 4 seats, a count of 5 stops here with a toast.
            if (DriverCenter.get().getDriver().seats < adult) {
                ToastUtil.toast(this, "车辆核定载客" + DriverCenter.get().getDriver().seats + "人,该订单已超员");
                return;
            }
            // Dedicated line discards the typed charge and the receiver phone.
            charge = 0;
            mReceivePhone = null;
        } else if (serviceType == 2) { //包车
            // Chartered sends a count of 1, no charge and no receiver phone.
            adult = 1;
            charge = 0;
            mReceivePhone = null;
        } else if (serviceType == 4) { //快递
            // Express keeps the receiver phone, the only type that sends it.
            adult = 1;
            charge = 0;
        } else if (serviceType == 8) {
            // Type 8 keeps the typed count and charge.
            mReceivePhone = null;
        }

        // The child count is always sent as 0.
        createOrder2TripByDriver(lineId, mTripId, adult, 0,
                serviceType, mStartDate, mEndDate, charge,
                mlinePriceId, mpricingRuleId, name, city_code, address,
                start_position_lng, start_position_lat, mMobilePhone,
                exit_name, exit_city_code, exit_address, exit_position_lng, exit_position_lat, mReceivePhone, mRemark);
    }


    //校验是否完成输入信息   根据自身服务类型来
    private boolean checkBtnClick() {
        // Texts are trimmed, so a field holding only whitespace counts as empty.
        boolean adultIsEmpty = TextUtils.isEmpty(edtAdult.getText().toString().trim());
        boolean departIsEmpty = TextUtils.isEmpty(txtDepart.getText().toString().trim());
        boolean arriveIsEmpty = TextUtils.isEmpty(txtArrive.getText().toString().trim());
        boolean phoneIsEmpty = TextUtils.isEmpty(edtPhone.getText().toString().trim());
        boolean receivePhoneIsEmpty = TextUtils.isEmpty(edtReceivedPhone.getText().toString().trim());
        boolean basicChargeIsEmpty = TextUtils.isEmpty(edtBasicCharge.getText().toString().trim());
        // Depart, arrive and phone are required for every type. On top of those, type 1 needs a
        // passenger count, type 4 a receiver phone and type 8 a basic charge.
        if (serviceType == 1) {  //专线
            return !(adultIsEmpty || departIsEmpty || arriveIsEmpty || phoneIsEmpty);
        } else if (serviceType == 2) {//包车
            return !(departIsEmpty || arriveIsEmpty || phoneIsEmpty);
        } else if (serviceType == 4) { //快递
            return !(departIsEmpty || arriveIsEmpty || phoneIsEmpty || receivePhoneIsEmpty);
        } else if (serviceType == 8) {
            return !(departIsEmpty || arriveIsEmpty || phoneIsEmpty || basicChargeIsEmpty);
        }
        // Reached only when serviceType is not 1, 2, 4 or 8.
        return true;
    }

    public static void hideSoftKeyboard(Activity activity) {
        // Without a focused view there is no window token, so nothing is hidden.
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
