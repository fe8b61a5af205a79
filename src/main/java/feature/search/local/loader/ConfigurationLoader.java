/*
 * Fills the search index with configuration pages, features and individual settings, caching them
 * in a SearchDB file that is rebuilt only when the stored database reports it needs rebuilding. On
 * rebuild, the configuration tree is built on the Swing event thread and walked recursively from
 * the root. Each accepted node adds a page or feature row, and its panel is created on the event
 * thread with a component traversal queued in pendingTasks. Those tasks run after the whole tree
 * has been walked and before the database is saved. Order-default nodes are expanded through their
 * link tree instead of child nodes. Finally every stored row whose category is not excluded by the
 * session registry becomes a search entry.
 */
package feature.search.local.loader;

import feature.configure.ConfigContext;
import feature.configure.ConfigTreeBuilder;
import feature.configure.data_holders.DataHolderPanel;
import feature.configure.data_holders.StockLoanKind;
import feature.configure.data_holders.layout.AlgoSummaryKind;
import feature.configure.data_holders.layout.ChartTimeSalesKind;
import feature.configure.data_holders.layout.OptionTraderOrderKind;
import feature.configure.order.OrderSettingsPanel;
import feature.configure.panels.generic.BasePanel;
import feature.configure.panels.generic.PlaceholderPanel;
import feature.configure.plugins.custom.ConfigurationRootPlugin;
import feature.configure.plugins.custom.LayoutItemNode;
import feature.configure.plugins.custom.OrderDefaultNode;
import feature.configure.plugins.custom.panel.LayoutPlugin;
import feature.configure.plugins.generic.ConfigurationNode;
import feature.search.ProgressListener;
import feature.search.local.EntryCollector;
import feature.search.local.EntryType;
import feature.search.local.SearchEntry;
import feature.search.local.SubProgress;
import feature.search.local.locator.ItemTexts;
import feature.search.recorder.ArParent;
import feature.search.recorder.ComponentTexts;
import feature.search.recorder.Parent;
import feature.search.recorder.RecorderState;
import feature.search.recorder.SearchDB;
import feature.selector.FeatureNode;
import feature.selector.FeatureKey;
import feature.selector.TradingFeatures;

import java.awt.Component;
import java.lang.reflect.InvocationTargetException;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JTabbedPane;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;

import jclient.AppContext;

import jcolumn.LayoutKind;

import belvalio.OrderDefaultLink;
import belvalio.Settings;

import veldaren.Level2WindowKind;

import jutils.StringUtils;

import trader.order.entry.OrderEntryPanel;

import obtator.trader.common.traverse.TraversalTask;
import obtator.trader.common.traverse.Traversals;

public class ConfigurationLoader extends AbstractSearchLoader {

	private String configDbFile() {
		return Settings.filePath(AppContext.current(), "config_db.dat");
	}

	/**
	 * Traversal tasks queued by addComponentTraversal during a rebuild; drained by runAll() in
	 * loadSearchEntries.
	 */
	private final InverseFormat pendingTasks = new InverseFormat();

	@Override
	public double getPriority() {
		return 108490;
	}

	public void loadSearchEntries(EntryCollector collector, ProgressListener listener)
			throws InterruptedException {

		// The recorder is flagged as loading for the whole call, and the finally block clears the
		// flag even when loading fails or is interrupted.
		RecorderState.getInstance()
				.setLoading(true);
		try {
			SearchDB configDB = SearchDB.load(configDbFile());
			
			if (configDB.needsRebuild()) {
				StringUtils.log(
						"start loading configuration search db");

				ConfigurationRootPlugin rootNode = new ConfigurationRootPlugin(null, true);
				try {
					final ConfigTreeBuilder cf = new ConfigTreeBuilder(
							rootNode);
					// Building touches Swing components, so it runs on the event thread: directly
					// if already there, otherwise through invokeAndWait, which blocks until
					// build() returns. An interruption aborts the load; other failures are only
					// logged, and the partly built tree is still walked.
					if (SwingUtilities.isEventDispatchThread())
						cf.build();
					else
						SwingUtilities.invokeAndWait(new Runnable() {
							public void run() {
								cf.build();
							}
						});
				} catch (InterruptedException e) {
					throw e;
				} catch (Exception e) {
					StringUtils.logError(e);
				}
				loadNode(configDB, rootNode, listener);
				// run the component traversals queued while loading the tree
				pendingTasks.runAll();
				configDB.save(configDbFile());
				StringUtils.log(
						"finished loading configuration search db");
			} else {
				StringUtils.log(
						"using cached configuration search db");
			}

			// This runs for both a fresh and a cached database, so exclusions are applied when
			// rows are read and are not stored in the saved file.
			Iterator i = configDB.rows();
			while (i.hasNext()) {
				ConfigDBRow row = (ConfigDBRow) i.next();
				if (!session().registry()
						.exclusions().contains(row.getCategory()))
					collector
							.add(row.toEntry());
			}
		} finally {
			RecorderState.getInstance()
					.setLoading(false);
		}
	}

