/*
 * Holds the grading codes for one answer and a static check. The check looks a question's code up
 * in a result map and reports whether it is exactly the right-answer code.
 */
package com.synolor.common.network.bean.response.timu.judge;

import android.text.TextUtils;

import com.synolor.framework.network.bean.IGsonBean;

import java.util.HashMap;

/**
 * Page : 题目答案判断结果
 */
public class TimuJudgeResult implements IGsonBean {
	public static final int RESULT_RIGHT = 1;	// 正确
	public static final int RESULT_HALF = 2;	// 半对
	public static final int RESULT_WRONG = 0;	// 错误
	
	/**
	 * 根据小题的问题 id 以及 key 答案判断结果，判断是否正确
	 */
	public static boolean isAnswerRight(HashMap<String, Integer> stuAnswerResultMap, String questionId, String subQuestionId) {
		boolean isAnswerRight = false;
		if (stuAnswerResultMap == null) {
			return isAnswerRight;
		}
		// 根据当前小题的问题 id 以及 key 答案判断结果，判断是否正确
		String key;
		// With no sub-question id the key is the question id alone, for example "12". Otherwise it
		// is joined with an underscore: question 12, sub-question 3 gives "12_3".
		if (TextUtils.isEmpty(subQuestionId)) {
			key = questionId;
		} else {
			key = questionId + "_" + subQuestionId;
		}
		Integer result = stuAnswerResultMap.get(key);
		// A missing entry or a half-right code (2) gives false, as does any value other than 1.
		if ((result != null) && (result == TimuJudgeResult.RESULT_RIGHT)) {
			isAnswerRight = true;
		}
		return isAnswerRight;
	}

}
