package feature.spread;

import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JPanel;

/**
 * The settings page of the spread trader: how spreads are shown.
 */
public class SpreadSettingsPanel extends JPanel
{
   private final SpreadConfig config;
   private final JComboBox<ISpreadDisplay> displayCombo = new JComboBox<ISpreadDisplay>( ISpreadDisplay.values() );

   public SpreadSettingsPanel( String title, SpreadConfig config )
   {
      super( new FlowLayout( FlowLayout.LEFT ) );
      this.config = config;
      setBorder( BorderFactory.createTitledBorder( title ) );
      // Set before the listener is added, so showing the stored value doesn't write it back.
      displayCombo.setSelectedItem( config.getSpreadDisplay() );
      // Each choice is stored at once; there is no separate apply step.
      displayCombo.addActionListener( e -> this.config.setSpreadDisplay( (ISpreadDisplay) displayCombo.getSelectedItem() ) );
      add( displayCombo );
   }
}
