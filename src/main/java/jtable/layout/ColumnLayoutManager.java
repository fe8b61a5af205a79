/*
 * Keeps table column layouts in sync, where each table uses either a shared base layout or a
 * ColumnLayout overlay built on a base. Every edit is a TickBase action run on a layout inside a
 * transaction: snapshot, apply, and, if there are changes, commit, snapshot again and fire. Edits
 * aimed at one table go through resolveLayout, which may wrap the table's layout in a new overlay.
 * replaceLayout then either stores and registers that overlay or returns the table to its base.
 * Each watched layout gets a BulkQuery listener kept in a set, and the updating flag stops
 * refreshes between overlays and bases from feeding back. Diffs are handed to other tables later
 * through StringUtils.runLater tasks, which call back through the package-level static methods at
 * the end.
 */
package jtable.layout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import jclient.AppContext;
import jclient.ClientModel;
import jclient.ModelList;

import jcolumn.ArLayout;
import jcolumn.Column;
import jcolumn.ColumnContext;
import jcolumn.ColumnIds;
import jcolumn.Columns;
import jcolumn.DummyColumn;
import jcolumn.Layout;
import jcolumn.LayoutDiff;
import jcolumn.LayoutKind;
import jcolumn.LayoutListListener;

import jutils.StringUtils;

import trader.common.data.table.ColumnTable;

public class ColumnLayoutManager {
	
	/**
	 * True only while refreshDependents or refreshLayout is calling refresh(); layoutChanged
	 * returns at once while it is set, so a refresh does not trigger another refresh in the other
	 * direction.
	 */
	private boolean updating;
	/**
	 * Holds one BulkQuery per registered layout, and each is also added as that layout's listener;
	 * unregisterLayout finds a wrapper by identity of its getLayout().
	 */
	private Set layouts = new HashSet();
	/**
	 * The one list listener added to the base-layout list in attachLayouts and removed again in
	 * reset.
	 */
	private final LayoutListListener layoutListener = new LayoutListHandler(this);
	/**
	 * Keyed by layout.getId(), not by the layout object, so two layout instances with the same id
	 * share one entry.
	 */
	private Map layoutIds = Collections.synchronizedMap(new HashMap());
	
	private static AppContext getContext() {
		return AppContext.getInstance();
	}
	
	/**
	 * Every call makes a new BulkQuery, so the listener and the set entry are removed together in
	 * unregisterLayout.
	 */
	private void registerLayout(Layout layout) {
		BulkQuery bq = new BulkQuery(this, layout);
		layout.addLayoutListener(bq);
		layouts.add(bq);
	}
	
	/**
	 * Removes only the first wrapper found for this layout and then stops; a layout with no
	 * wrapper is ignored.
	 */
	private void unregisterLayout(Layout layout) {
		for (Iterator it = layouts.iterator(); it.hasNext();) {
			BulkQuery bq = (BulkQuery)it.next();
			if (bq.getLayout() == layout) {
				it.remove();
				layout.removeLayoutListener(bq);
				return;
			}
		}
	}
	
	/**
	 * Only the base list gets the list listener; column layouts are registered one by one, with no
	 * listener on their list.
	 */
	public void attachLayouts(ArLayout baseLayouts, ArColumnLayout columnLayouts) {
		baseLayouts.addListListener(layoutListener);
		for(Iterator it = baseLayouts.iterator(); it.hasNext();) {
			registerLayout(((Layout)it.next()));
		}
		for(Iterator it = columnLayouts.iterator(); it.hasNext();) {
			registerLayout(((ColumnLayout)it.next()));
		}
	}
	
	/**
	 * Unregisters whatever layouts the settings lists hold now; clearClones also discards any
	 * wrappers still left in the set.
	 */
	public void reset(boolean clearClones) {
		getContext().getSettings().getLayoutSettings().getLayouts().removeListListener(layoutListener);
		for(Iterator it = getContext().getSettings().getLayoutSettings().getColumnLayouts().iterator(); it.hasNext();) {
			unregisterLayout(((ColumnLayout)it.next()));
		}
		for(Iterator it = getContext().getSettings().getLayoutSettings().getLayouts().iterator(); it.hasNext();) {
			unregisterLayout(((Layout)it.next()));
		}
		if (clearClones) {
			layouts.clear();
		}
	}
	
