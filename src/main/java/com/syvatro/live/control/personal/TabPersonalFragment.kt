/*
 * Shows the personal-center tab as a RecyclerView menu driven by a PersonalMenuBean. A default
 * menu is parsed from a bundled JSON asset first, so something shows before the network answers.
 * For logged-in users, loadMenu then takes a fresh cached copy or asks the server through
 * PersonalMenuCallback. That callback, like the event consumers, reaches back in through the
 * companion's static helpers to set menuBean, reload, or rebind the first row. Becoming visible or
 * pulling to refresh rebinds the first row, and clearing cookies falls back to the default menu.
 */
package com.syvatro.live.control.personal

import android.content.Context
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.synolor.common.account.UserSession
import com.synolor.common.base.view.fragment.CommonFragment
import com.synolor.common.glide.GlideLoader
import com.synolor.common.model.PlaceholderBeanX
import com.synolor.common.model.StudentFieldChangedEvent
import com.synolor.common.network.bean.response.personal.PersonalMenuBean
import com.synolor.common.network.ApiClient
import com.synolor.framework.widget.imageview.ScaleHeightImageView
import com.syvatro.live.R
import com.syvatro.live.personalmenu.PersonalMenuCache
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

class TabPersonalFragment : CommonFragment() {

    /**
     * The menu now on screen. It is replaced by the asset default, the cache or setMenuBean, and
     * rendered only through readArguments.
     */
    private var menuBean: PersonalMenuBean? = null

    private val menuAdapter = PersonalMenuAdapter()

    override fun getLayoutId(): Int = R.layout.fragment_tab_personal

    override fun getLogTag(): String = "TabPersonalFragment"

    override fun initData(savedInstanceState: Bundle?) {}

    /**
     * The list uses a linear layout, its own recycled-view pool and the shared adapter.
     */
    override fun initializeViews() {
        requireView().findViewById<RecyclerView>(R.id.mPersonalRv).apply {
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
            setItemViewCacheSize(600)
            setRecycledViewPool(RecyclerView.RecycledViewPool())
            layoutManager = LinearLayoutManager(activity)
            adapter = menuAdapter
        }
    }

    override fun setViewListeners() {}

    /**
     * Only the first row is rebound here; the rest of the menu is left as it is.
     */
    override fun onVisible() {
        super.onVisible()
        refreshMenuItems()
    }

    /**
     * Rebinds the first row, then forces a server request that skips the cache.
     */
    override fun onRefresh2() {
        super.onRefresh2()
        refreshMenuItems()
        loadMenu(true)
    }

    /**
     * Falls back to the bundled default menu, replacing any menu loaded from the server or cache.
     */
    override fun clearCookies() {
        super.clearCookies()
        loadDefaultMenu()
    }

    /**
     * Both events are handled by consumers that hold this fragment and act on it.
     */
    override fun registerEventHandlers() {
        super.registerEventHandlers()
        subscribe(StudentFieldChangedEvent::class.java, PersonalRefreshConsumer(this))
        subscribe(PlaceholderBeanX::class.java, PersonalUpdateConsumer(this))
    }

    /**
     * Runs after the views exist, since both steps look up views or use requireContext.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        loadHeaderImage()
        initMenu()
    }

    // region Menu loading

    private fun initMenu() {
        // The default menu is shown first; the network load that follows does nothing for
        // logged-out users, so they keep the default.
        loadDefaultMenu()
        loadMenu(true)
    }

    /**
     * Does nothing while the fragment is detached. If the asset cannot be read, the text is empty,
     * Gson returns null, and readArguments leaves the list as it was.
     */
    private fun loadDefaultMenu() {
        context?.let {
            val jsonString = readAssetText(it, "config/default_personal_menu.json")
            menuBean = Gson().fromJson(jsonString, PersonalMenuBean::class.java)
            readArguments()
        }
    }

    private fun loadHeaderImage() {
        GlideLoader.fromContext(requireContext())
                .displayResource(requireContext(),
                        R.drawable.personal_center_background_small,
                        requireView().findViewById<ScaleHeightImageView>(R.id.mHeaderBg),
                        GlideLoader.avatarOptions)
    }

    private fun refreshMenuItems() {
        menuAdapter.notifyItemChanged(0)
    }

    /**
     * Public so outside callers can render the current menu; it fills the adapter and rebinds
     * every row, and does nothing when menuBean is null.
     */
    fun readArguments() {
        menuBean?.let {
            menuAdapter.populate(it)
            menuAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Logged-out users keep whatever menu is shown. With refresh false, a cache that has not
     * expired is used directly. If that cache is fresh but empty, the method calls itself with
     * refresh true. An expired cache falls through to the server request.
     */
    private fun loadMenu(refresh: Boolean) {
        if (!UserSession.getInstance().isLoggedIn) {
            return
        }
        val mContext = context ?: return

        if (!refresh) {
            if (!PersonalMenuCache.isMenuExpired(mContext)) {
                val cachedMenu = PersonalMenuCache.loadMenu(mContext)
                if (cachedMenu != null) {
                    menuBean = cachedMenu
                    readArguments()
                    return
                }
                loadMenu(true)
                return
            }
        }

        val observable = ApiClient.getInstance().appService
                .study
                .getSelfCenterMenu()
        // The callback is registered as a lifecycle task so it is tied to the fragment's
        // lifecycle.
        val callback = PersonalMenuCallback(this, refresh)
        ApiClient.subscribe(observable, callback)
        addLifecycleTask(callback)
    }

    /**
     * Lines are joined without separators, which JSON tolerates. An IOException is printed and
     * whatever text was read so far is returned.
     */
    private fun readAssetText(context: Context, fileName: String): String {
        val sb = StringBuilder()
        val assetManager = context.assets
        try {
            val br = BufferedReader(InputStreamReader(assetManager.open(fileName), "utf-8"))
            br.use {
                var line = it.readLine()
                while (line != null) {
                    sb.append(line)
                    line = it.readLine()
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return sb.toString()
    }

    // endregion

    companion object {
        /**
         * Gives outside callers access to the private loadMenu, with or without the cache.
         */
        @JvmStatic
        fun reloadMenu(fragment: TabPersonalFragment, refresh: Boolean) {
            fragment.loadMenu(refresh)
        }

        /**
         * Replaces the menu model without rendering it; readArguments must follow for the list to
         * change.
         */
        @JvmStatic
        fun setMenuBean(fragment: TabPersonalFragment, menuBean: PersonalMenuBean?) {
            fragment.menuBean = menuBean
        }

        /**
         * Lets outside callers rebind just the first row.
         */
        @JvmStatic
        fun refreshFragmentMenu(fragment: TabPersonalFragment) {
            fragment.refreshMenuItems()
        }
    }
}
