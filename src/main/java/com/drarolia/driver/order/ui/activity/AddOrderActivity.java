/*
 * Runs a driver-placed order form as a chain of choices: lines are loaded on create, then a
 * service type comes from the chosen line, then a time segment comes from dispatch data queried
 * for that line and type, then pickup and drop-off points come from a separate location screen,
 * then contact fields are filled. Each choice resets what depends on it. A new line clears the
 * service type and everything below it, a service type clears the segment and typed fields, and a
 * segment clears the addresses. The presenter fills lineData and trainNumberData through the view
 * callbacks. The confirm click validates this shared state, converts coordinates and passes every
 * value to the presenter, and a created order returns the driver to the main screen.
 */
package com.drarolia.driver.order.ui.activity;

import android.app.Activity;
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
import com.drarolia.driver.order.bean.LineListResult;
import com.drarolia.driver.order.bean.TrainNumber;
import com.drarolia.driver.order.bean.TrainNumberResult;
import com.drarolia.driver.order.presenter.AddOrderPresenter;
import com.drarolia.driver.order.presenter.IAddOrderView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 司机端下单
 */
public class AddOrderActivity extends BaseRxActivity<AddOrderPresenter> implements IAddOrderView {

    @BindView(R.id.txt_line)
    TextView txtLine;
    @BindView(R.id.txt_service_type)
    TextView txtServiceType;
    @BindView(R.id.txt_trainNum)
    TextView txtTrainNum;
    @BindView(R.id.txt_depart)
    TextView txtDepart;
    @BindView(R.id.txt_arrive)
    TextView txtArrive;
    @BindView(R.id.rlayout_depart)
    RelativeLayout rlayoutDepart;
    @BindView(R.id.rlayout_arrive)
    RelativeLayout rlayoutArrive;
    @BindView(R.id.edt_adult)
    TextView edtAdult;
    @BindView(R.id.rlayout_adult)
    RelativeLayout rlayoutAdult;
    @BindView(R.id.txt_seatNum)
    TextView txtSeatNum;
    @BindView(R.id.rlayout_seat_num)
    RelativeLayout rlayoutSeatNum;
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.rlayout_phone)
    RelativeLayout rlayoutPhone;
    @BindView(R.id.edt_received_phone)
    EditText edtReceivedPhone;
    @BindView(R.id.rlayout_received_phone)
    RelativeLayout rlayoutReceivedPhone;
    @BindView(R.id.edt_note)
    EditText edtNote;
    @BindView(R.id.rlayout_note)
    RelativeLayout rlayoutNote;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.bottom_layout)
    LinearLayout bottomLayout;
    @BindView(R.id.txt_phone_tip)
    TextView txtPhoneTip;
    @BindView(R.id.txt_received_phone_tip)
    TextView txtReceivedPhoneTip;
    @BindView(R.id.txt_depart_tip)
    TextView txtDepartTip;
    @BindView(R.id.txt_arrive_tip)
    TextView txtArriveTip;
    /**
     * Holds -1 while no service type is chosen and is set back to -1 when a different line is
     * picked; 1, 2 and 4 are the codes the form shows rows for.
     */
    private int serviceType = -1;
    /**
     * Dispatch data for the current line and service type, set by setTrainNumberData. Only its
     * first element is read by initClassesDialog, and cleanBottomViewData nulls it so data for an
     * earlier type is not offered.
     */
    private List<TrainNumber> trainNumberData;//班次
    private List<Line> lineData;//线路
    private String lineId;
    /**
     * When the chosen line carries this, the location picker gets region price lists in polygon
     * mode instead of a single out-of-range charge.
     */
    private LineCityRegionPrice lineCityRegionPrice;

    private Station departStation;
    private Station arrivalStation;
    //经纬度
    private Location mFromLocation;
    /**
     * Departure name, detail and code, filled from the picker result for request 133 and cleared
     * together with the coordinates by cleanAddress.
     */
    private String mFromName;
    private String mFromAddress;
    private String mFromCode;

    private Location mToLocation;
    private String mToName;
    private String mToAddress;
    private String mToCode;

    /**
     * Segment picked in the dispatch dialog; its start, end and linePriceId become the order's
     * time window and pricing rule, and null blocks the address rows and the confirm button.
     */
    private DateSegment dateSegment;
    private Price price;

    /**
     * Both come from the first price of the chosen segment and go to the picker only when the line
     * has no region price.
     */
    private OutOfRangeCharge departOutOfRangeCharge;
    private OutOfRangeCharge arrivalOutOfRangeCharge;

    /**
     * Service codes of the chosen line, offered by initServiceTypeDialog.
     */
    private List<Integer> serviceTypeList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_order);
        ButterKnife.bind(this);
        // Only lines are fetched up front; service types come with the chosen line, and segments
        // are queried after a service type is picked.
        queryMyEffectiveLine();

    }

    /**
     * Each row hides the soft keyboard first, then opens its picker only when the earlier steps
     * are done; otherwise it shows a toast and stops.
     */
    @OnClick({R.id.rlayout_depart, R.id.rlayout_arrive, R.id.rlayout_adult, R.id.rlayout_line, R.id.rlayout_train_num, R.id.rlayout_service_type})
    public void onViewClicked(View view) {
        hideSoftKeyboard(this);
        switch (view.getId()) {
            case R.id.rlayout_depart:
                // Addresses need a chosen segment because the out-of-range charge passed to the
                // picker below comes from that segment's first price.
                if (dateSegment==null){
                    ToastUtil.toast(this,"请选择选择班次");
                    return;
                }
                Intent dPIntent = new Intent(this, InputTipsLocationSelectActivity.class);
                dPIntent.putExtra("is_create_trip", false);
                dPIntent.putExtra("station_info", departStation);
                // With a region price the picker receives the departure region list plus the
                // polygon flag; otherwise it receives the segment's departure charge, which is
                // null when the segment had no prices.
                if (lineCityRegionPrice != null) {
                    dPIntent.putExtra("out_Of_range_charge_info_polygon", (Serializable) lineCityRegionPrice.departCityRegionPrices);
                    dPIntent.putExtra("is_out_Of_range_polygon", true);
                } else {
                    dPIntent.putExtra("out_Of_range_charge_info", departOutOfRangeCharge);
                }
                // Request code 133 routes the picked point to the departure branch of
                // onActivityResult, as 134 does for arrival.
                startActivityForResult(dPIntent, 133);
                break;
            case R.id.rlayout_arrive:
                if (dateSegment==null){
                    ToastUtil.toast(this,"请选择选择班次");
                    return;
                }
                Intent aPIntent = new Intent(this, InputTipsLocationSelectActivity.class);
                aPIntent.putExtra("is_create_trip", false);
                aPIntent.putExtra("station_info", arrivalStation);
                if (lineCityRegionPrice != null) {
                    aPIntent.putExtra("out_Of_range_charge_info_polygon", (Serializable) lineCityRegionPrice.arrivalCityRegionPrices);
                    aPIntent.putExtra("is_out_Of_range_polygon", true);
                } else {
                    aPIntent.putExtra("out_Of_range_charge_info", arrivalOutOfRangeCharge);
                }
                startActivityForResult(aPIntent, 134);
                break;
            case R.id.rlayout_adult:
                hideSoftKeyboard(this);
                CommonSelectPopupWindow window = new CommonSelectPopupWindow((Activity) getContext());
                List<String> listdata = new ArrayList<>();
                // Offers passenger counts from 1 to the driver's seat count; for example, 4 seats
                // gives "1" to "4", and 0 seats gives an empty list.
                for (int i = 1; i < DriverCenter.get().getDriver().seats + 1; i++) {
                    listdata.add(i + "");
                }
                window.setTitle("选择乘车人数");
                window.setListData(listdata);
                window.setOnItemSelectedListener(new CommonSelectPopupWindow.OnItemSelectedListener() {
                    @Override
                    public void OnItemSelected(CharSequence item) {
                        edtAdult.setText(item);
                    }
                });
                window.showPopupWindow(edtAdult);
                break;
            case R.id.rlayout_line:
                // lineData stays null until setLineData delivers the presenter's result.
                if (lineData != null) {
                    initLineDialog(lineData);
                } else {
                    ToastUtil.toast(this, "暂无线路可选");
                }
                break;
            case R.id.rlayout_train_num:
                // Dispatch is queried only after a service type is picked, so both the line and
                // the type must be set before segments can be listed.
                if (StringUtil.isEmpty(lineId)) {
                    ToastUtil.toast(this, "请先选择线路");
                    return;
                }
                if (serviceType == -1) {
                    ToastUtil.toast(this, "请先选择服务类型");
                    return;
                }

                // trainNumberData stays null until the presenter answers the dispatch query.
                if (trainNumberData != null) {
                    initClassesDialog(trainNumberData);
                } else {
                    ToastUtil.toast(this, "暂无班次可选");
                }
                break;
            case R.id.rlayout_service_type:
                if (StringUtil.isEmpty(lineId)) {
                    ToastUtil.toast(this, "请先选择线路");
                    return;
                }
                if (serviceTypeList != null) {
                    initServiceTypeDialog(serviceTypeList);
                } else {
                    ToastUtil.toast(this, "暂无服务可选");
                }
                break;
        }
    }

    private void queryMyDispatching(String lineId, int serviceType) {
        // The query window runs from the current time to the start of tomorrow as given by
        // DateUtil; results arrive in setTrainNumberData.
        getPresenter().queryMyDispatching(lineId, serviceType, DateUtil.currentTime(), DateUtil.getTomorrowZero(), 0, 100);
    }

    private void queryMyEffectiveLine() {
        // Results arrive in setLineData, which enables the line row.
        getPresenter().queryMyEffectiveLineToGrabOrder(0, 20);
    }


    /**
     * Passes every form value unchanged to the presenter; success comes back through setOrderData.
     */
    private void createOrderByDriver(String lineId, int seatCount, int passengerId,
                                     int serviceType, long requireDate, long endDate, String pricingRuleId,
                                     String cityRegionId, String takeAddress,
                                     String takeAddressCode, String takeAddressDetail, double takeLng, double takeLat,
                                     String contactPhone, String destination, String destinationCode, String destinationDetail, double destinationLng,
                                     double destinationLat, String bespeakPhone, String passengerMark) {

        getPresenter().createOrderByDriver(lineId, seatCount, passengerId, serviceType, requireDate,
                endDate,
                pricingRuleId,
                cityRegionId, takeAddress, takeAddressCode, takeAddressDetail, takeLng, takeLat,
                contactPhone, destination, destinationCode,
                destinationDetail,
                destinationLng, destinationLat,
                bespeakPhone, passengerMark);
    }

    /**
     * Line names are listed in list order, so a dialog position maps straight back to the same
     * index in lineData.
     */
    private void initLineDialog(final List<Line> lineData) {
        if (lineData == null || lineData.size() <= 0) {
            return;
        }
        final List<String> data = new ArrayList<>();
        for (Line line : lineData) {
            data.add(line.lineName);
        }
        CustomBottomSheetDialog dialog = new CustomBottomSheetDialog(this);
        dialog.show();
        dialog.setData(data);
        dialog.setOnSelectItemListener(new CustomBottomSheetDialog.OnSelectItemListener() {
            @Override
            public void onSelected(int position) {
                // The comparison is by displayed name, so re-picking the current line keeps all
                // state; a different name replaces the line fields and clears the service type,
                // the bottom form and the addresses.
                if (!txtLine.getText().toString().equals(data.get(position))) {
                    txtLine.setText(data.get(position));
                    lineId = lineData.get(position).lineId;
                    serviceTypeList = lineData.get(position).serviceTypes;
                    departStation = lineData.get(position).departStation;
                    arrivalStation = lineData.get(position).arrivalStation;
                    lineCityRegionPrice = lineData.get(position).cityRegionPrice;
                    // Matches the label cleared by cleanViewStatus, so dispatch and confirm both
                    // ask for a service type again.
                    serviceType = -1;
                    cleanViewStatus();
                    cleanBottomViewData();
                }
            }
        });
    }

    private void initClassesDialog(final List<TrainNumber> trainNumberData) {
        if (trainNumberData == null || trainNumberData.size() <= 0) {
            ToastUtil.toast(this,"暂无班次");
            return;
        }
        // Only the first dispatch entry is used; dialog positions index its dateSegments.
        final TrainNumber trainNumber = trainNumberData.get(0);
        //得到班次的时间段数据，用于修改展示UI
        final List<String> data = new ArrayList<>();
        for (DateSegment d : trainNumber.dateSegments) {
            // Each label is the formatted start and end of a segment joined by " -- ".
            data.add(DateUtil.millisecondToFormatString(d.startDate, DateUtil.HHmmDateFormat.get()) + " -- " + DateUtil.millisecondToFormatString(d.endDate, DateUtil.HHmmDateFormat.get()));
        }
        CustomBottomSheetDialog dialog = new CustomBottomSheetDialog(this);
        dialog.show();
        dialog.setData(data);
        dialog.setOnSelectItemListener(new CustomBottomSheetDialog.OnSelectItemListener() {
            @Override
            public void onSelected(int position) {
                // Addresses are cleared on every segment pick because the picker's out-of-range
                // data depends on the segment.
                cleanAddress();
                txtTrainNum.setText(data.get(position));
                dateSegment=trainNumber.dateSegments.get(position);
                // Only the first price of the segment is used. price and the out-of-range charges
                // are cleared when the segment has no prices.
                price = null;
                departOutOfRangeCharge = arrivalOutOfRangeCharge = null;
                // For a segment with two prices only the first is used, and its priceId later
                // becomes the order's cityRegionId.
                if (dateSegment.prices!=null&&dateSegment.prices.size()>0){
                    price = dateSegment.prices.get(0);
                    departOutOfRangeCharge = price.departOutOfRangeCharge;
                    arrivalOutOfRangeCharge = price.arrivalOutOfRangeCharge;
                    //如果是包车的话显示车座数量
                    if (serviceType==2) {
                        // The seat count row is filled only for the chartered service, code 2.
                        txtSeatNum.setText(price.vehicleSeats+"座");
                    }
                }
            }
        });
    }

    /**
     * data and types are built in step, so a dialog position indexes both lists.
     */
    private void initServiceTypeDialog(final List<Integer> serviceTypeList) {
        if (serviceTypeList == null || serviceTypeList.size() <= 0) {
            return;
        }
        final List<String> data = new ArrayList<>();
        final List<Integer> types = new ArrayList<>();
        for (Integer type : serviceTypeList) {
            // Codes 1, 2 and 4 get a label. Any other code is left out of both lists.
            switch (type) {
                case 1://专线
                    data.add("城际专线");
                    break;
                case 2://包车
                    data.add("城际包车");
                    break;
                case 4://快递
                    data.add("城际快递");
                    break;
                default:
                    continue;
            }
            types.add(type);
        }
        CustomBottomSheetDialog dialog = new CustomBottomSheetDialog(this);
        dialog.show();
        dialog.setData(data);
        dialog.setOnSelectItemListener(new CustomBottomSheetDialog.OnSelectItemListener() {
            @Override
            public void onSelected(int position) {
                txtServiceType.setText(data.get(position));
                serviceType = types.get(position);
                // The label picked decides which input rows are shown and how they are labelled.
                if ("城际专线".equals(data.get(position))) {
                    //显示专线所需的输入项
                    initDedicatedCircuitViews();
                } else if ("城际包车".equals(data.get(position))) {
                    //显示包车所需的输入项
                    initCharteredBusViews();
                } else if ("城际快递".equals(data.get(position))) {
                    //显示快递所需的输入项
                    initExpressViews();
                }
                // Segment and fields are cleared before the new dispatch query, so a segment from
                // the previous type can't be submitted with the new one.
                cleanBottomViewData();
                //查询班次
                queryMyDispatching(lineId, serviceType);
            }
        });
    }


    /**
     * Checks the shown text, not the backing fields. Type 1 needs passenger count, both addresses
     * and phone; type 2 drops the count; type 4 drops the count and adds the receiver phone; any
     * other code passes.
     */
    private boolean checkBtnClick() {
        boolean adultNumIsEmpty = TextUtils.isEmpty(edtAdult.getText().toString().trim());
        boolean startAddressIsEmpty = TextUtils.isEmpty(txtDepart.getText().toString().trim());
        boolean endAddressIsEmpty = TextUtils.isEmpty(txtArrive.getText().toString().trim());
        boolean phoneIsEmpty = TextUtils.isEmpty(edtPhone.getText().toString().trim());
        boolean receivedPhoneIsEmpty = TextUtils.isEmpty(edtReceivedPhone.getText().toString().trim());

        if (serviceType == 1) {
            if (adultNumIsEmpty ||
                    startAddressIsEmpty ||
                    endAddressIsEmpty ||
                    phoneIsEmpty)
                return false;
        } else if (serviceType == 2) {
            if (startAddressIsEmpty ||
                    endAddressIsEmpty ||
                    phoneIsEmpty)
                return false;
        } else if (serviceType == 4) {
            if (startAddressIsEmpty ||
                    endAddressIsEmpty ||
                    phoneIsEmpty ||
                    receivedPhoneIsEmpty)
                return false;
        }
        return true;
    }

    /**
     * Runs on a line change and hides the bottom form until a service type is chosen again.
     */
    private void cleanViewStatus() {
        txtServiceType.setText("");
        bottomLayout.setVisibility(View.GONE);
    }

    /**
     * Drops the segment choice and all typed fields, then the addresses through cleanAddress.
     */
    private void cleanBottomViewData() {
        txtTrainNum.setText("");//班次失效
        trainNumberData = null;
        dateSegment = null;
        txtSeatNum.setText("");//座位失效
        edtPhone.setText("");
        edtReceivedPhone.setText("");
        edtAdult.setText("");
        edtNote.setText("");
        cleanAddress();
    }

    /**
     * Backing fields and shown text are cleared together, so the text check in checkBtnClick and
     * the stored coordinates stay in step.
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
     * Line service: passenger count shown, seat and receiver rows hidden.
     */
    private void initDedicatedCircuitViews() {
        rlayoutSeatNum.setVisibility(View.GONE);
        rlayoutPhone.setVisibility(View.VISIBLE);
        rlayoutReceivedPhone.setVisibility(View.GONE);
        rlayoutAdult.setVisibility(View.VISIBLE);
        rlayoutDepart.setVisibility(View.VISIBLE);
        rlayoutArrive.setVisibility(View.VISIBLE);
        rlayoutNote.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.VISIBLE);
        txtPhoneTip.setText("联系电话*：");
        txtDepartTip.setText("上车地址*：");
        txtArriveTip.setText("下车地址*：");

    }

    /**
     * Chartered service: seat count shown, passenger count and receiver rows hidden.
     */
    private void initCharteredBusViews() {
        rlayoutSeatNum.setVisibility(View.VISIBLE);
        rlayoutPhone.setVisibility(View.VISIBLE);
        rlayoutReceivedPhone.setVisibility(View.GONE);
        rlayoutAdult.setVisibility(View.GONE);
        rlayoutDepart.setVisibility(View.VISIBLE);
        rlayoutArrive.setVisibility(View.VISIBLE);
        rlayoutNote.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.VISIBLE);
        txtPhoneTip.setText("联系电话*：");
        txtDepartTip.setText("上车地址*：");
        txtArriveTip.setText("下车地址*：");
    }

    /**
     * Express service: receiver phone shown, passenger count and seat rows hidden, and the labels
     * switch to sender and receiver wording.
     */
    private void initExpressViews() {
        rlayoutSeatNum.setVisibility(View.GONE);
        rlayoutPhone.setVisibility(View.VISIBLE);
        rlayoutReceivedPhone.setVisibility(View.VISIBLE);
        rlayoutAdult.setVisibility(View.GONE);
        rlayoutDepart.setVisibility(View.VISIBLE);
        rlayoutArrive.setVisibility(View.VISIBLE);
        rlayoutNote.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.VISIBLE);
        txtPhoneTip.setText("寄件电话*：");
        txtDepartTip.setText("寄件地址*：");
        txtArriveTip.setText("收件地址*：");
    }


    //回调地址
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the earlier address as it was.
        if (resultCode == RESULT_OK) {
            if (133 == requestCode) {
                if (data != null) {
                    Point chooseDepart = (Point) data.getExtras().getSerializable("locationFromMap");
                    // The detail address joins district, address and name with no separator, while
                    // only the name is shown in the row.
                    mFromAddress = chooseDepart.district + chooseDepart.address + chooseDepart.name;
                    mFromLocation = new Location(chooseDepart.longitude, chooseDepart.latitude);
                    mFromName = chooseDepart.name;
                    mFromCode = chooseDepart.adcode;
                    txtDepart.setText(mFromName);
                }
            } else if (134 == requestCode) {
                if (data != null) {
                    Point chooseDest = (Point) data.getExtras().getSerializable("locationFromMap");
                    mToAddress = chooseDest.district + chooseDest.address + chooseDest.name;
                    mToLocation = new Location(chooseDest.longitude, chooseDest.latitude);
                    mToName = chooseDest.name;
                    mToCode = chooseDest.adcode;
                    txtArrive.setText(mToName);
                }
            }
        }
    }

    @Override
    public void setTrainNumberData(TrainNumberResult data) {
        // Replaces the dispatch list that initClassesDialog reads.
        this.trainNumberData = data.elements;
    }

    @Override
    public void setLineData(LineListResult data) {
        // Once set, the line row opens the line dialog.
        lineData = data.elements;
    }

    @Override
    public void setOrderData(Order data) {
        ToastUtil.toast(this, "添加成功");
        // Opens the main screen with arguments "1" and "0", then closes this form.
        MainActivity.newIntent(this, "1", "0");
        finish();
    }

    @Override
    public void showNetError(int code) {

    }

    /**
     * Checks run in order: line, service type, segment, then required fields; the first failure
     * shows its toast and stops.
     */
    @OnClick(R.id.btn_confirm)
    public void onViewClicked() {
        if (StringUtil.isEmpty(lineId)) {
            ToastUtil.toast(this, "请先选择线路");
            return;
        }
        if (serviceType == -1) {
            ToastUtil.toast(this, "请先选择服务类型");
            return;
        }
        if (dateSegment==null){
            ToastUtil.toast(this,"请选择班次");
            return;
        }
        if (!checkBtnClick()) {
            ToastUtil.toast(this, "请填写完成再提交订单");
            return;
        }
        // The count stays 0 when the row is empty; types 2 and 4 overwrite it with 1 below.
        int adultNum = 0;
        if (!StringUtil.isEmpty(edtAdult.getText().toString().trim())) {
            adultNum = Integer.parseInt(edtAdult.getText().toString().trim());
        }

        long startDate = dateSegment.startDate;
        long endDate = dateSegment.endDate;
        String pricingRuleId = dateSegment.linePriceId;
        // cityRegionId is null when the chosen segment had no prices.
        String cityRegionId = price != null ? price.priceId : null;
        String startAddress = mFromName;
        String startAddressCode = mFromCode;
        String startAddressDetail = mFromAddress;
        // Picked points are stored as GCJ-02 and converted to WGS-84 before sending; the arrival
        // point below is converted the same way.
        Location takeLocation2 = LocationConverter.gcj02ToWgs84(mFromLocation);
        double startLongitude = takeLocation2.lng;
        double startLatitude = takeLocation2.lat;

        String phone = edtPhone.getText().toString().trim();
        String endAddress = mToName;
        String endAddressCode = mToCode;
        String endAddressDetail = mToAddress;
        Location desLocation2 = LocationConverter.gcj02ToWgs84(mToLocation);
        double endLongitude = desLocation2.lng;
        double endLatitude = desLocation2.lat;
        String receivedPhone = edtReceivedPhone.getText().toString().trim();
        String note = edtNote.getText().toString().trim();
        // Orders created here are sent with passenger id 0.
        int passengerId = 0;//乘客ID
        String bespeakPhone = null;
        // Type 1 rejects a count above the driver's seats, for example 5 passengers with 4 seats;
        // types 2 and 4 send a count of 1; the receiver phone becomes bespeakPhone for type 4 and
        // for any other code.
        switch (serviceType) {
            case 1://专线
                if (DriverCenter.get().getDriver().seats < adultNum) {
                    ToastUtil.toast(this, "车辆核定载客" + DriverCenter.get().getDriver().seats + "人,该订单已超员");
                    return;
                }
                break;
            case 2://包车
                adultNum = 1;
                break;
            case 4://快递
                adultNum = 1;
                bespeakPhone = receivedPhone;
                break;
            default:
                bespeakPhone = receivedPhone;
                break;
        }
        createOrderByDriver(lineId, adultNum, passengerId, serviceType, startDate, endDate
                , pricingRuleId,
                cityRegionId, startAddress, startAddressCode, startAddressDetail, startLongitude,
                startLatitude, phone, endAddress, endAddressCode, endAddressDetail, endLongitude, endLatitude,
                bespeakPhone,
                note);
    }

    /**
     * 隐藏键盘
     *
     * @param activity
     */
    public static void hideSoftKeyboard(Activity activity) {
        // Nothing happens when no view holds focus, as there is then no window token to hide the
        // keyboard from.
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
