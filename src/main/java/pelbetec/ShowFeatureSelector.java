/*
 * Opens the feature configuration at the selector settings. execute initialises the configurer
 * while the application is marked busy, then looks up the path of the generic selector node. If no
 * path is found, it logs an error and stops. Otherwise it selects that path against the main
 * window, navigates the configuration panel to the node's last child if there is one, and finally
 * navigates back to the node itself.
 */
package pelbetec;

import feature.configure.ConfigContext;
import feature.configure.ConfigurationPanel;
import feature.configure.plugins.generic.GenericSettings;

import java.awt.Component;

import jclient.AppContext;
import jclient.ApplicationMode;

import jutils.StringUtils;

import trader.common.tag.ActionTag;
import trader.common.tag.ActionTags;

/**
 * Implementation of Feature Selector activity
 */
        public class ShowFeatureSelector extends HotkeyAction
        {
        private static final long serialVersionUID = 1L;
        public static final ActionTag tag = ActionTags.FEATURE_SELECTOR;
        @Override
        public String getLabel() { return tag.getText(); }

        /**
         * The panel is fetched afresh from the app context on each call instead of being held in a
         * field.
         */
        protected static ConfigurationPanel getConfigurer() { return getAppContext().getFeatureConfigurer().getPanel(); }

        public ShowFeatureSelector( ) { super(tag, ApplicationMode.FINANCIAL_DATA );  }

        @Override
        public void execute( AppContext ac, Component source )
        {
            getAppContext().setBusy( true );
            getAppContext().getFeatureConfigurer().init();
            getAppContext().setBusy( false );
            String cp = getAppContext().getFeatureConfigurer().findPath( GenericSettings.selectorKey );
            // An empty path stops the action here, before select and getNode would use it.
            if( !StringUtils.isNotEmpty( cp )){ StringUtils.logError( "Can't find path for " + GenericSettings.selectorKey + " sub-node" ); return; }

            getAppContext().getFeatureConfigurer().select( cp, AppContext.getMainWindow() );
            ConfigContext rootFce;
            rootFce = getAppContext().getFeatureConfigurer().getNode( cp );
            // select the last child node first, then the root node
            if( rootFce.getChildCount() > 0 ) {
                ConfigContext fce = (ConfigContext)rootFce.getChildAt( rootFce.getChildCount()- 1 );
                getConfigurer().navigateTo( fce );
                getConfigurer().getTreeItem( fce );
            }
            getConfigurer().navigateTo( rootFce );
            getConfigurer().getTreeItem( rootFce );

        }
        }
