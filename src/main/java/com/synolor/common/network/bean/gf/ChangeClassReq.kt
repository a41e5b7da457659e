/*
 * Carries the old class id, the new class id and the contract product id for a class change.
 */
package com.synolor.common.network.bean.gf

import com.synolor.framework.network.bean.IGsonBean

data class ChangeClassReq(val oldClassId: String, val newClassId: String, val contractProductId: String) : IGsonBean
