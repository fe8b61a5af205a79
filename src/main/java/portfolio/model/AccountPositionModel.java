/*
 * Holds one account's security positions keyed by contract id and its cash positions keyed by
 * currency, and measures each as a share of the account's total value. findChangedPositions
 * compares two such models and reports the symbols and currencies whose shares moved. Both totals
 * are cached on first use, so all add calls must come before any weight or total is read.
 * transferToAccount asks Portfolio whether the model is open. A TransferCallback then reads the
 * maps through the static accessors and sends one transfer request per position.
 */
package portfolio.model;

import app.brabeto.FxPosition;

import jalrotor.def.AccountSpec;
import jalrotor.models.Callbacks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import jfix.Side;
import jfix.TransferRequest;

import portfolio.Portfolio;

class AccountPositionModel {
  private final String accountId;
  private final String portfolioName;
  /**
   * Raw map from the Integer contract id to its FxPosition. A later position with the same id
   * replaces the earlier one.
   */
  private final Map positionsById = new HashMap();
  /**
   * Raw map from currency code to its CurrencyPosition, holding one entry per currency.
   */
  private final Map currencyPositions = new HashMap();
  /**
   * Filled once by getTotalValue and never reset, so positions added afterwards do not change it.
   */
  private double totalCurrencyValue = Double.MAX_VALUE;
  /**
   * Sum of position market values, filled once by getTotalPositionValue.
   */
  private double totalPositionValue = Double.MAX_VALUE;

  public AccountPositionModel(String accountId, String portfolioName) {
    this.accountId = accountId;
    this.portfolioName = portfolioName;
  }

  /**
   * Returns an empty list for a null model. Contract ids are visited in ascending order through
   * the TreeMap and currencies in name order through the TreeSet. Position symbols therefore come
   * before currency codes in the result. Example: weights 0.30 here and 0.15 there differ by 0.15,
   * so the symbol is reported; 0.30 against 0.25 is not.
   */
  public List findChangedPositions(AccountPositionModel otherModel) {
    boolean debug = AppContext.DEBUG;
    if (otherModel == null) {
      return Collections.emptyList();
    }

    List changes = new ArrayList();
    Map allPositions = new TreeMap();
    allPositions.putAll(this.positionsById);
    // For an id held by both models, the other model's entry wins here; this only decides which
    // FxPosition supplies the symbol.
    allPositions.putAll(otherModel.positionsById);

    // weights that moved by at least 0.1 are reported
    for (Iterator posIter = allPositions.entrySet().iterator(); posIter.hasNext(); ) {
      Map.Entry posEntry = (Map.Entry) posIter.next();
      Integer id = (Integer) posEntry.getKey();
      String symbol = ((FxPosition) posEntry.getValue()).getContract().getSymbol();
      // An id missing from a model weighs 0.0 there. A position that appears or disappears is
      // therefore reported once its own weight reaches 0.1.
      double weight = this.getPositionWeight(id);
      double otherWeight = otherModel.getPositionWeight(id);
      double weightDiff = Math.abs(weight - otherWeight);
      if (!debug && weightDiff >= 0.1) {
        changes.add(symbol);
      }
      if (debug) {
        break;
      }
    }

    Set allCurrencies = new TreeSet();
    allCurrencies.addAll(this.currencyPositions.keySet());
    allCurrencies.addAll(otherModel.currencyPositions.keySet());

    for (Iterator currencyIter = allCurrencies.iterator(); currencyIter.hasNext(); ) {
      String currency = (String) currencyIter.next();
      double weightDiff = Math.abs(this.getCurrencyWeight(currency) - otherModel.getCurrencyWeight(currency));
      if (!debug && weightDiff >= 0.1) {
        changes.add(currency);
      }
      if (debug) {
        break;
      }
    }

    return changes;
  }

  public void addPosition(FxPosition position) {
    this.positionsById.put(position.getConid(), position);
  }

  public void addCurrencyPosition(CurrencyPosition position) {
    this.currencyPositions.put(CurrencyPosition.getCurrency(position), position);
  }

  /**
   * Market value divided by the whole account value, cash plus positions. An id not held returns
   * 0.0 without dividing. Example: 2,500 in a total of 10,000 gives 0.25.
   */
  private double getPositionWeight(Integer positionId) {
    return !AppContext.DEBUG && !this.positionsById.containsKey(positionId) ?
          0.0 :
          ((FxPosition) this.positionsById.get(positionId)).getMarketValue() / this.getTotalValue();
  }

