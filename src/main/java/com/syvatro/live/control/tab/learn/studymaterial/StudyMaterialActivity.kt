/*
 * Shows the study-material screen: a left list of kinds for the selected subject and a right grid
 * of materials laid out two per row. Loading runs as a chain started from initializeViews:
 * loadSubjects fills subjects, then loadKinds fetches kinds for subjects[selectedSubjectPosition],
 * then loadInformationList fetches materials for the selected kind and buildRowItems pairs them
 * into rowItems. Tapping a kind reruns the last step, and confirming a new subject in the dialog
 * resets kind and paging state and reruns from loadKinds. Tapping a book goes through
 * openInformation to a player, a list screen, or a preview screen reached via loadInformationNums
 * and openPdfPreview.
 */
package com.syvatro.live.control.tab.learn.studymaterial

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.synolor.common.basenew.activity.CommonDataBindingActivity
import com.synolor.common.basenew.adapter.CommomRvBindingAdapter
import com.synolor.common.network.bean.response.gf.InformationKindResp
import com.synolor.common.network.bean.response.gf.InformationListResp
import com.synolor.common.network.bean.response.gf.InformationListTwoInfo
import com.synolor.common.network.bean.response.gf.InformationNumDetailsResp
import com.synolor.common.network.bean.response.gf.InformationNumResp
import com.synolor.common.network.bean.response.gf.InformationReq
import com.synolor.common.network.bean.response.gf.InformationResp
import com.synolor.common.network.bean.response.gf.SubjectResp
import com.synolor.common.network.retrofit.BaseGfSubscriber
import com.synolor.common.network.retrofit.KRetrofitGf
import com.synolor.common.util.FileUrlUtils
import com.synolor.common.util.XToast
import com.syvatro.live.R
import com.syvatro.live.control.tab.learn.activity.AudioPlayActivity
import com.syvatro.live.control.tab.learn.constants.AudioPlayEnum
import com.syvatro.live.control.tab.learn.constants.VideoPlayEnum
import com.syvatro.live.control.tab.learn.studymaterial.adapter.StudyMaterialLeftAdapter
import com.syvatro.live.control.tab.learn.studymaterial.adapter.StudyMaterialRighrAdapter
import com.syvatro.live.control.tab.learn.studymaterial.widget.SwitchSubjectDialog
import com.syvatro.live.databinding.ActivityStudyMaterialBinding
import com.syvatro.live.video.SuperPlayerXhActivity

/**
 *    学习资料
 */
