// Stand-in for the multi-thread download library's DownloadConfiguration.
package com.luchongbin.multithreeddownloallibrary;

public class DownloadConfiguration {

    int maxThreadNum = 3;
    /** Threads per download; this stand-in fetches each download over one connection. */
    int threadNum = 1;

    /** How many downloads may run at the same time. */
    public void setMaxThreadNum(int maxThreadNum) {
        this.maxThreadNum = maxThreadNum;
    }

    public void setThreadNum(int threadNum) {
        this.threadNum = threadNum;
    }
}
