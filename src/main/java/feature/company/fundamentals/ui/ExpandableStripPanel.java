/*
 * Lays out a wrapping, left-aligned strip of selectable links, one for each shown item the loader
 * returns for the field; News is always left out. While the strip is collapsed, only expandable
 * default items get links, and an expander button stands for the rest. Once it is expanded, the
 * other items also get links, which take no width in the strip and are handed to a ContentWindow.
 * rebuild recreates the links and measures them, and updatePreferredSize turns those widths into a
 * row count and a height. onStateChanged either restarts the refresh timer or re-highlights the
 * item, and dispose removes the data-source and settings listeners.
 */
package feature.company.fundamentals.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.Action;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import feature.company.fundamentals.logic.CompanyFundamentalsManager;
import feature.company.fundamentals.logic.FundamentalsContext;
import feature.company.fundamentals.logic.FundamentalsEvent2;
import feature.company.fundamentals.logic.FundamentalsListener;
import feature.company.fundamentals.types.DataStatus;
import feature.company.fundamentals.types.FundamentalItem;
import feature.company.fundamentals.types.ItemField;

import jclient.AppContext;
import jclient.Contract2;

import ji18n.Language;

import jtoolbar.ToolbarPanel2;

import veldaren.plaf.IconFactory;

import jutils.StringUtils;
import jutils.thread.TaskTimer;

import trader.common.UiUtils;

import obtator.jutils.thread.DelayedTask;

public class ExpandableStripPanel extends JPanel {
	private static final int HGAP = 5;
	private static final int VGAP = 1;
	private final FundamentalsContext logicModel;
	private final CompanyFundamentalsManager dataSource;
	private final ItemField selection;
	private final JPanel itemsPanel = new JPanel();
	/**
	 * Restarted by onStateChanged for the event types that need a rebuild, instead of rebuilding
	 * right away.
	 */
	private final TaskTimer refreshTimer = TaskTimer.create(100, new RefreshTask(this));
	private FundamentalItem[] products;
	/**
	 * SelectableLinkPanel instances in display order. The field stays null until a rebuild gets
	 * past the contract check, which is why highlight and getSelectedProduct test for null.
	 */
	private List items;
	/**
	 * Created lazily in rebuild for the first link that is not an expandable default item. Each
	 * rebuild closes it and clears it again.
	 */
	private ContentWindow expander;
	private final Action applyAction = new OptionStatisticsKind(this, "apply");
	private final FundamentalsListener updateListener = new CurrencyListener(this);
	private final PropertyChangeListener settingsListener = new CurrencyEntry(this);
	private final DelayedTask pollTimer = DelayedTask.schedule(10000, new PollTask(this));
	/**
	 * Sum of each link's preferred width plus HGAP, plus expanderWidth. updatePreferredSize
	 * compares this sum with the real width to decide whether wrapping is needed.
	 */
	private int contentWidth;
	private int rowHeight;
	private int expanderWidth;
	/**
	 * While false, rebuild skips every item that is not both expandable and default. Only
	 * setExpanded changes it.
	 */
	private boolean expanded = false;

	public ItemField getSelection() {
		return selection;
	}

	private static AppContext getApp() {
		return AppContext.getInstance();
	}
	
	public ExpandableStripPanel(FundamentalsContext logicModel, CompanyFundamentalsManager dataSource, ItemField selection) {
		setLayout(new BorderLayout());
		this.logicModel = logicModel;
		this.dataSource = dataSource;
		this.selection = selection;
		itemsPanel.setLayout(new FlowLayout(FlowLayout.LEFT, HGAP, VGAP));
		itemsPanel.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
		add(itemsPanel, BorderLayout.CENTER);
		// The first rebuild runs before the listeners are registered, so no event can reach a
		// half-built strip.
		rebuild(true);
		this.dataSource.addListener(updateListener);
		addComponentListener(new ResizeHandler(this));
		getApp().getChangeSource().addListener(settingsListener);
	}

