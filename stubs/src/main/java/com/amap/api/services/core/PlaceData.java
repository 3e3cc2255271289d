// Stand-in data for the AMap location/search/navi stand-ins: the places of amap/places.json, the device position and route maths.
package com.amap.api.services.core;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public final class PlaceData {
    /** Roads are longer than the straight line between two points. */
    public static final double ROAD_FACTOR = 1.3;
    /** Average driving speed in m/s (40 km/h). */
    public static final double SPEED = 40 / 3.6;

    public static final class Place {
        public String name, address, province, city, district, adcode, cityCode;
        public double lat, lng;
    }

    private static List<Place> places;

    private PlaceData() {
    }

    public static synchronized List<Place> all() {
        if (places == null) {
            List<Place> list = new ArrayList<>();
            try (InputStream in = PlaceData.class.getClassLoader().getResourceAsStream("amap/places.json")) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                JSONArray array = new JSONArray(out.toString("UTF-8"));
                for (int i = 0; i < array.length(); i++) {
                    JSONObject o = array.getJSONObject(i);
                    Place p = new Place();
                    p.name = o.getString("name");
                    p.address = o.getString("address");
                    p.province = o.getString("province");
                    p.city = o.getString("city");
                    p.district = o.getString("district");
                    p.adcode = o.getString("adcode");
                    p.cityCode = o.getString("cityCode");
                    p.lat = o.getDouble("lat");
                    p.lng = o.getDouble("lng");
                    list.add(p);
                }
            } catch (Exception e) {
                throw new IllegalStateException("amap/places.json", e);
            }
            places = list;
        }
        return places;
    }

    public static Place nearest(double lat, double lng) {
        Place best = null;
        double bestD = 0;
        for (Place p : all()) {
            double d = distance(lat, lng, p.lat, p.lng);
            if (best == null || d < bestD) {
                best = p;
                bestD = d;
            }
        }
        return best;
    }

    /** The device position: system property amap.location = "lat,lng" (GCJ-02), default 杭州东站. */
    public static double[] devicePosition() {
        String[] parts = System.getProperty("amap.location", "30.2906,120.2126").split(",");
        return new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
    }

    /** Great-circle distance in metres. */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    /** Initial bearing from the first point to the second, degrees clockwise from north. */
    public static float bearing(double lat1, double lng1, double lat2, double lng2) {
        double f1 = Math.toRadians(lat1), f2 = Math.toRadians(lat2), dl = Math.toRadians(lng2 - lng1);
        double b = Math.toDegrees(Math.atan2(Math.sin(dl) * Math.cos(f2),
                Math.cos(f1) * Math.sin(f2) - Math.sin(f1) * Math.cos(f2) * Math.cos(dl)));
        return (float) ((b + 360) % 360);
    }
}
