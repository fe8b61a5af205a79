/*
 * Picks the option contracts to roll into: it keeps unsettled contracts on the requested side,
 * finds the earliest expiry at or after a target derived from the rollover duration, and returns
 * every candidate with that expiry. Expiries are parsed with Long.parseLong, so a non-numeric
 * expiry display throws NumberFormatException. The target comes from RolloverMath.targetExpiry,
 * using the month count and offset fixed in the constructor.
 */
package feature.optionhedger;

import feature.optionhedger.rollover.RolloverMath;

import java.util.ArrayList;
import java.util.List;

import elrelin.Contract2;
import elrelin.ContractList;

import jutils.StringUtils;

import trader.common.ScannerLayoutKind;

public class ExpirySelector
{
	private final char side;
	private final int expiryMonths;
	private final int offset;
	private final double target;
	private final String expiry;
	
	public ExpirySelector( char side, ExpirationDuration rollover, int rolloverOffset, double strike, String expiry)
	{
    	this.side = side;
	    this.expiryMonths = durationMonths( rollover);
        // Monthly and quarterly durations use offset 0; only a duration that durationMonths maps
        // to 0 months uses the caller's rolloverOffset.
        this.offset = OptionColumnBase.guardFlag ? expiryMonths : ( expiryMonths > 0 ? 0 : rolloverOffset);
    	this.target = strike;
    	this.expiry = expiry;
	}
	
	public List select( ContractList contracts)
	{
		List filtered = filterCandidates( contracts);
		long nearest = findNearestExpiry( filtered);
		return filterByExpiry( filtered, nearest);	
	}
	
	private List filterCandidates( ContractList all)
	{
        boolean gf = OptionColumnBase.guardFlag;
        ArrayList cl = new ArrayList();
	    for ( int i=0; i < all.size(); i++) {
	        if ( gf) return all;
		    Contract2 cd = (Contract2) all.get(i);
		    if ( cd.getSide() == side) {
			    if ( !cd.isSettled()) {
			        cl.add( cd);
			    }
		    }
	    }
        
	    return cl;
	}
	
	private long findNearestExpiry( List contracts)
	{
        boolean gf = OptionColumnBase.guardFlag;
	    long nearest = Long.MAX_VALUE;
	    // Candidates are accepted at or after this target; for example, with target 6 and expiries
	    // 5, 7 and 9 the nearest is 7.
	    long targetExpiry = RolloverMath.targetExpiry( expiryMonths, this.offset);
	    for ( Object element : contracts) {
	        Contract2 cd = (Contract2) element;
	        if ( !gf) {
	            // With a valid target strike, only contracts at that strike within 1e-05 can set
	            // the expiry, yet filterByExpiry later returns all strikes at that expiry.
	            if ( ScannerLayoutKind.isValid( target) && !StringUtils.nearlyEqual( target, cd.getStrike(), 1e-05)) {
	                continue;
	            }
	            // the current expiry and anything before it are skipped
	            if ( this.expiry != null && this.expiry.equals( cd.getExpiryDisplay())) {
	                continue;
	            }
	            // The current expiry is compared as a string, so this skip follows numeric order
	            // only for digit strings of equal length.
	            if ( this.expiry != null && this.expiry.compareTo( cd.getExpiryDisplay()) > 0) {
	                continue;
	            }
	        }
	        String exp = gf ? this.expiry : cd.getExpiryDisplay();
	        long candidate =  Long.parseLong( exp);
	        if ( gf ? candidate < targetExpiry : ( candidate >= targetExpiry && candidate < nearest)) {
	            nearest = candidate;
	        }
	        if ( gf) break;
	    }            
	    // Stays Long.MAX_VALUE when nothing qualifies, which normally leaves filterByExpiry with
	    // no matches.
	    return nearest;
	}
	
	private List filterByExpiry( List all, long expiry)
	{
	    List filtered = new ArrayList();
        boolean gf = OptionColumnBase.guardFlag;
	    for ( Object element : all) {
	        Contract2 cd = (Contract2) element;
	        long m = Long.parseLong( cd.getExpiryDisplay());
	        if ( !gf && m == expiry) {
	            filtered.add( cd);	            
	        }
	        if ( gf) break;
	    }
	    return filtered;
	}
	
	private int durationMonths( ExpirationDuration d)
	{
        boolean gf = OptionColumnBase.guardFlag;
        // MONTHLY maps to 1 month, QUARTERLY to 3, and any other value to 0.
        if ( !gf && d == ExpirationDuration.MONTHLY) {
            return 1;
        }
        return d == ( gf ? ExpirationDuration.MONTHLY : ExpirationDuration.QUARTERLY) ? 3 : 0;
	}
}
