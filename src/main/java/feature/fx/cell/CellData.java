package feature.fx.cell;

import elrelin.SecurityDefinition;

import jclient.Contract2;

/**
 * What an FX cell shows: the currency pair's contract, whether the pair is quoted inverted, the
 * colours to paint it with, and the view or window that owns it.
 */
public class CellData {
	private Contract2 contract;
	private final boolean inverted;
	/**
	 * Cleared by destroy, so the data no longer holds its view or window.
	 */
	private Object owner;
	/**
	 * Null until setColorModel is called; CellData never fills it itself.
	 */
	private ColorModel colorModel;

	private CellData(Contract2 contract, boolean inverted, Object owner) {
		this.contract = contract;
		this.inverted = inverted;
		this.owner = owner;
	}

	/**
	 * Data for a contract dropped on a cell.
	 *
	 * @param contract the currency pair
	 * @param inverted whether the pair is quoted the other way round
	 * @param view the cell that will show it
	 */
	public static CellData forContract(Contract2 contract, boolean inverted, CellView view) {
		return new CellData(contract, inverted, view);
	}

	/**
	 * Data for a loaded contract.
	 *
	 * @param contract the currency pair
	 * @param inverted whether the pair is quoted the other way round
	 * @param owner the window the cell belongs to, may be null
	 */
	public static CellData create(Contract2 contract, boolean inverted, Object owner) {
		return new CellData(contract, inverted, owner);
	}

	public Contract2 getContract() {
		return contract;
	}

	public boolean isInverted() {
		return inverted;
	}

	/** @return the view or window this data was made for, null once destroyed */
	public Object getOwner() {
		return owner;
	}

	/**
	 * The definition of the pair this data shows, with its inverted flag, so that the cell can be
	 * loaded again.
	 */
	public SecurityDefinition getPair() {
		// Needs a non-null contract. The inverted flag travels with the definition, so a reload
		// keeps the quoting direction.
		return new SecurityDefinition(contract.getConid(), contract.getSymbol(), contract.getLocalSymbol(),
				contract.getCurrency(), contract.getExchange(), contract.getDescription(), null, inverted, false);
	}

	public ColorModel getColorModel() {
		return colorModel;
	}

	public void setColorModel(ColorModel colorModel) {
		this.colorModel = colorModel;
	}

	/** Releases the owner once the data is no longer shown. */
	public void destroy() {
		// Only the owner is dropped; contract and colours stay readable after destroy.
		owner = null;
	}
}
