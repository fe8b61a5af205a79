/*
 * Builds an order-entry panel for a two-option combo priced against stock, laid out as a Call row,
 * a Put row and a Stock row whose quantity is the model's multiplier. The constructor sets the
 * action words from the reversed flag and loads call contracts before calling setUp. The left
 * LegSelector is chained to the right one. checkSelection reloads contracts from both selections
 * and accepts exactly two. updateQuantities turns those two contracts into one-lot option legs
 * plus a stock leg sized by the multiplier, with sides flipped by buySide and the reversed flag.
 */
package jalrorio;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import ji18n.Language;

public class BuySellComboPanel extends BasePanel
{
	JLabel topLabel;
	JLabel leftLabel;
	JLabel rightLabel;
	JComboBox leftCombo;
	JComboBox rightCombo;
	JLabel leftPriceLabel;
	JLabel rightPriceLabel;
	LegSelector leftRow;
	LegSelector rightRow;
	JLabel priceLabel;
	/**
	 * True for the sell-then-buy variant; it picks the template and inverts the action words and
	 * the leg sides.
	 */
	private boolean reversed;
	private String leftAction;
	private String rightAction;

	public BuySellComboPanel(FundamentalsKind inData, boolean reversedPair)
	{
		super(inData);
		this.reversed = reversedPair;
		// In mode 0 a reversed pair labels the rows Sell then Buy, and the plain pair labels them
		// Buy then Sell.
		if ((WindowManager.mode == 0) && (this.reversed))
		{
			this.leftAction = "Sell";
			this.rightAction = "Buy";
		}
		else {
			if (WindowManager.mode == 0)
				this.leftAction = "Buy";
			this.rightAction = "Sell";
		}
		// Loads call options for the default exchange and multiplier, with empty symbol and
		// selection arguments, before setUp runs; buildLayout fills both combo boxes from these
		// contracts.
		onNewMultiplier();
		setUp();
	}

	@Override
	SpreadDescriptionKind getTemplate() {
		return this.reversed ? ComboTemplates.SELL_BUY_COMBO : ComboTemplates.BUY_SELL_COMBO;
	}

	@Override
	public int getLotSize()
	{
		// ISE always gets a lot size of 1; elsewhere mode 0 uses the base panel's value and any
		// other mode gives 0.
		boolean isISEReversal = getExchange().equals("ISE");
		return isISEReversal ? 1 : WindowManager.mode != 0 ? 0 : super.getLotSize();
	}

	@Override
	void addTitle()
	{
		setTitle(getTemplate().getName(), "  " + Language.get("Combo"));
	}

	@Override
	void updateLabels()
	{
		super.updateLabels();

		// When buying in mode 0 the labels keep constructor order, otherwise left and right swap;
		// in both cases the stock label shows the same word as the second row.
		this.leftLabel.setText((WindowManager.mode == 0) && (this.buySide) ? this.leftAction : this.rightAction);
		this.rightLabel.setText((WindowManager.mode == 0) && (this.buySide) ? this.rightAction : this.leftAction);
		this.topLabel.setText((WindowManager.mode == 0) && (this.buySide) ? this.rightAction : this.leftAction);
	}

