/*
 * Builds HTML table markup that lays out a Description's items as label, spacer, value and
 * help-icon cells. renderTable walks the items in order, skips those the EntryFilter rejects, and
 * sends value, note and group items to helpers. Every helper appends to the StringBuilder it is
 * given, and openRow/closeRow wrap each row. Groups and plain entry arrays are first split into
 * header items, each followed by its sub-entries. They are then either stacked in one column or
 * spread over several columns that are merged row by row. Non-breaking spaces and nowrap keep
 * titles and values on one line, and help icons carry the tag's help text in their alt attribute.
 */
package feature.description;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import feature.company.ratios.RatioValue;
import feature.section.SectionEntry;

import jfix.OrderUtil;

import jutils.StringUtils;

import trader.common.tag.ActionTag;
import trader.common.tag.Tags;

public class HtmlTableRenderer {
  /**
   * Used for the text of error cells, and for ORDER_SIDE values whose side is not '1'; BLUE is the
   * default value color in valueColor.
   */
  public static final String RED = "red";
  private static final String BLUE = "blue";

  private static final String NBSP = "&nbsp;";
  private static final String SPACE_ENTITY = "&#32;";
  /**
   * Two non-breaking spaces form one indentation step in indent, and they also fill the spacer
   * cell between a title and its value.
   */
  private static final String DOUBLE_NBSP = NBSP + NBSP;

  // this constant is used for col span to cause the rendering for a given
  // cell to take whole line
  private static final int COLSPAN = 4;

  /**
   * A single blank cell spanning the whole row; renderTable emits it for a separator.
   */
  private static final String EMPTY_ROW = "<td colspan=" + COLSPAN + "><br></td>";
  /**
   * Span used for title and error cells, and for blank cells that fill missing slots in
   * multi-column layouts.
   */
  private static final int DETAIL_COLSPAN = 4;

  /**
   * Non-flat groups are indented by this many steps; appendEntryArray turns any non-zero indent
   * into 4 when there is a single column.
   */
  private static final int INDENT_LEVEL = 2;

  /**
   * Uses the full-list layout with tight cell spacing; the trailing 1 is passed as colSpan.
   */
  public String renderTable(Description description, EntryFilter entryFilter, boolean fillWidth) {

    return renderTable(description, entryFilter, fillWidth, true, 1);
  }

  public String renderTable(Description description, EntryFilter entryFilter, boolean fillWidth,
      boolean fullList, int colSpan) {
    StringBuilder htmlBuffer = new StringBuilder(1000);

    // table - cellspacing=-5 is needed to remove too wide space between cells
    htmlBuffer.append("<table");
    if (fullList) htmlBuffer.append(" cellspacing=-5");
    if (fillWidth) htmlBuffer.append(" width=100%");
    htmlBuffer.append(">");

    // a separator adds one empty row, but never two in a row
    boolean skippedLastEntry = true;
    // The flag starts true, so separators before the first accepted entry add no row. Entries the
    // filter rejects leave the flag unchanged, so separators around them still collapse into one
    // blank row.
    for (int entryIndex = 0; entryIndex < description.size(); entryIndex++) {
      DescriptionItem entry = description.get(entryIndex);
      if (entry == DescriptionItem.SEPARATOR) {
        if (!skippedLastEntry) {
          openRow(htmlBuffer);
          htmlBuffer.append(EMPTY_ROW);
          closeRow(htmlBuffer);
        }
        skippedLastEntry = true;
        continue;
      }

      boolean matchesList = entryFilter.accepts(entry);

      if (matchesList) {
        // The flag is cleared once an entry is accepted, even if it later renders nothing (an
        // empty or invisible value), so a following separator still adds a blank row.
        skippedLastEntry = false;

        // Each accepted entry gets the description's context before any helper reads it.
        entry.setContext(description.context());

        if (entry instanceof ValueEntry) {

          // The value is rendered into its own buffer first, so the row tags are only written when
          // it produced cells; an empty entry adds no row.
          StringBuilder entryBuffer = new StringBuilder();
          appendValueEntry(entryBuffer, (ValueEntry) entry);
          // add value entry to the main html text only if it has some content
          // and it is visible
          boolean entryHasContent = entryBuffer.length() > 0;
          if (entryHasContent) {
            if (((ValueEntry) entry).isVisible()) {
              openRow(htmlBuffer);
              htmlBuffer.append(entryBuffer);
              closeRow(htmlBuffer);
            }
          }
        } else if (entry instanceof NoteEntry) {
          appendNoteEntry(htmlBuffer, (NoteEntry) entry);
        } else if (entry instanceof GroupEntry) {
          // A group is laid out with its own column count, not the colSpan argument.
          appendGroupEntry(htmlBuffer, (GroupEntry) entry, ((GroupEntry) entry).columnCount());
        } else {
          StringUtils.logError("Unexpected entry class:" + entry);
        }

      }

    }

    // closing tag for table
    htmlBuffer.append("</table>");

    String result = htmlBuffer.toString();

    return result;
  }

