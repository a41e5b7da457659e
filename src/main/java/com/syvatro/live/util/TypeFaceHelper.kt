/*
 * Loads two typefaces from app assets and applies them to text views, caching each in a volatile
 * field so the asset is read at most once. Both getters lock the same object while loading, and a
 * load that throws falls back to Typeface.DEFAULT, which is cached as well, so failures are not
 * retried.
 */
package com.syvatro.live.util

import android.content.Context
import android.graphics.Typeface
import android.widget.TextView

object TypeFaceHelper {

    @Volatile
    private var aliTypeface: Typeface? = null

    /**
     * Resolves the font before the loop, so passing no views still loads and caches it.
     */
    fun applyAliFont(context: Context, vararg textViews: TextView) {
        val typeface = getAliTypeface(context)
        textViews.forEach { textView ->
            textView.setTypeface(typeface)
        }
    }

    fun applyChillFont(context: Context, vararg textViews: TextView) {
        val typeface = getChillTypeface(context)
        textViews.forEach { textView ->
            textView.typeface = typeface
        }
    }

    fun getAliTypeface(context: Context): Typeface {
        val appContext = context.applicationContext ?: context
        return aliTypeface ?: synchronized(this) {
            // Rechecking under the lock keeps two threads that both saw null from loading twice.
            aliTypeface ?: runCatching {
                Typeface.createFromAsset(appContext.assets, "fonts/HYALiTi-95J-2.ttf")
            }.getOrElse {
                Typeface.DEFAULT
            }.also { loadedTypeface ->
                aliTypeface = loadedTypeface
            }
        }
    }

    @Volatile
    private var chillTypeface: Typeface? = null

    fun getChillTypeface(context: Context): Typeface {
        val appContext = context.applicationContext ?: context
        return chillTypeface ?: synchronized(this) {
            chillTypeface ?: runCatching {
                Typeface.createFromAsset(appContext.assets, "fonts/ChillReunion_Round_85.otf")
            }.getOrElse {
                Typeface.DEFAULT
            }.also { loadedTypeface ->
                chillTypeface = loadedTypeface
            }
        }
    }

}
