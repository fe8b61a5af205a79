package com.ib.nia.omed.view.basket;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.nia.omed.OmedController;
import com.ib.nia.omed.model.basket.Basket;
import com.ib.nia.omed.model.basket.BasketRegistry;
import com.ib.nia.omed.model.basket.SecurityLeg;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The editor of one basket: its custom symbol, its legs (symbol and quantity each) and its cash.
 * The user edits a copy of the registry's basket; Apply puts the copy in the registry and the
 * basket store. While the panel is shown, the basket's price is subscribed. In the model tree the
 * panel also has a Close button that hides it.
 */
public class BasketPanel extends JPanel implements ActionListener {
	/** Guard read by the basket views; 0 is the plain behaviour. */
	public static int guard;

	/**
	 * Only a closable panel gets the Close button and hides itself while it has no basket.
	 */
	private final boolean closable;
	private Basket selected = null;
	private Basket basket = null;
	private Double price = null;

	private final JLabel titleLabel = new JLabel();
	private final JTextField searchField = new JTextField(10);
	private final JPanel legsPanel = new JPanel();
	private final JTextField cashField = new JTextField(6);
	private final JLabel cashLabel = new JLabel();
	private final JLabel summaryLabel = new JLabel();
	private final JButton addButton = new JButton("Add Leg");
	private final JButton applyButton = new JButton("Apply");
	private final JButton closeButton = new JButton("Close");

	public BasketPanel(boolean closable) {
		super(new BorderLayout());
		this.closable = closable;
		setBorder(BorderFactory.createTitledBorder("Basket"));

		JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 2));
		top.add(titleLabel);
		top.add(new JLabel("Symbol:"));
		top.add(searchField);
		searchField.addKeyListener(new SearchKeyListener(this));
		add(top, BorderLayout.NORTH);

		legsPanel.setLayout(new BoxLayout(legsPanel, BoxLayout.Y_AXIS));
		add(legsPanel, BorderLayout.CENTER);

		JPanel bottom = new JPanel(new BorderLayout());
		JPanel cash = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 2));
		cash.add(addButton);
		cash.add(new JLabel("Cash:"));
		cash.add(cashField);
		cash.add(cashLabel);
		// Runs on every key release. Text that does not parse, including an empty field, sets the
		// cash to 0 but leaves the typed text in the field.
		cashField.addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent e) {
				// With no basket there is nothing to update; the field is also disabled then.
				if (basket == null)
					return;
				try {
					basket.setCashQuantity(Double.valueOf(Double.parseDouble(cashField.getText())));
				} catch (NumberFormatException ex) {
					basket.setCashQuantity(Double.valueOf(0));
				}
				refresh();
			}
		});
		bottom.add(cash, BorderLayout.NORTH);
		bottom.add(summaryLabel, BorderLayout.CENTER);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT, 5, 2));
		buttons.add(applyButton);
		if (closable)
			buttons.add(closeButton);
		bottom.add(buttons, BorderLayout.SOUTH);
		add(bottom, BorderLayout.SOUTH);

		addButton.addActionListener(this);
		applyButton.addActionListener(this);
		closeButton.addActionListener(this);
		addComponentListener(new BasketComponentListener(this));
		refresh();
	}

	/** Shows the basket: the panel edits a copy of it. */
	public void showBasket(Basket shown) {
		// Closes the previous basket's price, but only while the panel is showing. That is the
		// only case in which this method opened it, so opens and closes stay paired.
		if (isShowing() && basket != null)
			BasketRegistry.getInstance().closeVisiblePrice(basket.getConid());
		selected = shown;
		// Edits go to the copy; the registry's basket changes only on Apply.
		basket = shown == null ? null : shown.copy();
		// Clears the old price so the new basket never shows the previous basket's price.
		price = null;
		// The leg rows are rebuilt from the copy's legs.
		legsPanel.removeAll();
		if (basket != null) {
			searchField.setText(basket.getCustomSymbol() == null ? "" : basket.getCustomSymbol());
			cashField.setText(String.valueOf(basket.getCashQuantity()));
			cashLabel.setText(String.valueOf(basket.getCurrency()));
			for (int i = 0; i < basket.getSecurityLegNo(); i++)
				legsPanel.add(new BasketEntryPanel(this, (SecurityLeg) basket.getSecurityLeg(i)));
			// The price is subscribed only while the panel is showing.
			if (isShowing())
				price = BasketRegistry.getInstance().openVisiblePrice(basket.getConid());
		}
		// A non-closable panel stays visible even with no basket.
		if (closable)
			setVisible(basket != null);
		refresh();
	}

	/** The basket of the registry that is shown, or null. */
	public Basket getSelectedBasket() {
		return selected;
	}

	/** The copy the user edits, or null. */
	public Basket getModel() {
		return basket;
	}

	public void removeEntry(BasketEntryPanel entry) {
		legsPanel.remove(entry);
		legsPanel.revalidate();
		legsPanel.repaint();
	}

	/** Shows the composition and price, and enables Apply when the edited basket is valid and changed. */
	public void refresh() {
		boolean has = basket != null;
		titleLabel.setText(has ? basket.getSymbol() : "");
		// A null or NaN price leaves the price out of the summary.
		summaryLabel.setText(has ? basket.toString() + (price == null || price.isNaN() ? "" : "  Price: " + price) : "");
		addButton.setEnabled(has);
		cashField.setEnabled(has);
		searchField.setEnabled(has);
		// Apply is enabled only for a valid copy that differs from the registry's basket.
		applyButton.setEnabled(has && isValidComposition() && !basket.isSameAs(selected));
		revalidate();
		repaint();
	}

	/**
	 * Every leg needs a positive quantity and a contract other than the basket's own. A basket
	 * with no legs counts as valid.
	 */
	private boolean isValidComposition() {
		ContractID own = basket.getConid();
		for (int i = 0; i < basket.getSecurityLegNo(); i++) {
			SecurityLeg leg = (SecurityLeg) basket.getSecurityLeg(i);
			if (!leg.hasPositiveQuantity() || !leg.isOtherConid(own))
				return false;
		}
		return true;
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == addButton && basket != null) {
			SecurityLeg leg = new SecurityLeg();
			basket.addLeg(leg);
			// The leg goes into the copy and gets its own row, so the model and the rows stay in
			// the same order.
			legsPanel.add(new BasketEntryPanel(this, leg));
			refresh();
		} else if (e.getSource() == applyButton && basket != null) {
			// The controller gets a copy, not the basket the panel keeps editing.
			OmedController.getInstance().addBasketItem(basket.copy());
			// Re-reads the stored basket so the next isSameAs check compares against it; Apply
			// then turns off until the copy changes again.
			selected = BasketRegistry.getInstance().get(basket.getConid());
			refresh();
		} else if (e.getSource() == closeButton) {
			setVisible(false);
		}
	}

	// Accessors used by the listener classes of this package
	static Basket currentBasket(BasketPanel panel) {
		return panel.basket;
	}

	/** The price of the shown basket, as the registry gives it. */
	static void setCurrentBasket(BasketPanel panel, Double price) {
		panel.price = price;
		panel.refresh();
	}

	static JTextField getSearchField(BasketPanel panel) {
		return panel.searchField;
	}
}
