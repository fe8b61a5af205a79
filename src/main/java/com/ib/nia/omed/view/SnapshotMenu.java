/*
 * Builds a menu for one snapshot, titled with its time, that holds Show, Hide and Delete items all
 * handled by this menu. actionPerformed matches the event source against each item. Show and Hide
 * set the snapshot's visibility and then revalidate and repaint the tree panel reached through the
 * registry. Delete calls the snapshot's delete without refreshing anything.
 */
package com.ib.nia.omed.view;

import com.ib.nia.omed.model.control.ControlRegistry;
import com.ib.nia.omed.model.hierarchy.SnapshotNode;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

/**
 * {@code SnapshotMenu} provides a menu for hiding, presenting, and deleting
 * data snapshots.
 *
 */
public class SnapshotMenu extends JMenu implements ActionListener {

    private SnapshotNode snapshot = null;
    private JMenuItem showItem = null;
    private JMenuItem hideItem = null;
    private JMenuItem deleteItem = null;
    
    /**
     *Constructor
     * @param snapshot
     */
    public SnapshotMenu(SnapshotNode snapshot) {
    	
    	this.snapshot = snapshot;
    	// The pattern gives date digits, a dot, then 24-hour time digits, in the default time
    	// zone.
    	SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd.HHmmss");
    	this.setText(sdf.format(new Date(snapshot.getTime())));
    	showItem = new JMenuItem("Show");
    	hideItem = new JMenuItem("Hide");
    	deleteItem = new JMenuItem("Delete");
    	
    	showItem.addActionListener(this);
    	hideItem.addActionListener(this);
    	deleteItem.addActionListener(this);
    	
    	add(showItem);
    	add(hideItem);
    	add(deleteItem);
    	// Only the item that would change the current state is enabled; this is set once here and
    	// not updated after Show or Hide.
    	showItem.setEnabled(!snapshot.isVisible());
    	hideItem.setEnabled(snapshot.isVisible());
    }
    
    /**
     * {@inheritDoc}
     */
    public void actionPerformed(ActionEvent e) {
    	// Each test checks the event source against the item this menu created.
    	if (e.getSource().equals(showItem)) {
			snapshot.setVisible(true);
			ControlRegistry.getInstance().
					getMainSplitPane().getLeftPanel().revalidate();
			ControlRegistry.getInstance().
					getMainSplitPane().getLeftPanel().repaint();
			return;
		}
		if (e.getSource().equals(hideItem)) {
			snapshot.setVisible(false);
			ControlRegistry.getInstance().
					getMainSplitPane().getLeftPanel().revalidate();
			ControlRegistry.getInstance().
					getMainSplitPane().getLeftPanel().repaint();
			return;
		}
		if (e.getSource().equals(deleteItem)) {
			// Unlike Show and Hide, Delete does no revalidation or repaint here.
			snapshot.delete();
			return;
		}
    }
    
}
