package zenlavan;

/**
 * Holds one decoded record: an asset type string and a numRiskMeasureType by riskMeasureLength
 * grid of floats.
 */
public class BinaryString {
	//	------------------------------------------------------------------
	//	Member Variables
	//	------------------------------------------------------------------
	private final int numRiskMeasureType;
	private final int riskMeasureLength;
	private final String assetType;
	private float[][] ultUndPrices;
	
	//	------------------------------------------------------------------
	//	Constructors
	//	------------------------------------------------------------------

	/**
	 * Creates a BinaryString object.
	 */
	public BinaryString(String assetType, int numRiskMeasureType, int riskMeasureLength) {
		super();
		
		this.assetType = assetType;
		this.numRiskMeasureType = numRiskMeasureType;
		this.riskMeasureLength = riskMeasureLength;
		
		// Every value starts at 0 until set; negative sizes throw NegativeArraySizeException.
		ultUndPrices = new float[numRiskMeasureType][riskMeasureLength];
	}

	
	//	------------------------------------------------------------------
	//	Accessor and Mutator Methods
	//	------------------------------------------------------------------
	/**
	 * @return Returns the assetType.
	 */
	public String getAssetType() {
		return assetType;
	}
	/**
	 * @return Returns the numRiskMeasureType.
	 */
	public int getNumRiskMeasureType() {
		return numRiskMeasureType;
	}
	/**
	 * @return Returns the riskMeasureLength.
	 */
	public int getRiskMeasureLength() {
		return riskMeasureLength;
	}
	
	/**
	 * Returns the entire array
	 * @param type the risk measure type 
	 * @return the real float array
	 */
	public float[] getUltUndPriceArray(int type) {
		// Returns the live row, so writes through it change this object.
		return ultUndPrices[type];
	}
	
	/**
	 * Get value
	 */
	public float getUltUndPrice(int type, int index) {
		return ultUndPrices[type][index];
	}
	
	/**
	 * Set value
	 */
	protected void setUltUndPrice(int type, int index, float value) {
		// Indices are not checked beyond Java's array bounds.
		ultUndPrices[type][index] = value;
	}
	
	//	------------------------------------------------------------------
	//	Overridden Methods
	//	------------------------------------------------------------------
	/**
	 * Extensive toString printout
	 */
	public String toString() {
		//	-------------------------------------------------------
		//	Used for printout of values
		//	-------------------------------------------------------
		final StringBuffer bs = new StringBuffer();
		
		//	-------------------------------------------------------
		//	Print out some attributes
		//	-------------------------------------------------------
		bs.append(getClass().getName());
		bs.append("[AssetType=");
		bs.append(assetType);
		bs.append(";");
		
		bs.append("numRiskMeasureType=");
		bs.append(numRiskMeasureType);
		bs.append(";");
		
		bs.append("riskMeasureLength=");
		bs.append(riskMeasureLength);
		bs.append(";\n");
		
		for( int i=0; i<numRiskMeasureType; i++ ) {
			bs.append("measure");
			bs.append(i);
			bs.append("=");
			bs.append("(");
			for( int k=0; k<riskMeasureLength; k++ ) {
				bs.append(getUltUndPrice(i, k));
				bs.append(",");
			}
			//	Trim off the last character
			if( ',' == bs.charAt(bs.length()-1) ) {
				bs.setLength(bs.length()-1);
			}
			
			bs.append(");\n");
		}
		bs.append("]\n");
				
		return bs.toString();
	}
}
