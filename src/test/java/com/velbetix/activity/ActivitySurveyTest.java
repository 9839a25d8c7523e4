/*
 * Robolectric test of the survey screen. open builds ActivitySurvey from an intent that carries a
 * notification id and message, then waits for three question rows; answer returns a row's answer
 * field. The test fills all three answers and sends them, expecting the screen to finish and show
 * the survey_sent toast. It then reopens the same survey and expects the answers back in disabled
 * fields, with the send button gone.
 */
package com.velbetix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.velbetix.R;
import com.velbetix.StandIn;
import com.velbetix.util.NotificationUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class ActivitySurveyTest {

    @After
    public void signOut() {
        StandIn.signOut();
    }

    private static ActivitySurvey open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivitySurvey.class)
                .putExtra(NotificationUtils.EXTRA_NOTIFICATION_ID, 1)
                .putExtra(NotificationUtils.EXTRA_NOTIFICATION_MESSAGE, "Three short questions.");
        ActivitySurvey survey = Robolectric.buildActivity(ActivitySurvey.class, intent).setup().get();
        RecyclerView list = survey.findViewById(R.id.rv_list);
        StandIn.waitFor(() -> list.getChildCount() == 3);
        return survey;
    }

    private static EditText answer(ActivitySurvey survey, int row) {
        return ((RecyclerView) survey.findViewById(R.id.rv_list)).getChildAt(row).findViewById(R.id.txt_survey_answer);
    }

    @Test
    public void answersAreSentAndComeBackReadOnly() throws Exception {
        StandIn.signIn(RuntimeEnvironment.getApplication(), "+393330090301");
        ActivitySurvey survey = open();
        // screenText joins the texts on screen with newlines, so the message must come directly
        // before the numbered first question.
        assertTrue(StandIn.screenText(survey).contains("Three short questions.\n1.\nHow would you rate the organisation of the event?"));
        for (int row = 0; row < 3; row++) {
            // The leading space is missing when the answer is read back after reopening.
            answer(survey, row).setText(" Answer " + row);
        }
        StandIn.click(survey.findViewById(R.id.btn_send));
        StandIn.waitFor(survey::isFinishing);
        assertEquals(survey.getString(R.string.survey_sent), ShadowToast.getTextOfLatestToast());

        // The same notification id is used, so the reopened screen shows the survey just answered.
        ActivitySurvey again = open();
        assertEquals("Answer 2", answer(again, 2).getText().toString());
        assertFalse(answer(again, 2).isEnabled());
        assertEquals(View.GONE, again.findViewById(R.id.btn_send).getVisibility());
    }
}
