/*
 * Wraps an ExpandableTable and its ConfigPanel and forwards model, font and lifecycle calls to
 * them. A selector-service listener is registered in the constructor and stays until unsubscribe
 * is called. attach and detach pair the table's model lifecycle with registering the panel in the
 * content provider's panel registry. Most forwarding methods return early when there is no table.
 * findRowByText maps a row key to a view row, expanding every row when the match is hidden.
 */
package jalrotor.base;

import feature.selector.CurrencyListener;
import feature.ui.ExpandablePanel;

import jalrotor.ChartLayoutKind;
import jalrotor.PortfolioType;
import jalrotor.def.AccountSpec;
import jalrotor.ChildRegistry;
import jalrotor.portfolio.ResolveTarget;

import java.awt.Component;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

import jclient.AppContext;

import belvalio.IContentProvider;

import veldaren.TableRowRef;

import jutils.StringUtils;

import trader.common.buttons.TableExpandButton;
import trader.common.AttachedToolBar;

public class TableViewBase {
	protected static final Border emptyBorder = BorderFactory.createEmptyBorder(3, 0, 0, 0);
	protected final IContentProvider contentProvider;
	protected ConfigPanel panel;
	protected final ExpandableTable table;
	private final CurrencyListener subscription;
	/**
	 * Read and toggled by ExpandableTable's constructor.
	 */
	public static boolean skipChecks;

	public ExpandableTable getTable() {
		return table;
	}

	public ConfigPanel getPanel() {
		return panel;
	}

	public IContentProvider getContentProvider() {
		return contentProvider;
	}

	public TableViewBase(IContentProvider contentProvider, ExpandableTable table) {
		this.contentProvider = contentProvider;
		this.table = table;
		subscription = AppContext.getInstance().getSelectorService().addListener(new SelectorCallback(this));
	}

	public void unsubscribe() {
		subscription.remove();
	}

	public void refresh() {
		if (table == null) return;
		table.getDataModel().refresh();
	}

	public void onModelsChanged() {
		if (table == null) return;
		table.getDataModel().setModels(AppContext.getInstance().getModels());
	}

	public void applyAccountSpec(AccountSpec spec) {
		if (table == null) return;
		table.getDataModel().setAccountSpec(spec);
		table.updateExpandColumn();
	}

	public void applyState(ChildRegistry state) {
		if (table == null) return;
		table.getDataModel().setChildRegistry(state);
	}

	protected AttachedToolBar wrapComponents(Component[] components) {
		// When the last component is an expand button, the panel's visibility is bound to it;
		// panel must be set before this call because it is used unguarded.
		if (components.length > 0 && components[components.length - 1] instanceof TableExpandButton) {
			TableExpandButton button = (TableExpandButton)components[components.length - 1];
			ExpandablePanel.bindVisibility(panel, button, true);
		}
		AttachedToolBar delayToolbar = AttachedToolBar.createEmptyComponents(components, true, false);
		delayToolbar.applyStyle(AttributeWriter.toolbarStyle);
		delayToolbar.updateSize();
		// The toolbar is installed as the panel's border, not as a child component.
		panel.setBorder(delayToolbar);
		panel.setInset(6);
		return delayToolbar;
	}

	/** Puts the component, with the page's other toolbar items, in the toolbar of the page. */
	public void addComponents(Component c) {
		wrapComponents(new Component[] { c });
	}

	public void detach() {
		// The panel is unregistered even when there is no table; attach registers it only after
		// the table is attached.
		contentProvider.getPanelRegistry().unregister(panel);

		if (table == null) return;
		table.detach();
	}

	public void attach() {
		if (table != null) table.attach();
		contentProvider.getPanelRegistry().register(panel);
	}

	protected static Component loadComponent(String contextId) {
		return jhelp.HelpManager.createHelpAction(contextId).toComponent();
	}

	public static boolean isInActiveWindow(MouseEvent e) {
		Component c = e.getComponent();
		Window window = c == null ? null : SwingUtilities.getWindowAncestor(c);
		// Only windows of type ChartLayoutKind can report inactive; other windows, or a component
		// with no window, count as active.
		if (window instanceof ChartLayoutKind) {
			return ((ChartLayoutKind)window).isActive();
		}
		return true;
	}

	protected void addResizeListener(JTable table) {
		// Tables that are not ExpandableTable get no resize listener.
		if (!(table instanceof ExpandableTable)) return;
		table.addComponentListener(new TableResizeListener(this, table));
	}

	protected void bindTable(ExpandableTable table, ExpandablePanel panel) {
		panel.addInputListener(new TableNavigationListener(this, table));
	}

	public void setTableFont(Font font) {
		if (table == null) return;
		table.setFont(font);
		// Row height follows the font with 4 pixels of padding, so a 12-point font gives 16-pixel
		// rows; a null font would fail on getSize.
		table.setRowHeight(font.getSize() + 4);
	}

	public TableRowRef findRowByText(String s) {
		if (table == null) return null;

		jtable.expandable.ExpandableTableModel m = (jtable.expandable.ExpandableTableModel)table.getModel();
		ResolvedValue value = (ResolvedValue)m.getSource();
		jtable.expandable.ExpansionState sheet = m.getExpansionState();
		// rowCount tracks the view row: while all rows are expanded, each model row counts;
		// otherwise only visible ones do. With rows 0 and 2 visible and row 1 hidden, a match at
		// model row 2 maps to view row 1.
		int rowCount = 0, rowIndex = 0;
		// Captured before any expansion, so the returned ref records whether rows were expanded
		// before the search.
		boolean expandable = sheet.isExpanded();
		while (rowIndex < value.getRowCount()) {
			String text = value.getRowKey(rowIndex);
			if (StringUtils.equals(s, text)) {
				// a hidden match expands all rows, so its view row equals its model row
				if (!expandable && !sheet.isRowVisible(rowIndex)) {
					sheet.setExpanded(true);
					rowCount = rowIndex;
				}
				TableRowRef ret = TableRowRef.of(table, rowCount);
				ret.setExpanded(expandable);
				return ret;
			}
			if (expandable) ++rowCount;
			else if (sheet.isRowVisible(rowIndex)) ++rowCount;
			++rowIndex;
		}
		return null;
	}

	public static String withSettingsSuffix(String prefix, PortfolioType portfolioType) {
		return prefix + portfolioType.settingsSfx();
	}

	public static String settingsKeyFor(String prefix, PortfolioType portfolioType, ResolveTarget target) {
		// The key is the target's prefix, then the given prefix, then the portfolio type's
		// settings suffix.
		return target.getKeyPrefix() + prefix + portfolioType.settingsSfx();
	}

}