  /** The same as renderEntries. */
  public String render(DescriptionItem[] entries, boolean fillWidth, int level) {
    return renderEntries(entries, fillWidth, level);
  }

  /**
   * The level argument is passed to appendEntryArray as the column count and raised to at least 1,
   * so 0 or a negative level gives one column. DETAIL_COLSPAN is the indent, which then becomes 4
   * in a single column.
   */
  public String renderEntries(DescriptionItem[] entries, boolean fillWidth, int level) {
    StringBuilder htmlBuffer = new StringBuilder(1000);

    // table - cellspacing=-5 is needed to remove too wide space between cells
    htmlBuffer.append("<table cellspacing=-5");
    if (fillWidth) htmlBuffer.append(" width=100%");
    htmlBuffer.append(">");

    appendEntryArray(htmlBuffer, entries, Math.max(level, 1), DETAIL_COLSPAN);

    // closing tag for table
    htmlBuffer.append("</table>");

    return htmlBuffer.toString();
  }

  /**
   * A single value becomes one of three layouts: a title cell for header items, a red error cell
   * for SimpleValueEntry, or tag, spacer and bold value cells. An empty single value writes
   * nothing, which renderTable reads as "no row".
   */
  private void appendValueEntry(StringBuilder entryBuffer, ValueEntry entry) {
    if (entry.values().length == 1) {
      String value = entryValue(entry, 0);
      // an entry without a value is not rendered at all
      if (!StringUtils.isNotEmpty(value)) return;
      if (entry instanceof HtmlDescriptionItem) {
        appendTitleCell(entryBuffer, (HtmlDescriptionItem) entry, value, DETAIL_COLSPAN);
        return;
      }
      if (entry instanceof SimpleValueEntry) {
        appendErrorCell(entryBuffer, entry, value, DETAIL_COLSPAN);
        return;
      }
      // Only LONG_TEXT tags are wrapped; the wrapped value may then contain <br> tags.
      value = wrapLongText(entry.tag(), value);
      entryBuffer.append("<td align=left valign=top>");
      if (entry.tag() != Tags.NONE) {
        if (StringUtils.isNotEmpty(entry.color())) {
          entryBuffer.append("<span style=\"color:" + entry.color() + "\">");
        }
        entryBuffer.append(entry.tag().title());
        if (StringUtils.isNotEmpty(entry.color())) {
          entryBuffer.append("</span>");
        }
      }
      entryBuffer.append("</td><td>");
      entryBuffer.append(DOUBLE_NBSP);
      entryBuffer.append("</td>");

      // The help icon and its nested table appear only when the entry's raw value is non-empty as
      // a string. Otherwise an empty trailing cell stands in its place.
      if (StringUtils.isNotEmpty(StringUtils.asString(entry.value()))) {
        entryBuffer.append("<td valign=top><table cellpadding=-5><tr><td nowrap><b>");
        if (StringUtils.isNotEmpty(entry.color())) {
          entryBuffer.append("<span style=\"color:" + entry.color() + "\">");
        }
        entryBuffer.append(spaceEntityText(value));
        if (StringUtils.isNotEmpty(entry.color())) {
          entryBuffer.append("</span>");
        }
        entryBuffer.append(DOUBLE_NBSP);
        entryBuffer.append("</b></td><td><img src=help width=8 alt=\""
            + entry.tag().help() + "\"></img></td>");
        entryBuffer.append("</tr></table></td>");
      } else {
        entryBuffer.append("<td nowrap><b>");
        if (StringUtils.isNotEmpty(entry.color())) {
          entryBuffer.append("<span style=\"color:" + entry.color() + "\">");
        }
        entryBuffer.append(spaceEntityText(value));
        if (StringUtils.isNotEmpty(entry.color())) {
          entryBuffer.append("</span>");
        }
        entryBuffer.append("</b></td><td></td>");
      }
      return;
    }

    // several values are listed in one bold cell separated by commas
    entryBuffer.append("<td>");
    // Several values share one bold cell joined by ",&nbsp;". Entries with zero values also take
    // this path and give a title with an empty bold cell.
    entryBuffer.append(entry.tag().title());
    entryBuffer.append("</td><td>");
    entryBuffer.append(DOUBLE_NBSP);
    entryBuffer.append("</td><td><b>");
    for (int i = 0; i < entry.values().length; i++) {
      if (i > 0) {
        entryBuffer.append(",&nbsp;");
      }
      entryBuffer.append(entryValue(entry, i));
    }
    entryBuffer.append("</b></td>");
  }

