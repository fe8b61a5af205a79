package jalrorio;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

import jalrorio.strategy.StrategyParameters;

/**
 * Stores the parsed value of a text field in the binder's parameters under a key whenever the
 * document changes; a null value removes the key.
 */
abstract class FieldValueListener implements DocumentListener {
  private final String key;

  private final JTextComponent jt;

  final FieldBinder owner;

  protected String getKey() {
    return key;
  }

  public FieldValueListener(FieldBinder binder, String key,
      JTextComponent jt) {
    owner = binder;
    this.key = key;
    this.jt = jt;
  }

  /** Returns a new value for the parameter identified by key. */
  public abstract Object parseValue(JTextComponent component);

  public void insertUpdate(DocumentEvent event) {
    applyValue();
  }

  public void removeUpdate(DocumentEvent event) {
    applyValue();
  }

  public void changedUpdate(DocumentEvent event) {
    applyValue();
  }

  /**
   * Skips work while the parameters are missing or being updated, so programmatic changes do not
   * feed back into the parameters.
   */
  protected void applyValue() {
    int mode = AppState.mode;
    Object value = FieldBinder.getParameters(this.owner);
    if (mode == 0) {
      if (value == null)
        return;
      value = FieldBinder.getParameters(this.owner);
    }
    if (mode == 0) {
      if (((StrategyParameters) value).isUpdating())
        return;
      // the field stays marked as active until the parsed value has been stored
      try {
        // The active field is set before parsing so listeners can tell which field caused the
        // change; it is cleared after storing, or when parsing throws.
        FieldBinder.setActiveField(this.owner, this.jt);
        value = parseValue(this.jt);
      } catch (Throwable t) {
        FieldBinder.setActiveField(this.owner, null);
        throw t;
      }
    }
    try {
      if (mode == 0) {
        // A non-null value is stored under the key; null removes the key.
        if (value != null) {
          FieldBinder.getParameters(this.owner).put(this.key, value);
          if (mode == 0)
            return;
        }
        FieldBinder.getParameters(this.owner).remove(this.key);
      }
    } finally {
      FieldBinder.setActiveField(this.owner, null);
    }
  }
}
