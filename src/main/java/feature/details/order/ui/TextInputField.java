/*
 * Base text input bound to one data-model attribute, handling display, commit and focus behavior
 * for its subclasses. refresh records the model timestamp and the trimmed field text as the
 * committed baseline. checkValue, which subclasses override with their own parsing, writes to the
 * model only when the trimmed text differs from that baseline. handleFocusChange starts the commit
 * check on the event dispatch thread. An optional InputFilter adds a list popup and shows the help
 * component while the field has focus. Static trigger methods let the companion listener and task
 * classes reach the private handlers.
 */
package feature.details.order.ui;

import norrivio.Attribute;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.text.NumberFormat;

import javax.swing.Action;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import feature.details.common.DataModel;
import feature.details.order.OrderField;
import feature.inline.InlineToolbarPanel;
import jcolumn.FieldHighlighter;

import veldaren.EditListener;
import veldaren.TextEditor;
import veldaren.table.ListSource;

import jutils.EdtUtils;
import jutils.MutableBoolean;
import jutils.StringUtils;

import trader.common.TraderException;
import trader.common.document.DurationField;
import trader.common.tag.ActionTag;

public class TextInputField extends InputField implements DetailsElement {

  private static final ActionTag comboHintTag = new ActionTag("Input_combo_hint");

  /**
   * When set, the help component is shown on focus gain and the popup is closed on focus loss.
   */
  private InputFilter filter;
  /**
   * When set, updateField shows Double values through this format and anything else as empty text.
   */
  private NumberFormat format;
  private ListSource listSource;
  private String committedText;
  /**
   * Model timestamp at the last refresh; updateField uses it to skip rewriting text that is
   * already current.
   */
  private long committedValue;

  private final Action enterAction = new EnterAction(this, "action");

  private final FocusListener focusHandler = new FocusHandler(this);
  private final Runnable deferredFocus = new DeferredFocusTask(this);
  private final EditListener editListener = new FieldEditListener(this);

  protected JTextField getField() {
    return (JTextField) getComponent();
  }

  protected String getCommittedText() {
    return this.committedText;
  }

  protected long getCommittedValue() {
    return this.committedValue;
  }

  public void setFormat(NumberFormat format) {
    this.format = format;
  }

  public TextInputField(String title, JTextField editor) {
    this(title, Config.DEFAULT, editor);
  }

  public TextInputField(String title, Config conf, JTextField editor) {
    this(title, conf, editor, null);
  }

  public TextInputField(String title, Config conf, JTextField editor,
      ActionTag helpTag) {
    super(title, conf, editor, helpTag);
    // Config flag 64 right-aligns the text.
    if (conf.hasFlag(64)) {
      editor.setHorizontalAlignment(SwingConstants.RIGHT);
    }
    // Only a TextEditor receives the edit listener; a plain JTextField gets no edit callbacks.
    if (editor instanceof TextEditor) {

      TextEditor te = (TextEditor) editor;
      te.setEditListener(editListener);
    }
    getLocalizer().register(editor);
  }

  public void setFilter(InputFilter filter) {
    this.filter = filter;
    if (this.filter != null) {
      // Precondition: a filter with lists enabled needs the field to be a TextEditor, because of
      // the cast below.
      if (this.filter.isListEnabled()) {
        listSource = new FieldListSource(this, TextInputField.this.getField());
        ((TextEditor) TextInputField.this.getField()).setListSource(listSource);
      }
    }
  }

  @Override
  protected void buildUi() {
    super.buildUi();
    JTextField textInput = getField();
    // Caps the maximum size at the preferred size, so the layout cannot stretch the field.
    textInput.setMaximumSize(textInput.getPreferredSize());
    // With a tip, the help component is shown at all times with that tip. Without one, it carries
    // the combo hint and is shown only while a filtered field has focus.
    if (StringUtils.isNotEmpty(getTip())) {
      getHelpComponent().setVisible(true);
      getHelpComponent().setToolTipText(getTip());
    } else {
      getHelpComponent().setToolTipText(comboHintTag.getText());
    }
    textInput.addActionListener(enterAction);
    textInput.addFocusListener(focusHandler);
  }

  @Override
  public void dispose() {
    super.dispose();

    JTextField textInput = getField();
    textInput.removeActionListener(enterAction);
    textInput.removeFocusListener(focusHandler);

    // Clears the edit listener so the editor stops calling back into this disposed field.
    if (textInput instanceof TextEditor) {
      ((TextEditor) textInput).setEditListener((EditListener) null);
    }
  }

