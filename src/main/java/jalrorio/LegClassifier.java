/*
 * Static helpers that inspect a list of ComboLeg objects and name the strategy they form.
 * classifyStrategy reduces the legs' security types to an integer category, and getStrategyType
 * routes that category to getSpreadType, getOptionStockType, getIndexType or getCrossType. The
 * all* predicates compare each leg with the first one, and the is* methods test particular three-
 * and four-leg shapes by sorting or splitting the legs and reusing those predicates. commonSide
 * and the all* comparisons read legs.get(0) without a size check, so they need a non-empty list.
 */
package jalrorio;

import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;

import jfix.SecurityType;

import ji18n.Language;

import belvalio.DNUnderlyingInfo;

import jutils.StringUtils;

public class LegClassifier {
  public static final String BUY = "Buy";

  public static final String SELL = "Sell";

  static final String SELECT = "Select";

  static final String SSHORT = "SShort";

  static final String SSHORTX = "SShortX";

  /**
   * The translated text is prefixed with a single space.
   */
  static JLabel createLabel(String key) {
    return new JLabel(" " + Language.get(key));
  }

  static JButton createButton(String key) {
    return new JButton(Language.get(key));
  }

  /**
   * Returns the index of the first leg whose action is 1, or -1 when no leg has that action.
   */
  static int findSelectedIndex(List legs) {
    for (int i = 0; i < legs.size(); i++) {
      if (((ComboLeg) legs.get(i)).getAction() == 1)
        return i;
    }
    return -1;
  }

  /**
   * Returns the right shared by every leg, or '2' when any leg differs from the first; for
   * example, rights '1' and '0' give '2', which callers treat as mixed.
   */
  static char commonSide(List legs) {
    ComboLeg first = (ComboLeg) legs.get(0);
    for (int i = 1; i < legs.size(); i++) {
      if (((ComboLeg) legs.get(i)).getRight() != first.getRight())
        return '2';
    }
    return first.getRight();
  }

  /**
   * A single-leg list is trivially true because the loop starts at index 1.
   */
  static boolean allSameStatus(List legs) {
    ComboLeg first = (ComboLeg) legs.get(0);
    for (int i = 1; i < legs.size(); i++) {
      if (first.getAction() != ((ComboLeg) legs.get(i)).getAction())
        return false;
    }
    return true;
  }

  /**
   * Lists of zero or one leg match trivially. Stock and index legs, and legs of the given secType,
   * are skipped, and every remaining leg's contract size must equal the reference leg's size. A
   * NumberFormatException from the comparison yields false.
   */
  static boolean allMatchUnderlying(List legs, SecurityType secType) {
    int size = legs.size();
    if (size <= 1)
      return true;
    ComboLeg first = (ComboLeg) legs.get(0);
    // When the first leg is a skipped type, the second leg becomes the reference; for [stock,
    // option A, option B], both options are compared with A.
    if (first.getSecType() == SecurityType.STOCK || first.getSecType() == SecurityType.INDEX
        || (secType != null && first.getSecType().equals(secType)))
      first = (ComboLeg) legs.get(1);
    try {
      for (int i = 0; i < size; i++) {
        ComboLeg leg = (ComboLeg) legs.get(i);
        if (leg.getSecType() == SecurityType.STOCK || leg.getSecType() == SecurityType.INDEX)
          continue;
        if (secType != null && leg.getSecType().equals(secType))
          continue;
        if (first.getContractSize() != leg.getContractSize())
          return false;
      }
      return true;
    } catch (NumberFormatException e) {
      return false;
    }
  }

  static boolean allSameGroup(List legs) {
    ComboLeg first = (ComboLeg) legs.get(0);
    for (int i = 1; i < legs.size(); i++) {
      if (first.getSize() != ((ComboLeg) legs.get(i)).getSize())
        return false;
    }
    return true;
  }

  /**
   * Strikes are compared with exact double equality, so values that differ only by rounding count
   * as different.
   */
  static boolean allSameStrike(List legs) {
    ComboLeg first = (ComboLeg) legs.get(0);
    for (int i = 1; i < legs.size(); i++) {
      if (first.getStrike() != ((ComboLeg) legs.get(i)).getStrike())
        return false;
    }
    return true;
  }

