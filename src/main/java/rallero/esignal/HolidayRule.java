/*
 * Holds one holiday rule, whose month, day, weekday, weekday count and type are filled from the
 * child elements of a DOM node. Fields with no matching child keep their defaults of 0 or null.
 */
package rallero.esignal;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

class HolidayRule {
   private int month, day, weekday, weekdayCount;
   private String type;

   public int getDay() {
      return day;
   }

   public int getMonth() {
      return month;
   }

   public int getWeekday() {
      return weekday;
   }

   public int getWeekdayCount() {
      return weekdayCount;
   }

   public String getType() {
      return type;
   }

   public void loadFromNode(Node tag) {
      NodeList children = tag.getChildNodes();
      if (children == null)
         return;

      // Children are matched only by element name, and any other nodes are skipped. If a name
      // repeats, the last one wins. Text is passed to Integer.parseInt without trimming, so
      // surrounding whitespace or non-numeric text throws NumberFormatException.
      for (int i = 0, nChildren = children.getLength(); i < nChildren; i++) {
         Node elt = children.item(i);
         if (elt.getNodeName().equals("Month"))
            month = Integer.parseInt(elt.getTextContent());
         else if (elt.getNodeName().equals("Day"))
            day = Integer.parseInt(elt.getTextContent());
         else if (elt.getNodeName().equals("Weekday"))
            weekday = Integer.parseInt(elt.getTextContent());
         else if (elt.getNodeName().equals("WeekdayCount"))
            weekdayCount = Integer.parseInt(elt.getTextContent());
         else if (elt.getNodeName().equals("Type"))
            type = elt.getTextContent();
      }
   }

   public String toString() {
      return "{Rule: day:" + day + " month:" + month + " weekday:" + weekday
            + " weekdayCount:" + weekdayCount + " type:" + type + "}";
   }
}
