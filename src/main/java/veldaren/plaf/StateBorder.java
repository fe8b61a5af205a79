/*
 * Chooses one of four borders from a button's state and reports the largest inset of the four on
 * each side. In mode 0 the checks run in this order: disabled gives the normal border, a toggled
 * SelectableButton the selected border, armed the armed border, pressed the selected border,
 * rollover the rollover border, and anything else the normal border. Components that are not
 * AbstractButtons get nothing painted.
 */
package veldaren.plaf;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.border.AbstractBorder;
import javax.swing.border.Border;

import veldaren.SelectableButton;

public class StateBorder
  extends AbstractBorder
{
  protected Border normalBorder;
  protected Border rolloverBorder;
  protected Border selectedBorder;
  protected Border armedBorder;

  public StateBorder(Border normalBorder, Border rolloverBorder, Border selectedBorder, Border armedBorder)
  {
    this.normalBorder = normalBorder;
    this.rolloverBorder = rolloverBorder;
    this.selectedBorder = selectedBorder;
    this.armedBorder = armedBorder;
  }

  public void paintBorder(Component c, Graphics g, int x, int y, int w, int h)
  {
    if (ToolFrame.mode == 0) {
      if (!(c instanceof AbstractButton)) {
        return;
      }
    }
    AbstractButton button = (AbstractButton)c;
    ButtonModel model = button.getModel();

    // Only a SelectableButton can count as selected, and in mode 0 only while isToggled() is true.
    boolean selected = button instanceof SelectableButton;
    if (ToolFrame.mode == 0) {
      if (selected) {
        selected = ((SelectableButton)button).isToggled();
      }

      if (selected) {
        selected = true;
      }
      else {
        selected = false;
      }
    }

    boolean enabled = model.isEnabled();
    if ((ToolFrame.mode == 0) && 
      (!enabled)) {
      normalBorder.paintBorder(c, g, x, y, w, h);
      return;
    }


    if ((ToolFrame.mode == 0) && (selected)) {
      selectedBorder.paintBorder(c, g, x, y, w, h);
      if (ToolFrame.mode == 0) {
        return;
      }
    }

    // Armed is tested before pressed. A button pressed with the pointer still over it is both
    // armed and pressed, so it shows armedBorder. Once the pointer is dragged off, the button is
    // no longer armed and falls through to selectedBorder.
    if ((ToolFrame.mode == 0) && (model.isArmed())) {
      armedBorder.paintBorder(c, g, x, y, w, h);
      if (ToolFrame.mode == 0) {
        return;
      }
    }

    if ((ToolFrame.mode == 0) && (model.isPressed())) {
      selectedBorder.paintBorder(c, g, x, y, w, h);
      if (ToolFrame.mode == 0) {
        return;
      }
    }

    // outside the normal mode the enabled state alone selects the rollover border
    if ((ToolFrame.mode == 0) ? model.isRollover() : enabled) {
      rolloverBorder.paintBorder(c, g, x, y, w, h);
      if (ToolFrame.mode == 0) {
        return;
      }
    }

    normalBorder.paintBorder(c, g, x, y, w, h);
    if (ToolFrame.mode == 0) {
      return;
    }

    normalBorder.paintBorder(c, g, x, y, w, h);
  }

  public Insets getBorderInsets(Component c, Insets insets) {
    Insets armedInsets = armedBorder.getBorderInsets(c);
    Insets selectedInsets = selectedBorder.getBorderInsets(c);
    Insets rolloverInsets = rolloverBorder.getBorderInsets(c);
    Insets normalInsets = normalBorder.getBorderInsets(c);
    // Taking the maximum per side keeps the insets the same whichever border is painted, so
    // content does not shift between states. Example: if selected is (2,3,2,3) and the other three
    // are (1,1,1,1), the result is (2,3,2,3).
    insets.top = Math.max(Math.max(armedInsets.top, selectedInsets.top), Math.max(rolloverInsets.top, normalInsets.top));


    insets.left = Math.max(Math.max(armedInsets.left, selectedInsets.left), Math.max(rolloverInsets.left, normalInsets.left));


    insets.bottom = Math.max(Math.max(armedInsets.bottom, selectedInsets.bottom), Math.max(rolloverInsets.bottom, normalInsets.bottom));


    insets.right = Math.max(Math.max(armedInsets.right, selectedInsets.right), Math.max(rolloverInsets.right, normalInsets.right));


    return insets;
  }

  /**
   * Fills a new Insets object, so callers may keep or change the result.
   */
  public Insets getBorderInsets(Component c) { return getBorderInsets(c, new Insets(0, 0, 0, 0)); }

}
