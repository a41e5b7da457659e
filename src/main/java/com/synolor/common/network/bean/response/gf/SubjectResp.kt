/*
 * Holds a subject's id, name and sort, all read-only strings, plus a checked flag that can change.
 */
package com.synolor.common.network.bean.response.gf

import com.synolor.framework.network.bean.IGsonBean

data class SubjectResp(val informationSubjectId: String, val subjectName: String, val sort: String, var checked: Boolean) : IGsonBean
