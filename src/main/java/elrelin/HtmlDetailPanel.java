/*
 * Shows the values that every row of a ColumnDataSource shares as an HTML label/value grid in a
 * non-editable text pane, and sets which table columns are visible. rebuildHtml first reduces each
 * column to one common value, or to a marker when rows disagree. It then emits a grid row for each
 * common column, measures its pixel width and hides or shows the matching table column. Finally it
 * splits the grid rows into side-by-side sub-tables sized to the panel width. The new HTML is
 * loaded into the pane, then the source and its table model are notified.
 */
package elrelin;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.UIManager;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;

import jclient.AppContext;

import jalrorio.SearchContext;

import jutils.StringUtils;

import obtator.jutils.ColorUtils;

public class HtmlDetailPanel extends JPanel {
	
	private static final String TD_VALIGN_TOP = "<td valign=top>";
	private static final String SPACER_INDENT = "      ";
	private static final String HTML_CLOSE = "</html>";
	private static final String TABLE_CLOSE = "</table>";
	private static final String HTML_OPEN = "<html>";
	private static final String QUOTE_CLOSE = "'>";
	private static final String TABLE_COLOR_OPEN = "<table color='";
	private static final String NBSP_SPACER = "&nbsp;&nbsp;&nbsp;";
	private static final String TD_LEFT_NOWRAP = "<td align=left nowrap>";
	private static final String TR_CLOSE = "</tr>";
	private static final String TR_OPEN = "<tr>";
	private static final String TD_CLOSE = "</td>";
	private static final String TD_NOWRAP = "<td nowrap>";
	private static final String TD_OPEN = "<td>";
	private static final String TABLE_CELLPADDING = "<table cellpadding='0'>";

	// marks a column whose value differs between rows
	private final static Object MIXED_MARKER = new Object();

	/**
	 * Blank cell values are replaced by this exact reference, which lets the later value1 != EMPTY
	 * test find them by identity.
	 */
	private static final String EMPTY = "";
	
	private final ColumnDataSource dataSource;
	private final JTextPane descriptionPane = new JTextPane();
	
	/**
	 * HONOR_DISPLAY_PROPERTIES makes the HTML use the pane's own font. With modeFlag zero, the
	 * small font is two points below the application default.
	 */
	public HtmlDetailPanel(final ColumnDataSource dataSource, boolean useSmallFont) {
		super();
		this.dataSource = dataSource;

		descriptionPane.setFocusable(false);
		descriptionPane.setOpaque(false);
		descriptionPane.setEditorKit(new HTMLEditorKit());
		descriptionPane.putClientProperty( JEditorPane.HONOR_DISPLAY_PROPERTIES, Boolean.TRUE);
		if (Contract2.modeFlag == 0) {
			if (useSmallFont) {
				Font f = AppContext.getInstance().getDefaultFont();
				descriptionPane.setFont(f.deriveFont(f.getSize()-2.0F));
			}
			addComponentListener(new ResizeListener(this));
			setLayout(new BorderLayout());
			add(descriptionPane,BorderLayout.CENTER);
		}
	}

	/**
	 * Looks up the row by index in the source and resolves the cell value with the source's value
	 * context.
	 */
	protected Object valueAt(final ColumnIdEnum column, final int rowIn) { 
		return dataSource.getRows().getItem(rowIn).getValue(column, dataSource.getValueContext());
	}

