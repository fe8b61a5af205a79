/*
 * Runs the request-for-quote flow for the instrument on the trade page: it checks whether a
 * contract may be quoted, opens one RFQ dialog per request and waits for its result, sends cross
 * and RFQ order requests, and applies incoming RFQ size and delta-neutral messages to the
 * contract. Every call reaches services through the AppContext singleton. The controller keeps one
 * RFQ dialog and one wait dialog in fields, replacing or clearing them as requests come and go.
 * The size-op-modify vector is read lazily from a layout file and written back to it, while ticket
 * codes are copied between MibsxSettings and static fields of TicketLegTableModel.
 */
package trader.action.rfq;

import feature.messages.MessageRegistry;
import feature.selector.TradingFeatures;

import norrivio.attribs.CrossType;
import norrivio.attribs.cross.CrossAttributes;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import jclient.AppContext;
import jclient.Contract2;
import jclient.CrossSender;
import jclient.DeltaNeutralOrderCreator;
import jclient.OrderCreator;
import jclient.OrderRequest;
import jclient.PmKind;
import jclient.PriceType;
import jclient.Order;
import jclient.ResponseHandler;

import jalrorio.ComboLeg;
import jalrorio.ComboLegs;

import talrenex.SizeOpModifyVector;
import talrenex.TicketLegTableModel;

import jfix.ComboKey;
import jfix.FixCrossType;
import jfix.FixMessage;
import jfix.FixRequest;
import jfix.PendingKind;
import jfix.RfqSizeMessage;
import jfix.SecurityType;

import ji18n.Language;
import ji18n.messages.Message;

import syvivio.ExecutionContext;
import syvivio.OrderType;

import elrelin.ComponentRequest;
import elrelin.ContractList;
import elrelin.Level2WindowKind;
import elrelin.SecurityDefinition;

import belvalio.MibsxSettings;

import veldaren.TradeDialog;

import jutils.StringUtils;

import trader.common.tag.TagMessagePanel;
import trader.order.Unit;
import trader.order.PriceCalculator;
import trader.order.entry.CrossFlags;
import trader.order.entry.LegSizeContext;
import trader.tab.TradePage;

public class RfqController {
	
	/**
	 * Timeout handed to the price feed subscription that ensurePrice starts when an order has no
	 * price yet.
	 */
	public static final int DEFAULT_TIMEOUT = 10000;

	/**
	 * Looked up on every call rather than cached, so each method sees the singleton's current
	 * state.
	 */
	private AppContext getApp(){
		return AppContext.getInstance();
	}
	
	private TradePage getTradePage(){
		return getApp().getTabGroup().getTradePage();
	}

	/**
	 * Both loadSizeOpModify and saveSizeOpModify use this path, so they read and write the same
	 * serialized file.
	 */
	private String getLayoutPath() {
		return getApp().getLayoutDirectory() + "sizeopmod.lyt";
	}
	
	public QuoteController getRfqHelper() {
		return rfqHelper;
	}

	public SizeOpModifyVector getSizeOpModifyVector() {
		return sizeOpModifyVector;
	}

	/**
	 * Null until loadSizeOpModify runs; saveSizeOpModify does nothing while it is null.
	 */
	private SizeOpModifyVector sizeOpModifyVector;
	private QuoteController rfqHelper;
	/**
	 * The current RFQ dialog, if any; startRfq replaces it, and showMessage and handleRfqBusy do
	 * nothing while it is null.
	 */
	private RfqDialog rfqDialog;
	/**
	 * Non-null while the wait dialog is up, so repeated showWaitDialog calls do not stack dialogs.
	 */
	private JDialog waitDialog=null;
	
	/**
	 * When isRfqEnabled is false, rfqHelper stays null, and getRfqHelper returns null.
	 */
	public RfqController(){
		// onRequestQuote and onModifyRfqSizeOrPrice pass getRfqHelper() on, so with RFQ disabled
		// they hand null to startRfq and NewswireOwner.
		if(!getApp().isRfqEnabled()){
			return;
		}
		rfqHelper = new QuoteController();
	}
	
	/**
	 * The contract's own symbol is used only when the app accepts it as a symbol of the contract's
	 * security type; otherwise the fallback symbol is returned.
	 */
	public String resolveSymbol(Contract2 ec){		
		if(ec==null)
			return null;
		
		if(getApp().isSymbolOfType(ec.getSymbol(), ec.getSecType()))
			return ec.getSymbol();
		else
			return ec.getFallbackSymbol();
	}
	
