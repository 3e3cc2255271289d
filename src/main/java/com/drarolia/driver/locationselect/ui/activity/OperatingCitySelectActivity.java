/*
 * Lets the user pick an operating city from a pinyin-sorted list, jump to a letter with a side
 * bar, and filter by typing. onCreate wires the views in initViews, then asks the presenter for
 * enabled cities. setOperatingCityData tags each city with its index letter, sorts the list and
 * hands it to the adapter. mSourceDataList is the shared full list that filterData narrows on
 * every text change. Tapping the location row posts the current district on RxBus and closes the
 * screen.
 */
package com.drarolia.driver.locationselect.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.drarolia.driver.R;
import com.drarolia.driver.base.common.UniqueValue;
import com.drarolia.driver.base.common.location.LocationData;
import com.drarolia.driver.base.mvp.BaseRxActivity;
import com.drarolia.driver.base.utils.PinYinUtil;
import com.drarolia.driver.framework.rx.RxBus;
import com.drarolia.driver.locationselect.adapter.OperatingCityAdapter;
import com.drarolia.driver.locationselect.bean.OperatingCityResult;
import com.drarolia.driver.locationselect.bean.SingleOperatingCity;
import com.drarolia.driver.locationselect.common.PinyinComparator;
import com.drarolia.driver.locationselect.presenter.IOperatingCityView;
import com.drarolia.driver.locationselect.presenter.OperatingCityPresenter;
import com.drarolia.driver.locationselect.ui.view.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OperatingCitySelectActivity extends BaseRxActivity<OperatingCityPresenter>
        implements IOperatingCityView {

    /**
     * Assigned by OperatingCitySelectActivity_ViewBinding; initViews dereferences them, so binding
     * must have happened before it runs.
     */
    TextView mTxtLocation;
    EditText mEdtFilter;
    RecyclerView mRecyclerView;
    TextView mTxtDialog;
    SideBar mSideBar;

    LinearLayoutManager mLinearLayoutManager;
    OperatingCityAdapter mOperatingCityAdapter;
    /**
     * Full sorted list; it is null until the first non-empty result arrives, and every filter pass
     * reads from it.
     */
    private List<SingleOperatingCity> mSourceDataList;
    private PinyinComparator mPinyinComparator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_operating_city_select);
        initViews();
        getPresenter().queryEnabledOperatingCity();
    }

    private void initViews() {
        mTxtLocation.setText(LocationData.districtName);

        mPinyinComparator = new PinyinComparator();
        mSideBar.setTextView(mTxtDialog);
        // The callback uses mOperatingCityAdapter and mLinearLayoutManager, which are only created
        // further down; this works because it fires on later touches, not during initViews.
        mSideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                int position = mOperatingCityAdapter.getPositionForSection(s.charAt(0));
                // getPositionForSection gives -1 when no city has that letter, so the list is left
                // where it is.
                if (position != -1) {
                    mLinearLayoutManager.scrollToPositionWithOffset(position, 0);
                }
            }
        });

        mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        // mSourceDataList is still null at this point; cities reach the adapter later through
        // updateList.
        mOperatingCityAdapter = new OperatingCityAdapter(this, mSourceDataList);
        mRecyclerView.setAdapter(mOperatingCityAdapter);

        mEdtFilter.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filterData(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public void onCancelClick() {
        finish();
    }

    public void onLocationClick() {
        // The same district text shown in mTxtLocation goes to subscribers of the
        // "select_location_name" key, and the flag is cleared before closing.
        RxBus.get().post("select_location_name", LocationData.districtName);
        UniqueValue.driverSelectLocationBySelf = false;
        finish();
    }

    /**
     * Sets each city's letters in place from the first pinyin letter of fullName and returns the
     * same list, so a pinyin starting with "s" gives "S" and one starting with a digit or symbol
     * gives "#". getPingYin must return a non-empty string, or substring throws.
     */
    private List<SingleOperatingCity> filledData(List<SingleOperatingCity> list) {
        for (int i = 0; i < list.size(); i++) {
            String pingyin = PinYinUtil.getPingYin(list.get(i).fullName);
            String sortString = pingyin.substring(0, 1).toUpperCase();

            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                list.get(i).letters = sortString.toUpperCase();
            } else {
                list.get(i).letters = "#";
            }
        }
        return list;
    }

    @Override
    public void setOperatingCityData(OperatingCityResult result) {
        // A null or empty result is ignored, which leaves the previous list and the adapter
        // content as they were.
        if (result.elements != null && result.elements.size() > 0) {
            mSourceDataList = filledData(result.elements);
            Collections.sort(mSourceDataList, mPinyinComparator);
            mOperatingCityAdapter.updateList(mSourceDataList);
        }
    }

    private void filterData(String filterStr) {
        List<SingleOperatingCity> filterDateList = new ArrayList<>();

        // Before any data has arrived, the empty list is sorted and pushed, so the adapter shows
        // nothing.
        if (mSourceDataList != null) {
            if (TextUtils.isEmpty(filterStr)) {
                // This is the same list object, so the sort below reorders mSourceDataList itself.
                filterDateList = mSourceDataList;
            } else {
                filterDateList.clear();
                for (SingleOperatingCity sortModel : mSourceDataList) {
                    String name = sortModel.fullName;
                    // A city matches when the filter is a substring of the name, or a prefix of
                    // the name's first-letter spelling as is, lowercased or uppercased; the filter
                    // itself is not case-converted. For example, initials "BJ" match "bj" through
                    // the lowercase check and "BJ" directly, but not "Bj".
                    if (name.indexOf(filterStr) != -1 ||
                            PinYinUtil.getFirstSpell(name).startsWith(filterStr) ||
                            PinYinUtil.getFirstSpell(name).toLowerCase().startsWith(filterStr) ||
                            PinYinUtil.getFirstSpell(name).toUpperCase().startsWith(filterStr)) {
                        filterDateList.add(sortModel);
                    }
                }
            }
        }

        Collections.sort(filterDateList, mPinyinComparator);
        mOperatingCityAdapter.updateList(filterDateList);
    }
}
