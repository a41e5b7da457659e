/*
 * Builds a new inner OOGFFAListAdapter, bound to the given activity, on each invocation.
 */
package com.syvatro.live.control.curriculum.detail.oo

internal class OOGFFAListAdapterFactory(
    private val activity: OOGFFAListActivity
) : () -> OOGFFAListActivity.OOGFFAListAdapter {
    override fun invoke(): OOGFFAListActivity.OOGFFAListAdapter = activity.OOGFFAListAdapter()
}
