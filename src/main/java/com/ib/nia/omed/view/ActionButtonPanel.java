package com.ib.nia.omed.view;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * {@code ActionButtonPanel} presents a panel of action components
 * added to a flow layout.
 * 
 */
public class ActionButtonPanel extends JPanel {

    public ActionButtonPanel(Action[] actions) {
	super();
	// Buttons appear in array order; an empty array gives an empty panel.
	for (Action action : actions) {
	    add(new JButton(action));
	}
    }
    
}
