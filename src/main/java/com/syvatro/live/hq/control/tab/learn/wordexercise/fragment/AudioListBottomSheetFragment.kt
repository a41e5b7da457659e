/*
 * Shows a list of audio resources in a bottom sheet with a fixed 440dp height, no dragging and
 * see-through backgrounds, and scrolls it to a selected entry. newInstance stores the list and
 * starting index in the arguments. onViewCreated reads them back and builds an AudioPlayerAdapter,
 * unless audioAdapter was assigned beforehand. It then asks for a scroll that is posted to the
 * RecyclerView. onStart posts setupBottomSheet, which styles the dialog container and scrolls to
 * selectedIndex again. scrollToPosition can be called before the view exists; the position is
 * parked in pendingScrollPosition and applied in onViewCreated.
 */
package com.syvatro.live.hq.control.tab.learn.wordexercise.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.synolor.common.hq.network.bean.response.TenStudentAudioResourceVO
import com.synolor.framework.util.DisplayUtil
import com.syvatro.live.R
import com.syvatro.live.databinding.HqFragmentAudioListBottomSheetBinding
import com.syvatro.live.hq.control.tab.learn.adapter.AudioPlayerAdapter

class AudioListBottomSheetFragment : BottomSheetDialogFragment() {

    companion object {
        /**
         * Argument keys shared by newInstance, which writes them, and onViewCreated, which reads
         * them.
         */
        private const val KEY_AUDIO_LIST = "key_audio_list"
        private const val KEY_SELECTED_INDEX = "key_selected_index"
        fun newInstance(
            audioList: ArrayList<TenStudentAudioResourceVO>,
            selectedIndex: Int
        ): AudioListBottomSheetFragment {
            return AudioListBottomSheetFragment().apply {
                arguments = Bundle().apply {
                    // The list travels as a Serializable and is read back in onViewCreated with an
                    // unchecked cast.
                    putSerializable(KEY_AUDIO_LIST, audioList)
                    putInt(KEY_SELECTED_INDEX, selectedIndex)
                }
            }
        }
    }

    /**
     * Non-null only between onCreateView and onDestroyView; scrollToIndex and scrollToPosition use
     * its nullness to tell whether the view exists.
     */
    private var _binding: HqFragmentAudioListBottomSheetBinding? = null

    /**
     * Replaced from the arguments in onViewCreated, also set by scrollToPosition, and reused by
     * setupBottomSheet each time onStart runs.
     */
    private var selectedIndex: Int = 0
    /**
     * Position requested while no view existed; consumed and cleared once in onViewCreated.
     */
    private var pendingScrollPosition: Int? = null

    /**
     * If set before onViewCreated, this adapter is attached as is and mAudioList stays empty;
     * otherwise a new adapter is built from the arguments.
     */
    var audioAdapter: AudioPlayerAdapter? = null

    private var mAudioList = arrayListOf<TenStudentAudioResourceVO>()

    // 设置BottomSheet的高度和样式
    private fun setupBottomSheet() {
        // 滚动到选中的音频
        scrollToIndex(selectedIndex)

        // 设置dialog的window背景为透明
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // 获取BottomSheetDialog的容器，去掉默认的圆角和背景
        val bottomSheet = dialog?.findViewById<View>(R.id.design_bottom_sheet) as? FrameLayout
        bottomSheet?.apply {
            // 设置背景透明
            setBackgroundColor(Color.TRANSPARENT)
            // 去掉默认的背景drawable（包括白色背景和圆角）
            background = null
        }

        // 获取behavior并设置高度
        bottomSheet?.let { sheet ->
            val behavior = BottomSheetBehavior.from(sheet)
            // 计算440dp转换为像素
            val heightInPixels = DisplayUtil.dp2px(requireContext(), 440f)
            // Height and peek height are both 440dp converted to pixels, so the collapsed and
            // expanded sizes match.
            val layoutParams = sheet.layoutParams
            layoutParams.height = heightInPixels
            sheet.layoutParams = layoutParams

            // 设置peek height
            behavior.peekHeight = heightInPixels

            // 禁止拖动，并设置为展开状态
            behavior.isDraggable = false
            // Expanded is forced and skipCollapsed is set, so the sheet shows at full height and
            // cannot be dragged down to a collapsed state.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.skipCollapsed = true
        }

        // 确保根视图的背景也是透明的，递归检查所有子视图
        dialog?.window?.decorView?.let { rootView ->
            clearBackgrounds(rootView)
        }
    }

    // 关闭按钮点击事件
    private fun onCloseClicked() {
        dismiss()
    }

    // 滚动到指定位置
    private fun scrollToIndex(index: Int) {
        // Returns silently once the view is gone. The post defers the scroll until after the
        // current pass that attached the adapter and layout manager.
        val binding = _binding ?: return
        binding.recyclerView.post {
            centerItem(binding, index)
        }
    }

