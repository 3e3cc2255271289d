// Stand-in for AMap's map SDK (not servable here): a 3D crossing image kept in its map's overlay list.
package com.amap.api.maps.model;

import java.util.List;

public class CrossOverlay {
    private final List<Object> owner;

    public CrossOverlay(List<Object> owner, CrossOverlayOptions options) {
        this.owner = owner;
    }

    public void setData(byte[] data) {
    }

    public void setVisible(boolean visible) {
    }

    public void remove() {
        owner.remove(this);
    }
}
