// Stand-in for the multi-thread download library's DownloadException.
package com.luchongbin.multithreeddownloallibrary;

public class DownloadException extends Exception {

    public DownloadException(String message, Throwable cause) {
        super(message, cause);
    }
}
