/*
 * Holds a configuration's sections in a Swing list model that is created lazily and filled once by
 * the subclass's populate(), and turns section names into ConfigureActions, falling back to the
 * first section or a default request. Menus and popups are built from those actions, while
 * populateMenu and findActionByName walk the children of the application configuration tree node
 * keyed by the plugin key. A DelayedTask wrapping an UpdateTask for this object is created in the
 * constructor, started by start() and triggered by refresh(). Registered listeners live in a set
 * that other classes in the package reach through getListeners.
 */
package trader.configuration.data;

import java.awt.Container;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;

import javax.swing.Action;
import javax.swing.DefaultListModel;
import javax.swing.JMenuItem;
import javax.swing.ListModel;

import feature.configure.plugins.generic.ConfigurationNode;
import jclient.AppContext;
import jclient.popup.ConfigurePopup;

import ji18n.Language;

import veldaren.ActionMenu;

import jutils.StringUtils;

import trader.action.ConfigureAction;
import trader.common.tag.ActionTag;
import trader.common.tag.ActionTags;

import obtator.jutils.thread.DelayedTask;
import obtator.trader.common.ConditionComponent;
import obtator.trader.common.traverse.TraversingContainer;

public abstract class AbstractConfiguration implements IConfiguration {

   /**
    * The updater is created here, started in start() and triggered in refresh().
    */
   public AbstractConfiguration() {
      updater = DelayedTask.create( new UpdateTask( this ) );
   }
   public abstract void populate();

   public static final AppContext getClientInstance() {
      return AppContext.instance();
   }

   /** Same as getClientInstance. */
   public static final AppContext getInstance() {
      return getClientInstance();
   }

   public void setPluginKey( String plugin_key) {

     this.m_pluginKey = plugin_key;
   }
   public String getPluginKey() {

        return this.m_pluginKey;
      }

   public void refresh() {

      updater.trigger();
   }

   public final void ensureModel() {

      // Returns at once after the first call, and the model is never reset, so populate() runs at
      // most once per instance through this path.
      if ( elementModel != null) return;

      // The model is assigned before populate() runs so that addSection calls made from populate()
      // see a non-null model and return early instead of populating again.
      elementModel = new DefaultListModel();
      populate();
   }


   public final void addSection( ConfigurationSection cn) {

      ensureModel();

      elementModel.addElement( cn);
   }


   public final void removeSection( ConfigurationSection cn) {

      // Does nothing when the model was never built, so removing a section never triggers
      // populate().
      if ( elementModel == null) return;

      elementModel.removeElement( cn);
   }

   public void populateMenu(ActionMenu m) {

         // The tree is built before the lookup; if no node matches the plugin key, the menu is
         // still finished, just with no items.
         getClientInstance().getConfigurationTree().ensureBuilt();

         ConfigurationNode dmtnem = (ConfigurationNode) getClientInstance().getConfigurationTree().findNode(getPluginKey());

         if ( dmtnem != null) {

            Enumeration en= dmtnem.children();

            while( en.hasMoreElements()) {
               ConfigurationNode  cn = (ConfigurationNode) en.nextElement();

              // Only leaf children become menu actions; inner nodes are skipped.
              if( cn.isLeaf())
              {
                 m.add( getClientInstance().getConfigurationTree().createAction(cn.getActionKey(), null ,cn.requiredMode()));


              }
            }
         }
         m.finish();
   }


   public  ConfigureAction findActionByName(String s) {

         getClientInstance().getConfigurationTree().ensureBuilt();

         ConfigurationNode dmtnem = (ConfigurationNode) getClientInstance().getConfigurationTree().findNode(getPluginKey());

         if ( dmtnem == null)  return null;

         Enumeration en= dmtnem.children();

         while( en.hasMoreElements()) {
            ConfigurationNode  cn = (ConfigurationNode) en.nextElement();
            String name = cn.toString();
            // Matches the child's toString() exactly and, unlike populateMenu, also considers
            // non-leaf children; the first match wins, and null means either no node or no match.
            if ( name.equals(s) )
            {

             return getClientInstance().getConfigurationTree().createAction(cn.getActionKey(), null ,cn.requiredMode());
            }

         }

         return null;
      }

