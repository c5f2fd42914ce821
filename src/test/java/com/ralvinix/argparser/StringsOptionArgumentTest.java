/*
 * Checks that a strings option returns the user's text unchanged, spaces included, and that an
 * empty value is refused with a message naming the option.
 */
package com.ralvinix.argparser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

public class StringsOptionArgumentTest {

    private final StringsOptionArgument option = StringsOptionArgument.expectingStringsCalled("-inputs");

    @Test
    public void givesTheUsersTextBack() throws UserArgumentException {
        String value = option.valueFrom("a.c b.c");
        assertEquals("a.c b.c", value);
    }

    @Test
    public void emptyTextRaisesAnErrorNamingTheOption() {
        try {
            // Empty text never reaches translateFromUserData, because valueFrom throws first.
            option.valueFrom("");
            fail("an empty value must be refused");
        } catch (UserArgumentException e) {
            assertTrue(e.getMessage().contains("-inputs"));
        }
    }
}
