/*
 * Tracks the running position, total cost and average cost per unit of one security, starting from
 * a synthetic trade built from the opening position in the constructor. Each trade passed to
 * applyTrade is treated as opening, as closing while keeping the side, or as closing and
 * reversing, in which case it is split at the flat point; the trade's snapshot and type are kept
 * so that updateFromTrade can later swap in a revised version of that same trade. addTrade folds
 * commissions into cost, while onPriceUpdate takes an external average cost and blocks commission
 * updates until the next applyTrade. Remarks are sticky: the first one that is not NONE wins.
 */
package talrenex;

import java.util.Iterator;
import java.util.List;

import feature.evrule.EconomicValue;
import feature.evrule.RuleKey;
import app.brabeto.Contract2;
import app.brabeto.FxPosition;
import core.PositionUpdate;
import jalrotor.position.PositionRecord;
import jclient.AppContext;
import talrenex.calc.CalcResult;
import talrenex.calc.CloseEstimate;
import talrenex.calc.OpeningPosition;
import jutils.StringUtils;

public class AvgCostCalculator
{
	BulkQuery getSecurity()
	{
		return mySecurity;
	}
	
    boolean isPositionClosed() {
        return myPositionClosed;
    }

    public synchronized double getTotalCost() {
        return myTotalCost;
    }

    public synchronized double getAvgCost() {
        return myAvgCost;
    }

    public synchronized int getTotalPosition() {
        return myTotalPosition;
    }
    
    /**
     * Fields are assigned before initialize runs, because it reads both the security and the
     * opening position.
     */
    public AvgCostCalculator(BulkQuery security, PositionRecord openingPosition) {
        mySecurity = security;
        myOpeningPosition = openingPosition;
        initialize();
    }
    
    private void initialize()
    {
		// Seeds the calculator with one synthetic trade for the whole opening position and applies
		// it through the normal path. Its threshold is the opening average cost, so
		// updateAvgCostOnClose then replaces the computed average with that figure whenever
		// StringUtils.isValid accepts it.
		RowDetails details = new RowDetails(toString(), hashCode());
		CloseEstimate closeEstimate = newPositionForPrice(myOpeningPosition.getPosition());
		ExecTrade newPosition = new ExecTrade(details, null, 0, myOpeningPosition.getPosition(),
        		closeEstimate.getPrice(), "",
        		LabeledValue.NOT_AVAILABLE, Double.MAX_VALUE);
		newPosition.setRemarks(closeEstimate.getRemarks());
		newPosition.setThreshold(myOpeningPosition.getAvgCost());
        applyTrade(newPosition);
    }
    
    /**
     * Chooses a price in order: the security's close price, then the opening average cost divided
     * by the multiplier (500 with multiplier 100 gives 5.0, remark NO_CLOSE_PRICE), and otherwise
     * 0.0. Double.MAX_VALUE counts as absent. In the 0.0 case the remark depends on
     * FxPosition.isPriceIrrelevant.
     */
    CloseEstimate newPositionForPrice(double position)
    {
    	CloseEstimate result = (mySecurity.getClosePrice() != Double.MAX_VALUE) 
    			? new CloseEstimate(position, mySecurity.getClosePrice(), OpeningPosition.Remarks.NONE) 
    			: ((myOpeningPosition.getAvgCost() != Double.MAX_VALUE) ? new CloseEstimate(position, 
    					myOpeningPosition.getAvgCost() / mySecurity.getMultiplier(), OpeningPosition.Remarks.NO_CLOSE_PRICE) : null);
    	result = (result != null) ? result : new CloseEstimate(position, 
    			0.0, FxPosition.isPriceIrrelevant(position) ? 
    					OpeningPosition.Remarks.NO_CLOSE_PRICE_OR_AVERAGE_COST : OpeningPosition.Remarks.NONE);
    	return result;
    }
    