   public ConditionComponent showPopup( final Container parent, String action_name,
            TraversingContainer traversing_container) {
         return showPopupMenu( parent, new String[] { action_name}, traversing_container);
      }
   public ConditionComponent showPopupMenu( final Container parent, String[] action_names,
            TraversingContainer traversing_container) {

      ConfigurePopup m_popup = new ConfigurePopup();
      // One item per name, in array order; each name goes through getActionForName, so an unknown
      // name still yields an item for the first section.
      for ( int i = 0; i < action_names.length; i++) {
         m_popup.addItem( createMenuItem( action_names[i]));
      }

         m_popup.show( parent,traversing_container);

         return m_popup;
      }

   public JMenuItem createMenuItem( String action_name) {
      ConfigureAction a = getActionForName(action_name);
      // The label is the configure tag text, a space, then the action's "Name" value, which is the
      // key Swing's Action.NAME uses.
      JMenuItem i = new JMenuItem( ActionTags.CONFIGURE.text() + " " + a.getValue("Name"));
      i.addActionListener( a);
      return i;
   }

   public static JMenuItem createTaggedMenuItem( ActionTag aTag, Action action) {
      JMenuItem i = new JMenuItem( ActionTags.CONFIGURE.text() + " " + aTag.text());
      i.addActionListener( action);
      return i;
   }

   /**
    * Get the Action with the given name
    */
   public ConfigureAction getActionForName( String name) {
      name = Language.resolve(name);
      int index = indexOfSection( name);
      // Unknown names log a warning and fall back to index 0; for example, sections [A, B] and the
      // name C give A's action.
      if ( index == -1) {
         StringUtils.warn("can't find configuration section with name [" + name + "]");
         index = 0;
      }
      // With no sections at all, the index is never used and a HistoryRequest for "Main" is
      // returned instead.
      return ( ( getSectionCount() == 0) ? new HistoryRequest( this, "Main")
                                        : getSection( index).createAction( this));
   }

   /**
    * Return the specified section, populating the list if necessary
    */
   public final ConfigurationSection getSection( int i) {
      ensureModel();
      return ( ConfigurationSection) elementModel.getElementAt( i);
   }

   public final ListModel getSectionModel() {
      ensureModel();
      return elementModel;
   }

   public final int getSectionCount() {
      ensureModel();
      return elementModel.getSize();
   }

   /**
    * Get the index of the section with the given section name
    */
   public final int indexOfSection( String name) {
      // The comparison is exact and case-sensitive against each section's getName(); the first
      // match wins and -1 means none. Calling getSectionCount() here builds the model if needed.
      int index = -1;
      for ( int i = 0; i < getSectionCount(); i++) {
         if ( getSection( i).getName().equals( name)) {
            index = i;
            break;
         }
      }
      return index;
   }

   /**
    * Null until ensureModel() first runs; holds ConfigurationSection elements.
    */
   private transient DefaultListModel elementModel;
   /**
    * A HashSet, so adding the same listener twice keeps one entry, and iteration order is
    * unspecified.
    */
   private transient Set listeners = new HashSet();
   private transient String sectionName;

   /**
    * Get the section name.
    */
   public final String getSectionName() {
      return sectionName;
   }

   /**
    * Set the section name.
    */
   public final void setSectionName( String str) {
      sectionName = str;
   }

   public void addListener( ConfigurationListener fl) {
      listeners.add( fl);
   }

   public void removeListener( ConfigurationListener fl) {
      listeners.remove( fl);
   }

   public void start() {
      updater.start();
   }

   /**
    * Returns the listener set itself rather than a copy, so callers in the package see and can
    * change the live set.
    */
   static Set getListeners( AbstractConfiguration configuration) {
      return configuration.listeners;
   }

   private String m_pluginKey;
   private transient DelayedTask updater;

   public static boolean abortFlag = false;
}
