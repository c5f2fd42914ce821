/*
 * Starts one child process and collects its standard output and error into caller-supplied lists
 * on two gatherer threads, then returns its exit status. Every run first prints the command line
 * to standard output. A failure to start, or an interruption while waiting, is not thrown: it
 * returns status 1 with a message appended to the stderr list.
 */
package com.ralvinix.toolchain;

import java.io.IOException;
import java.util.List;
import java.util.Map;

class ProcessRunner {

    private final List<String> command;
    private final Map<String, String> additionalEnvironment;

    ProcessRunner(List<String> command, Map<String, String> env) {
        this.command = command;
        this.additionalEnvironment = env;
    }

    // Runs the built command with the given environment, and stores outputs in the provided lists
    int execute(List<String> stdout, List<String> stderr) {

        printCommandForDebug(command);

        Process process;
        ProcessStreamGatherer stdoutGatherer;
        ProcessStreamGatherer stderrGatherer;
        try {
            ProcessBuilder builder = new ProcessBuilder(command);
            // ProcessBuilder's environment starts as a copy of this JVM's environment, so these
            // entries add to or override it for the child only.
            builder.environment().putAll(additionalEnvironment);
            process = builder.start();
            // Both streams are drained concurrently, so the child cannot stall on a full pipe
            // while waitFor is pending.
            stdoutGatherer = new ProcessStreamGatherer(process.getInputStream(), stdout);
            stderrGatherer = new ProcessStreamGatherer(process.getErrorStream(), stderr);
            stdoutGatherer.start();
            stderrGatherer.start();
        } catch (IOException e) {
            // A start failure, for example a missing executable, returns 1 with the cause recorded
            // as a stderr line.
            stderr.add("could not execute " + command.get(0) + ": " + e.getMessage());
            return 1;
        }

        try {
            int result = process.waitFor();
            // Joining both gatherers after waitFor makes sure the lists hold all output before the
            // status is returned.
            stdoutGatherer.join();
            stderrGatherer.join();
            return result;
        } catch (InterruptedException e) {
            e.printStackTrace();
            stderr.add(command.get(0) + " unexpectedly failed " + e.getMessage());
            return 1;
        }
    }

    private static void printCommandForDebug(List<String> command) {
        StringBuilder builder = new StringBuilder();
        // For the command ["clang", "-o", "a"] this prints "invoking clang -o a".
        command.forEach(c -> builder.append(" ").append(c));
        System.out.println("invoking" + builder.toString());
    }
}