	/**
	 * One TickFlags action is shared by every layout. The column layouts are iterated over a
	 * clone, so changes made to the settings list while the loop runs do not affect the iteration.
	 */
	public void updateAll() {
		TickFlags tickFlags = new TickFlags(this);
		for(Iterator it = getContext().getSettings().getLayoutSettings().getLayouts().iterator(); it.hasNext();) {
			runLayoutTask(((Layout)it.next()), tickFlags);
		}
		for(Iterator it = ((ArColumnLayout)getContext().getSettings().getLayoutSettings().getColumnLayouts().clone()).iterator(); it.hasNext();) {
			runLayoutTask(((ColumnLayout)it.next()), tickFlags);
		}
	}
	
	/**
	 * A restricted id is rejected before the kind is consulted, and a null kind skips the kind
	 * check, so for example a non-restricted id with a null kind is always allowed.
	 */
	public boolean isColumnAllowed(LayoutKind kind, int columnId, final ColumnContext objList) {
		boolean allowed = true;
		for(int i = 0; i < ColumnIds.RESTRICTED_IDS.length; i++) {
			if (ColumnIds.RESTRICTED_IDS[i] == columnId) {
				allowed = false;
				break;
			}
		}
		if (allowed && kind != null && !kind.allowsColumn(columnId, objList)) {
			allowed = false;
		}
		return allowed;
	}

	/**
	 * Only an overlay is deleted, from the settings and the layout store; a base layout used
	 * directly by the model stays.
	 */
	public void processModel(final EndEventListener modelEx) {
		if (modelEx.getLayout() instanceof ColumnLayout) {
			removeLayout(((ColumnLayout)modelEx.getLayout()));
		}
	}
	
	/**
	 * Unwraps a single level: an overlay gives its base, and any other layout is returned as it
	 * is.
	 */
	public static Layout getBaseLayout(final Layout layout) {
		return layout instanceof ColumnLayout ? ((ColumnLayout)layout).getBaseLayout() : layout;
	}
	
	/**
	 * Gives null for a null model or for a view that is not a JComponent.
	 */
	private JComponent getComponent(final EndEventListener modelEx) {
		Object comp = modelEx == null ? null : modelEx.getView();
		return comp instanceof JComponent ? (JComponent)comp : null;
	}
	
	/**
	 * When the layout is already in a transaction, the outer caller owns the snapshot and firing,
	 * so the action only changes the layout. Unlike runLayout, this path does not commit and posts
	 * no deferred diff task.
	 */
	public void runLayoutTask(final Layout layout, final TickBase action) {
	    if (layout.isInTransaction()) {
	    	action.apply(layout);
	    } else {
	    	layout.setInTransaction(true);
	    	try {
	    		layout.takeSnapshot();
	    		action.apply(layout);
	    		if (layout.hasChanges()) {
	    			layout.takeSnapshot();
	    			layout.fireChanged();
	    		}
	    	} finally {
	    		layout.setInTransaction(false);
	    	}
	    }
	}
		
	public void updateColumn(final ColumnTable model, final TickBase tickBase, final Column column) {
		Layout clLayout = model.columnLayout();
		// A DummyColumn is never counted as part of the layout, whether or not the layout holds
		// it.
		boolean isInClLayout = !(column instanceof DummyColumn) && containsColumn(clLayout, column);
		// The sibling check runs only for columns that are missing from the base, meaning two or
		// more models are on the same base.
		boolean isShared = isInClLayout ? false : hasSiblingLayout(clLayout);
		// The edit goes to the base whenever the layout kind supports column layouts. Otherwise it
		// goes there only when the column is missing, the base is shared and the feature option is
		// on; every other case edits just this table's overlay.
		boolean applyEditToAll = hasColumnLayout(clLayout) ||
				isShared && feature.messages.FeatureOptions.APPLY_COLUMN_EDIT_TO_SHARE_LAYOUT.isEnabled();
		if (!applyEditToAll) {
			applyScope(LayoutScope.TABLE, true, model, tickBase);
		} else {
			Layout baseLayout = getBaseLayout(clLayout);
			runLayout(baseLayout, tickBase);
		}
	}
	
