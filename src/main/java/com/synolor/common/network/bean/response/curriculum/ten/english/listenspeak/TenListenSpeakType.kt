/*
 * Integer codes for listen-speak modules and nodes. The two source-retained IntDef annotations let
 * lint flag an Int that is outside each set.
 */
package com.synolor.common.network.bean.response.curriculum.ten.english.listenspeak

import androidx.annotation.IntDef

object TenListenSpeakType {

    const val MODULE_IMITATION = 1
    const val MODULE_INFOACCESS = 2
    const val MODULE_PARAPHRAS_OR_ASK = 3

    const val NODE_IMITATION = 1   //模仿跟读
    const val NODE_LIST_AND_CHOICE = 2   //听力选择   重点词语   细节检测
    const val NODE_ANSWER = 3   //回答问题   变式句
    const val NODE_PARAPHRAS = 4   //转述整段文章    转述关键信息   重复段落
    const val NODE_ASK = 5   //话题问答   场景问答


    @IntDef(MODULE_IMITATION, MODULE_INFOACCESS, MODULE_PARAPHRAS_OR_ASK)
    @Retention(AnnotationRetention.SOURCE)
    annotation class ModuleType



    /**
     * Node codes reuse 1 to 3 from the module set, so only the annotation on a declaration tells a
     * node code from a module code.
     */
    @IntDef(NODE_IMITATION, NODE_LIST_AND_CHOICE, NODE_ANSWER, NODE_PARAPHRAS, NODE_ASK)
    @Retention(AnnotationRetention.SOURCE)
    annotation class NodeType

}
