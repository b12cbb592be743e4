package dev.evlavan.cloudlib.gradle.lang;

import java.util.Locale;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import javax.lang.model.SourceVersion;

/**
 * Turns the segments of a distributed lang key into Java constant and nested class names; a name
 * that would not be a valid Java name gets a leading {@code _}.
 */
enum LangNameStyle {
    /** {@code welcome-message} gives {@code WELCOME_MESSAGE}. */
    UPPER_SNAKE {
        @Override
        String fieldName(String segment) {
            return javaName(words(segment).map(word -> word.toUpperCase(Locale.ROOT)).collect(Collectors.joining("_")));
        }
    },
    /** {@code welcome-message} gives {@code welcomeMessage}. */
    CAMEL {
        @Override
        String fieldName(String segment) {
            String pascal = pascal(segment);
            // A segment with no letters or digits gives an empty name, which javaName turns into
            // "_".
            return javaName(pascal.isEmpty() ? pascal : pascal.substring(0, 1).toLowerCase(Locale.ROOT) + pascal.substring(1));
        }
    };

    abstract String fieldName(String segment);

    /** The nested class name of a key group, in PascalCase: {@code main-menu} gives {@code MainMenu}. */
    String className(String segment) {
        return javaName(pascal(segment));
    }

    /** Whether {@code name} is a Java identifier that is not a keyword. */
    static boolean isValidFieldName(String name) {
        return SourceVersion.isIdentifier(name) && !SourceVersion.isKeyword(name);
    }

    private static Stream<String> words(String segment) {
        // Splits on runs of non-letters and non-digits, and between a lowercase and an uppercase
        // letter. Both "welcome-message" and "welcomeMessage" give welcome and message. The filter
        // drops the empty piece left by a leading separator.
        return Stream.of(segment.split("[^\\p{L}\\p{N}]+|(?<=\\p{Ll})(?=\\p{Lu})")).filter(word -> !word.isEmpty());
    }

    private static String pascal(String segment) {
        return words(segment).map(word -> word.substring(0, 1).toUpperCase(Locale.ROOT) + word.substring(1).toLowerCase(Locale.ROOT))
                .collect(Collectors.joining());
    }

    private static String javaName(String name) {
        // A leading digit or a keyword gets the prefix: "1st" gives "_1ST", and "default" gives
        // "_default".
        return isValidFieldName(name) ? name : "_" + name;
    }
}
