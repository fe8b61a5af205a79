package feature.optionhedger;

import feature.optionhedger.rollover.RolloverOptionsConfig;
import feature.optionhedger.write.WriteOptionsConfig;

/**
 * The settings of the two hedger pages, as kept with the trader settings.
 */
public class HedgerSettings
{
	private final WriteOptionsConfig writeSettings;
	private final RolloverOptionsConfig rolloverSettings;

	public HedgerSettings( WriteOptionsConfig writeSettings, RolloverOptionsConfig rolloverSettings)
	{
		// A null config is replaced by a fresh default, so neither getter ever returns null.
		this.writeSettings = writeSettings != null ? writeSettings : new WriteOptionsConfig();
		this.rolloverSettings = rolloverSettings != null ? rolloverSettings : new RolloverOptionsConfig();
	}

	public WriteOptionsConfig getWriteSettings()
	{
		return writeSettings;
	}

	public RolloverOptionsConfig getRolloverSettings()
	{
		return rolloverSettings;
	}
}
