package com.syvatro.live.control.personal

import com.synolor.common.model.StudentFieldChangedEvent
import io.reactivex.functions.Consumer

class PersonalRefreshConsumer(private val fragment: TabPersonalFragment) : Consumer<StudentFieldChangedEvent> {
    /**
     * The StudentFieldChangedEvent payload is ignored; every emission refreshes the menu.
     */
    override fun accept(t: StudentFieldChangedEvent?) {
        TabPersonalFragment.refreshFragmentMenu(fragment)
    }

}
