package com.ralvinix.logger;

/**
 * A message made of a cause and an info text; get() gives both, as Report prints them.
 */
public class StandardMessage extends Message {

    private final Cause cause;
    private final String info;

    public StandardMessage(Cause cause, String info) {
        this.cause = cause;
        this.info = info;
    }

    @Override
    public Cause getCause() { return cause; }

    /**
     * For example, Linker_Error with "no such symbol" gives "Linker_Error: no such symbol".
     */
    @Override
    public String get() { return cause + ": " + info; }
}
