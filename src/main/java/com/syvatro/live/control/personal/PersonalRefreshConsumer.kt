package com.syvatro.live.control.personal

import com.synolor.common.model.UrlHolder
import io.reactivex.functions.Consumer

class PersonalRefreshConsumer(private val fragment: TabPersonalFragment) : Consumer<UrlHolder> {
    /**
     * The UrlHolder payload is ignored; every emission refreshes the menu.
     */
    override fun accept(t: UrlHolder?) {
        TabPersonalFragment.refreshFragmentMenu(fragment)
    }

}
