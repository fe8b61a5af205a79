package obtator.trader.common.traverse;

import java.awt.Component;

/**
 * Sets a component up as it joins a tree, and undoes that as it leaves.
 */
public interface ComponentHandler {
    void install(Component component);

    /**
     * Undoes what install did for the same component.
     */
    void uninstall(Component component);
}
