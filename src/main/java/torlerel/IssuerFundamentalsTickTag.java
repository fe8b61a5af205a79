/*
 * Decodes an issuer-level fundamentals tick into that issuer's record in the fundamentals
 * repository, then notifies listeners. parse finds the record by the contract's issuer id, or
 * creates one. It stops with an error if the record is marked unavailable. Otherwise it reads four
 * doubles in fixed order, cleans each with sanitize, and stores them before put and fireUpdate.
 * Any exception is logged and stored as the repository error for that issuer id.
 */
package torlerel;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import feature.company.issuer.IssuerFundamentals;
import feature.company.issuer.IssuerFundamentalsSupport;

import jccp.MarketDataType;

import jclient.AuctionData;
import jclient.Contract2;

import jutils.StringUtils;

public class IssuerFundamentalsTickTag extends TickTag {
	@Override
	public boolean isEnabled() { return false; }

	public IssuerFundamentalsTickTag() {
		super(388, "Issuer Fundamentals");
	}
	
	@Override
	public boolean isValid(Contract2 c, OverrideValidityCheck override) {
		// Only contracts with an issuer and a non-empty issuer id qualify, since parse keys every
		// repository call on that id.
		return c.getSecurityInfo().hasIssuer()
				&& StringUtils.isNotEmpty(c.getIssuerId());
	}

	@Override
	public int parse(int tag, double value, byte[] data, AuctionData ad, int requestId, MarketDataType mdt) {
		try {
			IssuerFundamentals f = getClient().getServices().getIssuerFundamentalsRepository().get(ad.getContract().getIssuerId());
			if (f == null) {
				f = IssuerFundamentalsSupport.create(ad.getContract().getIssuerId());
			}
			if (IssuerFundamentalsSupport.isUnavailable(f)) {
				getClient().getServices().getIssuerFundamentalsRepository().setError(ad.getContract().getIssuerId(), "Not available");
				return -1;
			}

			// The payload is four big-endian doubles: EBITDA, total revenue, debt, total capital.
			// Fewer than 32 bytes makes readDouble throw EOFException, which the catch below logs
			// and records.
			final DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
			final double ebitda = sanitize(in.readDouble(), false);
			final double totalRevenue = sanitize(in.readDouble(), false);
			final double debtLtm = sanitize(in.readDouble(), true);
			final double totalCapital = sanitize(in.readDouble(), true);

			f.setEbitda(ebitda);
			f.setTotalRevenue(totalRevenue);
			f.setDebtLtm(debtLtm);
			f.setTotalCapital(totalCapital);

			// The record is stored first and listeners are told second.
			getClient().getServices().getIssuerFundamentalsRepository().put(f);
			f.fireUpdate();

		} catch (Exception e) {
			StringUtils.logError("Issuer Fundamentals error for conid:" + requestId + " issuerId:" + ad.getContract().getIssuerId() + " ec:" + ad.getContract()+" dataSize:" + data.length+" data:"+new String(data), e);
			getClient().getServices().getIssuerFundamentalsRepository().setError(ad.getContract().getIssuerId(), e.getMessage());
		}
		// Both the success path and the error path return -1.
		return -1;
	}

	private double sanitize(final double value, boolean capitalValue/*otherwise flow*/) {
		// Unset, infinite or NaN values become Double.MAX_VALUE, the "no value" marker. Example:
		// flow value -5 gives MAX_VALUE, and capital value -5 stays -5.
		if (StringUtils.isUnset(value) || Double.isInfinite(value) || Double.isNaN(value)) {
			return Double.MAX_VALUE;
		}
		if (capitalValue) return value; // capital value
			
		// flow value
		if (value > 0) { // pos
			return value;
		}
		return Double.MAX_VALUE; // neg (<= 0)
	}
}
