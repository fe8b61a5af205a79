/*
 * Base for attributes whose value is an ArString, which is read element by element through size
 * and get. write appends the fix tag once per element. load(ArString) creates a new instance of
 * the concrete subclass holding the incoming value and adds it to the set. Attributes whose fix
 * tag is -1 neither write nor load, and the text-based load, parse and validate do nothing.
 */
package norrivio.attribs;

import feature.selector.FeatureKey;

import norrivio.Attribute;
import norrivio.Attributes;

import tordenex.ContextBase;
import tordenex.FieldMap;
import tordenex.ParseException2;

import jclient.Order;

import jfix.TwsMessage;
import jfix.MessageWriter;

import syvivio.OrderType;

import jmarketrules.MarketRuleContext;

import jutils.ArString;
import jutils.TagValue;
import jutils.StringUtils;

import trader.common.TraderException;
import trader.common.tag.ActionTag;

import mivalia.DontObfuscate;
import mivalia.Util;

import norrivio.AttributeException;

public abstract class ArStringAttribute extends Attribute implements DontObfuscate {

    private ArString m_val;

    public ArString getVal() {
        return m_val;
    }

    public void setVal(ArString val) {
        m_val = val;
    }

    protected ArStringAttribute(int tagId, String caption, FeatureKey key, int msg, String manualPage, ActionTag actionTag) {
        super(tagId, caption, key, msg, manualPage, actionTag);
    }

    @Override
    public final  boolean isEmpty() {
        return isEmptyValue(m_val);
    }

    /**
     * isEmpty and load both decide emptiness here, passing the value to StringUtils.isEmpty as an
     * Object.
     */
    protected final boolean isEmptyValue(ArString val) {
        return  StringUtils.isEmpty( (Object) val);
    }

    @Override
    public boolean sameAs(Attribute x) {
        if (x instanceof ArStringAttribute) {
            ArStringAttribute attr = (ArStringAttribute) x;
            // Two nulls count as equal, a non-null value is compared with equals, and objects of
            // any other class never count as the same.
            boolean eq = m_val != null
                    ?   m_val.equals(attr.m_val)
                    :   attr.m_val == null;
            if (eq)
                return true;
        }
        return false;
    }

    @Override
    public String toString() {
        return Util.getShortClassName( this) + "=" + m_val;
    }

    @Override
    public void write(Order order, StringBuffer buf) {
        // A tag of -1 means nothing is written to the buffer.
        if (m_fixTag == -1)
            return;
        if (m_val != null) {
            // Each element becomes its own tag, in index order; a two-element value appends the
            // tag twice.
            for (int i = 0; i < m_val.size(); i++) {
                MessageWriter.appendTag(buf, m_fixTag, m_val.get(i));
            }
        }
    }

    @Override
    public void load(TwsMessage msg, Attributes attribs, String text) throws AttributeException  {
    }

    @Override
    public void load(TwsMessage msg, Attributes attribs, ArString ars) throws AttributeException {
        if (m_fixTag == -1 || isEmptyValue(ars)) {
            return;
        }

        try {
            // Reflection needs each concrete subclass to have an accessible no-argument
            // constructor; any failure there becomes AttributeException.
            ArStringAttribute res = (ArStringAttribute) getClass().newInstance();
            res.setVal( ars);
            attribs.add(res);
        } catch (Exception ex) {
            throw new AttributeException(ex);
        }
    }

    @Override
    public  final  void fromCopy(Attribute from, MarketRuleContext ctx, Order order) {
        // The source's ArString reference is assigned rather than duplicated, so afterwards both
        // attributes refer to the same object; the final modifier keeps subclasses from changing
        // this.
        m_val = ((ArStringAttribute)from).m_val;
    }

    @Override
    public String format(MarketRuleContext ctx, Order ord) {
        return "";
    }

    @Override
    public void validate(String s, Order ord, OrderType tt) throws TraderException {
    }

    @Override
    public boolean parse(String text, MarketRuleContext ctx, Order ord) throws TraderException {
        return false;
    }

    @Override
    public String getDisplayValue(Order order) {
        return null;
    }

    @Override
    public void init(TagValue tv, FieldMap basket, ContextBase base) throws ParseException2 {
    }

}
