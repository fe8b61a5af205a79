/*
 * Builds the portfolio header bar: an account chooser, three view-type selectors, a group-by
 * account combo, a non-base-balances check box, a rows filter and a settings button. The
 * constructor fills the selectors according to models and account groups, restores their saved
 * choices from the workspace portfolio config, and registers config, connection, account and
 * feature listeners. dispose() unregisters the config, connection and feature listeners. Selector
 * changes pass through refresh, which sets visibility and enablement from the current account
 * spec, and then into onViewTypeChanged, which picks the page the controller shows and edits the
 * filter's page set. Helper classes in the package reach private state through the static
 * accessors at the end.
 */
package portfolio.view;

import feature.selector.EventListener2;
import feature.selector.TradingFeatures;

import jalrotor.AccountChooser;
import jalrotor.AccountListener;
import jalrotor.AccountMode;
import jalrotor.ModelEvent;
import jalrotor.def.AccountSpec;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionListener;
import java.util.Comparator;
import java.util.Observer;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jclient.AppContext;

import ji18n.Language;

import jtoolbar.ToolBarButtonPanel;

import veldaren.HorizontalLayout;
import veldaren.ToolBarButton;
import veldaren.plaf.DefaultColorsFactory;

import jutils.ListenerProxies;
import jutils.StringUtils;

import portfolio.PortfolioConfig;
import portfolio.PortfolioController;
import portfolio.PortfolioPageModel;
import portfolio.PortfolioPageType;
import portfolio.RowFilterOption;
import portfolio.RowsFilter;
import portfolio.asset.AssetGrouping;

import trader.portfolio.Connection;
import trader.portfolio.TraderSettings;
import trader.common.ImageCatalog;
import trader.common.SwingUiUtils;
import trader.common.tag.ActionTags;
import trader.common.tag.TagLabel;

import obtator.jutils.AppFlags;

public class PortfolioViewPanel extends JPanel implements Connection
{
	private final AccountChooser summaryTable;
	private final ViewTypeSelector primarySelector = new ViewTypeSelector(new ComboHost(this));
	private final ViewTypeSelector secondarySelector = new ViewTypeSelector(new ComboHost(this));
	private final ViewTypeSelector tertiarySelector = new ViewTypeSelector(new ComboHost(this));
	private final AccountComboBox accountComboBox = new AccountComboBox(new ComboHost(this));
	/**
	 * The selectors are passed in priority order; applySpec treats the first visible one as the
	 * active selector.
	 */
	private final ViewSelectionManager selectionManager = new ViewSelectionManager(new ViewTypeSelector[] { primarySelector, secondarySelector, tertiarySelector });
	/**
	 * Ordered by pageOrder. It is handed to rowsFilter at construction and then edited in place as
	 * views switch and features change.
	 */
	private final Set sortedPages = new TreeSet(pageOrder);
	protected JComponent filterComponent = createFilterLabel();
	private final JCheckBox nonBaseCheckBox = new JCheckBox(Language.get("Use_Non_base_balances_where_available"));

	private RowsFilter rowsFilter;
	private final PortfolioController controller;
	private JLabel headerLabel;
	private final EventListener2 settingsListener;
	/**
	 * Written last in dispose() and read through isDisposedOf by AccountEventForwarder; volatile
	 * makes the write visible to reads from other threads.
	 */
	private volatile boolean disposed;
	private PortfolioSelectionListener modelSelectionListener;

	private final RowFilterOption groupedPage = new GroupedPage(this);
	private final RowFilterOption accountsPage = new AccountsPage(this);
	private final RowFilterOption positionsPage = new PositionsPage(this);
	private final RowFilterOption summaryPage = new SummaryPage(this);

	private final ActionListener selectionListener = new SelectionListener(this);
	private final Observer configObserver = new ConfigObserver(this);
	private PortfolioPageModel getPage() {return controller.page();}

	public AccountChooser getSummaryTable() {return summaryTable;}

	public RowFilterOption getGroupedPage() {return groupedPage;}

	private static AppContext app() {return AppContext.instance();}

	private static AccountSpec accountSpec() {return app().accounts().currentSpec();}

	private static PortfolioConfig getConfig() {
		return app().settings().workspace().portfolioConfig();
	}

