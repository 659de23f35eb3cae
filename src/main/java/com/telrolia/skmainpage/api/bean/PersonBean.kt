/*
 * Models a person response: a BaseHttpBean whose data holds name, sex, sort id, telephone, user id
 * and departments.
 */
package com.telrolia.skmainpage.api.bean

import com.telrolia.ecloudbase.api.bean.BaseHttpBean

/**
 * Every field is nullable, so callers must check each value.
 */
data class PersonBean(val data: Data?) : BaseHttpBean() {
    data class Data(val departments: List<Department>?,
                    val realName: String?, val sex: String?, val sortId: Int?, val telephone: String?, val userId: String?)

    /**
     * One entry per department, each with its own office phone.
     */
    data class Department(val depId: String?, val depName: String?, val fullDepName: String?, val officePhone: String?,
                          val upost: String?)
}