	/**
	 * Checks run in order and the first decisive one wins: a contract with a fallback symbol is
	 * accepted before its legs or execution context are looked at, and an incomplete combo is
	 * refused.
	 */
	public boolean canRequestQuote(Contract2 ec){
		if(Contract2.isRfqBlocked(ec))
			return false;
		
		// With both IBSX and MIBSX enabled the request is refused with a warning, whatever the
		// contract.
		if(getApp().isIbsxEnabled() && getApp().isMibsxEnabled()) {
			StringUtils.logWarning("Can't support quote request on both ibsx and mibsx");
			return false;
		}
		if(ec.isExcluded()) 
			return false;
		
		if(ec.getFallbackSymbol() != null)
			return true;
		
		if(ec.hasLegs()){
			ComboLegs comboLegs = ec.getLegs();
			if(comboLegs.isIncomplete())
				return false;
		} 

		ExecutionContext ec2 = ec.getExecutionContext();
		if(ec2==null) 
			return false;
		return ec2.supportsRfq();
	}
	
	/**
	 * A contract passes the first stage if it is a cross trade or RFQ-only; otherwise only a
	 * synthetic contract passes, and only while IBSX or MIBSX is enabled. Security type then
	 * decides: a synthetic stock with IBSX on and symbol other than "ISE" returns true, while any
	 * type other than STOCK or COMBO returns false.
	 */
	public boolean isRfqAllowed(Contract2 ec){
		if(ec!=null && (ec.isExcluded() || ec.isForeign()))
			return false;
		
		boolean isSupported = ec==null ? false : ec.isCrossTrade();
		isSupported = isSupported ? true : ec==null ? false : ec.isRfqOnly();
		if( ec != null && isSupported ) {
			// fall thru
		} else { 
			boolean direct = getApp().isIbsxEnabled() ? true : getApp().isMibsxEnabled();
			if(direct) {
				if(ec == null)
					return false;
				if(!ec.isSynthetic())
					return false;
			} else
				return false;
		}

		if( SecurityType.STOCK==ec.getSecType() )
			return !"ISE".equals(ec.getSymbol());
		// A combo qualifies only if none of its legs is equity, unsupported or mixed, and its
		// symbol is not "ISE".
		if( SecurityType.COMBO==ec.getSecType() ) {
			if(ec.getLegs().hasEquityLeg() 
					|| ec.getLegs().isMixedCombo()
					|| ec.getLegs().hasUnsupportedLeg())
				return false;
			if( "ISE".equals(ec.getSymbol()) )
				return false;
			return true;
		}
		return false;
	}

	/**
	 * Each symbol of each leg is quoted first, and a cross is sent for that leg only when the
	 * quote request is valid; all crosses share the one callback. Legs whose symbol list is null
	 * are skipped.
	 */
	private void sendCrossLegs(Contract2 ec, CrossSender callback){
		final ComboLegs legs=ec.getLegs();
		if(legs==null)
			return;
		
		if(legs.size()<=0)
			return;
		
		for(int i=0;i< legs.size();i++){
			final ComboLeg leg = legs.get(i);
    		final List<String> ibtypes = leg.getLegSymbols(); // may be null
    		if(null==ibtypes)
    			continue;
    		for(String symbol:ibtypes) {
    	    	final boolean valid=getApp().getQuoteService().requestQuote(leg.getConid(), symbol, leg.getExchange(), leg.getSecType(), leg.getCurrency(), leg.getRight(), true).isValid();
    	    	if(valid) {
    	        	getApp().getOrderSender().sendCross(leg.getConid(), symbol, "Cross leg ibtypes", callback); 
    	    	}
    		}
		}
	}
	
	public void sendCrossIbtypes(final Contract2 ec, CrossSender callback){
		// Combos take the per-leg path and return before the cross-disabled check, so that flag is
		// consulted only for single contracts.
		if(ec.isCombo()) {
			sendCrossLegs(ec, callback);
			return;
		}
		if(ec.isCrossDisabled()) {
			return;
		}
		List<String> ibtypes = ec.getLegEntries();
		if(null==ibtypes)
			return;
		
		for(String symbol:ibtypes){
	    	final boolean valid=getApp().getQuoteService().requestQuote(ec.getConid(), symbol, ec.getExchange(), ec.getSecType(), ec.getCurrency(), ec.getPrimaryExchange(), true).isValid();
	    	if(valid) {
	        	getApp().getOrderSender().sendCross(ec.getConid(), symbol, "Cross ibtypes", callback); 
	    	}
		}
	}
	
