// Stand-in for AMap's navi SDK (not servable here): a navi callback type that this stand-in never delivers.
package com.amap.api.navi.model;

public class AMapNaviInfo {
}
