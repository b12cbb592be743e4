/*
 * Registers the cloudLang extension with defaults and connects its values lazily to a
 * generateLangKeys task. When the java plugin is present, it also adds that task's output
 * directory to the main Java sources. The task is configured from extension providers, so values
 * the build script sets after the plugin is applied still reach it. The source directory is added
 * as a provider mapped from the task, so compiling main depends on generateLangKeys, as the plugin
 * test checks.
 */
package dev.evlavan.cloudlib.gradle.lang;

import org.gradle.api.Plugin;
import org.gradle.api.Project;
import org.gradle.api.plugins.JavaPlugin;
import org.gradle.api.tasks.SourceSet;
import org.gradle.api.tasks.SourceSetContainer;
import org.gradle.api.tasks.TaskProvider;

/**
 * Adds the {@code cloudLang} extension and the {@code generateLangKeys} task, whose output joins
 * the {@code main} java sources when the {@code java} plugin is applied.
 */
public class CloudLangPlugin implements Plugin<Project> {

    @Override
    public void apply(Project project) {
        CloudLangExtension extension = project.getExtensions().create("cloudLang", CloudLangExtension.class);
        // Conventions only apply when the build sets nothing; modId, packageName and entryClass
        // get no default here, so the build script must set them.
        extension.getClassName().convention("LangKeys");
        extension.getConstantNameStyle().convention("UPPER_SNAKE");
        extension.getDefaultLocale().convention("en_us");
        extension.getGeneratedAnnotation().convention("");
        extension.getSourceDirectory().convention(project.getLayout().getProjectDirectory().dir("src/main/resources/lang"));
        extension.getGeneratedSourceDirectory().convention(project.getLayout().getBuildDirectory().dir("generated/sources/cloudLang/java/main"));

        TaskProvider<GenerateLangKeysTask> generate = project.getTasks().register("generateLangKeys", GenerateLangKeysTask.class, task -> {
            task.getModId().set(extension.getModId());
            task.getPackageName().set(extension.getPackageName());
            task.getClassName().set(extension.getClassName());
            task.getConstantNameStyle().set(extension.getConstantNameStyle());
            task.getGeneratedAnnotation().set(extension.getGeneratedAnnotation());
            task.getEntryClass().set(extension.getEntryClass());
            // With the defaults this resolves to src/main/resources/lang/en_us.yml, and the map
            // keeps it lazy so a later defaultLocale change picks another file.
            task.getLangFile().set(extension.getSourceDirectory().file(extension.getDefaultLocale().map(locale -> locale + ".yml")));
            task.getOutputDirectory().set(extension.getGeneratedSourceDirectory());
        });
        // withType runs this whether the java plugin was applied before or after this plugin.
        project.getPlugins().withType(JavaPlugin.class, java -> project.getExtensions().getByType(SourceSetContainer.class)
                .getByName(SourceSet.MAIN_SOURCE_SET_NAME).getJava().srcDir(generate.flatMap(GenerateLangKeysTask::getOutputDirectory)));
    }
}
