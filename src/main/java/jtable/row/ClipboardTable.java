/*
 * Turns the system clipboard's text into a grid of strings: readClipboardTable picks the first
 * text/plain flavor whose data is a String and hands that text to parseTable, which splits it into
 * lines and then tab-separated cells and asks allBlank whether each row holds any text. Exceptions
 * raised while reading are logged and yield null. join goes the other way for one row, gluing its
 * cells with a separator.
 */
package jtable.row;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import jutils.StringUtils;

public class ClipboardTable {
   private static final String PLAIN_TEXT_MIME = "text/plain";
   /**
    * One zero-length array shared by every row that holds no text.
    */
   private static final String[] EMPTY_ROW = new String[0];

   public static String[][] readClipboardTable() {
      boolean col = AbstractTableRow.unsafeMode;
      // No clipboard access, like no clipboard contents, gives null rather than an empty table.
      if(!StringUtils.canAccessClipboard()) {
         return (String[][])null;
      } else {
         try {
            Transferable contents = Toolkit.getDefaultToolkit().getSystemClipboard().getContents(null);
            Transferable tran = contents;
            if(!col) {
               if(tran == null) {
                  return (String[][])null;
               }

               tran = contents;
            }

            DataFlavor[] flavors = tran.getTransferDataFlavors();
            int i = 0;

            // Flavors are tried in the clipboard's order, and the first one that yields a String
            // wins, so later flavors are never read.
            while(i < flavors.length) {
               String mimeType = flavors[i].getMimeType();
               nextFlavor: {
                  DataFlavor flavor;
                  textFlavor: {
                     if(!col) {
                        if(mimeType == null) {
                           ++i;
                           break nextFlavor;
                        }

                        flavor = flavors[i];
                        if(col) {
                           break textFlavor;
                        }

                        mimeType = flavor.getMimeType();
                     }

                     // A prefix match, because getMimeType includes parameters such as the charset
                     // after the base type.
                     if(!mimeType.startsWith("text/plain")) {
                        ++i;
                        break nextFlavor;
                     }

                     flavor = flavors[i];
                  }

                  Object data = flavor.getRepresentationClass();
                  if(!col) {
                     // Only flavors whose data comes back as a String are read, so reader and
                     // stream forms of plain text are skipped.
                     if(data != String.class) {
                        ++i;
                        break nextFlavor;
                     }

                     data = contents.getTransferData(flavors[i]);
                  }

                  if(!col) {
                     if(data instanceof String) {
                        return parseTable((String)data);
                     }

                     ++i;
                  }
               }

               if(col) {
                  break;
               }
            }

            return (String[][])null;
         } catch (Exception e) {
            StringUtils.logException(e);
            return (String[][])null;
         }
      }
   }

   /**
    * Empty text gives null; otherwise it returns one array per non-empty line, each holding that
    * line's cells or EMPTY_ROW.
    */
   private static String[][] parseTable(String str) {
      boolean col = AbstractTableRow.unsafeMode;
      if(StringUtils.isEmpty(str)) {
         return (String[][])null;
      } else {
         // The delimiters \r and \n collapse into one break, so CRLF counts once and blank lines
         // vanish: "a\tb\r\n\r\nc" gives 2 lines.
         StringTokenizer lines = new StringTokenizer(str, "\r\n");
         int linesCount = lines.countTokens();
         String[][] ret = new String[linesCount][];

         for(int i = 0; i < linesCount; ++i) {
            String line = lines.nextToken();
            // Tabs come back as tokens so that runs of tabs can be turned into empty cells.
            StringTokenizer cells = new StringTokenizer(line, "\t", true);
            ArrayList row = new ArrayList(5);
            // Starting true makes a leading tab produce an empty first cell, so "\tb" gives ["",
            // "b"], while a trailing tab adds nothing, so "a\t" gives ["a"].
            boolean lastTab = true;

            while(true) {
               if(cells.hasMoreTokens()) {
                  String token = cells.nextToken();
                  boolean tab = "\t".equals(token);
                  if(col) {
                     lastTab = tab;
                     break;
                  }

                  if(!col) {
                     if(tab) {
                        // two tabs in a row stand for an empty cell
                        if(!col) {
                           if(lastTab) {
                              row.add("");
                           }

                           lastTab = true;
                        }

                        lastTab = lastTab;
                        if(col) {
                           row.add(token);
                           lastTab = false;
                        }
                     } else {
                        row.add(token);
                        lastTab = false;
                     }
                  } else {
                     lastTab = tab;
                  }

                  if(!col) {
                     continue;
                  }
               }

               // lastTab is reused here to hold whether the row has no text at all.
               lastTab = allBlank(row);
               break;
            }

            // A row of only empty cells, such as "\t\t" giving ["", ""], is stored as EMPTY_ROW.
            if(!lastTab) {
               ret[i] = (String[])row.toArray(new String[row.size()]);
               if(col) {
                  ret[i] = EMPTY_ROW;
               }
            } else {
               ret[i] = EMPTY_ROW;
            }

            if(col) {
               break;
            }
         }

         return ret;
      }
   }

   /**
    * True when StringUtils.isNotEmpty holds for no item, including an empty list; it returns false
    * at the first item with text.
    */
   private static boolean allBlank(List row) {
      boolean col = AbstractTableRow.unsafeMode;
      boolean hasText;
      for(String item : (List<String>)row) {
         hasText = StringUtils.isNotEmpty(item);
         if(!col) {
            if(!col) {
               if(!hasText) {
                  if(col) {
                     break;
                  }

                  continue;
               }

               hasText = false;
            }

            return hasText;
         }

         return hasText;
      }

      hasText = true;
      return hasText;
   }

   /**
    * Null or empty input gives an empty string; otherwise sep goes only between cells, so
    * {"a","b"} with "," gives "a,b" and a single cell gives itself.
    */
   public static String join(String[] arr, String sep) {
      boolean col = AbstractTableRow.unsafeMode;
      String[] values = arr;
      if(!col) {
         if(values == null) {
            return "";
         }

         values = arr;
      }

      if(values.length == 0) {
         return "";
      } else {
         StringBuffer buf = new StringBuffer();

         for(int i = 0; i < arr.length; ++i) {
            if(i > 0) {
               buf.append(sep);
            }

            buf.append(arr[i]);
            if(col) {
               break;
            }
         }

         return buf.toString();
      }
   }
}
