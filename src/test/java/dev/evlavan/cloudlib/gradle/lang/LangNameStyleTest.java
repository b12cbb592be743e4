/*
 * Checks LangNameStyle field and class names for separators, camel-case boundaries, a leading
 * digit and a keyword.
 */
package dev.evlavan.cloudlib.gradle.lang;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class LangNameStyleTest {

    @Test
    void turnsSegmentsIntoValidFieldAndClassNames() {
        // A hyphen, an underscore and a lower-to-upper case change each split the segment into the
        // same two words.
        for (String segment : new String[] {"welcome-message", "welcome_message", "welcomeMessage"}) {
            assertEquals("WELCOME_MESSAGE", LangNameStyle.UPPER_SNAKE.fieldName(segment));
            assertEquals("welcomeMessage", LangNameStyle.CAMEL.fieldName(segment));
        }
        assertEquals("Entry", LangNameStyle.UPPER_SNAKE.className("entry"));
        assertEquals("MainMenu", LangNameStyle.CAMEL.className("main-menu"));
        // A leading digit cannot start a Java identifier, so an underscore is prefixed; default
        // gets one as a keyword.
        assertEquals("_1ST", LangNameStyle.UPPER_SNAKE.fieldName("1st"));
        assertEquals("_1st", LangNameStyle.CAMEL.className("1st"));
        assertEquals("_default", LangNameStyle.CAMEL.fieldName("default"));
    }
}
