/*
 * Defines an option declared as holding a List, whose translation returns the raw user string as
 * is.
 */
package com.ralvinix.argparser;

import java.util.List;

/* user options that has 1-n strings in data */
public final class StringsOptionArgument extends OptionArgument {

    private StringsOptionArgument(String optionName) {
        called(optionName);
        ofClass(List.class);
    }

    public static StringsOptionArgument expectingStringsCalled(String optionName) {
        return new StringsOptionArgument(optionName);
    }

    @Override
    <T> T translateFromUserData(final String userData) {
        // The unchecked cast converts nothing, so the caller gets back the same String object
        // whatever type T it asks for.
        return (T) userData;
    }
}