	/**
	 * Wraps the column in an InverseFormat action for updateColumnLayout.
	 */
	private static TickBase createAction(final Column column) {
		return new  InverseFormat(column);
	}
		
	// true only for columns with different ids but equal header texts
	private static boolean isSameColumn(final Column column, final Column column1) {
		if (column1 == null) {
			return false;
		}
		if (column == null) {
			return false;
		}
		if (column1.getId() == column.getId()) {
			return false;
		}
		return StringUtils.isEqual(column.getHeaderText(), column1.getHeaderText());
	}
	
	/**
	 * Routes the InverseFormat action for the column exactly as applyToColumn does.
	 */
	public void updateColumnLayout(final ColumnTable table, final Column column) {
		TickBase action = createAction(column);
	    applyToColumn(table, action, column);
	}
	
	/**
	 * A table whose layout is not an overlay counts as containing the column, so it always edits
	 * its base through runLayout. An overlay table whose base lacks the column, both visible and
	 * hidden, is edited at TABLE scope instead.
	 */
	public void applyToColumn(ColumnTable table, TickBase action, final Column column) {
		Layout clLayout = table.columnLayout();
		boolean isInClLayout = (clLayout instanceof ColumnLayout ? containsColumn(clLayout, column) : true);
		if (!isInClLayout) {
			applyScope(LayoutScope.TABLE, true, table, action);
		} else {
			Layout baseLayout = getBaseLayout(clLayout);
			runLayout(baseLayout, action);
		}	
	}
	
	/**
	 * Same routing as applyToColumn; only the order of the column and action arguments differs.
	 */
	public void applyColumnAction(ColumnTable table, final Column column, TickBase action) {
		Layout clLayout = table.columnLayout();
		boolean isInClLayout = (clLayout instanceof ColumnLayout ? containsColumn(clLayout, column) : true);
		if (!isInClLayout) {
			applyScope(LayoutScope.TABLE, true, table, action);
		} else {
			Layout baseLayout = getBaseLayout(clLayout);
			runLayout(baseLayout, action);
		}	
	}
	
	/**
	 * With updateViews false, resolveLayout gives a non-global layout back as it is, without
	 * wrapping it in an overlay.
	 */
	public void applyToScope(LayoutScope scope, ColumnTable model, TickBase tickBase) {
	    applyScope(scope, false, model, tickBase);	
	}

	public void applyScope(LayoutScope scope, boolean updateViews, ColumnTable model, TickBase tickBase) {
		// A LayoutTable passes its layout model, which can reach applyModel; any other table
		// passes its column layout directly, with no model.
		if (model instanceof LayoutTable) {
			LayoutTable layoutTable = (LayoutTable)model;
			applyToLayoutModel(scope, updateViews, layoutTable.layoutModel(), null, tickBase);
		} else {
			applyToLayoutModel(scope, updateViews, null, model.columnLayout(), tickBase);
		}
	}
	
	public void applyToLayoutModel(final LayoutScope scope, final boolean updateViews, final OrderListener modelOrLayout, final Layout layout, TickBase action) {
		// Models that fire end events take the model path, where the layout may be replaced by an
		// overlay.
		if (modelOrLayout instanceof EndEventListener) {	
			applyModel(scope, updateViews, (EndEventListener)modelOrLayout, action);
			return;
		}
		// An explicit layout argument wins over the layout held by modelOrLayout.
		Layout baseLayout = layout != null ? layout : modelOrLayout.getLayout();
		if (baseLayout == null) {
			return;
		}
		// This path commits before taking the new snapshot, which runLayoutTask does not do.
		if (baseLayout.isInTransaction()) {
			action.apply(baseLayout);
		} else {
			baseLayout.setInTransaction(true);
			try {
				baseLayout.takeSnapshot();
				action.apply(baseLayout);
				if (baseLayout.hasChanges()) {
					baseLayout.commit();
					baseLayout.takeSnapshot();
					baseLayout.fireChanged();
				}
			} finally {
				baseLayout.setInTransaction(false);
			}
		}
    }

	
	public void applyToModel(final LayoutScope scope, final EndEventListener modelOrLayout, TickBase action) {
		applyModel(scope, false, modelOrLayout, action);
	}

