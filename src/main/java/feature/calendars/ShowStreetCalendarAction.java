/*
 * Base for hotkey actions that show a street calendar, gated on the RSE newswire. The action is
 * available and enabled whenever an RSE selection exists, and it shows as selected when RSE is
 * enabled. perform acts only when RSE is not enabled: it shows a prompt carrying a ShowSsoTask for
 * this action. showSsoIfAllowed asks for confirmation and then launches single sign-on, with a URL
 * built from the selection's conids when that selection is not selectable.
 */
package feature.calendars;

import feature.messages.ConfirmationMessages;
import feature.rss.newswire.NewsSelection;
import feature.ssoserver.SsoAction;

import java.awt.Component;

import jclient.AppContext;
import jclient.ApplicationMode;

import pelbetec.HotkeyAction;
import pelbetec.HotkeyException;
import pelbetec.selection.ChildRegistry;
import pelbetec.selection.SelectionHandler;

import trader.common.tag.ActionTag;

/**
 * Common base class for calendar actions
 */
public abstract class ShowStreetCalendarAction
      extends HotkeyAction {

   /* Abstract */

   protected abstract StreetCalendarDefaultContent getDefaultContent();

   /**
    * @return RSE newswire entry, or null when there is none
    */
   private static NewsSelection getNewswire() {

      final NewsSelection news = getAppContext().getServices()
            .getNewswires()
            .getSelection( "RSE" );
      return news;
   }

   public ShowStreetCalendarAction( ActionTag actionTag ) {

      super( actionTag, true, ApplicationMode.FINANCIAL_DATA );
   }

   public static boolean isRseEnabled() {

      final boolean enabled = getAppContext().getServices()
            .getNewswires()
            .isEnabled( "RSE" );
      return enabled;
   }

   @Override
   public boolean isSelected() {

      return isRseEnabled();
   }

   @Override
   public void perform( AppContext appContext, Component parent ) throws HotkeyException {

      // When RSE is already enabled, perform does nothing.
      if( !isRseEnabled() ) {

         final Runnable task = new ShowSsoTask( this );
         showPrompt( parent, task );
      }
   }

   private void showSsoIfAllowed() {

      // launchSso runs only when the confirmation returns true.
      if( ConfirmationMessages.REQUEST_STREET_CALENDAR_SUBSCRIPTION.confirm( true ) ) {

         launchSso();
      }
   }

   public static void launchSso() {

      final NewsSelection news = getNewswire();
      // A URL is built only when the selection exists and is not selectable; otherwise launch
      // receives null.
      final String RSE_URL = ( news != null && !news.isSelectable() ) ? SsoAction.buildUrl( news.getConids() ) : null;

      SsoAction.INSTANCE.launch( RSE_URL );
   }

   @Override
   public boolean isAvailable( ChildRegistry registry ) {

      final NewsSelection news = getNewswire();
      // Availability and enablement use the same test: whether an RSE selection exists.
      final boolean enabled = news != null;

      return enabled;
   }

   @Override
   public boolean isEnabled( ChildRegistry registry ) {

      final NewsSelection news = getNewswire();
      final boolean enabled = news != null;

      return enabled;
   }

   static NewsSelection accessRseNewswire() {

      return getNewswire();
   }

   static void accessShowSsoIfAllowed( ShowStreetCalendarAction action ) {

      action.showSsoIfAllowed();
   }
}
