package jclient;

/**
 * A panel describing a contract.
 */
public class ContractDescriptionPanel extends javax.swing.JPanel {
}
