/*
 * Static helpers that turn XML and HTML character entities back into the characters they stand
 * for, and that let a DOM NodeList be used in a for-each loop. escapeXml runs the XML table, then
 * the HTML table, through applyTranslations, which replaces each row's fromColumn text with its
 * toColumn text.
 */
package mivalia;

import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.regex.Matcher;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class BaseXMLUtil
{
  public static final String LESS_THAN_XML = "&lt;";
  public static final String GREATER_THAN_XML = "&gt;";
  public static final String QUOTE_XML = "&quot;";

  /**
   * Each row is {character, entity}; escapeXml searches for column 1 and puts column 0 in its
   * place.
   */
  public static final String[][] XML_TRANSLATIONS =
      new String[][]
      {
      {"&", "&amp;"},
      {"<", LESS_THAN_XML},
      {">", GREATER_THAN_XML},
      {"'", "&apos;"},
      {"\"", QUOTE_XML},
      {"\n", "&#10;"}
      };

  public static final char[] XML_TRANSLATIONS_CHARS;

  /**
   * Replaces the XML and HTML entity references in the text by the
   * characters they stand for.
   */
  public static String escapeXml(String textToLength)
  {
    if (textToLength != null)
    {
      textToLength = applyTranslations(textToLength, XML_TRANSLATIONS, 1, 0);
    }
    if (textToLength != null)
    {
      // Runs after the XML pass, so an entity uncovered by that pass is decoded too: "&amp;#39;"
      // becomes "&#39;" and then "'". Null input comes back as null.
      textToLength = applyTranslations(textToLength, HTML_TRANSLATIONS, 1, 0);
    }
    return textToLength;
  }

  /**
   * Translations for html chars
   */
  public static final String[][] HTML_TRANSLATIONS =
      new String[][]
      {
      {"'", "&#039;"},
      {"'", "&#39;"},
      {"\\", "&#092;"},
      {"\\", "&#92;"}
      };

  static
  {
    // Holds the first character of column 0 of each row, in table order.
    XML_TRANSLATIONS_CHARS = new char[XML_TRANSLATIONS.length];
    for (int i = 0; i < XML_TRANSLATIONS.length; i++)
    {
      XML_TRANSLATIONS_CHARS[i] = XML_TRANSLATIONS[i][0].charAt(0);
    }
  }


  /**
   * The fromColumn text goes to String.replaceAll, so it is read as a regular expression.
   */
  public static String applyTranslations(String str, String[][] translations, int fromColumn, int toColumn)
  {
    // Applied last to first, so "&amp;" at index 0 is replaced last; "&amp;lt;" therefore becomes
    // "&lt;", not "<".
    for (int i = translations.length - 1; i >= 0; i--)
    {
      // the replacement text is taken literally
      str = str.replaceAll(translations[i][fromColumn], Matcher.quoteReplacement(translations[i][toColumn]));
    }
    return str;
  }

  protected BaseXMLUtil()
  {
  }

  public static Iterable iterableOf(final NodeList list)
  {
    return new NodeIterable(list);
  }

  public static Iterable childrenOf(Node node)
  {
    return iterableOf(node.getChildNodes());
  }

  /**
   * The nodes of a NodeList, for a for-each loop.
   */
  static class NodeIterable implements Iterable<Node> {
      private final NodeList list;

      NodeIterable(NodeList list) {
          this.list = list;
      }

      @Override
      public Iterator<Node> iterator() {
          return new Iterator<Node>() {
              private int index;

              @Override
              public boolean hasNext() {
                  // Calls getLength on every check, so the bound follows the list's current
                  // length.
                  return index < list.getLength();
              }

              @Override
              public Node next() {
                  if (!hasNext()) {
                      throw new NoSuchElementException();
                  }
                  return list.item(index++);
              }
          };
      }
  }

}// End class ------------------------------------------------------------------------------------
