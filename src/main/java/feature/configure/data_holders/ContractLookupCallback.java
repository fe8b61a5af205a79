package feature.configure.data_holders;

import java.util.function.Consumer;

import javax.swing.SwingUtilities;

import jclient.Contract2;

/**
 * Receives the contract of the config's symbol: its market prices fill the sample fields; without
 * a contract the stored sample prices are restored.
 */
class ContractLookupCallback implements Consumer<Contract2> {
	final ConfigPanel owner;

	ContractLookupCallback(ConfigPanel owner) {
		this.owner = owner;
	}

	public void accept(final Contract2 contract) {
		// Swing fields are filled only on the event thread, whatever thread delivers the contract.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				ConfigPanel.showInstrument(owner, contract);
			}
		});
	}
}