  /**
   * Expiry strings are compared. A first leg without an expiry makes the result false, and a null
   * expiry on any later leg fails equals.
   */
  static boolean allSameSymbol(List legs) {
    ComboLeg first = (ComboLeg) legs.get(0);
    if (first.getExpiry() == null)
      return false;
    String str = first.getExpiry();
    for (int i = 1; i < legs.size(); i++) {
      if (!str.equals(((ComboLeg) legs.get(i)).getExpiry()))
        return false;
    }
    return true;
  }

  /**
   * Sets one flag per security type present and then matches exact flag combinations. For example,
   * options plus stock with nothing else gives 1, and futures alone give 2. Combinations not
   * listed, including lists made only of non-USD cash legs, return -1.
   */
  static int classifyStrategy(List legs) {
    boolean hasOption = false;
    boolean hasStock = false;
    boolean hasFuture = false;
    boolean hasFutureOption = false;
    boolean hasIndex = false;
    boolean hasWarrant = false;
    boolean hasBond = false;
    boolean hasUsdCash = false;
    for (int i = 0; i < legs.size(); i++) {
      ComboLeg leg = (ComboLeg) legs.get(i);
      if (leg.getSecType() == SecurityType.OPTION) {
        hasOption = true;
        continue;
      }
      if (leg.getSecType() == SecurityType.STOCK) {
        hasStock = true;
        continue;
      }
      if (leg.getSecType() == SecurityType.INDEX) {
        hasIndex = true;
        continue;
      }
      if (leg.getSecType() == SecurityType.FUTURE) {
        hasFuture = true;
        continue;
      }
      if (leg.getSecType() == SecurityType.FUTURE_OPTION) {
        hasFutureOption = true;
        continue;
      }
      if (leg.getSecType() == SecurityType.WARRANT) {
        hasWarrant = true;
        continue;
      }
      if (leg.getSecType() == SecurityType.BOND) {
        hasBond = true;
        continue;
      }
      // Cash legs count only when their currency is exactly "USD"; other cash legs set no flag and
      // do not affect the result.
      if (leg.getSecType() == SecurityType.CASH && "USD".equals(leg.getCurrency()))
        hasUsdCash = true;
    }
    // Any USD cash leg decides the category, whatever other legs are present.
    if (hasUsdCash)
      return 14;
    if (hasOption && !hasStock && !hasFuture && !hasFutureOption && !hasIndex && !hasBond && !hasWarrant)
      return 0;
    if (!hasOption && !hasStock && hasFuture && !hasFutureOption && !hasIndex && !hasBond && !hasWarrant)
      return 2;
    if (hasOption && hasStock && !hasFuture && !hasFutureOption && !hasIndex && !hasBond && !hasWarrant)
      return 1;
    if (hasOption && !hasStock && !hasFuture && !hasFutureOption && hasIndex && !hasBond && !hasWarrant)
      return 11;
    if (hasOption && !hasStock && hasFuture && !hasFutureOption && !hasIndex && !hasBond && !hasWarrant)
      return 4;
    if (!hasOption && hasStock && hasFuture && !hasFutureOption && !hasIndex && !hasBond && !hasWarrant) {
      // For a two-leg stock/future pair with differing actions, the stock leg's ratio must equal
      // the other leg's multiplier to give 6; a mismatch or any exception from these getters gives
      // 3.
      if (legs.size() == 2 && !allSameStatus(legs)) {
        ComboLeg first = (ComboLeg) legs.get(0);
        ComboLeg second = (ComboLeg) legs.get(1);
        try {
          boolean matches;
          if (first.getSecType() == SecurityType.STOCK) {
            matches = first.getRatio() == second.getMultiplier();
          } else {
            matches = second.getRatio() == first.getMultiplier();
          }
          if (!matches)
            return 3;
          return 6;
        } catch (Exception e) {
          StringUtils.log("Fractional multiplier");
          return 3;
        }
      }
      return 3;
    }
    if (hasOption && hasStock && hasFuture && !hasFutureOption && !hasIndex && !hasBond && !hasWarrant)
      return 5;
    if (hasFutureOption && !hasOption && !hasStock && !hasFuture && !hasIndex && !hasBond && !hasWarrant)
      return 7;
    if (hasFutureOption && hasFuture && !hasStock && !hasOption && !hasIndex && !hasBond && !hasWarrant)
      return 8;
    if (hasStock && !hasFutureOption && !hasFuture && !hasOption && !hasIndex && !hasBond && !hasWarrant)
      return 9;
    // Bond is tested before warrant, so a list holding both gives 12.
    if (hasBond)
      return 12;
    if (hasWarrant)
      return 13;
    return -1;
  }