    public synchronized void addTrade(ExecTrade trade)
    {
        // Commission is added to the total cost unless onPriceUpdate has set the ignore flag, and
        // it is spread across the current position only when respectPrice holds. With position 200
        // and commission 4, avg cost rises by 0.02.
        boolean respectPrice = true;
        
        // if an avg close price is provided, we'll just use that instead of adjusting avg cost w/trades
        if (myIgnoreCommissionUpdate)
        {
            return;
        }
        else
        {
            myTotalCost += trade.computeCommission();
            // the commission only goes into a valid avg cost of a trade that did not close the position
        	respectPrice = StringUtils.isValid(myAvgCost) && !(isNotFlattening(trade, myTotalPosition - trade.getIntSize()));
        }
        
        if (respectPrice)
        {
            myAvgCost += StringUtils.isZero(myTotalPosition) ? 0.0 : trade.computeCommission() / myTotalPosition;
            logInvalidAvgCost(trade);
        }
        else
        {
            logInvalidAvgCost(trade);
        }
        checkRemarks(trade);
    }

    /**
     * Each element goes through applyTrade, not addTrade, and is cast to ExecTrade, so any other
     * element type throws ClassCastException.
     */
    public synchronized void addTrades(List trades)
    {
        for (Iterator i = trades.iterator(); i.hasNext();)
        {
            applyTrade((ExecTrade)i.next());
        }
    }

    public synchronized void applyTrade(ExecTrade trade)
    {
    	// The snapshot and trade type recorded here are exactly what updateFromTrade needs in
    	// order to back this trade out later.
    	myLastTrade = TradeSnapshot.create(trade, mySecurity);
        if (isNotFlattening(trade, myTotalPosition))
        {
            if (isReversing(trade))
            {
            	myLastTradeType = LastTradeType.CLOSING_POSITION_REVERSING;
                // A position of 100 with a trade of -150 is split at -100. The first part flattens
                // the position, and the remaining -50 opens a new short position at its own price.
                ExecTrade[] trades = trade.split(-myTotalPosition);
                ExecTrade closingTrade = trades[0];
                ExecTrade newPosition = trades[1];
                closePosition(closingTrade);
                openPosition(newPosition);
            }
            else
            {
            	myLastTradeType = LastTradeType.CLOSING_POSITION_PRESERVING;
                closePosition(trade);
            }
            myPositionClosed = true;
            // A full applyTrade clears the override set by onPriceUpdate, so commissions count
            // again.
            myIgnoreCommissionUpdate = false;
            updateAvgCostOnClose(trade);
            checkRemarks(trade);
        }
        else
        {
        	myLastTradeType = LastTradeType.OPENING;
            openPosition(trade);
            myIgnoreCommissionUpdate = false;
            updateAvgCostOnClose(trade);
            checkRemarks(trade);
        }
    }

    /**
     * A NONE remark never changes state, and once a remark is set, a different one is only logged
     * and never replaces it.
     */
    private synchronized void checkRemarks(ExecTrade trade)
    {
    	if (trade.getRemarks() == OpeningPosition.Remarks.NONE)
    	{
    		return;
    	}
    	if (myRemarks == trade.getRemarks())
    	{
    		return;
    	}
		if (myRemarks == OpeningPosition.Remarks.NONE)
		{
			myRemarks = trade.getRemarks();
		}
		else
		{
			StringUtils.logError("Attempt to override avg cost calculator remarks:" + myRemarks + " to " + trade.getRemarks() 
					+ " for:" + mySecurity);
		}
    }
    
	private void updateAvgCostOnClose(ExecTrade trade)
	{
		if (StringUtils.isValid(trade.getThreshold()))
        {
			myAvgCost = trade.getThreshold();
            logInvalidAvgCost(trade);
            checkRemarks(trade);
        }
	}
    
