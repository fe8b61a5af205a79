package trader.common;

import java.awt.Component;

/**
 * A menu container that stands in for the component hosting it.
 */
public interface MenuHost {

    /**
     * The hosting component, which callers use in place of the menu container.
     */
    Component getHostComponent();
}