  /**
   * Categories 0 and 7 share the spread classification. Categories without a branch here, such as
   * 3 or 14, return GENERIC without logging; only -1 is logged.
   */
  static SpreadDescriptionKind getStrategyType(List legs, DNUnderlyingInfo info) {
    int i = classifyStrategy(legs);
    if (i == 0 || i == 7)
      return getSpreadType(legs);
    if (i == 1)
      return getOptionStockType(legs);
    if (i == 11)
      return getIndexType(legs, info);
    if (i == 2)
      return getCrossType(legs);
    if (i == 6)
      return StrategyType.STOCK_FUTURE;
    if (i == -1)
      StringUtils.log("Invalid legs");
    return StrategyType.GENERIC;
  }

  /**
   * The stock ratio must equal the option multiplier times the option ratio, for example 100 × 1 =
   * 100. A put with equal actions then gives PROTECTIVE_PUT, and a call with differing actions
   * gives COVERED_CALL or PROTECTIVE_CALL depending on the stock side. Every other case, including
   * exceptions (which are logged), gives OPTION_STOCK.
   */
  static SpreadDescriptionKind getOptionStockType(List legs) {
    if (legs.size() != 2)
      return StrategyType.GENERIC;
    // Only the first leg's type is checked; if it is not OPTION, the second leg is taken as the
    // option leg.
    boolean optionFirst = (((ComboLeg) legs.get(0)).getSecType() == SecurityType.OPTION);
    ComboLeg optionLeg = optionFirst ? (ComboLeg) legs.get(0) : (ComboLeg) legs.get(1);
    try {
      int i = optionLeg.getMultiplier();
      ComboLeg stockLeg = optionFirst ? (ComboLeg) legs.get(1) : (ComboLeg) legs.get(0);
      if (stockLeg.getRatio() == i * optionLeg.getRatio()) {
        boolean sameAction = allSameStatus(legs);
        if (optionLeg.getRight() == '0' && sameAction)
          return StrategyType.PROTECTIVE_PUT;
        if (optionLeg.getRight() == '1' && !sameAction)
          return (stockLeg.getSide() == '1') ? StrategyType.COVERED_CALL : StrategyType.PROTECTIVE_CALL;
      }
    } catch (Exception exception) {
      StringUtils.error("getOptStkType " + exception);
    }
    return StrategyType.OPTION_STOCK;
  }

  static SpreadDescriptionKind getIndexType(List legs, DNUnderlyingInfo info) {
    if (legs.size() != 2)
      return StrategyType.GENERIC;
    // A non-empty delta on the underlying info selects INDEX_DELTA; a null info falls through to
    // INDEX_OPTION.
    if (info != null && StringUtils.isNotEmpty(info.getDelta()))
      return StrategyType.INDEX_DELTA;
    return StrategyType.INDEX_OPTION;
  }

  /**
   * CALENDAR requires both differing actions and differing expiries; if either is shared, the
   * result is GENERIC.
   */
  static SpreadDescriptionKind getCrossType(List legs) {
    boolean sameAction = allSameStatus(legs);
    boolean sameSymbol = allSameSymbol(legs);
    if (sameAction || sameSymbol)
      return StrategyType.GENERIC;
    return StrategyType.CALENDAR;
  }

