package jalrorio;

import java.awt.Component;

/**
 * The component whose window a combo task marks busy.
 */
class ComponentHolder extends feature.ui.ComponentHolder {

    /**
     * Hands the component straight to the shared holder.
     */
    ComponentHolder(Component component) {
        super(component);
    }
}
