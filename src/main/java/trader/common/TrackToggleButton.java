/*
 * Builds an icon-only toggle button using look-and-feel icons, with armed variants shown while
 * selected.
 */
package trader.common;

import javax.swing.JToggleButton;
import javax.swing.UIManager;

import ji18n.Language;
import jutils.StringUtils;

/**
 * This creates a Track button.
 * 
 */
public class TrackToggleButton extends JToggleButton
{
  public TrackToggleButton(String text, boolean pressed)
  {
    super();
    setSelected(pressed);
    Icon2 icon = (Icon2) UIManager.get("RootPane.trackIcon");
    Icon2 armedIcon = (Icon2) UIManager.get("RootPane.trackArmedIcon");

    // If either key is unset, both icons fall back to catalog defaults, so normal and armed icons
    // always share one source.
    if (icon == null || armedIcon == null){
      icon = ImageCatalog.defaultTrackIcon;
      armedIcon = ImageCatalog.defaultTrackArmedIcon;

      StringUtils.log("UIManager key \"RootPane.trackIcon\" has not been set, using default.");
      StringUtils.log("UIManager key \"RootPane.trackArmedIcon\" has not been set, using default.");
    }
    setIcon(icon.getNormal());
    setRolloverIcon(icon.getRollover());
    setSelectedIcon(armedIcon.getNormal());
    setRolloverSelectedIcon(armedIcon.getRollover());
    // The text is used only for the tooltip, via Language; the button shows no label.
    setToolTipText(Language.get(text));

    SwingUiUtils.applyToggleStyle(this);
  }
}
