/*
 * Checks ExecutorJobSchedulerImpl with two job factories. AdadJobFactory's DOWNLOAD_FILE job
 * fetches a URL from a local StubServer and reports through a LocalBroadcastManager message on the
 * action named in its data; setUp registers a receiver for "listener-1" that collects those
 * messages. A test JobFactory records which jobs run and on which thread, to check that
 * cancelAllJobByTag removes the scheduled jobs of one tag only.
 */
package ir.talriza.core;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.fenlanor.stubs.StubServer;

import ir.talriza.ad.scheduler.AdadJobFactory;
import ir.talriza.core.scheduler.JobFactory;
import ir.talriza.core.scheduler.RunnableJob;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs scheduled through ExecutorJobSchedulerImpl: AdadJobFactory's DOWNLOAD_FILE against the
 * stand-in server, and cancelling by tag.
 */
@RunWith(RobolectricTestRunner.class)
public class ExecutorJobSchedulerImplTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Filled by the receiver on the main looper, and read by download after each idle.
     */
    private final List<Intent> messages = new ArrayList<>();
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                messages.add(intent);
            }
        }, new IntentFilter("listener-1"));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Schedules a DOWNLOAD_FILE job and waits for its message to reach the listener.
     */
    private Intent download(String url) throws InterruptedException {
        Map<String, Object> data = new HashMap<>();
        // The data gives the URL, the name the saved file is expected to carry, ".png", and the
        // action "listener-1" that the result is broadcast on.
        data.put("ru", url);
        data.put("f_n", "/sdk-test-banner.png");
        data.put("f_e", ".png");
        data.put("j_l_i", "listener-1");
        // A delay of 0 s, so the job runs as soon as the executor takes it.
        new ExecutorJobSchedulerImpl(app, new AdadJobFactory()).oneTimeJob("tag", "DOWNLOAD_FILE", data, 0, TimeUnit.SECONDS);
        // Up to 500 rounds of 20 ms, about 10 s; idling the main looper delivers the local
        // broadcast.
        for (int i = 0; i < 500 && messages.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Exactly one message per job, for success or for error.
        assertEquals(1, messages.size());
        return messages.get(0);
    }

    @Test
    public void downloadFileJobSavesTheServedFileAndBroadcastsItsPath() throws Exception {
        Intent message = download(server.url() + "ads/images/ad-banner.png");

        // The "m" extra names the outcome; "m_f_d" is the value expected on success, with the
        // saved path in "data".
        assertEquals("m_f_d", message.getStringExtra("m"));
        File saved = new File(message.getStringExtra("data"));
        // Saved in the cache directory under the job's file name.
        assertEquals("sdk-test-banner.png", saved.getName());
        assertEquals("cache", saved.getParentFile().getName());
        // The stubs.dir system property locates the server's files, so the saved bytes can be
        // compared with what was served.
        byte[] served = Files.readAllBytes(new File(System.getProperty("stubs.dir"), "server/ad-banner.png").toPath());
        assertArrayEquals(served, Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void failedDownloadBroadcastsAnError() throws Exception {
        Intent message = download(server.url() + "ads/images/missing.png");

        assertEquals("m_e", message.getStringExtra("m"));
        // On failure the "m_e_m" extra carries a message that starts with "Can't download file".
        assertTrue(message.getStringExtra("m_e_m").startsWith("Can't download file"));
    }

    @Test
    public void cancelledJobNeverRuns() throws Exception {
        final List<String> ran = new ArrayList<>();
        // Each job records its id and the name of the thread it ran on, so the test sees what ran
        // and where.
        JobScheduler scheduler = new ExecutorJobSchedulerImpl(app, new JobFactory() {
            @Override
            public RunnableJob getJob(Context context, final String jobId, Map<String, Object> data) {
                return new RunnableJob(context, data) {
                    @Override
                    public void run() {
                        // Synchronized because jobs run on the scheduler's thread while the test
                        // thread reads the list.
                        synchronized (ran) {
                            ran.add(jobId + " on " + Thread.currentThread().getName());
                        }
                    }
                };
            }
        });
        // Both jobs are delayed 300 ms, so the cancel below comes before either can run.
        scheduler.oneTimeJob("cancelled", "first", new HashMap<String, Object>(), 300, TimeUnit.MILLISECONDS);
        scheduler.oneTimeJob("kept", "second", new HashMap<String, Object>(), 300, TimeUnit.MILLISECONDS);
        scheduler.cancelAllJobByTag("cancelled");

        // 800 ms leaves room past the 300 ms delay, so the kept job has run by then.
        Thread.sleep(800);
        synchronized (ran) {
            // Only second ran, on the executor thread named thread-jobScheduler.
            assertEquals("[second on thread-jobScheduler]", ran.toString());
        }
    }
}
