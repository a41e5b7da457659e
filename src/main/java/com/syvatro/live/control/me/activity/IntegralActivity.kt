/*
 * Shows a scanned result string on its own screen: `start` puts the string into the launching
 * Intent, `initData` reads it back into `scanResult`, and `initializeViews` writes it to the
 * `tvResult` view.
 */
package com.syvatro.live.control.me.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.synolor.common.basenew.activity.CommonDataBindingActivity
import com.syvatro.live.R
import com.syvatro.live.databinding.ActivityIntegralBinding

class IntegralActivity : CommonDataBindingActivity<ActivityIntegralBinding>() {

    var scanResult: String = ""

    companion object {
        @JvmStatic
        fun start(context: Context, result: String) {
            val intent = Intent(context, IntegralActivity::class.java)
            intent.putExtra("scanResult", result)
            context.startActivity(intent)
        }
    }

    override fun getDataBindingLayoutId(): Int {
        return R.layout.activity_integral
    }

    override fun initData(savedInstanceState: Bundle?) {
        // A missing extra becomes an empty string, so `scanResult` is never null when
        // `initializeViews` shows it.
        scanResult = intent.getStringExtra("scanResult") ?: ""
    }

    override fun getStatisticTag(): String {
        return "IntegralActivity"
    }

    override fun initializeViews() {
        mDataBinding.tvResult.text = scanResult
    }

    override fun setViewListeners() {

    }
}
