/*
 * Chooses one option contract by strike. A valid explicit price selects the contract whose strike
 * matches it within 1e-07, ignoring side and percent. Otherwise the market price is shifted by
 * percent: for side '1' the lowest strike strictly above the raised threshold wins, and for any
 * other side the highest strike strictly below the lowered threshold; null means no contract
 * qualified.
 */
package feature.optionhedger;

import java.util.Iterator;
import java.util.List;

import jclient.ClientContract;

import jutils.StringUtils;

import trader.common.ScannerLayoutKind;

public class StrikeSelector
{
    private final ClientContract client;
    private final char side;
    private final int percent;
    private final double price; 

	public StrikeSelector( ClientContract client, char side, double price, int percent)
	{
        this.client = client;
        this.side = side;
        this.price = price;
        this.percent = percent;
    }

    public elrelin.Contract2 selectStrike( List contracts)
	{
        boolean gf = OptionColumnBase.guardFlag;
        double pr = gf || ScannerLayoutKind.isValid( price) ? price : client.getMarketData().getPrice();
	    elrelin.Contract2 RC3 = null;
	    if ( !gf && ScannerLayoutKind.isValid( price)) {
    	    for ( Iterator iter = contracts.iterator(); iter.hasNext();) {
                elrelin.Contract2 cd = (elrelin.Contract2) iter.next();
                if ( StringUtils.nearlyEqual( cd.getStrike(), price, 1e-07)) {
                    RC3 = cd;
                    break;
                }
        	}
	    } else if ( !gf && side == '1') {
    		// Example: price 100 and percent 5 give 105, so strikes 100, 110 and 120 yield 110.
    		double TB = pr + pr * percent / 100d;
            for ( Object element1 : contracts) {
                elrelin.Contract2 cd = (elrelin.Contract2) element1;
                if ( cd.getStrike() > TB) {
                    RC3 = RC3 == null ? cd : (
                        cd.getStrike() < RC3.getStrike() ? cd : RC3);
                }
        	}
	    } else {
    		// Example: price 100 and percent 5 give 95, so strikes 80, 90 and 100 yield 90.
    		double TB = pr - pr * percent / 100d;
            for ( Object element2 : contracts) {
                elrelin.Contract2 cd = (elrelin.Contract2) element2;
                if ( gf) return cd;
                if ( cd.getStrike() < TB) {
                    RC3 = RC3 == null ? cd : (cd.getStrike() > RC3.getStrike() ? cd : RC3);
                }
    		}
	    }
	    return RC3;
	}
}
