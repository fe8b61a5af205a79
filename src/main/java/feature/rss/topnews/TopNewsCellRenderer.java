/*
 * Renders a top news row as a panel holding two absolutely positioned labels, a rank and a text,
 * sized to the table's width and row height. Each call fetches the row object from the
 * TopNewsModel and sets colors and fonts from the model's view mode, highlight state, topic
 * setting, active row and marked rows. A status-text row fills the whole width with no rank.
 */
package feature.rss.topnews;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

import feature.lineup.LineupColors;

import jclient.AppContext;

import belvalio.NewsSettings;

import veldaren.wintab.grid.WintabViewMode;

import jutils.StringUtils;

import trader.common.SwingUiUtils;

import obtator.jutils.ColorUtils;

/**
 * renders a top news row as a rank label and a text label
 */
class TopNewsCellRenderer extends JPanel implements TableCellRenderer {

	/**
	 * Pixel offsets used both for the label bounds and the preferred width.
	 */
	static final int COMPACT_LEFT_MARGIN = 0;
	static final int GAP = 5;

	private final JLabel rankLabel;
	private final JLabel textLabel;

	private static NewsSettings settings() {
		return AppContext.getInstance().getSettings().getNewsSettings();
	}

	TopNewsCellRenderer() {
		rankLabel = new JLabel();
		textLabel = new JLabel();
		// No layout manager: updateRow positions the labels with setBounds.
		setLayout(null);
		add(rankLabel);
		add(textLabel);
		rankLabel.setHorizontalAlignment(SwingConstants.LEFT);
		rankLabel.setOpaque(false);
		textLabel.setOpaque(false);
		setOpaque(true);
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean hasFocus, boolean isSelected, int row,
			int column) {
		// Sizing and label placement happen under the AWT tree lock.
		synchronized(table.getTreeLock()){
			TopNewsModel plain = (TopNewsModel) table.getModel();
			TopNewsRow raw = (TopNewsRow)plain.getRowObject(row, -1);
			setFont(table.getFont());
			int rowHeight = table.getRowHeight();
			int width = table.getWidth();
			// The size must be set before updateRow, which reads getSize to place the labels.
			setSize( new Dimension(width, rowHeight) );
			updateRow(raw, plain);
		}

		return this;
	}

	/**
	 * @return the preferred size of the renderer
	 */
	@Override
	public Dimension getPreferredSize() {
		// Width is margin + rank width + gap + text preferred width, e.g. 0 + 18 + 5 + 300 = 323;
		// height is the rank label's current height.
		return new Dimension((int)(COMPACT_LEFT_MARGIN + rankLabel.getWidth() + GAP + textLabel.getPreferredSize().getWidth()), rankLabel.getHeight());
	}

	/**
	 * fill both labels from the row
	 * @param item
	 */
	private void updateRow(TopNewsRow item, TopNewsModel model) {
		// Compact mode uses a fixed background; other modes use the row background.
		if(model.getViewMode() == WintabViewMode.COMPACT) {
			setBackground(LineupColors.COMPACT_BACKGROUND);
		}else {
			setBackground(ContractSelectionCallback.rowBackground());
		}
		rankLabel.setForeground(ContractSelectionCallback.rowForeground());
		textLabel.setForeground(ContractSelectionCallback.rowForeground());
		rankLabel.setFont(getFont());
		textLabel.setFont(getFont());

		if (item != null) {
			//status text takes the whole width, without a rank
			boolean content = StringUtils.isStatusText(item.getRawText());
			if (content) {
				// The rank label collapses to nothing so the text gets the full cell.
				rankLabel.setBounds(0, 0, 0, 0);
				Dimension size = getSize();
				textLabel.setBounds(0, 0, size.width, size.height);
				rankLabel.setText("");
				textLabel.setText(item.getRawText());
			} else {
				// Wide enough for two '9' digits, a dot and one pixel, e.g. 7 + 7 + 3 + 1 = 18
				// pixels.
				int factoredWidth = getFontMetrics(getFont()).charWidth('9') * 2 + getFontMetrics(getFont()).charWidth('.') + 1;
				Dimension size = getSize();
				rankLabel.setBounds(COMPACT_LEFT_MARGIN, 0, factoredWidth, size.height);
				// The text takes the rest, e.g. a 400-pixel row leaves 400 - 0 - 18 - 5 = 377
				// pixels.
				textLabel.setBounds(COMPACT_LEFT_MARGIN + factoredWidth + GAP, 0, size.width - COMPACT_LEFT_MARGIN - factoredWidth - GAP,
						size.height);
				rankLabel.setText(item.getRank() + ".");
				textLabel.setText(item.getHeadline());
				// Overrides the foreground set above for highlighted rows.
				if (ContractSelectionCallback.isHighlighted(item)) {
					rankLabel.setForeground(ContractSelectionCallback.highlightForeground());
					textLabel.setForeground(ContractSelectionCallback.highlightForeground());
				}
				//apply background to topic
				if(settings().isTopicHighlighting()) {
					if(item.isTopic()) {
						setBackground(ContractSelectionCallback.topicBackground());
					}
				}
				// Identity comparison; the contrast boost applies on top of any background chosen
				// above, including the topic background.
				if(model.getActiveRow() == item) {
					setBackground(ColorUtils.boostContrast(getBackground()));
				}
				//condensed font for marked rows
				if(model.isMarked(item)) {
					Font condensed = SwingUiUtils.condensedFont(getFont());
					rankLabel.setFont(condensed);
					textLabel.setFont(condensed);
				}
			}
		} else {
			// A null row clears both texts but leaves the label bounds from the previous render.
			rankLabel.setText("");
			textLabel.setText("");
		}
	}
}
