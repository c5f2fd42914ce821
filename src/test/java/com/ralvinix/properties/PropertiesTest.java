/*
 * Exercises how settings are layered and read. loaded() runs PropertyLoader into a fresh
 * PartialProperties on each call, so each check sees the files as they stand at that moment. The
 * getters read the run's settings instead. Also covers target definitions built from joined
 * profile strings and matching of OS names.
 */
package com.ralvinix.properties;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/* the test run names src/test/resources/test-settings.properties as the alternative settings file */
public class PropertiesTest {

    private static final String PORT = "dpuservice.http.port";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * A null altFileName means no alternative file, so a home settings file, if present, overrides
     * the bundled one.
     */
    private static String loaded(String key, String altFileName) {
        PartialProperties properties = new PartialProperties();
        PropertyLoader.toCollectDataForClassInto(DpuServiceProperties.class, properties)
                      .withContentsOf("ralvinix.properties", altFileName);
        return properties.getProperties().getProperty(key);
    }

    @Test
    public void userFileOverridesTheBundledOneAndTheAlternativeFileTakesItsPlace() throws IOException {
        // user.home is pointed at the temporary folder so the home settings file appears and
        // disappears with the test; the finally block restores it.
        String home = System.getProperty("user.home");
        System.setProperty("user.home", folder.getRoot().toString());
        try {
            // There is no home file yet, so the bundled port 8456 comes through.
            assertEquals("8456", loaded(PORT, null));
            Files.write(folder.getRoot().toPath().resolve("ralvinix.properties"),
                    Collections.singletonList(PORT + "=9001"));
            assertEquals("9001", loaded(PORT, null));
            Path alternative = folder.newFile("alternative.properties").toPath();
            Files.write(alternative, Collections.singletonList("cc.optlevel=2"));
            // Once the alternative file is named, the home file's 9001 is ignored; the alternative
            // sets no port, so the bundled 8456 shows again.
            assertEquals("8456", loaded(PORT, alternative.toString()));
            assertEquals("2", loaded("cc.optlevel", alternative.toString()));
        } finally {
            System.setProperty("user.home", home);
        }
    }

    @Test
    public void settingsOfTheRunFollowTheSwitchRules() {
        assertTrue(DpuTestProperties.shouldAutomaticallyStartDpuService());
        assertFalse(DpuTestProperties.canDoQuickMemoryTest());
        assertTrue(DpuTestProperties.mustInitializeMram());
        assertFalse(DpuTestProperties.mustPerformASoftwareReset());
        assertEquals("valgrind", DpuTestProperties.valgrindExecutable());
        assertEquals("localhost", DpuServiceProperties.serviceServerHost());
        // The run's alternative settings file gives 18456, not the bundled 8456.
        assertEquals(18456, DpuServiceProperties.httpServerPort());
        // An empty string rather than null means the key is present with no value.
        assertEquals("", CcProperties.externalClangFormat());
    }

    /* the test run sets RALVINIX_PROFILE_BASE=backend=simulator and RALVINIX_PROFILE=debugInfo=true */
    @Test
    public void targetTakesTheLastBackendOfTheJoinedProfile() {
        DpuTargetDefinition target = DpuTargetDefinition.forAServiceClient("backend=cas");
        // Of backend=simulator and backend=cas in the joined profile, the later one decides the
        // type.
        assertEquals(DpuType.cas, target.targetType());
        assertEquals("CYCLE_ACCURATE_SIMULATOR", target.targetBackend());
        // The text is host:port, then the type, then the base profile, the given profile and the
        // environment profile joined by commas.
        assertEquals("localhost:18456/cas/backend=simulator,backend=cas,debugInfo=true", target.toString());
        assertEquals(DpuType.simulator, DpuTargetDefinition.forATest().targetType());
        // Here the last backend is none, which yields the hw type.
        assertEquals(DpuType.hw, DpuTargetDefinition.forAServiceClient("backend=none").targetType());
        assertEquals(DpuType.model, new DpuTargetDefinition(DpuType.model, "debugInfo=false").targetType());
    }

    @Test
    public void osNamesMatchWhateverTheirCase() {
        assertTrue(SupportedOs.LINUX.matches("Linux"));
        assertTrue(SupportedOs.MACOS.matches("Mac OS X"));
        assertFalse(SupportedOs.WINDOWS.matches("Linux"));
    }
}