	/**
	 * Dispatches a node by kind after the permission check. Order-default nodes also need trading
	 * permission and are expanded through their link, generic configuration nodes recurse through
	 * loadGenericTree, and any other node with a non-empty name becomes a single CONFIG_PAGE row
	 * without a category.
	 */
	private void loadNode(SearchDB configDB, ConfigContext node,
			ProgressListener listener)
			throws InterruptedException {
		if (!session().permissions()
				.acceptsUI(node))
			return;
		String nodeName = node.getName();
		if (node instanceof OrderDefaultNode) {
			if (!session().permissions()
					.allowsTradingAction())
				return;
			OrderDefaultNode customPluginNode = (OrderDefaultNode) node;
			OrderDefaultLink link = customPluginNode.getLink();
			// The link is attached to its node before its panels are created in loadCustomLink.
			link.attach(customPluginNode);
			loadCustomLink(configDB, customPluginNode, link, listener);

		} else if (node instanceof ConfigurationNode) {
			loadGenericTree(configDB, node, listener);
		} else if (StringUtils.isNotEmpty(nodeName)) {
			addRow(configDB, EntryType.CONFIG_PAGE,
					null, nodeName, nodeName, null, node, null);
		}
	}

	private static void addRow(SearchDB configDB, EntryType type, String family,
			String recordKey, String title,
			ArParent parentChain, ConfigContext config,
			FeatureKey category) {
		configDB
				.add( new ConfigDBRow(type,family,
						recordKey, title, parentChain, config, category));

	}

	/**
	 * Adds a FEATURE row for feature nodes or a CONFIG_PAGE row otherwise, then records the node
	 * panel's components, then recurses into the children. A node with an empty name adds no rows,
	 * but its children are still walked.
	 */
	private void loadGenericTree(SearchDB configDB,
			ConfigContext node, ProgressListener listener)
			throws InterruptedException {
		String nodeName = node.getName();
		String tokenizedName = node.getTokenizedName();
		ConfigurationNode cn = (ConfigurationNode) node;
		boolean hasRight = session().permissions()
				.acceptsUI(cn);
		if (!hasRight)
			return;
		if (StringUtils.isNotEmpty(nodeName)) {
			FeatureKey category = resolveCategory(cn);
			addRow(configDB, node instanceof FeatureNode ? EntryType.FEATURE : EntryType.CONFIG_PAGE,
					null, tokenizedName, tokenizedName,
					null, cn, category);

			try {
				if (SwingUtilities.isEventDispatchThread())
					addComponentEntry(configDB, cn,
							tokenizedName, category);
				else
					SwingUtilities.invokeAndWait(new Runnable() {
						public void run() {
							// Runnable.run cannot throw InterruptedException, so the interrupt
							// flag is restored on the event thread instead.
							try {
								forwardComponentEntry(
										ConfigurationLoader.this, configDB, cn,
										tokenizedName, category);
							} catch (InterruptedException e) {
								Thread.currentThread().interrupt();
							}
						}
					});
			} catch (InvocationTargetException e) {
				StringUtils.logError(e.getCause());
			} catch (InterruptedException e) {
				throw e;
			} catch (Exception e) {
				StringUtils.logError(e);
			}
		}

		// Progress gives this node one unit and each child its countNodes units. With two children
		// of weight 1 and no grandchildren, total is 3: progress starts at 1/3, the first child
		// reports within 1/3 to 2/3, then progress moves to 2/3 and finally to 1.
		int total = 1;
		if (listener != null) {
			total += countChildren( cn);
			listener.setProgress(1.0 / total);
		}

		int done = 1;
		for (Enumeration c = cn.children(); c.hasMoreElements();) {
			ConfigurationNode childNode = (ConfigurationNode) c
					.nextElement();
			int tasks = countNodes( childNode);
			loadNode(
					configDB,
					childNode,
					listener == null ? null : new SubProgress(listener, (double) done
							/ total, (double) tasks / total));
			if (listener != null) {
				done += tasks;
				listener.setProgress((double) done / total);
			}
		}
	}