	/**
	 * Running off the event dispatch thread only logs a warning; the update still goes ahead.
	 */
	public void applyModel(final LayoutScope scope, final boolean updateViews, final EndEventListener model, final TickBase action) {
		if (!SwingUtilities.isEventDispatchThread()) {
			StringUtils.logWarning("Column layout updated in non-AWT thread");
		}
		Layout resLayout = resolveLayout(scope, model, updateViews);
		if (resLayout == null) {
			return;
		}
		if (resLayout.isInTransaction()) {
			action.apply(resLayout);
		} else {
			resLayout.setInTransaction(true);
			try {
				resLayout.takeSnapshot();
				action.apply(resLayout);
				// A changed overlay is passed to replaceLayout, which decides whether to keep it;
				// a changed base just fires.
				if (resLayout.hasChanges()) {
					if (resLayout instanceof ColumnLayout) {
						replaceLayout(model, resLayout, scope);
					} else {
						resLayout.takeSnapshot();
						resLayout.fireChanged();
					}
				} else if (resLayout.isDirty()) {
					resLayout.takeSnapshot();
					resLayout.fireChanged();
				}
			} finally {
				resLayout.setInTransaction(false);
			}
		}
	}	
	
	/**
	 * Picks the layout the action will edit, and null means nothing is done. Example: a model on a
	 * global DEFAULT_KIND layout L with scope TABLE and updateViews true gets a new ColumnLayout
	 * named after the model, built on L, so L itself is left alone.
	 */
	private Layout resolveLayout(final LayoutScope scope, final EndEventListener model, final boolean updateViews) {
		Layout origLayout = model.getLayout();
		if (origLayout == null) {
			return null;
		}
		// When the kind supports column layouts anywhere down the overlay chain, the base, one
		// level unwrapped, is edited directly.
		boolean isOrigColumnLayout = hasColumnLayout(origLayout);
		if (isOrigColumnLayout) {
			Layout baseLayout = origLayout;
			if (baseLayout instanceof ColumnLayout) {
				baseLayout = ((ColumnLayout)origLayout).getBaseLayout();
			}
			return baseLayout;
		}
		if (!isGlobalLayout(origLayout) && !updateViews) {
			return origLayout;
		}
		Layout resLayout = null;
		// TABLE reuses the model's existing overlay, while GLOBAL always builds a fresh overlay on
		// the base. Any other scope gives null, and the new overlay is not yet in the settings;
		// replaceLayout adds it.
		if (scope == LayoutScope.TABLE) {
			resLayout = !(origLayout instanceof ColumnLayout) ? 
					new ColumnLayout(model.getName(), origLayout) : origLayout;
		} else if (scope == LayoutScope.GLOBAL) {
			if (origLayout instanceof ColumnLayout) {
				origLayout = ((ColumnLayout)origLayout).getBaseLayout();
			}
			resLayout = new ColumnLayout(model.getName(), origLayout);
		}
		return resLayout;
	}
	
	/**
	 * Follows overlays down to the first non-overlay layout and asks its kind.
	 */
	public static boolean hasColumnLayout(final Layout layout) {
		if (layout == null) {
			return false;
		}
		return layout instanceof ColumnLayout ? hasColumnLayout(((ColumnLayout)layout).getBaseLayout())
				: layout.getKind().supportsColumnLayout();	
	}
	
	/**
	 * Only the four listed kinds can be global, and only when a layout with the same id is in the
	 * settings' base list.
	 */
	public static boolean isGlobalLayout(final Layout layout) {
		if (layout == null) {
			return false;
		}
		LayoutKind kind = layout.getKind();
		if (kind != LayoutKind.DEFAULT_KIND && kind != LayoutKind.VOLATILITY_KIND && 
			kind != LayoutKind.SCANNER_LAYOUT_NEW_KIND && kind != LayoutKind.FUNDAMENTALS_SCANNER_KIND) {
			return false;
		}
		return getContext().getSettings().getLayoutSettings().getLayouts().containsId(layout.getId());
	}
	
