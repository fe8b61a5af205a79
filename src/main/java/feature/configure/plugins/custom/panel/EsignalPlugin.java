package feature.configure.plugins.custom.panel;

import jclient.ApplicationMode;

import feature.configure.ConfigValidationException;
import feature.configure.data_holders.SignalSettingsPanel;
import feature.configure.panels.generic.BasePanel;
import feature.configure.plugins.generic.ConfigurationNode;

/**
 * The Esignal page: the eSignal connection settings (SignalSettingsPanel) of the market data
 * settings.
 */
public class EsignalPlugin extends ConfigurationNode
{
  private SignalSettingsPanel page;

  public EsignalPlugin(ConfigurationNode parent)
  {
    super(parent, ApplicationMode.FINANCIAL_DATA);
  }

  @Override
  public String tagName()
  {
    return esignal;
  }

  @Override
  public BasePanel getPanel()
  {
    // Visibility marks the page as built: the first call makes and loads it, and later calls reuse
    // it.
    if (!isVisible())
    {
      page = new SignalSettingsPanel(this);
      page.load();
      setPanel(page);
      setVisible(true);
    }
    return super.getPanel();
  }

  @Override
  public void applyChanges(boolean validate) throws ConfigValidationException
  {
    // Nothing is saved while the page has never been shown.
    if (page != null)
    {
      page.save();
    }
  }

  @Override
  public void resetPanel()
  {
    // The base reset runs first, then the page loads again if it was ever built.
    super.resetPanel();
    if (page != null)
    {
      page.load();
    }
  }
}
