/*
 * Paints radio buttons on top of the Metal radio button UI, with one shared delegate serving every
 * button. installUI registers a RadioEffectHandler with FocusEffects and attaches the FocusEffects
 * focus listener, and uninstallUI detaches the same pair. paint lays out icon and text with
 * SwingUtilities.layoutCompoundLabel and picks the icon for the model's state. It then draws the
 * text through the HTML View in the "html" client property, or as a plain string with its
 * mnemonic. Every branch in paint depends on the value read once from ToolFrame.isShowScopes at
 * its start, and the comments below trace the zero case.
 */
package veldaren.plaf;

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
import javax.swing.plaf.metal.MetalRadioButtonUI;
import javax.swing.text.View;

import mivalia.DontObfuscate;
import trader.common.SwingUiUtils;
import obtator.veldaren.effect.FocusEffects;
import obtator.veldaren.plaf.LauncherPaintUtils;

public class JtsRadioButtonUI extends MetalRadioButtonUI implements DontObfuscate {
   /**
    * A single instance for all buttons; the class declares no per-button fields, so button state
    * comes only from the component passed to each call.
    */
   private static final JtsRadioButtonUI defaultInstance = new JtsRadioButtonUI();

   /**
    * Returns the shared instance whatever c is, unlike the scroll bar and slider delegates, which
    * build one per component.
    */
   public static ComponentUI createUI(JComponent c) {
      return defaultInstance;
   }

   public void installUI(JComponent c) {
      super.installUI(c);
      FocusEffects.setHandler(c, new RadioEffectHandler(this));
      // uninstallUI removes the listener returned by this same getter, so removal works only if
      // the getter hands back an equal listener each time.
      c.addFocusListener(FocusEffects.getFocusListener());
   }

   public void uninstallUI(JComponent c) {
      super.uninstallUI(c);
      c.removeFocusListener(FocusEffects.getFocusListener());
      FocusEffects.setHandler(c, null);
   }

   public void update(Graphics g, JComponent c) {
      // Runs SwingUiUtils.invalidateTree on c before every repaint, ahead of the inherited update
      // that fills the background and calls paint.
      SwingUiUtils.invalidateTree(c);
      super.update(g, c);
   }

   /**
    * Left empty, so no focus rectangle is drawn even when paint gets through all of its focus
    * checks.
    */
   protected void paintFocus(Graphics g, Rectangle t, Dimension d) {
   }