  /**
   * Searching starts 40 characters past the previous break, and the first space found is replaced
   * by <br>. For example, with spaces at 45 and 90, index 45 becomes <br> (shifting later text by
   * 3). The next search starts at 85 and finds the old 90 space, now at 93.
   */
  private String wrapLongText(ActionTag entryName, String title) {
    // make a wrapped text if its tag quite long
    if (entryName == Tags.LONG_TEXT) {
      int wordFinding = 0;
      while ((wordFinding = title.indexOf(" ", wordFinding + 40)) > 0) {
        title = title.substring(0, wordFinding) + "<br>"
            + title.substring(wordFinding + 1);
      }
    }
    return title;
  }

  /**
   * Blue unless the tag is ORDER_SIDE and OrderUtil.sideOf returns something other than '1', in
   * which case red.
   */
  private static String valueColor(DescriptionItem entry, String value) {
    String valueColor = BLUE;
    if (entry.tag() == Tags.ORDER_SIDE) {
      if (OrderUtil.sideOf(value) == '1') {
        valueColor = BLUE;
      } else {
        valueColor = RED;
      }
    }
    return valueColor;
  }

  /**
   * A value equal to the string "Unknown_yet" is shown as the title of Tags.UNKNOWN_YET; any other
   * value is shown through its toString.
   */
  private static String entryValue(ValueEntry entry, int index) {
    String value = "Unknown_yet";
    if (value.equals(entry.values()[index])) {
      value = Tags.UNKNOWN_YET.title();
    } else {
      value = entry.values()[index].toString();
    }
    return value;
  }