    /**
     * Replaces the previously applied trade with a revised one, but only when the buyer matches
     * the snapshot. The new position is the old total, minus the snapshot's size, plus the new
     * size. If there is no snapshot, or the buyer differs, it returns false and changes nothing.
     */
    public synchronized boolean updateFromTrade(ExecTrade trade)
    {
        if (myLastTrade == null)
        {
            return false;
        }
        boolean updated = TradeSnapshot.getBuyer(myLastTrade).equals(trade.getBuyer());
        if (updated)
        {
            int newTotalPosition = myTotalPosition - TradeSnapshot.getSize(myLastTrade) + trade.getIntSize();
            double curPrice;
            switch (myLastTradeType)
            {
				case OPENING:
				{
	                // part of last trade now open, go from there
					if (ExecTrade.sameDirection(newTotalPosition, myTotalPosition))
					{
                        curPrice = trade.valueWith(mySecurity.getMultiplier());
						myAvgCost = StringUtils.isValid(curPrice) ? curPrice / trade.getIntSize() : Double.MAX_VALUE;
						logInvalidAvgCost(trade);
						checkRemarks(trade);
					}
					else 
					{
						return false;
					}
					break;
				}
				case CLOSING_POSITION_REVERSING:
	            {
                    curPrice = trade.valueWith(mySecurity.getMultiplier());
                    // This backs the old trade's value out of the cost basis and adds the new
                    // value. Example: avg 12 at position -50, old value -1800, new value -2040,
                    // new total -70 gives (-600+1800-2040)/-70 = 12. A flat result sets 0.0, and
                    // any invalid input sets Double.MAX_VALUE.
                    myAvgCost = 
                    	(newTotalPosition == 0.0) ? 0.0 
                    			: ((StringUtils.isValid(myAvgCost) && StringUtils.isValid(curPrice) && StringUtils.isValid(TradeSnapshot.getValue(myLastTrade))) ? 
	                                (((myAvgCost * myTotalPosition) - TradeSnapshot.getValue(myLastTrade))  + curPrice) / (double) newTotalPosition
	                    			: Double.MAX_VALUE);
	                logInvalidAvgCost(trade);
	                checkRemarks(trade);
	                break;
	            }
				case CLOSING_POSITION_PRESERVING:
				{
					// A preserving close whose revision now crosses zero takes its average from
					// the revised trade alone.
					if (!ExecTrade.sameDirection(newTotalPosition, myTotalPosition))
					{
						curPrice = trade.valueWith(mySecurity.getMultiplier());
	                    myAvgCost = StringUtils.isValid(curPrice) ? curPrice / trade.getIntSize() : Double.MAX_VALUE;
	                    logInvalidAvgCost(trade);
	                    checkRemarks(trade);
	                }
					break;
				}
            }
            myTotalPosition = newTotalPosition;
            if (StringUtils.isValid(trade.valueWith(mySecurity.getMultiplier())))
            {
            	if (StringUtils.isValid(TradeSnapshot.getValue(myLastTrade)))
            	{
	                // Cost is adjusted by the difference between the new and old trade values only
	                // when both values are valid. Otherwise the total is left as it was.
	                myTotalCost += trade.valueWith(mySecurity.getMultiplier()) - TradeSnapshot.getValue(myLastTrade);
            	}
            }
            myLastTrade = TradeSnapshot.create(trade, mySecurity);
        }
        return updated;
    }

    /**
     * This is true only when the position is nonzero and ExecTrade.sameDirection says the trade
     * does not go the position's way, for example position 100 with trade -30. A flat position
     * always yields false, so its trades count as opening.
     */
    private boolean isNotFlattening(ExecTrade trade, int position)
    {
        if (StringUtils.isZero(position))
        {
            return false;
        }
        return !ExecTrade.sameDirection(position, trade.getIntSize());
    }
    
    private boolean isReversing(ExecTrade trade)
    {
        if (isNotFlattening(trade, myTotalPosition))
        {
            // there is an opposing position, let's check if the trade is larger than it
            if (Math.abs(myTotalPosition) < Math.abs(trade.getIntSize()))
            {
                return true;
            }
        }
        return false;
    }
    
    private void addToTotals(ExecTrade trade)
    {
        myTotalPosition += trade.getIntSize();
        // The size is always added, while cost is added only for a price StringUtils.isValid
        // accepts. This keeps a Double.MAX_VALUE trade value out of the total.
        double price = (double)trade.valueWith(mySecurity.getMultiplier());
        if (StringUtils.isValid(price))
        {
        	myTotalCost += trade.valueWith(mySecurity.getMultiplier());
        }
    }
    
    private void updateOpeningAvgCost(ExecTrade trade)
    {
        // This must run before addToTotals because it weights by the position before the trade.
        // Example: 100 units at avg 10 plus a trade of 50 valued 600 gives (1000+600)/150 ≈
        // 10.667.
        int numUnits = myTotalPosition + trade.getIntSize();
        if (numUnits != 0)
        {
            double curPrice = (double)trade.valueWith(mySecurity.getMultiplier());
            myAvgCost = (StringUtils.isValid(curPrice) && StringUtils.isValid(myAvgCost)) ? ((myTotalPosition * myAvgCost) + curPrice) / numUnits : Double.MAX_VALUE;
            logInvalidAvgCost(trade);
            checkRemarks(trade);
        }
        else
        {
            myAvgCost = 0.0;
            logInvalidAvgCost(trade);
            checkRemarks(trade);
        }
    }
    
