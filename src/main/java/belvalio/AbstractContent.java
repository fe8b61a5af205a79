/*
 * Base for page contents that keep per-component layout settings in a keyed configuration map and
 * tell registered listeners when the content changes. Each save/restore pair looks up a typed
 * configuration by the component's key through a private get-or-create helper. It then either
 * pushes that configuration onto the component with applyTo or reads the component's current state
 * into it with captureFrom. Listeners sit in a synchronized set and are called from one reused
 * Runnable that notifyListenersAsync schedules. The static helpers walk lists of settings-aware
 * components to scrape, apply or refresh them in bulk.
 */
package belvalio;

import feature.ui.ExpandablePanel;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JInternalFrame;

import jclient.AppContext;

import jtable.basic.PointList;

import veldaren.JtsCheckBox;
import veldaren.JtsSlider;
import veldaren.JtsSplitPane;
import veldaren.JtsTabbedPane;

import jutils.StringUtils;

import mivalia.DontObfuscate;

import trader.tab.TabItem;
import trader.tab.TabPanel;
import trader.tab.TradeWindow;

public abstract class AbstractContent implements DontObfuscate {
   public static final int                             VERSION = 1;
   /**
    * resetVersion writes the literal 1, equal to VERSION; until then a newly constructed content
    * reports 0 from getVersion.
    */
   private int                                         m_version;
   /**
    * Starts filled, but the copy constructor copies another content's reference, which may be
    * null, so every keyed accessor calls ensureConfigurationMap first.
    */
   private ExtendedConfigurationMap                    m_extendedConfiguration = new ExtendedConfigurationMap();
   private NewswirePageContent                         m_newsPanelSettings;
   private boolean                                     m_watermarkWhenEmpty;
   private transient boolean                           m_tabInBlade;
   /**
    * Wrapped for synchronized access so listeners may be added and removed from any thread; being
    * a set, a listener added twice is held once.
    */
   private final transient Set                         m_contentListeners = Collections.synchronizedSet(new HashSet());
   private final transient Runnable                    m_listenersNotifyTask = new Runnable() {
      public void run(){
         // Copies the set into an array before the loop, so a listener that adds or removes
         // listeners inside notifyChanged does not disturb this pass.
         IContentListener[] allListeners = (IContentListener[])AbstractContent.this.m_contentListeners.toArray(new IContentListener[AbstractContent.this.m_contentListeners.size()]);
         IContentListener[] listeners = allListeners;
         int count = allListeners.length;

         for(int index = 0; index < count; ++index) {
            IContentListener listener = listeners[index];
            listener.notifyChanged();
         }

      }
   };
   private transient boolean m_error;

   public abstract void attach(AppContext session, TradeWindow window);

   public abstract void attachPanel(TabItem tab);

   /** Fills the panel of a page with the content; contents that build their page this way override it. */
   public void attach(AppContext session, TabPanel tab) {
   }

   public abstract void refresh();

   public abstract boolean isActive();

   /** The key the content is known by; its class name unless the content names one. */
   public String getKeyName() {
      return getClass().getSimpleName();
   }

   public NewswirePageContent getNewsPanelSettings() {
      return this.m_newsPanelSettings;
   }

   public boolean isError() {
      return this.m_error;
   }

   public int getVersion() {
      return this.m_version;
   }

   public void resetVersion() {
      this.m_version = 1;
   }

   public boolean isPersistable() {
      return true;
   }

   public boolean isWatermarkWhenEmpty() {
      return this.m_watermarkWhenEmpty;
   }

   public boolean isShareable() {
      return true;
   }

   /**
    * Returns the live field, not a copy, so changes through it change this content's stored
    * settings; unlike the keyed accessors it skips ensureConfigurationMap and returns null while
    * the field is null.
    */
   public IWintabConfigurationMap getConfigurationMap() {
      return this.m_extendedConfiguration;
   }

   public boolean isTabInBlade() {
      return this.m_tabInBlade;
   }

   public boolean hasNewswireContent() {
      // Both getNewsPanelSettings and getNewswireContent read this same field, and both setters
      // write it.
      return this.m_newsPanelSettings != null;
   }

   public NewswirePageContent getNewswireContent() {
      return this.m_newsPanelSettings;
   }

   public void setNewswireContent(NewswirePageContent content) {
      this.m_newsPanelSettings = content;
   }

