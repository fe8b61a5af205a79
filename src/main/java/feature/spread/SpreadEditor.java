package feature.spread;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import jclient.AppContext;

import belvalio.SpreadContent;
import belvalio.SpreadFlavor;

import trader.tab.TradeWindow;

/**
 * Lets the user give the underlying, currency and exchange of a spread whose content could not
 * be used; OK opens the spread for that underlying in the window.
 */
public class SpreadEditor extends JDialog
{
   private final TradeWindow tab;
   private final SpreadContent content;
   private final JTextField underlying = new JTextField( 10 );
   private final JTextField currency = new JTextField( 5 );
   private final JTextField exchange = new JTextField( 8 );

   public SpreadEditor( TradeWindow tab, SpreadContent content )
   {
      // Owned by the window only when the TradeWindow is an AWT Window, otherwise ownerless;
      // modeless, so the constructor returns right after showing it.
      super( tab instanceof Window ? (Window) tab : null, "Spread", ModalityType.MODELESS );
      this.tab = tab;
      this.content = content;

      // The fields start from the content's current values.
      underlying.setText( content.getUnderlying() );
      currency.setText( content.getCurrency() );
      exchange.setText( content.getExchange() );

      JPanel fields = new JPanel( new GridLayout( 3, 2, 4, 4 ) );
      fields.add( new JLabel( "Underlying" ) );
      fields.add( underlying );
      fields.add( new JLabel( "Currency" ) );
      fields.add( currency );
      fields.add( new JLabel( "Exchange" ) );
      fields.add( exchange );

      JButton ok = new JButton( "OK" );
      ok.addActionListener( e -> apply() );
      JButton cancel = new JButton( "Cancel" );
      cancel.addActionListener( e -> dispose() );
      JPanel buttons = new JPanel( new FlowLayout( FlowLayout.RIGHT ) );
      buttons.add( ok );
      buttons.add( cancel );

      getContentPane().add( fields, BorderLayout.CENTER );
      getContentPane().add( buttons, BorderLayout.SOUTH );
      pack();
      setLocationRelativeTo( getOwner() );
      // Shown from the constructor: creating the editor opens it.
      setVisible( true );
   }

   private void apply()
   {
      // Surrounding spaces are trimmed; empty fields are passed on as empty strings.
      content.configure( underlying.getText().trim(), currency.getText().trim(), exchange.getText().trim(),
                         SpreadFlavor.OPEN_FOR_UNDERLYING );
      // Closed before attaching, so the dialog is gone while the spread opens.
      dispose();
      // Uses the application-wide context, not one taken from the window.
      content.attach( AppContext.getInstance(), tab );
   }
}