  /**
   * With mixed rights, a shared expiry and a shared size, equal actions give STRADDLE or STRANGLE
   * by strike, and differing actions with one strike give a synthetic chosen by the right of the
   * action-1 leg. With a uniform right and mixed actions, the strikes decide: for example, an
   * action-1 leg at 100 against another at 110 gives BULL_SPREAD.
   */
  static SpreadDescriptionKind getSpreadType(List legs) {
    boolean sameStrike = allSameStrike(legs);
    boolean sameSymbol = allSameSymbol(legs);
    boolean sameAction = allSameStatus(legs);
    if (commonSide(legs) == '2' && sameSymbol && allSameGroup(legs)) {
      if (sameAction)
        return sameStrike ? StrategyType.STRADDLE : StrategyType.STRANGLE;
      if (sameStrike)
        return ((((ComboLeg) legs.get(findSelectedIndex(legs))).getRight() == '1') ? StrategyType.SYNTHETIC_LONG
            : StrategyType.SYNTHETIC_SHORT);
    }
    if (!sameAction && commonSide(legs) != '2') {
      int i;
      ComboLeg selected;
      ComboLeg other;
      if (sameSymbol && allSameGroup(legs)) {
        i = findSelectedIndex(legs);
        selected = (ComboLeg) legs.get(i);
        // The other leg is always leg 0 or leg 1, so only two legs take part in the strike
        // comparison.
        other = (ComboLeg) legs.get((i == 0) ? 1 : 0);
        if (selected.getStrike() < other.getStrike())
          return StrategyType.BULL_SPREAD;
        if (selected.getStrike() > other.getStrike())
          return StrategyType.BEAR_SPREAD;
      }
      // Equal strikes with differing expiries give CALENDAR, a shared expiry with differing
      // strikes gives VERTICAL, and everything else gives DIAGONAL.
      if (!sameSymbol && sameStrike)
        return StrategyType.CALENDAR;
      if (sameSymbol && !sameStrike)
        return StrategyType.VERTICAL;
      return StrategyType.DIAGONAL;
    }
    // This case is reached with mixed rights, mixed actions, a shared expiry and differing
    // strikes, once the synthetic branch above has not returned.
    if (!sameAction && commonSide(legs) == '2' && sameSymbol && !sameStrike)
      return StrategyType.RISK_REVERSAL;
    return StrategyType.GENERIC;
  }

  /**
   * Requires three legs with one expiry, mixed strikes, mixed actions and a single right of '1' or
   * '0'.
   */
  static boolean isButterfly(List legs) {
    if (legs.size() != 3)
      return false;
    if (!allSameSymbol(legs))
      return false;
    if (allSameStrike(legs))
      return false;
    if (allSameStatus(legs))
      return false;
    ComboLeg[] sorted = (ComboLeg[]) legs.toArray(new ComboLeg[0]);
    Arrays.sort(sorted, new AttributeValue());
    char c = commonSide(legs);
    if (c != '1' && c != '0')
      return false;
    if (sorted[0].getStrike() == sorted[1].getStrike())
      return false;
    if (sorted[1].getStrike() == sorted[2].getStrike())
      return false;
    if (sorted[0].getSize() != sorted[2].getSize())
      return false;
    if (sorted[1].getCombinedSize() != sorted[0].getSize() + sorted[2].getSize())
      return false;
    // After sorting, the middle position's strike must be the midpoint of the outer two; strikes
    // 90, 100 and 110 pass because 90 + 110 = 2 × 100.
    return (sorted[0].getStrike() + sorted[2].getStrike() == 2.0D * sorted[1].getStrike());
  }