	private void showRfqInfo(){
		TradeDialog tradeDialog=new TradeDialog(getApp().getMainFrame(),getApp());
		tradeDialog.setVisible(true);
	}
	
	/**
	 * Records feature use, then refuses on the pending page, shows the trade dialog when no
	 * instrument is selected, and refuses a second RFQ while the contract already holds an RFQ
	 * order; otherwise startRfq blocks until the dialog yields its result.
	 */
	public void onRequestQuote(){
		getApp().getTracker().recordFeature(TradingFeatures.rfq);
		TradePage tradePage=getTradePage();
		if(tradePage.onPendingPage()){
			StringUtils.showMessage(getApp().getMainFrame(), Language.translate("Invalid_RFQ_2"));
			return;
		}

		Contract2 ec=getTradePage().getInstrument();
		if(ec==null){
			showRfqInfo();
			return;
		}
		Order rfqOrder=ec.getRfqOrder();
		if(rfqOrder!=null){
			StringUtils.showMessage(getApp().getMainFrame(), Language.translate("RFQ_already_submitted"));
			return;
		}
		startRfq(getRfqHelper(), ec);
	}
	
	public void onCancelRequestQuote(){		
		getApp().getTracker().recordFeature(TradingFeatures.rfq);
		Contract2 ec=getTradePage().getInstrument();
		if(ec==null){
			StringUtils.logWarning("No ec for cancel req quote");
			return;
		}
		ec.cancelRequest();
	}
	
	/**
	 * The modify window opens only while the contract has an outstanding RFQ order.
	 */
	public void onModifyRfqSizeOrPrice(){
		Contract2 ec=getTradePage().getInstrument();
		if(ec==null)
			return;
		Order rfqOrder=ec.getRfqOrder();
		if(rfqOrder==null){
			StringUtils.logWarning("No rfqOrder for modify rfq");
			return;
		}
		new NewswireOwner(getRfqHelper(), ec, getApp().getMessageBox()).setVisible(true);
	}
	
	/**
	 * Synchronized so two callers cannot interleave while the dialog field is swapped. A previous
	 * dialog whose OK button is still disabled only triggers a warning; it is then hidden,
	 * disposed and replaced. The parameter shadows the rfqHelper field, so the new dialog uses the
	 * state object passed in.
	 */
	public synchronized boolean startRfq(RfqState rfqHelper,Contract2 ec){
	    if(rfqDialog!=null){
	    	if(!rfqDialog.isOkEnabled()){
				StringUtils.logWarning("Warning: Previous RFQ did not finish yet. Force a reset may cause problem.");
	    	}
	    	if(rfqDialog.isVisible()) {
	    		rfqDialog.setVisible(false);
	    		rfqDialog.dispose();
	    	}
	    	rfqDialog=null;
	    }
	    rfqDialog=new RfqDialog(rfqHelper.getParentWindow(), rfqHelper, ec);
		rfqDialog.setVisible(true);
	    return rfqDialog.waitForResult();
	}
	
	private void showMessage(Message msg){
	    // No dialog means the message is dropped; otherwise the header is set and the dialog
	    // brought back into view.
	    if(rfqDialog==null)
	    	return;
	    rfqDialog.setHeaderMessage(msg);
	    rfqDialog.setVisible(true);
	}

	/** Shows the message in the RFQ dialog when an rfq order was rejected because the server is busy. */
	public boolean handleRfqBusy(Order o,Message msg){
		// Text matching is case-sensitive and needs both words: "RFQ server busy" matches, "rfq
		// busy" does not. On a match the dialog update is posted to the Swing event thread and
		// true tells the caller the message was handled.
		boolean result=false;
		if(rfqDialog!=null && o.isRfqOrder() && ( msg.getText().indexOf("RFQ") >= 0 ) && msg.getText().indexOf("busy") >= 0 ){
			result=true;
			SwingUtilities.invokeLater(new MessageRunnable(this, msg));
		}
		return result;
	}

	public void subscribeRfq(PmKind pm){
		// A feed that already has any key is left alone, so a second call does not subscribe
		// again.
		if (!pm.isSubscribable()) 
			return;
		Set<InverseFormat> keys = pm.getFeed().getKeys();
		if(keys!=null && !keys.isEmpty())
			return;
		TabGroup tg = new TabGroup(this, pm);
		pm.getFeed().subscribe(pm.getKey()+"", tg);
	}
	