	/**
	 * A weight of exactly 1 means the node counts itself plus its descendants; any other weight
	 * stands for the whole subtree, so weight 5 gives 5 regardless of children.
	 */
	private static int countNodes(ConfigurationNode node) {
		int count = node.getWeight();
		if (count == 1)
			count += countChildren(node);
		return count;
	}

	private static int countChildren(ConfigurationNode node) {
		int count = 0;
		for (Enumeration c = node.children(); c
				.hasMoreElements();) {
			ConfigurationNode childNode = (ConfigurationNode) c
					.nextElement();
			count += countNodes(childNode);
		}
		// Order-default nodes also count their link tree, since loadNode walks links for them.
		if (node instanceof OrderDefaultNode)
			count += countLinks(((OrderDefaultNode) node).getLink());

		return count;
	}

	/**
	 * Counts the link and all its descendants: a link with two childless children gives 3.
	 */
	private static int countLinks(OrderDefaultLink ld) {
		int count = 1;
		Vector childNodes = ld.getChildren();
		for (Iterator i = childNodes.iterator(); i.hasNext();) {
			OrderDefaultLink node = (OrderDefaultLink) i.next();
			count += countLinks(node);
		}
		return count;
	}

	private void loadCustomLink(SearchDB configDB,
			OrderDefaultNode node, OrderDefaultLink ld,
			ProgressListener listener)
			throws InterruptedException {
		String nodeName = node.getName();
		String tokenizedName = node.getTokenizedName();
		// A node without a name adds no rows, but its link children are still loaded.
		boolean hasRight = StringUtils.isNotEmpty(nodeName);
		if (hasRight) {
			FeatureKey category = resolveCategory(node);
			addRow(configDB, EntryType.CONFIG_PAGE,
					null, tokenizedName, tokenizedName,
					null, node, category);
			try {
				if (SwingUtilities.isEventDispatchThread())
					addPanelEntry(configDB, node, ld, tokenizedName,
							category);
				else
					SwingUtilities.invokeAndWait(new Runnable() {
						public void run() {
							try {
								forwardLinkEntry(
										ConfigurationLoader.this, configDB, node,
										ld, tokenizedName, category);
							} catch (InterruptedException e) {
								Thread.currentThread().interrupt();
							}
						}
					});
			} catch (InvocationTargetException e) {
				StringUtils.logError(e.getCause());
			} catch (InterruptedException e) {
				throw e;
			} catch (Exception e) {
				StringUtils.logError(e);
			}
		}
		boolean anySubtree = ld.hasChildren();

		if (anySubtree)
			loadLinkChildren(configDB, node, ld, listener);
	}

	private void loadLinkChildren(SearchDB configDB,
			OrderDefaultNode root, OrderDefaultLink ld,
			ProgressListener listener)
			throws InterruptedException {
		// Progress is measured in links: the parent link takes the first 1/tasks and each child
		// link takes the share of its own subtree. With a parent whose two children have no
		// children, tasks is 3, so progress moves through 1/3, 2/3 and 1.
		double done = 0;
		int tasks = 1;
		if (listener != null) {
			tasks = countLinks(ld);
			done = 1.0 / tasks;
			listener.setProgress(done);
		}

		Vector children = ld.getChildren();
		int size = children.size();
		for (int i = 0; i < size; i++) {
			OrderDefaultLink node = (OrderDefaultLink) children.get(i);
			// The child's panel is created on the event thread before a new OrderDefaultNode is
			// made for it, so each child link is loaded under its own node titled after the link.
			try {
				if (SwingUtilities.isEventDispatchThread())
					root.createLinkPanel(node, true);
				else
					SwingUtilities.invokeAndWait(new Runnable() {
						public void run() {
							root.createLinkPanel(node, true);
						}
					});
			} catch (InterruptedException e) {
				throw e;
			} catch (Exception e) {
				StringUtils.logError(e);
			}
			OrderDefaultNode childNode = new OrderDefaultNode(root);
			childNode.setTitle(node.getTitle());
			int portion = countLinks(node);
			loadCustomLink(configDB, childNode, node,
					listener == null ? null : new SubProgress(listener, done,
							portion / (double) tasks));
			done += portion / (double) tasks;
			if (listener != null)
				listener.setProgress(done);
		}
	}

