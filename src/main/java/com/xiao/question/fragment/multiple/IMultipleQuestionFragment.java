package com.xiao.question.fragment.multiple;

import com.xiao.question.model.custom.AnswerEntity;

/**
 * 大题Fragment（MultipleQuestionFragment）对外提供的能力
 */
public interface IMultipleQuestionFragment {
    /**
     * 该大题是否已作答完成（回看模式视为完成）
     */
    boolean isQuestionCompleted();

    /**
     * 获取某小题的实时答案
     */
    AnswerEntity getTimuAnswer(int smallPosition);

    /**
     * 重置配伍题答案
     */
    void resetMatchAnswer();

    /**
     * 按小题id切换到对应小题
     */
    void selectPageById(int subQuestionId);

    /**
     * 按索引切换到对应小题
     */
    void selectPageByPos(int smallPosition);
}
