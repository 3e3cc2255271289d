// Stand-in for AMap's search SDK (not servable here): keyword tips matched against amap/places.json.
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceData;

import java.util.ArrayList;
import java.util.List;

public class Inputtips {
    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tipList, int rCode);
    }

    private final InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    /** Places whose name or address contains the keyword; those in the query's city come first. */
    public void requestInputtipsAsyn() {
        final List<Tip> inCity = new ArrayList<>();
        List<Tip> others = new ArrayList<>();
        String keyword = query.keyword == null ? "" : query.keyword.trim();
        for (PlaceData.Place p : PlaceData.all()) {
            if (keyword.isEmpty() || !(p.name.contains(keyword) || p.address.contains(keyword))) continue;
            boolean sameCity = query.city != null && !query.city.isEmpty()
                    && (query.city.contains(p.city) || query.city.equals(p.cityCode) || query.city.equals(p.adcode.substring(0, 4) + "00"));
            if (!sameCity && query.cityLimit) continue;
            Tip tip = new Tip();
            tip.name = p.name;
            tip.district = p.province + p.city + p.district;
            tip.address = p.address;
            tip.adcode = p.adcode;
            tip.point = new LatLonPoint(p.lat, p.lng);
            (sameCity ? inCity : others).add(tip);
        }
        inCity.addAll(others);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // rCode is always 1000, the SDK's success code. No match, or an empty keyword,
                // gives an empty list rather than an error code.
                if (listener != null) listener.onGetInputtips(inCity, 1000);
            }
        });
    }
}
