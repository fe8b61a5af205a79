/*
 * Table page that lists stock-loan positions from the portfolio. Construction sets the filter,
 * summary, footer and order options, creates the config and portfolio listeners, and loads the
 * column layout while the config's stock-loan layout flag is unset. Adding the page to its book
 * registers those listeners and binds the portfolio, and destroy removes the listeners. Portfolio
 * changes feed the rows: a stock position triggers a contract request handled by SlbPageHandler
 * and is tracked, other positions are untracked, and a reset clears all rows. The page also fills
 * allocation parameters for new orders and accepts only order events for contracts it shows.
 */
package jclient.page;

import feature.slb.SlbConfig;

import app.brabeto.FxPosition;

import jalrotor.PortfolioType;
import jalrotor.def.AccountSpec;

import java.util.Arrays;
import java.util.List;

import javax.swing.event.ChangeListener;

import jclient.ColumnRow;
import jclient.Contract2;
import jclient.ContractRow;
import jclient.Order;
import jclient.OrderCreator;
import jclient.TablePage;

import jcolumn.Layout;
import jcolumn.LayoutKind;

import jfa.allocations.AllocationParams;
import jfa.groups.Group;

import jfix.AcctUtils;
import jfix.ArConidExchangePair;
import jfix.SecurityType;

import belvalio.ShowOrderType;

import jtable.layout.LayoutType;

import portfolio.PortfolioChangeEvent.EventType;
import portfolio.PortfolioInfo;

import trader.common.data.table.RowKey;
import trader.common.layoutrule.LayoutRule;
import trader.common.layoutrule.LayoutRules;
import trader.common.tag.ActionTags;

public class StockLoanTablePage extends TablePage implements FuturesEfpKind, PortfolioConidResolver {

	/**
	 * Rule list returned for stock-loan rows and shared by every instance.
	 */
	private static final List layoutRules = Arrays.asList(new LayoutRule[] { LayoutRules.SLB_PRIMARY, LayoutRules.SLB_SECONDARY });

	private final ChangeListener configListener;

	private final trader.configuration.ConfigurationListener portfolioListener;
	
	
	private boolean filterEnabled = true;
	private final portfolio.PortfolioBook portfolioBook;

	public boolean getFilterEnabled() {
		return filterEnabled;
	}
	
	
	@Override
	public boolean isStockLoanEnabled() {
		// Reads and writes go straight to the SLB config in the portfolio settings, so the value
		// is shared with anything else that reads that config.
		return getSlbConfig().isEnabled();
		
	}
	
	
	@Override
	public boolean isSelectable() {
		return false;
	}
	
	public void setFilterEnabled(boolean filterEnabled) {
		this.filterEnabled = filterEnabled;
	}
	
	public void setStockLoanEnabled(boolean value) {
		getSlbConfig().setEnabled(value);
	}
	
	private SlbConfig getSlbConfig() {
		return getApp().getConfig().getPortfolioSettings().getSlbConfig();
	}
	
	public StockLoanTablePage(portfolio.PortfolioBook portfolioBook) {
		this(portfolioBook, LayoutKind.STOCK_LOAN_KIND.getLayout());

	}
	
	protected StockLoanTablePage(portfolio.PortfolioBook portfolioBook, Layout columnLayout) {
		super(columnLayout, LayoutType.STANDARD, false);

		this.portfolioBook = portfolioBook;
		setAccountContext(getApp().getAccountContext());
		setFilterText("");
		setFilterPolicy(6);
		getTableSettings().setSummaryVisible(false);
		getTableSettings().setFooterVisible(false);
		
		setShowOrderType(ShowOrderType.SHOW_ALL_ORDERS);
		setPageTag(ActionTags.STOCK_LOAN.getText());
		
		// These listeners are built here but registered only in onPageAddedToBook, and they are
		// removed in destroy.
		configListener=new ClickTraderPanel(this);
		portfolioListener=new BaseInputPanel(this);
		
		initTable();
		
		// Runs after initTable has set up the table.
		ensureColumnLayout();
	}

	@Override
	public boolean isFilterable() {

		return true;
	}
	

	private void onConfigChanged() {

		// No rows are added or removed here; only a data-changed notification is fired.
		fireTableDataChanged();
	}


	@Override
	public boolean acceptsPortfolioName(String portfolioName) {

		// Only these two exact portfolio names are accepted, and the match is case-sensitive.
		return "Default".equals(portfolioName)
		  	|| "Stock Loan/Borrow".equals(portfolioName);
	}

	@Override
	public List getLayoutRules(ColumnRow row) {

		// Null rows and rows that are not stock-loan rows get the inherited rules.
		if( row == null )
			return super.getLayoutRules(row);
		if( row.isStockLoanRow() )
			return layoutRules;
		return super.getLayoutRules(row);
	}


	
	/**
	 * The instrument set is filled through the collector by a visitor run on the config executor.
	 * The same set is then passed to the portfolio service together with a subscriber for the
	 * given book.
	 */
	public void bindPortfolio(portfolio.PortfolioBook book) {
		ArConidExchangePair instruments = new ArConidExchangePair();
		ConidPairCollector collector = new ConidPairCollector(this, instruments);
		getApp().getConfig().getExecutor().execute(new PortfolioConidVisitor(this, collector));
		portfolio.PortfolioSubscriber pf =  new portfolio.PortfolioSubscriber(this, book);
		getApp().getPortfolioService().subscribe(instruments, pf);

	 
	}

	
	/**
	 * Submits a PortfolioRowAction for pos to the config executor, then blocks on the waiter and
	 * returns whatever await returns.
	 */
	public boolean waitForUpdate(int pos) {

		jutils.Waiter waiter = new jutils.Waiter();
		getApp().getConfig().getExecutor().execute(
				new PortfolioRowAction(this, waiter, pos));
		 
		return waiter.await();
	}

