/*
 * Configuration node for the information tools, whose child sections depend on tool restrictions,
 * news trading, research support and the extra-tools setting. When trading news is available, the
 * constructor registers a NewsSourceListener with the news source model, and discardChanges
 * removes it. refreshSections and canShowWindow let package code add the sections again and check
 * whether the configuration dialog is on screen.
 */
package feature.configure.plugins.custom;

import feature.configure.ConfigurationDialog;
import feature.configure.plugins.custom.panel.CustomerPanelPlugin;
import feature.configure.plugins.custom.section.ExtraToolsSection;
import feature.configure.plugins.custom.section.OptionalToolsSection;
import feature.configure.plugins.custom.section.ToolsOptionsSection;
import feature.configure.plugins.custom.section.ToolsSection;
import feature.configure.plugins.generic.ConfigurationNode;
import feature.rss.NewsArticleFormatter;
import feature.rss.newswire.SourceCapability;

import java.beans.PropertyChangeListener;

import javax.swing.JTree;

import jclient.ApplicationMode;

import ji18n.Language;

import trader.common.ImageCatalog;
import trader.common.Icon2;

/**
 * The configuration plugin for information tools.
 */
public class InformationToolsPlugin extends ConfigurationNode {

  /**
   * Listener registered with the news source model while trading news is available.
   */
  private final PropertyChangeListener rssListener;

  /**
   * Creates a new InformationToolsPlugin object.
   * 
   * @param parent
   *            The parent configuration plugin
   */
  public InformationToolsPlugin(ConfigurationNode parent) {
    super(parent, ApplicationMode.FINANCIAL_DATA);
    // The listener is stored in a final field so that discardChanges removes the same instance
    // that was registered.
    this.rssListener = new NewsSourceListener(this);
    addSections();
    if(NewsArticleFormatter.canTradeNews()) {
      // Registration uses the same canTradeNews check that addSections uses, but discardChanges
      // removes the listener whether or not it was added.
      getApplication().getNewsSourceModel().addListener(rssListener);
    }
  }

  /**
   * Adds children only and removes none; it runs from the constructor and again from
   * refreshSections.
   */
  private void addSections() {
    addChild(new ToolsSection(this));
    if(!getApplication().getSettings().getToolOptions().isRestricted()) {
      addChild(new OptionalToolsSection(this));
    }
    addChild(new ContractFundamentalsListener(this));
    // Trading news gives the news configuration node; otherwise HistoryRequest takes its place.
    if(NewsArticleFormatter.canTradeNews()) {
      addChild(new NewsConfigurationPlugin(this));
    } else {
      addChild(new HistoryRequest(this));
    }
    // This child is added only when the news sources support research.
    if(getApplication().getNewsSources().getCapabilities().supports(SourceCapability.RESEARCH)) {
      addChild(new EndEventListener(this));
    }
    addChild(new ToolsOptionsSection(this));
    addChild(new ToolsPlugin(this));
    addChild(new CustomerPanelPlugin(this));

    if(getApplication().getSettings().showsExtraTools()) {
      addChild(new ExtraToolsSection(this));
    }
  }

  @Override
  public String description() {
    return Language.get("Configure_Information_Tools");
  }

  @Override
  public Icon2 icon(JTree tree, boolean expanded) {
    return ImageCatalog.INFORMATION_TOOLS;
  }

  @Override
  public int getSortOrder() {
    return 4677;
  }

  @Override
  protected void discardChanges() {
    // The listener is taken off the model before the base class discards its changes.
    getApplication().getNewsSourceModel().removeListener(rssListener);
    super.discardChanges();
  }

  @Override
  public String tagName() {
    return "Information_Tools";
  }
  
  private boolean isWindowShowing() {
    boolean debug;
    debug = LayoutWrapperPlugin.debug;
    ConfigurationDialog dialog = getApplication().getConfigManager().getController().getDialog();
    if (!debug) {
      // With no dialog, the window counts as not showing.
      if (dialog == null) {
        return false;
      }
    }
    return dialog.isShowing();
  }
  
  /* package */static void refreshSections(InformationToolsPlugin mgr) {
    mgr.addSections();
  }
  
  /* package */static boolean canShowWindow(InformationToolsPlugin mgr) {
    return mgr.isWindowShowing();
  }
} // class InformationToolsPlugin
