/*
 * Holds a user's smart-routing preferences and stamps them onto orders as attributes.
 * applyAttributes is the entry point: it skips final orders, then writes each preference only when
 * the order does not already carry that attribute and the attribute's RULE applies, so values
 * already on the order win over these defaults. The routing strategy is resolved per security
 * type, falling back first to the application-wide settings and then to SMART. The alias setters
 * let the routing page write these fields under its own names.
 */
package belvalio;

import norrivio.attribs.ETradeOnly;
import norrivio.attribs.FavorPriceImprovements;
import norrivio.attribs.FirmQuoteOnly;
import norrivio.attribs.NbboPriceCap;
import norrivio.attribs.PostOnTop;
import norrivio.attribs.PreOpenReroute;
import norrivio.attribs.RoutingStrategyAttribute;

import jclient.AppContext;
import jclient.Order;

import jfix.SecurityType;

import jsmart.ArSmartMod;

import mivalia.DontObfuscate;

public class SmartRoutingSettings implements DontObfuscate
{
    /** Attempt to reroute order placed during pre-opening period. */
    private boolean m_preOpenReroute = false;
    /**
     * The flags default to false and both strategies to null, so a fresh instance adds no boolean
     * attributes and leaves the strategy to the fallback chain.
     */
    private boolean m_favorPriceImprovements = false;
    private boolean m_eTradeOnly;
    private boolean m_firmQuoteOnly;

    private double m_nbboPriceCap = Double.MAX_VALUE;
    /**
     * This starts non-null, but setArSmartMod accepts null, and resetArSmartMod restores a default
     * object in that case.
     */
    private ArSmartMod m_arSmartMod = new ArSmartMod();

    private RoutingStrategy m_routingStrategy;
    private RoutingStrategy m_optRoutingStrategy;

    private boolean m_postOnTop;
    
    /**
     * @return true if order should be rerouted to other markets if there are orders
     * pending in the opening process.
     */
    public boolean isPreOpenReroute()
    {
        return m_preOpenReroute;
    }
    
    public boolean isFavorPriceImprovements()
    {
        return m_favorPriceImprovements;
    }

    public boolean isETradeOnly()
    {
        return m_eTradeOnly;
    }

    public boolean isFirmQuoteOnly()
    {
        return m_firmQuoteOnly;
    }

    public double getNbboPriceCap()
    {
        return m_nbboPriceCap;
    }

    public ArSmartMod getArSmartMod()
    {
        return m_arSmartMod;
    }

    public RoutingStrategy getRoutingStrategy()
    {
        return m_routingStrategy;
    }

    public RoutingStrategy getOptRoutingStrategy()
    {
        return m_optRoutingStrategy;
    }

    public boolean isPostOnTop()
    {
        return m_postOnTop;
    }

    /**
     * @param preOpenReroute - true to reroute orders placed during a pre-opening 
     * period.
     */
    public void setPreOpenReroute(boolean preOpenReroute)
    {
        m_preOpenReroute = preOpenReroute;
    }

    public void setFavorPriceImprovements(boolean favorPriceImprovements)
    {
        m_favorPriceImprovements = favorPriceImprovements;
    }

    public void setETradeOnly(boolean eTradeOnly)
    {
        m_eTradeOnly = eTradeOnly;
    }

    public void setFirmQuoteOnly(boolean firmQuoteOnly)
    {
        m_firmQuoteOnly = firmQuoteOnly;
    }

    public void setNbboPriceCap(double nbboPriceCap)
    {
        m_nbboPriceCap = nbboPriceCap;
    }

    public void setArSmartMod(ArSmartMod arSmartMod)
    {
        m_arSmartMod = arSmartMod;
    }

    public void setRoutingStrategy(RoutingStrategy routingStrategy)
    {
        m_routingStrategy = routingStrategy;
    }

    public void setOptRoutingStrategy(RoutingStrategy optRoutingStrategy)
    {
        m_optRoutingStrategy = optRoutingStrategy;
    }

    public void setPostOnTop(boolean postOnTop)
    {
        m_postOnTop = postOnTop;
    }


    /** The routing page's names for the firm-quote, quote-limit (NBBO cap) and pre-open settings. */
    public void setFirmQuotesOnly(boolean firmQuotesOnly)
    {
        setFirmQuoteOnly(firmQuotesOnly);
    }

    /**
     * The quote limit is the NBBO cap under another name; passing Double.MAX_VALUE means
     * applyAttributes adds no cap.
     */
    public void setQuoteLimit(double quoteLimit)
    {
        setNbboPriceCap(quoteLimit);
    }

    public void setPreOpenReRoute(boolean preOpenReRoute)
    {
        setPreOpenReroute(preOpenReRoute);
    }

