package feature.configure.plugins.generic;

import feature.configure.ConfigContext;

/**
 * A configuration node whose shown state is brought up to date before its title is shown again.
 */
public interface ClosableNode extends ConfigContext {

    /**
     * Must bring the shown state up to date before the title reappears.
     */
    void refresh();
}