  /**
   * Legs whose right is neither '0' nor '1' are dropped, which then makes the two-and-two count
   * check fail.
   */
  static boolean isIronCondor(List legs) {
    if (legs.size() != 4)
      return false;
    if (!allSameSymbol(legs))
      return false;
    Vector<ComboLeg> puts = new Vector<>();
    Vector<ComboLeg> calls = new Vector<>();
    for (int i = 0; i < 4; i++) {
      ComboLeg leg = (ComboLeg) legs.get(i);
      if (Math.abs(leg.getRatio()) != 1)
        return false;
      if (leg.getRight() == '0') {
        puts.add(leg);
        continue;
      }
      if (leg.getRight() == '1')
        calls.add(leg);
    }
    if (puts.size() != 2 || calls.size() != 2)
      return false;
    // The two puts must classify as BULL_SPREAD and the two calls as BEAR_SPREAD under
    // getSpreadType.
    if (getSpreadType(puts) != StrategyType.BULL_SPREAD || getSpreadType(calls) != StrategyType.BEAR_SPREAD)
      return false;
    double d1 = ((ComboLeg) puts.get(0)).getStrike();
    double d2 = ((ComboLeg) puts.get(1)).getStrike();
    double d3 = ((ComboLeg) calls.get(0)).getStrike();
    double d4 = ((ComboLeg) calls.get(1)).getStrike();
    // The puts and calls must be equally wide; puts 90/95 with calls 105/110 pass with a width of
    // 5 on each side.
    return (Math.abs(d1 - d2) == Math.abs(d3 - d4));
  }

  static boolean isStraddleLike(List legs) {
    if (legs.size() != 4)
      return false;
    if (!allSameSymbol(legs))
      return false;
    if (!allSameGroup(legs))
      return false;
    ComboLeg[] sorted = new ComboLeg[4];
    for (int i = 0; i < 4; i++)
      sorted[i] = (ComboLeg) legs.get(i);
    Arrays.sort(sorted, new MouseControllerFactory());
    // After sorting, positions 0–1 must share one strike and positions 2–3 another strike. Each
    // pair must mix rights and actions, and positions 0 and 2 must have the same right but
    // opposite actions.
    if (sorted[0].getStrike() != sorted[1].getStrike())
      return false;
    if (sorted[2].getStrike() != sorted[3].getStrike())
      return false;
    if (sorted[0].getStrike() == sorted[2].getStrike())
      return false;
    if (sorted[0].getRight() == sorted[1].getRight())
      return false;
    if (sorted[2].getRight() == sorted[3].getRight())
      return false;
    if (sorted[0].getRight() != sorted[2].getRight())
      return false;
    if (sorted[0].getAction() == sorted[1].getAction())
      return false;
    if (sorted[2].getAction() == sorted[3].getAction())
      return false;
    if (sorted[0].getAction() == sorted[2].getAction())
      return false;
    return true;
  }

  /**
   * When conversion is true the stock leg's action must be 0, otherwise 1. The two option legs
   * must share strike, expiry and size and must differ in action and right.
   */
  static boolean isSynthetic(boolean conversion, List legs) {
    if (legs.size() != 3)
      return false;
    Vector<ComboLeg> options = new Vector<>();
    ComboLeg stockLeg = null;
    ComboLeg leg;
    for (int i = 0; i < 3; i++) {
      leg = (ComboLeg) legs.get(i);
      if (leg.getSecType() == SecurityType.STOCK) {
        if (conversion) {
          if (leg.getAction() != 0)
            return false;
        } else if (leg.getAction() != 1) {
          return false;
        }
        stockLeg = leg;
        continue;
      }
      options.add(leg);
    }
    // These checks run on the non-stock legs only, so the stock leg does not influence the strike,
    // expiry or size comparisons.
    if (!allSameStrike(options) || !allSameSymbol(options) || allSameStatus(options) || !allSameGroup(options)
        || commonSide(options) != '2')
      return false;
    int selected = findSelectedIndex(options);
    leg = (ComboLeg) options.get(selected);
    if (conversion) {
      if (leg.getRight() != '1')
        return false;
    } else if (leg.getRight() != '0') {
      return false;
    }
    try {
      // The action-1 option's multiplier times its ratio must equal the stock ratio, for example
      // 100 × 1 = 100. Without a stock leg, or if a getter throws, the result is false.
      if (stockLeg != null && leg.getMultiplier() * leg.getRatio() == stockLeg.getRatio())
        return true;
      return false;
    } catch (Exception exception) {
      return false;
    }
  }
}
