package feature.integratedticket;

import javax.swing.JFrame;

/**
 * The window that holds the integrated order ticket.
 */
public class IntegratedTicketWindow extends JFrame {
}
