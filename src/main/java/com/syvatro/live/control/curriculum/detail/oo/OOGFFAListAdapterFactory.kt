package com.syvatro.live.control.curriculum.detail.oo

/**
 * Supplies a fresh GFFAListAdapter on every call.
 */
internal class OOGFFAListAdapterFactory(
    private val activity: OOGFFAListActivity
) : () -> OOGFFAListActivity.GFFAListAdapter {
    override fun invoke(): OOGFFAListActivity.GFFAListAdapter = com.syvatro.live.control.curriculum.detail.oo.GFFAListAdapter()
}
