/*
 * Bundles a feed list and a subject list into one Marker-tagged value.
 */
package com.synolor.common.network.bean.reponse.feed

import com.synolor.framework.marker.Marker
import com.synolor.common.network.bean.response.feed.FeedList

class AssignmentDataZip(
    val feedList: FeedList,
    val feedSubjectList: FeedSubjectList
) :Marker
