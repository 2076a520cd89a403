/*
 * Tests TaskRunnable kinds that load ads, report a bad load, and send pings. Each kind's
 * constructor arguments are fixed, and its effect is checked through recording fakes: static loads
 * on Q7_2, the O9 reporter, and the pingers' sent lists. The loads list is static, so tests clear
 * it first and read entries by the order of the loads.
 */
package app.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.util.Pair;

import com.google.android.gms.internal.ads.Ka;
import com.google.android.gms.internal.ads.Mi;
import com.google.android.gms.internal.ads.O9;
import com.google.android.gms.internal.ads.Pa;
import com.google.android.gms.internal.ads.Q7_2;
import com.google.android.gms.internal.ads.Ri;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import admanager.ManagerAdLoadRequest;
import reporting.PingReporter;
import reporting.ReportingComponent;

@RunWith(RobolectricTestRunner.class)
public class AdTasksTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void eachLoadReachesItsLoader() {
        // The list is static and keeps loads from earlier tests, so indexes would not line up
        // without clearing it.
        Q7_2.loads.clear();
        ManagerAdLoadRequest request = new ManagerAdLoadRequest();
        request.request = "targeting";
        // Each row holds the kind, the loader class expected for it, and the callback to pass. The
        // 99 row shows that kind also reaching the base Q7_2 loader.
        Object[][] kinds = {
            {5, Q7_2.class, new adcallbacks.AdLoadCallback() { }},
            {9, Ka.class, new mobileads.RewardedAdLoadListener() { }},
            {10, Ka.class, new adcallbacks.AdLoadCallback() { }},
            {11, Pa.class, new adcallbacks.AdLoadCallback() { }},
            {12, Pa.class, new mobileads.RewardedInterstitialAdLoadListener() { }},
            {99, Q7_2.class, new mobileads.InterstitialAdLoadListener() { }},
        };
        for (int i = 0; i < kinds.length; i++) {
            new TaskRunnable(kinds[i][2], context, "unit" + i, request, (int) kinds[i][0]).run();
            // Each run adds exactly one load, so load i belongs to row i.
            Q7_2 load = Q7_2.loads.get(i);
            assertEquals(kinds[i][1], load.getClass());
            assertEquals(List.of(context, "unit" + i, "targeting", kinds[i][2]), List.of(load.context, load.adUnitId, load.request, load.callback));
        }
    }

    @Test
    public void emptyAdUnitIdIsReportedUnderThePathLabel() {
        Q7_2.loads.clear();
        // An empty ad unit id fails before any load is made.
        new TaskRunnable(new mobileads.RewardedInterstitialAdLoadListener() { }, context, "", new ManagerAdLoadRequest(), 12).run();
        // The error is reported under this label, with an IllegalStateException.
        assertEquals("RewardedInterstitialAdManager.load", O9.reporter.label);
        assertEquals(IllegalStateException.class, O9.reporter.error.getClass());
        assertEquals(0, Q7_2.loads.size());
    }

    @Test
    public void pingsGoToTheirReporters() {
        PingReporter reporter = new PingReporter();
        Mi mi = new Mi();
        ArrayDeque<String> to = new ArrayDeque<>(List.of("a"));
        ArrayDeque<String> of = new ArrayDeque<>(List.of("b"));
        new TaskRunnable(of, reporter, mi, to, 6).run();
        // Kind 6 sends the "to" deque before the "of" deque, each together with mi.
        assertEquals(List.of(Arrays.asList(mi, to, "to"), Arrays.asList(mi, of, "of")), reporter.sent);

        ReportingComponent component = new ReportingComponent();
        new TaskRunnable(mi, component, "x", "y", 8).run();
        // Kind 8 passes its two strings and mi to the component's pinger, in that order.
        assertEquals(List.of(Arrays.asList("x", "y", mi)), component.pinger.sent);
    }

    @Test
    public void actionPingFillsACopyOrTheMiMap() {
        Ri pinger = new Ri();
        pinger.a.put("base", "1");
        // Pairs with an empty key or an empty value are skipped. The "action" pair is added after
        // the action argument, so "over" replaces "click".
        Pair[] pairs = {Pair.create("k", "v"), Pair.create("", "skipped"), Pair.create("e", ""), Pair.create("action", "over")};
        new TaskRunnable(pairs, pinger, null, "click", 7).run();
        assertEquals(Map.of("base", "1", "k", "v", "action", "over"), pinger.sent.get(0));
        // With mi null the pinger's base map is copied, so the base map itself keeps only "base".
        assertEquals(Map.of("base", "1"), pinger.a);

        Mi mi = new Mi();
        new TaskRunnable(new Pair[0], pinger, mi, "view", 7).run();
        // With an mi given, its own map is filled and sent instead of a copy.
        assertSame(mi.a, pinger.sent.get(1));
        assertEquals(Map.of("action", "view"), mi.a);
    }
}
