/*
 * Lets a driver fill in a downwind trip form (date, time, phone, origin, destination, unit price,
 * seats, note), prefilled either from a saved journey or from a trip being reissued. Origin and
 * destination come back from the location picker through onActivityResult and are kept in the
 * from/to fields, which both the save path and the publish path read. Both actions must first pass
 * allInfoHasFill. Saving writes a JourneyBean into a per-driver JSON list in shared preferences.
 * Publishing checks the audit status, may ask for confirmation, converts locations to WGS-84 and
 * hands the trip to the presenter, whose callbacks show a toast.
 */
package com.drarolia.driver.journey.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.drarolia.driver.R;
import com.drarolia.driver.base.bean.Location;
import com.drarolia.driver.base.bean.Price;
import com.drarolia.driver.base.bean.Station;
import com.drarolia.driver.base.bean.Trip;
import com.drarolia.driver.base.common.data.DriverCenter;
import com.drarolia.driver.base.common.location.LocationData;
import com.drarolia.driver.base.helper.DriverInfoHelper;
import com.drarolia.driver.base.mvp.BaseRxActivity;
import com.drarolia.driver.base.utils.DateUtil;
import com.drarolia.driver.base.utils.LocationConverter;
import com.drarolia.driver.base.utils.ObjectConvertUtil;
import com.drarolia.driver.base.utils.SharePreferenceUtil;
import com.drarolia.driver.base.utils.StringUtil;
import com.drarolia.driver.base.utils.ToastUtil;
import com.drarolia.driver.base.utils.eventbus.EventMessage;
import com.drarolia.driver.base.view.dialog.CommonSelectPopupWindow;
import com.drarolia.driver.base.view.dialog.NoBtnDialog;
import com.drarolia.driver.base.view.dialog.TwoBtnDialog;
import com.drarolia.driver.framework.securty.SecurePolicyStoreUtil;
import com.drarolia.driver.journey.bean.JourneyBean;
import com.drarolia.driver.journey.presenter.IPublishJourneyView;
import com.drarolia.driver.journey.presenter.PublishJourneyPresenter;
import com.drarolia.driver.locationselect.bean.Point;
import com.drarolia.driver.locationselect.ui.activity.InputTipsLocationSelectActivity;
import com.drarolia.driver.login.helper.LoginHelper;
import com.drarolia.driver.person.ui.activity.AuthInfoActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

//顺风行程编辑页面
public class EditDownwindJourneyActivity extends BaseRxActivity<PublishJourneyPresenter> implements IPublishJourneyView {

    /**
     * ButterKnife.bind in onCreate fills these views, so they are null until it runs and every
     * other method depends on onCreate having run first.
     */
    @BindView(R.id.txt_date)
    TextView mTxtDate;
    @BindView(R.id.txt_time)
    TextView mTxtTime;
    @BindView(R.id.edt_phone)
    EditText mEdtPhone;
    @BindView(R.id.txt_fromdetail)
    TextView mTxtFromDetail;
    @BindView(R.id.txt_todetail)
    TextView mTxtToDetail;
    @BindView(R.id.edt_unit_price)
    EditText mEdtUnitPrice;
    /**
     * Although named like an EditText, this is a TextView. Code sets its text only in initData and
     * selectSeatNum, and allInfoHasFill, onSaveJourneyClick and doPublishJourney later parse it
     * with Integer.parseInt.
     */
    @BindView(R.id.edt_seatnum)
    TextView mEdtSeatNum;
    @BindView(R.id.edt_comment)
    EditText mEdtComment;