  /**
   * Notes whose name ends in "_note" count as disclaimers: they get no blank row before them and
   * their text is set in small font. Text and lines are written as separate full-width rows, and
   * each is skipped when empty.
   */
  private void appendNoteEntry(StringBuilder htmlBuffer, NoteEntry entry) {
    boolean isDisclamierTag = entry.name().endsWith("_note");

    // we use <br> only for non-disclaimer tags
    if (!isDisclamierTag) htmlBuffer.append("<tr><td><br></td></tr>");

    if (entry.text().length() > 0) {
      htmlBuffer.append("<tr><td colspan=" + COLSPAN
          + " nowrap><div align=left>");
      if (isDisclamierTag) {
        htmlBuffer.append("<span style=\"font-size:small;\">");
        htmlBuffer.append(entry.text());
        htmlBuffer.append("</span>");
      } else {
        htmlBuffer.append(entry.text());
      }
      htmlBuffer.append("</div></td></tr>");
    }

    // Each line is indented by four non-breaking spaces, has its spaces made non-breaking, and is
    // joined to the next with <br>. The cell is nowrap unless the note is wrapped.
    if (entry.lines().length > 0) {
      StringBuilder prefixString = new StringBuilder();
      prefixString.append("<tr><td ").append(entry.isWrapped() ? "" : "nowrap").append(
          " colspan=").append(COLSPAN).append("><div align=left>");
      htmlBuffer.append(prefixString.toString());

      for (int i = 0; i < entry.lines().length; i++) {
        if (i > 0) htmlBuffer.append("<br>");
        htmlBuffer.append("&nbsp;&nbsp;&nbsp;&nbsp;");
        htmlBuffer.append(nbspText(entry.lines()[i]));
        htmlBuffer.append("&nbsp;");
      }
      htmlBuffer.append("</div></td></tr>");
    }
  }

  /**
   * Flat groups get indent 0. That keeps values left-aligned, and a help icon appears only when
   * the sub-entry's value is non-empty (see appendRow).
   */
  public static void appendGroupEntry(StringBuilder htmlBuffer, GroupEntry group,
      int columnCount) {
    DescriptionItem[] groupEntries = group.entries();

    int groupColspan = group.isFlat() ? 0 : INDENT_LEVEL;
    appendEntryArray(htmlBuffer, groupEntries, columnCount, groupColspan);
  }

  /**
   * Headers are collected in order, and each later non-header item is attached to the most recent
   * header. Items before the first header are not rendered.
   */
  private static void appendEntryArray(StringBuilder htmlBuffer,
      DescriptionItem[] groupEntries, int columnCount, int groupColspan) {
    List<HtmlDescriptionItem> headerEntries = new ArrayList<>();
    Map<ActionTag, SubEntries> subEntriesMap = new HashMap<>();
    HtmlDescriptionItem previousHeader = null;
    // entries that precede the first header are dropped
    for (int i = 0; i < groupEntries.length; i++) {
      DescriptionItem entry = groupEntries[i];
      if (entry instanceof HtmlDescriptionItem) {
        previousHeader = (HtmlDescriptionItem) groupEntries[i];
        headerEntries.add(previousHeader);
        // Sub-entries are keyed by the header's tag. A second header with the same tag replaces
        // the list, so both headers then show only the entries that follow the second one.
        subEntriesMap.put(previousHeader.tag(), new SubEntries());
      } else if (previousHeader != null)
        subEntriesMap.get(previousHeader.tag()).add(groupEntries[i]);
    }

    // a single column lists the headers one below another
    if (columnCount == 1) {
      // In a single column, any non-zero indent becomes 4 steps (eight &nbsp;), while flat groups
      // stay at 0.
      groupColspan = groupColspan == 0 ? 0 : 4;
      appendSubEntries(htmlBuffer, headerEntries, subEntriesMap, groupColspan);
    } else {
      appendColumns(htmlBuffer, headerEntries, subEntriesMap, groupEntries.length, columnCount,
          groupColspan);
    }
  }

