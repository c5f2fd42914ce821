/*
 * Runs one start/stop cycle, using a ping to see whether the service answers. Nothing runs before
 * the start, it runs after it, and a second stop changes nothing.
 */
package com.ralvinix.commands;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/* the test run's settings turn autostart on, with the dpuservice stand-in on localhost */
public class DpuServiceControllerTest {

    private static boolean ping() {
        return SendDpuServiceCommand.toSay("ping").sendWithVerbosity(false);
    }

    @Test
    public void startsTheServiceAndStopsOnlyWhatItStarted() {
        assertFalse(ping());
        DpuServiceController.startDpuServiceIfNeeded();
        assertTrue(ping());
        DpuServiceController.stopDpuServiceIfNeeded();
        assertFalse(ping());
        DpuServiceController.stopDpuServiceIfNeeded();
        assertFalse(ping());
    }
}
