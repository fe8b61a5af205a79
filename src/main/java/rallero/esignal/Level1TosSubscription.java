/*
 * Tracks one symbol's Level1 quote and trade feed and republishes it. onData2 takes each quote
 * callback, scales prices by the currency, and collects the latest trade in pendingDelta and a
 * quote snapshot in changeData. Each is published only when it differs from the last copy sent,
 * which is kept in sentDelta and sentData. Snapshots go to the data publisher while active; trades
 * go to the depth publisher while tosEnabled. The tosSent and depthSent flags record what has gone
 * out, so desubscribeFrom can flush anything still unsent and cleanData can clear the display.
 */
package rallero.esignal;

import java.util.Date;

import jutils.StringUtils;

class Level1TosSubscription extends DataOrder implements QuoteListener {
	
	/**
	 * When no currency has been seen yet, onData2 drops any update listed on this exchange.
	 */
	private static final String DEFAULT_EXCHANGE = "LSE";

	/**
	 * Scratch snapshot that fillChangeData rebuilds on each update before it is compared with
	 * sentData.
	 */
	private final Level1Data changeData = new Level1Data();
	/**
	 * An active flag of true marks this as holding no usable trade; fillPendingDelta clears it
	 * only after a nonzero last or form-T price is copied in.
	 */
	private final QuoteData pendingDelta = new QuoteData();

	private boolean symbolFlag;
	private String currency;

	/**
	 * Last snapshot and trade actually handed to the publishers; a duplicate update is detected by
	 * comparing against these.
	 */
	private final Level1Data sentData = new Level1Data();
	private final QuoteData sentDelta = new QuoteData();

	private boolean depthSent;
	private boolean tosSent;
	private boolean tosEnabled;
	private boolean active;
	private boolean currencyWarned;
	
	public synchronized boolean isActive() { return active; }
	
	public synchronized boolean isTosEnabled() { return tosEnabled; }
	
	public void setSymbolFlag( boolean symbolFlag) { this.symbolFlag = symbolFlag; }
	
	/**
	 * Publishes the shared empty record only if a snapshot was sent earlier and Level1 is still
	 * active.
	 */
	@Override
	protected synchronized void cleanData() {
		if ( AppState.isLevel1Debug()) StringUtils.debug( "cleanData " + getSymbol());
		if ( active && tosSent) {
			DataPublisher tc = AppState.getInstance().getDataPublisher();
			if ( tc != null) tc.publish( getSymbol(), Level1Data.EMPTY);
		}
	}
	
	/**
	 * Re-publishes the last stored snapshot, subject to the same active and non-empty checks as in
	 * sendData.
	 */
	@Override protected void onRelease() {
		if ( AppState.isLevel1Debug()) StringUtils.debug( "resendData " + getSymbol());
		sendData();
	}
	
	public Level1TosSubscription( String symbol, boolean active, boolean tosEnabled) {
		super( DataOrderType.LEVEL1, symbol);
		this.active = active;
		this.tosEnabled = tosEnabled;
		// One order carries both subscription types, and setActive and setTosEnabled switch each
		// side on or off.
		setSubscriptions( new Level1Type[] { Level1Type.LEVEL1, Level1Type.TOS });
	}
	
	/**
	 * Looks the order up by its LEVEL1 key; the cast throws ClassCastException if that key holds
	 * an order that is not a QuoteListener.
	 */
	public static QuoteListener ofSymbol( String symbol, Connection c) {
		final Level1Type type = Level1Type.LEVEL1;
		return (QuoteListener) c.getOrder( type.keyFor(symbol));
	}
	
	@Override
	public synchronized void reset() {
		super.reset();
		// Marking both sent copies empty makes the next real update differ from them, so it is
		// published again.
		tosSent = depthSent = false;
		sentData.setEmpty( true);
		sentDelta.setActive( true);
	}
	
	public synchronized void setActive( boolean active) {
		// A later reactivation then counts the snapshot as unsent, so desubscribeFrom retries it.
		if ( !active && this.active) tosSent = false;
		this.active = active;
		// neither Level1 nor TOS is wanted any more
		if ( !tosEnabled && !this.active) setUnused( true);
	}
	
	public synchronized void setTosEnabled( boolean tosEnabled) {
		if ( !tosEnabled && this.tosEnabled) depthSent = false;
		this.tosEnabled = tosEnabled;
		// neither Level1 nor TOS is wanted any more
		if ( !this.tosEnabled && !active) setUnused( true);
	}

	@Override public String toString() {
		return "{" + super.toString() + " " + getSymbol() + ( active ? " L1" : "") + ( tosEnabled ? " TOS" : "") + "}";
	}

