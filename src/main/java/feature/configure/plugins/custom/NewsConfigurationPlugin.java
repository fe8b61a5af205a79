package feature.configure.plugins.custom;

import feature.configure.ConfigValidationException;
import feature.configure.data_holders.RssSettingsPanel;
import feature.configure.panels.generic.BasePanel;
import feature.configure.panels.generic.GenericGroupPanel;
import feature.configure.plugins.generic.ConfigurationNode;
import feature.rss.NewsArticleFormatter;

import javax.swing.JTree;

import jclient.ApplicationMode;

import trader.common.ImageCatalog;
import trader.common.Icon2;

/**
 * News feed configuration plugin.
 */
public class NewsConfigurationPlugin extends ConfigurationNode {
    private RssSettingsPanel newsPanel;

    /** The tag when trading news is not available: the research configuration. */
    private static final String defaultTagName = researchConfiguration;

    @Override
    public String tagName() {
      // The tag name and icon both depend on whether trading news is available.
      return NewsArticleFormatter.canTradeNews() ? "News_Configuration" : defaultTagName;
    }

    @Override
    public String description() {
        return newsMainDesc;
    }
    
    @Override
    public Icon2 icon(JTree tree, boolean leaf) {
      return (NewsArticleFormatter.canTradeNews()) ? ImageCatalog.NEWS: null;
    }

    /**
     * Constructor. Delegates to parent class.
     */
    public NewsConfigurationPlugin(ConfigurationNode parent) {
        super(parent, ApplicationMode.FINANCIAL_DATA);
    }

    /**
     * Returns the jPanel that the tree corresponds to.
     * 
     * @return The corresponding jPanel.
     */
    @Override
    public BasePanel getPanel() {
        if(!LayoutWrapperPlugin.debug) {
            if (!isVisible()) {
              setPanel(createNewsPanel());
              setVisible(true);
            } // if ()
        }
        return super.getPanel();
    }

    /**
     * Creates the panel that is to be shown to the user.
     * 
     * @return The new panel
     */
    private GenericGroupPanel createNewsPanel() {
      newsPanel = new RssSettingsPanel();
      return setPanel(newsPanel);
    }
    
    @Override
    public void applyChanges(boolean defaults) throws ConfigValidationException {
      // onOK runs only for a panel that was built and shown; the base class applies in every case.
      if(!LayoutWrapperPlugin.debug && isVisible() && (newsPanel != null)) {
        newsPanel.onOK();
      }
      super.applyChanges(defaults);
    }
}