	public static boolean useNonBaseBalances()
	{
		return app().features().isEnabled(TradingFeatures.accountModels);
	}

	public static void setNonBaseBalances(boolean nonBaseBalances)
	{
		app().features().setEnabled(TradingFeatures.accountModels, nonBaseBalances);
	}

	/**
	 * A field initializer, so it exists before the constructor wraps it with ListenerProxies and
	 * registers the proxy with the accounts service.
	 */
	private AccountListener accountSpecListener = new AccountEventForwarder(this);

	public PortfolioViewPanel(PortfolioController controller)
	{
		super();

        final boolean optUsed = toggled;
        this.controller = controller;
		// getPage() goes through controller, so controller has to be assigned before the rows
		// filter is built.
		rowsFilter = new RowsFilter(this, filterComponent, true, sortedPages, Language.get("portfolio_rows_filter"), getPage());

		boolean show = app().isModelsEnabled();

		if (!optUsed)
		{
			// The primary selector lists by-model positions (models only), ungrouped positions
			// (account groups only) and always total positions.
			if (show)
				primarySelector.addItem(ViewType.My_positions_by_model);

			show = app().accountGroups().hasGroups();
			if (show)
				primarySelector.addItem(ViewType.My_ungrouped_positions);
			primarySelector.addItem(ViewType.Total_ungrouped_positions);

			show = app().isModelsEnabled();
			if (show)
			{
				// The tertiary by-model entry is skipped when account groups hide model positions,
				// even though the primary selector still gets it.
				if (!app().accountGroups().hidesModelPositions())
	            {
	                tertiarySelector.addItem(ViewType.My_positions_by_model);
	            }
			}
			show = app().accountGroups().hasGroups();

			if (show)
				tertiarySelector.addItem(ViewType.My_ungrouped_positions);
			tertiarySelector.addItem(ViewType.Total_ungrouped_positions);

			show = app().isModelsEnabled();
			if (show)
				tertiarySelector.addItem(ViewType.Models_by_Account);

			secondarySelector.addItem(ViewType.Accounts);
			secondarySelector.addItem(ViewType.Positions);

			sortedPages.add(summaryPage);
			sortedPages.add(groupedPage);

			// The positions page and the accounts-page check are reached only when the positions
			// filter is enabled.
			show = app().isPositionsFilterEnabled();
			if (show)
			{
				sortedPages.add(positionsPage);
	            updateAccountsPage();
			}

			rowsFilter.addPropertyChangeListener(new FilterChangeListener(this));
			nonBaseCheckBox.addItemListener(new NonBaseItemListener(this));

			headerLabel = new JLabel(controller.page().accountMode().toString());
			show = TraderSettings.isLiteMode();
		}
		// On the default path, show ends up holding the lite-mode result rather than the models
		// flag it started with, and the chooser receives its negation.
		boolean show1 = show;

		summaryTable = new AccountChooser(accountSpec(), true, !show1);
		scheduleRefresh();

		getConfig().changes().register(configObserver);
		app().connectionManager().listeners().addConnection(this);
		app().accounts().addAccountListener((AccountListener) ListenerProxies.create(app().accounts(), AccountListener.class, accountSpecListener));
		settingsListener = new SettingsListener(this);
		app().features().addFeatureListener(settingsListener);

		// Saved values are ordinals indexing ViewType.values(), so reordering ViewType constants
		// changes what a stored index restores, and an out-of-range index throws
		// ArrayIndexOutOfBoundsException.
		primarySelector.setSelectedItem(ViewType.values()[getConfig().primaryViewIndex()]);
		secondarySelector.setSelectedItem(ViewType.values()[getConfig().secondaryViewIndex()]);
		tertiarySelector.setSelectedItem(ViewType.values()[getConfig().tertiaryViewIndex()]);

		// Action listeners are attached only after the restored selections are set, so the restore
		// does not trigger selection handling.
		primarySelector.addActionListener(selectionListener);
		secondarySelector.addActionListener(selectionListener);
		tertiarySelector.addActionListener(selectionListener);
		accountComboBox.addActionListener(selectionListener);

		if (app().isModelsEnabled())
			StringUtils.execute(new LateInitTask(this));

		if (optUsed)
			AppFlags.flipped = !AppFlags.flipped;
	}

