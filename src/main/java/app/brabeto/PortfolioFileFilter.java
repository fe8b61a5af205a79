/*
 * Filters and normalizes portfolio file names that end in the double extension "port.xml". The
 * chooser filter accepts directories and any name that addPortExtension returns unchanged as the
 * same instance. The static helpers add the ending, swap in a corrected File, or strip the ending
 * from a path.
 */
package app.brabeto;

import java.io.File;

import javax.swing.filechooser.FileFilter;

import jclient.AppContext;

public class PortfolioFileFilter extends FileFilter
{
   public static final String PORT_EXTENSION = "port";
   public static final String XML_EXTENSION  = "xml";

   @Override
   public boolean accept( File f)
   {
      if (f.isDirectory()) return true;
      String name = f.getName();
      // This identity check works because addPortExtension returns the same String instance only
      // when the name already ends in "port.xml". Any other input yields a new string.
      return addPortExtension( name) == name;
   }

   @Override
   public String getDescription()
   {
      if (AppContext.getInstance().getSettings().isLivePortfolio())
         return "Portfolio xml file (*." + defaultFileName() + ")";
      return "What-if Portfolio xml file (*." + defaultFileName() + ")";
   }

   public static String defaultFileName() { return PORT_EXTENSION + "." + XML_EXTENSION;}

   /** Return the extension portion of the file's name .
    *
   */
   public static String getExtension( String filename)
   {
      if( filename == null) return null;
      int i = filename.lastIndexOf( '.');
      // Requiring i > 0 skips names such as ".xml", and the upper bound skips a trailing dot. The
      // result is lowercased.
      if( i > 0 &&  i < filename.length() - 1)
         return filename.substring( i+1).toLowerCase();
      return null;
   }

   /** Returns the same instance if the name already ends in "port.xml".
    */
   public static String addPortExtension( String name)
   {
      String ext = getExtension( name );
      String base = name;
      if( ext != null && XML_EXTENSION.compareToIgnoreCase( ext ) == 0 )
      {
         // Trims ".xml" and then checks the remaining part. "a.port.xml" is returned unchanged,
         // "a.xml" becomes "a.port.xml", and "a.txt" becomes "a.txt.port.xml".
         base = name.substring( 0,
               name.length() - ext.length() -1 );
         String baseExt = getExtension( base );
         if( baseExt != null && PORT_EXTENSION.compareToIgnoreCase(baseExt) == 0)
            return name;            // our dest file
      }
      return base + "." + defaultFileName();
   }

   public static File ensurePortExtension( File f)
   {
      String name = f.getName();
      String newName = addPortExtension( name);
      // Keeps the original File when no change is needed; otherwise a new File is built in the
      // same parent directory.
      if ( newName == name) return f;
      File dir = f.getParentFile();
      f = new File( dir, newName);
      return f;
   }

   /** strip off the "port.xml" ending, if one is found
    */
   public static String stripPortExtension( String filename)
   {
      // Drops any directory part using the platform separator. The ".port.xml" ending is then
      // removed, ignoring case, but only when other characters precede it.
      int i = filename.lastIndexOf( File.separatorChar);
      if (i >= 0 && i < filename.length() - 1)
         filename = filename.substring( i+1);
      String ext = "." + defaultFileName();
      if( filename.length() > ext.length() )
      {
         String end = filename.substring( filename.length() - ext.length());
         if ( ext.compareToIgnoreCase( end) == 0)
            return filename.substring( 0, filename.length() - ext.length());
      }

      return filename;
   }


}
