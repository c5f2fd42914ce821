/*
 * Reads test switches and paths by name from the DpuServiceProperties singleton, with each public
 * method wrapping one fixed key, most under the "test." prefix. Boolean switches go through one of
 * two readers. Most default to false, while the MRAM initialisation switch and the two reset
 * switches default to true when the value is undefined or empty. String accessors return the raw
 * value; only the valgrind executable gets a fallback.
 */
package com.ralvinix.properties;

public final class DpuTestProperties {

    private static boolean theBooleanPropertyCalled(String name) {
        try {
            // Boolean.parseBoolean is true only for "true" in any case, so "TRUE" gives true while
            // "yes", "1", empty or null give false; an IllegalArgumentException from the lookup
            // also yields false.
            return Boolean.parseBoolean(DpuServiceProperties.instance().thePropertyCalled(name));
        } catch (IllegalArgumentException unused) {
            return false;
        }
    }

    /**
     * Differs from theBooleanPropertyCalled only when the value is null or empty, which here gives
     * true; other text that is not "true", such as "no", still gives false.
     */
    private static boolean theBooleanPropertyTrueWhenUndefinedCalled(String name) {
        try {
            String value = DpuServiceProperties.instance().thePropertyCalled(name);
            // an undefined property counts as true
            if (value == null || value.isEmpty())
                return true;
            return Boolean.parseBoolean(value);
        } catch (IllegalArgumentException unused) {
            return false;
        }
    }

    /**
     * Returned as read, with no default or validation.
     */
    public static String optlevel() {
        return DpuServiceProperties.instance().thePropertyCalled("cc.optlevel");
    }

    private static final String AUTOSTART_DPUSERVICE = "test.AUTOSTART_DPUSERVICE";

    public static boolean shouldAutomaticallyStartDpuService() {
        return theBooleanPropertyCalled(AUTOSTART_DPUSERVICE);
    }

    private static final String QUICK_MEMORY_CHECK = "test.QUICK_MEMORY_CHECK";

    public static boolean canDoQuickMemoryTest() {
        return theBooleanPropertyCalled(QUICK_MEMORY_CHECK);
    }

    private static final String INITIALIZE_MRAM = "test.INITIALIZE_MRAM";

    public static boolean mustInitializeMram() {
        return theBooleanPropertyTrueWhenUndefinedCalled(INITIALIZE_MRAM);
    }

    private static final String PERFORM_SW_RESET = "test.MUST_PERFORM_SW_RESET";

    public static boolean mustPerformASoftwareReset() {
        return theBooleanPropertyTrueWhenUndefinedCalled(PERFORM_SW_RESET);
    }

    private static final String CHECK_RESET_REGISTER_VALUES = "test.CHECK_RESET_REGISTER_VALUES";

    public static boolean mustCheckResetRegisterValues() {
        return theBooleanPropertyTrueWhenUndefinedCalled(CHECK_RESET_REGISTER_VALUES);
    }

    /**
     * Key names under which each switch or path is looked up; each accessor below reads one of
     * them.
     */
    private static final String PSL_CHECK = "test.PSL_CHECK";

    private static final String PSL_REPORT_FILE = "test.PSL_REPORT_FILE";

    private static final String PSL_REPORT_BACKUP_DIRECTORY = "test.PSL_REPORT_BACKUP_DIRECTORY";


    private static final String CSMITH_INCLUDE_PATH = "test.CSMITH_INCLUDE_PATH";

    private static final String MULTI_DPU_TEST_ENABLED = "test.MULTI_DPU_TEST_ENABLED";

    private static final String DISABLE_MRAM_TEST = "test.DISABLE_MRAM_TEST";

    private static final String DPUSERVICE_REDIRECT_IO = "test.DPUSERVICE_REDIRECT_IO";

    private static final String ENABLE_PERF_TESTS_WITH_OUTPUT = "test.ENABLE_PERF_TESTS_WITH_OUTPUT";

    private static final String ENABLE_VALGRIND = "test.ENABLE_VALGRIND";

    private static final String VALGRIND_EXECUTABLE = "test.VALGRIND_EXECUTABLE";

    private static final String REST_DPU_SERVICE = "test.USE_REST_DPUSERVICE";

    public static boolean mustRedirectIOsForDpuService() {
        return theBooleanPropertyCalled(DPUSERVICE_REDIRECT_IO);
    }

    public static String pathToCsmithIncludes() {
        return DpuServiceProperties.instance().thePropertyCalled(CSMITH_INCLUDE_PATH);
    }

    public static boolean multiDpuTestsEnabled() {
        return theBooleanPropertyCalled(MULTI_DPU_TEST_ENABLED);
    }

    public static boolean disableMramTest() {
        return theBooleanPropertyCalled(DISABLE_MRAM_TEST);
    }

    public static boolean enablePerformanceTestsWithOutput() {
        return theBooleanPropertyCalled(ENABLE_PERF_TESTS_WITH_OUTPUT);
    }

    public static boolean mustCheckPslResults() {
        return theBooleanPropertyCalled(PSL_CHECK);
    }

    public static String pslReportBackupDirectory() {
        return DpuServiceProperties.instance().thePropertyCalled(PSL_REPORT_BACKUP_DIRECTORY);
    }

    public static boolean useValgrindInHostTests() {
        return theBooleanPropertyCalled(ENABLE_VALGRIND);
    }

    public static String valgrindExecutable() {
        String property = DpuServiceProperties.instance().thePropertyCalled(VALGRIND_EXECUTABLE);
        // An empty value falls back to "valgrind"; any other text is used as the executable
        // unchanged.
        return property.isEmpty() ? "valgrind" : property;
    }

    public static boolean useRestDpuService() {
        return theBooleanPropertyCalled(REST_DPU_SERVICE);
    }

    private static final DpuTestProperties instance = new DpuTestProperties();
}
