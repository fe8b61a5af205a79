/*
 * A list cell renderer that mirrors its text, colours, border, bounds and layout into a
 * CellContent delegate. Once the delegate reports custom fields, it returns the delegate's panel
 * instead of its own label. Text, panel and tick-dot calls go straight to the delegate. Apart from
 * the stored row, row and capability queries return fixed answers: not editable, sortable or
 * resizable, no row context, REGULAR view.
 */
package jcolumn;

import java.awt.Color;
import java.awt.Component;
import java.awt.Rectangle;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.border.Border;

import feature.search.recorder.Recordable;

import jclient.Contract2;
import jclient.Order;
import jclient.TopView;

import qmor.tickdot.TickDotLocation;
import qmor.tickdot.TickDotType;

import trader.common.Icon2;

@SuppressWarnings("serial")
public class ColumnRenderer extends DefaultListCellRenderer implements Row, CellContent, Recordable {
	/**
	 * The delegate receives this renderer. The field is set only after the superclass constructor
	 * has finished.
	 */
	private CellContent delegate = new CellContentDelegate( this );
	private Contract2 row;

	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
		// The superclass call runs first because the overridden setters copy its colours, text and
		// border into the delegate before the returned component is chosen.
		Component component = super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
		return hasCustomFields() ? delegate.panel() : component;
	}

	@Override
	public void setBorder(Border b) {
		super.setBorder(b);
		// DefaultListCellRenderer's and JLabel's constructors call setBorder and setText before
		// the delegate field is initialised. These null guards keep those early calls from
		// failing.
		if (delegate == null)
			return;
		delegate.setBorder(b);
	}

	@Override
	public void setText(String s) {
		super.setText(s);
		if (delegate == null)
			return;
		delegate.setText(s);
	}

	@Override
	public void setBackground(Color c) {
		super.setBackground(c);
		if (delegate == null)
			return;
		delegate.setBackground(c);
	}

	@Override
	public void setForeground(Color c) {
		super.setForeground(c);
		if (delegate == null)
			return;
		delegate.setForeground(c);
	}

	@Override
	public int getComponentCount() {
		// Once the delegate exists, child queries report the delegate's components rather than the
		// label's.
		if (delegate != null)
			return delegate.getComponentCount();
		return super.getComponentCount();
	}

	@Override
	public Component[] getComponents() {
		if (delegate != null)
			return delegate.getComponents();
		return super.getComponents();
	}

	@Override
	public void setBounds(Rectangle r) {
		super.setBounds(r);
		if (delegate == null)
			return;
		delegate.setBounds(r);
	}

	@Override
	public void doLayout() {
		super.doLayout();
		if (delegate == null)
			return;
		delegate.doLayout();
	}

	public boolean hasCustomFields() {
		// This returns false while the superclass is still being constructed, so the label is
		// returned then.
		if (delegate == null)
			return false;
		return delegate.hasCustomFields();
	}

	public void clear() {
		if (delegate == null)
			return;
		delegate.clear();
	}

	/**
	 * Unlike the setters, these forwarders have no null guard and assume construction has
	 * finished.
	 */
	public JLabel addText(String s, Icon2 ickon, String styleName) {
		return delegate.addText(s, ickon, styleName);
	}

	public JLabel addText(String s, Icon2 icon) {
		return delegate.addText(s, icon);
	}

	public JLabel addText(String s) {
		return delegate.addText(s);
	}

	public JPanel panel() {
		return delegate.panel();
	}

	public boolean isEditable() {
		return false;
	}

	public Contract2 getRow() {
		return this.row;
	}

	public void setRow(Contract2 row2) {
		this.row = row2;
	}

	public boolean isSortable() {
		return false;
	}

	public boolean isResizable() {
		return false;
	}

	public void setTickDotState(Color clt, TickDotLocation location, TickDotType type) {
		delegate.setTickDotState(clt, location, type);
	}

	public void renderTickDot() {
		delegate.renderTickDot();

	}

	public boolean hasTickDotState() {
		return delegate.hasTickDotState();
	}

	public Order getRowContext() {
		return null;
	}

	@Override
	public TopView getTopView() {
		return TopView.REGULAR;
	}
}
