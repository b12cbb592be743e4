package dev.evlavan.cloudlib.gradle.lang;

import org.gradle.api.file.DirectoryProperty;
import org.gradle.api.provider.Property;

/**
 * Configures generation of the typed lang-key constants class.
 */
public abstract class CloudLangExtension {

    /**
     * The mod id whose namespace provides the exported keys.
     */
    public abstract Property<String> getModId();

    /** Package of the generated constants class. */
    public abstract Property<String> getPackageName();

    /** Simple name of the generated class. */
    public abstract Property<String> getClassName();

    /** How the segments of a distributed lang key are turned into a Java constant name. */
    public abstract Property<String> getConstantNameStyle();

    /**
     * Fully-qualified annotation placed above the class declaration, for example
     * {@code lombok.Generated}. When blank, no annotation is added. The annotation is
     * imported unless it lives in the generated class's package.
     */
    public abstract Property<String> getGeneratedAnnotation();

    /**
     * Fully-qualified entry class whose entries are the constants.
     */
    public abstract Property<String> getEntryClass();

    /**
     * The locale whose distributed file is the single source of truth for the generated keys.
     */
    public abstract Property<String> getDefaultLocale();

    /** Directory that holds the distributed locale files. */
    public abstract DirectoryProperty getSourceDirectory();

    /** Output directory of the generated sources. */
    public abstract DirectoryProperty getGeneratedSourceDirectory();
}
