package jtoolbar;

import javax.swing.Action;

/**
 * An action offered by a toolbar button, for instance in its drop-down list.
 */
public interface ToolbarAction extends Action {
}
