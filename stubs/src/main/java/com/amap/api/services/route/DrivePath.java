// Stand-in for AMap's search SDK (not servable here): a drive path computed from its points.
package com.amap.api.services.route;

import java.util.ArrayList;
import java.util.List;

public class DrivePath {
    List<DriveStep> steps = new ArrayList<>();

    public List<DriveStep> getSteps() {
        return steps;
    }
}
