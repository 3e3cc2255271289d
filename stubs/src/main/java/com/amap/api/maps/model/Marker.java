// Stand-in for AMap's map SDK (not servable here): a marker kept in its map's overlay list.
package com.amap.api.maps.model;

import java.util.List;

public class Marker {
    private final List<Object> owner;
    private final MarkerOptions options;

    public Marker(List<Object> owner, MarkerOptions options) {
        this.owner = owner;
        this.options = options;
    }

    public void setPosition(LatLng position) {
        options.position(position);
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public void setRotateAngle(float rotateAngle) {
    }

    public void remove() {
        owner.remove(this);
    }
}