  /**
   * Cash value of the currency over the same account total. A currency not held returns 0.0.
   */
  private double getCurrencyWeight(String currency) {
    return !AppContext.DEBUG && !this.currencyPositions.containsKey(currency) ?
          0.0 :
          CurrencyPosition.getValue((CurrencyPosition) this.currencyPositions.get(currency)) / this.getTotalValue();
  }

  // Double.MAX_VALUE marks a total not yet computed
  public double getTotalPositionValue() {
    boolean debug = AppContext.DEBUG;
    // The sum is built once from all positions held at the first call.
    if (this.totalPositionValue == Double.MAX_VALUE) {
      this.totalPositionValue = 0.0;

      for (Object o : this.positionsById.values()) {
        FxPosition position = (FxPosition) o;
        this.totalPositionValue += position.getMarketValue();
        if (debug) {
          break;
        }
      }
    }

    return this.totalPositionValue;
  }

  /**
   * Denominator for every weight: all cash values plus the position total, computed once and then
   * cached.
   */
  private double getTotalValue() {
    boolean debug = AppContext.DEBUG;
    if (this.totalCurrencyValue == Double.MAX_VALUE) {
      this.totalCurrencyValue = 0.0;

      for (Iterator currencyIterator = this.currencyPositions.values().iterator(); currencyIterator.hasNext(); ) {
        CurrencyPosition cp = (CurrencyPosition) currencyIterator.next();
        this.totalCurrencyValue += CurrencyPosition.getValue(cp);
        if (debug) {
          break;
        }
      }

      // Adding the position total here also fills its cache if that was still unset.
      this.totalCurrencyValue += this.getTotalPositionValue();
    }

    return this.totalCurrencyValue;
  }

  /**
   * Nothing is sent here. The callback learns whether the model named by this account id and
   * portfolio name is open, and does the sending.
   */
  public void transferToAccount() {
    Portfolio.checkModelOpen(new AccountSpec(this.accountId, this.portfolioName),
                Callbacks.wrap(new TransferCallback(this)));
  }

  /**
   * Uses this portfolio and "Core" as the two ends of the transfer. The quantity is the absolute
   * size, the price is market value per unit, and the sign of the size picks LONG or SHORT.
   * Example: size -200 with market value -5,000 gives quantity 200, price 25 and side SHORT.
   */
  private TransferRequest toPositionTransfer(FxPosition position) {
    return new TransferRequest(this.accountId, this.portfolioName, "Core", position.getConid(),
                    Math.abs(position.getPosition()), position.getMarketValue() / position.getPosition(),
                    position.getPosition() > 0 ? Side.LONG : Side.SHORT, 1);
  }

  private TransferRequest toCurrencyTransfer(CurrencyPosition position) {
    // A positive quantity keeps the order portfolio, then Core. Otherwise the two ends swap and
    // the quantity is negated, so the amount sent is not negative. Example: -1,500 is sent as
    // 1,500 with the ends reversed.
    return CurrencyPosition.getQuantity(position) > 0.0 ?
          new TransferRequest(this.accountId, this.portfolioName, "Core",
                           CurrencyPosition.getCurrency(position), CurrencyPosition.getQuantity(position), 1) :
          new TransferRequest(this.accountId, "Core", this.portfolioName,
                           CurrencyPosition.getCurrency(position), -CurrencyPosition.getQuantity(position), 1);
  }

  /**
   * These static accessors give TransferCallback, in the same package, the private fields and
   * conversions.
   */
  static String getPortfolioName(AccountPositionModel model) {
    return model.portfolioName;
  }

  static String getAccountId(AccountPositionModel model) {
    return model.accountId;
  }

  static Map getCurrencyPositions(AccountPositionModel model) {
    return model.currencyPositions;
  }

  static TransferRequest toCurrencyTransferOf(AccountPositionModel model, CurrencyPosition position) {
    return model.toCurrencyTransfer(position);
  }

  static Map getPositionsById(AccountPositionModel model) {
    return model.positionsById;
  }

  static TransferRequest toPositionTransferOf(AccountPositionModel model, FxPosition position) {
    return model.toPositionTransfer(position);
  }
}
