package veldaren.plaf;

import javax.swing.plaf.basic.BasicMenuUI;

/**
 * Base of the application's menu UIs.
 */
public class BaseMenuUI extends BasicMenuUI {
}