	private void fillPendingDelta( String lastExchange, String formTExchange, double last, double formT, long lastTime, long formTTime, int tradeTick, int lastSize, int formTsize, double change, double low, double high, double open, long openInterest, int volume, double prev, double vwap, long flags, boolean snapshot, String currency) {
		pendingDelta.setActive( true);
		// If both prices are zero the delta stays marked empty and the old field values are left
		// in place.
		if ( last == 0D && formT == 0D) return;
		final boolean fTValue = QuoteFlags.hasBit24( flags);
		// For a form-T trade, a missing size or time falls back to the regular last trade, e.g.
		// formTsize 0 with lastSize 200 gives 200.
		if ( fTValue) {
			if ( formTsize == 0) formTsize = lastSize;
			if ( formTTime == 0) formTTime = lastTime;
		}
		pendingDelta.setChange( change);
		pendingDelta.setCurrency( this.currency);
		pendingDelta.setActive( false);
		pendingDelta.setFormT( fTValue);
		pendingDelta.setFormt( formT);
		pendingDelta.setFormtExchange( formTExchange);
		pendingDelta.setFormtSize( formTsize);
		pendingDelta.setFormtTime( formTTime);
		pendingDelta.setHigh( high);
		pendingDelta.setLast( last);
		pendingDelta.setLastExchange( lastExchange);
		pendingDelta.setLastSize( lastSize);
		pendingDelta.setLastTime( lastTime);
		pendingDelta.setLow( low);
		pendingDelta.setOpen( open);
		pendingDelta.setOpenInterest( openInterest);
		pendingDelta.setPrev( prev); 
		pendingDelta.setSnapshot( snapshot);
		pendingDelta.setVolume( volume);
		pendingDelta.setVwap( vwap);
		// A flat tradeTick leaves the up flag untouched, because readers should check the unknown
		// flag first.
		pendingDelta.setTradeTickUnknown( TrendDirection.isFlat( tradeTick));
		if ( !pendingDelta.isTradeTickUnknown()) pendingDelta.setUpTradeTick( TrendDirection.isUp( tradeTick));
	}
	
	private void fillChangeData( String listExg, String bidExg, String askExg, String tradeExg, long openInterest, double bP, double aP, int bS, int aS, long time, double low, double high, double open, double close, int volume, int tick, int tradeTick, int bidTick, long flags, double lastPrice, int lastSize, boolean formT) {
		
		changeData.setAsk( aP);
		changeData.setAskExchange( askExg);
		changeData.setAskSize( aS);
		changeData.setBid( bP);
		changeData.setBidExchange( bidExg);
		changeData.setBidSize( bS);
		changeData.setChange( 0.0D);
		changeData.setCurrency( this.currency);
		changeData.setHigh( high);
		changeData.setListExchange( listExg);
		changeData.setLow( low);
		changeData.setOpen( open);
		changeData.setClose( close);
		changeData.setOpenInterest( openInterest);
		boolean tickUnknown = true;
		boolean tradeTickUnknown = true;
		boolean upTick = false;
		boolean upTradeTick = false;
		if ( !TrendDirection.isFlat( tick)) {
			tickUnknown = false;
			upTick = TrendDirection.isUp( tick);
		}
		if ( !TrendDirection.isFlat( tradeTick)) {
			tradeTickUnknown = false;
			upTradeTick = TrendDirection.isUp( tradeTick);
		}
		// Bid and ask direction come from comparing with the last sent price, e.g. sent bid 10.00
		// and new bid 10.05 gives an up bid tick; an equal price keeps the previous direction.
		if ( !sentData.isEmpty()) {
			final int compareDirection = TrendDirection.compare( bP, sentData.getBid());
			if ( TrendDirection.isFlat( compareDirection)) {
				changeData.setBidTickUnknown( sentData.isBidTickUnknown());
				changeData.setUpBidTick( sentData.isUpBidTick());
			} else {
				changeData.setBidTickUnknown( false);
				changeData.setUpBidTick( TrendDirection.isUp( compareDirection));
			}
			final int compareDirection2 = TrendDirection.compare( aP, sentData.getAsk());
			if ( TrendDirection.isFlat( compareDirection2)) {
				changeData.setAskTickUnknown( sentData.isAskTickUnknown());
				changeData.setUpAskTick( sentData.isUpAskTick());
			} else {
				changeData.setAskTickUnknown( false);
				changeData.setUpAskTick( TrendDirection.isUp( compareDirection2));
			}
		}
		changeData.setTickUnknown( tickUnknown);
		changeData.setTime( time);
		changeData.setTradeTickUnknown( tradeTickUnknown);
		changeData.setUpTick( upTick);
		changeData.setUpTradeTick( upTradeTick);
		changeData.setVolume( volume);
		changeData.setTradeExchange( tradeExg);
		changeData.setLast( lastPrice);
		changeData.setLastSize( lastSize);
		changeData.setFormT( formT);
		changeData.setEmpty( false);
	}
	
