package com.syvatro.live.control.personal

import com.synolor.common.account.manager.AccountManager
import com.synolor.common.network.bean.response.personal.PersonalMenuBean
import com.synolor.common.network.subscriber.ApiBeanSubscriber
import com.synolor.common.util.ToastUtils
import com.syvatro.live.R
import com.syvatro.live.personalmenu.PersonalMenuCache

class PersonalMenuCallback(private val fragment:TabPersonalFragment, private val params:Boolean) : ApiBeanSubscriber<PersonalMenuBean>() {
    /**
     * Every failure shows the load-failed toast; showToast is not consulted.
     */
    override fun onFailed(code: Int, message: String?, showToast: Boolean) {
        ToastUtils.showToastResId(fragment.context, R.string.load_data_failed, null, 0, 1)
    }

    override fun onSuccess(bean: PersonalMenuBean?) {
        // A reply that arrives after logout is dropped, so neither the cache nor the fragment gets
        // its menu.
        if (!AccountManager.getInstance().isLoggedIn) return
        bean?.let {
            // Caching needs the fragment's context; without one the bean is still applied.
            fragment.context?.let { context ->
                PersonalMenuCache.saveMenu(context, it)
                PersonalMenuCache.markMenuUpdated(context)
            }
            fragment.mMenuBean = it
            fragment.readArguments()
        }
    }

}
