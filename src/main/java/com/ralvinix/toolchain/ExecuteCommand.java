/*
 * Defines how a command line is run as a child process, with its exit status and output lines
 * collected into an ExecuteCommandResult. Both factory lambdas delegate to ProcessRunner.
 * verbosely also echoes the captured lines when the exit status is 0, while silently never echoes
 * them. The one-argument run adds no extra environment.
 */
package com.ralvinix.toolchain;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public interface ExecuteCommand {

    class ExecuteCommandResult {

        /**
         * Starts at 1, so a result reports failure unless the runner stores a real status.
         */
        int status = 1;
        List<String> stdout = new ArrayList<> ();
        List<String> stderr = new ArrayList<> ();

        ExecuteCommandResult() {
        }

        public int getStatus() {
            return status;
        }
    }

    default ExecuteCommandResult run (List<String> command) {
        return run(command, Collections.emptyMap());
    }

    ExecuteCommandResult run (List<String> command, Map<String, String> env);

    static ExecuteCommand verbosely () {
        return (command, env) -> {
            ExecuteCommandResult result = new ExecuteCommandResult ();
            ProcessRunner runner = new ProcessRunner (command, env);
            result.status = runner.execute (result.stdout, result.stderr);
            // Echoing happens only after the process has finished, stdout first and then stderr,
            // and is skipped on failure. In that case the shown wrappers put the lines into an
            // exception message.
            if (result.status == 0) {
                result.stdout.forEach(System.out::print);
                result.stderr.forEach(System.err::print);
            }
            return result;
        };
    }

    static ExecuteCommand silently () {
        return (command, env) -> {
            ExecuteCommandResult result = new ExecuteCommandResult ();
            ProcessRunner runner = new ProcessRunner (command, env);
            result.status = runner.execute (result.stdout, result.stderr);
            return result;
        };
    }
}
