/*
 * Contract for loading data, reporting failure, success or empty results, toggling a loading view,
 * and handling a TTBeforeQuestion.
 */
package com.syvatro.live.control.curriculum.tt.englishKQYX

import com.synolor.common.network.bean.request.timu.single.beforeQuestion.TTBeforeQuestion

interface IKQYXInterface {

    fun loadData()
    fun loadDataFail(errMsg : String)
    fun loadDataSuccess()
    fun loadDataEmpty()

    fun showLoadingView()
    fun hideLoadingView()

    fun dealData(data: TTBeforeQuestion) : Boolean
}
