/*
 * Callbacks through which NativeEvent hands parsed web-page events to the host screen: navigation,
 * back-button handling, title bar changes and opening a URL outside the page.
 */
package com.drarolia.driver.webview;

interface DispatchWebEventListener {
    void setShowBackButton(String isShow);

    void finishWeb();

    void toHomePage();

    void setBackBtnClickEvent(String webCallBak, String param);

    void toMinePage();

    void setNavigationBarTitle(String title);

    void setNavigationBarStatus(String title, int visible, String subTitle);

    void toBrowser(String url);
}