	/**
	 * Any diff other than NO_DIFF or ATTRIBS keeps the overlay: it is committed, stored,
	 * registered and saved, then given to the model. Otherwise the model goes back to the base,
	 * which also removes the overlay.
	 */
	private void replaceLayout(final EndEventListener model, final Layout givenLayout, final LayoutScope scope) {
		ColumnLayout columnLayout;
		if (givenLayout instanceof ColumnLayout) {
			columnLayout = (ColumnLayout)givenLayout;
		} else {
			StringUtils.logWarning("Layouts were replaced during column transaction:" + model.getLayout() + " new:" + givenLayout);
			setModelLayoutChecked(model, givenLayout, true);
			return;
		}
		Columns.DiffType diffType = columnLayout.getDiffType();
		if (diffType != Columns.DiffType.NO_DIFF && diffType != Columns.DiffType.ATTRIBS) {
			// Read before commit and takeSnapshot run, so the deferred task gets the diff from
			// this transaction.
			LayoutDiff baseDiff = columnLayout.getDiff();
			columnLayout.commit();
			columnLayout.takeSnapshot();
			// This check stops an overlay that is already stored, such as one reused at TABLE
			// scope, from being added, registered or saved twice.
			if (!getContext().getSettings().getLayoutSettings().getColumnLayouts().contains(columnLayout)) {
				getContext().getSettings().getLayoutSettings().getColumnLayouts().add(columnLayout);
				registerLayout(((Layout)columnLayout));
				getContext().getPersistence().getLayoutStore().save(columnLayout);
			}
			Layout layout = model.getLayout();
			if (layout != columnLayout) {
				setModelLayoutChecked(model, columnLayout, true);
			} else {
				givenLayout.fireChanged();
			}
			// For GLOBAL scope no ColumnLayoutDiffTask is posted.
			if (scope != LayoutScope.GLOBAL) {
				StringUtils.runLater(new ColumnLayoutDiffTask(this, model, columnLayout, baseDiff));
			}
		} else {
			// Forced, so the swap happens even though the overlay is built on that base; the old
			// overlay is then removed from the settings and the store.
			setModelLayoutChecked(model, columnLayout.getBaseLayout(), true);
			Layout currLayout = model.getLayout();
			currLayout.setInTransaction(true);
			try {
				// For attribute-only diffs, the overlay's diff is applied onto the model's current
				// layout using its view component. The base's resulting diff is then posted, after
				// the view state has been applied.
				if (diffType == Columns.DiffType.ATTRIBS) {
					Layout nLayout = columnLayout.getBaseLayout();
					LayoutDiff prevBaseDiff = columnLayout.getDiff();
					columnLayout.takeSnapshot();
					model.getLayout().applyDiff(columnLayout, prevBaseDiff, getComponent(model));
					LayoutDiff olBaseDiff = nLayout.getDiff();
					nLayout.takeSnapshot();
					model.getLayout().applyViewState(model.getViewState());
					StringUtils.runLater(new AttribsDiffTask(this, nLayout, olBaseDiff));
				} else {
					currLayout = model.getLayout();
					currLayout.fireChanged();
				}
			} finally {
				model.getLayout().setInTransaction(false);
			}
		}
	}
	
	/**
	 * Reached only through applyToBase. Pushes the overlay's diff onto its base at TABLE scope,
	 * and posts a ModelLayoutDiffTask only when that changed the base.
	 */
	private void applyColumnLayout(EndEventListener model, ColumnLayout cLayout, LayoutDiff prevBaseDiff) {
		Layout baseLayout = cLayout.getBaseLayout();
		baseLayout.setInTransaction(true);
		try {
			baseLayout.takeSnapshot();
			baseLayout.applyDiff(LayoutScope.TABLE, cLayout, prevBaseDiff, getComponent(model));
			if (baseLayout.hasChanges()) {
				LayoutDiff olBaseDiff = baseLayout.getDiff();
				baseLayout.takeSnapshot();
				baseLayout.applyViewState(model.getViewState());
				StringUtils.runLater(new ModelLayoutDiffTask(this, model, baseLayout, olBaseDiff));
			}
		} finally {
			baseLayout.setInTransaction(false);
		}
	}
	
