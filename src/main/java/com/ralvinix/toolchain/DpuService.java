/*
 * Starts the dpuservice executable with a host and an HTTP port, and raises DpuServiceError if it
 * exits with a non-zero status.
 */
package com.ralvinix.toolchain;

import java.util.ArrayList;
import java.util.List;

public class DpuService
{
    private final String location;

    public DpuService (String location) {
        this.location = location;
    }

    /**
     * The call blocks until the service process ends. The port is passed as its decimal text, so
     * 8080 becomes "8080".
     */
    public void execute (String serviceHost, int servicePort) throws DpuServiceError
    {
        List<String> command = new ArrayList<> ();
        command.add (location);
        command.add ("-host");
        command.add (serviceHost);
        command.add ("-http-port");
        command.add (String.valueOf (servicePort));
        executeCommand (command);
    }

    private static void executeCommand (List<String> command) throws DpuServiceError
    {
        ExecuteCommand.ExecuteCommandResult r = ExecuteCommand.verbosely ().run (command);
        if (r.status != 0)
        {
            throw new DpuServiceError (r);
        }
    }
}
