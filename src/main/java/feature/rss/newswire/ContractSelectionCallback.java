package feature.rss.newswire;

import java.util.Collection;
import java.util.Set;

import rallero.ContractSupplier;

/**
 * A contract supplier that also says which kinds of news it wants and, when filtered, from which
 * source codes.
 */
public interface ContractSelectionCallback extends ContractSupplier, NewsContractsSupplier {

	/** The capabilities (SourceCapability) whose sources are asked. */
	Collection getCapabilities();

	/**
	 * In FILTERED mode the selected codes narrow the sources; the capabilities pick which sources
	 * are asked.
	 */
	NewsContractsSupplier.Mode getMode();

	/** The source codes chosen in FILTERED mode. */
	Set getSelectedCodes();
}
