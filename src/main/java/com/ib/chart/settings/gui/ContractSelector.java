package com.ib.chart.settings.gui;

import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

import jclient.Contract2;

import ji18n.Language;

/**
 * The contract part of the chart settings dialog: the contract the chart is made for.
 */
public class ContractSelector extends JPanel {
	private static final long serialVersionUID = 1L;

	private final JLabel label = new JLabel();
	private final BaseChartSettingsPanel owner;
	private Contract2 contract;

	ContractSelector(BaseChartSettingsPanel owner) {
		super(new FlowLayout(FlowLayout.LEFT));
		this.owner = owner;
		add(new JLabel(Language.get("Contract")));
		add(label);
	}

	public Contract2 getContract() {
		return contract;
	}

	/** Takes the contract; the dialog is told that its symbol changed. */
	public void setContract(Contract2 contract) {
		// A null contract is accepted and passed on to the owner like any other.
		this.contract = contract;
		// The label is updated before the owner hears of the change, so it already shows the new
		// symbol.
		label.setText(getSymbol());
		owner.symbolChanged(contract);
	}

	/** The symbol of the contract, or an empty text. */
	public String getSymbol() {
		// A contract without a symbol also gives an empty text, so the label never shows null.
		return contract == null || contract.getSymbol() == null ? "" : contract.getSymbol();
	}

	/** The text describing the contract: its symbol, type and exchange. */
	public String getContractInfo() {
		if (contract == null) {
			return "";
		}
		// Symbol ABC, type STK and exchange X give "ABC STK X".
		return getSymbol() + " " + contract.getSecType() + " " + contract.getExchange();
	}
}
