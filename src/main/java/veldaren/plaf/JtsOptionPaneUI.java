package veldaren.plaf;

import javax.swing.plaf.basic.BasicOptionPaneUI;

/**
 * The application's option pane UI; message panes extend it to change their button area.
 */
public class JtsOptionPaneUI extends BasicOptionPaneUI {
}
