package feature.algotrader;

import jccp.MarketDataType;

import jclient.TopView;
import jclient.AppContext;
import jclient.Contract2;

import ji18n.Language;

import optionmodel.ImpVolSettings;
import optionmodel.MarketDataUpdate;
import optionmodel.OptionModelException;
import optionmodel.TopData;

/**
 * This class provides condition checking support for algo order manager.
 */
public class AlgoConditionManager implements optionmodel.MarketDataSubscriber {
    /**
     * Owning algo order manager; supplies the condition fields, position, market contract and
     * error log.
     */
    private AlgoOrderManager m_ado;

    private Row m_deltaHandler;
    private Row m_maHandler;
    private TooltipTextBuilder m_newsHandler;
    private AttributeWriter m_listener;

    public boolean accepts( MarketDataType type ) {
        return type == MarketDataType.TOP;
    }
    
    /**
     * Creates condition manager.
     * @param ado algo order manager
     */
    public AlgoConditionManager( AlgoOrderManager ado) {
        m_ado = ado;
        m_deltaHandler = new Row(m_ado);
        m_maHandler = new Row(m_ado);
        m_newsHandler = new TooltipTextBuilder(m_ado);
    }
    
    /**
     * Applies new values to the condition fields.
     */
    void applyFields() {
        AccDistFields adFields = m_ado.getFields();
        boolean isRTOn = AppContext.getInstance().isRtOn();
        // Position is sent only with RT on; an unknown position, Double.MAX_VALUE, is shown as
        // zero.
        if (isRTOn) adFields.getPositionCondition().setValue( m_ado.getPosition() == Double.MAX_VALUE ? 0 : m_ado.getPosition() );
        adFields.getNewsCondition().update(m_ado);
        adFields.getPriceRangeCondition().update(m_ado);
        // Both values are Double.MAX_VALUE when they cannot be read.
        adFields.getVolatilityCondition().setValue( getImpliedVolatility());
        adFields.getDeltaCondition().setValue( getLastPrice());
        m_deltaHandler.apply(adFields.getFirstAverageCondition());
        m_maHandler.apply(adFields.getSecondAverageCondition());
        m_newsHandler.apply(adFields.getThirdAverageCondition());
    }
    
    /**
     * Returns first condition field name that returned FALSE, or null.
     * @return first condition field name that returned FALSE
     */
    public String getFinishedReason() {
        AccDistFields adFields = m_ado.getFields();
        boolean isRTOn = AppContext.getInstance().isRtOn();
        boolean allTrue = true;
        // Position is skipped when RT is off, matching applyFields, which does not update it then.
        if( isRTOn ) {
            allTrue = allTrue && adFields.getPositionCondition().isMet();
            if( !allTrue ) return "finished_position";
        }
        allTrue = allTrue && adFields.getNewsCondition().isMet();
        if( !allTrue ) return "finished_news";
        allTrue = allTrue && adFields.getPriceRangeCondition().isMet();
        if( !allTrue ) return "finished_price_out_of_range";
        allTrue = allTrue && adFields.getVolatilityCondition().isMet();
        if( !allTrue ) return "finished_volatility";
        allTrue = allTrue && adFields.getDeltaCondition().isMet();
        if( !allTrue ) return "finished_delta";
        allTrue = allTrue && adFields.getFirstAverageCondition().isMet();
        if( !allTrue ) return "finished_moving_averages";
        allTrue = allTrue && adFields.getSecondAverageCondition().isMet();
        if( !allTrue ) return "finished_moving_averages";
        allTrue = allTrue && adFields.getThirdAverageCondition().isMet();
        if( !allTrue ) return "finished_moving_averages";
        return null;
        
    }
    
    /** Subscribes the condition handlers and, for options, the market data listener. */
    public void subscribe() {
        AccDistFields adFields = m_ado.getFields();
        m_deltaHandler.subscribe(adFields.getFirstAverageCondition());
        m_maHandler.subscribe(adFields.getSecondAverageCondition());
        m_newsHandler.subscribe(adFields.getThirdAverageCondition());
        Contract2 contract = m_ado.getMarketContext();
        
        // Only options get the listener, since implied volatility is read only for non-combo
        // options.
        if (contract.getSecType().isOption()) {
            m_listener = new AttributeWriter(this);
            contract.addListener( m_listener);
        }
    }
    
    /** Unsubscribes the condition handlers and this object from market data. */
    public void unsubscribe() {
        // Unsubscribes in the reverse of the subscribe order.
        m_newsHandler.unsubscribe();
        m_maHandler.unsubscribe();
        m_deltaHandler.unsubscribe();
        Contract2 contract = m_ado.getMarketContext();
        
        // The listener that subscribe added to the contract is taken off it again.
        if (m_listener != null) {
            contract.removeListener(m_listener);
        }
        m_listener = null;
    }
    
    private String formatCondition( String cond, boolean state ) {
        return Language.get("Condition") + ": "
        +Language.get(cond) + " "+"is "+state;
    }
    
    public void onUpdate(MarketDataUpdate td) {
        //empty implementation
    }

    
    /**
     * Helper method that returns impl vol for ad algo
     * @return impl vol value or Double.MAX_VALUE if was unable to get value
     */
    private double getImpliedVolatility() {
        Contract2 contract = m_ado.getMarketContext();
        boolean showDeltaNeutral = ImpVolSettings.isEnabled() && AppContext.getInstance().showDeltaNeutral();
        boolean isCombo = Contract2.isCombo(contract);
        boolean isOption = !isCombo && contract.getSecType().isOption();
        // Combos and non-options never report implied volatility, nor does any contract when delta
        // neutral display is off.
        if( !showDeltaNeutral || !isOption ) {
            return Double.MAX_VALUE;
        }
        
        boolean isDisplayAsPercentage = AppContext.getInstance().getSettings().isDisplayAsPercentage();
        
        try{
            TopData topData = contract.getMarketData().getTop(TopView.REGULAR);
            double value = Double.MAX_VALUE;
            
            if (topData != null && topData.isValid()) {
                
                value = topData.getImpliedVol();
                // The sentinel is kept unscaled so it still means "no value" after the check
                // below.
                if( value != Double.MAX_VALUE && isDisplayAsPercentage) {
                    value = value/ImpVolSettings.percentDivisor;
                }
            } 
            if( value == Double.MAX_VALUE ) return value;
            // Scaled by 100, so 0.25 is returned as 25.
            return value * 100;
        }
        catch(Exception e){
            m_ado.logError("Error getting imp vol value",e);
            return Double.MAX_VALUE;
            
        }
        
    }
    
    /** helper method to extract last price from subscribed market data */
    private double getLastPrice() {
        Contract2 contract = m_ado.getMarketContext();
        if (!contract.hasMarketData()) return Double.MAX_VALUE;
        
        TopData topData = contract.getMarketData().getTop(TopView.REGULAR);
        if (topData == null) return Double.MAX_VALUE;
        
        try {
            // An OptionModelException from the top data falls through to the Double.MAX_VALUE
            // sentinel.
            if (topData.isValid()) return topData.getLastPrice();
        } catch (OptionModelException be) {}
        
        return Double.MAX_VALUE;
    }

    /** Starts following the conditions. */
    public void start() {
        subscribe();
    }

    /** Stops following the conditions. */
    public void stop() {
        unsubscribe();
    }

    /** Takes the current values into the conditions. */
    public void update() {
        applyFields();
    }

    /** The message key of the first condition that does not hold, or null when all hold. */
    public String getWaitMessage() {
        return getFinishedReason();
    }
    
}
