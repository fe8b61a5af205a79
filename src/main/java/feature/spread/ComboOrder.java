/*
 * Builds a combo order from legs or contracts and takes it through setup. Constructors build or
 * take the legs, can ask the user to accept changed leg prices, and then start a
 * ComboCreatorThread or call prepareAndSubmit directly. prepareAndSubmit stores the strategy,
 * callback, legs and name, then reports a known underlying, hands the order to a fallback
 * strategy, or requests details with this order as listener. The reply reaches process, which
 * schedules a ComboSubmitTask on the Swing thread to submit or confirm the legs; a confirmation
 * reply comes back in onLegConfirmation. Results go to the strategy through update and failures
 * through fail.
 */
package feature.spread;

import java.util.Arrays;

import javax.swing.SwingUtilities;

import jclient.AppContext;
import jclient.ContractDetailsListener;
import jclient.ContractQuery;
import jclient.TradeRecord;
import jclient.UiNotifier;

import jalrorio.ComboLeg;
import jalrorio.ComboLegs;
import jalrorio.ComboSummary;
import jalrorio.HedgeListener;
import jalrorio.LegConfirmation;
import jalrorio.LegConfirmationListener;
import jalrorio.LegConfirmationRequest;
import jalrorio.SpreadDescriptionKind;
import jalrorio.strategy.ComboBuilder;
import jalrorio.strategy.ComboStrategy;

import jfix.SecurityInfo;
import jfix.SecurityType;

import ji18n.Language;

import elrelin.ComponentRequest;
import elrelin.Contract2;

import belvalio.DNUnderlyingInfo;

import jutils.StringUtils;

import feature.messages.ConfirmationMessages;

import trader.common.tag.ActionTags;