	/**
	 * Walks up the parent chain until a node's tag maps to a feature key; returns null when no
	 * ancestor maps.
	 */
	public FeatureKey resolveCategory(ConfigurationNode cn) {
		FeatureKey category = session().registry()
				.featureKeys().forTag(cn.tagName());
		if (category == null && cn.getParentNode() != null)
			category = resolveCategory(cn
					.getParentNode());
		return category;
	}

	private void addPanelEntry(SearchDB configDB,
			OrderDefaultNode node, OrderDefaultLink ld,
			String title, FeatureKey category)
			throws InterruptedException {
		// The content is cast to OrderSettingsPanel and initialized before its components are
		// recorded.
		BasePanel panel = node.createLinkPanel(ld, true);
		((OrderSettingsPanel) panel.getContent()).initialize();
		addPanelComponent(configDB, node, title, category,
				panel);
	}

	private void addComponentEntry(SearchDB configDB,
			ConfigurationNode node, String title, FeatureKey category)
			throws InterruptedException {
		BasePanel panel = node.createPanel();
		addPanelComponent(configDB, node, title, category,
				panel);
	}

	/**
	 * A null panel records nothing; otherwise the panel is deactivated, its traversal is queued,
	 * and the node is committed and released.
	 */
	private void addPanelComponent(SearchDB configDB,
			ConfigurationNode node, String title, FeatureKey category,
			BasePanel panel) throws InterruptedException {
		if (panel == null)
			return;
		panel.setActive(false);
		addComponentTraversal(configDB, node, title, category, (JComponent) panel);
		node.commit();
		node.release();
	}

	private void addComponentTraversal(SearchDB configDB,
			ConfigurationNode node, String title, FeatureKey category,
			JComponent rootComponent) throws InterruptedException {
		if (rootComponent == null)
			return;
		// Placeholder panels are skipped, and layout item nodes and layout plugins are recorded
		// only when their layout kind is DEFAULT_KIND.
		if (rootComponent instanceof PlaceholderPanel)
			return;

		if (node instanceof LayoutItemNode) {
			if (((LayoutItemNode) node)
					.getLayoutItem() != LayoutKind.DEFAULT_KIND)
				return;
		} else if (node instanceof LayoutPlugin) {
			if (((LayoutPlugin) node).getLayout().getKind() != LayoutKind.DEFAULT_KIND)
				return;
		}

		// The returned task is wrapped and queued; loadSearchEntries runs all queued tasks before
		// saving the database.
		TraversalTask walker = Traversals
				.start(new ComponentVisitor(this,
						configDB, node, title, category), rootComponent);

		pendingTasks
				.add( new TickFlags(this, walker));
	}

	private void addComponentRecord(JComponent comp, String label,
			SearchDB configDB,
			ConfigurationNode node, String title, FeatureKey category) {
		// The label's key only gates the record. Labels containing DISPLAY TOOLBAR in any case, or
		// whose key is empty, are skipped, and the stored key then comes from the component
		// itself.
		String id = ComponentTexts.toKey(label);
		if (StringUtils.nonNull(label).toUpperCase()
				.contains("DISPLAY TOOLBAR"))
			return;
		if (!StringUtils.isNotEmpty(id))
			return;
		id = ComponentTexts.keyOf(comp);
		String recordKey = id;
		// The row title joins the page title and the label, e.g. General and Font give General -
		// Font; with an empty page title it is just Font.
		String recordTitle = title;
		if (StringUtils
				.isNotEmpty(recordTitle))
			recordTitle += " - " + label;
		else
			recordTitle = label;
		ArParent parentChain = new ArParent();
		collectParents( comp, parentChain);
		category = resolveComponentCategory(comp, category);
		addRow(configDB, EntryType.SETTING, recordKey, label,
				recordTitle, parentChain, node, category);
	}

