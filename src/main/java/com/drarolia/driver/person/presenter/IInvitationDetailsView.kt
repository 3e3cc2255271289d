/*
 * Receives one page of invitation results, or the error code when a request fails.
 */
package com.drarolia.driver.person.presenter

import com.drarolia.driver.framework.mvp.MvpView
import com.drarolia.driver.person.bean.InvitationResult

interface IInvitationDetailsView : MvpView {
    fun showNetError(code: Int)
    fun setData(data: InvitationResult)
}
