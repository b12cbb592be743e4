/*
 * Calls LangKeysClassWriter.write directly with fixed settings and UPPER_SNAKE names. It checks
 * the errors for a keyword field name and for two keys producing one constant, and the shape of
 * minimal output.
 */
package dev.evlavan.cloudlib.gradle.lang;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;
import org.junit.jupiter.api.Test;

class LangKeysClassWriterTest {

    private static String write(Map<String, String> entries, Map<String, String> fieldNames) {
        // The annotation argument is a single space; with it the test below expects no import
        // lines.
        return LangKeysClassWriter.write("dev.demo", "LangKeys", "dev.demo.Message", " ", "demo", entries, fieldNames, LangNameStyle.UPPER_SNAKE);
    }

    @Test
    void rejectsBadNamesAndImportsOnlyWhatItNeeds() {
        // class is a Java keyword, so the explicit field name fails validation.
        IllegalStateException invalid = assertThrows(IllegalStateException.class, () -> write(Map.of("demo.hi", "Hi"), Map.of("demo.hi", "class")));
        assertTrue(invalid.getMessage().startsWith("Explicit field name 'class' for key 'demo.hi'"));
        IllegalStateException collision = assertThrows(IllegalStateException.class,
                () -> write(Map.of("demo.welcome-message", "A", "demo.welcomeMessage", "B"), Map.of()));
        assertTrue(collision.getMessage().startsWith("Constant name 'WELCOME_MESSAGE' is produced by both"));

        String source = write(Map.of("demo.hi", "Hi"), Map.of());
        assertFalse(source.contains("import"));
        // The class javadoc must end directly above the declaration.
        assertTrue(source.contains(" */\npublic final class LangKeys {"));
    }
}