    /**
     * Built fresh on each save and written by saveToLocal; the publish path never reads it.
     */
    private JourneyBean mJourneyBean;//Edit Or Add的行程Bean
    /**
     * These stay null until prefilled or picked, and a null value makes allInfoHasFill reject both
     * saving and publishing.
     */
    private Location mFromLocation, mToLocation;//出发和目的地经纬度
    private String mFromName, mFromCode, mFromAddress, mToName, mToCode, mToAddress;//出发和目的地名称,cityCode,地址
    private boolean isReissue;//是否重新发布
    private static final int DEFAULT_POSITION_VALUE = -1;//默认的Position值
    /**
     * Index into the stored journey list: saveToLocal replaces the entry at this index, or inserts
     * at the head when the value is -1.
     */
    private int mPosition = DEFAULT_POSITION_VALUE;//当前要修改行程在列表中的位置(不传为-1代表新增行程)
    /**
     * Starts at the current moment; onDateClick overwrites its date part and onTimeClick
     * overwrites its hour and minute, each keeping what the other set.
     */
    Calendar mCalendar = Calendar.getInstance();//calendar类，用于对时间进行设置等操作

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DriverInfoHelper.getInstance().setContext(getContext()).build();
        setContentView(R.layout.activity_edit_downwind_joureny);
        // Must come before the setInputType calls below, which would otherwise hit null views.
        ButterKnife.bind(this);
        mEdtPhone.setInputType(InputType.TYPE_CLASS_PHONE);
        // A plain number input type allows digits only, so the Integer.parseInt calls on the price
        // field later see an integer string.
        mEdtUnitPrice.setInputType(InputType.TYPE_CLASS_NUMBER);
        initData();
    }

    private void initData() {
        // This flag decides whether the "journeyInfo" extra is read as a JourneyBean or as a Trip.
        isReissue = getIntent().getBooleanExtra("reissue_trip", false);
        //如果不是重新发布行程
        if (!isReissue) {
            // Neither branch fills date or time, so the user must pick both again before
            // allInfoHasFill passes.
            JourneyBean journeyBean = (JourneyBean) getIntent().getSerializableExtra("journeyInfo");
            if (journeyBean != null) {
                mEdtPhone.setText(journeyBean.phone);
                mTxtFromDetail.setText(journeyBean.fromAddress);
                // A saved journey holds the picker's GCJ-02 locations. Trip locations below come
                // from the server in WGS-84 and are converted to GCJ-02.
                mFromLocation = journeyBean.fromLocation;
                mFromName = journeyBean.fromName;
                mFromCode = journeyBean.fromCode;
                mFromAddress = journeyBean.fromAddress;
                mTxtToDetail.setText(journeyBean.toAddress);
                mToLocation = journeyBean.toLocation;
                mToName = journeyBean.toName;
                mToCode = journeyBean.toCode;
                mToAddress = journeyBean.toAddress;
                mEdtUnitPrice.setText(journeyBean.unitPrice);
                mEdtSeatNum.setText(String.valueOf(journeyBean.totalTickets));
                mEdtComment.setText(journeyBean.comment);
            }
            //获取Position
            mPosition = getIntent().getIntExtra("journeyInfoPosition", DEFAULT_POSITION_VALUE);

        } else {
            //是重新发布行程
            final Trip trip = (Trip) getIntent().getSerializableExtra("journeyInfo");
            if (trip != null) {
                mEdtPhone.setText(trip.phoneNumber);
                mTxtFromDetail.setText(trip.departStation.address);
                // After conversion to GCJ-02, the picker receives the same system it returns, and
                // doPublishJourney converts back to WGS-84.
                mFromLocation = LocationConverter.wgs84ToGcj02(trip.departStation.location);
                mFromName = trip.departStation.name;
                mFromCode = trip.departStation.cityCode;
                mFromAddress = trip.departStation.address;
                mTxtToDetail.setText(trip.arrivalStation.address);
                mToLocation = LocationConverter.wgs84ToGcj02(trip.arrivalStation.location);
                mToName = trip.arrivalStation.name;
                mToCode = trip.arrivalStation.cityCode;
                mToAddress = trip.arrivalStation.address;
                // The stored price is in hundredths and integer division drops the remainder: 2500
                // becomes "25", which doPublishJourney turns back into 2500.
                mEdtUnitPrice.setText(String.valueOf(trip.price.price / 100));
                mEdtSeatNum.setText(String.valueOf(trip.totalTickets));
                mEdtComment.setText(trip.note);
            }
        }
    }

    //点击选择日期
    public void onDateClick() {
        hideSoftKeyboard(this);
        CommonSelectPopupWindow popupWindow = new CommonSelectPopupWindow((Activity) getContext());
        List<String> dataList = new ArrayList<>();
        dataList.add("今天");
        dataList.add("明天");
        dataList.add("后天");
        popupWindow.setListData(dataList);
        popupWindow.setOnItemSelectedListener(new CommonSelectPopupWindow.OnItemSelectedListener() {
            @Override
            public void OnItemSelected(CharSequence str) {
                // Each branch takes today's year, month and day from a fresh Calendar and adds 0,
                // 1 or 2 days. A lenient Calendar rolls an overflowing day over, so choosing the
                // second option on 31 January sets day 32, which reads back as 1 February.
                if (TextUtils.equals("今天", str)) {
                    mCalendar.set(Calendar.YEAR, Calendar.getInstance().get(Calendar.YEAR));  //年
                    mCalendar.set(Calendar.MONTH, Calendar.getInstance().get(Calendar.MONTH));//月
                    mCalendar.set(Calendar.DAY_OF_MONTH, Calendar.getInstance().get(Calendar.DAY_OF_MONTH) + 0);//日
                } else if (TextUtils.equals("明天", str)) {
                    mCalendar.set(Calendar.YEAR, Calendar.getInstance().get(Calendar.YEAR));  //年
                    mCalendar.set(Calendar.MONTH, Calendar.getInstance().get(Calendar.MONTH));//月
                    mCalendar.set(Calendar.DAY_OF_MONTH, Calendar.getInstance().get(Calendar.DAY_OF_MONTH) + 1);//日
                } else if (TextUtils.equals("后天", str)) {
                    mCalendar.set(Calendar.YEAR, Calendar.getInstance().get(Calendar.YEAR));  //年
                    mCalendar.set(Calendar.MONTH, Calendar.getInstance().get(Calendar.MONTH));//月
                    mCalendar.set(Calendar.DAY_OF_MONTH, Calendar.getInstance().get(Calendar.DAY_OF_MONTH) + 2);//日
                }
                // Save and publish later parse this text, not mCalendar, to get the timestamp.
                mTxtDate.setText(DateUtil.dateToFormatString(mCalendar.getTime(), DateUtil.yyyyMMddDateTimeFormat.get()));
            }
        });
        popupWindow.showPopupWindow(mTxtDate);
    }

    //点击选择时间
    public void onTimeClick() {
        hideSoftKeyboard(this);
        TimePickerBuilder timePickerBuilder = new TimePickerBuilder(getContext(),
                new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        Calendar anotherCalendar = Calendar.getInstance();
                        anotherCalendar.setTime(date);
                        // Only hour and minute are copied from the picked date, so the day chosen
                        // in onDateClick survives.
                        mCalendar.set(Calendar.HOUR_OF_DAY, anotherCalendar.get(Calendar.HOUR_OF_DAY));//时
                        mCalendar.set(Calendar.MINUTE, anotherCalendar.get(Calendar.MINUTE));//分
                        // Zeroing seconds and milliseconds makes mCalendar hold an exact minute.
                        mCalendar.set(Calendar.SECOND, 0);//秒
                        mCalendar.set(Calendar.MILLISECOND, 0);//毫秒
                        // The label is formatted from the picker's own date; its hour and minute
                        // match what was copied into mCalendar.
                        mTxtTime.setText(DateUtil.dateToFormatString(date, DateUtil.HHmmDateFormat.get()));
                    }
                });
        timePickerBuilder.setLineSpacingMultiplier(2.0f);
        //年月日时分秒 的显示与否，不设置则默认全部显示
        timePickerBuilder.setType(new boolean[]{false, false, false, true, true, false});
        timePickerBuilder.setLabel("年", "月", "日", "点", "分", "秒");
        //确定和取消按钮字体颜色
        timePickerBuilder.setSubmitColor(getResources().getColor(R.color.color_txt_main));
        timePickerBuilder.setCancelColor(getResources().getColor(R.color.color_txt_main));
        //标题背景颜色
        timePickerBuilder.setTitleBgColor(getResources().getColor(R.color.main_bg));
        timePickerBuilder.build().show();
    }

    //点击选择出发地
    public void onFromDetailClick() {
        hideSoftKeyboard(this);
        Intent intent = new Intent(getContext(), InputTipsLocationSelectActivity.class);
        // Centres the picker on the previous choice, or on the latitude and longitude held in
        // LocationData when nothing has been picked yet.
        intent.putExtra("latitude", mFromLocation == null ? LocationData.latitude : mFromLocation.lat);
        intent.putExtra("longitude", mFromLocation == null ? LocationData.longitude : mFromLocation.lng);
        // Request code 130 marks the origin and 131 the destination; onActivityResult uses them to
        // decide which fields to update.
        startActivityForResult(intent, 130);
    }

    //点击选择目的地
    public void onToDetailClick() {
        hideSoftKeyboard(this);
        Intent intent = new Intent(getContext(), InputTipsLocationSelectActivity.class);
        intent.putExtra("latitude", mToLocation == null ? LocationData.latitude : mToLocation.lat);
        intent.putExtra("longitude", mToLocation == null ? LocationData.longitude : mToLocation.lng);
        startActivityForResult(intent, 131);
    }

    //点击选择人数
    public void selectSeatNum() {
        hideSoftKeyboard(this);
        CommonSelectPopupWindow popupWindow = new CommonSelectPopupWindow((Activity) getContext());
        List<String> dataList = new ArrayList<>();
        // Offers "1" up to the driver's seat count: with 4 seats the options are 1, 2, 3, 4, and
        // with 0 seats the list is empty.
        for (int i = 1; i < DriverCenter.get().getDriver().seats + 1; i++) {
            dataList.add(i + "");
        }
        popupWindow.setTitle("选择乘车人数");
        popupWindow.setListData(dataList);
        popupWindow.setOnItemSelectedListener(new CommonSelectPopupWindow.OnItemSelectedListener() {
            @Override
            public void OnItemSelected(CharSequence str) {
                mEdtSeatNum.setText(str);
            }
        });
        popupWindow.showPopupWindow(mEdtSeatNum);
    }

    //检查信息是否填写完整
    private boolean allInfoHasFill() {
        String mDate = mTxtDate.getText().toString();
        String mTime = mTxtTime.getText().toString();
        String mPhone = mEdtPhone.getText().toString();
        String mFromDetail = mTxtFromDetail.getText().toString();
        String mToDetail = mTxtToDetail.getText().toString();
        String mUnitPrice = mEdtUnitPrice.getText().toString();
        String mSeatNum = mEdtSeatNum.getText().toString();
        String mComment = mEdtComment.getText().toString();
        // Three checks run in order, and the first that fails shows its own toast and returns
        // false; the comment field is read but never required.
        if (StringUtil.isEmpty(mDate) || StringUtil.isEmpty(mTime) || StringUtil.isEmpty(mPhone)
                || StringUtil.isEmpty(mFromDetail)
                || StringUtil.isEmpty(mToDetail) || StringUtil.isEmpty(mUnitPrice)
                || StringUtil.isEmpty(mSeatNum)) {
            ToastUtil.toast(getContext(), "请填写完整");
            return false;
        }
        // The visible address text is not enough: every stored location, name, city code and
        // address for both ends must also be present.
        if (mFromLocation == null || mToLocation == null || StringUtil.isEmpty(mFromName)
                || StringUtil.isEmpty(mToName) || StringUtil.isEmpty(mFromCode)
                || StringUtil.isEmpty(mToCode) || StringUtil.isEmpty(mFromAddress)
                || StringUtil.isEmpty(mToAddress)) {
            ToastUtil.toast(getContext(), "请重新选择出发和到达地点");
            return false;
        }
        // The seat count must lie between 1 and the driver's seat count; with 4 seats, "0" and "5"
        // are both rejected.
        if (Integer.parseInt(mEdtSeatNum.getText().toString()) > DriverCenter.get().getDriver().seats ||
                Integer.parseInt(mEdtSeatNum.getText().toString()) <= 0) {
            ToastUtil.toast(getContext(), "请填写正确座位数，应不大于" + DriverCenter.get().getDriver().seats + "座");
            return false;
        }
        return true;
    }

    //点击保存为常用行程
    public void onSaveJourneyClick() {
        hideSoftKeyboard(this);
        if (!allInfoHasFill()) {
            return;
        }
        mJourneyBean = new JourneyBean();
        // Joins the date and time labels with a space, parses them with the year-to-minute
        // pattern, and stores epoch milliseconds.
        mJourneyBean.time = DateUtil.formatStringToDate(mTxtDate.getText().toString() + " " + mTxtTime.getText().toString(), DateUtil.yyyyMMddHHmmDateTimeFormat.get()).getTime();
        mJourneyBean.phone = mEdtPhone.getText().toString();
        mJourneyBean.fromDetail = mTxtFromDetail.getText().toString();
        mJourneyBean.fromLocation = mFromLocation;
        mJourneyBean.fromName = mFromName;
        mJourneyBean.fromCode = mFromCode;
        mJourneyBean.fromAddress = mFromAddress;
        mJourneyBean.toLocation = mToLocation;
        mJourneyBean.toName = mToName;
        mJourneyBean.toCode = mToCode;
        mJourneyBean.toAddress = mToAddress;
        mJourneyBean.toDetail = mTxtToDetail.getText().toString();
        mJourneyBean.unitPrice = mEdtUnitPrice.getText().toString();
        mJourneyBean.totalTickets = Integer.parseInt(mEdtSeatNum.getText().toString());
        mJourneyBean.comment = mEdtComment.getText().toString();
        // The screen closes only when the write succeeds; if the size limit is hit it stays open
        // with the form intact.
        if (saveToLocal()) finish();
    }

    //保存到本地
    private boolean saveToLocal() {
        // The list is read from a preference name built from the current driver id, so each driver
        // keeps a separate list.
        String listJson = SharePreferenceUtil.getString(getContext(), "driverId_" + SecurePolicyStoreUtil.getDriverId(getContext()), "commonly_use_journey_list_json");
        List<JourneyBean> mJourneyList = ObjectConvertUtil.json2List(listJson, JourneyBean.class);
        if (mJourneyList == null) mJourneyList = new ArrayList<>();//尚未保存过常用行程
        //新增常用行程
        if (mPosition == DEFAULT_POSITION_VALUE) {
            // New entries go to the front, so index 0 is always the most recently added journey.
            mJourneyList.add(0, mJourneyBean);
        } else {
            // List.set throws IndexOutOfBoundsException if the stored list no longer has this
            // index.
            mJourneyList.set(mPosition, mJourneyBean);
        }
        // The limit is checked after the change. Adding a fifth entry shows the toast, nothing
        // is written and the screen stays open. Replacing an entry never changes the size.
        if (mJourneyList.size() > 4) {
            ToastUtil.toast(getContext(), "保存失败，最多只能保存4条常用行程");
            return false;
        }
        // The whole list is serialized again and overwrites the previous JSON under the same name
        // and key.
        String json = ObjectConvertUtil.object2Json(mJourneyList);
        SharePreferenceUtil.setString(getContext(), "driverId_" + SecurePolicyStoreUtil.getDriverId(getContext()), "commonly_use_journey_list_json", json);
        return true;
    }

    //点击发布行程
    public void onPublishJourneyClick() {
        hideSoftKeyboard(this);
        // Defaults to -1 when nothing is stored. Status 2 shows a dialog saying the audit failed
        // and offering to edit, status 0 shows one saying the audit is in progress, and any other
        // value goes on to publish.
        int status = SharePreferenceUtil.getInteger(getContext(), "driverId_" + SecurePolicyStoreUtil.getDriverId(getContext()), "driver_audit_status", -1);
        if (status == 2) {
            TwoBtnDialog twoBtnDialog = new TwoBtnDialog(getContext());
            twoBtnDialog.setContent("司机信息审核未通过，暂无法发布行程，请修改后重新提交");
            twoBtnDialog.setConfirmText("去修改");
            twoBtnDialog.setConfirmListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LoginHelper.get().startActivity(getContext(), new Intent(getContext(), AuthInfoActivity.class), true);
                }
            });
            twoBtnDialog.show();
            return;
        } else if (status == 0) {
            NoBtnDialog dialog = new NoBtnDialog(getContext());
            dialog.setContent("司机信息正在审核中，暂无法发布行程");
            dialog.show();
            return;
        }
        // The audit gate runs before the completeness check, so a blocked driver sees the audit
        // dialog even with an empty form.
        if (!allInfoHasFill()) {
            return;
        }
        // For driverType 1 a confirmation dialog first warns that after publishing, intercity line
        // and charter orders can no longer be received; any other type publishes straight away.
        if (DriverCenter.get().getDriver().driverType == 1) {
            TwoBtnDialog twoBtnDialog = new TwoBtnDialog(getContext());
            twoBtnDialog.setContent("发布顺风车后，将不能接收城际专线或城际包车类订单");
            twoBtnDialog.setCancelText("取消发布");
            twoBtnDialog.setConfirmText("继续发布");
            twoBtnDialog.setConfirmListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    doPublishJourney();
                }
            });
            twoBtnDialog.show();
        } else {
            doPublishJourney();
        }
    }

    /**
     * Builds the origin and destination Stations from the stored from/to fields and converts their
     * GCJ-02 locations to WGS-84, the reverse of the conversion in initData.
     */
    private void doPublishJourney() {
        Station source = new Station();
        source.name = mFromName;
        source.address = mFromAddress;
        source.cityCode = mFromCode;
        source.location = LocationConverter.gcj02ToWgs84(mFromLocation);

        Station destination = new Station();
        destination.name = mToName;
        destination.address = mToAddress;
        destination.cityCode = mToCode;
        destination.location = LocationConverter.gcj02ToWgs84(mToLocation);

        Price price = new Price();
        // The whole-number price is sent in hundredths: "25" becomes 2500.
        price.price = Integer.parseInt(mEdtUnitPrice.getText().toString()) * 100;

        // The presenter reports back through onPublishSuccess or onPublishFailure; the timestamp
        // is parsed from the labels the same way as in onSaveJourneyClick.
        getPresenter().createTrip(mEdtPhone.getText().toString(), source, destination,
                DateUtil.formatStringToDate(mTxtDate.getText().toString()
                        + " " + mTxtTime.getText().toString(), DateUtil.yyyyMMddHHmmDateTimeFormat.get()).getTime(),
                price, Integer.parseInt(mEdtSeatNum.getText().toString()), mEdtComment.getText().toString());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // State changes only when the result is RESULT_OK, the request code is 130 or 131, and
        // data is non-null; every other result leaves the form as it was.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        switch (resultCode) {
            case RESULT_OK:
                if (130 == requestCode) {
                    if (data != null) {
                        Bundle bundle = data.getExtras();
                        Point point = (Point) bundle.getSerializable("locationFromMap");
                        // The stored address is district, address and name joined with no
                        // separator, and the same string becomes the label.
                        mFromAddress = point.district + point.address + point.name;
                        mTxtFromDetail.setText(mFromAddress);
                        // Location is built with longitude first and latitude second, and no
                        // coordinate conversion is done here.
                        mFromLocation = new Location(point.longitude, point.latitude);
                        mFromName = point.name;
                        // The point's adcode is what gets stored and sent as the city code.
                        mFromCode = point.adcode;
                    }
                } else if (131 == requestCode) {
                    if (data != null) {
                        Bundle bundle = data.getExtras();
                        Point point = (Point) bundle.getSerializable("locationFromMap");
                        mToAddress = point.district + point.address + point.name;
                        mTxtToDetail.setText(mToAddress);
                        mToLocation = new Location(point.longitude, point.latitude);
                        mToName = point.name;
                        mToCode = point.adcode;
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onPublishSuccess() {
        ToastUtil.toast(getContext(), "顺风行程发布成功！");
        finish();
    }

    @Override
    public void onPublishFailure(int errCode) {
        // Two codes get their own messages: -1696 asks for correct information, and -11007 says
        // the trip cannot be created because of line orders. Every other code shows a generic
        // failure toast.
        if (errCode == -1696) {
            ToastUtil.toast(getContext(), "创建失败，请填写正确信息");
        } else if (errCode == -11007) {
            ToastUtil.toast(getContext(), "创建失败，有专线订单无法创建");
        } else {
            ToastUtil.toast(getContext(), "创建失败");
        }

    }

    /**
     * 隐藏软键盘
     */
    public static void hideSoftKeyboard(Activity context) {
        // Hides the keyboard only when some view has focus; with HIDE_NOT_ALWAYS, a keyboard the
        // user opened explicitly may stay open.
        View view = context.getCurrentFocus();
        if (view != null) {
            InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(view.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Sticky events are received but ignored on this screen.
     */
    @Override
    public void onReceiveStickyEvent(EventMessage message) {

    }
}
