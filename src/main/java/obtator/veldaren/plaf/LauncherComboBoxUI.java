/*
 * Styles Swing combo boxes for the launcher look and feel on top of Metal, with a fresh UI
 * instance for each combo. It swaps in its own arrow button UI, editor, popup and renderer, paints
 * the current value without Metal's background box, fills the whole combo itself in update, and
 * binds the enter key to ComboBoxCommitAction. Static package-level accessors expose the protected
 * popup, combo box and editor fields to other classes in the package. Comments follow the branches
 * taken when LauncherPaintUtils.paintMode is 0.
 */
package obtator.veldaren.plaf;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.ActionMap;
import javax.swing.BorderFactory;
import javax.swing.ComboBoxEditor;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.ComboPopup;
import javax.swing.plaf.metal.MetalComboBoxUI;

import mivalia.DontObfuscate;

public class LauncherComboBoxUI extends MetalComboBoxUI implements DontObfuscate {

    protected boolean m_showPopupScrollbar = true;

    /**
     * The flag is only stored here; nothing in this class reads it.
     */
    public void setShowPopupScrollbar(boolean sb) {
        m_showPopupScrollbar = sb;
    }

    public static ComponentUI createUI(JComponent c) {
      return new LauncherComboBoxUI();
    }

    @Override
    public void installUI(JComponent c) {
        super.installUI(c);
        c.addFocusListener(obtator.veldaren.effect.FocusEffects.getFocusListener());
    }

    @Override
    public void uninstallUI(JComponent c) {
        super.uninstallUI(c);
        c.removeFocusListener(obtator.veldaren.effect.FocusEffects.getFocusListener());
    }

    @Override
    public void paintCurrentValue(Graphics g, java.awt.Rectangle bounds, boolean hasFocus) {
        int paintMode = LauncherPaintUtils.paintMode;
        ListCellRenderer renderer = comboBox.getRenderer();
        Component c;

        // Index -1 asks the renderer for the combo's display area rather than a list row.
        c = renderer.getListCellRendererComponent( listBox, comboBox.getSelectedItem(), -1, hasFocus, false );
        c.setFont( comboBox.getFont() );
        // The UI default background is set first and then replaced by the combo's own or inactive
        // colours below.
        c.setBackground(UIManager.getColor("ComboBox.background"));

        if (paintMode == 0) {
            if (comboBox.isEnabled()) {
                c.setForeground( comboBox.getForeground() );
                c.setBackground( comboBox.getBackground() );
            } else {
                c.setForeground(UIManager.getColor("ComboBox.inactiveForeground"));
                c.setBackground(UIManager.getColor("ComboBox.inactiveBackground"));
            }
        } else {
            comboBox.setBackground(UIManager.getColor("ComboBox.inactiveBackground"));
        }

        boolean shouldValidate = false;
        // Panel renderers are validated before painting so their child components are laid out.
        if (c instanceof JPanel)  {
            shouldValidate = true;
        }

        currentValuePane.paintComponent(g, c, comboBox, bounds.x, bounds.y, bounds.width, bounds.height, shouldValidate);
    }

    @Override
    public void paintCurrentValueBackground(Graphics g, Rectangle bounds, boolean hasFocus) {
        // Do nothing - keeps superclass from kicking in (painting box behind combo text)
    }

  @Override
  protected JButton createArrowButton() {
        JButton button = super.createArrowButton();
    final short short0 = 2;
    final short short1 = 0;
    final short short2 = 2;
    final short short3 = 0;
        DynamicColorsListener listenerHandler = new DynamicColorsListener(this);
        button.setUI(listenerHandler);
    // createEmptyBorder takes top, left, bottom, right, so the arrow gets 2 pixels of padding on
    // each side and none above or below.
    button.setBorder(BorderFactory.createEmptyBorder(short1, short0, short3, short2));
    button.setMargin(new Insets (0,0,0,0));
        return button;
  }

  @Override
  protected ComboBoxEditor createEditor() {
        LauncherComboEditor editor;
        editor  = new LauncherComboEditor();
         // Focus effects on the editor's text component are routed to the combo box itself.
         obtator.veldaren.effect.FocusEffects.addEffect(editor.getEditorComponent(),new obtator.veldaren.effect.ComboBoxEffectListener(comboBox));
         return editor;
    }

  @Override
  protected ComboPopup createPopup() {
    LauncherComboPopup popup;
    popup = new LauncherComboPopup(this, comboBox);
    return popup;
    }

  @Override
  protected ListCellRenderer createRenderer() {
        ListCellRenderer renderer = super.createRenderer();
        // The renderer's border is removed so list cells are drawn without it.
        if (LauncherPaintUtils.paintMode == 0)
            if (renderer instanceof JComponent) {
                ((JComponent)renderer).setBorder(null);
            }
        return renderer;
  }

    @Override
    public void update(Graphics g, JComponent c) {
        int paintMode = LauncherPaintUtils.paintMode;
        boolean flag1 = c.isOpaque();
        Color color;
        if (paintMode == 0) {
            if (!flag1) {
                paint(g, c);
                return;
            }
            flag1 = c.isEnabled();
        }
        if (!flag1) {
            color = UIManager.getColor("ComboBox.disabledBackground");
        } else {
            color = c.getBackground();
        }
        g.setColor(color);
        g.fillRect(0, 0, c.getWidth(), c.getHeight());
        paint(g, c);
    }

    @Override
    protected Dimension getDefaultSize() {
        Dimension dimension = super.getDefaultSize();
        // Example: a Metal default height of 20 becomes 18.
        return new java.awt.Dimension(dimension.width, dimension.height - 2);
    }


    @Override
    protected void installKeyboardActions() {
        super.installKeyboardActions();
        // Runs after the superclass so the enter binding goes into an action map that already
        // holds the standard bindings.
        installEnterPressedAction();
    }

    protected void installEnterPressedAction() {
        int paintMode = LauncherPaintUtils.paintMode;
        ActionMap actionmap;
        if (paintMode == 0) {
            // With no combo box or action map, no binding is made.
            actionmap = comboBox == null ? null : comboBox.getActionMap();
            if (actionmap == null) {
                return;
            }
        } else {
            actionmap = comboBox.getActionMap();
        }
        // Puts the binding in the combo's own action map, which replaces any "enterPressed" entry
        // already there.
        actionmap.put("enterPressed", new ComboBoxCommitAction());
    }

    /* package protected access */
    static ComboPopup getPopupOf(LauncherComboBoxUI ui) {
        return ui.popup;
    }

    /* package protected access */
    static JComboBox getComboBoxOf(LauncherComboBoxUI ui) {
        return ui.comboBox;
    }

    /* package protected access */
    static Component getEditorOf(LauncherComboBoxUI ui)  {
        return ui.editor;
    }
}
