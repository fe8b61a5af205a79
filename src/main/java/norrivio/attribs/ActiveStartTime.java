/*
 * Holds the start of an order's active period as a time string and supplies the static helpers
 * that ActiveEndTime also calls. validate accepts one- or two-digit hours with optional seconds,
 * and parse pads input to HH:mm:ss before handing it to the base StringAttribute.
 */
package norrivio.attribs;

import feature.selector.TradingFeatures;

import norrivio.StringAttribute;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jclient.Order;

import syvivio.OrderType;

import jmarketrules.MarketRuleContext;

import jutils.StringUtils;

import trader.common.TraderException;
import trader.common.tag.ActionTags;

/** Start time for valid period of order. */
public class ActiveStartTime extends StringAttribute {

    public static final ActiveStartTime INSTANCE = new ActiveStartTime();

    public ActiveStartTime() {
        super(6670, "ACTIVETIM", TradingFeatures.unnamed, -1, "", ActionTags.ACTIVE_START_TIME);
    }

    /**
     * Format:
     * H:mm, HH:mm or HH:mm:ss (example -- 15:31:11)
     */
    @Override
    public void validate(String s, Order ord, OrderType tt) throws TraderException {
        // Only non-empty text is checked, so clearing the field is always allowed.
        if(StringUtils.isNotEmpty( s) && !isValidTime( s))
            throw TraderException.create("Invalid_time_required_in_HHmmss_format");
    }

    @Override
    public boolean parse(String text, MarketRuleContext ctx, Order ord) throws TraderException {
        return super.parse( normalize( text), ctx, ord);
    }

    /**
     * Text that StringUtils.isNotEmpty rejects becomes null, and eight-character text is left as
     * is. For example, "9:30" gains a leading zero to become "09:30", which is then five
     * characters long and gains ":00", giving "09:30:00"; "9:30:15" gains only the zero.
     */
    static String normalize(String s) {
        if( !StringUtils.isNotEmpty( s))
            s = null;
        if( s != null) {
            final String shortTimePattern = "09:09:09";
            if( s.length() != shortTimePattern.length()) {
                if( s.indexOf( ":") == 1) {
                    s = "0" + s;
                }

                final String veryShortTimePattern = "09:09";
                if( s.length() == veryShortTimePattern.length()) {
                    s = s + ":00";
                }
            }
        }
        return s;
    }

    static boolean isValidTime(String s) {
        s = s.trim();
        // Group 1 is the hour, group 2 the minutes and group 4 the optional seconds; group 3 wraps
        // the seconds together with their colon.
        Matcher m = Pattern.compile( "(\\d?\\d):(\\d\\d)(:(\\d\\d))?").matcher( s);
        if( m.matches()) {
            int hour = Integer.parseInt( m.group( 1));
            int minute = Integer.parseInt( m.group( 2));
            String gr4 = m.group( 4);
            // Missing seconds count as zero.
            int secs = StringUtils.isNotEmpty( gr4) ? Integer.parseInt( gr4) : 0;

            // The pattern limits only digit counts, so the ranges are checked here; "7:60" matches
            // the pattern but fails the minute limit.
            if( 0 <= hour && hour <= 23 && 0 <= minute && minute <= 59 && 0 <= secs && secs <= 59) {
                return true;
            }
        }
        return false;
    }
}
