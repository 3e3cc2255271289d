/*
 * View callbacks for a message list: receive one page of results, or an error code.
 */
package com.drarolia.driver.message.presenter;

import com.drarolia.driver.framework.mvp.MvpView;
import com.drarolia.driver.message.bean.MessageResult;

public interface IMessageView extends MvpView {
    void setData(MessageResult data);

    void showNetError(int errorCode);
}
