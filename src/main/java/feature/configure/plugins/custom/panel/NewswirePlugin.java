/*
 * Tree node for one NewswirePanel, named after its title and tied to
 * ApplicationMode.FINANCIAL_DATA. Its tag joins tagPrefix with the newswire's instance id, and
 * matches uses the same tag to recognise its newswire. On first display it builds a
 * NewswireConfigPanel. After changes are applied, refresh re-reads the title, renames the node,
 * updates the tree model and selects the node.
 */
package feature.configure.plugins.custom.panel;

import feature.configure.panels.custom.NewswireConfigPanel;
import feature.rss.newswire.NewswirePanel;

import jclient.ApplicationMode;

import jutils.StringUtils;

import feature.configure.ConfigValidationException;
import feature.configure.plugins.generic.ConfigurationNode;
import feature.configure.panels.generic.BasePanel;

public class NewswirePlugin extends ConfigurationNode
{
  @Override public String tagName() { return tagPrefix + this.newswire.getInstanceId(); }

  /**
   * Two newswires match when their instance ids are equal, even when their titles differ.
   */
  public boolean matches( NewswirePanel n) { return StringUtils.areEqual( tagName(), tagPrefix + n.getInstanceId()); }

  public NewswirePlugin( ConfigurationNode parent, NewswirePanel newswire) {
    super( parent, newswire.getTitle(), ApplicationMode.FINANCIAL_DATA);
    this.newswire = newswire;
  }

  @Override public BasePanel getPanel()
  {
    if( !ConfigFlags.enabled) {
      if( !isVisible()) {
        this.panel2 = new NewswireConfigPanel( this.newswire, this);
        setPanel( this.panel2);
        setVisible( true);
      }
    }
    return super.getPanel();
  }

  @Override public void hide() { setVisible( false); }

  @Override public void applyChanges( boolean ignoreInvalid) throws ConfigValidationException
  {
    super.applyChanges( ignoreInvalid);
    refresh();
  }

  public void refresh() {
    // The newswire's title is refreshed first so the name read next is current.
    this.newswire.refreshTitle();
    setName( this.newswire.getTitle());
    getApplication().getConfigDialog().getTreePanel().getTree().getModel().nodeChanged( this);
    getApplication().getConfigDialog().getTreePanel().select( this);
  }

  private final NewswirePanel newswire;
  private NewswireConfigPanel panel2;
}
