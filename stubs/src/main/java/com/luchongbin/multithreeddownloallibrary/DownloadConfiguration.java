// Stand-in for the multi-thread download library's DownloadConfiguration.
package com.luchongbin.multithreeddownloallibrary;

public class DownloadConfiguration {

    int maxThreadNum = 3;

    /** How many downloads may run at the same time. */
    public void setMaxThreadNum(int maxThreadNum) {
        this.maxThreadNum = maxThreadNum;
    }

    /** Threads per download; this stand-in fetches each download over one connection. */
    public void setThreadNum(int threadNum) {
    }
}
