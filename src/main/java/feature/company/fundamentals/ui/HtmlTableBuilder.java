package feature.company.fundamentals.ui;

/**
 * Writes the HTML tables of the fundamentals pages in one style; the text is read with toString.
 */
public class HtmlTableBuilder {
	private final BasketKind style;
	private final StringBuilder html = new StringBuilder();
	/**
	 * Starts with a blank, because beginTable appends it right after the tag name.
	 */
	private String tableAttributes = " cellspacing=0 cellpadding=2 width=100%";
	/**
	 * Counts styled rows over the builder's whole life, across tables; nothing resets it.
	 */
	private int rows;

	public HtmlTableBuilder(BasketKind style) {
		this.style = style;
	}

	/** A builder for list-style html (tooltips) that writes no styled table rows. */
	public HtmlTableBuilder() {
		this(null);
	}

	public BasketKind getStyle() {
		return style;
	}

	/** The same as getStyle. */
	public BasketKind getStyles() {
		return style;
	}

	/** Attributes such as "align=right" get the blank they need after the tag name. */
	private static String attrs(String attributes) {
		// An empty string stays empty; "align=right" becomes " align=right".
		return attributes.isEmpty() || attributes.startsWith(" ") ? attributes : " " + attributes;
	}

	/** @return the attributes of a label cell of the estimate tables, starting with a blank */
	public String getLabelCellAttributes() {
		return " align=left nowrap";
	}

	/** @return the attributes of a value cell of the estimate tables, starting with a blank */
	public String getDataCellAttributes() {
		return " align=right nowrap";
	}

	/** @return the attributes of a column header of the estimate tables, starting with a blank */
	public String getHeaderCellAttributes() {
		return " align=right nowrap";
	}

	/** @return the attributes of the title cell of a table, starting with a blank */
	public String getTitleCellAttributes() {
		return " align=left nowrap";
	}

	/** @return the attributes of a label cell, starting with a blank */
	public String getLabelAttributes() {
		return " align=left valign=top";
	}

	public String getTableAttributes() {
		return tableAttributes;
	}

	public void setTableAttributes(String tableAttributes) {
		this.tableAttributes = tableAttributes;
	}

	public void beginTable() {
		html.append("<table").append(tableAttributes).append(">");
	}

	/** Opens a table with the given attributes, such as "cellpadding=2". */
	public void startTable(String attributes) {
		// This method adds the blank itself, so attributes go without one, unlike beginTable.
		html.append("<table ").append(attributes).append(">");
	}

	public void endTable() {
		html.append("</table>");
	}

	/** Opens a row, in the row style when the builder has one. */
	public void startRow() {
		// A builder made without a style writes bare rows, because beginRow needs a style.
		if (style == null) {
			html.append("\n<tr>");
		} else {
			beginRow();
		}
	}

	/** Opens a row; rows alternate between the body and the alternate colour. */
	public void beginRow() {
		// Counter values 0, 2, 4 give body rows and 1, 3, 5 give alternate ones; setContent does
		// not reset the counter.
		html.append("\n<tr").append(style.getRowAttributes(rows++ % 2 == 1)).append(">");
	}

	/** Opens a row; the same as startRow. */
	public void openRow() {
		startRow();
	}

	/** Opens a cell with the given attributes, such as "nowrap valign=top". */
	public void openCell(String attributes) {
		// The blank is added here, unlike beginCell, whose attributes bring their own.
		html.append("<td ").append(attributes).append(">");
	}

	public void closeCell() {
		html.append("</td>");
	}

	/** Writes the text as it is, inside whatever is open. */
	public void append(String text) {
		html.append(text);
	}

	public void endRow() {
		html.append("</tr>");
	}

	public void addHeader(String attributes, String text) {
		// Attributes are appended directly, so they must start with a blank.
		html.append("<th").append(attributes).append(">").append(text).append("</th>");
	}

	public void addHeaderCell(String text) {
		// Only for builders made with a style; the header attributes come from that style.
		addHeader(style.getHeaderAttributes(), text);
	}

	public void addCell(String attributes, String text) {
		// attrs adds the leading blank when it is missing, so either form of attributes works.
		html.append("<td").append(attrs(attributes)).append(">").append(text).append("</td>");
	}

	public void addCell(String text) {
		addCell(getLabelAttributes(), text);
	}

	/** The attributes of the title cell of a header row, starting with a blank. */
	public String headerTitleAttr() {
		return " align=left";
	}

	/** The attributes of a period cell of a header row, starting with a blank. */
	public String headerDateAttr() {
		return " align=right nowrap";
	}

	/** The attributes of a body row, starting with a blank. */
	public String rowAttr() {
		return " valign=top";
	}

	/** The attributes of the title cell of a body row, starting with a blank. */
	public String titleAttr() {
		return " align=left";
	}

	/** The attributes of a value cell of a body row, starting with a blank. */
	public String valueAttr() {
		return " align=right nowrap";
	}

	public void addHeaderCell(String attributes, String text) {
		addHeader(attributes, text);
	}

