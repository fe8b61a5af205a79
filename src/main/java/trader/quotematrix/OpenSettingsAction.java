/*
 * Configure action that opens the quote matrix settings page. actionPerformed looks up a config
 * context by the settings group key and the quote matrix title and opens it over the main frame.
 * If the lookup fails, it logs a warning naming the missing node instead. The button gets the
 * quote matrix title as its tooltip.
 */
package trader.quotematrix;

import java.awt.event.ActionEvent;

import javax.swing.JButton;

import feature.configure.ConfigContext;
import jclient.AppContext;
import jutils.StringUtils;
import trader.action.ConfigureAction;
import trader.common.tag.ActionTags;
import trader.configuration.data.AbstractConfiguration;

class OpenSettingsAction
	extends ConfigureAction
{
	OpenSettingsAction()
	{
	}

	public void actionPerformed(final ActionEvent e)
	{
		// The group is matched by its key but the node by its title; the warning below uses both
		// titles.
		ConfigContext targetContext = AbstractConfiguration.getClientInstance().getConfigManager().
				find( ActionTags.SETTINGS_GROUP.getKey(), ActionTags.QUOTE_MATRIX.getTitle() );

		if( targetContext == null )
		{
			final StringBuilder buffer = new StringBuilder(
				"Can't open settings, since config node " );

			buffer.append( ActionTags.SETTINGS_GROUP.getTitle() ).append( "->" ).append(
					ActionTags.QUOTE_MATRIX.getTitle() );
			buffer.append( " wasn't found." );

			StringUtils.logWarning( buffer.toString() );
			// Nothing is opened when the node is missing.
			return;
		}
		
		AbstractConfiguration.getClientInstance().getConfigManager().open( targetContext.getPath(), 
				AppContext.getMainFrame() );
	}

	@Override
	public JButton getButton()
	{
		JButton jbutton = super.getButton();
		jbutton.setToolTipText( ActionTags.QUOTE_MATRIX.getTitle() );
		return jbutton;
	}
}
