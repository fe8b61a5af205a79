package com.ib.nia.omed.view.seriesnav;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.WindowListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.ButtonGroup;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;

import com.ib.jolt.ref.time.ExpiryMap;
import com.ib.nia.omed.model.control.ControlRegistry2;
import com.ib.nia.refstore.RefStoreKey;
import com.ib.nia.service.DataSubscription;
import com.ib.nia.service.ServiceLocator;

/**
 * Top-level content panel for a series browser frame.  Each entry is
 * represented by a sub-pane.  The sub-panes are displayed using either a
 * group of tabs or a card panel with a selection list.
 * <p>
 * Operation requires a service that can manage the subscription of this panel.
 * <p>
 * The view mode in effect is persisted under the name of the panel.
 */
public abstract class SeriesNavPanel extends JPanel  {

	/** Defines the display mode for this instance. */
	private SeriesContentPane$SeriesPanelType panelType = SeriesContentPane$SeriesPanelType.TABBED;

	/* Components */
	private JMenuBar menuBar = null;
	private JFrame frame = null;

	/* Data */
	private Map panels = null;
	private boolean active = false;
	private DataSubscription subscription = null;
	private boolean rebuilding = false;

	/* While pending, this identifies the pane to be selected after the next pane arrives
	 * with the indicated key.  Once the new pane arrives this is set to NULL. */
	private Object pendingKey = null;

	/* TabMode components */
	private JTabbedPane tabbedPane = null;

	/* ListMode components */
	private JPanel cardPanel = null;
	private CardLayout cardLayout = null;
	private JList contentList = null;
	private JLabel underlyingLabel = null;
	private Map listPanels = null;

	/**
	 * Construct and initialize for given frame.
	 */
	public SeriesNavPanel(JFrame frame) {
		// The frame is stored first, since the menu bar and window listener below are attached to
		// it.
		this.frame = frame;
		frame.setJMenuBar(getMenuBar());
		// The map must exist before rebuildView runs, because rebuildView re-adds every entry of
		// it.
		this.panels = new HashMap();
		// This is an abstract call made during construction, so an override runs before the
		// subclass's own fields and constructor body are set up.
		this.subscription = createSubscription();

		frame.addWindowListener(getWindowListener());
		setLayout(new BorderLayout());

		/* See if a prior-saved presentation mode is available.  Use it if so. */
		SeriesContentPane$SeriesPanelType type = ControlRegistry2.getInstance().getPanelMode(paneName());
		// A saved mode overrides the TABBED default. The menu bar was built before this line, so
		// its radio selection reflects the default, not the saved mode.
		if (type != null)   panelType = type;

		// This builds the components for the mode in effect. Every addPane, selectedPane and
		// removePane call depends on the fields set here.
		rebuildView();
	}


	/** Return a new subscription for this panel. */
	protected abstract DataSubscription createSubscription();

	/** Return a new sub-panel for the given element. */
	protected abstract SeriesNavPanel2 createPane(ExpiryMap pane, RefStoreKey contract);

	/** Return a distinct key for the given key for indexing */
	protected abstract Object keyOf(ExpiryMap expiry);

	/** Return the name given to this instance (parameter keys). */
	protected abstract String paneName();

	/** Called prior to closure. */
	protected abstract void onClose();


	/**
	 * Add or update a pane based on the specified data.  A sub-panel is created
	 * if required.  If a pending key is active, the corresponding pane is activated
	 * if it is present.
	 * @return TRUE if a new pane was added (as opposed to updating an existing pane).
	 */
	protected synchronized boolean addOrUpdatePane(ExpiryMap expiry, RefStoreKey contract) {
		/* See if the pane has been created yet */
		SeriesNavPanel2 pane = (SeriesNavPanel2)panels.get(keyOf(expiry));
		// A pane that createPane refuses is never stored, so a later arrival with the same key
		// tries again to create it.
		boolean isnew = false;

		/* If not found, create it; otherwise update the existing pane */
		if (pane == null) {
			pane = createPane(expiry, contract);
			if (pane == null)   return false;   /* can happen if Dvd for unknown underlying */

			// The pane is stored before addPane, so the size check in addPane counts it. The 21st
			// pane therefore triggers the switch to list view.
			panels.put(keyOf(expiry), pane);

			addPane(pane);
			isnew = true;
		} else {
			// An existing pane keeps its components; only its model receives the new data.
			pane.getModel().update(expiry, contract);
		}

		/* If a pending selection key is set and this is the one, it's now time
		 * to make that selection. */
		if (pendingKey != null) {
			// Retrying on every add or update lets a selection requested before its pane existed
			// take effect as soon as that pane arrives.
			setPendingKey(pendingKey);
		}

		return isnew;
	}