	/**
	 * A ClientModel with a source model gives that source; any other model is returned unchanged.
	 */
	private EndEventListener unwrapModel(final EndEventListener modelEx) {
	    EndEventListener model;
		if (modelEx instanceof ClientModel) {
			ClientModel layoutTable = (ClientModel)modelEx;
			model = layoutTable.getSourceModel() != null ? layoutTable.getSourceModel() : modelEx;
		} else {
			model = modelEx;
		}
		return model;
	}
	
	/**
	 * Takes only base layouts; an overlay is refused with a warning and false. It returns true
	 * only when the action changed the layout in a transaction this call opened, so a nested call
	 * returns false.
	 */
	public boolean runLayout(final Layout layout, final TickBase action) {
		boolean isColumnLayoutChanged = false;
		boolean isEdt = SwingUtilities.isEventDispatchThread();
		if (!isEdt) {
			StringUtils.logWarning("Column layout updated in non-AWT thread");
		}
		if (layout == null) {
			return isColumnLayoutChanged;
		}
		if (layout instanceof ColumnLayout) {
			StringUtils.logWarning("Incorrect layout instance:" + layout);
			return isColumnLayoutChanged;
		}
		if (layout.isInTransaction()) {
			action.apply(layout);
		} else {
			layout.setInTransaction(true);
			try {
				layout.takeSnapshot();
				action.apply(layout);
				isColumnLayoutChanged = layout.hasChanges();
				if (isColumnLayoutChanged) {
					// Captured before commit so the LayoutDiffTask posted afterwards carries this
					// change.
					LayoutDiff olcBaseDiff = layout.getDiff();
					layout.commit();
					layout.takeSnapshot();
					layout.fireChanged();
					StringUtils.runLater(new LayoutDiffTask(this, layout, olcBaseDiff));
				} else if (layout.isDirty()) {
					layout.takeSnapshot();
					layout.fireChanged();
				}
			} finally {
				layout.setInTransaction(false);
			}
		}
		return isColumnLayoutChanged;
	}
	
	/**
	 * Acts only when the model holds an overlay built directly on currLayout; a model on the base
	 * itself or on an unrelated layout is skipped.
	 */
	private void setLayoutWithDiff(EndEventListener model, Layout currLayout, LayoutDiff olcBaseDiff) {
		if (model.getLayout() == currLayout) {
			return;
		}
		ColumnLayout cLayout;
		if (model.getLayout() instanceof ColumnLayout) {
			cLayout = (ColumnLayout)model.getLayout();
		} else {
			return;
		}
		if (cLayout.getBaseLayout() != currLayout) {
			return;
		}
		cLayout.setInTransaction(true);
		try {
			// The base's diff is merged into the overlay at GLOBAL scope, and then the model is
			// updated before the commit.
			cLayout.applyDiff(LayoutScope.GLOBAL, cLayout.getBaseLayout(), olcBaseDiff, getComponent(model));
			model.updateLayout(cLayout);
			cLayout.commit();
			Columns.DiffType diffType = cLayout.getDiffType();
			// Unless the overlay still has LAYOUT-level differences, a StandardLayoutModel goes
			// back to the base and the overlay is removed; any other model type is only logged.
			if (diffType != Columns.DiffType.LAYOUT) {
				if (model instanceof StandardLayoutModel) {
					setModelLayoutChecked(model, cLayout.getBaseLayout(), true);
					// If the model still holds the overlay after the swap, the overlay is
					// snapshotted and fired instead.
					if (model.getLayout() == cLayout) {
						cLayout.takeSnapshot();
						cLayout.fireChanged();
					}
				} else {
					StringUtils.logWarning("Unsupported model type:" + model);
				}
			} else {
				cLayout.takeSnapshot();
				cLayout.fireChanged();
			}
		} finally {
			cLayout.setInTransaction(false);
		}
		model.fireLayoutChanged();
	}
	
