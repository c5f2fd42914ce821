/*
 * Runs the rngasm executable with caller-given arguments in order, echoing output on success and
 * raising RngAsmError on a non-zero exit.
 */
package com.ralvinix.toolchain;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RngAsm
{
    private final String location;

    public RngAsm (String location) {
        this.location = location;
    }

    public String getLocation () {
        return location;
    }

    /**
     * A null or empty options array runs rngasm with no arguments.
     */
    public void execute (String... options) throws RngAsmError
    {
        List<String> command = new ArrayList<> ();
        command.add (location);

        if (options != null)
        {
            Collections.addAll(command, options);
        }
        executeCommand (command);
    }

    private static void executeCommand (List<String> command) throws RngAsmError
    {
        ExecuteCommand.ExecuteCommandResult r = ExecuteCommand.verbosely ().run (command);
        if (r.status != 0)
        {
            throw new RngAsmError (r);
        }
    }
}
