/*
 * Starts and stops an external DPU service when DpuTestProperties enables automatic start, using
 * an HTTP 'ping' command as the liveness probe. Start launches the service on a background thread,
 * then polls until ping succeeds. Stop sends 'admin/shutdown' and polls until ping fails. The
 * shared flag controllerStartedService makes stop act only after this controller did the start.
 * Both public methods are synchronized on the class, so the flag and the probe-then-act steps are
 * not interleaved.
 */
package com.ralvinix.commands;

import com.ralvinix.properties.DpuServiceProperties;
import com.ralvinix.properties.DpuTestProperties;
import com.ralvinix.toolchain.DpuPackage;
import com.ralvinix.toolchain.DpuServiceError;

public final class DpuServiceController {

    private static void say(String something) {
        System.out.println("DPU service controller: " + something);
    }

    /* the point is to stop the service only if the controller started it */
    private static boolean controllerStartedService = false;

    public static synchronized void startDpuServiceIfNeeded() {
        if (DpuTestProperties.shouldAutomaticallyStartDpuService()) {
            if (isDpuServiceAlive()) {
                say("DPU service is up, no need to start");
            } else {
                doStartDpuService();
                // Reached only after the start wait succeeded, because doStartDpuService throws
                // otherwise, so the flag never records a failed start.
                controllerStartedService = true;
            }
        } else {
            System.out.println("auto-start DPU service is off");
        }
    }

    public static synchronized void stopDpuServiceIfNeeded() {
        // Both conditions are needed: a service that was already up when start was called left the
        // flag false, so it is not shut down here.
        if (DpuTestProperties.shouldAutomaticallyStartDpuService() && controllerStartedService) {
            if (!isDpuServiceAlive()) {
                say("DPU service is down, no need to stop");
            } else {
                doStopDpuService();
            }
            // Cleared in both branches, so the next start/stop cycle begins with a fresh flag.
            controllerStartedService = false;
        } else {
            System.out.println("auto-stop DPU service is off");
        }
    }

    private static void doStartDpuService() {
        // Runs on a separate thread so this method can go on to poll. A DpuServiceError there is
        // only printed, and the failure then shows up as the wait below timing out.
        new Thread(() -> {
            try {
                say("trying to start the DPU service...");
                DpuPackage.basedOnRalvinixHome()
                          .dpuservice()
                          .execute(DpuServiceProperties.serviceServerHost(),
                                  DpuServiceProperties.httpServerPort());
            } catch (DpuServiceError dpuServiceError) {
                dpuServiceError.printStackTrace();
            }
        }).start();
        if (!waitForDpuServiceToStart()) {
            throw new RuntimeException("DPU service controller fatal: service is supposed to be up and "
                    + "running, but cannot ping it after a while");
        }
    }

    private static void doStopDpuService() {
        // send() only reports whether the server answered 200. The actual stop is confirmed by
        // polling until ping fails.
        if (SendDpuServiceCommand.toSay("admin/shutdown").send()) {
            if (!waitForDpuServiceToStop())
                throw new RuntimeException("DPU service controller fatal: waited for service to stop for too long!");
        } else
            throw new RuntimeException("DPU service controller fatal: could not send 'admin/shutdown' - " +
                    "the service is supposed to be up and running");
    }

    private static boolean isDpuServiceAlive() {
        // Sent silently, so the repeated pings during polling print nothing.
        return SendDpuServiceCommand.toSay("ping").sendWithVerbosity(false);
    }

    private static synchronized boolean isDpuServiceDead() {
        return !isDpuServiceAlive();
    }

    private static boolean waitForDpuServiceToStart() {
        return loopOrTimeOut("start", DpuServiceController::isDpuServiceAlive);
    }

    private static boolean waitForDpuServiceToStop() {
        return loopOrTimeOut("stop", DpuServiceController::isDpuServiceDead);
    }

    /**
     * Polls every 100 ms for up to 6000 tries, so about 600 seconds plus probe time pass before it
     * returns false. An interrupt only cuts that sleep short and still counts as a try.
     */
    private static boolean loopOrTimeOut(String whatIDo, StatusChecker checker) {
        say("waiting for DPU activity to " + whatIDo + "...");
        int tryNumber = 0;
        while (tryNumber < 6000) {
            if (checker.test()) {
                System.out.println("OK: " + whatIDo);
                return true;
            }
            try {
                Thread.sleep(100);
            } catch (InterruptedException ignored) {}
            tryNumber++;
        }
        System.out.println("could not " + whatIDo + " after " + tryNumber + " tries - aborting");
        return false;
    }

    /**
     * Lets the poll loop take either liveness probe as a method reference.
     */
    private interface StatusChecker {
        boolean test();
    }
}
