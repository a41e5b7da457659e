/*
 * Abstract fragment contract in which subclasses toggle selection mode, control list pulling,
 * delete collections, and supply or refresh their list adapter.
 */
package com.syvatro.live.control.studious.collection

import android.widget.BaseAdapter

import com.synolor.common.base.view.fragment.CommonFragment

abstract class BaseStudiousCollectionFragment : CommonFragment() {

    abstract fun setSelecting(selected: Boolean)

    abstract fun disableXListview(canPull: Boolean)

    abstract fun deleteCollection()

    abstract fun getAdapter(): BaseAdapter

    abstract fun refreshAdapter()
}