	public void unsubscribeRfq(PmKind pm){
		try{
			if (!pm.isSubscribable()) 
				return;
			// Only the first key the set's iterator yields is unsubscribed; any exception is
			// logged, not thrown.
			Set<InverseFormat> keys = pm.getFeed().getKeys();
			if(keys==null ||keys.isEmpty())
				return;
			Iterator<InverseFormat> iter = keys.iterator();
			InverseFormat next = iter.next();
			pm.getFeed().unsubscribe(next);
		}catch(Exception e){
			StringUtils.logException(e);
		}
	}
	
	public void sendRfqOrder(Contract2 ec,Level2WindowKind l2w){
		OrderRequest fr=new OrderRequest();
		fr.setKey(ec.getKeyValue());
		fr.setSecType(SecurityType.COMBO);
		fr.setExchange(ec.getExchange());

		// The cast requires l2w to be a ResponseHandler at runtime, since that window receives the
		// response to this combo request.
		getApp().sendRequest((FixRequest) fr, (ResponseHandler) l2w);
	}
	
    public void handleSecurityDefinitions(ComponentRequest compReq,Contract2 ec,DeltaCallback callback){
		// An empty list triggers onError. For symbol IBSX, the conid of the first ISE definition
		// selects the IBSX definition: with [ISE conid 5, IBSX conid 7, IBSX conid 5] onMatch gets
		// the third, and no match gives onError. For other symbols the first definition with an
		// equal symbol gets onMatch, and none gives no callback at all.
		ContractList contracts=compReq.getContracts();
		if(contracts.size()!=0) {
			
			String symbol=resolveSymbol(ec);
			symbol = StringUtils.normalize(symbol);
			boolean IBSX = "IBSX".equals(symbol);
			if(IBSX) {
				// the conid of the first ISE definition selects the matching IBSX definition
				int seldConid=0;
				for(Object o:contracts){
					SecurityDefinition cc=(SecurityDefinition)o;
					boolean EQ = "ISE".equals(cc.getSymbol());
					if(EQ) {
						seldConid=cc.getConid();
						break;
					}
				}
				if(seldConid==0 && contracts.size()==0){
					callback.onError();
					return;
				} 
				boolean foundMatchingConid=false;
				for(Object o:contracts){
					SecurityDefinition cc=(SecurityDefinition)o;
					if(!symbol.equals(cc.getSymbol())) {
						continue;
					}
					int foundConid=cc.getConid();
					if(foundConid==seldConid) {
						foundMatchingConid=true;
						callback.onMatch(cc);
						break;
					}
				}
				if(!foundMatchingConid) {
					callback.onError();				
				}
				return;
			}
			for(Object o:contracts){
				SecurityDefinition cc=(SecurityDefinition)o;
				if(symbol.equals(cc.getSymbol())) {
					callback.onMatch(cc);
					break;
				}
			}
			
		} else {
			callback.onError();
		}
	}
	
    public PriceType toPriceType(char side){
    	// In FIX side codes '1' is buy, so buy orders are priced from the ask and every other side
    	// from the bid.
    	return side=='1'?PriceType.ASK:PriceType.BID;
    }
    
	public double getPrice(PriceType pt,char side,Contract2 ec){
		// Zero offset in AMOUNT units; callers treat Double.MAX_VALUE as no price available.
		double myPrice=PriceCalculator.calculatePrice(pt, 0.0d, Unit.AMOUNT, side, ec);
		return myPrice;
	}

	/**
	 * Acts only on orders for this pm, and leaves a price the updater already holds untouched. If
	 * the updater throws, the Double.MAX_VALUE sentinel remains, so the order takes myPrice and
	 * the updater is refreshed from pm's price source.
	 */
	public void updatePrice(PmKind pm,OrderType ot,double myPrice,LegSizeContext lsc){
		Order order=lsc.getOrder();
    	if(order.getInstrument()==pm){
    		double price=Double.MAX_VALUE;
			try{
    			price=lsc.getPriceUpdater().getPriceValue();
			}catch(Exception e){}
			if(price==Double.MAX_VALUE){
				order.setPrice(myPrice);
				lsc.getPriceUpdater().update(pm.getPriceSource(), ot, false);
			}
    	}
	}
	
	public void applyCrossType(Order o,OrderCreator oc){
		// Cross buy is checked before cross sell, and both paths add the CROSS flag; an order that
		// is neither leaves the creator unchanged.
		if(CrossType.isCrossBuy(o.getInstrument())){
			CrossAttributes.apply(oc, FixCrossType.OPEN);
			oc.addFlags(CrossFlags.CROSS);
		}else if(CrossType.isCrossSell(o.getInstrument())){
			CrossAttributes.apply(oc, FixCrossType.CLOSE);
			oc.addFlags(CrossFlags.CROSS);
		}
	}
	
