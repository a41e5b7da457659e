/*
 * On each emission, ignoring the payload, refreshes the fragment's menu and then calls reloadMenu
 * on it with false.
 */
package com.syvatro.live.control.personal

import com.synolor.common.model.PlaceholderBeanX
import io.reactivex.functions.Consumer

class PersonalUpdateConsumer(private val fragment: TabPersonalFragment) : Consumer<PlaceholderBeanX> {

    override fun accept(bean: PlaceholderBeanX?) {
        TabPersonalFragment.refreshFragmentMenu(fragment)
        TabPersonalFragment.reloadMenu(fragment, false)
    }

}
