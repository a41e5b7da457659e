/*
 * Checks WtTimuAnswerState on its own. Chosen answers are joined with commas in the order they sit
 * in the list, and a state with no answer, or with only an empty string, counts as unanswered and
 * has a null first answer.
 */
package com.syvatro.live.control.wrongtitle.timu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The wrong-question review screen asks the question's answer state whether "对答案" may go ahead
 * and what answer to send.
 */
@RunWith(RobolectricTestRunner.class)
public class WtTimuAnswerStateTest {

    @Test
    public void pickedChoicesAreSentInPickOrderSeparatedByCommas() {
        WtTimuAnswerState state = new WtTimuAnswerState();
        state.setTypeId(9);
        state.setAnswers(new ArrayList<>(Arrays.asList("A", "C")));

        assertEquals("A,C", state.getJoinedAnswers());
        assertFalse(state.isAnswerEmpty());
    }

    @Test
    public void aBlankTypedThenClearedCountsAsUnanswered() {
        WtTimuAnswerState state = new WtTimuAnswerState();
        state.setTypeId(12);
        assertTrue(state.isAnswerEmpty());
        assertNull(state.getFirstAnswer());

        // getAnswers returns the live list: adding to it or setting an item in place changes what
        // isAnswerEmpty reports.
        state.getAnswers().add("3/4");
        assertFalse(state.isAnswerEmpty());

        state.getAnswers().set(0, "");
        assertTrue(state.isAnswerEmpty());
    }
}