  /**
   * A header with a title that is not a SectionEntry gets its own header row. A SectionEntry is
   * rendered like a value row, with optional empty rows before and after it. A header that fits
   * neither case gets no row, but its sub-entries are still listed.
   */
  private static void appendSubEntries(StringBuilder htmlBuffer,
      List<HtmlDescriptionItem> headerEntries, Map<ActionTag, SubEntries> subEntriesMap,
      int groupColspan) {
    // output header entries one by one
    for (HtmlDescriptionItem header : headerEntries) {
      if (StringUtils.isNotEmpty(header.tag().title())
          && !(header instanceof SectionEntry)) {
        openRow(htmlBuffer);
        appendHeaderCell(htmlBuffer, header);
        closeRow(htmlBuffer);
      } else if (header instanceof SectionEntry) {
        SectionEntry headerSumEntry = (SectionEntry) header;
        if (headerSumEntry.hasSpaceBefore()) {
          // HACK!!! we reuse auxiliary line to get some space between
          // ratio sections and start beginning one with title
          openRow(htmlBuffer);
          closeRow(htmlBuffer);
        }
        openRow(htmlBuffer);
        appendRow(htmlBuffer, header, groupColspan);
        closeRow(htmlBuffer);

        if (headerSumEntry.hasSpaceAfter()) {
          // HACK!!! we reuse auxiliary line to get forward title line to
          // be in vertical center
          openRow(htmlBuffer);
          closeRow(htmlBuffer);
        }
      }

      // output the subentries that are mapped to current header entry
      SubEntries subEntries = subEntriesMap.get(header.tag());

      // Sub-entries that are not ValueEntry are logged and skipped.
      for (int i = 0; i < subEntries.size(); i++) {
        DescriptionItem subEntry = subEntries.get(i);
        if (subEntry instanceof ValueEntry) {
          openRow(htmlBuffer);
          appendRow(htmlBuffer, (ValueEntry) subEntry, groupColspan);
          closeRow(htmlBuffer);
        } else {
          StringUtils.logError("Unexpected sub-entry class:" + subEntry);
        }
      }
    }

  }

  /**
   * Cells for each header and its sub-entries are gathered per column, and a column counts as full
   * once its line total reaches rowCount. The columns are then zipped row by row, with a separator
   * cell between neighbouring columns.
   */
  private static void appendColumns(StringBuilder htmlBuffer,
      List<HtmlDescriptionItem> headerEntries, Map<ActionTag, SubEntries> subEntriesMap,
      int entryCount, int columnCount, int groupColspan) {
    // For 7 entries in 3 columns: 7 % 3 = 1, so (7 + 3 / 1) / 3 = 3 rows. For 8 entries: 8 % 3 =
    // 2, so (8 + 1) / 3 = 3. For 6 entries it is exactly 2. The header and its sub-entries always
    // stay together, so a column can exceed rowCount.
    int rowCount = entryCount % columnCount > 0
        ? (entryCount + columnCount / (entryCount % columnCount)) / columnCount
        : entryCount / columnCount;
    List<List<StringBuilder>> cellsByColumn = new ArrayList<>(columnCount);
    for (int i = 0; i < columnCount; i++)
      cellsByColumn.add(new ArrayList<StringBuilder>());
    List<StringBuilder> columnCells = cellsByColumn.get(0);
    int columnIndex = 0;
    int lineIndex = 0;
    for (HtmlDescriptionItem header : headerEntries) {

      StringBuilder headerEntry = new StringBuilder();
      if (StringUtils.isEmpty(header.tag().title())) {
        appendRow(headerEntry, header, groupColspan);
      } else {
        appendHeaderCell(headerEntry, header);
      }
      columnCells.add(headerEntry);

      // output the subentries that are mapped to current header entry
      SubEntries subEntries = subEntriesMap.get(header.tag());

      for (int i = 0; i < subEntries.size(); i++) {
        DescriptionItem subEntry = subEntries.get(i);
        if (subEntry instanceof ValueEntry) {
          StringBuilder subEntryColumn = new StringBuilder();
          appendRow(subEntryColumn, (ValueEntry) subEntry, groupColspan);
          columnCells.add(subEntryColumn);
        } else {
          StringUtils.logError("Unexpected sub-entry class:" + subEntry);
        }
      }

      // move on to the next column once the current one is filled
      lineIndex += 1 + subEntries.size();
      // Once all columns are used, columnCells stays on the last column, so any remaining headers
      // are added to it.
      if (lineIndex >= rowCount) {
        columnIndex++;
        if (columnIndex < cellsByColumn.size()) {
          columnCells = cellsByColumn.get(columnIndex);
        }
        lineIndex = 0;
      }
    }

    // The longest column decides how many table rows are written.
    int maxCellCount = 0;
    for (int i = 0; i < cellsByColumn.size(); i++) {
      maxCellCount = Math.max(maxCellCount, cellsByColumn.get(i).size());
    }

    String separator = indent(groupColspan);
    for (int i = 0; i < maxCellCount; i++) {
      openRow(htmlBuffer);
      for (int j = 0; j < cellsByColumn.size(); j++) {
        List<StringBuilder> cellsList = cellsByColumn.get(j);
        // A shorter column gets a blank cell spanning DETAIL_COLSPAN, so later columns stay
        // aligned.
        StringBuilder columnCell = i < cellsList.size() ? cellsList.get(i) : null;
        if (columnCell != null) {
          htmlBuffer.append(columnCell.toString());
        } else {
          htmlBuffer.append("<td colspan=" + DETAIL_COLSPAN + "><br></td>");
        }
        if (j < cellsByColumn.size() - 1) {
          htmlBuffer.append("<td>");
          htmlBuffer.append(separator);
          htmlBuffer.append("</td>");
        }
      }
      closeRow(htmlBuffer);
    }
  }

