/*
 * Exercises EvaluateSettings on a JUnit temporary directory. One test runs the script with the
 * settings as target and checks the returned value, the renamed root project and the origin
 * identifier. The other uses a plain Object as target and expects the missing-property error to
 * surface directly.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;

import groovy.lang.MissingPropertyException;
import org.gradle.api.internal.SettingsInternal;
import org.gradle.internal.scripts.ScriptOriginUtil;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class EvaluateSettingsTest {

    @TempDir
    File dir;

    @Test
    void namesTheRootProjectAndGivesTheScriptOrigin() {
        SettingsInternal settings = EvaluateSettings.settings(dir);
        // Before the script runs, the root project is named after the temp directory.
        assertEquals(dir.getName(), settings.getRootProject().getName());
        settings_bi2jlx0z6w2e2upjf2m96httc script = EvaluateSettings.script(settings, settings);
        // run returns the name the script assigns, which the next assertion confirms on the
        // settings.
        assertEquals("korxonaElekronXisobi", script.run());
        assertEquals("korxonaElekronXisobi", settings.getRootProject().getName());
        assertEquals("_BuildScript__a9d159153d59416075d49e7d4d16e6e0", ScriptOriginUtil.getOriginClassIdentifier(script));
    }

    @Test
    void targetWithoutRootProjectThrowsUnwrapped() {
        // A bare Object has no rootProject property, so the script's lookup fails with Groovy's
        // MissingPropertyException.
        settings_bi2jlx0z6w2e2upjf2m96httc script = EvaluateSettings.script(new Object(), EvaluateSettings.settings(dir));
        assertThrows(MissingPropertyException.class, script::run);
    }
}
