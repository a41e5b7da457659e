/*
 * Shows a reading leaderboard for a class or a single lecture and highlights the logged-in
 * student's own row. The two tab types from the fragment arguments pick one of four endpoints.
 * Every endpoint reports back through showRankingList. That method copies either the sentence
 * count or the word count into readCount. It then refills rankingList, which the adapter shares,
 * and calls updateMyRankingItem. That call sets myRank and myReadCount, which the share button
 * later passes to the poster dialog.
 */
package com.syvatro.live.control.tab.learn.fragment

import android.os.Bundle
import android.util.Log
import android.view.View
import com.synolor.common.basenew.fragment.BaseDataBindingFragment
import com.synolor.common.biz.user.AccountManager
import com.synolor.common.network.bean.response.gf.RankingClassParmas
import com.synolor.common.network.bean.response.gf.RankingLectureParmas
import com.synolor.common.network.bean.response.gf.RankingListInfoBean
import com.synolor.common.network.retrofit.BaseGfSubscriber
import com.synolor.common.network.retrofit.KRetrofitGf
import com.synolor.common.util.CommonUtils
import com.synolor.common.util.XToast
import com.syvatro.live.R
import com.syvatro.live.control.tab.learn.adapter.RankingListAdapter
import com.syvatro.live.control.tab.learn.widget.RankingSharePosterDialog
import com.syvatro.live.databinding.FragmentRankingListBinding

class RankingListFragment : BaseDataBindingFragment<FragmentRankingListBinding>() {
    /**
     * Compared only against LECTURE_TAB_TYPE. Any other value, not just CLASS_TAB_TYPE, loads the
     * class endpoints.
     */
    private var firstTabType = 0
    /**
     * Only TEXT_TAB_TYPE (0) means sentence counts. Every other value is treated as word counts,
     * both when choosing the endpoint and when filling readCount.
     */
    private var secondTabType = 0

    private var adapter: RankingListAdapter? = null

    /**
     * Set only when the student's own entry has a positive readCount. It is passed to the share
     * dialog.
     */
    private var myReadCount = 0 //我的诵读数量
    private var className = ""
    /**
     * The default 1 survives only when there are no arguments at all. With arguments present,
     * getInt returns 0 if the key is absent.
     */
    private var courseNum = 1
    private var miniClassId = ""
    private var miniClassCourseId = ""
    /**
     * This same list instance is given to the adapter. It is cleared and refilled in place, never
     * reassigned, so the adapter keeps seeing the current data.
     */
    private val rankingList = mutableListOf<RankingListInfoBean>()

    /**
     * -1 means not ranked. The share dialog receives both this value and a flag for myRank != -1.
     */
    private var myRank = -1 //我的排名

    /**
     * With no arguments, every field keeps its default. That means the lecture tab, sentence
     * counts and empty ids. The share button and the student's own row stay hidden until a
     * successful load shows them.
     */
    override fun initData() {

        if(arguments != null){
            firstTabType = requireArguments().getInt("firstTabType")
            // The key is spelled "secondTbaType", exactly as newInstance writes it. If the two
            // spellings differ, getInt silently returns 0, which means sentence counts.
            secondTabType = requireArguments().getInt("secondTbaType")
            // Passing the current value as the default keeps "" when the key is missing.
            className = requireArguments().getString("className",className)
            miniClassCourseId = requireArguments().getString("miniClassCourseId",miniClassCourseId)
            miniClassId = requireArguments().getString("miniClassId",miniClassId)
            courseNum = requireArguments().getInt("courseNum")
        }

        Log.e("ranking", "initData mSecondTbaType: ${secondTabType} ")

        mDataBinding.mShareBtn.visibility = View.GONE
        setMyRankingVisible(false)
        // The adapter is attached before loadData, so notifyDataSetChanged in showRankingList
        // reaches the list on screen.
        adapter = RankingListAdapter(requireContext(),rankingList)
        mDataBinding.mRecyclerView.adapter = adapter
        loadData()
    }

    override fun initListener() {
        mDataBinding.mShareBtn.setOnClickListener {
            // Reads myRank and myReadCount at click time, so the dialog always reflects the most
            // recent load.
            RankingSharePosterDialog(requireContext(),className,courseNum,firstTabType,secondTabType,myRank,myReadCount,myRank != -1).show()
        }
    }

    /**
     * Chooses the endpoint from the two tab types. For example, firstTabType 1 with secondTabType
     * 1 calls loadClassWordRanking, and 0 with 0 calls loadLectureSentenceRanking. It is public,
     * so it can be called again to reload.
     */
    fun loadData() {
        showLoadingView()
        if(firstTabType == LECTURE_TAB_TYPE){
            if(secondTabType == TEXT_TAB_TYPE){
                loadLectureSentenceRanking()
            }else{
                loadLectureWordRanking()
            }
        }else{
            if(secondTabType == TEXT_TAB_TYPE){
                loadClassSentenceRanking()
            }else{
                loadClassWordRanking()
            }
        }
    }

