/*
 * Lets the user pick a location in one of two ways. Typing shows AMap input tips in a list.
 * Tapping the map reverse-geocodes the tap and takes the nearest POI. Both paths refill the shared
 * mSelectedPoint, place one labelled marker through addMarkersToMap and enable confirm, which
 * returns the point to the caller. The hasClickMap and hasClickListItem flags keep the suggestion
 * list hidden when the search text is written by a pick rather than typed. When the intent passes
 * false for is_create_trip, the map shows service regions as polygons and refuses picks outside
 * them, or frames the station's charge radius.
 */
package com.drarolia.driver.locationselect.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.TextOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.drarolia.driver.R;
import com.drarolia.driver.base.bean.Location;
import com.drarolia.driver.base.bean.OutOfRangeCharge;
import com.drarolia.driver.base.bean.Station;
import com.drarolia.driver.base.common.location.LocationData;
import com.drarolia.driver.base.mvp.BaseRxActivity;
import com.drarolia.driver.base.utils.DisplayUtil;
import com.drarolia.driver.base.utils.LocationConverter;
import com.drarolia.driver.base.utils.LogUtil;
import com.drarolia.driver.base.utils.StringUtil;
import com.drarolia.driver.base.utils.ToastUtil;
import com.drarolia.driver.base.utils.eventbus.EventMessage;
import com.drarolia.driver.base.view.dialog.LoadingDialog;
import com.drarolia.driver.locationselect.adapter.InputTipsLocationSelectAdapter;
import com.drarolia.driver.locationselect.bean.Point;
import com.drarolia.driver.order.bean.CityRegionPrice;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InputTipsLocationSelectActivity extends BaseRxActivity implements TextWatcher, Inputtips.InputtipsListener, AdapterView.OnItemClickListener, GeocodeSearch.OnGeocodeSearchListener, AMap.OnMapClickListener {
    private ListView mListViewInput;
    private AutoCompleteTextView mEdtInput;
    /**
     * Built once, when the activity is instantiated, from the current LocationData values. It is
     * passed as the city of every tips query, but the query is not limited to it.
     */
    private String mCityKey = LocationData.provinceName + LocationData.cityName + LocationData.districtName;

    private InputTipsLocationSelectAdapter mInputAdapter;

    private MapView mMapView;
    private AMap mAMap;

    /**
     * Set while the text box holds text written by a map pick (hasClickMap) or a list pick
     * (hasClickListItem). The touch listener clears both, so suggestions show again only once the
     * user touches the box.
     */
    private boolean hasClickMap;
    private boolean hasClickListItem;
    /**
     * The single selection shared by both pick paths. Each pick clears it before refilling it, and
     * onConfirmClick returns it.
     */
    private Point mSelectedPoint = new Point();
    private TextView textView;
    private MarkerOptions mMarkerOption;
    private GeocodeSearch mGeocoderSearch;
    /**
     * Zoom used when centring on a new marker; onCameraChange keeps it at 16 or more.
     */
    private float mCurrentCameraZoom = 16;
    private TextView mTxtConfirm;
    /**
     * Together with a non-null polygonList, this turns on the inside-region check for both list
     * picks and map picks.
     */
    private boolean isOutOfRangePolygon = false;
    /**
     * Collects every polygon vertex so includeBounds can zoom out to all regions. Only
     * addPolygonToMap sets it.
     */
    private LatLngBounds.Builder boundsBuilder;
    private List<Polygon> polygonList;
    private OutOfRangeCharge outOfRangeCharge;
    private boolean isCreateTrip;
    private Station station;
    private Location stationLocation;
    private List<CityRegionPrice> cityRegionPrices;
    /**
     * The one selection marker. It is replaced on every pick, so the map never shows two.
     */
    private Marker marker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_tips_location_select);
        ButterKnife.bind(this);
        mTxtConfirm = (TextView) findViewById(R.id.txt_confirm);
        // Stays off until a list or map pick succeeds, and any text change turns it off again.
        mTxtConfirm.setEnabled(false);
        mListViewInput = (ListView) findViewById(R.id.list_input);
        mListViewInput.setOnItemClickListener(this);
        mInputAdapter = new InputTipsLocationSelectAdapter(getContext());
        mListViewInput.setAdapter(mInputAdapter);
        mEdtInput = (AutoCompleteTextView) findViewById(R.id.edt_input);
        mEdtInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A touch means the user is about to type, so later text changes should show
                // suggestions again.
                hasClickMap = false;
                hasClickListItem = false;
                return false;
            }
        });
        mEdtInput.addTextChangedListener(this);

        mMapView = (MapView) findViewById(R.id.view_map);
        // The MapView gets onCreate with the saved state before getMap and any camera call. The
        // lifecycle overrides below forward the other events.
        mMapView.onCreate(savedInstanceState);
        if (mAMap == null) {
            mAMap = mMapView.getMap();
        }
        // Starts at the caller's coordinates when given, otherwise at the LocationData position,
        // at zoom 16.
        double latitude = getIntent().getDoubleExtra("latitude", LocationData.latitude);
        double longitude = getIntent().getDoubleExtra("longitude", LocationData.longitude);
        mAMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new com.amap.api.maps.model.LatLng(latitude, longitude), 16));
        mAMap.setOnMapClickListener(this);
        mAMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                // Clamps the remembered zoom to at least 16. A camera at zoom 12 stores 16 and one
                // at 18 stores 18, so a new marker is never shown farther out than 16.
                mCurrentCameraZoom = cameraPosition.zoom < 16 ? 16 : cameraPosition.zoom;
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
            }
        });

        // Defaults to true, so the region data below is read only when a caller passes false
        // explicitly.
        isCreateTrip = getIntent().getBooleanExtra("is_create_trip", true);
        if (!isCreateTrip) { // 创建订单
            outOfRangeCharge = (OutOfRangeCharge) getIntent().getSerializableExtra("out_Of_range_charge_info");
            isOutOfRangePolygon = getIntent().getBooleanExtra("is_out_Of_range_polygon", false);
            station = (Station) getIntent().getSerializableExtra("station_info");
            cityRegionPrices = (List<CityRegionPrice>) getIntent().getSerializableExtra("out_Of_range_charge_info_polygon");
            // Uses the same wgs84ToGcj02 conversion that addPolygonToMap applies to region
            // vertices.
            stationLocation = LocationConverter.wgs84ToGcj02(station.location);
            // Polygons are drawn only when the flag is set and the region list is non-empty.
            // Otherwise the map frames the station's out-of-range radius.
            if (isOutOfRangePolygon) {
                if (cityRegionPrices != null && cityRegionPrices.size() > 0) {
                    addPolygonToMap(cityRegionPrices);
                }
            } else if (outOfRangeCharge != null) {
                // No circle is drawn here; the camera is only framed around the station's
                // maxRadius.
                addCircleToMap(stationLocation.lat, stationLocation.lng, outOfRangeCharge.maxRadius, 0);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Every change, including one made by setText in a pick, fires a new asynchronous tips
        // request. Results arrive in onGetInputtips, which decides whether to show them.
        String newText = s.toString().trim();
        InputtipsQuery inputQuery = new InputtipsQuery(newText, mCityKey);
        // true限制在指定城市查找，false全国范围查找
        inputQuery.setCityLimit(false);
        Inputtips inputTips = new Inputtips(getContext(), inputQuery);
        inputTips.setInputtipsListener(this);
        inputTips.requestInputtipsAsyn();

        // Any edit invalidates the current pick, so confirm is turned off. For this reason the
        // pick handlers call setText first and re-enable confirm afterwards.
        mTxtConfirm.setEnabled(false);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Text written by a pick never opens the list. Typed text opens it unless the box is
        // empty.
        if (hasClickMap || hasClickListItem) {
            mListViewInput.setVisibility(View.GONE);
        } else {
            if (StringUtil.isEmpty(s.toString())) {
                mListViewInput.setVisibility(View.GONE);
            } else {
                mListViewInput.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onGetInputtips(List<Tip> tipList, int rCode) {
        if (rCode == 1000) {// 正确返回
            // A late response is dropped if the user has since picked something or cleared the
            // box, so stale suggestions do not pop back over the map.
            if (!(hasClickMap || hasClickListItem || StringUtil.isEmpty(mEdtInput.getText().toString()))) {
                // A null or empty tip list hides the list instead of showing an empty one; any
                // other result code hides it too.
                if (tipList != null && tipList.size() > 0) {
                    mListViewInput.setVisibility(View.VISIBLE);
                    mInputAdapter.setData(tipList);
                } else {
                    mListViewInput.setVisibility(View.GONE);
                }
            } else {
                mListViewInput.setVisibility(View.GONE);
            }
        } else {
            mListViewInput.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Tip selectTip = mInputAdapter.getItem(position);
        // Rejects tips with no usable point. A null point, or a latitude or longitude of exactly
        // 0, shows a toast and changes nothing.
        if (selectTip == null || selectTip.getPoint() == null || selectTip.getPoint().getLatitude() == 0 || selectTip.getPoint().getLongitude() == 0) {
            ToastUtil.toast(getContext(), "请选择正确地点");
            return;
        }
        // The region check runs only in polygon mode and only after polygons were drawn. A
        // rejected pick zooms back out to all regions.
        if (isOutOfRangePolygon && polygonList != null) {
            if (!isInclude(new com.amap.api.maps.model.LatLng(selectTip.getPoint().getLatitude(), selectTip.getPoint().getLongitude()))){
                    ToastUtil.toast(this, "请选择服务区域内下单");
                    includeBounds();
                    return;
            }
        }
        hasClickMap = false;
        // Set before setText so that the text change it triggers keeps the list hidden.
        hasClickListItem = true;
        mEdtInput.setText(selectTip.getName());
        // Cleared first so no field from an earlier map pick survives. A list pick takes name,
        // address, district and adcode straight from the tip.
        mSelectedPoint.clear();
        mSelectedPoint.latitude = selectTip.getPoint().getLatitude();
        mSelectedPoint.longitude = selectTip.getPoint().getLongitude();
        mSelectedPoint.district = selectTip.getDistrict();
        mSelectedPoint.address = selectTip.getAddress();
        mSelectedPoint.name = selectTip.getName();
        mSelectedPoint.adcode = selectTip.getAdcode(); // 高德地图 定义的 国标行政代码

        addMarkersToMap(mSelectedPoint);
        // Enabled only after setText, whose text change would otherwise turn it off again.
        mTxtConfirm.setEnabled(true);
    }

    /**
     * Removes the previous marker, centres the camera on the point at mCurrentCameraZoom, then
     * adds a marker whose icon is a TextView bubble showing the point's name.
     */
    private void addMarkersToMap(Point mSelectedPoint) {
        if (marker != null) {
            marker.remove();
        }
        com.amap.api.maps.model.LatLng latLng = new com.amap.api.maps.model.LatLng(mSelectedPoint.latitude, mSelectedPoint.longitude);
        mAMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, mCurrentCameraZoom, 0, 0)));
        // 自定义View作为一个Marker的样式
        textView = new TextView(getApplicationContext());
        textView.setText(mSelectedPoint.name);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.BLACK);
        textView.setBackgroundResource(R.drawable.bg_location_info_bubble);
        // 标记设置
        mMarkerOption = new MarkerOptions();
        mMarkerOption.position(latLng);//设置位置
        mMarkerOption.icon(BitmapDescriptorFactory.fromView(textView));//设置自定义样式
        //在地图上添加marker
        marker = mAMap.addMarker(mMarkerOption);
    }
    // 缩放至全屏
    private void includeBounds() {
        // Frames every region vertex collected in boundsBuilder with 100 px padding over 1000 ms.
        // Callers reach this only after addPolygonToMap has built the bounds.
        mAMap.animateCamera(CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 100), 1000, null);
    }

    /**
     * Draws one polygon per region and keeps the returned Polygon objects in polygonList for
     * isInclude. It also adds each vertex to a fresh boundsBuilder.
     */
    private void addPolygonToMap(List<CityRegionPrice> cityRegionPrices) {
        polygonList = new ArrayList<>();
        boundsBuilder = LatLngBounds.builder();
        for (CityRegionPrice regionPrice : cityRegionPrices) {
            PolygonOptions polygon = new PolygonOptions();
            polygon.strokeWidth(1).strokeColor(Color.parseColor("#5299f0")).fillColor(Color.parseColor("#4D6495ed"));
            List<com.amap.api.maps.model.LatLng> lngLatList = new ArrayList<>();
            for (Location location : regionPrice.region.polygon) {
                // Each vertex is converted before it is drawn and before it counts toward the
                // bounds, so containment tests use the converted shapes.
                Location locationGcj02 = LocationConverter.wgs84ToGcj02(location);
                com.amap.api.maps.model.LatLng latLng = new com.amap.api.maps.model.LatLng(locationGcj02.lat, locationGcj02.lng);
                boundsBuilder.include(latLng);
                lngLatList.add(latLng);
            }
            polygon.setPoints(lngLatList);
            polygonList.add(mAMap.addPolygon(polygon));

            // Only regions with a positive charge get a label. The charge is divided by 100, so
            // 1500 shows as 15.0.
            if (regionPrice.charge > 0) {
                TextOptions textOptions = new TextOptions();
                textOptions.fontSize(DisplayUtil.sp2px(this, 15));
                textOptions.typeface(Typeface.DEFAULT_BOLD);
                textOptions.text("超区费:" + (regionPrice.charge / 100f) + "元");
                textOptions.fontColor(Color.parseColor("#DC143C"));
                textOptions.backgroundColor(Color.parseColor("#00000000"));
                textOptions.position(new com.amap.api.maps.model.LatLng(regionPrice.region.nameLoc.lat, regionPrice.region.nameLoc.lng));
                mAMap.addText(textOptions);
            }
        }

        // Zooms once, after all regions are in, so the view covers every polygon.
        includeBounds();
    }

    /**
     * Returns true as soon as any drawn polygon contains the point. With overlapping regions the
     * first match is enough, and an empty list yields false.
     */
    private boolean isInclude(com.amap.api.maps.model.LatLng latLng){
        for (Polygon polygon : polygonList) {
            if (polygon.contains(latLng)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds bounds from four points at radius distance north, south, east and west of the centre.
     * It then animates the camera to them with 10 px padding over 1000 ms.
     */
    private void addCircleToMap(double latitude, double longitude, double radius, double gap) {
        com.amap.api.maps.model.LatLng center = new com.amap.api.maps.model.LatLng(latitude, longitude);
        LatLngBounds.Builder latLngBoundsBuilder = LatLngBounds.builder();
        calculateLl(latLngBoundsBuilder, center, radius);
        mAMap.animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBoundsBuilder.build(), 10), 1000, null);
    }

    /**
     * Turns a distance into degree offsets on a sphere of radius 6371004, in the same unit as the
     * distance. It then includes the four offset points in the builder.
     */
    private void calculateLl(LatLngBounds.Builder latLngBoundsBuilder, com.amap.api.maps.model.LatLng center, Double distance) {

        Double lat = center.latitude;
        Double lng = center.longitude;

        //计算两个极点经度距差值（作为辅助点）
        //计算某一纬度上的实际距离对应的经度距离
        Double degree = (2 * Math.PI * 6371004) * Math.cos(lat * Math.PI / 180) / 360;
        //当前纬度下 对应真实距离的经度差值 ，宽
        Double raidusWidth = distance / degree;

        // One degree of longitude spans 2π·6371004·cos(lat)/360. That is about 111195 at the
        // equator, so 5000 gives an offset of about 0.045°. At latitude 60 the span halves to
        // about 55597 and the offset doubles to about 0.09°.
        Double leftLongitude = lng - raidusWidth;
        Double rightLongitude = lng + raidusWidth;

        //计算两个极点维度距差值（作为辅助点）
        Double latitudeDegree = 2 * Math.PI * 6371004 / 360;
        // Latitude spacing does not depend on latitude, so 5000 always gives about 0.045° north
        // and south.
        Double radiusHeight = distance / latitudeDegree;
        Double upLatitude = lat + radiusHeight;
        Double lowerLatitude = lat - radiusHeight;

        com.amap.api.maps.model.LatLng left = new com.amap.api.maps.model.LatLng(lat, leftLongitude);
        com.amap.api.maps.model.LatLng right = new com.amap.api.maps.model.LatLng(lat, rightLongitude);
        com.amap.api.maps.model.LatLng up = new com.amap.api.maps.model.LatLng(upLatitude, lng);
        com.amap.api.maps.model.LatLng down = new com.amap.api.maps.model.LatLng(lowerLatitude, lng);

        latLngBoundsBuilder.include(left);
        latLngBoundsBuilder.include(right);
        latLngBoundsBuilder.include(up);
        latLngBoundsBuilder.include(down);
    }

    @Override
    public void onMapClick(com.amap.api.maps.model.LatLng latLng) {
        // Applies the same inside-region rule as list picks; a tap outside every polygon is
        // refused and the view zooms back to all regions.
        if (isOutOfRangePolygon && polygonList != null) {
            if (!isInclude(latLng)){
                ToastUtil.toast(this, "请选择服务区域内下单");
                includeBounds();
                return;
            }
        }
        // Reverse-geocodes the tapped point within a 1000 m radius. It asks for the extended
        // result so the POI list that getNearestPoi needs is filled, and the answer arrives in
        // onRegeocodeSearched.
        mGeocoderSearch = new GeocodeSearch(getContext());
        mGeocoderSearch.setOnGeocodeSearchListener(this);
        LatLonPoint latLonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 1000, GeocodeSearch.AMAP);
        query.setExtensions(GeocodeSearch.EXTENSIONS_ALL);
        mGeocoderSearch.getFromLocationAsyn(query);

        // The dialog opens after the request and is hidden first thing in onRegeocodeSearched,
        // whatever the result.
        LoadingDialog.get().show(getContext());
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        LogUtil.i(String.valueOf(regeocodeResult));
        LoadingDialog.get().hide();
        if (rCode == 1000) {
            // Needs a success code and a formatted address. Otherwise, or when no POI comes back,
            // it shows a toast and leaves the previous selection and marker in place.
            if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
                PoiItem nearestPoiItem = getNearestPoi(regeocodeResult.getRegeocodeQuery().getPoint().getLatitude(), regeocodeResult.getRegeocodeQuery().getPoint().getLongitude(), regeocodeResult.getRegeocodeAddress().getPois());
                if (nearestPoiItem == null) {
                    ToastUtil.toast(getContext(), "请选择正确地点");
                    return;
                }
                // Set before setText so that the triggered text change keeps the list hidden.
                hasClickMap = true;
                hasClickListItem = false;
                mEdtInput.setText(nearestPoiItem.getTitle());
                mSelectedPoint.clear();
                // Coordinates come from the tapped point, while name and address come from the
                // nearest POI, so the marker sits where the user tapped.
                mSelectedPoint.latitude = regeocodeResult.getRegeocodeQuery().getPoint().getLatitude();
                mSelectedPoint.longitude = regeocodeResult.getRegeocodeQuery().getPoint().getLongitude();

                // When province and city are the same string it is written once: province A, city
                // A and district B give AB, not AAB.
                if (TextUtils.equals(regeocodeResult.getRegeocodeAddress().getProvince(), regeocodeResult.getRegeocodeAddress().getCity())){
                    mSelectedPoint.district = regeocodeResult.getRegeocodeAddress().getCity() + regeocodeResult.getRegeocodeAddress().getDistrict();
                } else {
                    mSelectedPoint.district = regeocodeResult.getRegeocodeAddress().getProvince() + regeocodeResult.getRegeocodeAddress().getCity() + regeocodeResult.getRegeocodeAddress().getDistrict();
                }

                mSelectedPoint.address = nearestPoiItem.getSnippet();
                mSelectedPoint.name = nearestPoiItem.getTitle();
                mSelectedPoint.adcode = regeocodeResult.getRegeocodeAddress().getAdCode(); // 高德地图 定义的 国标行政代码

                addMarkersToMap(mSelectedPoint);
                mTxtConfirm.setEnabled(true);
            } else {
                ToastUtil.toast(getContext(), "请选择正确地点");
            }
        } else {
            ToastUtil.toast(getContext(), "请选择正确地点");
        }
    }

    /**
     * Measures the straight-line distance from the point to each POI, sorts the distances and
     * looks up the smallest in a map keyed by distance. POIs at exactly equal distance share one
     * key, so the later one in the list is returned. A null or empty list returns null.
     */
    private PoiItem getNearestPoi(double latitude, double longitude, List<PoiItem> poiItemList) {
        if (poiItemList != null && poiItemList.size() > 0) {
            float[] distances = new float[poiItemList.size()];
            Map<Float, PoiItem> poiItemMap = new HashMap<>();
            for (int i = 0; i < poiItemList.size(); i++) {
                distances[i] = CoordinateConverter.calculateLineDistance(new DPoint(latitude, longitude), new DPoint(poiItemList.get(i).getLatLonPoint().getLatitude(), poiItemList.get(i).getLatLonPoint().getLongitude()));
                poiItemMap.put(distances[i], poiItemList.get(i));
            }
            Arrays.sort(distances);
            return poiItemMap.get(distances[0]);
        } else {
            return null;
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    /**
     * Reached through the confirm view's click binding, and only while confirm is enabled after a
     * successful pick. It hands mSelectedPoint back under locationFromMap with RESULT_OK.
     */
    public void onConfirmClick() {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("locationFromMap", mSelectedPoint);
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    /**
     * Bound to the back area; finishes without setting a result.
     */
    public void onViewClicked() {
        finish();
    }


    @Override
    public void onReceiveStickyEvent(EventMessage eventMessage) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView.onResume ()，重新绘制加载地图
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView.onPause ()，暂停地图的绘制
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState (outState)，保存地图当前的状态
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时执行mMapView.onDestroy()，销毁地图
        mMapView.onDestroy();
    }
}
