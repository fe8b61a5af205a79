/*
 * Tree node tied to ApplicationMode.FINANCIAL_DATA whose page stacks settings groups vertically,
 * with separators between them. The fundamentals-scanner and browser groups are always added. The
 * language, paper-trading, trading and volatility groups depend on the loaded languages, the
 * common configuration and the application mode. The page is built on first display while
 * ConfigFlags.enabled is false.
 */
package feature.configure.plugins.custom.panel;

import feature.configure.panels.custom.driver_panels.FundamentalsScannerKind;
import feature.configure.panels.custom.driver_panels.VolatilityKind;
import feature.configure.panels.custom.monitored_panels.BrowserPanel;
import feature.configure.panels.custom.monitored_panels.LanguagePanel;
import feature.configure.panels.custom.monitored_panels.PaperTradingPanel;
import feature.configure.panels.custom.monitored_panels.TradingSettingsPanel;

import javax.swing.Box;
import javax.swing.BoxLayout;

import jclient.ApplicationMode;

import feature.configure.language.LanguageLoader;
import feature.configure.plugins.generic.ConfigurationNode;
import feature.configure.panels.generic.BasePanel;
import feature.configure.panels.generic.GenericGroupPanel;

import trader.common.SwingUiUtils;

import obtator.trader.common.url.Configuration;

public class GeneralSettingsPlugin extends ConfigurationNode
{
  public GeneralSettingsPlugin( ConfigurationNode parent)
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

  @Override public String tagName() { return "GeneralSettings"; }

  private GenericGroupPanel buildPanel()
  {
    // mu holds ConfigFlags.enabled once for the whole build.
    final boolean mu = ConfigFlags.enabled;
    final GenericGroupPanel browser = new BrowserPanel();
    final GenericGroupPanel fs = new FundamentalsScannerKind();

    fs.setBorder( SwingUiUtils.createLabelledBorder( "General_Border"));
    browser.setBorder( SwingUiUtils.createLabelledBorder( "Browser_Border"));

    final GenericGroupPanel result = new GenericGroupPanel();
    result.setLayout( new BoxLayout( result, BoxLayout.Y_AXIS));
    result.addGroup( fs);
    result.add( SwingUiUtils.createSeparator());
    result.addGroup( browser);

    // the same counter decides in turn on the language, paper trading and trading sections
    int count = LanguageLoader.getLanguages().length;
    // With mu false, the language group is added when at least one language is loaded. count is
    // then reused to hold 1 if paper trading is on, else 0.
    if( !mu) {
      if( count > 0) {
        result.add( SwingUiUtils.createSeparator());
        result.addGroup( new LanguagePanel());
      }
      count = Configuration.getCommonConfig().isPaperTrading() ? 1 : 0;
    }
    if( !mu) {
      if( count != 0) {
        result.add( SwingUiUtils.createSeparator());
        result.addGroup( new PaperTradingPanel());
      }
      // count is reused once more, as 1 if the application mode allows trading actions. Example:
      // two languages, paper trading off and trading allowed give the language group, no
      // paper-trading group, then the trading and volatility groups. With mu true these checks are
      // skipped and count still holds the language count, so trading and volatility follow when
      // any language is loaded.
      count = getApplication().getApplicationMode().allowsTradingAction() ? 1 : 0;
    }
    if( count != 0) {
      result.add( SwingUiUtils.createSeparator());
      result.addGroup( new TradingSettingsPanel());

      result.add( SwingUiUtils.createSeparator());
      result.addGroup( new VolatilityKind());
    }
    // The glue fills the remaining height so the groups sit at the top.
    result.add( Box.createVerticalGlue());
    return result;
  }
}
