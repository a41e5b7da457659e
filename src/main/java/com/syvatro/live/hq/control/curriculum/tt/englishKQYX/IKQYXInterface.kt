/*
 * Lists the steps of loading the question data: loadData requests it, dealData converts the
 * response, and the loading, success, empty and fail callbacks switch the screen between its
 * states.
 */
package com.syvatro.live.hq.control.curriculum.tt.englishKQYX

import com.synolor.common.network.bean.request.timu.single.beforeQuestion.TTBeforeQuestion

/**
 *  Description: 同[TTEnglishKQYXActivity]的一些交互
 */
interface IKQYXInterface {
    fun loadData() //开始加载数据
    fun dealData(data: TTBeforeQuestion): Boolean //处理数据
    fun showLoadingView() //显示页面加载ing状态
    fun hideLoadingView() //隐藏页面加载ing状态
    fun loadDataSuccess() //数据加载成功，但数据类型未确定，渲染内容视图或开始预览之类的
    fun loadDataEmpty() //数据加载成功，但数据异常
    fun loadDataFail(errMsg: String) //数据加载失败，区分网络异常及数据异常
}
