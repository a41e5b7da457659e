/*
 * Converts IM SDK messages into ImMessageBean objects for display and classifies custom messages
 * by plain substring markers in their raw data. dealMsgData maps each message through
 * dealMsgData2, which copies the shared fields and then fills in text, the type-0 image URL, a
 * custom type code or a face index according to the element type. The custom-message checks all
 * decode customElem bytes as UTF-8 and test for a fixed marker, so a marker anywhere in the
 * payload matches. The object also holds user-id prefix tests for roles, a content-URI-to-path
 * lookup and an emote index to drawable mapping. It keeps no state.
 */
package com.syvatro.live.control.tab.learn.live

import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import android.text.TextUtils
import com.google.gson.Gson
import com.tencent.imsdk.v2.V2TIMMessage
import com.synolor.common.network.bean.gf.EnterOrExitRoomMsg
import com.synolor.common.network.bean.gf.LiveUseBean
import com.syvatro.live.R
import com.syvatro.live.control.tab.learn.live.bean.CustomDataMsg
import com.syvatro.live.control.tab.learn.live.bean.ImMessageBean

object LiveUtils {

    //转换数据
    fun dealMsgData(tempList:List<V2TIMMessage>,liveuserList:List<LiveUseBean>):MutableList<ImMessageBean>{
        val list= mutableListOf<ImMessageBean>()
        for (message in tempList){
            list.add(dealMsgData2(message,liveuserList))
        }
        return list
    }

    //转换数据2
    fun dealMsgData2(message: V2TIMMessage, mLiveUserList:List<LiveUseBean> ): ImMessageBean {
        val bean= ImMessageBean()
        bean.msgID= message.msgID
        bean.elemType= message.elemType
        bean.sender= message.sender
        bean.nickName= message.nickName
        bean.faceUrl= message.faceUrl
        bean.groupID= message.groupID
        bean.userID= message.userID
        bean.isSelf= message.isSelf
        bean.timestamp= message.timestamp
        when(message.elemType){
            V2TIMMessage.V2TIM_ELEM_TYPE_TEXT ->{
                val text=message.textElem?.text
                // Null or empty text leaves textMsg at the bean's default.
                if (!text.isNullOrEmpty()) {
                    bean.textMsg = text
                }
            }
            V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE-> {
                if (message.imageElem != null) {
                    val imgLists=message.imageElem.imageList
                    if (!imgLists.isNullOrEmpty()) {
                        //取原图(type 为 0)
                        val result=imgLists.firstOrNull { x ->  x.type == 0 }
                        if (result != null) {
                            bean.imageUrl = result.url
                        }
                        return bean
                    }
                }
            }
            V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM-> {
                // Codes are hand 0, enter 1 and leave 2, and the checks run in that order, so a
                // later match overwrites an earlier one. For example, data containing both
                // "TIMRoomHand" and "enter_room" with type "enter_room" ends as 1. A message
                // matching none keeps CustomDataMsg's default.
                val msg= CustomDataMsg()
                    if (LiveUtils.isHandMsg(message)) {
                        msg.customType = 0
                    }
                    if (LiveUtils.isEnterRoomOrExitRoomMsg(message)) {
                        //进入房间，退出房间
                        val enterOrExitRoomMsg =  Gson().fromJson(getCustomDataMsg(message),EnterOrExitRoomMsg::class.java)
                        if ("enter_room" == enterOrExitRoomMsg.type) {
                            msg.customType = 1
                        }

                        if ("leave_room" == enterOrExitRoomMsg.type) {
                            msg.customType = 2
                        }
                        // customName is copied only when the parsed name is non-empty.
                        if (!enterOrExitRoomMsg.name.isNullOrEmpty()) {
                            msg.customName = enterOrExitRoomMsg.name
                        }
                    }
                bean.customData=msg
            }
            V2TIMMessage.V2TIM_ELEM_TYPE_FACE -> {
                if (message.faceElem != null) {
                    bean.faceIndex = message.faceElem.index
                }
            }

        }

        return bean
    }



    /*
    获取自定义消息内容
     */
    fun getCustomDataMsg(msg: V2TIMMessage?): String? {
        var strInfo = ""
        if (msg?.customElem != null) {
            if (null != msg?.customElem?.data) {
                val info = msg.customElem.data
                strInfo = String(info)
            }
        }
        return strInfo
    }


