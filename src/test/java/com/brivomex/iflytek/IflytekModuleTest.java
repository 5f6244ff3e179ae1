/*
 * Drives IflytekModule as JS would and checks what it emits: a full evaluation of an English
 * sentence from init through destroy, and the error path for a blank text. Events are read back
 * with events, and the evaluating flag through a callback.
 */
package com.brivomex.iflytek;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.brivomex.HostedAppTest;
import com.facebook.react.bridge.Callback;
import com.iflytek.cloud.SpeechEvaluator;

import org.junit.Test;

import java.util.Collections;

public class IflytekModuleTest extends HostedAppTest {
    /**
     * The callback writes the first argument it gets into this slot, so each isEvaluating call
     * overwrites it with the latest answer.
     */
    private final boolean[] evaluating = new boolean[1];
    private final Callback isEvaluating = args -> evaluating[0] = (Boolean) args[0];

    @Test
    public void evaluatesASentenceAndSendsItsWords() {
        RecordingPromise init = new RecordingPromise();
        call("IflytekModule", "init", init);
        // init is expected to resolve with 0.
        assertEquals(0, init.value);
        call("IflytekModule", "setParameter", "language", "en_us");
        call("IflytekModule", "setParameter", "category", "read_sentence");

        call("IflytekModule", "startEvaluating", "Good morning", null);
        assertEquals(1, events("onBeginOfSpeech").size());
        // Exactly one volume event with value 0 is expected after the start.
        assertEquals(Collections.singletonList("{value=0}"), events("onVolumeChanged"));
        call("IflytekModule", "isEvaluating", isEvaluating);
        assertTrue(evaluating[0]);

        call("IflytekModule", "stopEvaluating");
        assertEquals(1, events("onEndOfSpeech").size());
        String result = events("onResult").get(0);
        // The result event carries the parsed result as JSON, with read_sentence as category and
        // one entry per word, and ends with isLast=true.
        assertTrue(result, result.contains("\"category\":\"read_sentence\"") && result.contains("\"content\":\"Good\"")
                && result.contains("\"content\":\"morning\"") && result.endsWith("isLast=true}"));
        call("IflytekModule", "isEvaluating", isEvaluating);
        assertFalse(evaluating[0]);

        call("IflytekModule", "destroy");
        // destroy is expected to clear the SDK's evaluator.
        assertNull(SpeechEvaluator.getEvaluator());
    }

    @Test
    public void anEmptyTextEndsInAnError() {
        call("IflytekModule", "init", new RecordingPromise());
        // A text of one space is expected to count as empty: one error with code 1 and no
        // begin-of-speech event.
        call("IflytekModule", "startEvaluating", " ", null);
        assertEquals(Collections.singletonList("{errorCode=1, errorMsg=text is empty}"), events("onError"));
        assertTrue(events("onBeginOfSpeech").isEmpty());
    }
}
