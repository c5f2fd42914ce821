/*
 * Abstract message that exposes its Cause and its rendered text, which Report prints.
 */
package com.ralvinix.logger;

public abstract class Message {

    public abstract Cause getCause();

    public abstract String get();
}
