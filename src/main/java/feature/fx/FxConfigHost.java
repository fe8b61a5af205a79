package feature.fx;

import java.awt.Component;

/**
 * What shows the FX configuration page: the component a configuration error is shown over.
 */
public interface FxConfigHost {

    /**
     * Configuration errors are shown over this component.
     */
    Component getOwnerComponent();
}
