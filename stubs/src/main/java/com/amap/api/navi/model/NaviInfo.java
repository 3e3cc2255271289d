// Stand-in for AMap's navi SDK (not servable here): one navigation update (step, remaining distance/time, next manoeuvre).
package com.amap.api.navi.model;

public class NaviInfo {
    private final int curStep, curStepRetainDistance, pathRetainDistance, pathRetainTime, iconType;
    private final String nextRoadName;

    public NaviInfo(int curStep, int curStepRetainDistance, int pathRetainDistance, int pathRetainTime, int iconType,
                    String nextRoadName) {
        this.curStep = curStep;
        this.curStepRetainDistance = curStepRetainDistance;
        this.pathRetainDistance = pathRetainDistance;
        this.pathRetainTime = pathRetainTime;
        this.iconType = iconType;
        this.nextRoadName = nextRoadName;
    }

    public int getCurStep() {
        return curStep;
    }

    public int getCurStepRetainDistance() {
        return curStepRetainDistance;
    }

    public int getPathRetainDistance() {
        return pathRetainDistance;
    }

    public int getPathRetainTime() {
        return pathRetainTime;
    }

    /** 10 = the step ends at a waypoint, 15 = it ends at the destination. */
    public int getIconType() {
        return iconType;
    }

    public String getNextRoadName() {
        return nextRoadName;
    }
}
