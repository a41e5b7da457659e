/*
 * Shows word details in a swipeable pager inside a dialog fragment, paging either through
 * unfamiliar word records or through detail list beans, as picked by isUnfamiliad. The constructor
 * packs the start page and both lists into the arguments. onCreateView inflates contentView, and
 * onActivityCreated then runs setupContent, which needs contentView to be set already. A
 * page-change callback writes each selected position back to mCurrent and hides the previous arrow
 * on the first page and the next arrow on the last. The arrows step one page with animation, and
 * the close button dismisses the dialog.
 */
package com.syvatro.live.control.tab.learn.wordbank.widget.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import com.synolor.common.base.view.fragment.BaseDialogFragment
import com.synolor.common.network.bean.gf.DetailListBean
import com.synolor.common.network.bean.gf.UnfamiliarWordRecords
import com.synolor.common.util.ext.gone
import com.synolor.common.util.ext.visible
import com.syvatro.live.R
import com.syvatro.live.control.tab.learn.wordbank.adapter.WordDetailInfoVpAdapter
import com.syvatro.live.control.tab.learn.wordbank.utils.OnSingleClickWordbankListener
import com.syvatro.live.control.tab.learn.wordbank.utils.WordBankUtils

/**
 * The empty primary constructor lets the framework re-create the fragment, so every value the
 * dialog needs is read back from arguments.
 */
class WordDetailInfoDialog() : BaseDialogFragment() {

    // Kept in the arguments, so that a dialog restored after the activity is recreated has them too.
    constructor(
        mCurrent: Int, //当前页码
        dataList: List<UnfamiliarWordRecords>?, //未掌握的单词
        dataList2: List<DetailListBean>?, //已掌握的单词
        isUnfamiliad: Boolean = true //未掌握还是已掌握
    ) : this() {
        arguments = Bundle().apply {
            putInt("mCurrent", mCurrent)
            // Each list is copied into an ArrayList because putSerializable needs a Serializable,
            // and ArrayList is one; a null list is stored as null.
            putSerializable("dataList", dataList?.let { ArrayList(it) })
            putSerializable("dataList2", dataList2?.let { ArrayList(it) })
            putBoolean("isUnfamiliad", isUnfamiliad)
        }
    }

    /**
     * Backed by the arguments bundle instead of a field, so the position written by the
     * page-change callback is what the arrows read; it is never checked against the list size.
     */
    var mCurrent: Int
        get() = requireArguments().getInt("mCurrent")
        set(value) = requireArguments().putInt("mCurrent", value)
    /**
     * Read once, on first access; the unchecked cast relies on the constructor having stored this
     * type, and the value stays null when a null list was passed.
     */
    @Suppress("UNCHECKED_CAST")
    private val dataList by lazy { requireArguments().getSerializable("dataList") as List<UnfamiliarWordRecords>? }
    @Suppress("UNCHECKED_CAST")
    private val dataList2 by lazy { requireArguments().getSerializable("dataList2") as List<DetailListBean>? }
    /**
     * Decides which list sets the page bounds and arrow visibility; the list it picks must be
     * non-null, or the !! uses below throw, while the other list may be null.
     */
    private val isUnfamiliad by lazy { requireArguments().getBoolean("isUnfamiliad") }
    lateinit var contentView: View
    lateinit var ivClose: ImageView
    lateinit var viewPager2: ViewPager2
    lateinit var ivPre: ImageView
    lateinit var ivNext: ImageView

   /**
    * The guard reads the pager's currentItem but the target uses mCurrent; they match because
    * onPageSelected copies each position into mCurrent. Example: on page 3 the pager animates to
    * page 2, and on page 0 nothing happens.
    */
   private fun previousPage(view: View) {
        if (viewPager2.currentItem > 0) {
            viewPager2.setCurrentItem(mCurrent - 1, true)
        }
    }

    /**
     * The upper bound is the last index of the list picked by isUnfamiliad: with 5 words, a tap on
     * page 4 does nothing and a tap on page 2 animates to page 3.
     */
    private fun nextPage(view: View) {
        if (!isUnfamiliad) {
            if (viewPager2.currentItem < dataList2!!.size - 1) {
                viewPager2.setCurrentItem(mCurrent + 1, true)
            }
        } else {
            if (viewPager2.currentItem < dataList!!.size - 1) {
                viewPager2.setCurrentItem(mCurrent + 1, true)
            }
        }
    }
    private fun setupContent() {
        ivClose = contentView.findViewById(R.id.iv_close)
        viewPager2 = contentView.findViewById(R.id.mViewPager2)
        ivPre = contentView.findViewById(R.id.mIvPre)
        ivNext = contentView.findViewById(R.id.mIvNext)
        // The cast throws unless the dialog's context is a FragmentActivity; the adapter gets both
        // lists plus isUnfamiliad.
        val adapterViewPager2 =
            WordDetailInfoVpAdapter(context as FragmentActivity, dataList, dataList2,isUnfamiliad)
        viewPager2.adapter = adapterViewPager2
        // Jumps without animation so the dialog opens directly on the requested word.
        viewPager2.setCurrentItem(mCurrent, false)
        // The initial setup only hides arrows: an empty list hides both, index 0 hides previous
        // and the last index hides next, so a one-word list shows no arrows.
        if (!isUnfamiliad) {
            if (dataList2!!.isEmpty()) {
                ivPre.gone()
                ivNext.gone()
            }
            if (mCurrent == 0) {
                ivPre.gone()
            }
            if (mCurrent == dataList2!!.size - 1) {
                ivNext.gone()
            }
        } else {
            if (dataList!!.isEmpty()) {
                ivPre.gone()
                ivNext.gone()
            }
            if (mCurrent == 0) {
                ivPre.gone()
            }
            if (mCurrent == dataList!!.size - 1) {
                ivNext.gone()
            }
        }
        // From here on, visibility is worked out again for every selected page, so an arrow hidden
        // at an end page shows again once the user moves away from it.
        viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                mCurrent = position
                if (position == 0) {
                    ivPre.gone()
                } else {
                    ivPre.visible()
                }
                if (!isUnfamiliad) {
                    if (position == dataList2!!.size - 1) {
                        ivNext.gone()
                    } else {
                        ivNext.visible()
                    }
                } else {
                    if (position == dataList!!.size - 1) {
                        ivNext.gone()
                    } else {
                        ivNext.visible()
                    }
                }
            }
        })
        ivPre.setOnClickListener { view -> previousPage(view) }
        ivNext.setOnClickListener { view -> nextPage(view) }
        // On a single click the dialog is dismissed first, then the pager gets a new adapter built
        // without lists, and last WordBankUtils.setShowContent is called with false.
        ivClose.setOnClickListener(object : OnSingleClickWordbankListener() {
            override fun onSingleClick(v: View?) {
                dismiss()
                val adapterViewPager2 =
                    WordDetailInfoVpAdapter(
                        context as FragmentActivity,
                        null,
                        null,
                        isUnfamiliad
                    )
                viewPager2.adapter = adapterViewPager2
                WordBankUtils.setShowContent(false)
            }
        })
    }

    override fun getNavigationBarColor(): Int? {
        return 0
    }

    override fun isCutoutEnable(): Boolean {
        return true
    }

    override fun isContentFillStatusBar(): Boolean {
        return true
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupContent()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // contentView must be assigned here, because setupContent, run later from
        // onActivityCreated, looks up every child view in it; the result of super.onCreateView is
        // not used.
        contentView = inflater.inflate(R.layout.dialog_word_detail_info, container)
        return contentView
    }
}