	@SuppressWarnings("unchecked")
	public void rebuildHtml() {

		final int modeFlag = Contract2.modeFlag;

		// Ordered by ColumnIdComparator, so this order decides the order of the grid rows emitted
		// below.
		final Map<ColumnIdEnum, Object> columnHash = new TreeMap<ColumnIdEnum,Object>(new ColumnIdComparator(this));
		
		boolean hasContent = false;
		boolean descFound = false;
		// A SearchContext source suppresses the grid; with modeFlag zero, only an active one does.
		boolean suppressed = dataSource.getSource() instanceof SearchContext;
		if (modeFlag == 0) {
			if (suppressed) {
				suppressed = ((SearchContext)dataSource.getSource()).isActive();
			}
			if (modeFlag == 0) {
				if (suppressed) {
					suppressed = true;
				}
				else {
					suppressed = false;
				}
			}
		}
		final boolean includeHiddenFields = AppContext.getInstance().isShowAllColumns();
		
		final StringBuilder sbuf = new StringBuilder(EMPTY);
		
		// When suppressed or empty, hasContent stays false, so the pane gets an empty description.
		if (!suppressed && dataSource.getRows().size() > 0) {
			Object value;
			for (int i1 = 0; i1 < dataSource.getRows().size(); i1++) { 
				for (int i2 = 0; i2 < dataSource.getColumns().size(); i2++) { 
					final ColumnIdEnum column = (ColumnIdEnum) dataSource.getColumns().get(i2);
					final Object prevValue = columnHash.get(column);
					value = valueAt(column, i1);
					
					// Blank values are normalised so they compare equal across rows. For example,
					// "X","X" keeps "X", and a third row holding "Y" turns the entry into
					// MIXED_MARKER, which then never changes.
					boolean isEmpty = StringUtils.isBlank(value);
					if (isEmpty) {
						value = EMPTY;
					}
					// This column never enters columnHash; the loop only records whether any row
					// has description text, and its value must be a String for the cast.
					if (ColumnIdEnum.MORE_CONTRACT_INFO.equals(column)) {
						if (!descFound) {						
							descFound = !StringUtils.isEmpty((String)value);
						}
					}
					else if (prevValue != MIXED_MARKER) {
						if (prevValue == null) {
							columnHash.put(column, value);
						}
						else if (!StringUtils.isEqual(value,prevValue)) {
							columnHash.put(column, MIXED_MARKER);
						}
					}
				}
			}
			
			// A row's width is the bold label plus the plain value plus a six-space spacer; the
			// widest row sets maxWidth for the column count.
			FontMetrics fm = descriptionPane.getFontMetrics(descriptionPane.getFont());
			FontMetrics fmBold = descriptionPane.getFontMetrics(descriptionPane.getFont().deriveFont(Font.BOLD));
			int spacerWidth = fm.stringWidth(SPACER_INDENT);
			int maxWidth = 0;
			
			List<StringBuilder> columnTexts = new ArrayList<StringBuilder>();
			String labelText;
			// Columns the source does not have are skipped without any visibility change.
			for (final ColumnIdEnum column : columnHash.keySet()) {
				final Object value1 = columnHash.get(column);
				boolean hideColumn = true;
				if (!dataSource.hasColumn(column)) {
					continue;
				}
				ICommonFieldsSupport.CommonByValue cbv = dataSource.getCommonByValue(column, value1);
				// A grid row is emitted only for a value shared by all rows and marked COMMON, and
				// a blank value only when the source asks for empty values.
				if ((value1 != MIXED_MARKER) && (cbv == ICommonFieldsSupport.CommonByValue.COMMON)
						&& ((value1 != EMPTY) || dataSource.showEmptyValues())) {
					labelText = dataSource.getTableModel().getColumnLabel(column);
					String valueText = StringUtils.toText(value1);

					// create a new string builder with 3 chunks in it
					StringBuilder sb = new StringBuilder();
					sb.append(TR_OPEN);
					sb.append(TD_NOWRAP).append(formatLabel(labelText)).append(TD_CLOSE);
					sb.append(TD_OPEN).append(NBSP_SPACER).append(TD_CLOSE);
					sb.append(TD_LEFT_NOWRAP).append(formatValue(valueText)).append(TD_CLOSE);
					sb.append(TR_CLOSE);
					columnTexts.add(sb);
					
					int labelWtPx = fmBold.stringWidth(labelText) + fm.stringWidth(valueText) + spacerWidth;				 				
					maxWidth = Math.max(labelWtPx,maxWidth);
					
					hasContent = true;
				}
				// A common column moves from the table into the grid, and clearing hideColumn
				// skips the visibility block below.
				if (((value1 != MIXED_MARKER) && (cbv == ICommonFieldsSupport.CommonByValue.COMMON))
						|| (cbv == ICommonFieldsSupport.CommonByValue.COMMON_IMPLIED)) {
					// a common value is taken out of the table when several rows share it
					boolean suppressLabel = dataSource.getRows().size() > 1;
					if (!suppressLabel) {
						suppressLabel = CommonValueRules.isHidden(column, value1);
					}
					if (suppressLabel) {
						dataSource.getTableModel().hideColumn(column);
						hideColumn = false;
					}
				}
				// A true hideColumn here means visibility is still undecided: show-all mode or a
				// SearchContext source shows the column at its source index.
				if (hideColumn) {
					// don't disturb the order of columns
					hideColumn = includeHiddenFields;
					if (!hideColumn) {
						hideColumn = dataSource.getSource() instanceof SearchContext;
					}
					if (hideColumn) {
						dataSource.getTableModel().showColumn(column, dataSource.getColumns().indexOf(column));
					}
					else if (ColumnIdEnum.LOCAL_SYMBOL.equals(column)) {
						dataSource.getTableModel().hideColumn(column);
					}
					else if (!ColumnIdEnum.MORE_CONTRACT_INFO.equals(column)) {
						// MORE_CONTRACT_INFO visibility is set after this loop
						dataSource.getTableModel().showColumn(column, dataSource.getColumns().indexOf(column));
					}
				}
				
			}

			// Now check MORE_CONTRACT_INFO and LOCAL_SYMBOl to follow the appropriate
			// table column visibility preferences.
			if (!includeHiddenFields) {
				// Reached only outside show-all mode; LOCAL_SYMBOL follows the source's own
				// preference, even though the loop may have hidden it.
				if (dataSource.isLocalSymbolVisible()) {
					dataSource.getTableModel().showColumn(ColumnIdEnum.LOCAL_SYMBOL, dataSource.getColumns().indexOf(ColumnIdEnum.LOCAL_SYMBOL));
				}
			}
			// With modeFlag zero, the description column is visible only if some row had non-empty
			// text.
			if (descFound) {
				dataSource.getTableModel().showColumn(ColumnIdEnum.MORE_CONTRACT_INFO, dataSource.getColumns().indexOf(ColumnIdEnum.MORE_CONTRACT_INFO));
				if (modeFlag != 0) {
					dataSource.getTableModel().hideColumn(ColumnIdEnum.MORE_CONTRACT_INFO);
				}
			}
			else {
				dataSource.getTableModel().hideColumn(ColumnIdEnum.MORE_CONTRACT_INFO);
			}
			// Colour code of the label foreground so the description follows the current
			//  look and feel
			String colorCode = ColorUtils.toHexString(UIManager.getColor("Label.foreground"));

			sbuf.append(HTML_OPEN);
			sbuf.append(TABLE_COLOR_OPEN + colorCode+QUOTE_CLOSE);

			sbuf.append(TR_OPEN);

			// For example, a width of 600 with maxWidth 180 gives nCols 3, and 7 rows give nRows
			// ceil(7/3) = 3. With no rows, maxWidth is 0 but hasContent is false, so the HTML is
			// dropped.
			int nCols = (int) Math.floor(getSize().getWidth()/maxWidth);
			int nRows = (int)Math.ceil(columnTexts.size() / (double)Math.max(1,nCols));
			
			int count = 0;
			for (final StringBuilder lineItem : columnTexts) {
				if (modeFlag != 0) {
					break;
				}
				if (modeFlag == 0) {
					if (count == 0) {
						sbuf.append(TD_VALIGN_TOP).append(TABLE_CELLPADDING);
					}
					sbuf.append(lineItem);
					count++;
				}
				if (modeFlag == 0) {
					if (count == nRows) {
						count = 0;
						sbuf.append(TABLE_CLOSE);
						sbuf.append(TD_CLOSE);
					}
				}
			}

			sbuf.append(TR_CLOSE);
			sbuf.append(TABLE_CLOSE);
			sbuf.append(HTML_CLOSE);
		}
		
		final String htmlStr = hasContent ? sbuf.toString() : EMPTY;

		// The table change is fired after the description so the hide/show calls made above reach
		// the view before onTableRefreshed.
		setDescription(htmlStr);
		dataSource.onDescriptionUpdated();
		dataSource.getTableModel().fireTableDataChanged();
		dataSource.onTableRefreshed();
	}