   public synchronized void paint(Graphics g, JComponent c) {
      // Read once so every branch below sees the same value for the whole paint.
      int flowState = ToolFrame.isShowScopes;
      AbstractButton b = (AbstractButton)c;
      ButtonModel model = b.getModel();
      Dimension size = c.getSize();
      int w = size.width;
      int h = size.height;
      Font f = c.getFont();
      g.setFont(f);
      FontMetrics fm = c.getFontMetrics(f);
      Rectangle viewRect = new Rectangle(size);
      Rectangle iconRect = new Rectangle();
      Rectangle textRect = new Rectangle();
      Insets i = c.getInsets();
      // Shrinks the view to the area inside the insets; a 100x20 button with 2-pixel insets on
      // every side gives a view at (2,2) of 96x16.
      viewRect.x += i.left;
      viewRect.y += i.top;
      viewRect.width -= i.right + viewRect.x;
      viewRect.height -= i.bottom + viewRect.y;
      Icon altIcon = b.getIcon();
      Icon selectedIcon = null;
      Icon icon = null;
      String text = b.getText();
      Icon layoutIcon = altIcon;
      if(flowState == 0) {
         // With no custom icon, layout reserves room for the look and feel's default radio icon,
         // so the text lands beside it.
         layoutIcon = altIcon != null?altIcon:this.getDefaultIcon();
      }

      // Fills iconRect and textRect in place and returns the text, which may be shortened with an
      // ellipsis to fit viewRect.
      String clippedText = SwingUtilities.layoutCompoundLabel(c, fm, text, layoutIcon, b.getVerticalAlignment(), b.getHorizontalAlignment(), b.getVerticalTextPosition(), b.getHorizontalTextPosition(), viewRect, iconRect, textRect, b.getIconTextGap());
      Icon paintedIcon = altIcon;
      if(flowState == 0) {
         if(paintedIcon != null) {
            boolean test = model.isEnabled();
            Icon chosenIcon;
            // Priority order: disabled (disabled-selected icon if selected, else disabled icon),
            // then pressed and armed (pressed icon, falling back to the selected icon), then
            // selected (rollover-selected icon when rollover is enabled and active, else selected
            // icon), then the plain rollover icon.
            chosen: {
               selection: {
                  if(flowState == 0) {
                     if(!test) {
                        if(model.isSelected()) {
                           altIcon = b.getDisabledSelectedIcon();
                           if(flowState == 0) {
                              break selection;
                           }
                        }

                        altIcon = b.getDisabledIcon();
                        if(flowState == 0) {
                           break selection;
                        }
                     }

                     // Reached only when enabled; pressed alone is not enough, because the model
                     // must also be armed to pick the pressed icon.
                     test = model.isPressed();
                  }

                  if(flowState == 0) {
                     if(test) {
                        test = model.isArmed();
                        if(flowState == 0) {
                           if(test) {
                              altIcon = b.getPressedIcon();
                              chosenIcon = altIcon;
                              if(flowState != 0) {
                                 break chosen;
                              }

                              if(chosenIcon != null) {
                                 break selection;
                              }

                              altIcon = b.getSelectedIcon();
                              if(flowState == 0) {
                                 break selection;
                              }
                           }

                           test = model.isSelected();
                        }
                     } else {
                        test = model.isSelected();
                     }
                  }

                  if(flowState == 0) {
                     if(test) {
                        AbstractButton source = b;
                        if(flowState == 0) {
                           if(source.isRolloverEnabled() && model.isRollover()) {
                              altIcon = b.getRolloverSelectedIcon();
                              chosenIcon = altIcon;
                              if(flowState != 0) {
                                 break chosen;
                              }

                              if(chosenIcon != null) {
                                 break selection;
                              }

                              altIcon = b.getSelectedIcon();
                              if(flowState == 0) {
                                 break selection;
                              }
                           }

                           source = b;
                        }

                        altIcon = source.getSelectedIcon();
                        if(flowState == 0) {
                           break selection;
                        }
                     }

                     test = b.isRolloverEnabled();
                  }

                  if(flowState == 0) {
                     if(!test) {
                        break selection;
                     }

                     test = model.isRollover();
                  }

                  if(test) {
                     altIcon = b.getRolloverIcon();
                  }
               }

               chosenIcon = altIcon;
            }

            if(flowState == 0) {
               // Any of the state getters can return null; then the button's own icon is used,
               // which was non-null on entry to this branch.
               if(chosenIcon == null) {
                  altIcon = b.getIcon();
               }

               chosenIcon = altIcon;
            }

            chosenIcon.paintIcon(c, g, iconRect.x, iconRect.y);
            if(flowState != 0) {
               paintedIcon = this.getDefaultIcon();
               paintedIcon.paintIcon(c, g, iconRect.x, iconRect.y);
            }
         } else {
            // With no custom icon, the look and feel's default radio icon is painted at the spot
            // layout reserved for it.
            paintedIcon = this.getDefaultIcon();
            paintedIcon.paintIcon(c, g, iconRect.x, iconRect.y);
         }
      } else {
         paintedIcon.paintIcon(c, g, iconRect.x, iconRect.y);
      }

      Object htmlValue = clippedText;
      if(flowState == 0) {
         // A null result from layout ends painting here, before the text and focus steps.
         if(htmlValue == null) {
            return;
         }

         // Swing keeps the HTML renderer View for html-styled text under the "html" client
         // property, which the cast below relies on.
         htmlValue = c.getClientProperty("html");
      }

      View v = (View)htmlValue;
      View activeView = v;
      textDone: {
         plainText: {
            if(flowState == 0) {
               if(activeView == null) {
                  break plainText;
               }

               activeView = v;
            }

            // HTML text paints through its View into textRect and skips the plain-string path.
            activeView.paint(g, textRect);
            if(flowState == 0) {
               break textDone;
            }
         }

         // Plain-text path: the colour comes from the enabled state, then the string is drawn with
         // the displayed mnemonic index.
         int mnemonicIndex = b.getDisplayedMnemonicIndex();
         colorSet: {
            if(flowState == 0) {
               if(!model.isEnabled()) {
                  g.setColor(this.getDisabledTextColor());
                  break colorSet;
               }

               g.setColor(b.getForeground());
            }

            if(flowState != 0) {
               g.setColor(this.getDisabledTextColor());
            }
         }

         // textRect.y is the top of the text box, so adding the font ascent gives the baseline.
         LauncherPaintUtils.drawStringWithMnemonic(g, clippedText, mnemonicIndex, textRect.x, textRect.y + fm.getAscent());
      }

      // Focus is drawn only when the button has focus, focus painting is on, and the text box has
      // positive width and height; paintFocus is empty, so these checks draw nothing.
      int focusState = b.hasFocus() ? 1 : 0;
      if(flowState == 0) {
         if(focusState == 0) {
            return;
         }

         focusState = b.isFocusPainted() ? 1 : 0;
      }

      if(flowState == 0) {
         if(focusState == 0) {
            return;
         }

         focusState = textRect.width;
      }

      if(flowState == 0) {
         if(focusState <= 0) {
            return;
         }

         focusState = textRect.height;
      }

      if(focusState > 0) {
         this.paintFocus(g, textRect, size);
      }

   }

   public static Icon createIcon() {
      // Builds a new RadioIcon with a null argument on each call, separate from the shared
      // delegate.
      return new RadioIcon(null);
   }
}
