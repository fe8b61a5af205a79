package pelbetec;

import java.awt.Component;

import javax.swing.JPanel;

import jclient.ApplicationMode;
import jclient.AppContext;

import ji18n.Language;

import trader.common.TraderException;
import trader.common.activity.LogManipulator;

public class ChangeLogSizeAction extends HotkeyAction {
	
	private static final long serialVersionUID = 1L;
	public static final String ACTION_NAME = "Change_Order_Bar_Size";
	private static final String TO_WORD = "to";
	
	/**
	 * Row count used until settings are applied.
	 */
	private static final Integer DEFAULT_ROWS = new Integer(5);
	private static final Integer[] ROW_CHOICES = new Integer[]{
		new Integer(1), new Integer(2), new Integer(3),
		new Integer(4), new Integer(5), new Integer(10), new Integer(15)
	};
	
	/**
	 * Created with the action; getPendingLabel reads the row count not yet applied.
	 */
	private final transient RowCountPanel sizePanel = new RowCountPanel(this);	
	private int m_rows = DEFAULT_ROWS;

	@Override
	public boolean hasSettingsPanel() { return true; }

	@Override
	public String getName() {
		return buildLabel(m_rows);
	}
	
	private String buildLabel(int value){
		// For example, with 5 rows the label is the localized name, the word "to", then 5.
		return Language.get(ACTION_NAME) + " " + Language.get(TO_WORD) + " " + value;
	}
	
	@Override
	public String getCurrentLabel() {
		return getName();
	}
	
	@Override
	public String getPendingLabel()  throws TraderException{
		return buildLabel(sizePanel.getRowCount());
	}
	
    public ChangeLogSizeAction() {
		super(ACTION_NAME, ACTION_NAME, ApplicationMode.TRADING);
	}
    
    @Override
    public JPanel getSettingsPanel(int command){
    	sizePanel.setRowCount(m_rows);
    	return sizePanel;
    }

    /**
     * Reads the row count from the settings panel into the action
     * @param panel
     * @return - true if the panel holds a valid row count,
     * false otherwise (problems with parameters)
     */
	@Override
	public boolean applySettings(JPanel panel) {
		try {
			// An invalid entry raises TraderException and leaves the current row count unchanged.
			m_rows = ((RowCountPanel)panel).getRowCount();
			return true;
		}catch(TraderException ex){
			jutils.StringUtils.logError(ex.getMessage());
		}
		return false;
	}

	/**
	 * Method is invoked when action is triggered.
	 * Applies the configured row count to the order log of the source.
	 */
	@Override
	public void execute(AppContext context, Component source) {
		// Needs a LogManipulator found from the source; without one it logs and changes nothing.
		LogManipulator manipulator = (LogManipulator)findImplementer(LogManipulator.class, source);
		if (manipulator == null ){
			jutils.StringUtils.logError("can't locate ILogManipulator implementer");
			return;
		}
		manipulator.getOrderLog().setRows(m_rows);
	}
	
	/**
	 * Returns the shared array itself, so changes by callers affect every user of it.
	 */
	static Integer[] getRowChoices(){
		return ROW_CHOICES;
	}
}
