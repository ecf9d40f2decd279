package com.parse;

/**
 * Robolectric creates TrailersApp for every test in one JVM, and Parse accepts one initialize only:
 * the tests undo it after each test through Parse's own package-private reset.
 */
public final class ParseReset {

    private ParseReset() {
    }

    public static void reset() {
        try {
            Parse.destroy();
        } catch (RuntimeException e) {
            // Its eventually-queue may fail to stop under Robolectric; the plugins are reset below.
        }
        // Runs even if destroy threw, so the next test's initialize starts from reset plugins.
        ParseCorePlugins.getInstance().reset();
        ParsePlugins.reset();
    }
}
