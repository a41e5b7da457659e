/*
 * Pairs a FeedList with a FeedSubjectList into one AssignmentDataZip, the object from which
 * AssignmentDataCallback later reads the task and subject lists; being a stateless object, one
 * shared instance serves every call.
 */
package com.syvatro.live.control.assignment

import com.synolor.common.network.bean.reponse.feed.AssignmentDataZip
import com.synolor.common.network.bean.response.feed.FeedList
import com.synolor.common.network.bean.reponse.feed.FeedSubjectList
import io.reactivex.functions.BiFunction

/**
 * Desc : 拉取作业科目，作业列表的Zip转换器
 */
internal object AssignmentDataZipper : BiFunction<FeedList, FeedSubjectList, AssignmentDataZip> {
    override fun apply(t1: FeedList, t2: FeedSubjectList): AssignmentDataZip {
        return AssignmentDataZip(t1, t2)
    }
}
