package veldaren.plaf;

import javax.swing.plaf.basic.BasicMenuItemUI;

/**
 * Base of the application's menu item UIs.
 */
public class BaseMenuItemUI extends BasicMenuItemUI {
}