	/**
	 * Return pane with the given key.  May be null.
	 */
	protected synchronized SeriesNavPanel2 paneFor(Object key) {
		return (SeriesNavPanel2) panels.get(key);
	}

	/** Request the pane for the given key update for the new ref asset. */
	protected synchronized void updatePane(Object key, RefStoreKey asset) {
		SeriesNavPanel2 pane = (SeriesNavPanel2) panels.get(key);
		if (pane != null)   pane.updateAsset(asset);
	}


	/** Start/stop (active TRUE/FALSE) subscriptions published by this instance. */
	private synchronized void setActive(boolean active) {
		// Repeated calls with the same state are ignored, so the subscription is never subscribed
		// or unsubscribed twice in a row.
		if (this.active == active)   return;
		this.active = active;

		if (active) {
			ServiceLocator.getService().subscribe(subscription);
		} else {
			ServiceLocator.getService().unsubscribe(subscription);
		}
	}


	private WindowListener windowListener = null;

	/** Return the window listener assigned to this frame.  Created on demand. */
	private WindowListener getWindowListener()
	{
		// One listener is created per panel, so the constructor adds it to the frame only once.
		if (windowListener == null)   windowListener = new WindowCloseAdapter(this);
		return windowListener;
	}


	/** Return the menu bar assigned to this panel.  Created on demand. */
	private JMenuBar getMenuBar()
	{
		if (menuBar == null) {
			menuBar = new JMenuBar();

			JMenu fileMenu = new JMenu("File");
			menuBar.add(fileMenu);

			fileMenu.add(new RefreshAction(this, "Refresh"));
			fileMenu.add(new JSeparator());
			fileMenu.add(new CloseAction(this, "Close"));

			JMenu viewMenu = new JMenu("View");
			menuBar.add(viewMenu);

			JRadioButtonMenuItem tab = new JRadioButtonMenuItem("Tabbed view");
			tab.setName(SeriesContentPane$SeriesPanelType.TABBED.name());
			JRadioButtonMenuItem list = new JRadioButtonMenuItem("List view");
			list.setName(SeriesContentPane$SeriesPanelType.LIST.name());

			ButtonGroup group = new ButtonGroup();
			group.add(tab);
			group.add(list);

			if (panelType == SeriesContentPane$SeriesPanelType.TABBED) {
				tab.setSelected(true);
			} else {
				list.setSelected(true);
			}

			// A single listener serves both items. The menu item's name, set to the enum name
			// above, tells the modes apart.
			ViewModeAction viewEvWl = new ViewModeAction(this);
			tab.addActionListener(viewEvWl);
			list.addActionListener(viewEvWl);

			viewMenu.add(tab);
			viewMenu.add(list);
		}

		return menuBar;
	}


	/** Request each sub-content pane to reload/refresh its content.  The
	 * load is performed using the model of the subpane. */
	public void refreshAll() {
		/* Copy the available panes to a list. */
		List list = new ArrayList();
		// Panes are copied first so that a reload which changes the pane map does not disturb this
		// iteration.
		list.addAll(panels.values());

		for (Iterator iter = list.iterator(); iter.hasNext();) {
			SeriesNavPanel2 contentPane = (SeriesNavPanel2)iter.next();
			contentPane.getModel().reload();
		}
	}

	/** Return the series panel type (tab/list) mode currently in effect. */
	public SeriesContentPane$SeriesPanelType getPanelType() { return panelType; };

	/**
	 * Alter display mode in effect for the view.  The current selected pane is
	 * selected in the new view.
	 */
	public void setPanelType(SeriesContentPane$SeriesPanelType panelType) {

		// Setting the same mode does nothing: no rebuild, and the mode is not saved again.
		if (panelType == this.panelType)   return;

		/* The new mode causes the components to be added/dropped - do that and then
		 * re-select the saved pane. */
		SeriesNavPanel2 selectedPane = selectedPane();

		this.panelType = panelType;
		rebuildView();

		// The saved pane is selected again in the new components. This does nothing if nothing was
		// selected.
		selectPane(selectedPane);

		/* Record new mode for reloads */
		ControlRegistry2.getInstance().setPanelMode(paneName(), panelType);
	}


