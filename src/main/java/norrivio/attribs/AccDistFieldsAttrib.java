/*
 * Carries an AccDistFields value on an order as a single XML-encoded attribute. load turns
 * incoming text into a normalized AccDistFields held by a fresh attribute that it adds to the set.
 * write renders a validated copy back to XML and appends it under the fix tag only when it differs
 * from the text the order last recorded. fromCopy and copy both take their value through
 * copyFields rather than assigning the source reference.
 */
package norrivio.attribs;

import feature.algotrader.AccDistFields;
import feature.selector.TradingFeatures;

import norrivio.Attribute;
import norrivio.Attributes;
import norrivio.AttributeException;

import tordenex.ContextBase;
import tordenex.FieldMap;
import tordenex.ParseException2;

import jclient.Order;

import jfix.TwsMessage;
import jfix.MessageWriter;

import syvivio.OrderConstants;
import syvivio.OrderType;

import jmarketrules.MarketRuleContext;

import jutils.TagValue;
import jutils.StringUtils;

import trader.common.TraderException;
import trader.common.tag.ActionTags;

import mivalia.XmlGenerator;
import mivalia.XmlParser;

public class AccDistFieldsAttrib extends Attribute {

    /**
     * Shared prototype instance; load puts parsed values into new instances, not into this one.
     */
    public static final AccDistFieldsAttrib INSTANCE = new AccDistFieldsAttrib();

    /**
     * Package-private holder where null means the attribute is empty; every method here that reads
     * it checks for null first.
     */
    AccDistFields m_val;

    public AccDistFields getVal() {
        return m_val;
    }

    public void setVal(AccDistFields val) {
        m_val = val;
    }

    public AccDistFieldsAttrib() {
        super(6664, OrderConstants.ACCDIST_FIELD, TradingFeatures.unnamed, -1, "", ActionTags.ACCDIST);
    }

    @Override
    public boolean isEmpty() {
        return m_val == null;
    }

    @Override
    public boolean sameAs(Attribute arg0) {
        // Always false, so no two instances are treated as holding the same value, whatever their
        // fields.
        return false;
    }

    @Override
    public void load(TwsMessage arg0, Attributes attribs, String text) throws AttributeException {
        try {
            // Empty text adds nothing and leaves the attribute set unchanged.
            if( StringUtils.isNotEmpty( text)) {
                AccDistFields fields = new AccDistFields();
                XmlParser.parse( fields, text);
                fields.normalize();
                AccDistFieldsAttrib attrib = new AccDistFieldsAttrib();
                attrib.setVal( fields);
                attribs.add( attrib);
            }
        } catch (Exception e) {
            // Any parse or normalization failure, checked or unchecked, surfaces as
            // AttributeException with the cause kept.
            throw new AttributeException(e);
        }
    }

    @Override
    public void write(Order order, StringBuffer buf) {
        if (m_val == null) {
            return;
        }
        // Validation runs on the copy, so whatever validate does touches only the copy and not
        // m_val.
        AccDistFields valCopy = m_val.copyFields();
        valCopy.validate();

        String text = XmlGenerator.SUPERIOR_INSTANCE.generate( valCopy);
        // only write the tag when the text differs from what the order already carries
        if(order.getAttributeText() == null || !order.getAttributeText().equals( text)) {
            MessageWriter.appendTag(buf, m_fixTag, text);
            // Recording the generated text makes a repeat write of unchanged fields a no-op; two
            // writes in a row with the same fields append the tag only once.
            order.setAttributeText(text);
        }
    }

    @Override
    public void fromCopy(Attribute from, MarketRuleContext ctx, Order order) {
        // A null source value stays null; otherwise the value is taken through copyFields rather
        // than by sharing the source reference.
        AccDistFields fieldsCopy = ((AccDistFieldsAttrib) from).m_val == null ? ((AccDistFieldsAttrib) from).m_val
                : ((AccDistFieldsAttrib) from).m_val.copyFields();
        m_val = fieldsCopy;
    }


    @Override
    public String format(MarketRuleContext ctx, Order ord) {
        return null;
    }

    @Override
    public boolean parse(String text, MarketRuleContext ctx, Order ord) throws TraderException {
        return false;
    }

    @Override
    public void init(TagValue tv, FieldMap basket, ContextBase base) throws ParseException2 {
    }

    @Override
    public String getDisplayValue(Order order) {
        return null;
    }

    @Override
    public String toString() {
        return m_val == null ? null : m_val.toString();
    }


    @Override
    public void validate(String str, Order ord, OrderType tt) throws TraderException {
    }

    //****************************************************************************
    //***                           CLONE MANAGEMENT                           ***
    //****************************************************************************
    public AccDistFieldsAttrib copy() {
        AccDistFieldsAttrib cloned;
        // A failing super.clone becomes an unchecked IllegalStateException, so copy declares no
        // checked exception.
        try { cloned = (AccDistFieldsAttrib) super.clone(); } catch (CloneNotSupportedException e) { throw new IllegalStateException(e); }
        // The clone's m_val is replaced with copyFields output when a value is present; otherwise
        // it keeps what super.clone gave it.
        if ( m_val != null) {
            AccDistFields fieldsCopy = m_val.copyFields();
            cloned.m_val = fieldsCopy;
        }
        return cloned;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Delegates to copy, so clone and copy handle the fields the same way.
        return copy();
    }

}