   public void setNewsPanelSettings(NewswirePageContent newsPanelSettings) {
      this.m_newsPanelSettings = newsPanelSettings;
   }

   public void setError(boolean error) {
      this.m_error = error;
   }

   public void setWatermarkWhenEmpty(boolean watermark) {
      this.m_watermarkWhenEmpty = watermark;
   }

   public void setTabInBlade(boolean isTabInBlade) {
      this.m_tabInBlade = isTabInBlade;
   }

   /**
    * Both session accessors are static and read the process-wide AppContext instance, not anything
    * held by this content.
    */
   protected static AppContext getSession() {
      return AppContext.getInstance();
   }

   /** The running session; the same as getSession. */
   protected static AppContext getAppContext() {
      return getSession();
   }

   public AbstractContent() {
   }

   public AbstractContent(AbstractContent other) {
      // Copies only the map reference, so the new content and other share one map object and a
      // change made through either shows in both; news settings, flags and version start at their
      // defaults.
      this.m_extendedConfiguration = other.m_extendedConfiguration;
   }

   public void flushNewsPanelSettings() {
      // Does nothing when no news settings are set.
      if (this.m_newsPanelSettings != null) {
         this.m_newsPanelSettings.flushNewsPanelSettings();
      }

   }

   /** Applies the stored settings to each of the settings-aware components. */
   public static void loadAll(List components) {
      // Each element is cast to ISettingsAware, so any other element throws ClassCastException;
      // unlike applyAllSettings, a null list is not checked and throws NullPointerException.
      for (Object component : components) {
         ((ISettingsAware) component).applySettings();
      }
   }

   /** Takes the settings from each of the settings-aware components for storing. */
   public static void saveAll(List components) {
      for (Object component : components) {
         ((ISettingsAware) component).scrapeSettings();
      }
   }

   /**
    * Pushes the stored configuration onto the pane with applyTo, while restoreTabPane reads the
    * pane's current state into it with captureFrom; the split-pane, folding-panel, slider,
    * internal-frame, table and check-box pairs use the same direction.
    */
   public void saveTabPane(JtsTabbedPane tabbedPane) {
      this.getTabPaneConfiguration(tabbedPane.tabName()).applyTo(tabbedPane);
   }

   public void restoreTabPane(JtsTabbedPane tabbedPane) {
      this.getTabPaneConfiguration(tabbedPane.tabName()).captureFrom(tabbedPane);
   }

   /**
    * Get-or-create: when the key is missing or holds another kind of configuration, a new default
    * TabPaneConfiguration is put under that key and returned, so the caller always gets the right
    * type; for example, a key holding a SplitConfiguration gets a fresh TabPaneConfiguration. The
    * other private helpers below follow the same pattern.
    */
   private TabPaneConfiguration getTabPaneConfiguration(String key) {
      Object configuration = null;
      ExtendedConfiguration config = this.getExtendedConfiguration(key);
      if (config instanceof TabPaneConfiguration) {
         configuration = (TabPaneConfiguration)config;
      } else {
         configuration = new TabPaneConfiguration();
         this.putExtendedConfiguration(key, (ExtendedConfiguration)configuration);
      }

      return (TabPaneConfiguration)configuration;
   }

   public void saveSplitPane(JtsSplitPane splitPane) {
      this.getSplitConfiguration(splitPane.getKey()).applyTo(splitPane);
   }

   public void restoreSplitPane(JtsSplitPane splitPane) {
      this.getSplitConfiguration(splitPane.getKey()).captureFrom(splitPane);
   }

   private SplitConfiguration getSplitConfiguration(String key) {
      Object configuration = null;
      ExtendedConfiguration config = this.getExtendedConfiguration(key);
      if (!(config instanceof SplitConfiguration)) {
         configuration = new SplitConfiguration();
         this.putExtendedConfiguration(key, (ExtendedConfiguration)configuration);
      } else {
         configuration = (SplitConfiguration)config;
      }

      return (SplitConfiguration)configuration;
   }

   public void saveFoldingPanel(ExpandablePanel foldingPanel) {
      this.saveFoldingPanel(foldingPanel, true);
   }

   /**
    * defaultState only seeds a FoldingPanelConfiguration created because none exists for the key;
    * an existing one keeps its stored state. The one-argument form and restoreFoldingPanel both
    * pass true.
    */
   public void saveFoldingPanel(ExpandablePanel foldingPanel, boolean defaultState) {
      this.getFoldingPanelConfiguration(foldingPanel.getKey(), defaultState).applyTo(foldingPanel);
   }

