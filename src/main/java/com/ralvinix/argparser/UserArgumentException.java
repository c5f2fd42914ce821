/*
 * A checked exception whose package-private constructors take either no message or one message
 * string.
 */
package com.ralvinix.argparser;

public class UserArgumentException extends Exception {
    UserArgumentException() {}
    UserArgumentException(String string) {
        super(string);
    }
}