	/**
	 * Walks every ancestor up to the root, adding a Tab entry for each component whose direct
	 * parent is a tabbed pane, innermost tab first.
	 */
	private void collectParents(Component comp, ArParent chain) {
		if (comp.getParent() instanceof JTabbedPane)
			chain.add(new Parent(
					"Tab", ComponentTexts.tabTitleOf(comp)));
		if (comp.getParent() != null)
			collectParents( comp.getParent(), chain);
	}

	/**
	 * Checks run in order and later matches overwrite earlier ones, so a component that is itself
	 * a Level2WindowKind takes that window's key even inside an OrderEntryPanel.
	 */
	private FeatureKey resolveComponentCategory(JComponent comp,
			FeatureKey category) {
		if (SwingUtilities.getAncestorOfClass(
				OptionTraderOrderKind.class, comp) != null)
			category = TradingFeatures.rapidOrderEntry;
		if (SwingUtilities.getAncestorOfClass(
				OrderEntryPanel.class, comp) != null)
			category = TradingFeatures.ocaOrders;
		if (comp instanceof Level2WindowKind)
			category = ((Level2WindowKind) comp).getFeatureKey();
		return category;
	}

	/**
	 * Decides which components are indexed: fillers, buttons and anything inside AlgoSummaryKind
	 * or ChartTimeSalesKind are excluded.
	 */
	private static boolean isSearchable(JComponent component) {
		if (component instanceof Box.Filler)
			return false;
		if (component instanceof JButton)
			return false;
		if (SwingUtilities.getAncestorOfClass(
				AlgoSummaryKind.class, component) != null)
			return false;
		// only excluded when inside both containers
		if (SwingUtilities.getAncestorOfClass(
				DataHolderPanel.class, component) != null
				&& SwingUtilities.getAncestorOfClass(
						StockLoanKind.class, component) != null)
			return false;
		if (SwingUtilities.getAncestorOfClass(
				ChartTimeSalesKind.class, component) != null)
			return false;

		return true;
	}

	
	/**
	 * Each list item whose text passes SearchEntry.isValid becomes a SETTING row with family List,
	 * sharing the list's tab parents; items under OptionTraderOrderKind are put under
	 * rapidOrderEntry.
	 */
	private void addListItems(JList list, SearchDB configDB,
			ConfigurationNode node,
			String title, FeatureKey category) {
		ArParent parentChain = new ArParent();
		collectParents( list, parentChain);

		ListModel model = list.getModel();
		for (int i = 0; i < model.getSize(); i++) {
			String id = ItemTexts.textOf(model.getElementAt(i));
			if (SearchEntry.isValid(id)) {
				String recordTitle = title;
				if (StringUtils
						.isNotEmpty(recordTitle))
					recordTitle += " - " + id;
				else
					recordTitle = id;
				FeatureKey itemCategory = category;
				if (SwingUtilities.getAncestorOfClass(
						OptionTraderOrderKind.class, list) != null)
					itemCategory = TradingFeatures.rapidOrderEntry;
				addRow(configDB, EntryType.SETTING, "List", id,
						recordTitle, parentChain, node, itemCategory);
			}
		}
	}

	/**
	 * These static forwarders give code outside the instance's private scope, such as the
	 * event-thread runnables above, access to the private record methods.
	 */
	static void forwardComponentEntry(
			ConfigurationLoader l, SearchDB configDB,
			ConfigurationNode cn, String tokenizedName,
			FeatureKey category) throws InterruptedException {
		l.addComponentEntry(configDB, cn, tokenizedName,
				category);
	}

	static void forwardLinkEntry(ConfigurationLoader l,
			SearchDB configDB, OrderDefaultNode node,
			OrderDefaultLink ld, String tokenizedName,
			FeatureKey category) throws InterruptedException {
		l.addPanelEntry(configDB, node, ld, tokenizedName,
				category);
	}

	static boolean checkSearchable(JComponent label) {
		return isSearchable(label);
	}

	static void forwardComponentRecord(ConfigurationLoader l,
			JComponent comp, String label, SearchDB configDB,
			ConfigurationNode node, String title, FeatureKey category) {
		l.addComponentRecord(comp, label, configDB, node,
				title, category);
	}

	static void forwardListItems(ConfigurationLoader l, JList comp,
			SearchDB configDB, ConfigurationNode node,
			String title, FeatureKey category) {
		l.addListItems(comp, configDB, node, title, category);
	}

}
