/*
 * Defines the wrong, right and partly-right result codes and checks one entry of a result map
 * against them.
 */
package com.synolor.common.network.bean.reponse.timu.judge;

import com.synolor.framework.marker.Marker;

import java.util.HashMap;

public class TimuJudgeResult implements Marker {

    // 题目判断结果：错
    public static final int RESULT_WRONG = 0;
    // 题目判断结果：对
    public static final int RESULT_RIGHT = 1;
    // 题目判断结果：部分对
    public static final int RESULT_HALF = 2;

    /**
     * 判断答案是否正确
     * @param answer 判断结果
     * @param id 要查询的结果对应的键
     * @return 是否正确
     */
    public static boolean isAnswerRight( HashMap<String, Integer> answer , String id )
    {
        if(answer == null)
        {
            return false;
        }

        // A null map, a missing key or any code other than RESULT_RIGHT gives false, so {"7"=2}
        // with id "7" is partly right and returns false.
        Integer result = answer.get(id);
        return result != null && result == RESULT_RIGHT;
    }
}
