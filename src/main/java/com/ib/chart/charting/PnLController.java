/*
 * Builds a PnL series from bar times and the account's position. onDataRequested runs
 * startCalculation directly or hands the request to a CalculatePnL thread; startCalculation stores
 * the data, series and instrument, then calculates at once if the instrument has PnL enabled, or
 * subscribes the callback to wait. Account changes arrive through the account listener and
 * setAccountName, which schedules a LegSelector on the event thread. The static accessors let
 * package classes such as ChartDataListener reach the private state.
 */
package com.ib.chart.charting;

import solleza.HmdsDataMgr;
import solleza.data.AttributeWriter;
import solleza.data.DataNotice$Code;
import solleza.freechartbridge.OrderManager;
import solleza.misc.FlagBits;
import solleza.settings.AppState;
import solleza.twsdata.ChartOrder;

import jalrotor.AccountChangeListener;
import jalrotor.def.AccountSpec;
import jalrotor.position.PositionRecord;

import java.util.Date;
import java.util.List;

import javax.swing.SwingUtilities;

import jclient.AppContext;
import jclient.ChangeListener2;
import jclient.Instrument2;

import talrenex.CompletedOrdersKind;
import talrenex.ExecTrade;
import talrenex.PositionEntry;
import talrenex.calc.RemarkSet;

import cybezo.data.series.DataSeries;

import jutils.ContractDetails;
import jutils.NamedThread;
import jutils.StringUtils;

/**
 * Handles data requests for PnL series, subscribes to the requested instrument
 * and calculates the data.
 * <p>
 * Can run in the current thread or fork a new thread.
 */
public class PnLController implements ChartOrder {
	private static AppContext getClientService() {
		return AppContext.getInstance();
	}

	/**
	 * Supplies the price at each bar time through priceAt.
	 */
	private final HmdsDataMgr account;

	private DataSeries series;

	private FlagBits data;

	private Instrument2 request;

	private CompletedOrdersKind accountSpec;

	private String accountId;

	/**
	 * Copied from the request's later argument; when true, runPendingCalculation posts a
	 * PendingPnLTask after a calculation.
	 */
	private boolean pending;

	/**
	 * One instance for the controller's lifetime, so unsubscribe removes the same listener that
	 * subscribe registered.
	 */
	private final ChangeListener2 callback = new ChartDataListener(this);

	private final AccountChangeListener listener = new AccountChangeHandler(this);

	public PnLController( HmdsDataMgr account) {
		this.account = account;
		this.accountId = getClientService().getDefaultAccount();
      if( !ChartContext2.FLAG) {
      	if( StringUtils.isBlank(accountId)) {
      		this.accountId = getClientService().getFallbackAccount();
      	}
      	// Registered here and removed again in stop().
      	getClientService().getAccountManager().addListener( listener);
      }
	}

	private void runPendingCalculation() {
		if( !pending ) { 
			return;
		}
	  	StringUtils.runLater( new PendingPnLTask(this) );
	}

	public void onDataRequested( final FlagBits data, final OrderManager request, boolean later) {
      if( later) {
			final Runnable worker = new PnLRunnable( this, data, request, later);
			new NamedThread( worker, "CalculatePnL").start();
			// Returning leaves the work to the CalculatePnL thread, so it doesn't also run on the
			// caller's thread.
			if( !ChartContext2.FLAG) {
				return;
			}
      }
		startCalculation( data, request, later);
	}

	private void startCalculation( final FlagBits data, final OrderManager request, boolean later) {
		// Only PnL requests with data are handled; everything else falls through to the log line.
		if( data != null && AppState.PnL == request.getRequest().getType()) {
			this.data= data;
			this.series= (DataSeries) request;
			this.request= request.getRequest().toInstrument(this.getClientService());
			this.pending = later;
			if (!ChartContext2.FLAG) {
				if (this.request.getSettings().isPnLEnabled()) {
					calculatePnL();
					runPendingCalculation();
					return;
				}
			}
			// Without PnL enabled yet, the callback waits for an instrument update and calculates
			// then.
			this.request.subscribe( callback, 100);
			if (!ChartContext2.FLAG) {
				return;
			}
		}
		StringUtils.log("don't know how to process data "+request.getRequest().getType() );
	}

