package com.lorlalor.skytrade.profindo;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.Callable;

/**
 * Test helper: starts the stand-in broker server (stubs/server/run.sh, no random trades) once per
 * test JVM unless one already listens on port 9000, and waits for the app's background replies
 * while running the main looper.
 */
public final class StandIn {
    private static final long MIN_WAIT_MS = 30000;
    private static boolean started;

    private StandIn() {
    }

    public static synchronized void start() throws Exception {
        if (started) return;
        if (!listening()) {
            run("start", "--tick-ms", "0");
            Runtime.getRuntime().addShutdownHook(new Thread(() -> {
                try {
                    run("stop");
                } catch (Exception ignored) {
                }
            }));
        }
        started = true;
    }

    private static boolean listening() {
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress("127.0.0.1", 9000), 500);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private static void run(String... args) throws Exception {
        String[] command = new String[args.length + 2];
        command[0] = "bash";
        command[1] = "stubs/server/run.sh";
        System.arraycopy(args, 0, command, 2, args.length);
        Process process = new ProcessBuilder(command).directory(new File(".")).inheritIO().start();
        if (process.waitFor() != 0) throw new IllegalStateException("stubs/server/run.sh failed");
    }

    /**
     * Runs the main looper until the condition holds; fails after timeoutMs, stretched to at least
     * MIN_WAIT_MS so that a loaded machine does not fail a wait that only takes longer there.
     */
    public static void idleUntil(Callable<Boolean> condition, long timeoutMs) throws Exception {
        long end = System.currentTimeMillis() + Math.max(timeoutMs, MIN_WAIT_MS);
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (Boolean.TRUE.equals(condition.call())) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            Thread.sleep(25);
        }
    }

    /** Runs the main looper for the given time. */
    public static void idleFor(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }
}
