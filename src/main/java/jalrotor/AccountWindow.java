package jalrotor;

import javax.swing.JFrame;

/**
 * The account window: balances, margin and portfolio of an account.
 */
public class AccountWindow extends JFrame {
}
