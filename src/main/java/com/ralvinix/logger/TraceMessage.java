/*
 * A StandardMessage subtype that Report.newTrace stores as a regular message that never triggers.
 */
package com.ralvinix.logger;

public class TraceMessage extends StandardMessage {

    public TraceMessage(Cause cause, String info) {
        super(cause, info);
    }
}