public class ComboOrder
    implements ContractDetailsListener, LegConfirmationListener, HedgeListener
{

    /**
     * The first leg gets quantity 1 and the second gets sideSign(secondLeg). With altFlow off, a
     * multiplier of 100 or of 0 gives -100. smart is set only when the name equals "SMART".
     */
    public static ComboOrder create(ComboStrategy strategy, String name, Contract2 firstLeg, Contract2 secondLeg, TradeRecord callback)
    {
        return new ComboOrder(strategy, name, firstLeg, 1, secondLeg, sideSign(secondLeg), null, callback, "SMART".equals(name));
    }

    public static ComboOrder createForLegs(ComboStrategy strategy, String name, ComboLegs legs, TradeRecord callback)
    {
        return createCombo(strategy, name, legs, callback, true);
    }

    /**
     * Makes the combo of the legs for the account, in the currency; the strategy the legs were
     * built for is told of the combo.
     */
    public static ComboOrder createForLegs(ComboLegs legs, String name, String currency, jalrotor.def.AccountSpec account)
    {
        legs.setCurrency(currency);
        legs.setAccount(account);
        // The strategy is taken from the legs' source only when that source is a ComboStrategy,
        // otherwise null. No callback is passed, and prices are always checked.
        ComboStrategy strategy = legs.getSource() instanceof ComboStrategy ? (ComboStrategy) legs.getSource() : null;
        return createCombo(strategy, name, legs, null, true);
    }

    public static ComboOrder createCombo(ComboStrategy strategy, String name, ComboLegs legs, TradeRecord callback, boolean confirm)
    {
        return new ComboOrder(strategy, name, legs, callback, "SMART".equals(name) || legs.isSmart(), confirm);
    }

    /**
     * With altFlow off, this always runs setup on a ComboCreatorThread with request id -1. With
     * altFlow on, nothing is started, and the order's fields stay unset.
     */
    private ComboOrder(ComboStrategy strategy, String name, ComboLegs legs, TradeRecord callback, boolean smart, boolean confirm)
    {
        ComboCreatorThread thread = new ComboCreatorThread(this, strategy, name, legs, callback, smart, -1);
        if (!SpreadBase.altFlow)
        {
            if (confirm)
                legs.setPriceConfirmed(feature.spread.ComboOrder.confirmPriceChange(legs));
            thread.start();
        }
    }

    /**
     * The quantities widen to doubles. No underlying info, source or request id (-1) is passed, so
     * the chained constructor runs setup inline (async false, confirm true).
     */
    public ComboOrder(ComboStrategy strategy, String name, Contract2 firstLeg, int qty1, Contract2 secondLeg, int qty2, SpreadDescriptionKind spreadDescriptionKind, TradeRecord callback, boolean smart)
    {
        this(strategy, name, new Contract2[] {
            firstLeg, secondLeg
        }, new double[] {
            qty1, qty2
        }, callback, null, spreadDescriptionKind, smart, null, -1);
    }

    public ComboOrder(ComboStrategy strategy, String name, Contract2 contracts[], double qtys[], TradeRecord callback, DNUnderlyingInfo dnUnderInfo, SpreadDescriptionKind spreadDescriptionKind, boolean smart, Object source, 
            int requestId)
    {
        this(strategy, name, contracts, qtys, callback, dnUnderInfo, spreadDescriptionKind, smart, source, requestId, false, true);
    }

    public ComboOrder(ComboStrategy strategy, String name, Contract2 contracts[], double qtys[], TradeRecord callback, DNUnderlyingInfo dnUnderInfo, SpreadDescriptionKind spreadDescriptionKind, boolean smart, Object source, 
            int requestId, boolean async, boolean confirm) {
        boolean flag = SpreadBase.altFlow;
        // source chooses the setup route. A Contract2 source becomes the known underlying, and any
        // other source is cast to ComboStrategy and kept as the fallback. With altFlow off, this
        // happens only for a non-null source that differs from the strategy.
        if(flag || source != null && source != strategy)
        	if(source instanceof Contract2) {
        		this.underlying = (Contract2)source;
        		if(flag)
        			this.fallbackStrategy = (ComboStrategy)source;
        	}
        	else
        		this.fallbackStrategy = (ComboStrategy)source;
        
        ComboLegs leg = new ComboLegs(null, underlying);
        if(!flag) {
            // With altFlow off, the legs are scaled by 100 and get underlying info only when it is
            // given. With altFlow on, the info is set even when it is null.
            leg.setScale(100D);
            if(dnUnderInfo != null)
            	leg.setUnderlyingInfo(dnUnderInfo);
        } else
            leg.setUnderlyingInfo(dnUnderInfo);
        if(spreadDescriptionKind != null)
            leg.setDescriptionKind(spreadDescriptionKind);
        ComboBuilder.addLegs(contracts, qtys, leg, smart);

        String comboname = name;
        if(!flag && comboname == null)
        	comboname = leg.getDefaultName();
        
        // With altFlow off, confirm only triggers the price check, and async alone decides whether
        // a thread is started. With altFlow on, confirm decides that instead.
        boolean startThread = confirm;
        if(!flag) {
        	if(confirm)
        		leg.setPriceConfirmed(confirmPriceChange(leg));
        	startThread = async;
        }
        
        if(startThread) {
	        ComboCreatorThread thread = new ComboCreatorThread(this, strategy, comboname, leg, callback, smart, requestId);        
	        thread.start();
	        // With altFlow on, the code goes on to call prepareAndSubmit here as well as on the
	        // started thread.
	        if(!flag)
	            return;
        }
        prepareAndSubmit(strategy, comboname, leg, callback, smart, requestId);
    }

    /**
     * Stores what the later callbacks read, with requestId as the order id. It then takes one
     * route: setUnderlying for a known underlying, attach for a fallback strategy, or a details
     * request. With altFlow on, the fallback is attached even after setUnderlying.
     */
    private void prepareAndSubmit(ComboStrategy strategy, String comboName, ComboLegs legs, TradeRecord callback, boolean smart, int requestId)
    {
        boolean flag = SpreadBase.altFlow;
        this.smart = smart;
        this.strategy = strategy;
        this.callback = callback;
        this.legs = legs;
        this.comboName = comboName;
        orderId = requestId;
        if (flag)
        {
            if (underlying != null)
                setUnderlying(underlying);
            fallbackStrategy.attach(this);
            return;
        }
        if (underlying != null)
        {
            setUnderlying(underlying);
            return;
        }
        if (fallbackStrategy != null)
        {
            fallbackStrategy.attach(this);
            return;
        }
        // Symbol and exchange each fall back separately to the first leg's contract when the legs
        // have no underlying, so at least one leg must exist here.
        String symbol = legs.getUnderlying() != null ? legs.getUnderlying().getSymbol() : null;
        String exchange = legs.getUnderlying() != null ? legs.getUnderlying().getExchange() : null;
        if (symbol == null)
            symbol = legs.getLeg(0).getContract().getSymbol();
        if (exchange == null)
            exchange = legs.getLeg(0).getContract().getExchange();
        // A smart combo requests symbol details for the looked-up exchange. Otherwise a COMBO
        // query with the symbol, combo name and exchange is sent.
        if (smart)
        {
            getApi().requestSymbolDetails(getApi().exchanges().lookup(exchange), callback, "Test1", this);
        } else
        {
            ContractQuery securities = new ContractQuery(symbol, comboName, SecurityType.COMBO, 0);
            securities.setExchange(exchange);
            getApi().requestContractDetails(securities, callback, this);
        }
    }

    private static AppContext getApi() {
        return AppContext.getInstance();
    }

    /**
     * Needs legs and strategy already set, which prepareAndSubmit does before it calls this. It
     * prepares the legs, stamps them with getOrderId and reports both to the strategy.
     */
    public void setUnderlying(Contract2 underlying)
    {
        this.underlying = underlying;
        legs.prepare();
        legs.setId(getOrderId());
        strategy.update(this.underlying, legs);
    }

    /**
     * With altFlow off, the strategy fails when there is no underlying and the reply holds no
     * contracts. Otherwise the first contract is adopted as underlying only if none is known and
     * it is a COMBO. Submission then moves to the Swing event thread.
     */
    public synchronized void process(ComponentRequest req, AppContext api, TradeRecord callback)
    {
        boolean flag = SpreadBase.altFlow;
        if (flag)
            return;
        if (underlying == null && req.getContracts().size() == 0)
        {
            StringUtils.log("Error: no combo underlying");
            strategy.fail("no combo underlying");
            return;
        }
        Contract2 first = (Contract2)req.getContracts().get(0);
        if (underlying == null && first.getSecType() == SecurityType.COMBO)
            this.underlying = first;
        SwingUtilities.invokeLater(new ComboSubmitTask(this));
    }

    private void submitOrder()
    {
        legs.prepare();
        legs.setId(getOrderId());
        strategy.update(underlying, legs);
    }

    /**
     * With altFlow off, a wait indicator starts unless in batch mode, and an id of zero or less is
     * filled from getOrderId. Only smart combos then send a leg confirmation and stop, so that
     * path ends in onLegConfirmation; other combos are recalculated and submitted. With altFlow
     * on, batch mode alone decides whether to confirm, and submission follows either way.
     */
    private void confirmAndSend()
    {
        boolean flag = SpreadBase.altFlow;
        boolean sendConfirmation = getApi().isBatchMode();
        if (!flag)
        {
            if (!sendConfirmation)
                UiNotifier.beginWait(callback);
            if (legs.getId() <= 0)
                legs.setId(getOrderId());
            sendConfirmation = smart;
        }
        if (sendConfirmation)
        {
            legs.prepare();
            LegConfirmationRequest listener = new LegConfirmationRequest(this, legs.getLegs(), legs, getApi(), null);
            listener.send();
            if (!flag)
                return;
        }
        legs.recalculate();
        getApi().submitCombo(this, legs, comboName);
    }

    /**
     * With altFlow off, the wait is ended unless in batch mode, and a non-empty description counts
     * as success: the confirmation is applied and the strategy updated. An empty description fails
     * the strategy. With altFlow on, batch mode means failure; otherwise the strategy is updated
     * and then also failed.
     */
    public void onLegConfirmation(LegConfirmation confirmation)
    {
        boolean flag = SpreadBase.altFlow;
        boolean failed = getApi().isBatchMode();
        if (!flag)
        {
            if (!failed)
                UiNotifier.endWait(callback);
            String description = confirmation.getDescription();
            failed = StringUtils.isEmpty(description);
        }
        if (!failed)
        {
            legs.applyConfirmation(confirmation, ComboLegs.LEG_CONFIRMATION);
            strategy.update(underlying, legs);
            if (!flag)
                return;
        }
        StringUtils.log("Error: leg confirmation failed");
        strategy.fail("leg confirmation failed");
    }

    /**
     * A null contract only ends the wait. Otherwise the summary is given the contract and its
     * security info, and the legs passed in (not the field) are recalculated. The summary's
     * contract then goes to the strategy. With altFlow off, the summary is created on the first
     * call and reused afterwards.
     */
    public void updateHedge(Contract2 contract, ComboLegs legs)
    {
        boolean flag = SpreadBase.altFlow;
        if (!getApi().isBatchMode())
            UiNotifier.endWait(callback);
        if (contract == null)
            return;
        SecurityInfo secInfo = getApi().securityInfoRegistry().lookup(contract.getId());
        if (flag || summary != null)
            summary.setContract(contract);
        else
            summary = new ComboSummary(secInfo, contract);
        summary.setSecurityInfo(secInfo);
        legs.recalculate();
        strategy.update(summary.getContract(), legs);
    }

    // Returns true when the leg prices changed and the change was accepted.
    public static boolean confirmPriceChange(ComboLegs legs)
    {
        boolean flag = SpreadBase.altFlow;
        boolean disabled = getApi().isPriceCheckDisabled();
        // With altFlow on, the result is simply the price-check-disabled setting. With it off, a
        // disabled check returns false without comparing.
        if (flag)
            return disabled;
        if (disabled)
            return false;
        // Fresh copies of each leg's price, ratio and contract are recalculated, so only their
        // prices after recalculation are compared with the originals.
        ComboLegs confirmLegs = new ComboLegs(null, null);
        for (int i = 0; i < legs.getLegCount(); i++)
        {
            ComboLeg l = legs.getLeg(i);
            confirmLegs.addLeg(new ComboLeg(l.getPrice(), l.getRatio(), l.getContract()));
        }
        confirmLegs.recalculate();

        // Boxed prices make Arrays.equals use Double.equals, which treats two NaNs as equal and
        // 0.0 and -0.0 as different. For example, legs at 1.25 and 0.80 that recalculate to 1.30
        // and 0.80 differ.
        Double origPrices[] = new Double[legs.getLegCount()];
        String names[] = new String[legs.getLegCount()];
        for (int i = 0; i < origPrices.length; i++)
        {
            ComboLeg l = legs.legAt(i);
            origPrices[i] = Double.valueOf(l.getPrice());
            names[i] = l.getDisplayName();
        }
        Double newPrices[] = new Double[confirmLegs.getLegCount()];
        for (int i = 0; i < newPrices.length; i++)
            newPrices[i] = Double.valueOf(confirmLegs.legAt(i).getPrice());
        if (Arrays.equals(origPrices, newPrices))
            return false;
        if (getApi().preferences().showDetails())
        {
            StringBuffer buf = new StringBuffer();
            buf.append("<html><table><tr><td>");
            buf.append(ActionTags.ORIGINAL_PRICES.getText());
            buf.append("</td></tr>");
            for (int i = 0; i < origPrices.length; i++)
            {
                buf.append("<tr><td>");
                buf.append(names[i]);
                buf.append("</td><td><b>");
                buf.append(jalrorio.ComboLegs.formatPrice(origPrices[i].doubleValue()));
                buf.append("</b></td></tr>");
            }
            buf.append("<tr><td colspan =\"2\"><hr></td></tr>");
            buf.append("<tr><td>");
            buf.append(ActionTags.NEW_PRICES.getText());
            buf.append("</td></tr>");
            for (int i = 0; i < newPrices.length; i++)
            {
                buf.append("<tr><td>");
                buf.append(names[i]);
                buf.append("</td><td><b>");
                buf.append(jalrorio.ComboLegs.formatPrice(newPrices[i].doubleValue()));
                buf.append("</b></td></tr>");
            }
            buf.append("</table></html>");
            return ConfirmationMessages.SPREAD_MESSAGE.confirm(buf.toString());
        }
        String fullstring = Language.getText("CDCenter_Inf_1");
        StringUtils.showMessage(AppContext.getMainFrame(), fullstring);
        return true;
    }

    /**
     * With altFlow off, the request id is used unless it is -1, then the legs' default id unless
     * that is -1, else 0. For example, requestId -1 and default id 7 give 7. With altFlow on, the
     * stored id is returned as is.
     */
    private int getOrderId()
    {
        if (!SpreadBase.altFlow)
        {
            if (orderId != -1)
                return orderId;
            int id = legs.getDefaultId();
            if (id != -1)
                return id;
        } else
        {
            return orderId;
        }
        return 0;
    }

    public static int sideSign(Contract2 contract)
    {
        int sign = (int) contract.getMultiplier();
        if(!SpreadBase.altFlow) {
            if(sign == 0) sign = 100;
            sign = sign * -1;
        }
        return sign;
    }

    static ComboLegs getLegs(ComboOrder co)
    {
        return co.legs;
    }

    static void submitCombo(ComboOrder co)
    {
        co.submitOrder();
    }

    static void confirmCombo(ComboOrder co)
    {
        co.confirmAndSend();
    }

    static void startCreation(ComboOrder co, ComboStrategy strategy, String name, ComboLegs legs, TradeRecord callback, boolean smart, int requestId)
    {
        co.prepareAndSubmit(strategy, name, legs, callback, smart, requestId);
    }

    public static final int DEFAULT_PRIORITY = 1;
    public static final int DEFAULT_MODE = 1;
    public static final int NO_INDEX = -1;
    private boolean smart;
    private ComboStrategy strategy;
    private TradeRecord callback;
    private ComboLegs legs;
    private ComboSummary summary;
    private Contract2 underlying;
    private String comboName;
    private ComboStrategy fallbackStrategy;
    private int orderId;
}
