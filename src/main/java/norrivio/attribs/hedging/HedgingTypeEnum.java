/*
 * Defines the fixed set of hedging type constants. Each one carries an int id, a FIX value string,
 * label text, a hedge kind, an icon, a tooltip tag, a label prefix and a one-letter code. Lookups
 * by id or by code fall back to NONE. On deserialization, readResolve swaps in the shared
 * constant, so comparisons with == keep working.
 */
package norrivio.attribs.hedging;

import jclient.HedgeKind;
import jclient.order.HedgeKinds;

import jfix.TwsEnum;

import jutils.StringUtils;

import trader.common.Icon2;
import trader.common.ImageCatalog;
import trader.common.tag.ActionTag;
import trader.common.tag.ActionTags;

public class HedgingTypeEnum extends TwsEnum {

  /**
   * NONE has no icon, tooltip, prefix or code and is not in VALUES, so lookups can only return it
   * as the fallback.
   */
  public static final HedgingTypeEnum NONE = new HedgingTypeEnum(-1,
      "-1", ActionTags.NONE, HedgeKind.NONE, null, null,
      null,
    null);

  public static final HedgingTypeEnum DELTA = new HedgingTypeEnum(1,
      "2",
      ActionTags.DELTA_HEDGE, HedgeKinds.DELTA, ImageCatalog.DELTA_HEDGE,
      new ActionTag(
        "Delta_Hedge_Tip"),
      "Hedge Delta for ", "D");

  public static final HedgingTypeEnum BETA = new HedgingTypeEnum(2,
      "4",
      ActionTags.BETA_HEDGE, HedgeKinds.BETA,
      ImageCatalog.BETA_HEDGE,
      new ActionTag(
        "Beta_Hedge_Tip"),
      "Beta Hedge for ", "B");

  public static final HedgingTypeEnum FOREX = new HedgingTypeEnum(3,
      "1",
      ActionTags.FX_HEDGE, HedgeKinds.FOREX,
      ImageCatalog.FX_HEDGE,
      new ActionTag(
        "Forex_Hedge_Tip"),
      "FX Order for ", "F");

  public static final HedgingTypeEnum PAIR = new HedgingTypeEnum(4,
      "3",
      ActionTags.PAIR_TRADE, HedgeKinds.PAIR,
      ImageCatalog.PAIR_TRADE,
      new ActionTag(
        "Pair_Trade_Tip"),
      "Pair Trade for ", "P");

  public static final HedgingTypeEnum[] VALUES = new HedgingTypeEnum[] {
      DELTA, BETA, FOREX, PAIR};

  /**
   * SELECTABLE holds the same constants as VALUES except DELTA.
   */
  public static final HedgingTypeEnum[] SELECTABLE =
    new HedgingTypeEnum[] {
      BETA, FOREX, PAIR};

  /**
   * The descriptive fields are transient and are not serialized; readResolve restores them by
   * mapping the id back to the matching constant.
   */
  private transient HedgeKind type;

  private transient Icon2 policy;

  private transient ActionTag tooltip;

  private transient String labelPrefix;

  private transient String code;

  /**
   * Searches VALUES by id, with NONE passed to find as the default argument.
   */
  public static HedgingTypeEnum fromValue(int value) {
    return (HedgingTypeEnum) find(HedgingTypeEnum.VALUES,
      HedgingTypeEnum.NONE, value);
  }

  public HedgeKind getType() {
    return type;
  }

  public Icon2 getPolicy() {
    return policy;
  }

  public ActionTag getTooltip() {
    return tooltip;
  }

  public String getLabelPrefix() {
    return labelPrefix;
  }

  public String getCode() {
    return code;
  }

  private HedgingTypeEnum() {
    super();
  }

  private HedgingTypeEnum(int value,
                          String fixValue,
                          ActionTag label,
                          HedgeKind type,
                          Icon2 policy,
                          final ActionTag tooltip,
                          final String labelPrefix,
                          final String code) {
    super(value, fixValue, label.getText());
    this.type = type;
    this.policy = policy;
    this.tooltip = tooltip;
    this.labelPrefix = labelPrefix;
    this.code = code;
  }

  @Override
  public Object readResolve() {
    // Returns the shared instance for this id, so a deserialized copy is never used directly.
    return fromValue(getId());
  }

  /**
   * A null value counts the same as NONE.
   */
  public static boolean isNone(HedgingTypeEnum value) {
    return (value == null) ||
      value == HedgingTypeEnum.NONE;
  }

  /**
   * Matches only against the four constants in VALUES, so "B" gives BETA and any unmatched code
   * gives NONE.
   */
  public static HedgingTypeEnum fromCode(String code) {
    for (final HedgingTypeEnum i : HedgingTypeEnum.VALUES) {
      if (StringUtils.isEqual(code, i.code)) {
        return i;
      }
    }
    return NONE;
  }

}
