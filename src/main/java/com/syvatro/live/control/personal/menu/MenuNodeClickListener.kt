/*
 * Debounced click handler for a menu node cell. It navigates only when nodetype and nodeUrl are
 * both non-null and non-empty, using the context of the view given at construction.
 */
package com.syvatro.live.control.personal.menu

import android.text.TextUtils
import android.view.View
import com.synolor.common.network.bean.response.personal.PersonalMenuBean
import com.synolor.common.widget.DebouncedClickListener
import com.syvatro.live.control.personal.PersonalMenuNavigator

class MenuNodeClickListener(private val view:View,private val node: PersonalMenuBean.DynamicConfig.ModuleNode):DebouncedClickListener() {
    override fun onDebouncedClick(v: View?) {
        if(!TextUtils.isEmpty(node.nodetype) && !TextUtils.isEmpty(node.nodeUrl)){
            PersonalMenuNavigator.navigate(view.context, node)
        }
    }
}
