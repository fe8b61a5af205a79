/*
 * Arranges volatility datasets into consecutive ExpiryPanel groups inside groupsPanel, each group
 * holding up to the model's precision items, and keeps one entry per dataset in each of two menus.
 * groupByItem is the record of which datasets are shown and in which group, and its comparator
 * fixes the order in which they fill the groups. Adding a dataset rebuilds all groups from
 * scratch, while removing one only shifts later items forward to close the gap. updateLayout and
 * layoutGroups nest mainPanel, the optional chartPanel and the info panel in split panes according
 * to the model's autoRange and showAxis flags.
 */
package com.ib.nia.omed.view.volcurve;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.BorderFactory;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JSplitPane;

import com.ib.nia.omed.model.PlotModeSettings;
import com.ib.nia.omed.model.VolatilityDataset;
import com.ib.nia.omed.model.control.ChartListener;
import com.ib.nia.omed.model.control.DatasetListener;
import com.ib.nia.omed.model.control.ModelSession;
import com.ib.nia.omed.model.control.VolumeHighlightable;
import com.ib.nia.omed.util.GroupsLayout;
import com.ib.nia.omed.view.HierarchyScrollPane;
import com.ib.nia.omed.view.TimeSeriesOwner;

@SuppressWarnings({"unchecked", "rawtypes"})
public class VolCurvePanel extends JPanel implements DatasetListener, ModelSession, VolumeHighlightable {

	private ModelSession control = null;
	private TimeSeriesOwner infoPanel = null;
	private ChartListener listener = null;
	private JPanel groupsPanel = null;
	private HierarchyScrollPane chartPanel = null;
	private JPanel mainPanel = null;
	// Per-dataset entries of the primary and secondary menus; each is built once in addItem and
	// then added to or taken off its menu as groups change.
	private Map menuItems = null;
	private Map secondaryMenuItems = null;
	private JMenu menu = null;
	private JMenu secondaryMenu = null;
	// Groups in display order; addItemToGroup only ever fills the last one.
	private LinkedList groups = null;
	// A TreeMap on VolumeTimeComparator, so keySet iteration follows that order and datasets the
	// comparator treats as equal share one entry.
	private Map groupByItem = null;
	private JSplitPane verticalSplit = null;
	private JSplitPane horizontalSplit = null;

	public VolCurvePanel(ModelSession control, JMenu menu, JMenu secondaryMenu) {
		super(new BorderLayout());
		this.menuItems = new HashMap();
		this.secondaryMenuItems = new HashMap();
		this.groupsPanel = new JPanel(new GroupsLayout());
		this.mainPanel = new JPanel(new BorderLayout());
		this.menu = menu;
		this.secondaryMenu = secondaryMenu;
		this.infoPanel = new TimeSeriesOwner();
		this.groups = new LinkedList();
		this.groupByItem = new TreeMap(new VolumeTimeComparator(this));
		this.control = control;
		// Listeners are registered before layoutGroups puts groupsPanel into mainPanel and
		// updateLayout then puts mainPanel into this panel.
		this.control.getModel().addListener(getListener());
		this.control.addListener(this);
		layoutGroups();
		updateLayout();
	}//ctor


	private ChartListener getListener() {
		if (listener == null)
			listener = new CurveListener(this);
		return listener;
	}//getListener


	private void updateLayout() {
		removeAll();
		// With autoRange the info panel sits to the right of the groups in a split; otherwise only
		// mainPanel is shown.
		if (control.getModel().isAutoRange()) {
			getHorizontalSplit().setLeftComponent(mainPanel);
			getHorizontalSplit().setRightComponent(infoPanel);
			add(getHorizontalSplit(), BorderLayout.CENTER);
		} else
			add(mainPanel, BorderLayout.CENTER);
		revalidate();
		repaint();
	}// updateLayout


	private void layoutGroups() {
		// chartPanel joins the layout only when it is set and showAxis is on, and then it goes
		// above groupsPanel.
		if (chartPanel != null) {
			mainPanel.removeAll();
			if (control.getModel().isShowAxis()) {
				getVerticalSplit().setBottomComponent(groupsPanel);
				getVerticalSplit().setTopComponent(chartPanel);
				mainPanel.add(getVerticalSplit(), BorderLayout.CENTER);
			} else
				mainPanel.add(groupsPanel, BorderLayout.CENTER);
			mainPanel.revalidate();
			mainPanel.repaint();
		} else
			mainPanel.add(groupsPanel, BorderLayout.CENTER);
	}//layoutGroups


