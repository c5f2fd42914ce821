/*
 * Base exception for failed tool runs; its message is either given directly or built from a
 * result's captured output.
 */
package com.ralvinix.toolchain;

import java.util.List;

public class ExecuteCommandError extends Exception {

    public ExecuteCommandError (ExecuteCommand.ExecuteCommandResult result) {
        super (buildReport (result.stdout, result.stderr));
    }

    /**
     * Lists stderr lines before stdout lines, each ending in a newline, so stderr [e] and stdout
     * [o] give "e\no\n". With no output at all the message is empty.
     */
    private static String buildReport (List<String> stdout, List<String> stderr) {
        StringBuilder builder = new StringBuilder ();

        for (String eachError : stderr)
            builder.append (eachError).append ("\n");

        for (String eachOut : stdout)
            builder.append (eachOut).append ("\n");

        return builder.toString ();
    }

    public ExecuteCommandError (String message, Throwable cause) {
        super (message, cause);
    }

    public ExecuteCommandError(String message) {
        super(message);
    }
}