    /**
     * A null or empty result shows the empty view and leaves rankingList untouched. Any other
     * result replaces the list's contents completely.
     */
    private fun showRankingList(data: List<RankingListInfoBean>?) {
        mDataBinding.mRoot.visibility = View.VISIBLE
        if(data.isNullOrEmpty()){
            showEmptyView()
        }else{
            rankingList.clear()
            showRankingContent()
            // Normalises each entry before it is added, so the adapter and the student's own row
            // both read a single field. For example, with secondTabType 0, sentenceReadCount 12
            // and wordReadCount 30, readCount becomes 12.
            data.forEach {
                if(secondTabType == TEXT_TAB_TYPE){
                    it.readCount = it.sentenceReadCount
                }else{
                    it.readCount = it.wordReadCount
                }
            }
            rankingList.addAll(data)
            adapter?.notifyDataSetChanged()
            // Must run after addAll, because it searches rankingList for the logged-in student.
            updateMyRankingItem()
        }
    }

    override fun onHide() {
        super.onHide()
        Log.e("ranking", "onHide mSecondTbaType: ${secondTabType} ")
    }

    override fun onShow() {
        super.onShow()
        Log.e("ranking", "onShow mSecondTbaType: ${secondTabType} ")
    }

    /**
     * The class endpoints are keyed by miniClassId, while the lecture endpoints use
     * miniClassCourseId. The four loaders differ only in the API call and the parameter type.
     */
    private fun loadClassSentenceRanking(){
        val parmas = RankingClassParmas(miniClassId)
        addRetrofitSubscriber(
            KRetrofitGf.subscriberGf(
                KRetrofitGf.getInstance().gfXiaoHttpsService.offlineCourseApi.getClassSentenceLeaderboardAPI(
                    parmas
                ),
                object: BaseGfSubscriber<List<RankingListInfoBean>>() {
                    // Shows the server message as a toast and switches to the empty view. errCode,
                    // data and hasShowToast are not used.
                    override fun onNewFailed(
                        errCode: Int,
                        msg: String,
                        data: List<RankingListInfoBean>?,
                        hasShowToast: Boolean,
                    ) {
                        XToast.show(requireContext(), msg, null)
                        showEmptyView()
                    }

                    // A successful reply with null data still reaches the empty view through
                    // showRankingList.
                    override fun onNewSuccess(data: List<RankingListInfoBean>?) {
                        showRankingList(data)
                    }

                }
            )
        )
    }
    /**
     * Same flow as loadClassSentenceRanking, but calls the word leaderboard for the class.
     */
    private fun loadClassWordRanking(){
        val parmas = RankingClassParmas(miniClassId)
        addRetrofitSubscriber(
            KRetrofitGf.subscriberGf(
                KRetrofitGf.getInstance().gfXiaoHttpsService.offlineCourseApi.getClassWordLeaderboardAPI(
                    parmas
                ),
                object: BaseGfSubscriber<List<RankingListInfoBean>>() {
                    override fun onNewFailed(
                        errCode: Int,
                        msg: String,
                        data: List<RankingListInfoBean>?,
                        hasShowToast: Boolean,
                    ) {
                        XToast.show(requireContext(), msg, null)
                        showEmptyView()
                    }

                    override fun onNewSuccess(data: List<RankingListInfoBean>?) {
                        showRankingList(data)
                    }

                }
            )
        )
    }
    /**
     * Lecture-level sentence leaderboard, keyed by miniClassCourseId.
     */
    private fun loadLectureSentenceRanking(){
        val parmas = RankingLectureParmas(miniClassCourseId)
        addRetrofitSubscriber(
            KRetrofitGf.subscriberGf(
                KRetrofitGf.getInstance().gfXiaoHttpsService.offlineCourseApi.getCourseSentenceLeaderboardAPI(
                    parmas
                ),
                object: BaseGfSubscriber<List<RankingListInfoBean>>() {
                    override fun onNewFailed(
                        errCode: Int,
                        msg: String,
                        data: List<RankingListInfoBean>?,
                        hasShowToast: Boolean,
                    ) {
                        XToast.show(requireContext(), msg, null)
                        showEmptyView()
                    }

                    override fun onNewSuccess(data: List<RankingListInfoBean>?) {
                        showRankingList(data)
                    }

                }
            )
        )
    }
    /**
     * Lecture-level word leaderboard, keyed by miniClassCourseId.
     */
    private fun loadLectureWordRanking(){
        val parmas = RankingLectureParmas(miniClassCourseId)
        addRetrofitSubscriber(
            KRetrofitGf.subscriberGf(
                KRetrofitGf.getInstance().gfXiaoHttpsService.offlineCourseApi.getCourseWordLeaderboardAPI(
                    parmas
                ),
                object: BaseGfSubscriber<List<RankingListInfoBean>>() {
                    override fun onNewFailed(
                        errCode: Int,
                        msg: String,
                        data: List<RankingListInfoBean>?,
                        hasShowToast: Boolean,
                    ) {
                        XToast.show(requireContext(), msg, null)
                        showEmptyView()
                    }

                    override fun onNewSuccess(data: List<RankingListInfoBean>?) {
                        showRankingList(data)
                    }

                }
            )
        )
    }

