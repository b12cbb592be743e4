package dev.example.demo;

/** The example mod's lang entry: one translation key. */
public final class Message {
    private final String key;

    private Message(String key) {
        this.key = key;
    }

    /**
     * Generated constants call this with the full dotted key, such as "demo.title".
     */
    public static Message of(String key) {
        return new Message(key);
    }
}
