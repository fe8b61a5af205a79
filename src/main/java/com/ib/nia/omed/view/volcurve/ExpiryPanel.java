/*
 * Shows one group of volatility datasets as curve charts and keeps the item count that the owning
 * VolCurvePanel checks to decide when the group is full. The owner's model picks the arrangement
 * through the mapped second-axis mode. With index 2 every dataset gets its own CurveRenderer, kept
 * in itemPanels. With index 1 all datasets go into one shared renderer. configureLayout must run
 * before items are added, since addItem in shared mode calls into itemPanel, and the static
 * methods give package helpers such as AxisModeListener access to the private layout and renderer
 * state.
 */
package com.ib.nia.omed.view.volcurve;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JPanel;

import com.ib.nia.omed.model.PlotModeSettings;
import com.ib.nia.omed.model.VolatilityDataset;
import com.ib.nia.omed.model.control.ChartListener;
import com.ib.nia.omed.model.control.DatasetListener;
import com.ib.nia.omed.model.control.VolumeHighlightable;
import com.ib.nia.omed.util.LimitLayout;
import com.ib.nia.omed.util.MultiChartLayout;
import com.ib.nia.omed.util.SingleChartLayout;

@SuppressWarnings({"unchecked", "rawtypes"})
public class ExpiryPanel extends JPanel implements DatasetListener, VolumeHighlightable {

	private VolCurvePanel owner = null;
	private ChartListener listener = null;
	// In per-item mode, maps each dataset to its own renderer; being a LinkedHashMap, it makes
	// getItems list datasets in the order they were added.
	private Map itemPanels = null;
	private int itemCount = 0;
	private LimitLayout layoutManager = null;
	private CurveRenderer itemPanel = null;

	public ExpiryPanel(VolCurvePanel owner) {
		super();
		// With a null owner the constructor returns at once and leaves every field at its null or
		// zero default.
		if (owner != null) {
			this.owner = owner;
			this.itemPanels = new LinkedHashMap();
			owner.getModel().addListener(getListener());
		} else
			return;
		
		owner.addListener(this);
		configureLayout();
	}//ctor


	private void configureLayout() {
		// Rebuilds the children for the current mode; any other index keeps the existing children
		// and layout and only refreshes the limit.
		switch (ModeSwitchMap.modeIndex[owner.getModel().getSecondAxisMode().ordinal()]) {
			case 2 :
				removeAll();
				this.layoutManager = new MultiChartLayout();
				setLayout(layoutManager);
				updateLayoutLimit();
				break;
			case 1 :
				removeAll();
	            this.itemPanel = new CurveRenderer(owner);
	            // In shared mode the single renderer is the primary chart.
	            this.itemPanel.getChart().setPrimary(true);
	            this.layoutManager = new SingleChartLayout();
	            setLayout(layoutManager);
	            add(itemPanel, "visible");
	            updateLayoutLimit();
				break;
			default :
				updateLayoutLimit();
				break;
		}
	}//configureLayout


	private void updateLayoutLimit() {
		int precision = owner.getModel().getPrecision();
		// Uses the owner's total item count, not this group's, since the local shadows the field:
		// with precision 4, 3 items overall give a limit of -1 and 9 items give 4.
		int itemCount = owner.getItemCount();
		layoutManager.setLimit((itemCount < precision)?-1:precision);
	}//updateLayoutLimit


	public void addItems(List items) {
		Iterator iter = items.iterator();
		while (iter.hasNext())
			addItem((VolatilityDataset)iter.next());
		
	}// addItems


	public void removeItem(VolatilityDataset item) {
		// The limit is refreshed before the count changes, so it reflects the owner's count at the
		// moment of the call.
		updateLayoutLimit();
		switch (ModeSwitchMap.modeIndex[owner.getModel().getSecondAxisMode().ordinal()]) {
			case 2 :
			    CurveRenderer itemPanel = (CurveRenderer)itemPanels.get(item);
	            if (itemPanel != null) {
	                itemPanels.remove(item);
	                remove(itemPanel);
	                itemPanel.removeItem(item);
	                // hand the primary role over to the first remaining panel
	                if (itemPanel.getChart().isPrimary()) {
	                	// The removed panel is already detached, so component 0 is the first
	                	// remaining renderer; if none remain, addItemPanel makes the next panel
	                	// primary once the map size is back to 1.
	                	if (getComponentCount() > 0) {
		                    Component axis = getComponent(0);
		                    if (axis != null && axis instanceof CurveRenderer)
		                        ((CurveRenderer)axis).getChart().setPrimary(true);
	                	}
	                	revalidate();
	                } else
	                	revalidate();
	                repaint();
		    	}
			break;
			case 1 :
				if (this.itemPanel != null) {
					this.itemPanel.removeItem(item);
				}
			break;

		}//switch
		// The count drops on every call, in either mode, and isFull compares it with the
		// precision.
		itemCount--;
	}//removeItem


