// Stand-in for AMap's map SDK (not servable here): the map's control settings.
package com.amap.api.maps;

public class UiSettings {
    public void setZoomControlsEnabled(boolean enabled) {
    }
}
