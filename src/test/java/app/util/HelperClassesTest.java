/*
 * Checks small helpers with exact expected outputs: stack trace trimming, nested subscription
 * actions, GET URL building, and the AppUtils search, colour and event-name mappings. Each test
 * builds its own inputs by hand, and no state is shared between tests.
 */
package app.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import app.http.HttpGetRequest;
import app.stacktrace.CompositeTraceTrimmer;
import app.stacktrace.HeadTailTraceTrimmer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowCollector;

import org.junit.Test;

import sharedflow.SubscribedFlowCollector;

public class HelperClassesTest {

    /**
     * Builds n frames whose method name and line number both carry the index. This makes every
     * frame distinct, so a frame's place in a trimmed array can be checked by equality.
     */
    private static StackTraceElement[] frames(int n) {
        StackTraceElement[] stack = new StackTraceElement[n];
        for (int i = 0; i < n; i++) {
            stack[i] = new StackTraceElement("C", "m" + i, "C.java", i);
        }
        return stack;
    }

    @Test
    public void traceTrimmersKeepTheFirstAndLast512FramesOfALongStack() {
        // 1500 frames is more than the 1024 that are kept, so the result is the first 512 frames
        // followed by the last 512. That is indexes 0–511, then 988–1499, since 1500 − 512 = 988.
        StackTraceElement[] stack = frames(1500);
        // A trimmer that cuts nothing leaves the head-tail fallback to do the work.
        StackTraceElement[] trimmed = new CompositeTraceTrimmer(s -> s).trim(stack);

        assertEquals(1024, trimmed.length);
        assertArrayEquals(Arrays.copyOfRange(stack, 0, 512), Arrays.copyOfRange(trimmed, 0, 512));
        assertArrayEquals(Arrays.copyOfRange(stack, 988, 1500), Arrays.copyOfRange(trimmed, 512, 1024));

        // At exactly 1024 frames nothing is cut, and both trimmers must hand back the very same
        // array object.
        StackTraceElement[] shortStack = frames(1024);
        assertSame(shortStack, new CompositeTraceTrimmer().trim(shortStack));
        assertSame(shortStack, new HeadTailTraceTrimmer().trim(shortStack));
    }

    @Test
    public void chainedSubscriptionActionsEachRunOutermostFirst() throws InterruptedException {
        // ArrayList.add returns true, so each action records its name and yields Unit.
        List<String> ran = new ArrayList<>();
        // This sink ignores every value; only the subscription actions are under test.
        FlowCollector<Object> sink = (value, continuation) -> Unit.INSTANCE;
        SubscribedFlowCollector<Object> inner = new SubscribedFlowCollector<>(sink, (collector, continuation) -> ran.add("inner") ? Unit.INSTANCE : null);
        SubscribedFlowCollector<Object> outer = new SubscribedFlowCollector<>(inner, (collector, continuation) -> ran.add("outer") ? Unit.INSTANCE : null);
        // Only the outer collector's onSubscription is called. The inner action also running shows
        // that the call passes down the chain, outer before inner.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> outer.onSubscription(continuation));

        assertEquals(Arrays.asList("outer", "inner"), ran);
    }

    @Test
    public void buildUrlJoinsTheBaseAddressAndItsParameters() {
        // LinkedHashMap keeps insertion order, and the expected query strings depend on it. The
        // null value is expected to come out as an empty value, as in b=.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("a", "1");
        params.put("b", null);
        HttpGetRequest request = new HttpGetRequest("http://127.0.0.1/x", params);

        assertEquals("http://127.0.0.1/x?a=1&b=", request.buildUrl("http://127.0.0.1/x", params));
        assertEquals("http://127.0.0.1/x?k=v&a=1&b=", request.buildUrl("http://127.0.0.1/x?k=v", params));
        // A base that already ends in & must not produce a doubled separator.
        assertEquals("http://127.0.0.1/x?k=v&a=1&b=", request.buildUrl("http://127.0.0.1/x?k=v&", params));
        // With no parameters the base comes back unchanged, with no trailing ?.
        assertEquals("http://127.0.0.1/x", request.buildUrl("http://127.0.0.1/x", Collections.emptyMap()));
    }

    @Test
    public void appUtilsAnswersKnownValues() {
        // The arguments are the array, the count of leading elements to search, and the key. A
        // miss returns the complement of the insertion point, so 5 falls between 3 and 7 and gives
        // ~2.
        int[] sorted = {1, 3, 7, 9};
        assertEquals(2, AppUtils.binarySearchInt(sorted, 4, 7));
        assertEquals(~2, AppUtils.binarySearchInt(sorted, 4, 5));
        // Only the first three elements are searched.
        assertEquals(~3, AppUtils.binarySearchInt(sorted, 3, 9));

        // White counts as light, while mid-grey and 0 (transparent black) do not.
        assertTrue(AppUtils.isLightColor(Color.WHITE));
        assertFalse(AppUtils.isLightColor(Color.rgb(128, 128, 128)));
        assertFalse(AppUtils.isLightColor(0));

        // Event names map to a short form, and param names map from that short form back to the
        // long one. A name with no mapping gives null.
        assertEquals("_ab", AppUtils.sanitizeEventName("app_background"));
        assertEquals("app_background", AppUtils.sanitizeParamName("_ab"));
        assertNull(AppUtils.sanitizeEventName("journal_saved"));
    }
}