    /**
     * Hides the content group and stops the loading animation. The student's own row is not
     * changed here.
     */
    fun showEmptyView(){
        mDataBinding.mGroupNoEmptyView.visibility = View.GONE
        mDataBinding.mEmptyView.visibility = View.VISIBLE
        mDataBinding.mGifTipsView.hide()
        mDataBinding.mEmptyView.setData(R.drawable.icon_empty_new,"暂无排名","")

    }
    /**
     * Does not hide the content group, so a list that is already shown stays visible while a
     * reload is running.
     */
    fun showLoadingView(){
        mDataBinding.mEmptyView.visibility = View.GONE
        mDataBinding.mGifTipsView.showLoading(R.drawable.tips_timu_gif,null)
    }

    /**
     * Finds the student's entry by comparing studentId with xhBossID of the logged-in student. If
     * there is a match, it fills the bottom row and sets the share state. If there is no match,
     * the row is hidden.
     */
    private fun updateMyRankingItem(){
        var myRanking:RankingListInfoBean? = null
        val myStudentId = AccountManager.getInstance().loginStudent.xhBossID
        val name = AccountManager.getInstance().loginStudent.name
        rankingList.forEach {
            // keep the first entry that belongs to the logged-in student
            if(myRanking == null && it.studentId == myStudentId){
                myRanking = it
                return@forEach
            }
        }
        mDataBinding.mMyRankingItemView.mTvWordReadCount.isSelected = true
        mDataBinding.mMyRankingItemView.mTvStudentName.isSelected = true
        // Names longer than five characters are cut. For example, "ABCDEFG" becomes "ABCDE...".
        if(name.length > 5){
            mDataBinding.mMyRankingItemView.mTvStudentName.text = "${name.substring(0,5)}..."
        }else{
            mDataBinding.mMyRankingItemView.mTvStudentName.text = name
        }
        if(myRanking != null){
            setMyRankingVisible(true)
            // image is parsed with toInt, so it must be a decimal integer string. toInt throws
            // NumberFormatException otherwise.
            mDataBinding.mMyRankingItemView.mAvatar.setImageResource(CommonUtils.getAvatar(myRanking!!.image.toInt()))
            // An entry with readCount 0 counts as not ranked. In that case the "not in ranking"
            // label is shown, the share button is hidden and myRank goes back to -1.
            if(myRanking!!.readCount > 0){
                mDataBinding.mMyRankingItemView.mTvWordReadCount.text ="${myRanking!!.readCount.toString()}次"
                mDataBinding.mShareBtn.visibility = View.VISIBLE
                myRank = myRanking!!.rank
                myReadCount = myRanking!!.readCount
                // Ranks 1 to 3 get an image badge and an avatar border. Every other rank shows the
                // number as text; for example, rank 7 shows "7".
                when(myRanking!!.rank){
                    1->{
                        mDataBinding.mMyRankingItemView.mIvPlaceTag.visibility = View.VISIBLE
                        mDataBinding.mMyRankingItemView.mIvAvatarBorder.visibility = View.VISIBLE

                        mDataBinding.mMyRankingItemView.mTvPlaceTag.visibility = View.GONE
                        mDataBinding.mMyRankingItemView.mTvNoInRanking.visibility = View.GONE

                        mDataBinding.mMyRankingItemView.mIvPlaceTag.setImageResource(R.drawable.ranking_firse_place_num)
                        mDataBinding.mMyRankingItemView.mIvAvatarBorder.setImageResource(R.drawable.ranking_firse_place_border)
                    }
                    2->{
                        mDataBinding.mMyRankingItemView.mIvPlaceTag.visibility = View.VISIBLE
                        mDataBinding.mMyRankingItemView.mIvAvatarBorder.visibility = View.VISIBLE

                        mDataBinding.mMyRankingItemView.mTvPlaceTag.visibility = View.GONE
                        mDataBinding.mMyRankingItemView.mTvNoInRanking.visibility = View.GONE

                        mDataBinding.mMyRankingItemView.mIvPlaceTag.setImageResource(R.drawable.ranking_second_place_num)
                        mDataBinding.mMyRankingItemView.mIvAvatarBorder.setImageResource(R.drawable.ranking_second_place_border)
                    }
                    3->{
                        mDataBinding.mMyRankingItemView.mIvPlaceTag.visibility = View.VISIBLE
                        mDataBinding.mMyRankingItemView.mIvAvatarBorder.visibility = View.VISIBLE

                        mDataBinding.mMyRankingItemView.mTvPlaceTag.visibility = View.GONE
                        mDataBinding.mMyRankingItemView.mTvNoInRanking.visibility = View.GONE



                        mDataBinding.mMyRankingItemView.mIvPlaceTag.setImageResource(R.drawable.ranking_third_place_num)
                        mDataBinding.mMyRankingItemView.mIvAvatarBorder.setImageResource(R.drawable.ranking_third_place_border)
                    }
                    else->{
                        mDataBinding.mMyRankingItemView.mIvPlaceTag.visibility = View.GONE
                        // INVISIBLE rather than GONE keeps the border's space, so the avatar does
                        // not shift for ranks above 3.
                        mDataBinding.mMyRankingItemView.mIvAvatarBorder.visibility = View.INVISIBLE
                        mDataBinding.mMyRankingItemView.mTvPlaceTag.visibility = View.VISIBLE
                        mDataBinding.mMyRankingItemView.mTvNoInRanking.visibility = View.GONE
                        mDataBinding.mMyRankingItemView.mTvPlaceTag.text = myRanking!!.rank.toString()
                    }
                }

            }else{
                myRank = -1
                mDataBinding.mMyRankingItemView.mIvPlaceTag.visibility = View.GONE
                mDataBinding.mMyRankingItemView.mIvAvatarBorder.visibility = View.INVISIBLE
                mDataBinding.mMyRankingItemView.mTvPlaceTag.visibility = View.GONE
                mDataBinding.mMyRankingItemView.mTvNoInRanking.visibility = View.VISIBLE
                mDataBinding.mShareBtn.visibility = View.GONE
            }

        }else{
            // When no entry matches the student, the whole row is hidden. myRank and myReadCount
            // are not touched in this branch.
            setMyRankingVisible(false)
        }
    }


