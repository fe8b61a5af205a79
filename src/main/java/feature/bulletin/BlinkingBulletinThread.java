/*
 * Runs a named background thread that draws attention to a menu item by painting it white on red.
 * At the start of run it decides once whether bulletin text is available, either because the
 * context is ready or because the bulletin model has bulletins. If text is available, the item
 * alternates between highlighted and plain each second. Otherwise it is highlighted once and stays
 * that way. stopBlinking interrupts the loop, and when the loop ends the item is set back to plain
 * with its original foreground.
 */
package feature.bulletin;

import java.awt.Color;

import javax.swing.JMenuItem;

import jclient.AppContext;

import jutils.NamedThread;

public class BlinkingBulletinThread extends NamedThread {

   /* Private constants */

   private static final Color ALERT_BACKGROUND = Color.RED;
   private static final Color ALERT_FOREGROUND = Color.WHITE;

   /* Private fields */

   private final JMenuItem menuItem;
   /**
    * Foreground captured at construction, before any highlight, so that switching the highlight
    * off restores it.
    */
   private final Color m_defaultForeground;

   /* Public */

   public BlinkingBulletinThread( JMenuItem m ) {

      super( "JTS-BlinkingBulletin" );

      this.menuItem = m;
      m_defaultForeground = m.getForeground();
   }

   /**
    * Stop the Thread
    */
   public void stopBlinking() {

      interrupt();
      release();
   }

   /**
    * Thread Runnable
    */
   @Override
   public void run() {

      boolean highlighted = false;
      int counter = 0;

      final AppContext context = AppContext.instance();

      boolean bulletinTextAvailable = context.isReady();
      {
         if( !bulletinTextAvailable ) {
            bulletinTextAvailable = context
                  .getBulletinManager()
                  .getBulletinModel()
                  .hasBulletins();
         }
      }

      while( !isInterrupted() ) {

         if( bulletinTextAvailable ) {
            // The counter starts at 0, so the first pass highlights (0 % 2 == 0), the second
            // clears (1 % 2 == 1), and so on.
            final boolean odd = ( counter++ % 2 ) == 0;

            setHighlight( odd, menuItem );
            if( !sleepFor( 1000L ) )
               break;
         } else {
            if( !highlighted ) {
               setHighlight( true, menuItem );
               highlighted = true;
            }

            /* stays highlighted, only waits */

            if( !sleepFor( 1000L ) )
               break;
         }
      }

      // Reached whether the loop ended by interrupt or by sleepFor returning false, so the item is
      // left plain once blinking stops.
      setHighlight( false, menuItem );
   }

   private void setHighlight( boolean flag, JMenuItem menuItem ) {

      if( flag ) {
         menuItem.setOpaque( true );
         menuItem.setBackground( ALERT_BACKGROUND );
         menuItem.setForeground( ALERT_FOREGROUND );

      } else {
         // The opaque flag and background are undone along with the foreground, so the highlight
         // leaves no colour behind.
         menuItem.setOpaque( false );
         menuItem.setBackground( null );
         menuItem.setForeground( m_defaultForeground );
      }
   }
}
