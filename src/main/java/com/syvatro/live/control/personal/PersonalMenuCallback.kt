/*
 * Receives the personal menu response. Any failure shows a toast. Successful data is dropped
 * unless a user is logged in; otherwise it is cached and handed to the fragment.
 */
package com.syvatro.live.control.personal

import com.synolor.common.account.UserSession
import com.synolor.common.network.bean.response.personal.PersonalMenuBean
import com.synolor.common.network.subscriber.ApiBeanSubscriber
import com.synolor.common.util.ToastUtils
import com.syvatro.live.R
import com.syvatro.live.personalmenu.PersonalMenuCache

class PersonalMenuCallback(private val fragment:TabPersonalFragment, private val params:Boolean) : ApiBeanSubscriber<PersonalMenuBean>() {
    /**
     * Every failure shows the load-failed toast; netErrorShown is not consulted.
     */
    override fun onFailed(code: Int, message: String?, netErrorShown: Boolean) {
        ToastUtils.showToastResId(fragment.context, R.string.load_data_failed, null, 0, 1)
    }

    override fun handleData(bean: PersonalMenuBean?) {
        if (!UserSession.getInstance().isLoggedIn) return
        bean?.let {
            // Caching needs a context, so it is skipped when the fragment has none, while
            // setMenuBean and readArguments still run with the bean.
            fragment.context?.let { context ->
                PersonalMenuCache.saveMenu(context, it)
                PersonalMenuCache.markMenuUpdated(context)
            }
            TabPersonalFragment.setMenuBean(fragment, it)
            fragment.readArguments()
        }
    }

}
