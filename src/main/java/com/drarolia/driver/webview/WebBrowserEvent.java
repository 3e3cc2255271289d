/*
 * Receives a web-page event as a type name and its raw JSON data string.
 */
package com.drarolia.driver.webview;

public interface WebBrowserEvent {
    void eventJson(String eventType, String data);
}