	/** Request that the set of panes be pruned to the indicated set.  Panes with
	 * keys not in the prune set are removed from this frame. */
	protected void showKeys(final Set keys) {
		// The pruning runs later on the Swing event thread. The given set is stored by reference,
		// so the caller should not change it afterwards.
		SwingUtilities.invokeLater(new PanePruneTask(this, keys));
	}


	/** Update the view to follow the given underlying list.  Only panes that are
	 * present for the keys of the list are shown in list order.  The selected
	 * pane is kept selected. */
	protected void setUnderlyings(List runderlyings) {
		/* The current pane remains selected.  In tab-view, panes are removed and re-added.
		 * In list view the JList is populated with the names. */
		SeriesNavPanel2 selectedPane = selectedPane();

		// contentList is null only in tabbed mode, because rebuildView clears it for TABBED.
		if (contentList == null) {
			/* TAB MODE - remove the present panes on the new list and re-add them in list order */
			List collected = new ArrayList();

			for (Iterator iter = runderlyings.iterator(); iter.hasNext();) {
				Object key = iter.next();
				SeriesNavPanel2 present = (SeriesNavPanel2) panels.get(key);
				if (present != null) {
					// Each pane is removed and then re-added, so the tabs end up in the order of
					// the input list. Keys without a pane are skipped, and panes whose keys are
					// not listed keep their place.
					removePane(present);
					collected.add(present);
				}
			}

			for (Iterator iter = collected.iterator(); iter.hasNext();) {
				SeriesNavPanel2 present = (SeriesNavPanel2) iter.next();
				addPane(present);
			}

		} else {
			/* LIST MODE */
			UnderlyingListModel model = (UnderlyingListModel)contentList.getModel();

			/* Build a list of titles based on only those from the input list
			 * that are currently present in the pane list. */
			List rcontexts = new ArrayList();
			for (Iterator iter = runderlyings.iterator(); iter.hasNext();) {
				Object key = iter.next();
				SeriesNavPanel2 present = (SeriesNavPanel2) panels.get(key);
				// The list model is fed titles, not keys. Titles must therefore be unique per pane
				// for list selection to find the right pane.
				if (present != null)   rcontexts.add(present.getTitle());
			}

			model.setTitles(rcontexts);
		}

		selectPane(selectedPane);
	}


	/**
	 * Add the parameter pane to the ui.
	 */
	private void addPane(SeriesNavPanel2 pane) {
		String title = pane.getTitle();

		switch (panelType) {
			case TABBED:
				tabbedPane.add(title, pane);
				break;

			case LIST:
				UnderlyingListModel model = (UnderlyingListModel)contentList.getModel();
				model.addTitle(title);
				// The title is also the card name and the key in listPanels. Two panes with the
				// same title would replace each other.
				cardPanel.add(pane, title);

				listPanels.put(title, pane);

				/* Select the first element when it is the only one */
				int size = contentList.getModel().getSize();
				// The first pane to arrive in list view becomes selected, so the card area is not
				// left empty.
				if (size == 1)   contentList.setSelectedIndex(0);

				break;
		}

		/* If there have been a large number of underlyings added, switch to a
		 * list layout. */
		if (!rebuilding && panelType == SeriesContentPane$SeriesPanelType.TABBED && panels.size() > 20) {
			setPanelType(SeriesContentPane$SeriesPanelType.LIST);
		}
	}


	/**
	 * Remove the parameter pane from the ui.
	 */
	private void removePane(SeriesNavPanel2 pane) {
		switch (panelType) {
			case TABBED:
				tabbedPane.remove(pane);
				break;

			case LIST:
				/* Remove the pane from the card layout first */
				cardLayout.removeLayoutComponent(pane);

				String title = pane.getTitle();
				UnderlyingListModel model = (UnderlyingListModel)contentList.getModel();
				model.removeTitle(title);

				/* Refresh the list */
				contentList.revalidate();
				contentList.repaint();

				break;
		}
	}


	/**
	 * Return the currently selected sub-pane.
	 */
	private SeriesNavPanel2 selectedPane() {
		SeriesNavPanel2 selectedPane = null;

		switch (panelType) {
			case TABBED:
				// This returns null when there are no tabs, and selectPane accepts that.
				selectedPane = (SeriesNavPanel2) tabbedPane.getSelectedComponent();
				break;

			case LIST:
				Object value = contentList.getSelectedValue();
				// The selected value is a title, which is mapped back to its pane through
				// listPanels.
				selectedPane = (SeriesNavPanel2) listPanels.get(value);
				break;
		}

		return selectedPane;
	}


