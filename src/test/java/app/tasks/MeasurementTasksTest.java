/*
 * Tests the measurement TaskRunnable kinds and ServiceTaskRunnable against a fake remote service
 * reached through a ServiceConnector. The instance initializer connects the host, connector,
 * utilities and service before each test. Answers arrive either through the W_2 response, which
 * adds them to answers, or through an AtomicReference that a worker thread fills and then
 * notifies. waitFor starts such a worker while holding the reference's lock, so the notify cannot
 * come before the wait. connector.serviceCalls shows how many service calls succeeded.
 */
package app.tasks;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import analytics.AnalyticsEvent;
import analytics.AppInfo;
import analytics.EventTask;
import analytics.HostComponent;
import analytics.MeasurementHost;
import analytics.MeasurementService;
import analytics.RemoteService;
import analytics.ServiceConnector;

import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.W_2;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MeasurementTasksTest {
    private final ServiceConnector connector = new ServiceConnector();
    private final AppMeasurementDynamiteService dynamite = new AppMeasurementDynamiteService();
    private final List<Object> answers = new ArrayList<>();
    private final W_2 response = answers::add;
    private final AnalyticsEvent event = new AnalyticsEvent("open", new Bundle(), "app", 1);

    {
        MeasurementHost host = new MeasurementHost();
        host.context = RuntimeEnvironment.getApplication();
        host.connector = connector;
        dynamite.A = host;
        connector.utils = new DataUtils();
        connector.utils.host = host;
        connector.service = new RemoteService();
    }

    /**
     * The waiting thread holds the lock before the worker starts, so the worker's notify blocks
     * until wait releases the lock and cannot be missed.
     */
    private static void waitFor(AtomicReference reference, Runnable task) throws InterruptedException {
        long start = System.nanoTime();
        synchronized (reference) {
            new Thread(task).start();
            reference.wait(10_000);
        }
        // wait is capped at 10 seconds. Finishing in under 5 shows the worker's notify woke it,
        // not the time-out.
        assertTrue(System.nanoTime() - start < 5_000_000_000L);
    }

    @Test
    public void serviceCallsAnswerFromTheService() throws Exception {
        PackageInfo services = new PackageInfo();
        services.packageName = "com.google.android.gms";
        services.setLongVersionCode(12451000);
        // With this package installed, kind 17 answers from the service. The next test, without
        // it, gets empty bytes.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(services);
        new TaskRunnable(dynamite, response, event, "id", 17).run();
        // The fake service encodes the event as the app id, a colon, then the event name.
        assertArrayEquals("id:open".getBytes(), (byte[]) answers.get(0));

        new TaskRunnable(dynamite, response, "origin", "name", 19).run();
        assertEquals(List.of("origin:name"), answers.get(1));
        HostComponent component = new HostComponent();
        component.host = dynamite.A;
        AtomicReference<Object> properties = new AtomicReference<>();
        waitFor(properties, new TaskRunnable(component, properties, "origin", "name", 18));
        assertEquals(List.of("origin:name"), properties.get());

        Bundle uris = new Bundle();
        uris.putStringArrayList("uris", new ArrayList<>(List.of("https://a")));
        AtomicReference<Object> triggers = new AtomicReference<>();
        waitFor(triggers, new TaskRunnable(connector, triggers, new AppInfo(), uris, 20));
        assertEquals(List.of("https://a"), triggers.get());
        // Four calls that succeeded, each counted once.
        assertEquals(4, connector.serviceCalls);
    }

    @Test
    public void unavailableServiceAnswersEmptyBytes() {
        new TaskRunnable(dynamite, response, event, "id", 17).run();
        assertArrayEquals(new byte[0], (byte[]) answers.get(0));
    }

    @Test
    public void noServiceOrRemoteFailureStillAnswersAndWakes() throws Exception {
        connector.service = null;
        // With no service, kind 21 still answers its response with null.
        new TaskRunnable(connector, event, "id", response, 21).run();
        new ServiceTaskRunnable(connector, "origin", "name", new AppInfo(), response, 5).run();
        AtomicReference<Object> triggers = new AtomicReference<>("old");
        // Kind 20 with no service leaves the old value in place but still wakes the waiter.
        waitFor(triggers, new TaskRunnable(connector, triggers, new AppInfo(), new Bundle(), 20));
        AtomicReference<Object> properties = new AtomicReference<>("old");
        // The kind-4 path sets the null result, replacing "old".
        waitFor(properties, new ServiceTaskRunnable(connector, properties, "origin", "name", new AppInfo(), 4));

        connector.service = new RemoteService() {
            @Override
            public byte[] bundleEvent(AnalyticsEvent event, String appId) throws RemoteException {
                throw new RemoteException("gone");
            }
        };
        new TaskRunnable(connector, event, "id", response, 21).run();
        // Three null answers: kind 21 twice and the kind-5 request. The reference paths add
        // nothing here.
        assertEquals(3, answers.size());
        answers.forEach(answer -> assertNull(answer));
        assertEquals("old", triggers.get());
        assertNull(properties.get());
        // Neither a missing service nor a RemoteException counts as a service call.
        assertEquals(0, connector.serviceCalls);
    }

    @Test
    public void automaticEventIsLoggedForTheApp() {
        EventTask task = new EventTask();
        task.service = new MeasurementService();
        Bundle params = new Bundle();
        long before = System.currentTimeMillis();
        // Kind 22 logs an event named "_ae" under the given app id.
        new TaskRunnable(task, "app.id", "_ae", params, 22).run();
        AnalyticsEvent logged = task.service.logged.get(0).first;
        assertEquals("app.id", task.service.logged.get(0).second);
        assertEquals(List.of("_ae", params, "auto"), List.of(logged.name(), logged.params(), logged.origin()));
        // The event's time is taken while it runs, so it lies between the two clock readings.
        assertTrue(logged.timeMillis() >= before && logged.timeMillis() <= System.currentTimeMillis());
    }
}