	public void ensurePrice(final Order o){
		double myPrice=getPrice(toPriceType(o.getSideChar()), o.getSideChar(), o.getPm());
    	// Subscribes only when no price is available, so the callback can fill the order's price
    	// once the feed delivers one.
    	if(myPrice==Double.MAX_VALUE){
			final PmKind pm=o.getPm();
			pm.getPriceFeed().subscribeTo(toPriceType(o.getSideChar()),DEFAULT_TIMEOUT,new PriceFeedCallback(this, pm, o));
    	}
	}
	
	public void showWaitDialog(){
		if(waitDialog!=null)
			return;
		// Shown only when no wait dialog is up, a contra company is configured and RFQ messages
		// are enabled.
		if(!StringUtils.isEnabled(getApp().getSettings().getMibsxSettings().getContraCompany()))
			return;
		if(!getApp().isRfqMessageEnabled())
			return;
		waitDialog=new JDialog((JFrame)null);
		waitDialog.getContentPane().add(new TagMessagePanel("RFQMSG"));
		waitDialog.setSize(300, 100);
		StringUtils.centerOn(waitDialog);
		waitDialog.setVisible(true);
	}
	
	public void hideWaitDialog(){
		if(waitDialog==null)
			return;
		// Hidden, not disposed; clearing the field makes the next showWaitDialog build a new
		// dialog.
		waitDialog.setVisible(false);
		waitDialog=null;
	}
	
	public void saveSizeOpModify(){
		if(sizeOpModifyVector==null)
			return;
		// Flushed before serializing; a write failure is logged and the ticket codes are still
		// copied into the settings.
		sizeOpModifyVector.flush();
		try (ObjectOutputStream oos=new ObjectOutputStream(new FileOutputStream(getLayoutPath()))) {
			oos.writeObject(sizeOpModifyVector);
		} catch (Exception e) {
			StringUtils.logError("Error writing sizeOpModifyVector file.", e);
		}
		MibsxSettings mibsxSettings=getApp().getSettings().getMibsxSettings();
		mibsxSettings.setTraderCode(TicketLegTableModel.traderCode);
		mibsxSettings.setSectorCode(TicketLegTableModel.sectorCode);
		mibsxSettings.setGroupCode(TicketLegTableModel.groupCode);
		mibsxSettings.setDefaultContra(TicketLegTableModel.defaultContra);
	}
	
	/**
	 * Runs only while the vector is null. Any read failure leaves it null and gives a fresh empty
	 * vector, while a loaded vector is reset. The ticket codes then land in static fields, shared
	 * by every TicketLegTableModel.
	 */
	@SuppressWarnings("resource")
	public void loadSizeOpModify(){
		if(sizeOpModifyVector==null){
			ObjectInputStream ois=null;
			try {
				ois = new ObjectInputStream(new FileInputStream(getLayoutPath()));
				sizeOpModifyVector=(SizeOpModifyVector)ois.readObject();
				ois.close();
			} catch (Exception e) {
				try {
					if(ois!=null)
						ois.close();
				} catch (Exception e2) {
					
				}
			}
			if(sizeOpModifyVector==null){
				sizeOpModifyVector=new SizeOpModifyVector();
			}else{
				sizeOpModifyVector.reset();
			}
			MibsxSettings mibsxSettings=getApp().getSettings().getMibsxSettings();
			TicketLegTableModel.traderCode=mibsxSettings.getTraderCode();
			TicketLegTableModel.sectorCode=mibsxSettings.getSectorCode();
			TicketLegTableModel.groupCode=mibsxSettings.getGroupCode();
			TicketLegTableModel.defaultContra=mibsxSettings.getDefaultContra();
			TicketLegTableModel.contraCompany=mibsxSettings.getContraCompany();			
		}
	}

