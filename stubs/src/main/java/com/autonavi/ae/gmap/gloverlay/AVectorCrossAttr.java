// Stand-in for AMap's map engine (not servable here): the look of a 3D crossing overlay.
package com.autonavi.ae.gmap.gloverlay;

import android.graphics.Rect;

public class AVectorCrossAttr {
    public Rect stAreaRect;
    public int stAreaColor;
    public int fArrowBorderWidth;
    public int stArrowBorderColor;
    public int fArrowLineWidth;
    public int stArrowLineColor;
    public boolean dayMode;
}
