/*
 * Builds a temporary project with an en_us.yml, applies java and the plugin by id, and sets the
 * three settings that have no defaults. It then runs generateLangKeys and checks three things: the
 * generated class, the main source directories, and the compileJava dependency.
 */
package dev.evlavan.cloudlib.gradle.lang;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import org.gradle.api.Project;
import org.gradle.api.Task;
import org.gradle.api.tasks.SourceSetContainer;
import org.gradle.testfixtures.ProjectBuilder;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CloudLangPluginTest {

    @Test
    void generatesTheLangKeysClassIntoTheMainSources(@TempDir Path temp) throws IOException {
        // toRealPath resolves symbolic links, so paths built from dir compare equal to the ones
        // Gradle resolves in the source directory check.
        Path dir = temp.toRealPath();
        Path lang = Files.createDirectories(dir.resolve("src/main/resources/lang"));
        // Gives a plain key, a nested group, a value/field mapping renamed to GOODBYE, and
        // other.key, which lies outside the mod id demo.
        Files.writeString(lang.resolve("en_us.yml"), "demo:\n  title: Demo\n  entry:\n    welcome: Hi\n"
                + "  farewell:\n    value: Bye\n    field: GOODBYE\nother:\n  key: Other\n");
        Project project = ProjectBuilder.builder().withProjectDir(dir.toFile()).build();
        project.getPluginManager().apply("java");
        project.getPluginManager().apply("dev.evlavan.cloudlib.lang");
        CloudLangExtension extension = project.getExtensions().getByType(CloudLangExtension.class);
        extension.getModId().set("demo");
        extension.getPackageName().set("dev.demo");
        extension.getEntryClass().set("dev.demo.Message");
        Task task = project.getTasks().getByName("generateLangKeys");
        // Running the actions directly skips Gradle's executor, so no up-to-date check or
        // dependency runs first.
        task.getActions().forEach(action -> action.execute(task));

        Path output = dir.resolve("build/generated/sources/cloudLang/java/main");
        String source = Files.readString(output.resolve("dev/demo/LangKeys.java"));
        // The constant keeps the full dotted key, while a nested group such as entry is expected
        // as its own nested class.
        assertTrue(source.contains("TITLE = Message.of(\"demo.title\");"));
        assertTrue(source.contains("class Entry {"));
        assertTrue(source.contains("WELCOME = Message.of(\"demo.entry.welcome\");"));
        assertTrue(source.contains("GOODBYE = Message.of(\"demo.farewell\");"));
        // Only keys under the mod id are expected in the output, so other.key must be absent.
        assertFalse(source.contains("other.key"));
        assertTrue(project.getExtensions().getByType(SourceSetContainer.class).getByName("main").getJava().getSrcDirs().contains(output.toFile()));
        assertTrue(project.getTasks().getByName("compileJava").getTaskDependencies().getDependencies(null).contains(task));
    }
}