	public void addItem(VolatilityDataset item) {
		updateLayoutLimit();
		switch (ModeSwitchMap.modeIndex[owner.getModel().getSecondAxisMode().ordinal()]) {
			case 2 :
				addItemPanel(item);
			break;
			case 1 :
				itemPanel.addItem(item);
			break;
		}
		itemCount++;
	}//addItem


	public int getItemCount() {
		return itemCount;
	}//getItemCount


	public boolean isFull() {
        // With shared axes a group never fills, so VolCurvePanel keeps adding to its last group;
        // otherwise it is full only when the count equals the precision exactly, e.g. 4 items with
        // precision 4.
        if (owner.getModel().isSharedAxes())
            return false;
		return getItemCount() == owner.getModel().getPrecision();
	}//isFull


	public List getItems() {
		switch (ModeSwitchMap.modeIndex[owner.getModel().getSecondAxisMode().ordinal()]) {
			case 2 :
				List lis = new ArrayList();
				// Returns a copy of the keys, so callers may remove items while iterating over it.
				lis.addAll(itemPanels.keySet());
				return lis;
			case 1 :
				return itemPanel.getChart().getItems();
		}
		// Modes other than 1 and 2 yield null.
		return null;
	}//getItems


	private ChartListener getListener() {
		// Created once and reused, so changeModel removes the very instance that was registered.
		if (listener == null)
			listener = new AxisModeListener(this);
		return listener;
	}//getListener


	private void addItemPanel(VolatilityDataset item) {
		CurveRenderer itemPanel = new CurveRenderer(owner);
		itemPanel.addItem(item);
		itemPanels.put(item, itemPanel);
		add(itemPanel);
		// The first renderer in the map is primary and later ones are not; removeItem passes the
		// role on when the primary one goes.
		if (itemPanels.size() == 1)
			itemPanel.getChart().setPrimary(true);
		else
			itemPanel.getChart().setPrimary(false);
		revalidate();
		repaint();
	}//addItemPanel


	public void changeModel(PlotModeSettings oldModel, PlotModeSettings newModel) {
		// Moves the listener from the old model to the new one, then asks the new model to notify
		// it of changes measured against the old one.
		oldModel.removeListener(getListener());
		newModel.addListener(getListener());
		newModel.notifyChanges(oldModel, getListener());
	}//changeModel


	public CurveRenderer getItemPanel(VolatilityDataset vd) {
		return (CurveRenderer)itemPanels.get(vd);
	}//getItemPanel


	// accessors for the helper classes of this package
	static void configureLayoutOf(ExpiryPanel panel) {
		// Package-level entry points; several reach the same member under different names, e.g.
		// refresh and configureLayoutOf both run configureLayout.
		panel.configureLayout();
	}//configureLayoutOf


	static Map getItemPanelsOf(ExpiryPanel panel) {
		return panel.itemPanels;
	}//getItemPanelsOf


	static CurveRenderer getItemPanelOf(ExpiryPanel panel) {
		return panel.itemPanel;
	}//getItemPanelOf


	static void addItemPanelOf(ExpiryPanel panel, VolatilityDataset item) {
		panel.addItemPanel(item);
	}//addItemPanelOf


	static CurveRenderer setItemPanelOf(ExpiryPanel panel, CurveRenderer itemPanel) {
		// Replaces the shared renderer without adding it as a child or touching the layout, and
		// returns the argument.
		panel.itemPanel = itemPanel;
		return itemPanel;
	}//setItemPanelOf


	static LimitLayout getLayoutOf(ExpiryPanel panel) {
		return panel.layoutManager;
	}//getLayoutOf


	// the names the settings listener calls them by
	static void refresh(ExpiryPanel panel) {
		panel.configureLayout();
	}//refresh


	static Map itemPanelsOf(ExpiryPanel panel) {
		return panel.itemPanels;
	}//itemPanelsOf


	static CurveRenderer getControl(ExpiryPanel panel) {
		return panel.itemPanel;
	}//getControl


	static CurveRenderer getActivePanel(ExpiryPanel panel) {
		return panel.itemPanel;
	}//getActivePanel


	static void addItem(ExpiryPanel panel, VolatilityDataset item) {
		panel.addItemPanel(item);
	}//addItem


	static void setItemPanel(ExpiryPanel panel, CurveRenderer itemPanel) {
		panel.itemPanel = itemPanel;
	}//setItemPanel
	
}//ExpiryPanel
