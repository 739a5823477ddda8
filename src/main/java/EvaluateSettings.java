/*
 * Builds Gradle settings for a directory from the services of a throwaway ProjectBuilder project,
 * then binds the compiled settings script class to them and runs it. main takes each directory
 * through settings(), then script(), then run(), and prints the root project name before and after
 * the run along with the script's origin class identifier. script() depends on settings() because
 * it takes the script source and the service registry from the settings object.
 */
import java.io.File;

import org.gradle.api.internal.GradleInternal;
import org.gradle.api.internal.SettingsInternal;
import org.gradle.api.internal.initialization.ScriptHandlerFactory;
import org.gradle.api.internal.properties.GradleProperties;
import org.gradle.groovy.scripts.ScriptSource;
import org.gradle.groovy.scripts.TextResourceScriptSource;
import org.gradle.initialization.SettingsFactory;
import org.gradle.internal.instantiation.InstantiatorFactory;
import org.gradle.internal.resource.TextFileResourceLoader;
import org.gradle.internal.scripts.ScriptOriginUtil;
import org.gradle.internal.service.ServiceRegistry;
import org.gradle.testfixtures.ProjectBuilder;

/**
 * Does the host's part for the settings script: builds real settings for a directory and runs the script on them.
 */
public class EvaluateSettings {

    /**
     * The Gradle instance comes from a fresh ProjectBuilder project rather than a real build, and
     * the script source always points at settings.gradle inside dir.
     */
    static SettingsInternal settings(File dir) {
        GradleInternal gradle = (GradleInternal) ProjectBuilder.builder().build().getGradle();
        ServiceRegistry services = gradle.getServices();
        ScriptSource scriptSource = new TextResourceScriptSource(services.get(TextFileResourceLoader.class).loadFile("settings file", new File(dir, "settings.gradle")));
        return new SettingsFactory(services.get(InstantiatorFactory.class).decorateLenient(), services, services.get(ScriptHandlerFactory.class))
            .createSettings(gradle, dir, scriptSource, services.get(GradleProperties.class), gradle.getStartParameter(), gradle.getClassLoaderScope())
            .getSettings();
    }

    /**
     * Source and services come from settings, while target is the object the script resolves its
     * properties against; main passes the settings as both.
     */
    static settings_bi2jlx0z6w2e2upjf2m96httc script(Object target, SettingsInternal settings) {
        settings_bi2jlx0z6w2e2upjf2m96httc script = new settings_bi2jlx0z6w2e2upjf2m96httc();
        script.setScriptSource(settings.getSettingsScript());
        script.init(target, settings.getServices());
        return script;
    }

    public static void main(String[] args) throws Exception {
        // With no arguments, only the current directory is evaluated.
        for (String arg : args.length == 0 ? new String[] {"."} : args) {
            // Canonicalising turns "." into the real directory, so the default root project name
            // is that directory's name rather than ".".
            SettingsInternal settings = settings(new File(arg).getCanonicalFile());
            // Read before run because the script may reassign the root project name.
            String before = settings.getRootProject().getName();
            settings_bi2jlx0z6w2e2upjf2m96httc script = script(settings, settings);
            script.run();
            System.out.println(arg + ": rootProject.name " + before + " -> " + settings.getRootProject().getName()
                + ", origin " + ScriptOriginUtil.getOriginClassIdentifier(script));
        }
    }
}