	/**
	 * Looks in the base's visible columns first and then in its hidden ones.
	 */
	private static boolean containsColumn(final Layout clLayout, final Column column) {
		Layout baseLayout= getBaseLayout(clLayout);
		boolean isInClLayout = baseLayout.getColumns().contains(column);
		if (!isInClLayout) {
			isInClLayout = baseLayout.getHiddenColumns().contains(column);
			if (!isInClLayout) {
				return false;
			}
		}
		return true;
	}
	
	/**
	 * True only when the column is in the base and at least two models on that base have it; the
	 * flag marks the first match, and the second match returns.
	 */
	private static boolean isColumnInLayouts(final Layout clLayout, final Column column) {
		Layout baseLayout= getBaseLayout(clLayout);
		boolean isInClLayout = baseLayout.getHiddenColumns().contains(column);
		if (isInClLayout || baseLayout.getColumns().contains(column)) {
			ModelList modelList = getContext().getModels();
			boolean excluded = false;
			for(int i = 0; i < modelList.size(); i++) {
				ClientModel model = modelList.get(i);
				Layout layout = model.getLayout();
				if (getBaseLayout(layout) != baseLayout) {
					continue;
				}
				if (layout.getHiddenColumns().contains(column) || layout.getColumns().contains(column)) {
					if (excluded) {
						return true;
					}
					excluded = true;
				}
			}
		}
		return false;
	}
	
	/**
	 * True once two models' layouts share this base, counting the table's own model. For example,
	 * two overlays on L give true, while one model on L gives false.
	 */
	private static boolean hasSiblingLayout(final Layout clLayout) {
		Layout baseLayout= getBaseLayout(clLayout);
		ModelList modelList = getContext().getModels();
		boolean excluded = false;
		for(int i = 0; i < modelList.size(); i++) {
			Layout layout = modelList.get(i).getLayout();
			if (getBaseLayout(layout) != baseLayout) {
				continue;
			}
			if (excluded) {
				return true;
			}
			excluded = true;
		}
		return false;
	}

	
	/**
	 * Collects only models whose overlay is built directly on this layout; models using the layout
	 * itself are left out.
	 */
	private List findModelsFor(final Layout layout) {
		List models = new ArrayList();
		ModelList modelList = getContext().getModels();
		for(int i = 0; i < modelList.size(); i++) {
			ClientModel model = modelList.get(i);
			if (model.getLayout() instanceof ColumnLayout) {
				if (((ColumnLayout)model.getLayout()).getBaseLayout() == layout) {
					models.add(model);
				}
			}
		}
		return models;
	}
	
	/**
	 * Drops the listener, the settings entry and the stored copy together, so the overlay is not
	 * kept in any of them.
	 */
	private void removeLayout(final ColumnLayout layout) {
		unregisterLayout(layout);
		getContext().getSettings().getLayoutSettings().getColumnLayouts().remove(layout);
		getContext().getPersistence().getLayoutStore().delete(layout);
	}

	
	/**
	 * Not forced, so a model stays on its layout when the old and new layouts are an overlay and
	 * its own base.
	 */
	public void setModelLayout(final EndEventListener model, final Layout layout) {
		setModelLayoutChecked(model, layout, false);
	}
	
	/**
	 * Example: a model on overlay C over L, given L without force, keeps C. With force it gets L,
	 * and C is then removed from the settings and store. The layout goes through the view when the
	 * model has one.
	 */
	private void setModelLayoutChecked(final EndEventListener model, final Layout layout, boolean force) {
		ColumnLayout oldClLayout = null;
		boolean unregister = true;
		if (model.getLayout() == layout) {
			unregister = false;
		} else {
			if (model.getLayout() instanceof ColumnLayout) {
				oldClLayout = (ColumnLayout)model.getLayout();
			}
			// unless forced, keep the current layout when one of the two is built on the other
			if (!force) {
				if (oldClLayout != null) {
					if (((ColumnLayout)model.getLayout()).getBaseLayout() == layout) {
						unregister = false;
					}
				} else if (layout instanceof ColumnLayout && ((ColumnLayout)layout).getBaseLayout() == model.getLayout()) {
					unregister = false;
				}
			}
		}
		if (unregister) {
			if (model.getView() != null) {
				model.getView().columnLayout(layout);
			} else {
				model.setLayout(layout);
			}
			if (oldClLayout != null) {
				removeLayout(oldClLayout);
			}
		}
	}
	
