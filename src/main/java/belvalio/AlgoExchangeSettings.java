/*
 * Holds the algo exchange chosen for orders and its preset attribute map, with value equality,
 * copying, and a reset that may send an AlgoRequest through the order service's sender.
 */
package belvalio;

import feature.configure.order.algo.AlgoAttributePresetMap;
import feature.xmlalgo.AlgoRequest;

import norrivio.algo.AlgoAttributeMap;

import java.io.Serializable;

import jclient.AppContext;
import jclient.SendMode;

import jfix.SecurityType;

import jutils.StringUtils;

public class AlgoExchangeSettings implements Serializable {
   private AlgoAttributePresetMap m_algoAttributeMap = new AlgoAttributePresetMap();
   private String                 m_algoExchange;

   public AlgoAttributePresetMap getAlgoAttributeMap() {
      return this.m_algoAttributeMap;
   }

   public String getAlgoExchange() {
      return this.m_algoExchange;
   }

   public void setAlgoExchange(String algoExchange) {
      this.m_algoExchange = algoExchange;
   }

   @Override
   public boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (o instanceof AlgoExchangeSettings) {
         AlgoExchangeSettings that = (AlgoExchangeSettings)o;
         // Equal when both the exchange strings and the attribute maps match, each compared
         // through StringUtils.equal.
         return StringUtils.equal(this.m_algoExchange, that.m_algoExchange) && StringUtils.equal((Object)this.m_algoAttributeMap, (Object)that.m_algoAttributeMap);
      } else {
         return false;
      }
   }

   public void setAlgoAttributeMap(AlgoAttributeMap algoAttributeMap) {
      // Always stores a new AlgoAttributePresetMap built from the argument, replacing the map
      // object; copyFrom instead fills the existing one.
      this.m_algoAttributeMap = new AlgoAttributePresetMap(algoAttributeMap);
   }

   public void resetAlgo(SecurityType securityType) {
      // Nothing happens while the settings report disabled. With an exchange and an empty map, it
      // sends an AlgoRequest for that exchange and returns with both kept. With an exchange and a
      // non-empty map, it drops the exchange. In both remaining cases the map becomes an empty
      // one.
      if (AppContext.getInstance().getSettings().isEnabled()) {
         if (this.m_algoExchange != null) {
            if (this.m_algoAttributeMap.isEmpty()) {
               AlgoRequest mtProto = new AlgoRequest(-1, "", securityType, this.m_algoExchange);
               AppContext.getInstance().getOrderService().getSender().send(mtProto, SendMode.DEFAULT);
               return;
            }

            this.m_algoExchange = null;
         }

         this.setAlgoAttributeMap(new AlgoAttributeMap());
      }
   }

   public void copyFrom(AlgoExchangeSettings settings) {
      if (settings == null) {
         return;
      }

      // A null argument is ignored; the exchange reference is copied, but the other's entries go
      // into this object's own map, so references taken from getAlgoAttributeMap stay current.
      this.m_algoExchange = settings.m_algoExchange;
      this.m_algoAttributeMap.copyFrom(settings.m_algoAttributeMap);
   }
}
