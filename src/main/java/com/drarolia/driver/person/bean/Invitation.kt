/*
 * Holds one invitation record with its timestamps, user id, phone number and names.
 */
package com.drarolia.driver.person.bean

class Invitation {
    var createDate: Long = 0
    var updateDate: Long = 0
    var userId: Long = 0
    var phoneNumber: String = ""
    var nickName: String = ""
    var name: String = ""
}
