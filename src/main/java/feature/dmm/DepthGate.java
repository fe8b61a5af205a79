/*
 * Schedules an eligibility check for a contract, and reports a contract as eligible when it is
 * inactive and its rules allow it.
 */
package feature.dmm;

import jclient.Contract2;

import jutils.StringUtils;

public class DepthGate {

  public static int counter;

  public void scheduleCheck(Contract2 contract) {
    StringUtils.runLater(new EligibilityCheck(this, contract));
  }

  public boolean isEligible(Contract2 contract) {
    return !Contract2.isActive(contract) && contract.getRules().isAllowed();
  }
}