	private boolean isPortfolioRelevant(FxPosition securityPosition) {

		// Only non-null stock positions count; every other security type is rejected.
		if (securityPosition == null)
			return false;
		if (securityPosition.getSecType() == SecurityType.STOCK)
			return true;
		return false;
	}

	@Override
	public void onPageAddedToBook() {
		super.onPageAddedToBook();
		getApp().getConfig().getChangeNotifier().addChangeListener(configListener);
		getApp().getConfig().addConfigurationListener(portfolioListener);
		bindPortfolio(portfolioBook);
	}


	@Override
	public void destroy() {
		getApp().getConfig().getChangeNotifier().removeChangeListener(configListener);
		getApp().getConfig().removeConfigurationListener(portfolioListener);
	 
		super.destroy();
	}

	@Override
	public ColumnRow findRowInTable(RowKey value) {
		// A row not found here is looked up in the linked page, if there is one. The result is
		// null when neither page has the row.
		ColumnRow row= super.findRowInTable(value);
		if( row == null ) {
			return (getLinkedPage() != null ? getLinkedPage().findRowInTable(value) : row);
		}
		return row;
	}

	
	
	/**
	 * The flag is set before the layout is requested, so later pages find it set and skip the load
	 * even if this load has not finished.
	 */
	private void ensureColumnLayout() {
		boolean wasLoadedSuccessfully = getApp().getConfig().getLayoutSettings().isStockLoanLayoutSet();
		if (!wasLoadedSuccessfully) {
			getApp().getConfig().getLayoutSettings().setStockLoanLayoutSet(true);
			getApp().getMainFrame().getLayoutStore().load(getLayoutKey(), new ColumnLayoutListener(this));
		}
	}
	
	
	
	
	/**
	 * Scans the position rows of the given table, skipping stock-loan rows and empty contracts.
	 * Returns true for the first contract that has a matching position in the IB portfolio, and
	 * false when none is found, including for an empty table.
	 */
	public static boolean hasMatchingPosition(final TablePage portfolioTable) {
		for( int i=0, n=portfolioTable.getRowCount(); i<n; ++i ) {
			ColumnRow row = portfolioTable.getRow(i);
			if(row.isPositionRow() ) {
				if( row.isStockLoanRow() )
					continue;
				Contract2 c = ((ContractRow)row).getContract();
				if( ! Contract2.isEmpty(c) ) {
					FxPosition position = PortfolioType.IB.portfolio().getPosition(c.getConid());
					if( position!= null && position.matches(c) ) {
						return true;
					}
				} 
			}
		}
		return false;
	}

	
	@Override
	public void fillAllocationParams(OrderCreator creator) {
		// Position-close orders get no allocation params at all, not even the defaults.
		if( creator.getOrderType().isPositionClose() )
			return;
		
		final AllocationParams params = new AllocationParams();
		params.setDefaults(getApp().getConfig().getAllocationSettings().getDefaults());
		
		// Non-advisors keep only the defaults. For an advisor, a multi-account setup, a group
		// account or a known group name allocates by group: the account name itself when it is a
		// known group, otherwise "All". For example, an account "X" that is not a group, in a
		// multi-account setup, gets group "All"; if "All" has no entry, the method is
		// "AvailableEquity".
		if( getApp().isAdvisor() ) {
			final String acct= getApp().getSelectedAccount().getName();
			boolean hasGroup= getApp().getAllocations().isGroup(acct); 
			if( getApp().isMultiAccount() || AcctUtils.isGroupAccount(acct) || hasGroup ) {
				final String group = (hasGroup ? acct : "All" );
				
				params.setGroup(group);
				Group odr = (Group )getApp().getAllocations().getGroups().get(group);
				if( null == odr )
					params.setMethod("AvailableEquity");
				else 
					params.setMethod(odr.getMethod());
			}
			else
				params.setAccount(new AccountSpec(getApp().getSelectedAccount().getName()));
		}
		
		creator.setAllocationParams(params);
	}

	@Override
	public void setPageVisible(final boolean visible) {

		// Visibility changes are ignored while the page is inactive.
		if( ! isPageActive() )
			return;
		super.setPageVisible(visible);
	}
	
	
	@Override
	public boolean acceptsEvent(final Order event) {
		
		// Only events for contracts that already have a row here go on to the inherited check.
		final boolean match = findContractRow(event.getContractKey()) != null;
		if( ! match)
			return false;
		return super.acceptsEvent(event);
	}
	
	

	@Override
	protected void onPortfolioChange(
			final EventType event, 
			final FxPosition position, 
			final boolean isFullResponse,
			final int updateId) {

		// A reset clears every row and does nothing else.
		if( event == EventType.s_RESET) {
			clearRows();
			return;
		}
		if( isPortfolioRelevant( position) ) {
			final String acct= position.getAccount();
			final SlbPageHandler handler = new SlbPageHandler(this);
			requestContract(
					position.getConid(), 
					position.getSecType(), 
					acct, 
					handler,
					false);
			getPositionTracker().track(position);
		}
		else {
			// Non-stock positions, and a null position, are passed to untrack.
			getPositionTracker().untrack(position);

		}
	}

	@Override
	protected boolean isIbPortfolio(final PortfolioInfo value) {

		// Only portfolios of type IB count.
		return value.getType() == PortfolioType.IB;
	}

}