	/**
	 * True only when every definition's symbol is IBSX or MIBSX and all share one full symbol:
	 * [IBSX "A", MIBSX "A"] gives true, [IBSX "A", IBSX "B"] or [IBSX, ISE] gives false, and an
	 * empty list gives true.
	 */
	public boolean validateSecurityDef(ComponentRequest compReq){
		String fullSymbol=null;
		boolean match=true;
		for(int i=0;i<compReq.getContracts().size();i++) {
			SecurityDefinition contract = (SecurityDefinition) compReq.getContracts().get(i);
			if(!"IBSX".equals(contract.getSymbol()) && !"MIBSX".equals(contract.getSymbol())) {
				match=false;
				break;
			}
			if( fullSymbol != null && !fullSymbol.equals(contract.getFullSymbol())) {
				return false;
			}
			fullSymbol = contract.getFullSymbol();
		}
		return match;
	}
	
	public void handleRfqSize(PendingKind pendingKind){
		if(!getApp().getSettings().isRfqSizeEnabled())
			return;
		RfqSizeMessage message=new RfqSizeMessage(pendingKind.getMessage());
	
		StringUtils.logWarning("Handling rfq size " + message);
		Order ro=getApp().getOrders().findOrder(message.getOrderRef().getValue());
		if(ro==null){
			StringUtils.logWarning("Error, no order for rfq size");
			return;
		}
		final Contract2 ec=(Contract2) ro.getInstrument();
		if(ec==null){
			StringUtils.logWarning("Error, no ec for rfq order");
			return;
		}
		if(!ec.isRfqActive()){
			StringUtils.logWarning("can't set max size if not in rfq mode");
			return;
		}
		// The first size message for a contract resets the message registry and turns on max-size
		// mode; later ones skip this.
		if(!ec.isMaxSizeSet()) {
			MessageRegistry.INSTANCE.reset();
			ec.setMaxSizeEnabled(true);
		}
		int srcSize=message.getSize();
		// Integer division truncates: 250 with a multiplier of 100 gives 2. Side '1' sets the size
		// limit, and any other side sets the size.
		int size=srcSize/ec.getSizeMultiplier();
		if(message.getSide()=='1'){
			ec.getSizeController().setSizeLimit(size);
		}else{
			ec.getSizeController().setSize(size);
		}
		getApp().getRfqStore().update(ec);
	}
	
	public void handleDeltaNeutralValidate(PendingKind pendingKind){
		 StringUtils.logInfo("handle DeltaNeutralCombValidate");
		 // The key in field 11 locates the RFQ order. A missing order or contract, or a creator
		 // that has already been processed, ends handling.
		 String comboKey=pendingKind.getMessage().getField(11);
		 ComboKey comboKeyObject = new ComboKey(comboKey);
		 Order rfqOrder=getApp().getOrders().findOrder(comboKeyObject.getComboKey());
		 Contract2 ec = rfqOrder == null ? null : (Contract2) rfqOrder.getInstrument();
		 if(ec==null)
			 return;
		 DeltaNeutralOrderCreator deltaNeutralOrderCreator=ec.getDeltaNeutralCreator();
		 if(deltaNeutralOrderCreator!=null && ec.getDeltaNeutralCreator().isProcessed()){
			 StringUtils.logWarning("DeltaNeutralCombValidate already processed");
			 return;
		 }
		 double delta=pendingKind.getMessage().getDouble(6148);
		 if(delta==Double.MAX_VALUE){
			 // no delta: reject the request while still in rfq mode
			 if(ec.isRfqMode()) {
				 // Double.MAX_VALUE marks an absent delta field; the request is rejected only
				 // while the contract is still in RFQ mode.
				 getApp().getMessageBox().show("Invalid_Delta-neutral_Request");
				 ec.cancelRequest();
			 }
			 return;
		 }
		 double underlyingPrice = pendingKind.getMessage().getDouble(6149);
		 if(underlyingPrice==Double.MAX_VALUE){
			 underlyingPrice=0;
			 StringUtils.logWarning("Error: no underlying price");
		 }
		 comboKey = pendingKind.getMessage().getField(6085);
		 
		 StringUtils.logInfo("comboKey : " + comboKey +" delta: "+delta);
		 // After the delta is applied, the contract is registered in the RFQ index, the store is
		 // updated and the size controller is refreshed.
		 ec.getDeltaNeutralCreator().applyDelta(new FixMessage(comboKey),delta, underlyingPrice);
		 getApp().getRfqRegistry().getIndex().register(ec);
		 getApp().getRfqStore().update(ec);
		 ec.getSizeController().refresh();
	}

	// accessors for the helper classes of this package
	static void showMessage(RfqController controller, Message msg){
		// Package-private and static so helper classes can reach the private showMessage; the
		// message is dropped when no RFQ dialog exists.
		controller.showMessage(msg);
	}

	static AppContext getApp(RfqController controller){
		return controller.getApp();
	}

}
