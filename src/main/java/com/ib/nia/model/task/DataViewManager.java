package com.ib.nia.model.task;

/**
 * The data view of the model navigator: it holds the task model of the scenarios.
 */
public class DataViewManager {
	/**
	 * Created with the class, so the one task model lives as long as the class is loaded.
	 */
	private static final DataViewManager INSTANCE = new DataViewManager();

	private final ScenarioTaskModel taskModel = new ScenarioTaskModel();

	public static DataViewManager getInstance() {
		return INSTANCE;
	}

	private DataViewManager() {
	}

	public ScenarioTaskModel getTaskModel() {
		return taskModel;
	}
}