    /**
     * With models enabled, registers the model selection listener once; the null check stops
     * repeated calls from adding duplicates. Without models, it removes the accounts page from the
     * page set.
     */
    private void updateAccountsPage()
    {
        final boolean optUsed = toggled;
        boolean show = app().isModelsEnabled();
        if (optUsed)
            return;
        if (show)
        {
            if (modelSelectionListener == null)
            {
                modelSelectionListener = new PortfolioSelectionListener(this);
                app().accounts().models()
                        .addSelectionListener(modelSelectionListener);
            }
        } else
        {
            sortedPages.remove(accountsPage);
        }
    }

    /**
     * Chooses the page for the current view type. If the group-by combo is enabled and its
     * selected item yields an asset grouping, that grouping is applied and the asset-grouped page
     * is shown. Otherwise the type's ordinal is mapped to a case: cases 1 to 4 show a grouped or
     * models page and drop the grouped page from the filter. Any other value shows the plain
     * portfolio page and offers the grouped page unless the spec is aggregate and models are
     * hidden.
     */
    private void onViewTypeChanged()
	{
		final boolean optUsed = toggled;
		// getCurrentViewType runs refresh() first, so selector visibility is recomputed before the
		// type is read.
		final ViewType type = getCurrentViewType();
		AssetGrouping assetPage = null;
		if (app().preferences().showGroupingSelector())
			assetPage = ((AccountItem) accountComboBox.selectedValue()).assetGrouping(type, app().assetRegistry());
		if (assetPage == null)
		{
			// The switch uses the mapped value, not the ordinal. Cases 3 and 4 both lead to
			// ModelsByAccount, and any value outside 1 to 4 goes to the default branch.
			int index = ViewTypeIndexMap.caseIndex[type.ordinal()];
			if (!optUsed)
			{
				switch (index)
				{
					case 1:
						showPage(PortfolioPageType.GroupedByModels);
						sortedPages.remove(groupedPage);
						return;

					case 2:
						showPage(PortfolioPageType.GroupedByMoneyManagers);
						sortedPages.remove(groupedPage);
						return;

					case 3:
						showPage(PortfolioPageType.ModelsByAccount);
						sortedPages.remove(groupedPage);
						return;

					case 4:
					{
						showPage(PortfolioPageType.ModelsByAccount);
						sortedPages.remove(groupedPage);
						return;
					}

					default:
					{
						showPage(PortfolioPageType.PortfolioPage);
						boolean unknownSpec = accountSpec().isAggregate();
						if (unknownSpec)
						{
							boolean modelsHidden = app().accounts().isModelsHidden();
							if (modelsHidden)
								sortedPages.remove(groupedPage);
							else
								sortedPages.add(groupedPage);
						} else
							sortedPages.add(groupedPage);
						return;
					}
				}
			}
		}
		// On the asset-grouping path, the grouping is applied to the view content before the page
		// switch.
		controller.view().content().assetGrouping().apply(assetPage);
		showPage(PortfolioPageType.AssetGroupedPage);
		sortedPages.remove(groupedPage);
	}

	public void showPage(PortfolioPageType type)
	{
		controller.view().showPage(type);
	}


	/**
	 * Syncs the header controls to a newly shown page type. The non-base check box follows the
	 * page's support and the saved config value, and the filter and group-by combo follow the
	 * type's flags. For types with a view selector and a known current view, the three selections
	 * are saved to config and the method returns. Otherwise, on the default path, the primary and
	 * secondary selectors are hidden. The tertiary selector is hidden on every path that does not
	 * save.
	 */
	public void applyPageType(PortfolioPageType type)
	{
		final boolean optUsed = toggled;

		nonBaseCheckBox.setVisible(this.getPage().supportsNonBaseBalances());
		nonBaseCheckBox.setSelected(getConfig().useNonBaseBalances());
		filterComponent.setVisible(type.supportFilter());
		accountComboBox.setVisible(app().preferences().showGroupingSelector() && (optUsed || type.supportGroupingSelector()));
		if (!optUsed) if (type.supportViewSelector())
		{
			if (getCurrentViewType() != ViewType.Unknown)
			{
				// These ordinals are what the constructor later reads back through
				// ViewType.values().
				getConfig().setPrimaryViewIndex(((ViewType) primarySelector.selectedValue()).ordinal());
				getConfig().setSecondaryViewIndex(((ViewType) secondarySelector.selectedValue()).ordinal());
				getConfig().setTertiaryViewIndex(((ViewType) tertiarySelector.selectedValue()).ordinal());
				updateAccountsPage();
				return;
			}
			primarySelector.setVisible(false);
			secondarySelector.setVisible(false);
		} else
		{
			primarySelector.setVisible(false);
			secondarySelector.setVisible(false);
		}
		tertiarySelector.setVisible(false);
		updateAccountsPage();
	}

