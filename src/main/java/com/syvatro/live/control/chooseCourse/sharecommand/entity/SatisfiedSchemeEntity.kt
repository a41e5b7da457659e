/*
 * Scheme entity holding a SatisfiedEnterBO and curriculum type, with an empty subject name passed
 * to the base.
 */
package com.syvatro.live.control.chooseCourse.sharecommand.entity

import com.synolor.common.network.bean.response.personal.SatisfiedEnterBO

class SatisfiedSchemeEntity(curriculumType: String, satisfiedEnterBO:SatisfiedEnterBO) :BaseSchemeEntity("",curriculumType) {
    val mSatisfiedEnterBO: SatisfiedEnterBO = satisfiedEnterBO
}
