/*
 * Start page for the phonics flow, built on the shared start fragment. newInstance stores the
 * current symbol, the symbol count and a pageType of 3 in the arguments. Child views are resolved
 * inside the fragment's own view.
 */
package com.syvatro.live.control.curriculum.ten.english.phonics

import android.os.Bundle
import android.view.View

import com.syvatro.live.control.curriculum.ten.english.common.TenCommonStartFragment

class TenPhonicsStartFragment : TenCommonStartFragment() {

    companion object {
        fun newInstance(currentSymbol : Int, symbolCount:Int): TenPhonicsStartFragment {
            val fragment = TenPhonicsStartFragment()
            val bundle = Bundle()
            bundle.putInt("currentSymbol", currentSymbol)
            bundle.putInt("symbolCount", symbolCount)
            bundle.putInt("pageType", 3)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Uses the nullable view, so a lookup before the view exists or after it is destroyed returns
     * null rather than throwing.
     */
    override fun <T : View> findChildView(resId: Int): T? {
        return view?.findViewById(resId)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposeLifecycleTasks()
    }

    override fun disposeLifecycleTasks() {

    }
}
