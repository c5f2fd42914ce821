/*
 * Runs a dpushell script with colour disabled and raw output, appending any caller options, and
 * raises DpuShellError when the shell exits non-zero.
 */
package com.ralvinix.toolchain;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DpuShell
{
    private final String location;

    public DpuShell (String location) {
        this.location = location;
    }
    
    /**
     * Arguments are ordered -nocolor, -s script, -raw, then the options in the given order.
     * Passing no options or a null array adds nothing.
     */
    public void execute (String script, String... options) throws DpuShellError
    {
        List<String> command = new ArrayList<>();
        command.add(location);
        command.add("-nocolor");
        command.add("-s");
        command.add(script);
        command.add("-raw");
        if (options != null)
        {
            Collections.addAll(command, options);
        }

        executeCommand(command);
    }
    
    private static void executeCommand (List<String> command) throws DpuShellError
    {
        ExecuteCommand.ExecuteCommandResult r = ExecuteCommand.verbosely ().run (command);
        if (r.status != 0)
        {
            throw new DpuShellError (r);
        }
    }
}
