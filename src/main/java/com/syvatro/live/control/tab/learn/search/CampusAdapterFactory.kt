/*
 * Supplies a new CampusChooseAdapter each time this factory function is called.
 */
package com.syvatro.live.control.tab.learn.search

internal object CampusAdapterFactory : () -> CampusChooseAdapter {


    override fun invoke(): CampusChooseAdapter {
        return CampusChooseAdapter()
    }

}
