/*
 * Holds one security leg of a basket, a contract id with its symbol and a quantity, and offers a
 * display form plus checks on the contract and the quantity.
 */
package com.ib.nia.omed.model.basket;

import com.ib.jolt.ref.contract.BasketCompositionIf.SecLegIf;
import com.ib.jolt.ref.contract.ContractID;

import java.text.NumberFormat;

/**
 * Represents a basket leg instance of type security.
 */
public class SecurityLeg implements SecLegIf {

		/**
		 * Uses the default locale's number format, so a quantity of 1500.0 may print as 1,500 in
		 * toString.
		 */
		private final NumberFormat numberFormatter = NumberFormat.getNumberInstance();
		private Double quantity = 0.0;
		private ContractID conid = ContractID.INVALID_CONID;
		private String symbol = "";

		public SecurityLeg() {
		}

		public SecurityLeg(ContractID conid, Double quantity, String symbol) {
			this.conid = conid;
			this.quantity = quantity;
			this.symbol = symbol;
		}
		
		public Double getQuantity() {
			return quantity;
		}

		public ContractID getConid() {
			return conid;
		}
		public String getSymbol() {
			return symbol;
		}

		public void setQuantity(Double quantity) {
			this.quantity = quantity;
		}

		public void setContract(ContractID conid, String symbol) {
			this.conid = conid;
			this.symbol = symbol;
		}

		@Override
		public String toString() {
			// A leg with no contract yet renders as an empty string.
			if (!conid.equals(ContractID.INVALID_CONID))
				return numberFormatter.format(quantity) + " " + symbol;
			else
				return "";
		}
		
		/** @return true if contract is defined and not equal to given conid */
		public boolean isOtherConid(ContractID conid) {
			// False when this leg has a null or invalid conid, whatever the argument.
			return !(this.conid == null || ContractID.INVALID_CONID.equals(this.conid)) && !this.conid.equals(conid);
		}
		
		public boolean hasPositiveQuantity() {
			// A null quantity counts as not positive.
			return quantity != null && quantity > 0;
		}
}
