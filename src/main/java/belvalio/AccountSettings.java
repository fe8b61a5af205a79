/*
 * Holds per-account choices, namely the selected account id, whether amounts show in base
 * currency, and a default clearing, and fires a change event when the base-currency flag changes.
 * The event support is transient and stays null until initSupport runs. initSupport must therefore
 * be called before the flag changes or any listener is added or removed.
 */
package belvalio;

import jalrotor.CurrencyMode;

import belvalio.event.SettingsListener;
import belvalio.event.SettingsSupport;

import mivalia.DontObfuscate;

public class AccountSettings implements DontObfuscate {
   private boolean               m_showAllInBaseCurrency = false;
   private transient SettingsSupport m_support;

   private String m_accountId;

   /** The account selected last, which is selected again at start. */
   public String getAccountId() {
      return m_accountId;
   }

   public void setAccountId(String accountId) {
      m_accountId = accountId;
   }

   public boolean isShowAllInBaseCurrency() {
      return this.m_showAllInBaseCurrency;
   }

   public void initSupport(){
      m_support = new SettingsSupport();
   }

   public void setShowAllInBaseCurrency(boolean newShowAllInBaseCurrency) {
      boolean oldShowAllInBaseCurrency = this.m_showAllInBaseCurrency;
      // Setting the current value returns early and fires nothing, so listeners only hear real
      // changes.
      if (newShowAllInBaseCurrency == oldShowAllInBaseCurrency) {
         return;
      }

      this.m_showAllInBaseCurrency = newShowAllInBaseCurrency;
      this.m_support.fireChanged();
   }

   public CurrencyMode getCurrencyMode() {
      // true maps to BASE_CURRENCY, false (the default) to ACCOUNT_CURRENCY.
      return this.m_showAllInBaseCurrency ? CurrencyMode.BASE_CURRENCY : CurrencyMode.ACCOUNT_CURRENCY;
   }

   public void addSettingsListener(SettingsListener listener) {
      this.m_support.addListener(listener);
   }

   public void removeSettingsListener(SettingsListener listener) {
      this.m_support.removeListener(listener);
   }

   private norrivio.attribs.Clearing clearing = norrivio.attribs.Clearing.of("", "");

   /** The clearing the account's orders take unless an order sets its own. */
   public norrivio.attribs.Clearing getClearing() {
      return clearing;
   }

   public void setClearing(norrivio.attribs.Clearing clearing) {
      this.clearing = clearing;
   }
}