  /**
   * If the header has a non-empty value, its bold title, help icon and optional link go into a
   * nested table, followed by a filler cell spanning COLSPAN - 1. Otherwise only the title is
   * shown as a large title cell.
   */
  private static void appendHeaderCell(StringBuilder building,
      HtmlDescriptionItem header) {
    String headerText = StringUtils.asString(header.value());
    if (StringUtils.isNotEmpty(headerText)) {
      building.append("<td nowrap><table valign=top>");
      building.append("<tr><td nowrap><span style=\"font-weight:bold;font-size:bigger\">");
      building.append(nbspText(header.tag().title()));
      building.append("</span></td>");
      building.append("<td><img src=help width=8 alt=\"");
      building.append(header.tag().help());
      building.append("\"></img></td>");
      headerText = header.linkTitle();
      if (headerText != null) {
        String tableLink = header.link();
        building.append("<td nowrap><a href=");
        building.append(tableLink);
        building.append(" title=\"");
        building.append(headerText);
        building.append("\">");
        building.append(nbspText(headerText));
        building.append("</a></td>");

      }
      building.append("</tr>");
      building.append("</table></td>");
      building.append("<td colspan=" + (COLSPAN - 1) + "></td>");
    } else {
      appendTitleCell(building, header, header.tag().title(), DETAIL_COLSPAN);
    }
  }

  /**
   * Returns an empty string, so appending it adds nothing to a cell.
   */
  private static String entryHelp(ValueEntry entry) {
    return "";
  }

  /**
   * The level sets both the indent (two &nbsp; per step) and the alignment: at 0 the value is
   * left-aligned and the help icon needs a non-empty raw value. At any other level the value is
   * right-aligned and the icon always appears. SectionEntry rows show only a title cell spanning 3
   * columns.
   */
  private static void appendRow(StringBuilder htmlBuffer, ValueEntry subEntry,
      int level) {
    String prefix = indent(level);

    String value = entryValue(subEntry, 0);
    // entries without a value are skipped unless they are section entries
    if (!StringUtils.isNotEmpty(value) && !(subEntry instanceof SectionEntry)) return;
    String title = subEntry.tag().title();

    Object tagValue = subEntry.value();
    // A RatioValue with a sub-tag adds that sub-tag's title after " - ", e.g. "Margin - Net".
    if (tagValue instanceof RatioValue && ((RatioValue) tagValue).subTag() != Tags.NONE)
        title += " - " + ((RatioValue) tagValue).subTag().title();

    if (subEntry instanceof SectionEntry) {
      htmlBuffer.append("<td align=left valign=top colspan=3 nowrap>");
    } else {
      htmlBuffer.append("<td align=left valign=top>");
    }
    htmlBuffer.append(prefix);
    title = nbspText(title);
    htmlBuffer.append(title);
    htmlBuffer.append("</td>");
    if (!(subEntry instanceof SectionEntry)) {
      htmlBuffer.append("<td>");
      htmlBuffer.append(DOUBLE_NBSP);
      htmlBuffer.append("</td>");

      // The indent prefix is written into the value cell too, so right-aligned values carry the
      // same spacing as their titles.
      if (level == 0) htmlBuffer.append("<td align=left nowrap>");
      else
        htmlBuffer.append("<td align=right nowrap>");
      htmlBuffer.append(entryHelp(subEntry));
      if (!(subEntry instanceof PlainEntry)) htmlBuffer.append("<b>");
      htmlBuffer.append(prefix);
      htmlBuffer.append(value);
      // values that are not tables get trailing unbreakable spaces
      if (value.indexOf("<table") == -1) {
        htmlBuffer.append("&nbsp;&nbsp;");
        htmlBuffer.append(DOUBLE_NBSP);
      }
      if (!(subEntry instanceof PlainEntry)) htmlBuffer.append("</b>");
      htmlBuffer.append("</td>");
    }
    if (level == 0) htmlBuffer.append("<td align=left nowrap>");
    else
      htmlBuffer.append("<td>");
    htmlBuffer.append(entryHelp(subEntry));

    if (level != 0 || StringUtils.isNotEmpty(StringUtils.asString(subEntry.value()))) {
      htmlBuffer.append("<img src=help width=8 alt=\"");
      htmlBuffer.append(subEntry.helpText(subEntry.tag().help()));
      htmlBuffer.append("\"></img>");
    }
    htmlBuffer.append("</td>");
  }

