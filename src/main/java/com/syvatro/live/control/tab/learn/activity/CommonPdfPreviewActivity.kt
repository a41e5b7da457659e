/*
 * Shows a PDF fetched from a URL, with an optional MP3 track played beside it. initData reads the
 * intent extras that startStudyMaterial writes. initializeViews shows the loading layout and calls
 * loadPdf, which either opens an existing local file or downloads it with FileDownloader; both
 * paths end in showPdfView. Three layouts (loading, open-failed, content) are switched by the
 * show* methods. The isPlaying flag is set only by the media player callbacks and drives the two
 * play buttons. On destroy the page cancels pending work, deletes the local PDF and releases the
 * player.
 */
package com.syvatro.live.control.tab.learn.activity

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader
import com.synolor.common.basenew.activity.CommonDataBindingActivity
import com.synolor.common.player.MediaPlayerProxy
import com.synolor.common.util.ext.gone
import com.synolor.common.util.ext.visible
import com.synolor.framework.util.AnimationUtil
import com.synolor.framework.util.FileUtil
import com.synolor.framework.util.StoragePathUtil
import com.synolor.framework.widget.OnSingleClickListener
import com.syvatro.live.R
import com.syvatro.live.databinding.ActivityCommonPdfPreviewBinding
import com.syvatro.live.util.SpDurationUtils
import java.io.File

/**
 * 通用pdf预览页
 */
class CommonPdfPreviewActivity : CommonDataBindingActivity<ActivityCommonPdfPreviewBinding>() {

    /**
     * Appended to the document cache directory to build pdfLocalPath, and shown on the loading
     * layout.
     */
    private var pdfFileName = ""
    private var titleText = ""
    private var pdfUrl = ""
    private var mp3Url = ""
    private var informationId = ""
    private var informationNumId = ""
    /**
     * Built by loadPdf; showDownloadError, showOpenFailed, releaseDownloadTask and onDestroy
     * delete whatever file is at this path.
     */
    private var pdfLocalPath = ""
    /**
     * Set only when loadPdf has to download; releaseDownloadTask clears it.
     */
    private var downloadTask: BaseDownloadTask? = null
    /**
     * Delayed runnable that hides the page counter; showPageNumber keeps at most one posted at a
     * time.
     */
    private var hidePageNumberTask: Runnable? = null
    private var mediaPlayerProxy: MediaPlayerProxy? = null
    /**
     * Changed only by mediaPlayerListener, so startPlayback and pausePlayback act on the state the
     * player last reported, not on the last tap.
     */
    private var isPlaying = false

    /**
     * Routes taps by view id; setViewListeners registers it on the five views handled here.
     */
    private val singleClickListener = object : OnSingleClickListener() {
        override fun onSingleClick(v: View) {
            when(v.id){
                R.id.mIvBack-> handleBackClick()
                R.id.mLlChangeScreenOrientation-> toggleScreenOrientation()
                R.id.pdfView-> toggleTitleBar()
                R.id.mLlNoPlay-> startPlayback()
                R.id.mLlPlaying-> pausePlayback()
                else -> {}
            }
        }

    }

    /**
     * Every callback except onPrepared and onSeekCompleted rewrites isPlaying and refreshes the
     * buttons; only onStarted sets it to true.
     */
    private val mediaPlayerListener: MediaPlayerProxy.IMediaPlayerProxyListener =
        object : MediaPlayerProxy.IMediaPlayerProxyListener {
            override fun onCompleted() {
                isPlaying = false
                updatePlayButtons()
            }

            override fun onError() {
                isPlaying = false
                updatePlayButtons()
            }

            override fun onMediaFormatError() {
                isPlaying = false
                updatePlayButtons()
            }

            override fun onPaused() {
                isPlaying = false
                updatePlayButtons()
            }

            override fun onPrepared() {}

            override fun onSeekCompleted() {}

            override fun onStarted() {
                isPlaying = true
                updatePlayButtons()
            }

            override fun onStopped() {
                isPlaying = false
                updatePlayButtons()
            }
        }

