/*
 * Holds a replaceable WebBrowserEvent and forwards each eventJson call to it. Events that arrive
 * while no handler is set are dropped without error.
 */
package com.drarolia.driver.webview;

public class WebEventWrapper {
     private WebBrowserEvent mWebBrowserEvent;

    public WebBrowserEvent getWebBrowserEvent() {
        return mWebBrowserEvent;
    }

    public void setWebBrowserEvent(WebBrowserEvent webBrowserEvent) {
        this.mWebBrowserEvent = webBrowserEvent;
    }
    
    public void eventJson(String eventType, String data){
        if(mWebBrowserEvent!=null){
            mWebBrowserEvent.eventJson(eventType, data);
        }
    }
}