	private void refreshDependents(final Layout baseLayout) {
		// Only base layouts that are in the settings list refresh their overlays.
		if (!getContext().getSettings().getLayoutSettings().getLayouts().contains(baseLayout)) {
			return;
		}
		updating = true;
		try {
			// A clone is iterated so that refreshes changing the column-layout list do not affect
			// this loop.
			for(Iterator it = ((ArColumnLayout)getContext().getSettings().getLayoutSettings().getColumnLayouts().clone()).iterator(); it.hasNext();) {
				ColumnLayout layout = ((ColumnLayout)it.next());
				if (layout.getBaseLayout() == baseLayout) {
					((Layout)layout).refresh();
				}
			}
		} finally {
			updating = false;
		}
	}
	
	private void refreshLayout(final Layout clLayout) {
		// The overlay must be stored in the settings, and its base must be a stored base layout,
		// before the base is refreshed.
		if (!(clLayout instanceof ColumnLayout) || !getContext().getSettings().getLayoutSettings().getColumnLayouts().contains(clLayout)) {
			return;
		}
		Layout baseLayout = ((ColumnLayout)clLayout).getBaseLayout();
		if (baseLayout == null || !getContext().getSettings().getLayoutSettings().getLayouts().contains(baseLayout)) {
			return;
		}
		updating = true;
		try {
			baseLayout.refresh();
		} finally {
			updating = false;
		}
	}
	
	public void setLayoutId(final Layout layout, long id) {
		// A null layout is ignored; otherwise the id is stored under the layout's id.
		if (layout == null) {
			return;
		}
		layoutIds.put(layout.getId(), id);
	}
	
	public long getLayoutId(final Layout layout) {
		// Gives -1 for a null layout or one with no stored id.
		Long id = layout == null ? null : ((Long)layoutIds.get(layout.getId()));
		return id == null ? -1 : id.longValue();
	}

	// For the layout watchers of this package.
	static void watch(ColumnLayoutManager manager, Layout layout) {
		manager.registerLayout(layout);
	}

	static void unwatch(ColumnLayoutManager manager, Layout layout) {
		manager.unregisterLayout(layout);
	}

	/** A changed column layout refreshes its base, a changed base its column layouts; not while refreshing. */
	static void layoutChanged(ColumnLayoutManager manager, Layout layout) {
		if (manager.updating) {
			return;
		}
		// While refreshLayout refreshes a base, updating is true, so any call back into here
		// during that refresh returns at once.
		if (layout instanceof ColumnLayout) {
			manager.refreshLayout(layout);
		} else {
			manager.refreshDependents(layout);
		}
	}

	// For the deferred diff tasks of this package.
	static List modelsFor(ColumnLayoutManager manager, Layout layout) {
		// Gives the models whose overlays are built directly on this layout, for the deferred diff
		// tasks.
		return manager.findModelsFor(layout);
	}

	static void applyBaseDiff(ColumnLayoutManager manager, EndEventListener model, Layout layout, LayoutDiff diff) {
		// Lets a deferred task merge a base diff into a model's overlay.
		manager.setLayoutWithDiff(model, layout, diff);
	}

	static void applyToBase(ColumnLayoutManager manager, EndEventListener model, ColumnLayout layout, LayoutDiff diff) {
		// Lets a deferred task push an overlay's diff onto its base.
		manager.applyColumnLayout(model, layout, diff);
	}

	/** Updates the layout with the updater. */
	public void apply(Layout layout, jcolumn.ColumnLayoutUpdater updater) {
		updater.update(layout);
	}

	/** Shows the page in the layout: the page takes the layout's columns. */
	public void apply(jclient.TablePage page, Layout layout) {
		page.setLayout(layout);
	}
}
