/*
 * Parses the yaml lang file, flattens its nested mappings into dotted keys, and gathers any
 * explicit field names. Both maps go to LangKeysClassWriter, and the returned source is written at
 * the package path under the output directory. The Input, InputFile and OutputDirectory
 * annotations let Gradle treat the task as up to date when none of them changed.
 */
package dev.evlavan.cloudlib.gradle.lang;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import org.gradle.api.DefaultTask;
import org.gradle.api.file.DirectoryProperty;
import org.gradle.api.file.RegularFileProperty;
import org.gradle.api.provider.Property;
import org.gradle.api.tasks.Input;
import org.gradle.api.tasks.InputFile;
import org.gradle.api.tasks.OutputDirectory;
import org.gradle.api.tasks.TaskAction;
import org.yaml.snakeyaml.Yaml;

/**
 * Generates the typed lang-key constants class from the default locale's distributed yaml lang file;
 * its settings are those of {@link CloudLangExtension}.
 */
public abstract class GenerateLangKeysTask extends DefaultTask {

    @Input
    public abstract Property<String> getModId();

    @Input
    public abstract Property<String> getPackageName();

    @Input
    public abstract Property<String> getClassName();

    @Input
    public abstract Property<String> getConstantNameStyle();

    @Input
    public abstract Property<String> getGeneratedAnnotation();

    @Input
    public abstract Property<String> getEntryClass();

    @InputFile
    public abstract RegularFileProperty getLangFile();

    @OutputDirectory
    public abstract DirectoryProperty getOutputDirectory();

    @TaskAction
    public void generate() throws IOException {
        // A TreeMap keeps keys sorted, so the generated class comes out in the same order on every
        // run whatever the yaml order.
        Map<String, String> entries = new TreeMap<>();
        Map<String, String> fieldNames = new HashMap<>();
        // Starting from an empty key gives top-level keys no leading dot.
        flatten("", new Yaml().load(Files.readString(getLangFile().get().getAsFile().toPath())), entries, fieldNames);
        String packageName = getPackageName().get();
        // valueOf needs the exact enum name, UPPER_SNAKE or CAMEL, and throws
        // IllegalArgumentException for anything else.
        String source = LangKeysClassWriter.write(packageName, getClassName().get(), getEntryClass().get(), getGeneratedAnnotation().get(),
                getModId().get(), entries, fieldNames, LangNameStyle.valueOf(getConstantNameStyle().get()));
        // Package dev.demo with class LangKeys gives dev/demo/LangKeys.java under the output
        // directory.
        Path file = getOutputDirectory().get().getAsFile().toPath().resolve(packageName.replace('.', '/')).resolve(getClassName().get() + ".java");
        Files.createDirectories(file.getParent());
        Files.writeString(file, source);
    }

    /** Flattens nested keys with dots; a mapping with {@code value} is one entry, with an optional {@code field}. */
    private static void flatten(String key, Object node, Map<String, String> entries, Map<String, String> fieldNames) {
        // Any non-mapping node is a leaf; String.valueOf turns a yaml null into the text "null"
        // and a list into its toString.
        if (!(node instanceof Map)) {
            entries.put(key, String.valueOf(node));
            return;
        }
        Map<?, ?> map = (Map<?, ?>) node;
        // A mapping holding value is a single entry, not a group: its other children are not
        // descended into and keys besides field are ignored.
        if (map.containsKey("value")) {
            entries.put(key, String.valueOf(map.get("value")));
            if (map.get("field") != null) {
                fieldNames.put(key, String.valueOf(map.get("field")));
            }
            return;
        }
        for (Map.Entry<?, ?> child : map.entrySet()) {
            // For demo: {entry: {welcome: Hi}} this recurses to "demo", then "demo.entry", then
            // records "demo.entry.welcome" -> "Hi".
            flatten(key.isEmpty() ? String.valueOf(child.getKey()) : key + "." + child.getKey(), child.getValue(), entries, fieldNames);
        }
    }
}
