package com.drarolia.driver.person.bean

class InvitationResult {
    var total: Int = 0//共多少条记录
    var per_page: Int = 0//每页多少条数据
    var current_page: Int = 0//当前页
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var data: MutableList<Invitation>

    //是否最后一页
    fun isLastPage(): Boolean = when {
        // current_page counts from 1, as the requests do. With per_page 10, total 25 ends at page 3
        // and total 20 at page 2. Assumes per_page is positive once total exceeds it.
        total <= per_page -> true
        total % per_page == 0 -> current_page == total / per_page
        else -> current_page == total / per_page + 1
    }

}