	/**
	 * On the default path, returns the value of the first visible selector in primary, secondary,
	 * tertiary order, or Unknown when none is visible.
	 */
	private ViewType getCurrentViewType()
	{
		final boolean optUsed = toggled;
		refresh();
		if (optUsed)
			return primarySelector.isVisible() ? (ViewType) tertiarySelector.selectedValue() : ViewType.Unknown;
		return primarySelector.isVisible() ? (ViewType) primarySelector.selectedValue() : secondarySelector.isVisible() ? (ViewType) secondarySelector.selectedValue() : tertiarySelector.isVisible() ? (ViewType) tertiarySelector.selectedValue() : ViewType.Unknown;
	}

	/**
	 * Recomputes selector enablement and visibility from the current account spec. Turning view
	 * selection off forces the primary and tertiary selectors to total positions. The primary
	 * selector needs an allowed spec or account groups, plus position views. The secondary needs
	 * an allowed spec with account views and view selection. The tertiary needs an allowed spec or
	 * groups, plus models. The selection manager then moves the active selector to the first
	 * visible one.
	 */
	public void refresh()
	{
		final boolean optUsed = toggled;
		final boolean specAllowed = isAccountSpecAllowed(accountSpec());
		primarySelector.setEnabled(app().allowsViewSelection());
		secondarySelector.setEnabled(app().allowsViewSelection());
		if (optUsed)
		{
			tertiarySelector.setVisible(app().allowsViewSelection());
			secondarySelector.setVisible(specAllowed);
			tertiarySelector.setVisible(specAllowed);
		} else
		{
			tertiarySelector.setEnabled(app().allowsViewSelection());
			if (!app().allowsViewSelection())
			{
				primarySelector.forceSelection(ViewType.Total_ungrouped_positions);
				tertiarySelector.forceSelection(ViewType.Total_ungrouped_positions);
			}
			// Example: for a single-account spec, specAllowed is false, so the secondary selector
			// is hidden and the primary shows only when account groups exist and the spec allows
			// position views.
			primarySelector.setVisible((specAllowed || hasGroupedAccounts()) && accountSpec().allowsPositionViews());
			secondarySelector.setVisible(specAllowed && accountSpec().allowsAccountViews() && app().allowsViewSelection());
			tertiarySelector.setVisible((specAllowed || hasGroupedAccounts()) && app().accounts().hasModels());
		}
		selectionManager.applySpec(accountSpec());
        if (AppFlags.flipped)
            toggled = !optUsed;
    }

	/**
	 * On the default path, a known view type goes to onViewTypeChanged, and Unknown falls back to
	 * the plain portfolio page. onViewTypeChanged reads the view type again, so refresh() runs
	 * twice per update.
	 */
	private void onViewTypeUpdated()
	{
		final boolean flag = toggled;
		final ViewType viewType = getCurrentViewType();
		if (!flag)
		{
			if (viewType != ViewType.Unknown)
				onViewTypeChanged();
			else
				showPage(PortfolioPageType.PortfolioPage);
			return;
		}
		onViewTypeChanged();
	}

    private void scheduleRefresh()
	{
		StringUtils.invokeLater(new RefreshTask(this));
	}

	private JComponent createFilterLabel()
	{
		// The value 11 is SwingConstants.TRAILING, the horizontal alignment argument of
		// JLabel(String, Icon, int).
		return new JLabel(Language.get("Filter"), ImageCatalog.FILTER.icon(), 11);
	}

