/*
 * Shows one past downwind trip read from the launching Intent and lets the driver cancel it while
 * its tripStatus is 0. onCreate inflates the layout, binds the views through ButterKnife and fills
 * them from the Trip extra. A cancel tap asks for confirmation in a TwoBtnDialog and then calls
 * the presenter's cancelTrip. The presenter reports back through onCancelSuccess or
 * onCancelFailure from the view interface.
 */
package com.drarolia.driver.journey.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarolia.driver.R;
import com.drarolia.driver.base.bean.Trip;
import com.drarolia.driver.base.mvp.BaseRxActivity;
import com.drarolia.driver.base.utils.AmountUtil;
import com.drarolia.driver.base.utils.DateUtil;
import com.drarolia.driver.base.utils.StringUtil;
import com.drarolia.driver.base.utils.ToastUtil;
import com.drarolia.driver.base.view.dialog.TwoBtnDialog;
import com.drarolia.driver.journey.presenter.HistoryDownwindJourneyDetailPresenter;
import com.drarolia.driver.journey.presenter.IHisrotyDownwindJourneyDetailView;

/**
 * 历史顺风行程
 */
public class HistoryDownwindJourneyDetailActivity extends BaseRxActivity<HistoryDownwindJourneyDetailPresenter> implements IHisrotyDownwindJourneyDetailView {

  TextView mTxtDate;
  TextView mTxtTime;
  TextView mTxtUnitPrice;
  TextView mTxtPhone;
  TextView mTxtFromDetail;
  TextView mTxtToDetail;
  TextView mTxtComment;
  TextView txtTotalTickets;
  Button mBtnCancelJourney;

  private Trip mTrip;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_history_downwind_joureny_detail);
    // Binding must come before initData, because initData writes into the view fields that
    // ButterKnife fills.
    ButterKnife.bind(this);
    initData();
  }

  private void initData() {
    mTrip = (Trip) getIntent().getSerializableExtra("journeyInfo");
    // If the journeyInfo extra is missing, every view keeps its layout default and mTrip stays
    // null.
    if (mTrip != null) {
      mTxtDate.setText(DateUtil.millisecondToFormatString(mTrip.departDate,DateUtil.yyyyMMddDateTimeFormat.get()));
      mTxtTime.setText(DateUtil.millisecondToFormatString(mTrip.departDate,DateUtil.HHmmDateFormat.get()));
      // With no price object the text becomes "¥--/座". Otherwise the price value is turned into a
      // string and passed through AmountUtil.centToYuan, then wrapped the same way.
      String unitPrice = "--";
      if (mTrip.price != null) {
        unitPrice = AmountUtil.centToYuan(String.valueOf(mTrip.price.price));
      }
      mTxtUnitPrice.setText(StringUtil.toString("¥", unitPrice, "/座"));
      mTxtPhone.setText(mTrip.phoneNumber);
      String fromDetail = "";
      if (mTrip.departStation != null) {
        fromDetail = mTrip.departStation.address;
      }
      mTxtFromDetail.setText(fromDetail);
      String toDetail = "";
      if (mTrip.arrivalStation != null) {
        toDetail = mTrip.arrivalStation.address;
      }
      mTxtToDetail.setText(toDetail);
      mTxtComment.setText(mTrip.note);
      txtTotalTickets.setText(String.valueOf(mTrip.totalTickets));
      // Only status 0 shows the cancel button; any other value hides it.
      if (mTrip.tripStatus == 0){
        mBtnCancelJourney.setVisibility(View.VISIBLE);
      } else {
        mBtnCancelJourney.setVisibility(View.GONE);
      }
    }
  }

  public void onCancelJourneyClick() {
    TwoBtnDialog twoBtnDialog = new TwoBtnDialog(getContext());
    twoBtnDialog.setContent("确认取消此顺风车行程？")
        .setConfirmListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // The three ids come from the trip loaded in initData, and the last argument is passed
            // as null.
            getPresenter().cancelTrip(mTrip.lineId,mTrip.orderAssignmentId, mTrip.tripId, null);
          }
        }).show();
  }

  @Override
  public void onCancelSuccess() {
    ToastUtil.toast(getContext(),"取消成功");
    Intent intent = new Intent();
    // The trip is marked with status 2 before it is put back under the same journeyInfo key, so
    // the RESULT_OK result carries the cancelled state.
    mTrip.tripStatus = 2;
    intent.putExtra("journeyInfo",mTrip);
    setResult(RESULT_OK,intent);
    finish();
  }

  @Override
  public void onCancelFailure(int code) {

  }
}
