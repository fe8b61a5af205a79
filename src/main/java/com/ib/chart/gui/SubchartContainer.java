package com.ib.chart.gui;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JPanel;

import com.ib.chart.ChartWindow;

import ji18n.Language;

/**
 * The content of a chart window: its subcharts one under the other. The window's subchart
 * manager adds and removes them here; the File menu items add a subchart or remove the current
 * one.
 */
public class SubchartContainer {

	private final ChartWindow window;
	private final JPanel contentPanel = new JPanel(new BorderLayout());
	/**
	 * One column with as many rows as subcharts, and 2 pixels between them.
	 */
	private final JPanel subchartPanel = new JPanel(new GridLayout(0, 1, 0, 2));
	/**
	 * Holds the same subcharts as subchartPanel, in the same order; add and remove change both.
	 */
	private final List<Subchart> subcharts = new ArrayList<Subchart>();
	private ActionListener removeHandler;
	private boolean destroyed;

	public SubchartContainer(ChartWindow window) {
		this.window = window;
		contentPanel.add(subchartPanel, BorderLayout.CENTER);
	}

	public ChartWindow getWindow() {
		return window;
	}

	/** The panel the window shows as its content. */
	public JPanel getContentPanel() {
		return contentPanel;
	}

	/** Shows the subchart under the others. */
	public void addSubchart(Subchart subchart) {
		// A destroyed container, a null subchart or one already shown adds nothing.
		if (destroyed || subchart == null || subcharts.contains(subchart)) {
			return;
		}
		subcharts.add(subchart);
		subchartPanel.add(subchart);
		revalidateLayout();
	}

	public void removeSubchart(Subchart subchart) {
		// Only a subchart this container holds is taken off the panel.
		if (subcharts.remove(subchart)) {
			subchartPanel.remove(subchart);
			revalidateLayout();
		}
	}

	public List<Subchart> getSubcharts() {
		// A copy, so callers can change it without changing the container.
		return new ArrayList<Subchart>(subcharts);
	}

	/** What the "remove subchart" item does; the subchart manager sets it. */
	public void setRemoveHandler(ActionListener removeHandler) {
		this.removeHandler = removeHandler;
	}

	/** Lays the subcharts out again and draws them. */
	public void revalidateLayout() {
		subchartPanel.revalidate();
		contentPanel.revalidate();
		contentPanel.repaint();
	}

	/** The File menu item that adds a subchart to the window. */
	public JMenuItem getNewSubchartItem() {
		JMenuItem item = new JMenuItem(Language.get("Add_Subchart"));
		item.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The item may outlive the container; after destroy it does nothing.
				if (!destroyed) {
					window.onAddSubChart();
				}
			}
		});
		// The enabled state is taken when the item is made and is not updated afterwards.
		item.setEnabled(!destroyed);
		return item;
	}

	/** The File menu item that removes the current subchart; a window keeps its last one. */
	public JMenuItem getRemoveSubchartItem() {
		JMenuItem item = new JMenuItem(Language.get("Remove_Subchart"));
		item.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (!destroyed && removeHandler != null) {
					removeHandler.actionPerformed(e);
				}
			}
		});
		// Enabled only with more than one subchart, so the last one cannot be removed; worked out
		// once, when the item is made.
		item.setEnabled(!destroyed && removeHandler != null && subcharts.size() > 1);
		return item;
	}

	public void destroy() {
		// Set first, so menu items made earlier stop acting.
		destroyed = true;
		subcharts.clear();
		subchartPanel.removeAll();
		// Also takes subchartPanel off the content panel; addSubchart refuses from now on, so the
		// container stays empty.
		contentPanel.removeAll();
	}
}