	private JSplitPane getHorizontalSplit() {
		if (horizontalSplit == null) {
			horizontalSplit = new JSplitPane();
			horizontalSplit.setOneTouchExpandable(true);
			horizontalSplit.setOrientation(JSplitPane.HORIZONTAL_SPLIT);
			// Gives the left side, mainPanel, about two thirds of any extra width.
			horizontalSplit.setResizeWeight(0.666);
		}
		return horizontalSplit;
	}//getHorizontalSplit


	private JSplitPane getVerticalSplit() {
		if (verticalSplit == null) {
			verticalSplit = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
			verticalSplit.setOneTouchExpandable(true);
			// Weight 0 hands all extra height to groupsPanel at the bottom, so the chart on top
			// keeps the 60-pixel divider until it is dragged.
			verticalSplit.setResizeWeight(0.0);
			verticalSplit.setDividerLocation(60);
		}
		return verticalSplit;
	}//getVerticalSplit


	public PlotModeSettings getModel() {
		return control.getModel();
	}//getModel


	public void addItems(List items) {
		Iterator iter = items.iterator();
		while (iter.hasNext())
			addItem((VolatilityDataset)iter.next());
	}// addItems


	public void removeItem(VolatilityDataset item) {
		ExpiryPanel group = (ExpiryPanel)groupByItem.get(item);
		if (group != null) {
			groupByItem.remove(item);
			group.removeItem(item);
			int i = groups.indexOf(group);
			ExpiryPanel currGroup = group;
			// pull items forward from the following groups to fill the gap
			for (int h = i+1, s = groups.size(); h < s; h++) {
				ExpiryPanel nextGroup = (ExpiryPanel)groups.get(h);
				// In per-item mode getItems returns a copy, so nextGroup.removeItem inside this
				// loop leaves the iterator intact.
				for (Iterator it = nextGroup.getItems().iterator(); it.hasNext();) {
					VolatilityDataset nextItem = (VolatilityDataset)it.next();
					if (!currGroup.isFull()) {
						nextGroup.removeItem(nextItem);
						currGroup.addItem(nextItem);
						groupByItem.put(nextItem, currGroup);
					} else
						break;
				}
				currGroup = nextGroup;
			}
			// Only the last group is checked, so at most one group is dropped per removal.
			if (groups.size() > 0 && ((ExpiryPanel)groups.getLast()).getItemCount() == 0)
				groupsPanel.remove((Component)groups.removeLast());
			revalidate();
			repaint();
		}
		// Menu entries and the info and chart panels are cleaned up even when the dataset had no
		// group.
		JMenuItem menuItem = (JMenuItem)menuItems.get(item);
		if (menuItem != null)
			menu.remove(menuItem);
		JMenuItem secondaryItem = (JMenuItem)secondaryMenuItems.get(item);
		if (secondaryItem != null)
			secondaryMenu.remove(secondaryItem);
		menuItems.remove(item);
		secondaryMenuItems.remove(item);
		infoPanel.removeItem(item);
		if (chartPanel != null)
			chartPanel.removeItem(item);
	}//removeItem


	public void addItem(VolatilityDataset item) {
		// This group only puts the dataset among groupByItem's keys; rebuildGroups clears the map
		// and assigns real groups.
		ExpiryPanel group = new ExpiryPanel(null);
		groupByItem.put(item, group);
		// The same "name (node label)" text labels both menu entries.
		String menuItemName = item.getHierarchy().getName()+" ("+item.getHierarchy().getNode().getLabel()+")";
		JMenuItem menuItem = new JMenuItem(menuItemName);
		menuItems.put(item, menuItem);
		JMenuItem secondaryItem = new JMenuItem(menuItemName);
		secondaryMenuItems.put(item, secondaryItem);
		// The primary entry gets ContractSelectListener and the secondary gets
		// SeriesToggleListener, both bound to this dataset.
		menuItem.addActionListener(new ContractSelectListener(this, item));
		secondaryItem.addActionListener(new SeriesToggleListener(this, item));
		rebuildGroups();
		infoPanel.addItem(item);
		if (chartPanel != null)
			chartPanel.addItem(item);
	}//addItem


	public void setTitle(String title) {
		setBorder(BorderFactory.createTitledBorder(title));
	}//setTitle


	public int getItemCount() {
		return groupByItem.size();
	}//getItemCount


	public List getItems() {
		return new ArrayList(groupByItem.keySet());
	}//getItems


	public boolean isEmpty2() {
		return groupByItem.isEmpty();
	}//isEmpty2


