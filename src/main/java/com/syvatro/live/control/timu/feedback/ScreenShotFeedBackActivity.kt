/*
 * Collects a feedback report about a screenshot. The launching intent supplies the screenshot's
 * path, and initializeViews copies the file into app storage and shows it. The user picks one of
 * four feedback types from a grid and may type a description. Submitting fills a
 * ScreenShotProblemFeedBean, uploads the copied image through OssHelper, then posts the bean with
 * the uploaded URL through KRetrofit and finishes on success. A loading dialog covers both network
 * steps, and dismissing it cancels the upload. The chosen type is only written while grid rows
 * bind, so a grid refresh must follow each tap before submitting.
 */
package com.syvatro.live.control.timu.feedback

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.synolor.common.base.view.activity.CommonActivity
import com.synolor.common.glide.GlideLoader
import com.synolor.common.network.bean.request.timu.ScreenShotProblemFeedBean
import com.synolor.common.network.retrofit.KRetrofit
import com.synolor.common.network.retrofit.api.BaseNewSubscriber
import com.synolor.common.oss.OssHelper
import com.synolor.common.statistics.TrackingModule
import com.synolor.common.util.CommonLoadingDialog
import com.synolor.common.util.DetachDialogDismissListener
import com.synolor.common.util.KLog
import com.synolor.common.util.XToast
import com.synolor.common.widget.grid.CommonGridView
import com.synolor.common.widget.titlebar.LImageRImageTitle
import com.synolor.framework.util.DialogUtil
import com.synolor.framework.util.FileUtil
import com.synolor.framework.util.KeyBoardUtil
import com.synolor.framework.util.StoragePathUtil
import com.synolor.framework.widget.OnSingleClickListener
import com.syvatro.live.R
import kotlin.jvm.JvmStatic

@Route(path = "/app/screen_shot")
class ScreenShotFeedBackActivity : CommonActivity() {

    companion object {
        @JvmStatic
        val TAG: String = "ScreenShotFeedBackActivity"

        /**
         * Launches the screen; the "file_path" extra key must match the one read by filePathLazy.
         */
        @JvmStatic
        fun start(context: Context, filePath: String) {
            val intent = Intent(context, ScreenShotFeedBackActivity::class.java)
            intent.putExtra("file_path", filePath)
            context.startActivity(intent)
        }
    }

    private var titleBar: LImageRImageTitle? = null
    private var submitButton: TextView? = null
    private var descriptionEdit: EditText? = null
    private var screenshotImage: ImageView? = null
    private var lengthTip: TextView? = null

    private var uploadHelper: OssHelper? = null
    /**
     * Name of the chosen feedback type, written only in ViewHolder.bindData; it stays null until a
     * selected row has been bound.
     */
    private var selectedFeedType: String? = null
    private var problemFeedBean: ScreenShotProblemFeedBean? = null
    /**
     * Path of the app-local copy made in initializeViews; it is the only path handed to the
     * upload.
     */
    private var screenshotPath: String? = null

    private var loadingDialog : CommonLoadingDialog? = null
    /**
     * Read once, on first use of filePath; yields an empty string if the activity was started
     * without the extra.
     */
    private val filePathLazy : Lazy<String> = lazy{
         intent?.getStringExtra("file_path")?:""
    }

    /**
     * Dismissing the loading dialog cancels the running upload, so the bean is then never posted.
     */
    private val dismissListener = DialogInterface.OnDismissListener { dialog ->
        onUploadDialogDismiss(dialog)
    }

    /**
     * One listener serves both the back icon and the submit button; the clicked view's identity
     * picks the action.
     */
    private val clickListener: OnSingleClickListener = object : OnSingleClickListener() {
        override fun onSingleClick(v: View?) {
            when (v) {
                titleBar?.leftImageView -> finish()
                submitButton -> submitFeedback()
            }
        }
    }

    private fun onUploadDialogDismiss(dialog: DialogInterface) {
        cancelUpload()
    }

    private var feedTypeAdapter: FeedTypeAdapter? = null
    private var gridView: CommonGridView? = null

    private val filePath: String
        get() = filePathLazy.value

