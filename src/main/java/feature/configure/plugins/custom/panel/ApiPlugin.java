/*
 * Trading-mode configuration node with an API settings child and an API key child, a fixed
 * preferred height of 408, and an icon and a localized description. Whether it is available
 * depends on the application's API feature setting and on the static
 * WindowsRootPlugin.suppressUpdates flag. When suppressUpdates is off and the node is unavailable,
 * getPanel shows an "API unavailable" text panel instead of the normal one.
 */
package feature.configure.plugins.custom.panel;

import javax.swing.JTree;

import jclient.ApplicationMode;

import ji18n.Language;

import trader.common.ImageCatalog;
import trader.common.Icon2;
import trader.common.tag.ActionTags;

import feature.configure.panels.generic.BasePanel;
import feature.configure.plugins.generic.ConfigurationNode;
import feature.configure.plugins.generic.TextDescriptionPanel;

public class ApiPlugin extends ConfigurationNode
{
  public ApiPlugin(ConfigurationNode parent)
  {
    super(parent, jclient.ApplicationMode.TRADING);
    addChild(new ApiSettingsPanel(this));
    addChild(new ApiKeyPanel(this));
  }


  @Override
  public int getPreferredHeight()
  {
    return 408;
  }


  @Override
  public String tagName()
  {
    return "API";
  }


  @Override
  public Icon2 icon(JTree tree, boolean isSel)
  {
    return ImageCatalog.API_ICON;
  }


  @Override
  public String description()
  {
    return Language.getString("API_Desc");
  }


  @Override
  public boolean isAvailable()
  {
    // With suppressUpdates set, availability is only whether the API feature is enabled. Otherwise
    // a disabled API gives false, and an enabled one defers to the base check; for example,
    // enabled API plus base false gives false.
    return WindowsRootPlugin.suppressUpdates ? getApplication().getFeatureSettings().isApiEnabled() : (!getApplication().getFeatureSettings().isApiEnabled()) ? false : super.isAvailable();
  }


  @Override
  public BasePanel getPanel()
  {
    // The availability test runs only when suppressUpdates is off; with it set, the base panel is
    // returned even for a disabled API.
    if (!WindowsRootPlugin.suppressUpdates)
      if (!isAvailable())
        return new TextDescriptionPanel(ActionTags.API_UNAVAILABLE);
    return super.getPanel();
  }
}