	public synchronized void onData2( String listExg, String tradeExg/* LAST */, String bidExg, String askExg, String formTExg, int openInterest, 
		double bP, double aP, int bS, int aS, double vwap, double open, double prev, double low, double high, int volume, double last, double formTP, int lastSize, 
		int formTSize, long time, long lastTime, long tTime, long formTTime, int tick, int tradeTick, int bidTick, char cat, char subCat, String currency, String tse, 
		double tBid, double tAsk, double tVwap, double tPrev, long tBidSize, long tAskSize, long flags, int mStatus, boolean snapshot) {

		if ( AppState.isTradeDebug()) {
			StringUtils.trace( "L1TOS :: onData( SYMBOL:" + getSymbol() + 
				" time(upd):" + ( time > 0 ? new Date( time) : "n/a") + 
				" time(chg):" + ( lastTime > 0 ? new Date( lastTime) : "n/a") + 
				" time(data):" + ( tTime > 0 ? new Date( tTime) : "n/a") + 
				" time(formt):" + ( formTTime > 0 ? new Date( formTTime) : "n/a") + 
				" last:" + last + 
				" lastsize:" + lastSize + 
				" formt:" + formTP + 
				" formtsize:" + formTSize + 
				" volume:" + volume + 
				" bidprice:" + bP + 
				" bidsize:" + bS + 
				" askprice:" + aP + 
				" asksize:" + aS + 
				" vwap:" + vwap + 
				" listexg:" + listExg + 
				" tradeexg:" + tradeExg + 
				" bidexg:" + bidExg + 
				" askexg:" + askExg + 
				" formtexg:" + formTExg + 
				" openinter:" + openInterest + 
				" open:" + open + 
				" prev:" + prev + " low:" + low + 
				" high:" + high + 
				" tick:" + TrendDirection.describe( tradeTick) + 
				" tradetick:" + TrendDirection.describe( tradeTick) + 
				" bidtick:" + TrendDirection.describe( bidTick) + 
				" cat:'" + cat + "'" + 
				" subcat:'" + subCat + "'" + 
				" curr:" + currency + 
				" flags:" + QuoteFlags.describe( flags) + " ) " + this);
		}
		setResponseStatus( OrderResponseStatus.OK);
		
		// The first non-empty currency sticks; later values are ignored.
		if ( currency != null && currency.length() != 0 && this.currency == null) this.currency = currency;
		
		if ( this.currency == null && DEFAULT_EXCHANGE.equals( listExg)) {
			if ( !currencyWarned) {
				StringUtils.warn( "Warning: not received currency code in Esignal Level1 Data");
				currencyWarned = true;
			}
			return;
		}
			
		double currencyAdjustment = 1D;
		
		// GBX prices are scaled to whole units, e.g. 12345 becomes 123.45; bid and ask sizes are
		// never scaled.
		if ( this.currency != null && this.currency.equals( "GBX")) {
			currencyAdjustment = 0.01;
		}
		
		double lastAdjustment = 1D;
		// Under this category, trade sizes are scaled by 0.01 and truncated by the int cast, e.g.
		// 150 becomes 1.
		if ( cat == 'B' && ( subCat == 'B' || subCat == 0)) lastAdjustment = 0.01;
		final boolean adjust = QuoteFlags.hasBit32( flags);
		final boolean bit33 = QuoteFlags.hasBit33( flags);
		
		// && binds tighter than ||, so a delta is filled either when bit 32 is set without bit 33,
		// or when no trade is held yet and a price is nonzero; snapshot is passed as true when bit
		// 32 is clear.
		if ( adjust && !bit33 || pendingDelta.isActive() && ( last != 0D || formTP != 0D)) {
			fillPendingDelta( tradeExg, formTExg, last * currencyAdjustment, formTP * currencyAdjustment, time, formTTime, tradeTick, (int)( lastSize * lastAdjustment), (int)( formTSize * lastAdjustment),
				0D, low * currencyAdjustment, high * currencyAdjustment, open * currencyAdjustment, openInterest, volume, 
				prev * currencyAdjustment, vwap * currencyAdjustment, flags, !adjust, this.currency);
		} 
		
		// With no usable trade, the snapshot carries price 0, size 0, a null exchange and the
		// update time.
		double tLastPrice = 0D;
		int tLastSize = 0;
		long tLastTime = time; 
		String exchange = null;
		boolean formT = false;
		
		// The form-T flag picks which trade's price, size, time and exchange go into the snapshot.
		if ( !pendingDelta.isActive()) {
			formT = pendingDelta.isFormT();
			if ( formT) {
				tLastPrice = pendingDelta.getFormt(); 
				tLastSize = pendingDelta.getFormtSize(); 
				tLastTime = pendingDelta.getFormtTime(); 
				exchange = pendingDelta.getFormtExchange(); 
			} else {
				tLastPrice = pendingDelta.getLast(); 
				tLastSize = pendingDelta.getLastSize(); 
				tLastTime = pendingDelta.getLastTime(); 
				exchange = pendingDelta.getLastExchange(); 
			}
		}
				
		fillChangeData( listExg, bidExg, askExg, exchange, openInterest, bP * currencyAdjustment, aP * currencyAdjustment, bS, aS, tLastTime, low * currencyAdjustment, 
			high * currencyAdjustment, open * currencyAdjustment, prev * currencyAdjustment, volume, tick, tradeTick, bidTick, flags, tLastPrice, tLastSize, formT);
		
		// Only a trade that differs from the last one sent is copied and published; the copy is
		// made even if sendDepthData then declines to publish.
		if ( !pendingDelta.isActive() && !pendingDelta.equalsQuote( sentDelta)) {
			sentDelta.copyFrom( pendingDelta);
			sendDepthData();
		}

		// Unchanged snapshots are dropped, so repeated identical callbacks publish nothing.
		if ( changeData.isEmpty() || changeData.isSameAs( sentData)) return;
		
		sentData.copyFrom( changeData);
		sendData();
	}
	
