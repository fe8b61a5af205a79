/*
 * Stores whether a configuration's menu and toolbar are shown, both on by default, and derives
 * availability so that at least one of the two is always available.
 */
package trader.configuration.data;

public abstract class AbstractMenuToolbarConfiguration extends AbstractConfiguration {

   private boolean m_showMenu = ( true);
   private boolean m_showToolbar = ( true);

   public boolean isShowMenu() {
      return m_showMenu;
   }

   public boolean isShowToolbar() {
      return m_showToolbar;
   }

   public boolean canShowMenu() {
      return true;
   }

   public boolean canShowToolbar() {
      return true;
   }

   public boolean canHideMenu() {
      return true;
   }

   public boolean canHideToolbar() {
      return true;
   }

   public final void setShowMenu( boolean b) {
      m_showMenu = b;
   }

   public final void setShowToolbar( boolean b) {
      m_showToolbar = b;
   }

   public abstract boolean isReadOnly();

   public boolean isMenuAvailable(){
      // True unless the menu is hidden while the toolbar is shown; with both hidden, both report
      // available.
      return ( m_showMenu || !m_showToolbar) ? true: false;

   }

   public boolean isToolbarAvailable(){
      return (m_showToolbar || !m_showMenu)? true : false;
   }

}
