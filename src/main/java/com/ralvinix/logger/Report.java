/*
 * Collects messages in two ordered lists: regular ones (warnings and traces) and errors (bugs and
 * reported errors). It can print either list or join them into one text. Adding a message may
 * throw ReportTrigger, which carries this Report itself, so the catcher sees every message
 * gathered so far. Bugs and critical errors always trigger; non-critical errors, warnings and
 * traces never do.
 */
package com.ralvinix.logger;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class Report {

    private final List<Message> messages;
    private final List<Message> errorMessages;

    public Report() {
        int initialCapacity = 50;
        this.messages = new ArrayList<>(initialCapacity);
        this.errorMessages = new ArrayList<>(initialCapacity);
    }

    /**
     * Builds a new list with all regular messages first and then all errors, so the order of
     * arrival across the two kinds is lost.
     */
    public List<Message> getMessages() {
        return Stream.concat(messages.stream(), errorMessages.stream())
                     .collect(Collectors.toList());
    }

    /**
     * Returns the internal list itself, not a copy, so callers see later additions.
     */
    public List<Message> getRegularMessages() { return messages; }

    public List<Message> getErrorMessages() { return errorMessages; }

    public void printMessagesTo(PrintStream out) {
        String text = messagesToString(getRegularMessages());
        // Skips printing an empty list, which would otherwise leave a stray blank line. Non-empty
        // text already ends with a line separator, so println leaves one blank line after it.
        if (!text.isEmpty()) {
            out.println(text);
        }
    }

    public void printErrorMessagesTo(PrintStream out) {
        String text = messagesToString(getErrorMessages());
        if (!text.isEmpty()) {
            out.println(text);
        }
    }

    private static String messagesToString(List<Message> messages) {
        StringBuilder report = new StringBuilder();
        messages.forEach(m -> report.append(m.get()).append(System.lineSeparator()));
        return report.toString();
    }

    @Override
    public String toString() {
        StringBuilder report = new StringBuilder();
        getRegularMessages().forEach(m -> report.append(m.get()).append(System.lineSeparator()));
        getErrorMessages().forEach(m -> report.append(m.get()).append(System.lineSeparator()));
        return report.toString();
    }

    public void trigger() throws ReportTrigger { throw new ReportTrigger(this); }

    /**
     * The message is stored before the trigger is thrown, so the ReportTrigger's report already
     * includes it.
     */
    private void add(Message m, boolean trigger, boolean isError) throws ReportTrigger {
        if (isError) errorMessages.add(m);
        else messages.add(m);
        if (trigger) {
            trigger();
        }
    }

    /*
        User interface
     */

    public void newBug(Cause cause, String m) throws ReportTrigger {
        add(new BugMessage(cause, m), true, true);
    }

    /**
     * The message always goes to the error list; critical decides only whether a ReportTrigger is
     * thrown.
     */
    public void newError(Message m, boolean critical) throws ReportTrigger { add(m, critical, true); }

    public void newCriticalError(Message m) throws ReportTrigger { newError(m, true); }

    public void newWarning(Message m) throws ReportTrigger { add(m, false, false); }

    public void newTrace(Cause cause, String m) throws ReportTrigger {
        add(new TraceMessage(cause, m), false, false);
    }
}
