/*
 * Checks AnLogger's handler list under concurrent change: while the logging thread is inside the
 * first handler, another thread unregisters the second handler, and the second must still receive
 * the log. Handler fixes its hashCode to pick a HashMap bucket, so first is handed the log before
 * second. first blocks in onLog until the other thread has unregistered, or at most 300 ms.
 */
package com.norroza.anlogger;

import org.junit.Test;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;

/**
 * A handler unregistered from another thread while a log is being handed out waits for that log
 * to reach every handler.
 */
public class AnLoggerTest {

    /** A handler that lands in the given HashMap bucket, so the handing-out order is known. */
    private static class Handler implements AnLogHandler {
        private final int bucket;
        final CountDownLatch entered = new CountDownLatch(1);
        /**
         * Zero count by default, so await returns at once unless a test swaps in another latch.
         */
        CountDownLatch holdUntil = new CountDownLatch(0);

        Handler(int bucket) {
            this.bucket = bucket;
        }

        @Override
        public int hashCode() {
            return bucket;
        }

        @Override
        public void onLog(Log log) {
            entered.countDown();
            try {
                // The 300 ms cap keeps the test from hanging when unregisterLogHandler blocks
                // until the log is handed out, because the latch is counted down only after that
                // call returns.
                holdUntil.await(300, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    @Test
    public void unregisteringWhileLoggingWaitsForTheLog() throws Exception {
        Handler first = new Handler(1), second = new Handler(2);
        CountDownLatch unregistered = new CountDownLatch(1);
        first.holdUntil = unregistered;
        AnLogger.enableLogging();
        AnLogger.registerLogHandler(first, AnLogLevel.INFO);
        AnLogger.registerLogHandler(second, AnLogLevel.INFO);
        Thread other = new Thread(() -> {
            try {
                // Waits until the log is inside first, so the unregister surely overlaps the
                // hand-out.
                first.entered.await();
            } catch (InterruptedException e) {
                return;
            }
            AnLogger.unregisterLogHandler(second);
            unregistered.countDown();
        });
        other.start();
        try {
            AnLogger.info("tag", "a line");
            assertEquals(0, second.entered.getCount());
        } finally {
            other.join();
            // AnLogger is reached through static calls and getInstance, so handlers and the
            // enabled flag are reset for other tests.
            AnLogger.getInstance().unRegisterAllHandlers();
            AnLogger.disableLogging();
        }
    }
}
