package com.synolor.common.enum_

/**
 * 积分领取类型
 */
enum class EnPointTypeEnum (val type:Int) {
    /**
     * type holds the numeric code for each kind, starting at 1.
     */
    PREVIEW_GAME(1),//老师预习通关游戏
    AI_ORAL(2),//AI口语
    WORD_TEST(3),//AI单词闯关
    TEXT_READ(4);//文本朗读魔术
}