	@Override
	public int addToConnection( Connection c) {
		// The message is built early only for debug output; otherwise it is built later, only on
		// failure.
		String errMes = null;
		if ( AppState.isLevel1Debug()) {
			errMes = "dbcAddDMSymbol( CONN.ID:" + c.getId() + " SYMBOL:" + getSymbol() + " FLAG:" + ( symbolFlag ? 3 : 1) + " )";
			StringUtils.debug( "<<< " + errMes);
		}
		// Status DONE and subscribed are set whatever the call returns; a code of 0 or more counts
		// as success and is returned as is.
		setStatus( OrderStatus.DONE);
		final EsignalConnector hc = EsignalConnector.instance();
		final int conId = c.getId();
		// Flag 3 is sent when symbolFlag is set, 1 otherwise.
		final int errCode = hc.dbcAddDMSymbol( conId, getSymbol(), symbolFlag ? 3 : 1);
		setSubscribed( true);
		if ( errCode >= 0) return errCode; 
		if ( errMes == null) {
			errMes = "dbcAddDMSymbol( CONN.ID:" + c.getId() + " SYMBOL:" + getSymbol() + " FLAG:" + ( symbolFlag ? 3 : 1) + " )";
		}
		// Failures are logged only in verbose mode, but the negative code is returned either way.
		if ( AppState.isVerbose()) {
			StringUtils.error( Connection.callFailedMessage( errMes));
			StringUtils.error( Connection.errorMessage( errCode));
		} 
		return errCode;
	}
	
	@Override
	public int removeFromConnection( Connection c) {
		String errMes = null;
		if ( AppState.isLevel1Debug()) {
			errMes = "dbcDeleteDMSymbol( CONN.ID:" + c.getId() + " SYMBOL:" + getSymbol() + " )";
			StringUtils.debug( "<<< " + errMes);
		}
		
		final EsignalConnector hc = EsignalConnector.instance();
		final int conId = c.getId();
		final int errCode = hc.dbcDeleteDMSymbol( conId, getSymbol());
		// The order is marked unsubscribed even if the delete call fails.
		setSubscribed( false);
		if ( errCode >= 0) return errCode; 
		if ( errMes == null) {
			errMes = "dbcDeleteDMSymbol( CONN.ID:" + c.getId() + " SYMBOL:" + getSymbol() + " )";
		}
		if ( AppState.isVerbose()) {
			StringUtils.error( Connection.callFailedMessage( errMes));
			StringUtils.error( Connection.errorMessage( errCode));
		}
		return errCode;
	}
	
	@Override
	public int desubscribeFrom( Connection c) {
		// Flushes whatever was never published, so a consumer gets the latest trade and snapshot
		// before the feed stops; it always returns 0.
		if ( !depthSent) sendDepthData();
		if ( !tosSent) sendData();
		return 0;
	}
	
	/**
	 * tosSent is set even when no publisher is registered, so a flush is not attempted again.
	 */
	private void sendData() {
		if ( !active || sentData.isEmpty()) return;
		final DataPublisher tc = AppState.getInstance().getDataPublisher();
		if ( tc != null) tc.publish( getSymbol(), sentData);
		tosSent = true;
	}
	
	/**
	 * Skipped while trades are disabled or while no trade has been stored; depthSent is set even
	 * without a publisher.
	 */
	private void sendDepthData() {
		if ( !tosEnabled || sentDelta.isActive()) return;
		final DepthPublisher dc = AppState.getInstance().getDepthPublisher();
		if ( dc != null) dc.publish( getSymbol(), sentDelta);
		depthSent = true;
	}
}
