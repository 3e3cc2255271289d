// Stand-in for AMap's search SDK (not servable here): a route result type that is never delivered here.
package com.amap.api.services.route;

public class BusRouteResult {
}