	/**
	 * Hook for subclasses; returns the value text unchanged.
	 */
	protected String formatValue(String value) {
		return value;
	}

	protected String formatLabel(String label) {
		return bold(label);
	}

	protected String bold(String label) {
		final StringBuilder sbuf = new StringBuilder();
			sbuf.append("<b>");
			sbuf.append(label);
			sbuf.append("</b>");
		return sbuf.toString();
	}

	/**
	 * Each call parses into a new HTMLDocument. The pane is hidden when the HTML has no text, and
	 * parse failures are logged rather than thrown.
	 */
	private void setDescription(final String html) {
			final StringReader sr = new StringReader(html);
			descriptionPane.setVisible(StringUtils.hasText(html));
			final HTMLDocument doc = new HTMLDocument();
			try {
				descriptionPane.read(sr, doc);
			} catch(Exception ex) {
				StringUtils.logError("Unable to load description document",ex);
			}
	}

	/**
	 * Any width but a fixed height, so layouts stretch the panel only horizontally.
	 */
	@Override
	public Dimension getMaximumSize() {
		return new Dimension(Integer.MAX_VALUE,(int)getPreferredSize().getHeight());
	}
	
	@Override
	public Dimension getMinimumSize() {
		return new Dimension(0,(int)getPreferredSize().getHeight());
	}
	
}