	/** An empty header cell that keeps the period columns apart. */
	public void addHeaderSpacer(String attributes) {
		html.append("<th").append(attributes).append(">&nbsp;</th>");
	}

	/** Opens a cell with attributes that start with a blank; endCell closes it. */
	public void beginCell(String attributes) {
		html.append("<td").append(attributes).append(">");
	}

	public void endCell() {
		html.append("</td>");
	}

	/** A cell that links to the given target; the page reads the clicked link's target. */
	public void addLink(String attributes, String text, String target) {
		// Attributes must start with a blank here; addInfoLink adds one when it is missing.
		html.append("<td").append(attributes).append("><a href=\"").append(target).append("\">").append(text).append("</a></td>");
	}

	/** A cell that links to the note or details the key stands for. */
	public void addInfoLink(String attributes, String text, String key) {
		addLink(attrs(attributes), text, key);
	}

	/** The title cell of a table, in front of its column headers. */
	public void addTitleCell(String attributes, String text) {
		html.append("<th").append(attrs(attributes)).append(">").append(text).append("</th>");
	}

	/** Opens the header row of a table with a cell that holds the title; endHeader closes the cell. */
	public void beginHeader(String attributes) {
		// The row is left open; after the period cells, the caller closes it with endRow.
		html.append("\n<tr><th").append(attrs(attributes)).append(">");
	}

	public void endHeader() {
		html.append("</th>");
	}

	/** A bold heading above a table. */
	public void writeHeading(String text) {
		addHeading(text);
	}

	public void addValueCell(String attributes, String value) {
		addCell(attributes, value);
	}

	/** The empty last cell of a row that has no value for it. */
	public void addTrailingCell(String attributes) {
		addEmptyCell(attributes);
	}

	public void addEmptyCell(String attributes) {
		// The non-breaking space keeps the empty cell from collapsing.
		html.append("<td").append(attrs(attributes)).append(">&nbsp;</td>");
	}

	/** The same as addSeparator. */
	public void addSeparatorRow(int span) {
		addSeparator(span);
	}

	/** A row holding only a rule over the given number of columns. */
	public void addSeparator(int span) {
		// span should be the table's column count, so the rule crosses the whole table.
		html.append("\n<tr><td colspan=").append(span).append("><hr></td></tr>");
	}

	/** The fiscal period number as an ordinal: 1 gives 1st, 2 gives 2nd, 11 gives 11th. */
	public String formatPeriodNumber(String number) {
		try {
			// Blanks around the number are ignored; text that is not a number comes back
			// unchanged.
			int n = Integer.parseInt(number.trim());
			int tens = n % 100;
			String suffix = "th";
			// 11, 12 and 13 take "th", so 11 gives 11th, 111 gives 111th, 21 gives 21st and 102
			// gives 102nd.
			if (tens < 11 || tens > 13) {
				switch (n % 10) {
				case 1:
					suffix = "st";
					break;
				case 2:
					suffix = "nd";
					break;
				case 3:
					suffix = "rd";
					break;
				default:
					break;
				}
			}
			return n + suffix;
		} catch (NumberFormatException e) {
			return number;
		}
	}

	public void addSpacerCell(String attributes) {
		addSpacer(attributes);
	}

	public void addSpacer(String attributes) {
		html.append("<td").append(attrs(attributes)).append(">&nbsp;</td>");
	}

	public void addSpacer() {
		html.append("<td>&nbsp;</td>");
	}

	public void addSpacerCell() {
		addSpacer();
	}

	public void write(String text) {
		html.append(text);
	}

	/** @return a line break, to be written inside a cell */
	public String lineBreak() {
		return "<br>";
	}

	/** A bold heading; the first thing written opens the html text. */
	public void addHeading(String text) {
		// The html text is opened only when this heading is the first thing written.
		if (html.length() == 0) {
			html.append("<html>");
		}
		html.append("<b>").append(text).append("</b>");
	}

	public void addTitle(String text) {
		addHeading(text);
	}

	public void beginList(String type) {
		html.append("<ul type=").append(type).append(">");
	}

	public void endList() {
		html.append("</ul>");
	}

	public void addItem(String text) {
		html.append("<li>").append(text).append("</li>");
	}

	/** A nested list of at most max items, in a font sizeOffset steps smaller or larger. */
	public void addList(String[] items, int sizeOffset, int max, String type) {
		html.append("<font size=").append(sizeOffset).append(">");
		beginList(type);
		// Stops at max or at the end of the array; a max of 0 or less writes an empty list.
		for (int i = 0; i < items.length && i < max; i++) {
			addItem(items[i]);
		}
		endList();
		html.append("</font>");
	}

	/** Says how many items were left out; nothing when none were. */
	public void addMoreCount(int count) {
		// Zero and negative counts write nothing.
		if (count > 0) {
			html.append("<li><i>").append(count).append(" more</i></li>");
		}
	}

	/** Replaces the text written so far by the given content, wrapped as html text. */
	public void setContent(String content) {
		// Everything written so far is dropped, but the row counter is kept, so row colours carry
		// on.
		html.setLength(0);
		html.append("<html>").append(content);
	}

	public String toString() {
		return html.toString();
	}
}
