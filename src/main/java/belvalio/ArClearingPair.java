/*
 * A bounded list of ClearingPair entries kept in order of last use, newest at the end. addPair
 * moves a pair to the end and evicts the oldest entries once more than MAX are held. findPair and
 * resolveClearing scan from the newest entry back to the oldest, so recent pairs take precedence.
 */
package belvalio;

import feature.clearing.ClearingAccount2;
import feature.clearing.ClearingContext2;
import feature.clearing.ClearingRuleSet;

import norrivio.attribs.Clearing;

import java.util.ArrayList;

import jutils.StringUtils;

import mivalia.DontObfuscate;
import mivalia.ListOfXmlables;

public class ArClearingPair extends ArrayList implements ListOfXmlables, DontObfuscate {

  private static final int MAX = 20;

  public String getElementName() {
    return null;
  }

  private ClearingPair getPair(int index) {
    return (ClearingPair) get(index);
  }

  @Override
  public Class getElementClass() {
    return ClearingPair.class;
  }

  public void addPair(ClearingPair pair) {
    // An equal existing pair is dropped first, so re-adding a pair moves it to the end instead of
    // duplicating it.
    remove(pair);
    super.add(pair);
    // Example: adding a 21st distinct pair makes the size 21, so index 0, the least recently added
    // pair, is removed to get back to 20.
    if (size() > MAX) {
      remove(0);
    }
  }

  public ClearingPair findPair(String accountId) {
    // A null or empty id returns null without scanning.
    if (StringUtils.isEmpty(accountId))
      return null;
    for (int i = size() - 1; i >= 0; i--) {
      ClearingPair pair2 = getPair(i);
      if (StringUtils.areEqual(pair2.getAccountId(), accountId))
        return pair2;
    }
    return null;
  }

  public ClearingAccount2 resolveClearing(ClearingContext2 ctx, String cashAccountId) {
    for (int i = size() - 1; i >= 0; i--) {
      ClearingPair pair = getPair(i);
      // An empty cashAccountId matches every pair; otherwise only pairs for that account are
      // tried.
      if (StringUtils.isNotEmpty(cashAccountId) && !StringUtils.areEqual(cashAccountId, pair.getAccountId()))
        continue;

      if (!StringUtils.areEqual(ctx.getCategory(), pair.getCategory()))
        continue;

      boolean onibKey = StringUtils.areEqual(pair.getClearingKey(), "IB");
      boolean ptaKey = StringUtils.areEqual(pair.getClearingKey(), "PTA");
      // IB and PTA keys are looked up directly, any other key as an away clearing
      boolean isAway = !(onibKey || ptaKey);
      // Example: key "XYZ" becomes Clearing.of("XYZ", "Away"), while "IB" becomes Clearing.of("",
      // "IB").
      Clearing clearing = isAway ? Clearing.of(pair.getClearingKey(), "Away") : Clearing.of("", pair.getClearingKey());
      ClearingRuleSet clearingRuleSet = ctx.getRuleSet();
      ClearingAccount2 resolved = clearingRuleSet == null ? null : clearingRuleSet.findRuleIn(pair.getAccountId(), clearing, ctx.getCategory());
      // Pairs without a matching rule are skipped, and the newest pair that has one wins. A null
      // rule set makes every pair miss, so the method returns null.
      if (resolved != null) {
        return resolved;
      }

    }
    return null;
  }

}
