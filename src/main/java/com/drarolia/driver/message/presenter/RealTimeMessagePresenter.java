/*
 * Presenter pairing Repository with IMessageView, adding no members of its own.
 */
package com.drarolia.driver.message.presenter;

import com.drarolia.driver.base.net.Repository;
import com.drarolia.driver.framework.base.SaiPresenter;

public class RealTimeMessagePresenter extends SaiPresenter<Repository, IMessageView> {

}
