/*
 * Combines a curriculum collection response and a video collection response into one response
 * object whose payload is the object itself.
 */
package com.syvatro.live.control.studious.collection.bean

import com.synolor.common.network.bean.reponse.ApiGsonBean
import com.synolor.common.network.bean.response.studious.StudiousCurriculumCollectionBO
import com.synolor.common.network.bean.response.studious.StudiousVideoCollectionBO

data class CollectionZipData(
    val curriculumList: ApiGsonBean<ArrayList<StudiousCurriculumCollectionBO>>,
    val videoList: ApiGsonBean<ArrayList<StudiousVideoCollectionBO>>
) : ApiGsonBean<CollectionZipData>() {

    init {
        // Assigning this makes the inherited payload the combined object, so both lists are
        // reachable through data.
        data = this
    }
}