    private void openPosition(ExecTrade trade)
    {
        updateOpeningAvgCost(trade);
        addToTotals(trade);
    }
    
    private void closePosition(ExecTrade trade)
    {
        // Totals are updated first so that the flat check sees the position after the trade.
        addToTotals(trade);
        if (myTotalPosition == 0)
        {
            myAvgCost = 0.0;
        }
    }
    
    /**
     * A valid external average cost overrides the computed one and sets the flag that makes
     * addTrade return early.
     */
    public synchronized void onPriceUpdate(PositionUpdate bidData)
    {
        if (bidData == null)
        {
            return;
        }
        if (StringUtils.isValid(bidData.getAvgCost()))
        {
            myAvgCost = bidData.getAvgCost();
            myIgnoreCommissionUpdate = true;
            logInvalidAvgCost(null);
        }
    }
    
    public synchronized boolean matchesPrice(PositionUpdate bidData)
    {
        if (bidData == null)
        {
            return true;
        }
        // A null update counts as matching. Otherwise the positions must agree within 0.00001.
        return StringUtils.isEqual(bidData.getPosition(), myTotalPosition, 0.00001);
    }

    private synchronized void logInvalidAvgCost(ExecTrade trade)
    {
        // Only infinity and NaN are logged. The Double.MAX_VALUE marker for an unknown average is
        // not.
        if (Double.isInfinite(myAvgCost) || Double.isNaN(myAvgCost))
        {
            StringBuilder message = new StringBuilder();
            message.append("Invalid avgCost: avgCost=").append(myAvgCost).append(", closePrice=").append(mySecurity.getClosePrice())
                    .append(", multiplier=").append(mySecurity.getMultiplier()).append(", openingPosition=").append(myOpeningPosition)
                    .append(", totalPosition=").append(myTotalPosition).append(", totalCost=").append(myTotalCost)
                    .append(", ignoreCommissionUpdate=").append(myIgnoreCommissionUpdate).append(trade != null ? ", trade=" + trade.toString() : "")
                    .append(myLastTrade != null ? ", lastTrade=" + myLastTrade.toString() : ""); 
            
            StringUtils.logError(message.toString());
        }
    }

    private final BulkQuery mySecurity;
    /**
     * Set by each applyTrade. updateFromTrade branches on it.
     */
    private LastTradeType myLastTradeType;
    private double myTotalCost;
    private double myAvgCost;
    private final PositionRecord myOpeningPosition;
    private boolean myIgnoreCommissionUpdate;
    private int myTotalPosition;
    private boolean myPositionClosed;
    /**
     * Because the constructor calls applyTrade, this is set after construction.
     */
    private TradeSnapshot myLastTrade;
    private OpeningPosition.Remarks myRemarks = OpeningPosition.Remarks.NONE;

    /**
     * Divides the cost by the average price, or evaluates the cost through the contract's rules.
     */
    public static CalcResult calcValue(double cost, double avgPrice, Contract2 position) {

        CalcResult cashValue = CalcResult.UNSET;
        // A contract with a symbol is valued through the application's rules, and an error in the
        // result is carried as the result itself. Without a symbol the value is cost / avgPrice,
        // which gives infinity or NaN in Java double arithmetic when avgPrice is 0.
        if (position != null && RuleKey.isEmpty(position.getSymbol()) == false) {
            EconomicValue value = new EconomicValue();
            value.setQuoteValue(cost);
            AppContext.getInstance().getQuotes().getRules().evaluate(position.getExchange(), position.getCurrency(), position.getSymbol(), value);
            if (value.hasError()) {
                cashValue = new CalcResult(value);
            } else {
                cashValue = new CalcResult(value.getMonetaryValue());
            }
        } else {
            cashValue = new CalcResult(cost / avgPrice);
        }
        return cashValue;

    }

    /** Same as calcValue. */
    public static CalcResult compute(double cost, double avgPrice, Contract2 position) {
        return calcValue(cost, avgPrice, position);
    }

    /**
     * How the last trade applied to an average cost calculator changed the position.
     */
    enum LastTradeType {
        OPENING,
        CLOSING_POSITION_REVERSING,
        CLOSING_POSITION_PRESERVING
    }
}
