/*
 * Paints Swing checkboxes for the launcher look and feel on top of Metal, with one UI instance
 * shared by every checkbox. installUI and uninstallUI attach and detach a focus effect and the
 * shared focus listener of FocusEffects in matching order. paint lays out the icon and text inside
 * the insets, picks the icon for the button model's state, then draws the text either through an
 * HTML view or as a plain string with an underlined mnemonic. Focus is never drawn. The comments
 * on paint follow the branches taken when LauncherPaintUtils.paintMode is 0.
 */
package obtator.veldaren.plaf;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicHTML;
import javax.swing.plaf.metal.MetalCheckBoxUI;
import javax.swing.text.View;

import mivalia.DontObfuscate;

import obtator.trader.common.ColorUtils;

public class LauncherCheckBoxUI extends MetalCheckBoxUI implements DontObfuscate {

    private final static LauncherCheckBoxUI instance = new LauncherCheckBoxUI();

    /**
     * Every checkbox gets the same instance, so this class must hold no per-component state.
     */
    public static ComponentUI createUI(JComponent c) {
        return instance;
    }

    @Override
    public void installUI(JComponent c) {
        super.installUI(c);
        // The effect is registered before the focus listener is added; uninstallUI removes the
        // listener first, then clears the effect.
        obtator.veldaren.effect.FocusEffects.setEffect(c, new CheckBoxUiListener(this, null));
        c.addFocusListener(obtator.veldaren.effect.FocusEffects.getFocusListener());
    }

    @Override
    public void uninstallUI(JComponent c) {
        super.uninstallUI(c);
        c.removeFocusListener(obtator.veldaren.effect.FocusEffects.getFocusListener());
        obtator.veldaren.effect.FocusEffects.setEffect(c, null);
    }

    @Override
    public void update(Graphics g, JComponent c) {
        super.update(g, c);
    }

    // Focus is not painted.
    @Override
    protected void paintFocus(Graphics g, Rectangle t, Dimension size) {
    }

    @Override
    public synchronized void paint(Graphics g, JComponent c) {
        int paintMode = LauncherPaintUtils.paintMode;
        AbstractButton b = (AbstractButton)c;

        ButtonModel model = b.getModel();

        Dimension size = c.getSize();

        Font f = c.getFont();
        g.setFont(f);
        FontMetrics fm = c.getFontMetrics(f);

        Rectangle viewRect = new Rectangle(size);
        Rectangle iconRect = new Rectangle();
        Rectangle textRect = new Rectangle();

        Insets i = c.getInsets();
        viewRect.x += i.left;
        viewRect.y += i.top;
        // Width becomes size minus both side insets, because x already holds the left inset.
        // Example: width 100, left 4, right 2 gives 94.
        viewRect.width -= (i.right + viewRect.x);
        viewRect.height -= (i.bottom + viewRect.y);

        Icon altIcon = b.getIcon();
        String text = b.getText();
        Icon icon = altIcon;
        if (paintMode == 0) {
            // With no icon set on the button, Metal's default check icon is used for layout and
            // painting.
            icon = altIcon != null ? altIcon : getDefaultIcon();
        }

        String clippedText = SwingUtilities.layoutCompoundLabel(
               c, fm, text, icon,
               b.getVerticalAlignment(), b.getHorizontalAlignment(),
               b.getVerticalTextPosition(), b.getHorizontalTextPosition(),
               viewRect, iconRect, textRect,
               b.getIconTextGap());

        if (paintMode == 0) {
            if (altIcon != null) {
                // State decides the icon: disabled uses the disabled or disabled-selected icon,
                // pressed and armed the pressed icon or else the selected one, selected the
                // rollover-selected or selected icon, and rollover the rollover icon.
                Icon tmpIcon = altIcon;

                if (!model.isEnabled()) {
                    if (model.isSelected()) {
                        tmpIcon = b.getDisabledSelectedIcon();
                    } else {
                        tmpIcon = b.getDisabledIcon();
                    }
                } else if (model.isPressed() && model.isArmed()) {
                    tmpIcon = b.getPressedIcon();
                    if (tmpIcon == null) {
                        tmpIcon = b.getSelectedIcon();
                    }
                } else if (model.isSelected()) {
                    if (b.isRolloverEnabled() && model.isRollover()) {
                        tmpIcon = b.getRolloverSelectedIcon();
                        if (tmpIcon == null) {
                            tmpIcon = b.getSelectedIcon();
                        }
                    } else {
                        tmpIcon = b.getSelectedIcon();
                    }
                } else if (b.isRolloverEnabled() && model.isRollover()) {
                    tmpIcon = b.getRolloverIcon();
                }

                if (tmpIcon == null) {
                    // Any state icon that is not set falls back to the button's plain icon.
                    tmpIcon = b.getIcon();
                }

                tmpIcon.paintIcon(c, g, iconRect.x, iconRect.y);
            } else {
                getDefaultIcon().paintIcon(c, g, iconRect.x, iconRect.y);
            }
        } else {
            altIcon.paintIcon(c, g, iconRect.x, iconRect.y);
        }

        Object o = clippedText;
        if (paintMode == 0) {
            if (o == null) {
                return;
            }
            // A View under BasicHTML.propertyKey means the text is HTML and is painted by that
            // view; otherwise it is drawn as a plain string.
            o = c.getClientProperty(BasicHTML.propertyKey);
        }
        View view = (View) o;
        if (paintMode != 0 || view != null) {
            view.paint(g, textRect);
        }
        if (paintMode != 0 || view == null) {
            int mnemIndex = b.getDisplayedMnemonicIndex();

            if (model.isEnabled()) {
                // Enabled text takes its colour from ColorUtils for this button; disabled text
                // uses the Metal disabled text colour.
                g.setColor(ColorUtils.getForeground((Component) b));
                if (paintMode != 0) {
                    g.setColor(getDisabledTextColor());
                }
            } else {
                g.setColor(getDisabledTextColor());
            }

            // The string is drawn on the baseline, which is the top of textRect plus the font
            // ascent.
            LauncherPaintUtils.drawStringUnderlineCharAt(g, clippedText, mnemIndex,
                                  textRect.x, textRect.y + fm.getAscent());
        }

        if (paintMode != 0) {
            if (b.hasFocus()) {
                paintFocus(g, textRect, size);
            }
        } else if (b.hasFocus() && b.isFocusPainted() && textRect.width > 0 && textRect.height > 0) {
            paintFocus(g, textRect, size);
        }
    }

    /**
     * Each call returns a new CheckBoxIcon.
     */
    public static Icon createCheckIcon() {
        return new CheckBoxIcon();
    }

}
