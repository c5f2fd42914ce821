/*
 * A StandardMessage subtype that Report.newBug stores as an error and then throws.
 */
package com.ralvinix.logger;

public class BugMessage extends StandardMessage {

    public BugMessage(Cause cause, String info) {
        super(cause, info);
    }
}
