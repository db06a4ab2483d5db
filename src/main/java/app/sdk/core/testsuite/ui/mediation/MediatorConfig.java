/*
 * Holds two flags fixed at construction, which a caller reads to decide whether a network may use
 * test mode.
 */
package app.sdk.core.testsuite.ui.mediation;

/**
 * A network's config: whether it is disabled and whether it allows test mode.
 */
public class MediatorConfig {

    private final boolean disabled;
    private final boolean testModeAllowed;

    /**
     * Disabled comes first: new MediatorConfig(false, true) is an enabled network that allows test
     * mode.
     */
    public MediatorConfig(boolean disabled, boolean testModeAllowed) {
        this.disabled = disabled;
        this.testModeAllowed = testModeAllowed;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public boolean isTestModeAllowed() {
        return testModeAllowed;
    }
}