	/**
	 * Set the given pane (parameter) in the view.
	 */
	private void selectPane(SeriesNavPanel2 pane) {
		if (pane == null)   return;

		switch (panelType) {
			case TABBED:
				tabbedPane.setSelectedComponent(pane);
				break;

			case LIST:
				String title = pane.getTitle();
				contentList.setSelectedValue(title, true);
				break;
		}

		// The layout is built whenever a pane is selected, not when it is created.
		pane.buildLayout();
	}


	/**
	 * Set the pending key to be selected after it arrives/is activated.  Once the
	 * pending pane is selected the pending key is cleared (null).
	 * @param key The key of the pending pane.
	 */
	public void setPendingKey(Object key) {
		// An unknown key is kept as pending, and addOrUpdatePane retries it on each arrival.
		SeriesNavPanel2 pane = (SeriesNavPanel2) panels.get(key);
		if (pane == null) {
			/* Not found, mark as pending */
			this.pendingKey = key;
		} else {
			/* ITS here - select it now and clear the key */
			this.pendingKey = null;
			selectPane(pane);
		}
	}

	/**
	 * Construct a rebuild the ui representing the children.
	 */
	private void rebuildView() {
		/* Remove the current components from the ui, and build a new
		 * presenter based on the new type. */
		removeAll();

		switch (panelType) {
			case TABBED:
				// Clearing the list-mode fields matters because setUnderlyings treats a null
				// contentList as meaning tabbed mode.
				cardPanel = null;
				cardLayout = null;
				contentList = null;
				listPanels = null;

				tabbedPane = new JTabbedPane();
				add(tabbedPane, BorderLayout.CENTER);
				break;

			case LIST:
				tabbedPane = null;

				cardPanel = new JPanel();
				cardLayout = new CardLayout();
				cardPanel.setLayout(cardLayout);

				contentList = new JList();
				listPanels = new HashMap();

				// A fresh model starts empty; addPane in the loop below fills it.
				contentList.setModel(new UnderlyingListModel(null));
				add(cardPanel, BorderLayout.CENTER);

				/* Add the content scroller to the list pane */
				JScrollPane scroller = new JScrollPane();
				scroller.setPreferredSize(new Dimension(150, 50));
				scroller.setViewportView(contentList);

				JPanel leftPanel = new JPanel(new BorderLayout());
				leftPanel.add(scroller, BorderLayout.CENTER);
				JPanel lowerPanel = new JPanel(new FlowLayout(FlowLayout.LEFT,0,0));
				underlyingLabel = new JLabel();
				lowerPanel.add(underlyingLabel);
				lowerPanel.add(new JLabel(" Underlying(s)"));
				leftPanel.add(lowerPanel, BorderLayout.SOUTH);

				add(leftPanel, BorderLayout.WEST);

				// The data listener goes on the new model, so it sees titles added by the loop
				// below.
				contentList.getModel().addListDataListener(new ListModelListener(this));
				ListSelectionModel selm = contentList.getSelectionModel();
				selm.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
				selm.addListSelectionListener(new SeriesListSelectionListener(this));
				break;
			}

		/* Add each sub-panel to the structure */
		rebuilding = true;
		try {
			for (Iterator iter = panels.entrySet().iterator(); iter.hasNext();) {
				Map.Entry entry = (Map.Entry) iter.next();
				SeriesNavPanel2 sub = (SeriesNavPanel2) entry.getValue();
				addPane(sub);
			}
		} finally {
			rebuilding = false;
		}

		revalidate();
		repaint();
	}


	/* Accessors for the helper classes of this panel */

	static JList getContentList(SeriesNavPanel owner) {
		return owner.contentList;
	}

	static JLabel getUnderlyingLabel(SeriesNavPanel owner) {
		return owner.underlyingLabel;
	}

	static JPanel getCardPanel(SeriesNavPanel owner) {
		return owner.cardPanel;
	}

	static CardLayout getCardLayout(SeriesNavPanel owner) {
		return owner.cardLayout;
	}

	static void setActiveState(SeriesNavPanel owner, boolean active) {
		owner.setActive(active);
	}

	static JFrame getFrame(SeriesNavPanel owner) {
		return owner.frame;
	}

	static Map getPanels(SeriesNavPanel owner) {
		return owner.panels;
	}

	static void removePaneFrom(SeriesNavPanel owner, SeriesNavPanel2 pane) {
		owner.removePane(pane);
	}

}
