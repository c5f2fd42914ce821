/*
 * A checked exception that holds a Report. getMessage renders every message of that Report,
 * regular ones first and then errors, one per line. The Report is read when it is called, so
 * messages added after the throw also appear.
 */
package com.ralvinix.logger;

import java.util.List;

public class ReportTrigger extends Exception {

    private final Report report;

    public ReportTrigger(Report report) { this.report = report; }

    public List<Message> getMessages() { return report.getMessages(); }

    public String getReport() {
        StringBuilder report = new StringBuilder();
        this.report.getMessages().forEach(m -> report.append(m.get()).append(System.lineSeparator()));
        return report.toString();
    }

    @Override public String getMessage() { return getReport(); }
}
