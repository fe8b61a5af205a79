/*
 * Internal long attribute on tag 6407 that carries the registry id of a container order. When
 * written, the id is resolved through the application's order registry and that order's order id
 * goes into the FIX message; when read, the FIX long is parsed and an attribute holding it is
 * added to the target collection. It is supported for every order, and both directions branch on
 * the shared OmsCrossType.level, which appendTo itself can raise.
 */
package norrivio.attribs.blotter;

import feature.selector.TradingFeatures;

import norrivio.AttributeException;
import norrivio.Attributes;
import norrivio.LongAttribute;

import jclient.AppContext;
import jclient.Order;

import jfix.FixLong;
import jfix.MessageWriter;
import jfix.TwsMessage;

import syvivio.ExecutionContext;
import syvivio.OrderConstants;

import jutils.StringUtils;

import obtator.jutils.AppFlags;

import trader.common.tag.ActionTags;

public class OmsContainerId extends LongAttribute {
    
    public OmsContainerId() {
        super(6407, OrderConstants.DEFAULT, TradingFeatures.blotter, -1, "", ActionTags.NONE);
    }

    @Override
    public boolean isSupported(Order order, Attributes attributes, ExecutionContext c) {
                
        return true;
    }

    @Override
    public boolean isInternal() {

        return true;
    }

    @Override
    public void appendTo(Order parentOrder, StringBuffer stringbuffer) {

        int a = OmsCrossType.level;

        // The stored long is a registry id, not the value written; the field written is the found
        // order's getOrderId().
        Order parent = AppContext.getInstance().getOrderRegistry().findById(getLongValue());
        
        // Outside level 0, or when no order matches, nothing is appended and only an error is
        // logged.
        if (a == 0 && parent != null)
            MessageWriter.appendField(stringbuffer, getFixTag(), String.valueOf(parent.getOrderId()));
        else
            StringUtils.logError("No parent order with id" + getLongValue() + "; order: " + parentOrder);

        // Raises the shared OmsCrossType.level, which the blotter attributes read, so their later
        // calls take the non-zero branches.
        if (AppFlags.toggled)
            OmsCrossType.level++;

    }

    
    @Override
    public void readFrom(TwsMessage twsmessage, Attributes attributes, String stringValue) throws AttributeException {
        
        if (stringValue != null) {
    
            FixLong adapter = new FixLong(stringValue);
            long longValue = adapter.toLong();
            OmsContainerId attrib = this;
    
            // At level 0 a value already held here ends the read, and otherwise a fresh instance
            // from the no-argument constructor is filled, leaving the shared INSTANCE unchanged;
            // at other levels this object itself is set and added.
            if (OmsCrossType.level == 0) {
                if (hasLongValue(longValue))
                    return;
                try {
                    attrib = (OmsContainerId) getClass().newInstance();
                } catch (Exception exception) {
                    throw new AttributeException(exception);
                }
            }

            // Any failure while setting or adding is wrapped in AttributeException.
            try {
                attrib.setLongValue(longValue);
                attributes.add(attrib);
            } catch (Exception exception) {
    
                throw new AttributeException(exception);
            }
            
        }
    }
    
    public static final OmsContainerId INSTANCE = new OmsContainerId();
}