	@Override
	void buildLayout()
	{
		setContentPanel(new JPanel());
		getContentPanel().setBorder(BorderFactory.createLoweredBevelBorder());
		getContentPanel().setLayout(new XYLayout());
		// Header fields are placed left to right, each add method taking the current x and
		// returning the next free x.
		int x = 6;
		int y = 10;
		int h = 21;

		x = addCurrencyField(addExchangeField(addSymbolField(x, y, h), y, h), y, h);
		x = addMultiplierField(x, y, h);
		x = addExpiryField(x, y, h);

		// A BLANK entry is appended after each combo's contract choices.
		this.leftCombo = new JComboBox(getContracts().getChoices(ColumnFlags.VALUES[4]));
		this.rightCombo = new JComboBox(getContracts().getChoices(ColumnFlags.VALUES[5]));
		this.leftCombo.addItem(LegSelector.BLANK);
		this.rightCombo.addItem(LegSelector.BLANK);
		this.leftLabel = new JLabel(this.leftAction);

		// Fixed steps of 44, 45, 92 and 74 pixels give the action word, the "1" quantity, the two
		// combos and the tag the same columns in all three rows, which are 24 pixels apart.
		int x1 = 6;
		int y1 = y + 30;
		getContentPanel().add(this.leftLabel, new XYConstraints(x1 + 6, y1, -1, h));

		x1 += 44;
		getContentPanel().add(new JLabel("1"), new XYConstraints(x1 + 10, y1, -1, h));

		x1 += 45;
		getContentPanel().add(this.leftCombo, new XYConstraints(x1, y1, 88, h));
		JLabel label = new JLabel();
		getContentPanel().add(label, new XYConstraints(x1 + 4, y1, -1, h));

		x1 += 92;
		getContentPanel().add(this.rightCombo, new XYConstraints(x1, y1, 70, h));
		JLabel label2 = new JLabel();
		getContentPanel().add(label2, new XYConstraints(x1 + 4, y1, -1, h));

		x1 += 74;
		getContentPanel().add(new trader.common.tag.TagLabel("Call"), new XYConstraints(x1, y1, -1, h));

		// The left selector has no predecessor, the right one gets the left as its predecessor,
		// and setNext links them forward, so the two rows form a chain.
		this.leftRow = new LegSelector(ColumnFlags.VALUES[4], label, this.leftCombo, LegSelector.BLANK, null, false, true, false, true, getData().getSettings(), getContracts(), this);

		this.rightRow = new LegSelector(ColumnFlags.VALUES[5], label2, this.rightCombo, LegSelector.BLANK, this.leftRow, false, false, true, false, getData().getSettings(), getContracts(), this);

		this.leftRow.setNext(this.rightRow);
		setMainSelector(this.leftRow);
		// The right row is registered as the single other selector.
		setOtherSelectors(new LegSelector[1]);
		getOtherSelectors()[0] = this.rightRow;

		this.rightLabel = new JLabel(this.rightAction);
		this.leftPriceLabel = new JLabel();
		this.rightPriceLabel = new JLabel();
		// The second row puts price labels where the first row has combos, so both rows share the
		// same columns.
		int y2 = y1 + 24;
		x1 = 6;
		getContentPanel().add(this.rightLabel, new XYConstraints(x1 + 6, y2, -1, h));
		x1 += 44;
		getContentPanel().add(new JLabel("1"), new XYConstraints(x1 + 10, y2, -1, h));
		x1 += 45;
		getContentPanel().add(this.leftPriceLabel, new XYConstraints(x1 + 4, y2, -1, h));
		x1 += 92;
		getContentPanel().add(this.rightPriceLabel, new XYConstraints(x1 + 4, y2, -1, h));
		x1 += 74;
		getContentPanel().add(new trader.common.tag.TagLabel("Put"), new XYConstraints(x1, y2, -1, h));

		this.leftCombo.addActionListener(new LeftComboListener(this));
		this.rightCombo.addActionListener(new RightComboListener(this));

		this.topLabel = new JLabel(this.leftAction);
		int x2 = 6;
		int y3 = y2 + 24;
		getContentPanel().add(this.topLabel, new XYConstraints(x2 + 6, y3, -1, h));
		x2 += 44;
		// The stock row's quantity is the multiplier text, the same value updateQuantities uses as
		// the stock leg ratio.
		JLabel stockPriceLabel = new JLabel(getData().getMultiplier());
		stockPriceLabel.setHorizontalAlignment(SwingConstants.CENTER);
		getContentPanel().add(stockPriceLabel, new XYConstraints(x2 + 2, y3, -1, h));
		x2 += 45;
		// Skipping the three column widths lands at 6+44+45+92+74 = 261, the same x as the Call
		// and Put tags.
		x2 += 92;
		x2 += 74;
		getContentPanel().add(new trader.common.tag.TagLabel("Stock"), new XYConstraints(x2, y3, -1, h));

		String exchange = getExchange();
		// The conversion/reversal hint appears outside mode 0 or when the exchange is ISE.
		if ((WindowManager.mode != 0) || (exchange.equals("ISE")))
			getContentPanel().add(new jutils.HintLabel(Language.get("Conversion_Reversal_Price"), true), new XYConstraints(6, y3 + h + 1, -1, -1));
	}

	@Override
	void updateQuantities()
	{
		// Contract 0 leads only when its side is '1'; otherwise contract 1 becomes the first row
		// and contract 0 the second.
		elrelin.Contract2 callRow = (elrelin.Contract2)getContracts().get(0);
		boolean callFirst = callRow.getSide() == '1';
		elrelin.Contract2 firstRow = callFirst ? callRow : (elrelin.Contract2)getContracts().get(1);
		elrelin.Contract2 secondRow = callFirst ? (elrelin.Contract2)getContracts().get(1) : callRow;
		// In mode 0 a reversed pair inverts buySide. For example, reversed and buying gives false,
		// so the first row gets side '2' and the second row and the stock get side '1'.
		boolean inReverse = (WindowManager.mode == 0) && (this.reversed) ? !this.buySide : this.buySide;

		getLegBuilder().addLeg(1.0D, inReverse ? '1' : '2', firstRow);
		getLegBuilder().addLeg(1.0D, inReverse ? '2' : '1', secondRow);

		// Falls back to 100 shares when the multiplier is not an integer; the parse failure is
		// only logged.
		int multi = 100;
		try {
			multi = Integer.parseInt(getData().getMultiplier());
		} catch (Exception ex) {
			jutils.StringUtils.log("something wrong with multiplier");
		}

		// The stock leg is looked up for the current exchange and always takes the opposite side
		// of the first option leg.
		getLegBuilder().addLeg(multi, inReverse ? '2' : '1', getData().getStockLookup().find(getExchange()));
	}

	@Override
	boolean onNewMultiplier()
	{
		// Reloads only CALL options, with empty symbol and selection arguments, and returns the
		// load result.
		return getContracts().load(jfix.SecurityType.OPTION, "", getData().getDefaultExchange(), "", "", "CALL", getData().getMultiplier(), getData().getCurrency());
	}

	@Override
	boolean checkSelection()
	{
		// Reloads contracts from both rows' selections. The selection is accepted only in mode 0
		// with exactly two contracts; otherwise the missing-selection message is shown.
		getContracts().load(getData().getSecurityType(), getSymbol(), getExchange(), this.leftRow.getSelection(), this.rightRow.getSelection(), "", getData().getMultiplier(), getData().getCurrency());
		if ((WindowManager.mode == 0) && (getContracts() != null) && (getContracts().size() == 2)) {
			return true;
		}
		showMessage(getMissingSelection(), true);
		return false;
	}

	@Override
	public boolean onFieldEdited(String fromMonth, String fromKind, String fromSide, LegSelector fromRow)
	{
		// Only edits from the left row reload contracts, using its month and kind; edits from the
		// right row are accepted without a reload.
		if (fromRow == this.leftRow) {
			return getContracts().load(getData().getSecurityType(), getSymbol(), getExchange(), fromMonth, fromKind, "", getData().getMultiplier(), getData().getCurrency());
		}
		return true;
	}
}