   public void restoreFoldingPanel(ExpandablePanel foldingPanel) {
      this.getFoldingPanelConfiguration(foldingPanel.getKey(), true).captureFrom(foldingPanel);
   }

   private FoldingPanelConfiguration getFoldingPanelConfiguration(String key, boolean defaultState) {
      Object configuration = null;
      ExtendedConfiguration config = this.getExtendedConfiguration(key);
      if (!(config instanceof FoldingPanelConfiguration)) {
         configuration = new FoldingPanelConfiguration();
         ((FoldingPanelConfiguration)configuration).setInitialState(defaultState);
         this.putExtendedConfiguration(key, (ExtendedConfiguration)configuration);
      } else {
         configuration = (FoldingPanelConfiguration)config;
      }

      return (FoldingPanelConfiguration)configuration;
   }

   public void saveSlider(JtsSlider tslider) {
      this.getSliderConfiguration(tslider.getKey()).applyTo(tslider);
   }

   public void restoreSlider(JtsSlider tslider) {
      this.getSliderConfiguration(tslider.getKey()).captureFrom(tslider);
   }

   private SliderConfiguration getSliderConfiguration(String key) {
      Object configuration = null;
      ExtendedConfiguration config = this.getExtendedConfiguration(key);
      if (!(config instanceof SliderConfiguration)) {
         configuration = new SliderConfiguration();
         this.putExtendedConfiguration(key, (ExtendedConfiguration)configuration);
      } else {
         configuration = (SliderConfiguration)config;
      }

      return (SliderConfiguration)configuration;
   }

   public boolean saveInternalFrame(JInternalFrame internalFrame, String key) {
      // Returns whatever the configuration's applyTo reports; the key comes from the caller, not
      // from the component.
      return this.getInternalFrameConfiguration(key).applyTo(internalFrame);
   }

   public void restoreInternalFrame(JInternalFrame internalFrame, String key) {
      this.getInternalFrameConfiguration(key).captureFrom(internalFrame);
   }

   private InternalFrameConfiguration getInternalFrameConfiguration(String key) {
      Object configuration = null;
      ExtendedConfiguration config = this.getExtendedConfiguration(key);
      if (!(config instanceof InternalFrameConfiguration)) {
         configuration = new InternalFrameConfiguration();
         this.putExtendedConfiguration(key, (ExtendedConfiguration)configuration);
      } else {
         configuration = (InternalFrameConfiguration)config;
      }

      return (InternalFrameConfiguration)configuration;
   }

   public void saveTable(PointList mtable) {
      this.getTableConfiguration(mtable.tableName()).applyTo(mtable);
   }

   public void restoreTable(PointList mtable) {
      this.getTableConfiguration(mtable.tableName()).captureFrom(mtable);
   }

   /** Gives the table its saved column widths and order. */
   public void applyTo(PointList table) {
      // Same lookup and direction as saveTable, keyed by the table's name; saveFrom likewise
      // matches restoreTable.
      this.getTableConfiguration(table.tableName()).applyTo(table);
   }

   /** Keeps the table's column widths and order. */
   public void saveFrom(PointList table) {
      this.getTableConfiguration(table.tableName()).captureFrom(table);
   }

   private TableConfiguration getTableConfiguration(String key) {
      Object configuration = null;
      ExtendedConfiguration config = this.getExtendedConfiguration(key);
      if (!(config instanceof TableConfiguration)) {
         configuration = new TableConfiguration();
         this.putExtendedConfiguration(key, (ExtendedConfiguration)configuration);
      } else {
         configuration = (TableConfiguration)config;
      }

      return (TableConfiguration)configuration;
   }

   /**
    * Public get-or-create, so callers can read or change a check box's stored state without the
    * component; getExpandableTableConfiguration works the same way.
    */
   public CheckBoxConfiguration getCheckBoxConfiguration(String key) {
      Object configuration = null;
      ExtendedConfiguration config = this.getExtendedConfiguration(key);
      if (!(config instanceof CheckBoxConfiguration)) {
         configuration = new CheckBoxConfiguration();
         this.putExtendedConfiguration(key, (ExtendedConfiguration)configuration);
      } else {
         configuration = (CheckBoxConfiguration)config;
      }

      return (CheckBoxConfiguration)configuration;
   }

