/*
 * Reports a preferred size equal to the bounding box of all non-maximized internal frames, so the
 * pane grows to fit frames placed beyond its visible area.
 */
package app.brabeto;

import java.awt.Dimension;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;

class SpreadDescriptionKind extends JDesktopPane
{
   final PortfolioLoader loader;
   SpreadDescriptionKind( PortfolioLoader loader) { this.loader = loader; }

   @Override
   public Dimension getPreferredSize()
   {
      JInternalFrame[]  children = getAllFrames();
      // The minimums start at 0, so the origin is always inside the box. Frames at (10,20) of size
      // 100x50 and (-30,0) of size 40x40 give 140x70. With no frames the size is 0x0.
      int nMinX = 0,
      nMinY = 0,
      nMaxX = 0,
      nMaxY = 0;
      for( int i=0; i<children.length; i++)
      {
         if( children[i].isMaximum() ) continue;
         nMinX = Math.min( nMinX, children[i].getX() );
         nMinY = Math.min( nMinY, children[i].getY() );
         nMaxX = Math.max( nMaxX, children[i].getX() + children[i].getWidth() );
         nMaxY = Math.max( nMaxY, children[i].getY() + children[i].getHeight() );
      }
      return new Dimension( nMaxX - nMinX, nMaxY - nMinY );
   }
}