	/**
	 * Only the height is constrained; the width is left at 0, so the BorderLayout centre decides
	 * the width. For example, with width 200, HGAP 5, four 60-pixel links and no expander,
	 * contentWidth is 260, so wrapping is counted. The cursor goes 65, 130, 195, then 260, which
	 * reaches the width, so rowCount becomes 2 and the cursor restarts at 65. That gives 2 rows.
	 */
	void updatePreferredSize() {
		int width = itemsPanel.getSize().width;
		int cursor = 0;
		int rowCount = 1;
		// links only wrap into more rows when they don't fit into the available width
		if (width <= contentWidth + HGAP) {
			cursor = 0;
			for (Iterator i = items.iterator(); i.hasNext();) {
				SelectableLinkPanel link = (SelectableLinkPanel) i.next();
				cursor += link.getPreferredSize().width + HGAP;
				if (cursor >= width) {
					rowCount++;
					// A link that overflows starts the next row, so the cursor restarts at that
					// link's width. An exact fit leaves the next row empty and restarts the cursor
					// at 0.
					cursor = cursor > width ? link.getPreferredSize().width + HGAP : 0;
				}
			}
			// The expander button counts only against a partly filled last row. If the button
			// pushes that row past the width, one more row is added.
			if (cursor > 0) {
				cursor += expanderWidth;
				if (cursor > width)
					rowCount++;
			}
		}
		Dimension size = new Dimension(0, 0);
		// Each row takes the tallest link's height plus VGAP, and there is one extra VGAP at the
		// top. For example, 2 rows of 18 pixels give 2*19+1 = 39.
		size.height = rowCount*(rowHeight+VGAP) + VGAP;
		itemsPanel.setPreferredSize(size);
		itemsPanel.revalidate();
		itemsPanel.repaint();
	}
	
	/**
	 * Does nothing while the data source has no contract, so the old links stay in place.
	 * Otherwise it discards the expander and the links, then rebuilds them from the loader's
	 * current items.
	 */
	private void rebuild(boolean autoselect) {
		if (Contract2.isNone(dataSource.getContract()))
			return;
		if (expander != null) {
			expander.close();
			pollTimer.cancel();
			expander = null;
			expanded = false;
		}
		itemsPanel.removeAll();
		products = dataSource.getLoader().getItemsFor(selection);
		items = new ArrayList(products.length);
		boolean hiddenLinks = false;
		contentWidth = 0;
		rowHeight = 0;
		expanderWidth = 0;
		SelectableLinkPanel link = null;
		for (int i = 0; i < products.length; i++) {
			FundamentalItem item = products[i];
			if (StringUtils.isEqual("News", item.getTitle()) || !item.isShown())
				continue;
			// only expandable default items are shown while the strip is collapsed
			if (!(item.isExpandable() && item.isDefault()) && !expanded) {
				hiddenLinks = true;
				continue;
			}
			link = new SelectableLinkPanel(logicModel, item, applyAction);
			items.add(link);
			itemsPanel.add(link);
			// Only reached while expanded. These links get a zero preferred size, so they add
			// nothing to contentWidth or to the wrap count.
			if (!item.isExpandable() || !item.isDefault()) {
				if (expander == null) {
					expander = new ContentWindow(this, this);
				}
				expander.add(link);
				link.setPreferredSize(new Dimension(0, 0));
			}
			Dimension size = link.getPreferredSize();
			contentWidth += size.width + HGAP;
			if (size.height > rowHeight)
				rowHeight = size.height;
		}
		if (hiddenLinks) {
			Component spacer = UiUtils.createSpacerComponent();
			itemsPanel.add(spacer);
			ToolbarPanel2 expandLink = new ToolbarPanel2(new SpreadDescriptionKind(this, "", IconFactory.getIcon(3), autoselect), IconFactory.getIcon(3), "");
			expandLink.getButton().setToolTipText(Language.getString("Expander_Tooltip"));
			itemsPanel.add(expandLink);
			// The expander width covers the spacer, the button and a 10-pixel margin.
			// recomputeContentWidth reuses this value later.
			expanderWidth = spacer.getWidth()+expandLink.getPreferredSize().width + 10;
			contentWidth += expanderWidth;
		}
		SwingUtilities.invokeLater(new FlagHolder(this));
		if (autoselect)
			highlight(dataSource.getLoader().getItemFor(selection));
	}