	/**
	 * Rebuilds the header from scratch. In STANDARD account mode, a left panel holds the chooser,
	 * then the selectors and check box when models or account groups exist, then the group-by
	 * label and combo between separators. The settings button and filter go on the right, inside a
	 * BorderLayout. Other modes get a compact flow layout with a bold portfolio label, the
	 * account-mode header label and the group-by combo.
	 */
	private void rebuildLayout()
	{
		final boolean optUsed = toggled;
		// Clearing first lets the header be rebuilt repeatedly without duplicating child
		// components.
		removeAll();
		final boolean wta = !optUsed && controller.page().accountMode().equals(AccountMode.STANDARD);
		if (optUsed || wta)
		{
			final JPanel left = optUsed ? this : new JPanel(new HorizontalLayout(10));
			left.add(summaryTable);
			if (optUsed)
				left.add(nonBaseCheckBox);
			else if (app().isModelsEnabled() || !optUsed && hasGroupedAccounts())
			{
				left.add(primarySelector);
				left.add(secondarySelector);
				left.add(tertiarySelector);
				left.add(nonBaseCheckBox);
			}
			final TagLabel actionComponent = ActionTags.GROUP_BY.createLabel();
			left.add(SwingUiUtils.createSeparator());
			left.add(actionComponent);
			left.add(accountComboBox);
			left.add(SwingUiUtils.createSeparator());
			SwingUiUtils.bindVisibility(accountComboBox, actionComponent);
			final JPanel buttonPanel = new JPanel(new HorizontalLayout(0));
			buttonPanel.add(createSettingsButton());
			buttonPanel.add(Box.createHorizontalStrut(10));
			buttonPanel.add(filterComponent);
			buttonPanel.add(Box.createHorizontalStrut(20));
			setLayout(new BorderLayout());
			add(left, BorderLayout.WEST);
			add(buttonPanel, BorderLayout.EAST);
            if (!optUsed)
                return;
		}
        // compact header layout
        final FlowLayout layout = new FlowLayout(FlowLayout.LEFT, 0, 0);
        setLayout(layout);
        layout.setVgap(5);
        layout.setHgap(5);
        final JLabel label = new JLabel(ActionTags.PORTFOLIO.text());
        label.setFont(label.getFont().deriveFont(Font.BOLD));
        add(label);
        add(headerLabel);
        add(SwingUiUtils.createSeparator());
        final TagLabel linkName = ActionTags.GROUP_BY.createLabel();
        add(linkName);
        add(accountComboBox);
        SwingUiUtils.bindVisibility(accountComboBox, linkName);
        headerLabel.setText(controller.page().accountMode().toString());
    }

	/**
	 * Reports the preferred height with unbounded width, so layouts that honour maximum size can
	 * stretch the bar sideways but not beyond its preferred height.
	 */
	@Override
	public Dimension getMaximumSize()
	{
		Dimension maxSize = super.getPreferredSize();
		maxSize.width = Integer.MAX_VALUE;
		return maxSize;
	}

	/**
	 * Builds the settings control with SettingsButtonBuilder and hides its text. Only the inner
	 * button is returned, made non-opaque and given the default background colour.
	 */
	private JButton createSettingsButton()
	{
        final ToolBarButtonPanel toolBarButtonPanel = new SettingsButtonBuilder(this, ActionTags.SETTINGS.text(), ImageCatalog.SETTINGS.icon()).build(true);
		toolBarButtonPanel.setTextVisible(false);
        final ToolBarButton toolBarButton = toolBarButtonPanel.getButton();
		toolBarButton.setOpaque(false);
		toolBarButton.setBackground(DefaultColorsFactory.instance().background());
		return toolBarButton;
	}

	/**
	 * On the default path, a spec is allowed only when the app supports account views and the spec
	 * is not a single account. For example, supported views with a single-account spec give false.
	 */
	private boolean isAccountSpecAllowed(final AccountSpec spec)
	{
		final boolean optUsed = toggled;
		boolean fa = app().supportsAccountViews();
		if (optUsed)
			return fa;
		if (!fa)
			return false;
		boolean ec = spec.isSingleAccount();
		return !ec;
	}

	private boolean hasGroupedAccounts()
	{
		return app().accountGroups().hasGroups();
	}

