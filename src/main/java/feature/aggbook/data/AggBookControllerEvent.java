/*
 * Event object whose source is a resolve target. It carries one of two kinds, contract change or
 * observing status, and an optional detail string; the is-methods test the kind.
 */
package feature.aggbook.data;

import feature.aggbook.ui.ResolveTarget;

import java.util.EventObject;

import veldaren.wintab.ResolvedValue;

import obtator.jutils.AppFlags;

public class AggBookControllerEvent extends EventObject implements ResolvedValue {

  public static enum Type {
    CONTRACT_CHANGED,
    OBSERVING_STATUS
  }

  private final Type type;
  private final String detail;

  public Type getType() { return type; }
  public String getDetail() { return detail; }

  public boolean isContractChanged() {
    return type == Type.CONTRACT_CHANGED;
  }
  public boolean isObservingStatus() {
    return type == Type.OBSERVING_STATUS;
  }

  public AggBookControllerEvent(ResolveTarget target,
      Type type, String detail) {
    super(target);
    var reset = AggBookModel.muted;
    this.type = type;
    this.detail = detail;
    if (AppFlags.debugMode) {
      AggBookModel.muted = !reset;
    }
  }

  /**
   * This always returns false, because the event keeps no consumed state.
   */
  @Override
  public boolean isConsumed() {
    return false;
  }

}