	private void rebuildGroups() {
		// resetGroups must run while groups still holds the old panels, because it takes items out
		// of the last one.
		resetGroups();
		List allItems = new ArrayList();
		// The keys are copied before the map is cleared; re-adding them in comparator order packs
		// groups from the first onward, e.g. precision 3 and 7 items give groups of 3, 3 and 1.
		allItems.addAll(groupByItem.keySet());
		groups.clear();
		groupByItem.clear();
		Iterator it = allItems.iterator();
		while (it.hasNext())
			addItemToGroup((VolatilityDataset)it.next());
		revalidate();
		repaint();
	}//rebuildGroups


	private void resetGroups() {
		// Only primary menu entries are taken off here; addItemToGroup re-adds both kinds, and
		// re-adding a Swing item moves it to the end of its menu.
		groupsPanel.removeAll();
		Iterator iter = menuItems.values().iterator();
		while (iter.hasNext())
			menu.remove((JMenuItem)iter.next());
		List allItems = new ArrayList();
		allItems.addAll(groupByItem.keySet());
		Iterator it = allItems.iterator();
		while (it.hasNext()) {
			VolatilityDataset item = (VolatilityDataset)it.next();
			// Each item is removed from the last group, whichever group holds it.
			ExpiryPanel group = groups.isEmpty() ? null : (ExpiryPanel)groups.getLast();
			if (group != null) {
				group.removeItem(item);
			}
		}
	}//resetGroups


	protected void removeMenuItems() {
		for (Iterator it = menuItems.values().iterator(); it.hasNext();)
			menu.remove((JMenuItem)it.next());
		for (Iterator it = secondaryMenuItems.values().iterator(); it.hasNext();)
			secondaryMenu.remove((JMenuItem)it.next());
	}//removeMenuItems


	private void addItemToGroup(VolatilityDataset item) {
		ExpiryPanel group = groups.isEmpty() ? null : (ExpiryPanel)groups.getLast();
		// Opens a new group when there is none or the last has reached the precision; with shared
		// axes isFull is false, so every dataset lands in one group. The new ExpiryPanel registers
		// itself with the model and with this panel.
		if (group == null || group.isFull()) {
			group = new ExpiryPanel(this);
			groups.add(group);
			groupsPanel.add(group);
		}
		groupByItem.put(item, group);
		JMenuItem menuItem = (JMenuItem)menuItems.get(item);
		if (menuItem != null)
			menu.add(menuItem);
		JMenuItem secondaryItem = (JMenuItem)secondaryMenuItems.get(item);
		if (secondaryItem != null)
			secondaryMenu.add(secondaryItem);
		// During a rebuild groupByItem is refilled one item at a time, so the owner count the
		// group reads for its layout limit is the number placed so far, this item included.
		group.addItem(item);
	}//addItemToGroup


	public void addListener(VolumeHighlightable controller) {
		// Forwards to the session, so listeners register with control rather than with this panel.
		control.addListener(controller);
	}//addListener


	public void changeModel(PlotModeSettings oldModel, PlotModeSettings newModel) {
		// Same listener swap as in ExpiryPanel: detach from the old model, attach to the new one,
		// then have it report changes against the old one.
		oldModel.removeListener(getListener());
		newModel.addListener(getListener());
		newModel.notifyChanges(oldModel, getListener());
	}//changeModel


	public ExpiryPanel getGroup(VolatilityDataset vd) {
		return (ExpiryPanel)groupByItem.get(vd);
	}//getGroup


	// accessors for the helper classes of this package
	static void rebuildGroupsOf(VolCurvePanel panel) {
		// Package-level entry points; refresh and updateLayoutOf both run updateLayout, and
		// layoutGroups and layoutGroupsOf both run layoutGroups.
		panel.rebuildGroups();
	}//rebuildGroupsOf


	static HierarchyScrollPane getChartPanelOf(VolCurvePanel panel) {
		return panel.chartPanel;
	}//getChartPanelOf


	static void layoutGroupsOf(VolCurvePanel panel) {
		panel.layoutGroups();
	}//layoutGroupsOf


	static void updateLayoutOf(VolCurvePanel panel) {
		panel.updateLayout();
	}//updateLayoutOf


	static void refresh(VolCurvePanel panel) {
		panel.updateLayout();
	}//refresh


	static Map groupByItemOf(VolCurvePanel panel) {
		return panel.groupByItem;
	}//groupByItemOf


	static void layoutGroups(VolCurvePanel panel) {
		panel.layoutGroups();
	}//layoutGroups


	static void repaintPanel(VolCurvePanel panel) {
		panel.revalidate();
		panel.repaint();
	}//repaintPanel

}//VolCurvePanel
