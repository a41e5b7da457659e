/*
 * Holds a role-assumption reply whose three parts are nullable and default to null.
 */
package com.synolor.common.hq.network.bean.response

import com.synolor.framework.network.bean.IGsonBean

import java.io.Serializable

/**
 * Java serialization also needs AssumedRoleUser and Credentials to be serializable.
 */
data class AssumeRoleResponse(

        val assumedRoleUser: AssumedRoleUser? = null,

        val credentials: Credentials? = null,

        val requestId: String? = null

) : IGsonBean, Serializable