    private fun showRankingContent(){
        mDataBinding.mGroupNoEmptyView.visibility = View.VISIBLE
        mDataBinding.mEmptyView.visibility = View.GONE
        mDataBinding.mGifTipsView.hide()
    }

    /**
     * Controls both the outer container and the included row. When shown, the row's divider is
     * kept hidden.
     */
    private fun setMyRankingVisible(isShow:Boolean){
        if(isShow){
            mDataBinding.mMyRankingView.visibility = View.VISIBLE
            mDataBinding.mMyRankingItemView.root.visibility = View.VISIBLE
            mDataBinding.mMyRankingItemView.mViewDivider.visibility = View.GONE
        }else{
            mDataBinding.mMyRankingItemView.root.visibility = View.GONE
            mDataBinding.mMyRankingView.visibility = View.GONE
        }
    }


    override fun getDataBindingLayoutId(): Int =
        R.layout.fragment_ranking_list

    override fun getStatisticTag(): String =
        "RankingListFragment"

    /**
     * newInstance writes the same argument keys that initData reads. Both sides must stay in sync.
     */
    companion object {
        @JvmStatic
        fun newInstance(
            firstTabType: Int,
            secondTbaType:Int,
            className:String,
            courseNum:Int,
            miniClassCourseId:String,
            miniClassId:String ): RankingListFragment =
            RankingListFragment().apply {
                arguments = Bundle().apply {
                    putInt("firstTabType", firstTabType)
                    putInt("secondTbaType", secondTbaType)
                    putString("className", className)
                    putString("miniClassCourseId", miniClassCourseId)
                    putString("miniClassId", miniClassId)
                    putInt("courseNum", courseNum)
                }
            }

        /**
         * Values for firstTabType, checked in loadData.
         */
        const val LECTURE_TAB_TYPE = 0
        const val CLASS_TAB_TYPE = 1

        /**
         * Values for secondTabType. They decide both the endpoint and which count becomes
         * readCount.
         */
        const val TEXT_TAB_TYPE = 0 //文稿
        const val WORD_TAB_TYPE = 1 //生字

        /**
         * Leaves arguments null, so initData keeps the defaults: the lecture tab, sentence counts
         * and empty ids.
         */
        fun newInstance():RankingListFragment{
            val fragment = RankingListFragment()
            return fragment
        }
    }
}
