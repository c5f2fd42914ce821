/*
 * Runs the dpuasmdoc tool with "-signature all" and returns the lines of its standard output.
 */
package com.ralvinix.toolchain;

import java.util.ArrayList;
import java.util.List;

public class DpuAsmDoc
{
    private final String location;

    public DpuAsmDoc (String location) {
        this.location = location;
    }
    
    /**
     * verbose chooses whether successful output is also echoed to the console. On a non-zero exit
     * the captured output becomes the DpuAsmDocError message instead of being returned.
     */
    public List<String> getSignatures (boolean verbose) throws DpuAsmDocError {
        List<String> command = new ArrayList<> ();
        command.add (location);
        command.add ("-signature");
        command.add ("all");

        ExecuteCommand cmd = verbose ? ExecuteCommand.verbosely () : ExecuteCommand.silently ();
        ExecuteCommand.ExecuteCommandResult r = cmd.run (command);
        if (r.status != 0)
        {
            throw new DpuAsmDocError (r);
        }
        return r.stdout;
    }
}