    /**
     * Reads the MediaStore DATA column for the URI. A null contentUri throws at the !!. A null
     * cursor or an empty result returns null, and the finally block closes the cursor even on that
     * early return. "/storage/emulated/0/" is then replaced everywhere with "/sdcard/", so
     * "/storage/emulated/0/Music/a.mp3" becomes "/sdcard/Music/a.mp3".
     */
    fun getRealPathFromURI(context: Context, contentUri: Uri?): String? {
        val proj = arrayOf(MediaStore.Audio.Media.DATA)
        val cursor = context.contentResolver.query(contentUri!!, proj, null, null, null)
            ?: return null
        val result: String? = try {
            if (!cursor.moveToFirst()) return null
            val column_index = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA)
            cursor.getString(column_index)
        } finally {
            cursor.close()
        }
        return if(result != null && result.contains("/storage/emulated/0/")){
            result.replace("/storage/emulated/0/","/sdcard/")
        }else{
            result
        }
    }

    /**
     * True only when the decoded custom data contains "TIMLiveEnd"; a null message, element or
     * data gives false.
     */
    fun isCompleteCourseMsg(msg: V2TIMMessage?): Boolean {
        if (msg != null && (msg.customElem != null) && (null != msg.customElem?.data)) {
            val strInfo: String = String(msg.customElem.data)
            if (!TextUtils.isEmpty(strInfo) && strInfo.contains("TIMLiveEnd")) {
                return true
            }
        }
        return false
    }

    /**
     * Matches "enter_room" anywhere in the payload, not only in a type field.
     */
    fun isEnterRoomMsg(msg: V2TIMMessage?): Boolean {
        if (msg != null && (msg.customElem != null) && (null != msg.customElem?.data)) {
            val strInfo: String = String(msg.customElem.data)
            if (!TextUtils.isEmpty(strInfo) && strInfo.contains("enter_room")) {
                return true
            }
        }
        return false
    }

    /**
     * True when isEnterRoomMsg or isExitRoomMsg would be true; dealMsgData2 uses it to decide
     * whether to parse the payload as JSON.
     */
    fun isEnterRoomOrExitRoomMsg(msg: V2TIMMessage?): Boolean {
        if (msg != null && (msg.customElem != null) && (null != msg.customElem?.data)) {
            val strInfo: String = String(msg.customElem.data)
            if (!TextUtils.isEmpty(strInfo) && (strInfo.contains("leave_room")||strInfo.contains("enter_room"))) {
                return true
            }
        }
        return false
    }
    fun isExitRoomMsg(msg: V2TIMMessage?): Boolean {
        if (msg != null && (msg.customElem != null) && (null != msg.customElem?.data)) {
            val strInfo: String = String(msg.customElem.data)
            if (!TextUtils.isEmpty(strInfo) && strInfo.contains("leave_room")) {
                return true
            }
        }
        return false
    }
    /**
     * dealMsgData2 uses this to assign custom type 0.
     */
    fun isHandMsg(msg: V2TIMMessage?): Boolean {
        if (msg != null && (msg.customElem != null) && (null != msg.customElem?.data)) {
            val strInfo: String = String(msg.customElem.data)
            if (!TextUtils.isEmpty(strInfo) && strInfo.contains("TIMRoomHand")) {
                return true
            }
        }
        return false
    }


    /**
     * The role checks are case-sensitive prefix tests, and an empty id gives false. "xh_teacher_5"
     * passes isXhTeacher but not isTeacher, since it does not start with "teacher_".
     */
    fun isManager(useId:String):Boolean {
        return if (!TextUtils.isEmpty(useId)) useId.startsWith("manage_") else false
    }
    fun isStudent(useId:String):Boolean {
        return if (!TextUtils.isEmpty(useId)) useId.startsWith("STU") else false
    }
    fun isTeacher(useId:String):Boolean {
        return if (!TextUtils.isEmpty(useId)) useId.startsWith("teacher_") else false
    }
    fun isXhTeacher(useId:String):Boolean {
        return if (!TextUtils.isEmpty(useId)) useId.startsWith("xh_teacher_") else false
    }


    /**
     * Indices 0 to 3 map to four drawables; any other index, including a negative one, falls back
     * to the same drawable as 0.
     */
    fun getEmoteResId(index:Int):Int {
        var emojiResId = R.drawable.emote_gz
        when(index){
            0->emojiResId=R.drawable.emote_gz
            1 ->emojiResId=R.drawable.emote_dz
            2->emojiResId=R.drawable.emote_xh
            3->emojiResId=R.drawable.emote_bx
        }
        return emojiResId
    }
}