class StudyMaterialActivity :
        CommonDataBindingActivity<ActivityStudyMaterialBinding>() {
    companion object{
        /**
         * Opens the screen with no extras, because everything it shows is fetched from the network
         * after the views are set up.
         */
        fun start(context: Context) {
            val intent = Intent(context, StudyMaterialActivity::class.java)
            context.startActivity(intent)
        }
    }

    var leftAdapter:StudyMaterialLeftAdapter?=null
    var rightAdapter:StudyMaterialRighrAdapter?=null
    /**
     * Index into subjects of the current subject, and each subject's checked flag is kept equal to
     * index == this value.
     */
    var selectedSubjectPosition=0
    val subjects = mutableListOf<SubjectResp>()

    /**
     * Index into kinds used for the list request; resetState puts it back to 0 so it fits the new
     * subject's kind list.
     */
    var selectedKindPosition=0
    val kinds = mutableListOf<InformationKindResp>()

    /**
     * Last material-list response, cleared at the start of every list reload and set again on
     * success, even when the response is null.
     */
    var currentInformation:InformationResp?=null

    /**
     * Flat list of materials from the last response, and a row position in the right list maps
     * back into it as position*2 and position*2+1.
     */
    val informationList= mutableListOf<InformationListResp>()
    val rowItems= mutableListOf<InformationListTwoInfo>()    //右侧每行展示两个资料

    /**
     * Holds the entries fetched by loadInformationNums, and only its first entry is opened.
     */
    var numList= mutableListOf<InformationNumResp>()

    /**
     * Paging values sent with each list request; resetState sets pageIndex back to 1.
     */
    var pageIndex=1;
    var pageSize =20;

    override fun isUseSystemUI()=false

    override fun getDataBindingLayoutId()= R.layout.activity_study_material

    override fun getStatisticTag()="StudyMaterialActivity"

    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun initializeViews() {
        leftAdapter= StudyMaterialLeftAdapter(this,kinds)
        // The adapters wrap kinds and rowItems directly, so later changes to those lists appear
        // only after notifyDataSetChanged.
        mDataBinding.rvLeft.adapter=leftAdapter

        rightAdapter= StudyMaterialRighrAdapter(
                this,
                rowItems
        )
        mDataBinding.rvRight.adapter=rightAdapter

        //获取科目
        showLoadingDialog()
        loadSubjects()

        leftAdapter?.notifyDataSetChanged()
    }

    //点击第一本教材
    fun onClickBookOne(position: Int){
         // Row position 3 opens informationList[6], the left book of that row.
         openInformation(position*2)
    }

    //点击第二本教材
    fun onClickBookTwo(position: Int){
         // Row position 3 opens informationList[7], the right book of that row.
         openInformation(position*2+1)
    }

    override fun setViewListeners() {
        mDataBinding.ivBack.setOnClickListener {
            finish()
        }

        mDataBinding.ivRight.setOnClickListener {
            StudyMaterialRecordActivity.start(this)
        }

        mDataBinding.llTab.setOnClickListener {
            // With no subjects loaded the tap does nothing, with exactly one a toast says there
            // are no other subjects, and only two or more open the switch dialog.
            if(subjects.isEmpty()) return@setOnClickListener
            if(subjects.size==1){
                XToast.show(this,"暂无其他科目",null)
            }else{
                showSwitchSubjectDialog()
            }
        }

        // Registered through ?., so this runs only if initializeViews has already built
        // leftAdapter.
        leftAdapter?.setOnItemClickListener(object :
                CommomRvBindingAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // Tapping the kind that is already selected does not reload; any other kind
                // updates the checked flags and the index before the new request.
                if(selectedKindPosition==position) return
                kinds.forEachIndexed { index, send ->
                    send.checked = index==position
                }
                this@StudyMaterialActivity.selectedKindPosition=position
                leftAdapter?.notifyDataSetChanged()
                loadInformationList()
            }
        })
    }



    /**
     * Replaces informationList with data, leaving it empty when data is null, and groups it into
     * rows of two.
     */
    fun buildRowItems(data:List<InformationListResp>?){
        informationList.clear()
        rowItems.clear()
        data?.apply {
            informationList.addAll(data)
        }

        var totalNum = 0
        // Rounds the row count up, so 5 materials give 3 rows.
        if (informationList.size % 2 == 0) {
            totalNum = informationList.size / 2
        } else {
            totalNum = informationList.size / 2 + 1
        }
        if(totalNum>0){
            for (i in 0..totalNum-1){
                val item1 = InformationListTwoInfo()
                // For 5 materials, row 2 has i*2+1 = 5, past the last index 4, so it holds only
                // informationList[4] and twoBean stays null.
                if(i*2+1>informationList.size-1){
                    item1.oneBean=informationList[i*2]
                    item1.twoBean=null
                }else{
                    item1.oneBean=informationList[i*2]
                    item1.twoBean=informationList.get(i*2+1)
                }
                rowItems.add(item1)

            }
        }
        rightAdapter?.notifyDataSetChanged()
    }

    //打开学习资料
    fun openInformation(index: Int){
        // index comes from a row position, so it must fall within informationList or this lookup
        // throws.
        var itemData = informationList[index]
        // A count of 0 shows a no-content toast and opens nothing.
        if(itemData.informationNumCount==0){
            XToast.show(this,"该资料暂无内容",null)
        }else{
            when(itemData.type){
                StudyMaterialEnum.TEXT.type->{
                    // A text item with exactly one entry is fetched and previewed directly, while
                    // an item with several entries opens the list screen instead.
                    if(itemData.informationNumCount==1){
                        loadInformationNums(itemData.informationId)
                    }else{
                        StudtMaterialPdfListActivity.start(this,itemData.informationId,itemData.type,itemData.informationName)
                    }
                }
                StudyMaterialEnum.AUDIO.type->{
                    AudioPlayActivity.startStudyMaterial(this,AudioPlayEnum.STUDY_MATERIAL.type,itemData.informationId,itemData.informationName)
                }
                else ->{
                    SuperPlayerXhActivity.start(this,VideoPlayEnum.STUDY_MATERIAL.type,itemData.informationId,itemData.informationName)
                }
            }
        }


    }

    //打开PDF/音频预览
    fun openPdfPreview(itemData: InformationNumResp){
        // Picks the first detail whose fileType is the text code and the first whose fileType is
        // the audio code; when either is missing, an empty string is passed in its place.
        var pdfList= mutableListOf<InformationNumDetailsResp>()
        itemData.apply {
            informationNumDetails.forEach {
                if(it.fileType==StudyMaterialFileTypeEnum.TEXT.type){
                    pdfList.add(it)
                }
            }
        }
        var audioList= mutableListOf<InformationNumDetailsResp>()
        itemData.apply {
            informationNumDetails.forEach {
                if(it.fileType==StudyMaterialFileTypeEnum.AUDIO.type){
                    audioList.add(it)
                }
            }
        }
        val pdfUrl=if(pdfList.isNotEmpty())
            pdfList[0]?.fileUrl
        else
            ""
        val audioUrl=if(audioList.isNotEmpty())
            audioList[0]?.fileUrl
        else
            ""
        // Both URLs go through FileUrlUtils.getFileUrl before they are handed to the preview
        // screen with the entry's ids.
        StudyMaterialPdfPreviewActivity.start(this,itemData.informationNumName,FileUrlUtils.getFileUrl(pdfUrl),FileUrlUtils.getFileUrl(audioUrl),
                itemData.informationId,itemData.informationNumId)
    }

    //获取科目分类列表
    fun loadKinds(){
        // Clears the old kinds before the request, so an empty or failed result leaves the left
        // list empty and requests no materials.
        kinds.clear()
        val subjectData = subjects[selectedSubjectPosition]
        addRetrofitSubscriber(
                KRetrofitGf.subscriberGf(
                        KRetrofitGf.getInstance().gfXiaoHttpsService.wordBankApi.getInformationKindAPI(subjectData.informationSubjectId),
                        object : BaseGfSubscriber<List<InformationKindResp>>() {
                            override fun onNewFailed(errCode: Int, msg: String, data: List<InformationKindResp>?, hasShowToast: Boolean) {
                                hideLoadingDialog()
                                XToast.show(this@StudyMaterialActivity, msg, null)
                            }

                            override fun onNewSuccess(data: List<InformationKindResp>?) {
                                hideLoadingDialog()
                                if(!data.isNullOrEmpty()){
                                    kinds.addAll(data)
                                    // Marks the kind at selectedKindPosition, which is 0 after a
                                    // subject switch, and then loads that kind's materials.
                                    kinds.forEachIndexed { index, send ->
                                        send.checked = index==selectedKindPosition
                                    }
                                    leftAdapter?.notifyDataSetChanged()
                                    loadInformationList()
                                }else{
                                    leftAdapter?.notifyDataSetChanged()
                                }
                            }
                        }
                )
        )
    }

    //获取资料列表
    fun loadInformationList(){
        // Clears and redraws the right list first, so the previous kind's books are gone while the
        // request runs.
        currentInformation=null
        informationList.clear()
        rowItems.clear()
        rightAdapter?.notifyDataSetChanged()
        // Needs subjects and kinds to be non-empty at the current indexes, and loadKinds calls
        // this only after it has filled kinds.
        val subjectData = subjects[selectedSubjectPosition]
        val kindData=kinds[selectedKindPosition]
        val informationReq= InformationReq(subjectData.informationSubjectId,kindData.informationKindId,pageIndex,pageSize)
        addRetrofitSubscriber(
                KRetrofitGf.subscriberGf(
                        KRetrofitGf.getInstance().gfXiaoHttpsService.wordBankApi.getInformationListAPI(informationReq),
                        object : BaseGfSubscriber<InformationResp?>() {
                            override fun onNewFailed(errCode: Int, msg: String, data: InformationResp?, hasShowToast: Boolean) {
                                hideLoadingDialog()
                                XToast.show(this@StudyMaterialActivity, msg, null)

                            }

                            override fun onNewSuccess(data: InformationResp?) {
                                hideLoadingDialog()
                                currentInformation=data
                                // A null response, or one with no records, leaves the right list
                                // empty; only non-empty records are paired into rows.
                                data?.run {
                                    if(this.records.isNotEmpty()){
                                        buildRowItems(data.records)
                                    }else{
                                        rightAdapter?.notifyDataSetChanged()
                                    }
                                }?:run{
                                    rightAdapter?.notifyDataSetChanged()
                                }
                            }
                        }
                )
        )
    }

    //获取当前书拥有的PDF列表
    fun loadInformationNums(informationId:String?){
        showLoadingDialog()
        numList.clear()
        addRetrofitSubscriber(
                KRetrofitGf.subscriberGf(
                        KRetrofitGf.getInstance().gfXiaoHttpsService.wordBankApi.getInformationNumListAPI(informationId ?: ""),
                        object : BaseGfSubscriber<List<InformationNumResp>>() {
                            override fun onNewFailed(errCode: Int, msg: String, data: List<InformationNumResp>?, hasShowToast: Boolean) {
                                hideLoadingDialog()
                                XToast.show(this@StudyMaterialActivity, msg, null)
                            }

                            override fun onNewSuccess(data: List<InformationNumResp>?) {
                                hideLoadingDialog()
                                data?.run {
                                   // An empty result opens nothing and shows no message.
                                   if(data.isNotEmpty()){
                                       numList.addAll(data)
                                       openPdfPreview(numList[0])
                                   }
                                }
                            }
                        }
                )
        )
    }

    //获取科目列表
    fun loadSubjects(){
        // Results are appended to subjects without clearing it first.
        addRetrofitSubscriber(
                KRetrofitGf.subscriberGf(
                        KRetrofitGf.getInstance().gfXiaoHttpsService.wordBankApi.getSubjectAPI(),
                        object : BaseGfSubscriber<List<SubjectResp>>() {
                            override fun onNewFailed(errCode: Int, msg: String, data: List<SubjectResp>?, hasShowToast: Boolean) {
                                hideLoadingDialog()
                                XToast.show(this@StudyMaterialActivity, msg, null)
                            }

                            override fun onNewSuccess(data: List<SubjectResp>?) {
                                hideLoadingDialog()
                                data?.run {
                                   // The subject at selectedSubjectPosition, 0 on first load, is
                                   // marked checked, shown as the current tab title and used to
                                   // load kinds; an empty list stops the chain here.
                                   if(data.isNotEmpty()){
                                       subjects.addAll(data)
                                       subjects.forEachIndexed { index, send ->
                                           send.checked = index==selectedSubjectPosition
                                       }
                                       mDataBinding.mTvCurrentTab.text=data[selectedSubjectPosition].subjectName
                                       //默认选中第一个科目并加载分类
                                       loadKinds()
                                   }
                                }
                            }
                        }
                )
        )
    }

    /**
     * Clears state tied to the previous subject without redrawing either list;
     * showSwitchSubjectDialog follows it with loadKinds, whose callbacks redraw the left list.
     */
    fun resetState(){
        currentInformation=null
        kinds.clear()
        informationList.clear()
        rowItems.clear()
        selectedKindPosition=0
        pageIndex=1
    }

    //切换科目
    fun showSwitchSubjectDialog(){
        val switchSubjectDialog = SwitchSubjectDialog(this@StudyMaterialActivity, subjects,selectedSubjectPosition)
        // The choice is read when the dialog is dismissed and applied only if isConfirm is set;
        // any other dismissal keeps the current subject.
        switchSubjectDialog.setOnDismissListener { dialog  ->
            if(switchSubjectDialog.isConfirm){
                val selectPosition = switchSubjectDialog.selectPosition
                subjects.forEachIndexed { index, send ->
                    send.checked = index==selectPosition
                }
                selectedSubjectPosition=selectPosition
                mDataBinding.mTvCurrentTab.text=subjects[selectedSubjectPosition].subjectName
                // resetState must run before loadKinds. Otherwise an old kind index such as 4
                // could point past a new subject's shorter kind list, and loadInformationList
                // would fail.
                resetState()
                loadKinds()
            }
        }
        switchSubjectDialog.show()

    }

}