  @Override
  public void refresh(DataModel dwv, OrderField dwc, RenderContext ctx) {
    super.refresh(dwv, dwc, ctx);

    if (getField() instanceof TextEditor) {
      if (filter != null) {
        // The filter is re-applied to the editor on each refresh, using the current model and
        // details.
        filter.apply(dwv, getDetailsModel(), (TextEditor) getField());
      }
      committedValue = dwv.getTimestamp();
    } else {
      committedValue = dwv.getTimestamp();
    }
    // Taken after super.refresh, so the baseline is the text that refresh left in the field.
    committedText = getField().getText().trim();
  }

  private void onFocusGained() {
    if (filter == null) {
      return;
    }
    if (StringUtils.isEmpty(getTip())) {
      getHelpComponent().setVisible(true);
    }
  }

  private void onFocusLost() {
    if (filter != null && StringUtils.isEmpty(getTip())) {
      getHelpComponent().setVisible(false);
    }

    if (filter != null) {
      if (getField() instanceof TextEditor) {
        ((TextEditor) getField()).closePopup();
      }
    }
  }

  @Override
  protected void onEditingCompleted() {
    handleFocusChange(null);
  }

  private void handleFocusChange(FocusEvent event) {
    String text = this.getField().getText().trim();
    // Unchanged trimmed text skips the commit entirely, for example when only trailing spaces were
    // added.
    if (!StringUtils.equals(text, committedText)) {
      MutableBoolean dialogCheck = new MutableBoolean(false);
      // The task receives dialogCheck and may set it; the flag is read right after this call
      // returns.
      EdtUtils.runOnEdt(new CommitCheckTask(this, dialogCheck));

      if (dialogCheck.get()) {
        if (event != null) {
          // If focus moves into an InlineToolbarPanel it is left alone; any other destination,
          // including none, goes to DurationField.handleFocusTransfer. Calls with a null event
          // never reach this.
          boolean restored = event.getOppositeComponent() != null
              && SwingUtilities.getAncestorOfClass(
                  InlineToolbarPanel.class, event.getOppositeComponent()) != null;
          if (!restored) {
            DurationField.handleFocusTransfer(this.getField(), event);
          }
        }
      }
    }
  }

  @Override
  protected void checkValue() throws TraderException {
    // Stores the raw trimmed text; subclasses override this method to parse the text first.
    String value = getField().getText().trim();
    if (!StringUtils.equals(value, this.getCommittedText())) {
      getDataModel().validate(getDetailsModel().getAttribute(), value);
      getDataModel().setValue(getDetailsModel().getAttribute(), value);
    }
  }

  @Override
  protected void setValueFrom(DataModel dwv) {
    updateField(dwv, false);
  }

  protected void updateField(DataModel dwv, boolean repaint) {
    JTextField field = getField();
    String text = null;
    Attribute s = getDetailsModel().getAttribute();
    if (format != null) {
      Object value = dwv.getValue(s);
      if (value instanceof Double) {
        text = format.format(((Double) value).doubleValue());
      } else {
        text = "";
      }
    } else {
      text = formatAttribute(s);
    }

    // Without repaint, nothing is written when the timestamp equals committedValue and the field
    // already shows the text. For example, with timestamp 5 on both sides and identical text,
    // setText is skipped.
    if (!repaint && dwv.getTimestamp() == this.committedValue
        && StringUtils.equals(field.getText(), text)) {
      return;
    }

    field.setText(text);
    // Config flag 16 re-highlights the field after each text change.
    if (getConfig().hasFlag(16)) {
      FieldHighlighter.highlight(field, getDataModel().getContract());
    }
  }

  /**
   * Default display is the model's own text; subclasses override this to format the value
   * differently.
   */
  protected String formatAttribute(Attribute s) {
    return getDataModel().getText(s);
  }

  @Override
  public Component asComponent() {
    return getField();
  }

  public void attachTo(ComponentRegistrar registrar) {
    if (getField() != null) {
      getField().setToolTipText(getLocalizer().getText("Input", getKey(), "Hint"));
    }
    registrar.register(getId(), getField());

  }

  /**
   * Package-level entry points for the focus listener and task classes created above.
   */
  static void triggerFocusGained(TextInputField fe) {
    fe.onFocusGained();
  }

  static void triggerFocusLost(TextInputField fe) {
    fe.onFocusLost();
  }

  static void triggerEditing(TextInputField fe, FocusEvent ev) {
    fe.handleFocusChange(ev);
  }

  static Runnable getDeferredFocus(TextInputField fe) {
    return fe.deferredFocus;
  }
}