    /**
     * Jumps the item to the top edge (offset 0), then smooth-scrolls to it on a later post. The
     * index is clamped: with 5 items, 7 becomes 4 and -2 becomes 0.
     */
    private fun centerItem(
        binding: HqFragmentAudioListBottomSheetBinding,
        index: Int
    ) {
        val layoutManager = binding.recyclerView.layoutManager as? LinearLayoutManager

        val itemCount = binding.recyclerView.adapter?.itemCount ?: 1
        val safeIndex = index.coerceIn(0, (itemCount - 1).coerceAtLeast(0))

        // 使用scrollToPositionWithOffset进行定位
        layoutManager?.scrollToPositionWithOffset(safeIndex, 0)

        // 再平滑滚动到该位置
        binding.recyclerView.post {
            smoothScrollToItem(binding, safeIndex)
        }
    }

    private fun smoothScrollToItem(
        binding: HqFragmentAudioListBottomSheetBinding,
        index: Int
    ) {
        // 使用RecyclerView的smoothScrollToPosition方法
        binding.recyclerView.smoothScrollToPosition(index)
    }

    // 返回binding对象，在使用的地方如果为空，则抛出异常
    private fun requireBinding(): HqFragmentAudioListBottomSheetBinding {
        // Throws if called outside the view lifecycle; clearBackgrounds relies on it from the
        // posted setupBottomSheet.
        return _binding!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = HqFragmentAudioListBottomSheetBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, scrollToPosition stores its position as pending instead of scrolling.
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // 延迟执行，确保视图完全创建后再设置
        view?.post {
            // Posted so the dialog's container and window views exist. It runs on every onStart,
            // so styling and the scroll repeat when the dialog is shown again.
            setupBottomSheet()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 关闭按钮事件
        requireBinding().ivClose.setOnClickListener {
            onCloseClicked()
        }

        val layoutManager = LinearLayoutManager(requireContext())
        requireBinding().recyclerView.layoutManager = layoutManager
        // 没有外部设置的adapter时，根据arguments创建
        val adapter = audioAdapter
        if (adapter == null) {
            // A missing or wrongly typed argument yields an empty list rather than a crash.
            mAudioList = arguments?.getSerializable(KEY_AUDIO_LIST) as? ArrayList<TenStudentAudioResourceVO> ?: arrayListOf()
            requireBinding().recyclerView.adapter = AudioPlayerAdapter(requireContext(), mAudioList)
        } else {
            // 复用已设置的adapter
            requireBinding().recyclerView.adapter = adapter
        }
        // Overwrites any value scrollToPosition set earlier. The pending position is scrolled
        // afterwards, so its posted scroll runs last.
        selectedIndex = arguments?.getInt(KEY_SELECTED_INDEX, 0) ?: 0

        // 滚动到选中的位置
        scrollToIndex(selectedIndex)

        // 如果有待滚动的位置，确保执行
        pendingScrollPosition?.let {
            scrollToIndex(it)
            pendingScrollPosition = null
        }
    }

    /**
     * Records the position as selectedIndex so setupBottomSheet reuses it. Before the view exists,
     * the position is deferred.
     */
    fun scrollToPosition(position: Int) {
        selectedIndex = position
        if (_binding == null) {
            pendingScrollPosition = position
        } else {
            scrollToIndex(position)
        }
    }

    // 清除背景的方法
    private fun clearBackgrounds(view: View) {
        // 跳过内容根视图及其子视图
        if (view == requireBinding().root) return

        // 清除当前View的背景
        view.background?.let { background ->
            if (background is ColorDrawable) {
                // A ColorDrawable is cleared when red, green and blue are all above 240; for
                // example, 0xFFF5F5F5 (245 each) is cleared, but 0xFFF0F0F0 (240) is kept because
                // the test is strict. Alpha is not checked.
                val color = background.color
                // 如果是白色或类似白色，设置为透明
                if (color == Color.WHITE || color == Color.WHITE ||
                    Color.red(color) > 240 && Color.green(color) > 240 && Color.blue(color) > 240) {
                    view.setBackgroundColor(Color.TRANSPARENT)
                    view.background = null
                }
            }
        }

        // 递归清除子View的背景
        if (view is ViewGroup) {
            // Recursion stops at the fragment's own root, so only the dialog's surrounding views
            // lose their backgrounds.
            for (i in 0 until view.childCount) {
                clearBackgrounds(view.getChildAt(i))
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): BottomSheetDialog {
        // BottomSheetDialogFragment creates a BottomSheetDialog, so the cast holds. The window is
        // made transparent before the first show; setupBottomSheet repeats this later.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }
}
