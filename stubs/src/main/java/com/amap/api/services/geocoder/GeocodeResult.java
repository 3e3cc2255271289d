// Stand-in for AMap's search SDK (not servable here): a forward-geocoding result (never delivered here).
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
