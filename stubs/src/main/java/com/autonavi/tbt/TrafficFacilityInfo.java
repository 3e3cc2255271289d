// Stand-in for AMap's navi engine (not servable here): a traffic facility type that is never delivered here.
package com.autonavi.tbt;

public class TrafficFacilityInfo {
}