	public void stop() {
		getClientService().getAccountManager().removeListener( listener);
		if( ChartContext2.FLAG || !Instrument2.isDisposed( request)) {
	      request.unsubscribe( callback);
		}
	}

	private void setAccountName( String accountName) {
		if( !ChartContext2.FLAG) {
			// The same account changes nothing; with no series yet there is nothing to refill, so
			// no LegSelector is scheduled.
			if( StringUtils.isSame(this.accountId, accountName) ) {
				return;
			}
			this.accountId = accountName;
		}
		if( this.series == null ) {
			return;
		}
		SwingUtilities.invokeLater( new LegSelector(this) );
	}

	private void calculatePnL() {
			// Cleared first, so a recalculation replaces the points instead of appending to the
			// old ones.
			series.clear();
			accountSpec = getClientService().getSpecs().createSpec( new AccountSpec( accountId ), request.getConid(), request.getExchange() );
			final int n = data.count();
			PositionEntry position = new PositionEntry( new AccountSpec( accountId ), request.getConid(), request.getExchange(), false);
			position.addPosition( new PositionRecord(
					request.getConid(), null,
					accountSpec.getPosition(),
					request.getSettings().isPnLEnabled() ? request.getSettings().getSlbLimit() : Double.MAX_VALUE,
					accountSpec.getAvgCost()
			) );
			position.setInstrument( request);
			// Without account data the series carries a notice; otherwise any earlier notice is
			// removed.
			if( !ChartContext2.FLAG && !accountSpec.hasData() ) {
				series.setNotice( new AttributeWriter( DataNotice$Code.DAILY_PNL_UNAVAILABLE_FOR_CURRENT_ACCOUNT) );
			} else {
				series.setNotice( (AttributeWriter) null );
			}
			List<ExecTrade> trades = accountSpec.getTrades();
			// nTrade carries over between bars, so each trade is applied once. The inner loop
			// stops at the first trade later than the bar, so the trades must be in time order:
			// with trades at 10, 20, 35 and bars at 15, 30, 40, bar 15 applies trade 10, bar 30
			// applies 20, and bar 40 applies 35.
			int nTrade = 0;
			series.setBatch( false);
	      for (int i=0; i < n; i++) {
				long time = data.getTimeAt(i);
				double y = account.priceAt( time);
	
				ContractDetails contractSettings = new ContractDetails( time);
				if( ChartContext2.FLAG) {
					return;
				}
				// An inactive bar is skipped entirely, its trades included; they are applied at
				// the next active bar.
				if( contractSettings.isActive()) {
					if (nTrade < trades.size()) {
						// apply all trades up to and including this bar's time
						for (int j=nTrade; j < trades.size(); j++) {
							@SuppressWarnings("all")
							ExecTrade trade = trades.get(j);
							long ms = trade.getTime();
							if( ms > time) {
								break;
							}
							nTrade++;
							position.addTrade( trade, null, true, false, null);
						}
					}
					// A price of MAX_VALUE, NaN (no bar at the time) or 0 adds no point, but this
					// bar's trades have already been applied to the position.
					if ( y == Double.MAX_VALUE || Double.isNaN( y ) ) {	
						continue;
					} else if ( y == 0) {
						continue;
					}
	
					y = position.computeValue( y, false, RemarkSet.EMPTY);
					// A computed MAX_VALUE is stored as 0.
					series.append( new Date( time ),  y == Double.MAX_VALUE ? 0 : y);
				}
			}
	      series.setBatch( true);
	}

	static Instrument2 getInstrument( PnLController controller) {
		return controller.request;
	}

	static void recalculate( PnLController controller) {
		controller.calculatePnL();
	}

	static void runPending( PnLController controller) {
		controller.runPendingCalculation();
	}

	static ChangeListener2 getCallback( PnLController controller) {
		return controller.callback;
	}

	static void changeAccount( PnLController controller, String accountName) {
		controller.setAccountName( accountName);
	}

	static HmdsDataMgr getDataMgr( PnLController controller) {
		return controller.account;
	}

	static void process( PnLController controller, FlagBits data, OrderManager request, boolean later) {
		controller.startCalculation( data, request, later);
	}

	static DataSeries getSeries( PnLController controller) {
		return controller.series;
	}

}
