/*
 * Shows one guide page whose type, set by newInstance and kept in the arguments bundle, picks
 * which pair of drawables goes into the content and title image views. The type is read lazily and
 * falls back to 0 when there are no arguments. GuidePagerAdapter passes 1 to 3. Images load in
 * initializeViews through GlideLoader with its no-cache options. The data, listener and destroy
 * hooks add no work of their own.
 */
package com.syvatro.live.splash

import android.os.Bundle
import android.widget.ImageView
import com.synolor.common.base.view.fragment.CommonFragment
import com.synolor.common.glide.GlideLoader
import com.syvatro.live.R

class GuidePagerFragment : CommonFragment() {
    /**
     * Read the first time initializeViews runs. A type of 0, or any value above 3, matches no
     * branch below and leaves both images empty.
     */
    private val mType by lazy { arguments?.getInt("type") ?: 0 }

    companion object {
        /**
         * The type travels in the arguments bundle, which the framework restores when it recreates
         * the fragment, so the page keeps its type across recreation.
         */
        fun newInstance(type: Int): GuidePagerFragment {
            val args = Bundle()
            args.putInt("type", type)
            val fragment = GuidePagerFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_guide_pager
    }

    override fun initializeViews() {
        // The three branches differ only in which drawable ids they load.
        when (mType) {
            1 -> {
                loadPageOneImages()
            }
            2 -> {
                loadPageTwoImages()
            }
            3 -> {
                loadPageThreeImages()
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {

    }

    override fun setViewListeners() {
    }

    override fun getLogTag(): String {
        return "GuidePagerFragment"
    }

    // each page shows a content image and a title image
    private fun loadPageOneImages() {
        // Runs from initializeViews, after the view has been inflated, so requireView() holds.
        GlideLoader.fromContext(requireContext())
                .displayResource(requireContext(),
                        R.drawable.guide_page1_content, requireView().findViewById<ImageView>(R.id.mContentIv), GlideLoader.noCacheOptions)
        // requireContext() and requireView() throw if the fragment has no context or view, so
        // these loads depend on running from initializeViews.
        GlideLoader.fromContext(requireContext())
                .displayResource(requireContext(),
                        R.drawable.guide_page1_title, requireView().findViewById<ImageView>(R.id.mTitleIv), GlideLoader.noCacheOptions)
    }

    private fun loadPageTwoImages() {
        GlideLoader.fromContext(requireContext())
                .displayResource(requireContext(),
                        R.drawable.guide_page2_content, requireView().findViewById<ImageView>(R.id.mContentIv), GlideLoader.noCacheOptions)
        GlideLoader.fromContext(requireContext())
                .displayResource(requireContext(),
                        R.drawable.guide_page2_title, requireView().findViewById<ImageView>(R.id.mTitleIv), GlideLoader.noCacheOptions)
    }

    private fun loadPageThreeImages() {
        GlideLoader.fromContext(requireContext())
                .displayResource(requireContext(),
                        R.drawable.guide_page3_content, requireView().findViewById<ImageView>(R.id.mContentIv), GlideLoader.noCacheOptions)
        GlideLoader.fromContext(requireContext())
                .displayResource(requireContext(),
                        R.drawable.guide_page3_title, requireView().findViewById<ImageView>(R.id.mTitleIv), GlideLoader.noCacheOptions)
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