	/**
	 * Repeats the width sum from rebuild over the existing links. It keeps the expanderWidth from
	 * the last rebuild instead of measuring it again.
	 */
	void recomputeContentWidth() {
		contentWidth = 0;
		for (Iterator i = items.iterator(); i.hasNext();) {
			SelectableLinkPanel link = (SelectableLinkPanel) i.next();
			Dimension size = link.getPreferredSize();
			contentWidth += size.width + HGAP;
		}
		contentWidth += expanderWidth;
	}

	/**
	 * Returns the item of the first selected link. If no link is selected, or the links were never
	 * built, it falls back to the field's default item.
	 */
	public FundamentalItem getSelectedProduct() {
		for (int i = 0; items != null && i < items.size(); i++) {
			SelectableLinkPanel link = (SelectableLinkPanel) items.get(i);
			if (link.isSelected()) {
				link = (SelectableLinkPanel) items.get(i);
				return link.getItem();
			}
		}
		return selection.getDefaultItem();
	}

	/**
	 * Matches links by title, so a null item clears every link, and links with equal titles are
	 * all selected together.
	 */
	public void highlight(FundamentalItem item) {
		if (items == null)
			return;
		for (int i = 0; i < items.size(); i++) {
			SelectableLinkPanel link = (SelectableLinkPanel) items.get(i);
			if (item == null)
				link.setSelected(false);
			else
				link.setSelected(link.getItem().getTitle().equals(item.getTitle()));
			link.invalidate();
		}
		SwingUtilities.invokeLater(new ClickTraderPanel(this));
	}

	public void dispose() {
		dataSource.removeListener(updateListener);
		getApp().getChangeSource().removeListener(settingsListener);
	}
	
	/**
	 * Event types 1 and 60, and 51 while the field is DataStatus.INITIAL, only restart the refresh
	 * timer. Any other event re-highlights the current item, but only if the field accepts that
	 * event.
	 */
	private void onStateChanged(FundamentalsEvent2 event) {
		if (   event.getType() == 1
			|| event.getType() == 60
			|| (event.getType() == 51 && selection == DataStatus.INITIAL)
		) {
			refreshTimer.restart();
			return;
		}
		if (!selection.accepts(event))
			return;
		highlight(dataSource.getLoader().getItemFor(selection));
	}

	/**
	 * These static accessors give other classes in the package access to the panel's private state
	 * and methods. rebuildOf and callRebuild both simply call rebuild.
	 */
	static void rebuildOf(ExpandableStripPanel panel, boolean autoselect) {
		panel.rebuild(autoselect);
	}

	static CompanyFundamentalsManager dataSourceOf(ExpandableStripPanel panel) {
		return panel.dataSource;
	}

	static FundamentalItem[] productsOf(ExpandableStripPanel panel) {
		return panel.products;
	}

	static ItemField selectionOf(ExpandableStripPanel panel) {
		return panel.selection;
	}

	static void callRebuild(ExpandableStripPanel panel, boolean autoselect) {
		panel.rebuild(autoselect);
	}

	static void callStateChanged(ExpandableStripPanel panel, FundamentalsEvent2 event) {
		panel.onStateChanged(event);
	}

	static TaskTimer refreshTimerOf(ExpandableStripPanel panel) {
		return panel.refreshTimer;
	}

	static ContentWindow expanderOf(ExpandableStripPanel panel) {
		return panel.expander;
	}

	/**
	 * Returns the value it was given, so a caller can set the flag and test it in one expression.
	 */
	static boolean setExpanded(ExpandableStripPanel panel, boolean expanded) {
		panel.expanded = expanded;
		return expanded;
	}

	static boolean isExpanded(ExpandableStripPanel panel) {
		return panel.expanded;
	}

	static ContentWindow setExpander(ExpandableStripPanel panel, ContentWindow expander) {
		panel.expander = expander;
		return expander;
	}

	static DelayedTask pollTimerOf(ExpandableStripPanel panel) {
		return panel.pollTimer;
	}
}
