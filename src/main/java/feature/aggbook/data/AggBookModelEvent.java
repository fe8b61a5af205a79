/*
 * Event that AggBookModel sends to its listeners, holding the model as source and one of two
 * kinds. The detail is optional, and the model's notifyListeners always passes null for it.
 */
package feature.aggbook.data;

import java.util.EventObject;

import veldaren.wintab.ResolvedValue;

import obtator.jutils.AppFlags;

public class AggBookModelEvent extends EventObject implements ResolvedValue {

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

  public AggBookModelEvent(AggBookModel model, Type type, String detail) {
    super(model);
    var reset = AggBookModel.muted;
    this.type = type;
    this.detail = detail;
    if (reset) {
      AppFlags.debugMode = !AppFlags.debugMode;
    }
  }

  /**
   * This always returns false, because no consumed state is kept.
   */
  @Override
  public boolean isConsumed() {
    return false;
  }

}
