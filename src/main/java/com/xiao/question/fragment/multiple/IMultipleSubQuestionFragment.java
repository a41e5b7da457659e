package com.xiao.question.fragment.multiple;

/**
 * 小题Fragment（MultipleQuestionSubFragment）对外提供的能力
 */
public interface IMultipleSubQuestionFragment {
    /**
     * 重置配伍题答案
     */
    void resetMatchAnswer();
}