  /**
   * Two non-breaking spaces per step, so level 3 gives six &nbsp;; 0 or a negative level gives an
   * empty string.
   */
  private static String indent(int level) {
    StringBuilder indentBuilder = new StringBuilder();
    for (int i = 0; i < level; i++)
      indentBuilder.append(DOUBLE_NBSP);
    return indentBuilder.toString();
  }

  /**
   * Renders the value in red and bold-free, spanning the given number of columns; entry is not
   * read.
   */
  private static void appendErrorCell(StringBuilder htmlBuffer, DescriptionItem entry,
      String value, int groupColspan) {
    String style = "color:" + RED + ";";
    htmlBuffer.append("<td colspan=" + groupColspan + " align=left nowrap>");
    htmlBuffer.append("<span style=\"" + style + "\">");
    htmlBuffer.append(nbspText(value));
    htmlBuffer.append("</span></td>");
  }

  /**
   * Top-level titles are large and colored by valueColor. Headers with level above 1 are normal
   * size and uncolored. All are bold and span the given columns.
   */
  private static void appendTitleCell(StringBuilder htmlBuffer, DescriptionItem entry,
      String value, int groupColspan) {
    String style = "color:" + valueColor(entry, value) + ";";
    String sizeStyle = "font-size:large;";
    if (entry instanceof HtmlDescriptionItem) {
      HtmlDescriptionItem headerEntry = (HtmlDescriptionItem) entry;
      if (headerEntry.level() > 1) {
        sizeStyle = "font-size:normal;";
        style = "";
      }
    }
    htmlBuffer.append("<td colspan=" + groupColspan + " align=left nowrap>");
    htmlBuffer.append("<span style=\"" + sizeStyle + style + "font-weight:bold\">");
    htmlBuffer.append(nbspText(value));
    htmlBuffer.append("</span></td>");
  }

  /**
   * replaceAll takes a regex, and a single space matches literally, so every space is replaced;
   * "Net income" becomes "Net&nbsp;income".
   */
  private static String nbspText(String text) {
    return text.replaceAll(" ", NBSP);
  }

  /**
   * Each row starts on a new line of markup; the newline does not change the rendered layout.
   */
  private static void openRow(StringBuilder htmlBuffer) {
    htmlBuffer.append("\n<tr>");
  }

  private static void closeRow(StringBuilder htmlBuffer) {
    htmlBuffer.append("</tr>");
  }

  /**
   * Replaces each space with the &#32; entity, used for single value cells instead of &nbsp;.
   */
  private String spaceEntityText(String text) {
    return text.replaceAll(" ", SPACE_ENTITY);
  }
}
