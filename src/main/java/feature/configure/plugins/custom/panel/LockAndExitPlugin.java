/*
 * Tree node tied to ApplicationMode.FINANCIAL_DATA whose page lays out three bordered groups. They
 * are the lock settings, framed with a caption naming the session user, the exit options from
 * ScannerLayoutNewKind, and an auto-logoff timer given this node. The timer panel is kept in a
 * field so clearListeners can destroy it when the node's listeners are cleared. The page is built
 * on first display while ConfigFlags.enabled is false, and the node reports sort order 125.
 */
package feature.configure.plugins.custom.panel;

import feature.configure.panels.custom.driver_panels.ScannerLayoutNewKind;
import feature.configure.panels.custom.monitored_panels.AutoLogoffTimerPanel;
import feature.configure.panels.custom.monitored_panels.LockPanel;

import java.awt.Component;
import java.awt.Insets;

import jclient.ApplicationMode;

import ji18n.Language;

import veldaren.plaf.LayoutBuilder;

import feature.configure.plugins.generic.ConfigurationNode;
import feature.configure.panels.generic.BasePanel;
import feature.configure.panels.generic.GenericGroupPanel;

import trader.common.SwingUiUtils;

public class LockAndExitPlugin extends ConfigurationNode
{
  public LockAndExitPlugin( ConfigurationNode parent)
  {
    super( parent, ApplicationMode.FINANCIAL_DATA);
  }

  @Override public BasePanel getPanel()
  {
    if( !ConfigFlags.enabled) {
      if( !isVisible()) {
        setPanel( buildPanel());
        setVisible( true);
      }
    }
    return super.getPanel();
  }

  @Override public String tagName() { return "Lock_and_Exit"; }

  private GenericGroupPanel buildPanel() {
    GenericGroupPanel actLogin = new LockPanel();
    GenericGroupPanel exitOpt = new ScannerLayoutNewKind( getApplication());
    this.autoLogoffTimer = new AutoLogoffTimerPanel( this);
    // The Lock_Name text is filled with the current session's user name, passed as its only
    // argument.
    actLogin.setBorder( SwingUiUtils.createFramedBorder( Language.getString( "Lock_Name", new String[]{ getApplication().getSession().getUserName(), })));
    exitOpt.setBorder( SwingUiUtils.createLabelledBorder( "Exit_Options"));
    this.autoLogoffTimer.setBorder( SwingUiUtils.createLabelledBorder( "Auto_Logoff_Timer"));
    GenericGroupPanel result = new GenericGroupPanel();
    // The builder gets the result panel, the values 17 and 2, and zero insets. The groups are then
    // added in display order before finish() is called.
    LayoutBuilder lb = LayoutBuilder.create( result, 17, 2, new Insets(0, 0, 0, 0));
    lb.add( (Component) actLogin);
    lb.add( (Component) exitOpt);
    lb.add( (Component) this.autoLogoffTimer);
    lb.finish();
    return result;
  }

  @Override protected void clearListeners()
  {
    super.clearListeners();
    // autoLogoffTimer is set only in buildPanel. With ConfigFlags.enabled false, the null check
    // therefore skips destroy for a node whose page was never built.
    if( ConfigFlags.enabled || this.autoLogoffTimer != null) {
      this.autoLogoffTimer.destroy();
    }
  }

  @Override public int getSortOrder() { return 125; }

  private AutoLogoffTimerPanel autoLogoffTimer;
}