    /**
     * Marks only the tapped item selected by comparing names, so duplicate names would select
     * every match. Enables submit, then reassigns the same list to the adapter; that setter's
     * notifyDataSetChanged makes the grid rebind, and bindData is where selectedFeedType actually
     * changes.
     */
    private fun onFeedTypeItemClick(adapterView: AdapterView<*>?, itemView : View?, position: Int, id: Long) {
        KeyBoardUtil.hideKeyboard(this, descriptionEdit)
        val list = feedTypeAdapter?.feedBackList!!
        for (feedBack in list) {
           feedBack?.let{
               feedBack.isSelected = list[position]?.name == feedBack.name
           }
        }
        upDataCheckTip(true)
        feedTypeAdapter?.feedBackList = list
    }

    /**
     * Grid adapter over the feedback-type beans; getItem returns the position rather than the
     * bean, and getItemId is the position too.
     */
    inner class FeedTypeAdapter : BaseAdapter() {
        var feedBackList: List<ScreenShotBean> = ArrayList()
            set(value) {
                field = if (value == null) {
                    ArrayList()
                } else {
                    value
                }
                notifyDataSetChanged()
            }

        override fun getCount(): Int {
            return feedBackList.size
        }

        override fun getItem(position: Int): Any {
            return position
        }

        /**
         * Reuses convertView and its tagged ViewHolder when one is passed, inflating and tagging a
         * new row only when none is.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var view = convertView
            val holder: ViewHolder
            if (view == null) {
                view = LayoutInflater.from(parent.context).inflate(R.layout.common_dialog_grade_choose_grid_item, parent, false)
                holder = ViewHolder()
                holder.initView(view)
                view.tag = holder
            } else {
                holder = view.tag as ViewHolder
            }
            holder.bindData(feedBackList[position])
            return view!!
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        internal inner class ViewHolder {
            var nameTextView: TextView? = null

            fun initView(convertView: View) {
                nameTextView = convertView.findViewById(R.id.grade_tv)
            }

            /**
             * Besides styling the row, records a selected bean's name in the activity's
             * selectedFeedType as a side effect of binding; unselected rows leave it unchanged.
             */
            fun bindData(feedBack: ScreenShotBean) {
                nameTextView ?.let { nameTextView ->
                    nameTextView.setTextColor(nameTextView.context ?.resources ?.getColorStateList(R.color.feed_back_selector_text))
                    nameTextView.setBackgroundResource(R.drawable.grade_choose_dialog_selector_bg_text)
                    nameTextView.isSelected = feedBack.isSelected
                    nameTextView.text = feedBack.name
                }
                if (feedBack.isSelected) {
                    selectedFeedType = feedBack.name
                }
            }
        }
    }

    /**
     * Cancels and drops the current helper, so repeated calls do nothing and the next upload
     * starts with a new helper.
     */
    internal fun cancelUpload() {
        if (uploadHelper != null) {
            uploadHelper!!.cancle()
            uploadHelper = null
        }
    }

    private fun submitFeedback() {
        // A fresh bean is built on every submit so values from an earlier failed attempt don't
        // carry over.
        problemFeedBean = ScreenShotProblemFeedBean()
        if (TextUtils.isEmpty(selectedFeedType)) {
            XToast.show(this, "请选择反馈类型", null, 0, 1)
            return
        }
        // Maps the type name from getFeedTypeData to a numeric code; for example, tapping "功能故障"
        // gives problemType 2. An unknown name is rejected the same way as an empty one.
        when (selectedFeedType) {
            "其他" -> {
                problemFeedBean?.problemType = 0
            }
            "习题有误" -> {
                problemFeedBean?.problemType = 1
            }

            "功能故障" -> {
                problemFeedBean?.problemType = 2
            }

            "意见反馈" -> {
                problemFeedBean?.problemType = 3
            }

            else -> {
                XToast.show(this, "请选择反馈类型", null, 0, 1)
                return
            }
        }
        // The tab code follows the current tracking module; for any other module, tab keeps the
        // bean's default.
        when (TrackingModule.currentModule) {
            "首页" -> {
                problemFeedBean?.tab = 2
            }
            "学习" -> {
                problemFeedBean?.tab = 1
            }
            "我的" -> {
                problemFeedBean?.tab = 0
            }
            "好学" -> {
                problemFeedBean?.tab = 3
            }
        }

        problemFeedBean?.problemDescription = descriptionEdit?.text.toString()
        problemFeedBean?.phoneModel = Build.BRAND + "_" + Build.MODEL
        problemFeedBean?.phoneSystemVersion = "安卓" + Build.VERSION.RELEASE

        // The upload list holds at most the one screenshot path, which initializeViews sets even
        // when the copy failed.
        val list = ArrayList<String>()
        screenshotPath?.let{
            list.add(it)
        }
        uploadScreenshot(list)
    }

    /**
     * 关闭加载进度条窗
     */
    internal fun dismissLoadingDialog() {
        // Skips all work once destroyed. After dismissing, the listener is cleared and the
        // reference dropped, so showLoadingDialog builds a new dialog next time.
        if (isDestroyed) {
            return
        }
        if (this.loadingDialog != null && this.loadingDialog!!.isShowing()) {
            DialogUtil.dismissDialog(this.loadingDialog!!)
        }
        if (this.loadingDialog != null) {
            this.loadingDialog!!.setOnDismissListener(null)
            this.loadingDialog = null
        }
    }

    internal fun showLoadingDialog() {
        // Does nothing if the activity isn't alive or a dialog is already showing, so repeated
        // submits don't stack dialogs.
        if (!isAlive()) {
            return
        }
        if (this.loadingDialog != null && this.loadingDialog!!.isShowing()) {
            return
        }
        this.loadingDialog = CommonLoadingDialog(this, "正在上传")
        this.loadingDialog!!.setOnDismissListener(DetachDialogDismissListener.wrap(this.dismissListener))
        this.loadingDialog!!.show()
    }

    internal fun uploadScreenshot(list: ArrayList<String>) {
        // Shows the dialog before cancelling any previous helper, then starts a new upload whose
        // result drives commitScreenQuestion.
        showLoadingDialog()
        cancelUpload()
        uploadHelper = OssHelper(list, true, object : OssHelper.OssUploadListener {
            override fun onProgressSuccess(ossResultInfo: OssHelper.OssResultInfo) {
                //Unused
            }

            // The result is handled on the UI thread, and isAlive is checked again inside the
            // runnable because the activity may die before it runs. Only the first successful
            // entry's URL is used; a null list, an empty list or a null first entry counts as
            // failure.
            override fun onResult(successPaths: List<OssHelper.OssResultInfo>?, failedPaths: List<String>?) {
                if (!isAlive()) {
                    return
                }
                runOnUiThread(Runnable {
                    if (!isAlive()) {
                        return@Runnable
                    }
                    if (successPaths == null || successPaths.size <= 0 || successPaths[0] == null) {
                        dismissLoadingDialog()
                        screenShotGrowingIOSdk("2")
                        XToast.show(this@ScreenShotFeedBackActivity, "上传失败，请稍后再试", null, 0, 1)
                        return@Runnable
                    }
                    problemFeedBean?.screenshotUrl = successPaths[0].url
                    commitScreenQuestion()
                })
            }
        })
        uploadHelper!!.start()
    }

    //提交问题反馈接口
    fun commitScreenQuestion() {
        // The loading dialog stays up from the upload through this request. Both callbacks dismiss
        // it, and only success hides the keyboard and finishes the screen.
        KRetrofit.subscriberNew(KRetrofit.getInstance().newXiaoHttpsService.timuApi.commitScreenQuestion(problemFeedBean), object : BaseNewSubscriber<Any>() {
            override fun onNewFailed(errCode: Int, msg: String, data: Any?, hasShowToast: Boolean) {
                dismissLoadingDialog()
                screenShotGrowingIOSdk("2")
                XToast.show(this@ScreenShotFeedBackActivity, msg, null, 0, 1)
                KLog.d("TimuFeedBackDialog", msg)
            }

            override fun onNewSuccess(data: Any?) {
                dismissLoadingDialog()
                screenShotGrowingIOSdk("1")
                XToast.show(this@ScreenShotFeedBackActivity, "提交成功", null, 0, 1)
                KeyBoardUtil.hideKeyboard(this@ScreenShotFeedBackActivity, descriptionEdit)
                finish()
            }
        })
    }

    //反馈类型列表数据
    fun getFeedTypeData(): List<ScreenShotBean> {
        // The order here sets the grid order. The names must match the strings in submitFeedback's
        // when, or submitting shows the type prompt. All four start unselected, which keeps submit
        // disabled.
        val backList = ArrayList<ScreenShotBean>()
        val backA = ScreenShotBean("习题有误",false)
        val backB = ScreenShotBean("功能故障",false)
        val backC = ScreenShotBean("意见反馈",false)
        val backD = ScreenShotBean("其他",false)
        backList.add(backA)
        backList.add(backB)
        backList.add(backC)
        backList.add(backD)
        return backList
    }

    override fun getStatisticTag(): String {
        return TAG
    }

    override fun initializeViews() {
        // Views are cast without null checks, so the layout must contain every one of these ids.
        gridView = findViewById<View>(R.id.mGridView) as CommonGridView
        titleBar = findViewById<View>(R.id.mTitleView) as LImageRImageTitle
        submitButton = findViewById<View>(R.id.mSubmitBtnTv) as TextView
        descriptionEdit = findViewById<View>(R.id.mDescriptionEt) as EditText
        screenshotImage = findViewById<View>(R.id.image) as ImageView
        lengthTip = findViewById<View>(R.id.mLengthTip) as TextView

        //默认禁用提交
        upDataCheckTip(false)
        descriptionEdit?.let{
            // The 500-character limit matches the "/500" counter shown by the text watcher.
            it.filters  = arrayOf<InputFilter>(InputFilter.LengthFilter(500))
        }
        lengthTip?.visibility = View.INVISIBLE
        feedTypeAdapter = FeedTypeAdapter()
        feedTypeAdapter?.feedBackList = getFeedTypeData()
        gridView?.setAdapter(feedTypeAdapter)
        // The file name is fixed, so each launch overwrites the same copy in this directory.
        screenshotPath = StoragePathUtil.getCropAvatarDir(this) + "xh_screen.jpg"
        // A failed copy only logs and shows a toast; the screen stays open and the image load
        // below still uses the target path.
        if (!FileUtil.copyOutFileToApp(this, filePath, screenshotPath)) {
            KLog.i(getStatisticTag(), "copyOutFileToApp fail from " + filePath + "  to " + screenshotPath)
            XToast.show(this, "获取截图失败：" + filePath, null, 1, 1)
        }
        // Because the path never changes, the options passed are ones named for skipping disk and
        // memory caches, so an earlier copy isn't shown.
        GlideLoader.get(this).displayImage(screenshotPath, screenshotImage, GlideLoader.DEFAULT_OPTIONS_DISK_NONE_DISABLE_MEMORY)
    }

    fun screenShotGrowingIOSdk(submitStatus: String) {
        val variable: MutableMap<String, String> = HashMap()
        variable["SubmitStatus"] = submitStatus
    }

    override fun setViewListeners() {
        titleBar?.getLeftImageView()?.setOnClickListener(clickListener)
        submitButton?.setOnClickListener(clickListener)
        descriptionEdit?.addTextChangedListener(object : TextWatcher {
            // Hides the counter for empty text and otherwise shows the length; for example, 37
            // characters shows "37/500".
            override fun afterTextChanged(s: Editable?) {
                if (TextUtils.isEmpty(s)) {
                    lengthTip?.visibility = View.INVISIBLE
                } else {
                    lengthTip?.visibility = View.VISIBLE
                    lengthTip?.text = "${s?.length}/500"
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        // Each grid tap goes through onFeedTypeItemClick, which updates the selection and enables
        // submit.
        gridView?.setOnItemClickListener { parent, view, position, id -> onFeedTypeItemClick(parent, view, position, id) }
    }

    /**
     * 提交按钮可点击/不可点击
     */
    fun upDataCheckTip(isCheck: Boolean) {
        // Besides toggling isEnabled, each state swaps the button background, so the look follows
        // whether submitting is allowed.
        if (isCheck) {
            submitButton?.isEnabled = true
            submitButton?.background = resources.getDrawable(R.drawable.common_sel_btn)
        } else {
            submitButton?.isEnabled = false
            submitButton?.background = resources.getDrawable(R.drawable.common_bg_btn_dis)
        }
    }

    override fun hasFragment(): Boolean {
        return false
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_screenshot
    }

    override fun initData(savedInstanceState: Bundle?) {

    }
}
