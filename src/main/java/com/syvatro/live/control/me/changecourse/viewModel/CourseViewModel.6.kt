package com.syvatro.live.control.me.changecourse.viewModel

import androidx.lifecycle.MutableLiveData
import com.synolor.common.base.vm.BaseViewModel
import com.synolor.common.network.bean.gf.BatchChangeClassResp
import com.synolor.common.network.bean.gf.MiniClassCourseInfo
import com.synolor.common.network.bean.gf.MiniClassInfo
import com.synolor.common.network.bean.gf.TeacherPhotosParmas
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class CourseViewModel: BaseViewModel() {
    /**
     * SupervisorJob keeps one failed load from cancelling later launches, and Dispatchers.Main
     * lets LiveData.value be set directly.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    val miniClassListLiveData = MutableLiveData<Pair<List<MiniClassInfo>, String>>()
    val miniClassCourseListLiveData = MutableLiveData<Pair<List<MiniClassCourseInfo>, String>>()
    val secondMiniClassCourseListLiveData = MutableLiveData<Pair<List<MiniClassCourseInfo>, String>>()
    val batchChangeClassLiveData = MutableLiveData<Pair<List<BatchChangeClassResp>, String>>()
    val hasPreChangeClassLiveData = MutableLiveData<Pair<Boolean, String>>()
    val resultLiveData = MutableLiveData<Pair<Boolean, String>>()

    // Loads the pre-change class list and fills in change start times, hot tags and teacher photos
    fun getListPreChangeClass() {
        scope.launch {
            try {
                val data = getPreChangeClassList()
                if (data.isNullOrEmpty()) {
                    preChangeClassListLiveData.value = Pair(data, "")
                } else {
                    val reqp = data
                    // A null change-time response leaves start times untouched. Classes are
                    // matched by newMiniClass productId, and the first match wins.
                    getClassCourseChangeTimeList(reqp)?.let { ctrsp ->
                        reqp.forEach { pcls ->
                            val cls = ctrsp.firstOrNull {
                                pcls.newMiniClass?.productId == it.productId
                            }
                            cls?.let { cct -> pcls.newMiniClass?.changeClassStartTime = cct.changeClassStartTime }
                        }
                    }

                    queryAppConfig()?.let { cast ->
                        reqp.forEach { pcls ->
                            val lastPeople = (pcls.newMiniClass?.totalPeoples?: 0) - (pcls.newMiniClass?.inClassPeoples?: 0)
                            val config = cast.firstOrNull {
                                // The lower bound is exclusive and the upper inclusive, so min 0
                                // and max 5 matches 5 but not 0. The first matching config wins.
                                lastPeople > it.configBean.minNumber && lastPeople <= it.configBean.maxNumber}
                            config?.let { cfg ->
                                when(cfg.configBean.displayType) {
                                    "0" -> pcls.newMiniClass?.hotTag = "剩余名额: $lastPeople"
                                    "1" -> pcls.newMiniClass?.hotTag = ""
                                    else -> {
                                        // Any other display type uses the first tag. With no tags,
                                        // hotTag keeps its previous value.
                                        if(!cfg.configBean.tags.isNullOrEmpty()) {
                                            pcls.newMiniClass?.hotTag = cfg.configBean.tags?.get(0) ?: ""
                                        }
                                    }
                                }
                            }
                        }
                    }

                    val params = TeacherPhotosParmas()
                    val list = ArrayList<String>()
                    reqp.forEach {
                        it.oldMiniClass?.let { om -> if(!om.teacherId.isNullOrEmpty()) list.add(om.teacherId!!) }
                        it.newMiniClass?.let { nm -> if(!nm.teacherId.isNullOrEmpty()) list.add(nm.teacherId!!) }
                    }
                    // Old and new classes may share a teacher, so each id is requested once.
                    params.bossUserIdList = list.distinct()
                    val ctrsp = fetchTeacherPhotos(params)
                    // A null photo response or an unmatched teacher sets promoPhoto to an empty
                    // string.
                    reqp.forEach {
                        it.oldMiniClass?.let { om ->
                            om.promoPhoto = ctrsp?.firstOrNull {
                                p -> om.teacherId == p.bossUserId
                            }?.promoPhoto?: ""
                        }
                        it.newMiniClass?.let { nm ->
                            nm.promoPhoto = ctrsp?.firstOrNull {
                                p -> nm.teacherId == p.bossUserId
                            }?.promoPhoto?: ""
                        }
                    }
                }
                preChangeClassListLiveData.value = Pair(data, "")
            } catch (e: Exception) {
                // Any failure posts a null list with the message, or an empty string when the
                // message is null.
                preChangeClassListLiveData.value = Pair(null, e.message?: "")
            }
        }
    }
}
