/*
 * A text input that, when given a DialogHelper before its panel is built, adds a button that opens
 * a selection dialog. The chosen value goes into the text field and is committed like a typed
 * edit. On each refresh the helper decides whether the button is visible and enabled and whether
 * the text field is editable. Static accessors expose private state to the listener and task
 * objects created here, each of which receives this field.
 */
package feature.details.order.ui;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextField;

import feature.details.common.DataModel;
import feature.details.order.OrderField;

public class DialogButtonInputField extends TextInputField {

  /**
   * Null until setHelper is called; without it no button is created.
   */
  private DialogHelper helper;
  private JButton button;

  private final Runnable openTask = new OpenDialogTask(this);

  private JDialog getDialog() {
    return helper == null ? null : helper.getDialog();
  }

  /**
   * Must be called before the panel is built, because addToPanel creates the button only when a
   * helper is present.
   */
  public void setHelper(DialogHelper helper) {
    this.helper = helper;
  }

  public DialogButtonInputField(String title, JTextField edit) {
    super(title, Config.DEFAULT, edit);
  }

  public DialogButtonInputField(String title, Config conf, JTextField edit) {
    super(title, conf, edit);
  }

  @Override
  protected void addToPanel(JPanel panel, JComponent core) {
    super.addToPanel(panel, core);
    if (helper != null) {
      this.button = helper.createButton();
      // A 3-pixel strut separates the text field from the button.
      panel.add(Box.createHorizontalStrut(3));
      panel.add(button);
      this.button.addMouseListener(new ButtonMouseListener(DialogButtonInputField.this));
      this.button
          .addActionListener(new ButtonActionListener(DialogButtonInputField.this));
    }
  }

  @Override
  public void dispose() {
    super.dispose();
    // With button cleared, later refresh calls skip all helper-driven updates.
    helper = null;
    button = null;

  }

  @Override
  public void refresh(DataModel dwv, OrderField dwc, RenderContext ctx) {
    super.refresh(dwv, dwc, ctx);
    // Tests button rather than helper, because button exists only if a helper was present at build
    // time.
    if (this.button != null) {
      this.button.setVisible(helper.isButtonVisible(dwv));
      this.button.setEnabled(helper.isButtonEnabled(dwv));
      getField().setEnabled(helper.isFieldEnabled(dwv));
    }
  }

  @Override
  public Component asComponent() {
    // Returns the button when the text field is disabled, and the text field otherwise.
    return (this.button != null && !this.getField().isEnabled()) ? this.button
        : this.getField();
  }

  private void handleMouse(MouseEvent evt) {
    // Nothing happens while the helper already holds a dialog, so repeated clicks do not open a
    // second one.
    if (getDialog() == null) {
      boolean ok = helper.showDialog(DialogButtonInputField.this, getDataModel());

      // Only a confirmed dialog changes the text; onEditingCompleted then commits it as if typed.
      if (ok) {
        getField().setText(helper.getSelectedValue());
        onEditingCompleted();
      }
    }

  }

  static JDialog dialogOf(DialogButtonInputField wrapper) {
    return wrapper.getDialog();
  }

  static JButton buttonOf(DialogButtonInputField wrapper) {
    return wrapper.button;
  }

  static void handleMouseOf(DialogButtonInputField wrapper, MouseEvent ev) {
    wrapper.handleMouse(ev);
  }

  static Runnable openTaskOf(DialogButtonInputField wrapper) {
    return wrapper.openTask;
  }
}
