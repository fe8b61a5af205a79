/*
 * Tree node for one application page, picked by its index in the page list, named after that
 * page's title and tied to ApplicationMode.FINANCIAL_DATA. On first display it creates a dialog
 * action from an OrderManager for this node, then a ConfigPagesPanel that uses the action. The
 * panel is kept so a COLORS command can later run its update task. After changes are applied, the
 * node takes the page's current title and tells the tree model that it changed.
 */
package feature.configure.plugins.custom.panel;

import feature.configure.ConfigValidationException;
import feature.configure.ConfigurationCommand;
import feature.configure.DynamicColorsListener;
import feature.configure.panels.custom.ConfigPagesPanel;
import feature.configure.plugins.generic.ConfigurationNode;
import feature.configure.panels.generic.BasePanel;

import javax.swing.Action;

import jclient.ApplicationMode;
import jclient.Page;

import jutils.StringUtils;

public class ConfigPagesPlugin extends ConfigurationNode
implements DynamicColorsListener
{
  public ConfigPagesPlugin( ConfigurationNode parent, int index) {
    // The name is fixed from the title at construction; applyChanges refreshes it from the same
    // Page later.
    super( parent, getApplication().getPages().getPage( index).getTitle(), ApplicationMode.FINANCIAL_DATA);
    this.item = getApplication().getPages().getPage( index);
    this.index = index;
  }

  @Override public String tagName() { return "ConfigPages"; }

  @Override public BasePanel getPanel()
  {
    if( !ConfigFlags.enabled) {
      if( !isVisible()) {
        this.action = getApplication().getConfigDialog().createAction( new OrderManager( this));
        this.panel3 = new ConfigPagesPanel( this.action, this.index);
        setPanel( panel3);
        setVisible( true);
      }
    }
    return super.getPanel();
  }

  @Override public void hide() { setVisible( false); }

  @Override public void applyChanges(boolean ignoreInvalid) throws ConfigValidationException
  {
    super.applyChanges( ignoreInvalid);
    setName( this.item.getTitle());
    // nodeChanged tells the tree model that this node's label may differ, so the new title is
    // shown.
    getApplication().getConfigDialog().getTreePanel().getTree().getModel().nodeChanged( this);
  }

  @Override public void execute( ConfigurationCommand command)
  {
    // With ConfigFlags.enabled false, a command with no task returns here. Otherwise the task is
    // handed to StringUtils.run.
    Runnable runnable = runnableFor( command);
    if( !ConfigFlags.enabled) {
      if( runnable == null) {
        return;
      }
    }
    StringUtils.run( runnable);
  }

  /**
   * Only COLORS maps to a task, the panel's update task, and only while ConfigFlags.enabled is
   * false. Every other command, and COLORS with the flag set, ends with null. panel3 is assigned
   * only in getPanel, so getPanel must have run before a COLORS command arrives.
   */
  public Runnable runnableFor( ConfigurationCommand command)
  {
    Runnable result;
    switch( command) {
      case COLORS:
        result = this.panel3.getUpdateTask();
        if( !ConfigFlags.enabled) {
          return result;
        }
        break;
      default:
        break;
    }
    result = null;
    return result;
  }

  private final int index;
  private final Page item;

  private Action action;
  private ConfigPagesPanel panel3;
}