    /**
     * Any orientation other than landscape, including unspecified, switches to landscape. Going
     * back to portrait forces the title bar visible, because toggleTitleBar may have hidden it in
     * landscape.
     */
    private fun toggleScreenOrientation() {
        if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            mDataBinding.mClTitleBar.visibility = View.VISIBLE
            mDataBinding.mIvChangeScreenOrientation.setImageResource(R.drawable.icon_rote_screen2)
        } else {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            mDataBinding.mIvChangeScreenOrientation.setImageResource(R.drawable.icon_rote_screen)

        }
    }

    private fun pausePlayback() {
        if (isPlaying) mediaPlayerProxy?.pause()
    }

    /**
     * Has an effect only in landscape; in portrait, taps on the PDF never hide the title bar.
     */
    private fun toggleTitleBar() {
        if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            if (mDataBinding.mClTitleBar.visibility != View.VISIBLE) {
                AnimationUtil.in2(
                    this,
                    mDataBinding.mClTitleBar,
                    R.anim.tab_learn_msg_notice_in
                )
            } else {
                AnimationUtil.out2(
                    this,
                    mDataBinding.mClTitleBar,
                    R.anim.tab_learn_msg_notice_out2
                )
            }
        }
    }

    /**
     * The isPlaying guard keeps repeated taps from calling playUrl again while the track is
     * already playing.
     */
    private fun startPlayback() {
        if (!isPlaying) mediaPlayerProxy?.playUrl(mp3Url)
    }

    private fun loadPdf() {
        Log.e("pdf", "loadPdf mPdfUrl: $pdfUrl")
        // A URL without a file suffix is reported as a download failure without any request being
        // made.
        if (FileUtil.getSuffix(pdfUrl).isNullOrEmpty()) {
            showDownloadError()
        } else {
            // 拼接路径
            pdfLocalPath =
                StoragePathUtil.getDocumentCacheDir(this) + pdfFileName
            Log.e("pdf", "loadPdf mPdfPath: $pdfLocalPath")
            val file = File(pdfLocalPath)
            if (file.exists()) {
                showPdfView()
            } else {
                // 下载
                downloadTask = FileDownloader.getImpl().create(pdfUrl).setPath(pdfLocalPath, false)
                    .setCallbackProgressMinInterval(60).setListener(object : FileDownloadListener() {
                        override fun pending(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {

                        }

                        override fun progress(
                            task: BaseDownloadTask?,
                            soFarBytes: Int,
                            totalBytes: Int
                        ) {
                            // 计算百分比并设置进度条
                            val progress = if (totalBytes != 0) {
                                (soFarBytes * 1.0 / totalBytes * 100).toInt()
                            } else {
                                0
                            }
                            mDataBinding.loadingProgressBar.progress = progress
                            mDataBinding.loadingProgressText.text = "正在加载 $progress%"
                        }

                        // A pause counts as a failure. That includes the pause that
                        // releaseDownloadTask issues on a running task, and it deletes the partial
                        // file.
                        override fun paused(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
                            showDownloadError()
                        }

                        override fun completed(task: BaseDownloadTask?) {
                            showPdfView()
                        }

                        override fun error(task: BaseDownloadTask?, e: Throwable?) {
                            showDownloadError()
                        }

                        // A warning from the downloader is handled the same as an error.
                        override fun warn(task: BaseDownloadTask?) {
                            showDownloadError()
                        }

                    })
                downloadTask?.start()
            }
        }
    }

    /**
     * Existence is checked again here because both the cached branch and the download callback end
     * up here. The content layout is shown before the document is parsed, and onError or
     * onPageError can still replace it.
     */
    private fun showPdfView() {
        val file = File(pdfLocalPath)
        if (file.exists()) {
            showSuccessView()
            mDataBinding.pdfView.fromFile(file)
                .defaultPage(0)
                .spacing(10)
                .enableSwipe(true)
                .enableDoubletap(true)
                .enableAntialiasing(true)
                .onLoad { pages ->
                    mDataBinding.pageCurrentNumTextview.text = "1/$pages"
                    mDataBinding.pdfView.documentMeta
                }
                .onRender { nbPages ->
                    SpDurationUtils.saveStudyMaterialNumComplete(this, informationId, informationNumId)
                }
                .onPageChange { page, pageCount ->
                    if (mDataBinding.pageCurrentNumTextview.visibility == View.GONE) {
                        showPageNumber()
                    }
                    // This text is also set on load, as "1/" plus the page count.
                    mDataBinding.pageCurrentNumTextview.text = "${page + 1}/$pageCount"
                }
                .onPageScroll { page, positionOffset ->
                    if (mDataBinding.pageCurrentNumTextview.visibility == View.INVISIBLE) {
                        showPageNumber()
                    }
                }
                .onError { error ->
                    showOpenFailed()
                }
                .onPageError { page, error ->
                    showOpenFailed()
                }
                .load()
        } else {
            showOpenFailed()
        }
    }

    private fun handleBackClick() {
        // In landscape, back only returns the page to portrait; it takes a second press to close
        // the page.
        when (requestedOrientation) {
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE -> {
                toggleScreenOrientation()
            }

            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT -> {
                finish()
            }

            else -> {
                finish()
            }
        }
    }

    /**
     * The UI changes are skipped once the activity is destroyed, because download callbacks can
     * still arrive. Releasing the task and deleting the partial file run regardless.
     */
    private fun showDownloadError() {
        if (!isDestroyed) {
            mDataBinding.loadingLayout.visibility = View.VISIBLE
            mDataBinding.openFailedLayout.visibility = View.GONE
            mDataBinding.contentLayout.visibility = View.GONE
            mDataBinding.loadingProgressBar.progressDrawable = resources.getDrawable(R.drawable.downloaderr_progress_bar)
            mDataBinding.loadingProgressText.text = "下载失败"
            mDataBinding.loadingProgressText.setTextColor(Color.parseColor("#FD6363"))
        }
        releaseDownloadTask()
        FileUtil.deleteFile(pdfLocalPath)

    }

    /**
     * The file is deleted first so a file that could not be opened is not found by the exists
     * check in loadPdf the next time and reopened.
     */
    private fun showOpenFailed() {
        FileUtil.deleteFile(pdfLocalPath)
        if (!isDestroyed) {
            mDataBinding.loadingLayout.visibility = View.GONE
            mDataBinding.openFailedLayout.visibility = View.VISIBLE
            mDataBinding.contentLayout.visibility = View.GONE
        }

    }

    /**
     * Each call cancels the pending hide and posts a new one, so the counter fades out 2000 ms
     * after the last page change or scroll that showed it.
     */
    private fun showPageNumber() {
        AnimationUtil.fadeIn(this, mDataBinding.pageCurrentNumTextview)
        if (hidePageNumberTask != null) {
            mDataBinding.pageCurrentNumTextview.removeCallbacks(hidePageNumberTask)
            hidePageNumberTask = null
        }
        hidePageNumberTask = Runnable { hidePageNumber(this@CommonPdfPreviewActivity) }
        mDataBinding.pageCurrentNumTextview.postDelayed(hidePageNumberTask, 2000)
    }

    /**
     * Clears the field after running so the next showPageNumber has nothing stale to remove.
     */
    private fun hidePageNumber(activity: CommonPdfPreviewActivity) {
        AnimationUtil.fadeOut(activity, activity.mDataBinding.pageCurrentNumTextview)
        activity.mDataBinding.pageCurrentNumTextview.removeCallbacks(activity.hidePageNumberTask)
        activity.hidePageNumberTask=null
    }

    private fun updatePlayButtons() {
        if (isPlaying) {
            mDataBinding.mLlNoPlay.visibility = View.GONE
            mDataBinding.mLlPlaying.visibility = View.VISIBLE
        } else {
            mDataBinding.mLlNoPlay.visibility = View.VISIBLE
            mDataBinding.mLlPlaying.visibility = View.GONE
        }
    }

    /**
     * Only a running task is paused and its partial file deleted; a finished task is simply
     * dropped.
     */
    private fun releaseDownloadTask() {
        if (downloadTask != null) {
            if (downloadTask!!.isRunning) {
                downloadTask!!.pause()
                FileUtil.deleteFile(pdfLocalPath)
            }
            downloadTask = null
        }
    }

    private fun showLoadingView() {
        mDataBinding.loadingLayout.visibility = View.VISIBLE
        mDataBinding.openFailedLayout.visibility = View.GONE
        mDataBinding.contentLayout.visibility = View.GONE
    }

    /**
     * Called from showPdfView after a successful download or with an existing file; dropping the
     * task here keeps releaseDownloadTask from touching a completed download later.
     */
    private fun showSuccessView() {
        releaseDownloadTask()
        if (!isDestroyed) {
            mDataBinding.loadingLayout.visibility = View.GONE
            mDataBinding.openFailedLayout.visibility = View.GONE
            mDataBinding.contentLayout.visibility = View.VISIBLE
        }
    }

    override fun getDataBindingLayoutId(): Int = R.layout.activity_common_pdf_preview

    override fun getStatisticTag(): String = "CommonPdfPreviewActivity"

    /**
     * Missing extras become empty strings.
     */
    override fun initData(savedInstanceState: Bundle?) {
        pdfFileName = intent.getStringExtra("pdfName") ?: ""
        pdfUrl = intent.getStringExtra("pdfUrl") ?: ""
        mp3Url = intent.getStringExtra("mp3Url") ?: ""
        titleText = intent.getStringExtra("informationNumName") ?: ""
        informationId = intent.getStringExtra("informationId") ?: ""
        informationNumId = intent.getStringExtra("informationNumId") ?: ""
    }

    /**
     * The player is created only when an MP3 URL is present. Otherwise both buttons are hidden,
     * and startPlayback and pausePlayback do nothing because mediaPlayerProxy stays null.
     */
    override fun initializeViews() {
        mDataBinding.mTvTitle.text = titleText
        mDataBinding.loadingDocumentName.text = pdfFileName
        if (!mp3Url.isBlank()) {
            mDataBinding.mLlNoPlay.visible()
            mediaPlayerProxy = MediaPlayerProxy.newInstance()
            mediaPlayerProxy?.setListener(mediaPlayerListener)
        } else {
            mDataBinding.mLlNoPlay.gone()
            mDataBinding.mLlPlaying.gone()
        }
        showLoadingView()
        loadPdf()
    }

    /**
     * Teardown runs before super.onDestroy. It cancels the counter runnable, stops any download,
     * deletes the local PDF, then stops and releases the player.
     */
    override fun onDestroy() {
        if (hidePageNumberTask != null) {
            mDataBinding.pageCurrentNumTextview.removeCallbacks(hidePageNumberTask)
            hidePageNumberTask = null
        }
        releaseDownloadTask()
        FileUtil.deleteFile(pdfLocalPath)
        mediaPlayerProxy?.stop()
        mediaPlayerProxy?.release()
        mediaPlayerProxy = null
        super.onDestroy()
    }


    /**
     * Pauses without checking isPlaying; the listener's onPaused callback then resets the flag and
     * the buttons.
     */
    override fun onPause() {
        super.onPause()
        mediaPlayerProxy?.pause()
    }

    override fun setViewListeners() {
        mDataBinding.mIvBack.setOnClickListener(singleClickListener)
        mDataBinding.pdfView.setOnClickListener(singleClickListener)
        mDataBinding.mLlChangeScreenOrientation.setOnClickListener(singleClickListener)
        mDataBinding.mLlNoPlay.setOnClickListener(singleClickListener)
        mDataBinding.mLlPlaying.setOnClickListener(singleClickListener)
    }


    companion object {
        // 学资料
        const val TYPE_STUDY_MATERIAL = 0

        /**
         * The extra keys written here must match the ones initData reads.
         */
        @JvmStatic
        fun startStudyMaterial(
            context: Context,
            pdfName: String,
            pdfUrl: String,
            mp3Url: String,
            informationNumName: String,
            informationId: String,
            informationNumId: String
        ) {
            val intent = Intent(context, CommonPdfPreviewActivity::class.java)
            intent.putExtra("pdfName", pdfName)
            intent.putExtra("pdfUrl", pdfUrl)
            intent.putExtra("mp3Url", mp3Url)
            intent.putExtra("informationNumName", informationNumName)
            intent.putExtra("informationId", informationId)
            intent.putExtra("informationNumId", informationNumId)
            context.startActivity(intent)
        }

    }
}