	/**
	 * Ignores the event unless account models exist. On the default path it also needs view
	 * selection to be allowed or account groups to exist. Events that pass are handed to
	 * StringUtils.execute as a PortfolioPageRedirect.
	 */
	protected void onAccountEvent(ModelEvent mv)
	{
		final boolean optUsed = toggled;
		boolean isGrouped = app().hasAccountModels();
		boolean flag = isGrouped;
		if (!flag)
			return;
		if (!optUsed)
		{
			isGrouped = app().allowsViewSelection();
			flag = isGrouped;
			if (!flag)
			{
				isGrouped = hasGroupedAccounts();
				flag = isGrouped;
				if (!flag)
					return;
			}
		}
		StringUtils.execute(new PortfolioPageRedirect(this, mv));
	}

	/**
	 * Unregisters the connection, config observer, feature listener and any model selection
	 * listener, then disposes the chooser and rows filter on the default path. disposed is set
	 * last, so AccountEventForwarder keeps forwarding until this cleanup has run.
	 */
	public void dispose()
	{
		final boolean optUsed = toggled;
		app().connectionManager().listeners().removeConnection(this);
		getConfig().changes().unregister(configObserver);
		app().features().removeFeatureListener(settingsListener);
		if (modelSelectionListener != null)
			app().accounts().models().removeSelectionListener(modelSelectionListener);
		if (!optUsed && summaryTable != null)
			summaryTable.dispose();
		if (!optUsed && rowsFilter != null)
			rowsFilter.dispose();
		disposed = true;
	}

	/**
	 * The chooser is shown when the page's display settings ask for it and, on the default path,
	 * the app also shows account choosers.
	 */
	public void updateSummaryVisibility()
	{
		final boolean optUsed = toggled;
		boolean cond = controller.page().displaySettings().showAccountChooser();
		boolean flag = cond
				&& (optUsed || app().showsAccountChooser());
		summaryTable.setVisible(flag);
	}

	public void updateHeaderLabel()
	{
		// headerLabel is created only in the constructor's default branch, so the update is
		// skipped when it is null.
		if (headerLabel != null)
			StringUtils.invokeLater(new HeaderUpdateTask(this));
	}

	/**
	 * Static, so it is already set when each instance's sortedPages TreeSet is built from it.
	 */
	static final Comparator pageOrder = new PageOrder();
    /**
     * Also read by the other view classes. Many methods here copy it to a local on entry, and
     * refresh() inverts it when AppFlags.flipped is set.
     */
    public static boolean toggled;

    /**
     * These static accessors give the package's helper classes access to the panel's private
     * members and methods.
     */
    static PortfolioPageModel pageOf(final PortfolioViewPanel panel)
    {
        return panel.getPage();
    }

    static void viewTypeChangedOf(final PortfolioViewPanel panel)
    {
        panel.onViewTypeChanged();
    }

    static void scheduleRefreshOf(final PortfolioViewPanel panel)
    {
        panel.scheduleRefresh();
    }

    static boolean isDisposedOf(final PortfolioViewPanel panel)
    {
        return panel.disposed;
    }

    static PortfolioController contextOf(final PortfolioViewPanel panel)
    {
        return panel.controller;
    }

    static PortfolioConfig currentConfig()
    {
        return getConfig();
    }

    static void runViewTypeUpdate(final PortfolioViewPanel panel)
    {
        panel.onViewTypeUpdated();
    }

    static RowFilterOption accountsPageOf(final PortfolioViewPanel panel)
    {
        return panel.accountsPage;
    }

    static Set sortedPagesOf(final PortfolioViewPanel panel)
    {
        return panel.sortedPages;
    }

    static void rebuildLayoutOf(final PortfolioViewPanel panel)
    {
        panel.rebuildLayout();
    }

    static AppContext currentClient()
    {
        return app();
    }

    static boolean isSpecAllowedOf(final PortfolioViewPanel panel, final AccountSpec spec)
    {
        return panel.isAccountSpecAllowed(spec);
    }

    static boolean hasGroupedAccountsOf(final PortfolioViewPanel panel)
    {
        return panel.hasGroupedAccounts();
    }

    static JLabel headerLabelOf(final PortfolioViewPanel panel)
    {
        return panel.headerLabel;
    }

}
