package feature.company.fundamentals.ui;

/**
 * Writes the HTML tables of the fundamentals pages in one style; the text is read with toString.
 */
public class HtmlTableBuilder {
	private final BasketKind style;
	private final StringBuilder html = new StringBuilder();
	private String tableAttributes = " cellspacing=0 cellpadding=2 width=100%";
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
		html.append("<table ").append(attributes).append(">");
	}

	public void endTable() {
		html.append("</table>");
	}

	/** Opens a row, in the row style when the builder has one. */
	public void startRow() {
		if (style == null) {
			html.append("\n<tr>");
		} else {
			beginRow();
		}
	}

	/** Opens a row; rows alternate between the body and the alternate colour. */
	public void beginRow() {
		html.append("\n<tr").append(style.getRowAttributes(rows++ % 2 == 1)).append(">");
	}

	/** Opens a row; the same as startRow. */
	public void openRow() {
		startRow();
	}

	/** Opens a cell with the given attributes, such as "nowrap valign=top". */
	public void openCell(String attributes) {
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
		html.append("<th").append(attributes).append(">").append(text).append("</th>");
	}

	public void addHeaderCell(String text) {
		addHeader(style.getHeaderAttributes(), text);
	}

	public void addCell(String attributes, String text) {
		html.append("<td").append(attributes).append(">").append(text).append("</td>");
	}

	public void addCell(String text) {
		addCell(getLabelAttributes(), text);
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

	public void lineBreak() {
		html.append("<br>");
	}

	/** A bold heading; the first thing written opens the html text. */
	public void addHeading(String text) {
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
		for (int i = 0; i < items.length && i < max; i++) {
			addItem(items[i]);
		}
		endList();
		html.append("</font>");
	}

	/** Says how many items were left out; nothing when none were. */
	public void addMoreCount(int count) {
		if (count > 0) {
			html.append("<li><i>").append(count).append(" more</i></li>");
		}
	}

	/** Replaces the text written so far by the given content, wrapped as html text. */
	public void setContent(String content) {
		html.setLength(0);
		html.append("<html>").append(content);
	}

	public String toString() {
		return html.toString();
	}
}
