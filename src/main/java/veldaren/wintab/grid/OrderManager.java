package veldaren.wintab.grid;

import veldaren.wintab.Wintab;

/**
 * Work done on each tab of a grid.
 */
interface OrderManager {

    /**
     * Called once for each tab; an implementation keeps any result in its own fields.
     */
    void apply(Wintab tab);
}