   public void saveCheckBox(JtsCheckBox checkBox) {
      this.getCheckBoxConfiguration(checkBox.getKey()).applyTo(checkBox);
   }

   public void restoreCheckBox(JtsCheckBox checkBox) {
      this.getCheckBoxConfiguration(checkBox.getKey()).captureFrom(checkBox);
   }

   public ExpandableTableConfiguration getExpandableTableConfiguration(String key) {
      Object configuration = null;
      ExtendedConfiguration config = this.getExtendedConfiguration(key);
      if (!(config instanceof ExpandableTableConfiguration)) {
         configuration = new ExpandableTableConfiguration();
         this.putExtendedConfiguration(key, (ExtendedConfiguration)configuration);
      } else {
         configuration = (ExpandableTableConfiguration)config;
      }

      return (ExpandableTableConfiguration)configuration;
   }

   public ExtendedConfiguration getExtendedConfiguration(String key) {
      // The get, put and remove accessors all recreate the map when the field is null, so callers
      // never need their own null check on it.
      this.ensureConfigurationMap();
      return (ExtendedConfiguration)this.m_extendedConfiguration.getConfiguration(key);
   }

   public ExtendedConfiguration putExtendedConfiguration(String key, ExtendedConfiguration configuration) {
      this.ensureConfigurationMap();
      return (ExtendedConfiguration)this.m_extendedConfiguration.put(key, configuration);
   }

   public ExtendedConfiguration removeExtendedConfiguration(String key) {
      this.ensureConfigurationMap();
      return (ExtendedConfiguration)this.m_extendedConfiguration.remove(key);
   }

   private void ensureConfigurationMap() {
      if (null == this.m_extendedConfiguration) {
         this.m_extendedConfiguration = new ExtendedConfigurationMap();
      }

   }

   public AbstractContent copy() {
      // Unlike the copy constructor, which only shares the map reference, this passes the whole
      // content to WindowsSettings.deepCopy and casts the result back.
      return (AbstractContent)WindowsSettings.deepCopy(this);
   }

   public static void scrapeAllSettings(List windowListeners) {
      // A null list is a no-op; the loop casts each element, so a non-ISettingsAware element
      // throws ClassCastException. scrapeAll and applyAll only forward to this method and
      // applyAllSettings.
      if (windowListeners == null) {
         return;
      }

      for (ISettingsAware settingsAware : (List<ISettingsAware>) windowListeners) {
         settingsAware.scrapeSettings();
      }

   }

   public static void applyAllSettings(List windowListeners) {
      if (windowListeners == null) {
         return;
      }

      for (ISettingsAware settingsAware : (List<ISettingsAware>) windowListeners) {
         settingsAware.applySettings();
      }

   }

   public static void scrapeAll(List windowListeners) {
      scrapeAllSettings(windowListeners);
   }

   public static void applyAll(List windowListeners) {
      applyAllSettings(windowListeners);
   }

   /**
    * Calls updateUI on each entry, with the same null-list rule as the scrape and apply helpers.
    */
   public static void updateAllUI(List windowListeners) {
      if (windowListeners == null) {
         return;
      }

      for (ISettingsAware settingsAware : (List<ISettingsAware>) windowListeners) {
         settingsAware.updateUI();
      }

   }

   public void addContentListener(IContentListener listener) {
      this.m_contentListeners.add(listener);
   }

   public void removeContentListener(IContentListener listener) {
      this.m_contentListeners.remove(listener);
   }

   public void notifyListenersAsync() {
      // Hands the single shared notify task to StringUtils.invokeLater instead of calling
      // listeners here; each run reads the listener set as it stands when it runs.
      StringUtils.invokeLater(this.m_listenersNotifyTask);
   }

   @Override
   public String toString() {
      StringBuilder sb = new StringBuilder();
      // Shows only the runtime class and the configuration map, not news settings, flags or
      // version.
      sb.append("Content: (").append(this.getClass()).append(") ");
      sb.append("m_extendedConfiguration [").append(this.m_extendedConfiguration).append("] ");
      return sb.toString();
   }

   /**
    * Told when a content changed.
    */
   public interface IContentListener {

       /**
        * Called once per run of the notify task that notifyListenersAsync schedules.
        */
       void notifyChanged();
   }
}
