/*
 * Pages chat history from the network and feeds it to a ChatRoomView that this model creates and
 * owns. init attaches the view listener and starts the first load. Each load asks for up to 20
 * records after mLastDateLine, appends them to mHistoryChatList, rebuilds mChatRecordVOList and
 * moves the cursor to the last record's chatTime. The view's load-more and retry callbacks start
 * further loads, and its teacher-filter toggle rebuilds the display list from the cached history
 * without a request. The loading flag allows one request at a time, and destroy disposes a pending
 * request and detaches the listener.
 */
package com.syvatro.live.control.curriculum.live.liveroom.model

import android.content.Context

import com.synolor.common.network.bean.response.curriculum.live.room.ChatRecordBO
import com.synolor.common.network.retrofit.KRetrofit
import com.synolor.common.network.retrofit.api.BaseNewSubscriber
import com.syvatro.live.control.curriculum.live.view.ChatRoomView

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class PlaybackChatRoomModel(context: Context, private val mChannelName: String, private val mLiveId: Int) : IChatRoomModel {
    /**
     * Cursor sent with each request. It starts at 1 and then holds the chatTime of the last record
     * received.
     */
    override var mLastDateLine: Long = 1
    override var mListener: IChatRoomModel.Listener? = null
    override var mHistoryChatList: ArrayList<ChatRecordBO> = ArrayList()
    override var mChatRecordVOList: ArrayList<ChatRoomView.ChatRoomAdapter.ChatRecordVO> = ArrayList()

    override var mChatRoomViewListener: ChatRoomView.Listener = object : ChatRoomView.Listener {
        override fun onMsgResendByNet(pos: Int) {
        }

        override fun onFilterTeacherClicked(isFilterTeacherMsg: Boolean) {
            filterChats()
        }

        override fun onMsgResendBySDK(pos: Int) {
        }

        override fun onRetryClicked() {
            loadChatRecord()
        }

        override fun onLoadMore() {
            loadChatRecord()
        }

        override fun onRefresh() {
        }
    }

    override fun loadChatRecord() {
        // Ignores calls while a request is pending, so repeated load-more or retry callbacks don't
        // ask for the same page twice.
        if (loading) return
        loading = true
        disposable = KRetrofit.subscriberNew(
                KRetrofit.getInstance().newXiaoHttpsService.liveCurriculumApi.getChatRecord(mChannelName, mLastDateLine, mLiveId, "AFTER", 20)
                , object : BaseNewSubscriber<ArrayList<ChatRecordBO>>() {
            override fun onNewSuccess(data: ArrayList<ChatRecordBO>?) {
                if (data != null) {
                    mHistoryChatList.addAll(data)
                    buildChatRecordList()
                    // An empty page leaves the cursor unchanged, so the next load asks from the
                    // same point.
                    if (data.size > 0) {
                        val lastData = data[data.size - 1]
                        mLastDateLine = lastData.chatTime
                    }
                }
                // The last flag is true when the reply is null, empty or shorter than a full page.
                // For example, 13 records gives true and 20 records gives false.
                mChatRoomView.afterLoadMore(mChatRecordVOList, false, (data == null || data.isEmpty() || data.size < 20))
                disposable = null
                loading = false
            }

            override fun onNewFailed(errCode: Int, msg: String, data: ArrayList<ChatRecordBO>?, hasShowToast: Boolean) {
                // With nothing shown yet, a failure shows the error view, whose retry callback
                // reloads. Otherwise the current list is kept and passed back with a false last
                // flag.
                if (mChatRecordVOList.isEmpty()) {
                    mChatRoomView.showErrorView()
                } else {
                    mChatRoomView.afterLoadMore(mChatRecordVOList, false, false)
                }
                disposable = null
                loading = false
            }
        })
    }

    fun buildChatRecordList() {
        val resultList: ArrayList<ChatRoomView.ChatRoomAdapter.ChatRecordVO> = ArrayList()
        // Filtering keeps only records with identity 3 or 2. It always starts from the full
        // mHistoryChatList, so turning the filter off brings back every record.
        if (mChatRoomView.mIsFilterTeacherMsg) {
            val filterList = ArrayList<ChatRecordBO>()
            mHistoryChatList.forEach {
                if (it.identity == 3 || it.identity == 2) {
                    filterList.add(it)
                }
            }
            resultList.addAll(ChatRoomView.ChatRoomAdapter.ChatRecordVO.createHistroyList(filterList))
        } else {
            resultList.addAll(ChatRoomView.ChatRoomAdapter.ChatRecordVO.createHistroyList(mHistoryChatList))
        }
        // Swaps in a new list instead of changing the old one, so the view receives a fresh list
        // after each rebuild.
        mChatRecordVOList = resultList
    }

    private var loading: Boolean = false
    private var disposable: Disposable? = null

    override fun getChatRoomView(): ChatRoomView = mChatRoomView

    override var mChatRoomView: ChatRoomView = ChatRoomView(context, 1)

    override fun destroy() {
        // The reference is cleared only when the request was still live; an already disposed one
        // is left as it is.
        disposable?.apply {
            if (!isDisposed){
                dispose()
                disposable = null
            }
        }
        mChatRoomView.setListener(null)
    }

    override fun init(listener: IChatRoomModel.Listener?) {
        // The listener is attached before the first load, so load-more and retry callbacks from
        // the view reach this model.
        mChatRoomView.setListener(mChatRoomViewListener)
        mListener = listener
        loadChatRecord()
    }

    fun filterChats() {
        buildChatRecordList()
        mChatRoomView.afterFilter(mChatRecordVOList)
    }
}