    /**
     * Creates default ArSmart rules if none are set.
     */
    public void resetArSmartMod()
    {
        // Only a null is filled in; an existing ArSmartMod is kept.
        if (m_arSmartMod == null) m_arSmartMod = new ArSmartMod();
    }

    public void applyAttributes(Order order)
    {
        // Final orders are left untouched, including their routing strategy.
        if (order.isFinal())
        {
            return;
        }

        // The same pattern repeats for each attribute: an attribute already present is never
        // overwritten, and a false preference writes nothing. This method can therefore only turn
        // flags on, never clear them.
        if (!order.getAttributes().hasAttribute(ETradeOnly.class) && ETradeOnly.RULE.appliesTo(order))
        {
            if (isETradeOnly())
            {
                order.getAttributes().setETradeOnly(true);
            }
        }

    
        if (!order.getAttributes().hasAttribute(FirmQuoteOnly.class) && FirmQuoteOnly.RULE.appliesTo(order))
        {
            if (isFirmQuoteOnly())
            {
                order.getAttributes().setFirmQuoteOnly(true);
            }
        }
        
        if (!order.getAttributes().hasAttribute(PreOpenReroute.class) && PreOpenReroute.RULE.appliesTo(order))
        {
            if (isPreOpenReroute())
            {
                order.getAttributes().setPreOpenReroute(true);
            }
        }

        if (!order.getAttributes().hasAttribute(FavorPriceImprovements.class) && FavorPriceImprovements.RULE.appliesTo(order))
        {
            if (isFavorPriceImprovements())
            {
                order.getAttributes().setFavorPriceImprovements(true);
            }
        }

        if (!order.getAttributes().hasAttribute(NbboPriceCap.class) && NbboPriceCap.RULE.appliesTo(order))
        {
            // Double.MAX_VALUE stands for "no cap"
            if (getNbboPriceCap() != Double.MAX_VALUE)
            {
                // For example, with the default cap the attribute stays unset, while a cap of 5.0
                // on an order with no cap sets NbboPriceCap to 5.0.
                order.getAttributes().setNbboPriceCap(getNbboPriceCap());   
            }
        }       

        // This runs for every non-final order and makes its own presence and RULE checks.
        applyRoutingStrategy(order);

        if (!order.getAttributes().hasAttribute(PostOnTop.class) && PostOnTop.RULE.appliesTo(order))
        {
            if (isPostOnTop())
            {
                order.getAttributes().setPostOnTop(true);
            }
        }
   }

    public void applyRoutingStrategy(Order order)
    {
        if (!order.getAttributes().hasAttribute(RoutingStrategyAttribute.class) 
                && RoutingStrategyAttribute.RULE.appliesTo(order))
        {
            // resolveRoutingStrategy never returns null, so the attribute is never set to null.
            final RoutingStrategy rs = resolveRoutingStrategy(order.getSecurityType());
            order.getAttributes().setRoutingStrategy(rs);   
        }       
    }
    
    public RoutingStrategy resolveRoutingStrategy(SecurityType secType)
    {
        RoutingStrategy rs = selectRoutingStrategy(secType);
        // NONE counts as unset, so a local NONE or null defers to the settings held by the
        // application context. If this object is that same instance, the fallback returns the same
        // value.
        if (rs == null || rs == RoutingStrategy.NONE)
        {
            rs = AppContext.getInstance().getSettings().getSmartRoutingSettings().selectRoutingStrategy(secType);
        }
        // Only null becomes SMART, and a NONE from the fallback is returned as NONE. For example,
        // a security type other than STOCK or OPTION gives NONE locally and NONE globally, so the
        // result is NONE, while a stock with both strategies unset resolves to SMART.
        if (rs == null)
        {
            rs = RoutingStrategy.SMART;
        }
        return rs;
   }

   public RoutingStrategy selectRoutingStrategy(SecurityType secType)
   {
       // Only STOCK and OPTION have stored strategies, and either stored field may still be null;
       // every other type maps to NONE.
       return secType == SecurityType.STOCK ? m_routingStrategy   
           : secType == SecurityType.OPTION ? m_optRoutingStrategy
           :RoutingStrategy.NONE;
   }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        return "SmartRoutingSettings: m_preOpenReroute [" + m_preOpenReroute +"], "
            + "m_eTradeOnly [" + m_eTradeOnly +"], "
            + "m_firmQuoteOnly [" + m_firmQuoteOnly + "], "
            + "m_nbboPriceCap [" + m_nbboPriceCap + "], "
            + "m_preOpenReroute [" + m_preOpenReroute +"], "
            + "m_routingStrategy [" + m_routingStrategy + "], "            
            + "m_optRoutingStrategy [" + m_optRoutingStrategy + "], "             
            + "m_arSmartMod [" + m_arSmartMod +"]";
    }
 
}
