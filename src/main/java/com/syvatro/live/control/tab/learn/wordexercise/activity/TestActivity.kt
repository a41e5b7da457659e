/*
 * Screen that exercises TurnPointView. It loads the view's resources when views are set up. A
 * click on button2 registers a finish listener and shows a turn for a fixed CardDetailInfo, and
 * the activity closes when the turn finishes. onDestroy releases the resources again.
 */
package com.syvatro.live.control.tab.learn.wordexercise.activity

import android.os.Bundle

import com.synolor.common.basenew.activity.CommonDataBindingActivity
import com.synolor.common.network.bean.gf.CardDetailInfo
import com.syvatro.live.R
import com.syvatro.live.common.widget.TurnPointView
import com.syvatro.live.databinding.ActivityTestBinding

class TestActivity : CommonDataBindingActivity<ActivityTestBinding>() {
    override fun initializeViews() {
        mDataBinding.turnPointView.loadSource()
        mDataBinding.button2.setOnClickListener {
            // Registered on every click and before showTurnView, so the finish callback is already
            // set when the turn starts.
            mDataBinding.turnPointView.setOnTurnFinishListener(object : TurnPointView.OnTurnFinishListener{
                override fun onTurnFinish() {
                    finish()
                }

            })
            // Fixed sample card data, built anew on each click.
            val od = CardDetailInfo(
                "123",
                "123",
                "123",
                "teach/point/card/animation/2025/3/17/0EE86C9BBFFDE7C4E0F92F2034C18FEB.gif",
                "123",
                "20"
            )
            mDataBinding.turnPointView.showTurnView(od)

        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with loadSource in initializeViews.
        mDataBinding.turnPointView.releaseSource()
    }
    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun setViewListeners() {
    }

    override fun getDataBindingLayoutId(): Int {
        return R.layout.activity_test
    }

    override fun getStatisticTag(): String {
        return "TestActivity"
    }
}
