package jfix;

import jutils.SelectionEvent;

/**
 * A selection of several products at once.
 */
public class CompositeSelection implements SelectionEvent {
    private final BaseConfig[] configs;

    public CompositeSelection(BaseConfig[] configs) {
        // Copied in and out; the BaseConfig objects themselves are shared. A null array throws.
        this.configs = configs.clone();
    }

    public BaseConfig[] getConfigs() {
        return configs.clone();
    }
}
