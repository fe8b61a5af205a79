/*
 * Wraps a contract amount together with where it came from, and for contracts that pass the
 * evaluated check also holds an economic evaluation. The factory `of` picks the variant from the
 * amount, the contract and the source. `Double.MAX_VALUE` serves as the "no amount" marker
 * throughout. `isPriced` and `getEffectiveAmount` read that marker and the evaluation.
 * `isMarketPriced` uses them to tell whether a market-priced order on an evaluated contract has a
 * usable price.
 */
package trader.common;

import feature.evrule.EconomicValue;
import jclient.AppContext;
import jclient.Contract2;
import jclient.Order;
import jutils.StringUtils;
import trader.common.AmountPrice.Source;

public class AmountValue  {
    /**
     * Shared instance returned by `of` when the source is unknown and no evaluation applies; its
     * amount is the `MAX_VALUE` marker, so `isPriced` is false.
     */
    public static final AmountValue UNSET = new AmountValue(Double.MAX_VALUE,
                                                            AmountPrice.Source.UNKNOWN);
    private double amount =  Double.MAX_VALUE;
    /**
     * Stays null unless the factory evaluated the contract; when set, it replaces `amount` in
     * `getEffectiveAmount`.
     */
    private EconomicValue evaluation;
    private final Source source;
    
    public Source getSource() {
        return source;
    }

    public double getAmount() {
        return amount;
    }

    public double getEffectiveAmount() {
        return  evaluation != null ? evaluation.getQuoteValue() : amount;
    }
    
    public EconomicValue getEvaluation() {
        return evaluation;
    }
    
    /**
     * True only when an amount is present and any evaluation carries no error.
     */
    public boolean isPriced() {
        return amount != Double.MAX_VALUE && (evaluation == null || !evaluation.hasError());

    }
    

    public boolean isEvaluated() {
        return evaluation  != null && evaluation.hasError();
    }
    
    /**
     * Evaluates only a valid number, on a contract passing `EVALUATED`, with a source other than
     * `MARKET_PRICE`. Otherwise a known source keeps the raw amount. For example, an `UNKNOWN`
     * source on a plain contract yields `UNSET`.
     */
    public static AmountValue of(final Contract2 contract, final double amount,
            final Source source) {
        return StringUtils.isValidNumber(amount) && ContractChecks.EVALUATED.appliesTo(contract) &&
                source != Source.MARKET_PRICE
               ? new AmountValue(amount,  source, getClient().getEvaluationService().getEvaluator().evaluate(contract, amount))
               : source != Source.UNKNOWN
                 ? new AmountValue( amount , source)
                       : UNSET;
    }

    /**
     * Resolves the application singleton on each call, so the evaluation service in use is
     * whatever the context holds at that moment.
     */
    protected static AppContext getClient() {
        return AppContext.getInstance();
    }
    
    private AmountValue( double amount, Source s) {
        this(amount, s, null);
    }
    
    private AmountValue( double amount,
                        Source s, EconomicValue eco) {
        super();
        this.amount = amount;
        this.source = s;
        evaluation = eco;
    }

    /**
     * False only when the amount of an evaluated contract is left to a
     * market price that is not known.
     */
    public static boolean isMarketPriced(final Order order) {
        boolean truth = true;
        if (ContractChecks.EVALUATED.appliesTo(order.getContract())) {
            AmountValue av = order.getAmountProvider().valueFor(order);
            
            // An unpriced value from the order's amount provider is checked further only when its
            // source is `MARKET_PRICE`; other unpriced sources leave the result true.
            if (!av.isPriced() && av.getSource() == Source.MARKET_PRICE) {
                
                // The contract's current quote counts as unknown when it equals the `MAX_VALUE`
                // marker.
                double amt = order.getContract().getMarketData().getQuote().getPrice() ;
                if (amt == Double.MAX_VALUE) {
                    truth = false;
                }
            }
        }
        
        
        return truth;
    }

}
