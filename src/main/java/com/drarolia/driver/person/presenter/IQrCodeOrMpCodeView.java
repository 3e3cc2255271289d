/*
 * Receives QR or MP code strings and recommendation counts from InviteDriverOrUserPresenter.
 */
package com.drarolia.driver.person.presenter;

import com.drarolia.driver.framework.mvp.MvpView;
import com.drarolia.driver.person.bean.RecommendUserResult;

public interface IQrCodeOrMpCodeView extends MvpView {
    void showQrCode(String url);

    void showMpCode(String url);

    void showRecommendData(RecommendUserResult result);
}
