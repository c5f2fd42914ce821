/*
 * Checks how Report orders, prints and throws its messages. Warnings and traces are listed before
 * errors whatever order they were added in. Critical errors and bugs throw a ReportTrigger holding
 * the report's messages so far.
 */
package com.ralvinix.logger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import org.junit.Test;

public class ReportTest {

    /**
     * Captures what the report prints into a string; autoflush makes sure every line reaches the
     * buffer.
     */
    private static String printed(Report report, boolean errors) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        PrintStream out = new PrintStream(bytes, true);
        if (errors) report.printErrorMessagesTo(out);
        else report.printMessagesTo(out);
        return bytes.toString();
    }

    @Test
    public void keepsRegularMessagesBeforeErrorsAndPrintsEachKindToItsStream() throws ReportTrigger {
        Report report = new Report();
        Message error = new StandardMessage(Cause.Linker_Error, "no such symbol");
        // With false the call returns normally, so the warning and trace below are still recorded.
        report.newError(error, false);
        report.newWarning(new StandardMessage(Cause.Clang_Message, "unused variable"));
        report.newTrace(Cause.Builder_Message, "building");

        // The error was added first but is listed last, after the warning and the trace.
        assertEquals(Arrays.asList("Clang_Message: unused variable", "Builder_Message: building",
                "Linker_Error: no such symbol"),
                Arrays.asList(report.getMessages().stream().map(Message::get).toArray()));
        assertSame(Cause.Linker_Error, report.getErrorMessages().get(0).getCause());
        assertTrue(printed(report, false).contains("Builder_Message: building"));
        // The single error is printed followed by an empty line.
        assertEquals("Linker_Error: no such symbol" + System.lineSeparator() + System.lineSeparator(),
                printed(report, true));
        // An empty report prints nothing, not even a blank line.
        assertEquals("", printed(new Report(), true));
    }

    @Test
    public void criticalErrorsAndBugsThrowTheWholeReport() {
        Report report = new Report();
        try {
            report.newCriticalError(new StandardMessage(Cause.Assembler_InvalidValue, "bad value"));
            fail("a critical error must throw");
        } catch (ReportTrigger trigger) {
            // The trigger holds only the one critical error.
            assertEquals(1, trigger.getMessages().size());
        }
        try {
            report.newBug(Cause.Assembler_BUG, "unreachable");
            fail("a bug must throw");
        } catch (ReportTrigger trigger) {
            // The report kept the earlier critical error, so the bug's trigger message lists both
            // messages, each ending in a line separator, with no blank line between them.
            assertEquals("Assembler_InvalidValue: bad value" + System.lineSeparator()
                    + "Assembler_BUG: unreachable" + System.lineSeparator(), trigger.getMessage());
            assertTrue(trigger.getMessages().get(1) instanceof BugMessage);
        }
    }
}
