/*
 * Holds the values, headers, titles and extras shown by an option combo table, using
 * InverseFormat's shared empty and default-title arrays as placeholders. Setters turn null into a
 * placeholder, and refresh copies the source's arrays. loadState resets everything and triggers a
 * logic update, and applyTo hands the arrays to the table with placeholders turned into null.
 */
package trader.option.data;

import jalrorio.ComboTable;

import trader.option.logic.FlagBits;

public class ViewState {

    public ViewState(InverseFormat inverseformat) {
        owner = inverseformat;
        values = InverseFormat.emptyArray();
        headers = InverseFormat.emptyArray();
        titles = InverseFormat.defaultTitles();
        extras = InverseFormat.emptyArray();
    }

    public Object[] getValues() {
        return values;
    }
    public Object[] getExtras() {
        return extras;
    }
    public Object[] getHeaders() {
        return headers;
    }
    public Object[] getTitles() {
        return titles;
    }

    public void reset() {
        // reloadData runs first; values and headers are then set to the shared empty defaults.
        reloadData();
        values = InverseFormat.emptyArray();
        headers = InverseFormat.emptyArray();
    }

    public void refresh() {
    	// Needs a source on the owner; extras keep their current value.
    	headers	= InverseFormat.getSource(owner).getHeaders();
    	values	= InverseFormat.getSource(owner).getValues();
        titles	= InverseFormat.getSource(owner).getTitles();
    }

    public void setValues( Object[] items ){
        values = ( items != null ) ? items : InverseFormat.emptyArray();
    }
    public void setHeaders( String[] oldHeaders ){
        headers = ( oldHeaders != null ) ? oldHeaders : InverseFormat.emptyArray();
    }
    public void setTitles( String[] newTitles ) {
        // A null title array falls back to the default titles when the owner shows titles, and to
        // the empty array otherwise.
        titles = ( newTitles != null ) ? newTitles : owner.showsTitles() ? InverseFormat.defaultTitles() : InverseFormat.emptyArray();
    }
    public void setExtras( Object[] newExtras ) {
        extras = ( newExtras != null ) ? newExtras : InverseFormat.emptyArray();
    }

    // Arrays still holding the placeholder defaults are passed on as null.
    private void applyTo(ComboTable table) {
        // Default titles pass only while the owner shows titles, and the empty array always
        // becomes null. Comparisons are by reference, so only the exact arrays those methods
        // return count as placeholders.
        String[] finalTitles = (titles == InverseFormat.defaultTitles()) ? ((owner.showsTitles()) ? titles : null) : titles;
                if(titles == InverseFormat.emptyArray())
                    finalTitles = null;
        String[] finalHeaders = headers != InverseFormat.emptyArray() ? headers : null;
                Object[] finalData = values != InverseFormat.emptyArray() ? values : null;
                Object[] finalParams = extras != InverseFormat.emptyArray() ? extras : null;

        table.setContents( finalTitles, finalHeaders, finalData,
                        finalParams, true, false);
    }

    public void reloadData() {
        loadState(owner.showsTitles());
    }

    private void loadState(boolean forceTitles){
        values = InverseFormat.emptyArray();
        headers = InverseFormat.emptyArray();
        // Titles start as defaults or empty depending on forceTitles, which reloadData takes from
        // the owner.
        titles = forceTitles ? InverseFormat.defaultTitles() : InverseFormat.emptyArray();
        extras = InverseFormat.emptyArray();

        // With an inactive trader only the arrays are reset; otherwise the chain view is cleared
        // and the logic, if any, is updated.
        if (!InverseFormat.getTrader(owner).isActive()) return;
        owner.getChainView().clear();
        FlagBits ic = InverseFormat.getTrader(owner).getLogic();
        if (ic == null) return;
        ic.update();
    }

    public boolean hasEmptyArray () {
        // True as soon as any one array has length zero; isEmptyState instead requires values and
        // headers to be the placeholder instances themselves and ignores extras.
        return values.length == 0 ||
                headers.length == 0 ||
                titles.length == 0 ||
                extras.length == 0;
    }

    public boolean isEmptyState() {
        return values == InverseFormat.emptyArray() &&
        headers == InverseFormat.emptyArray() &&
        (titles == InverseFormat.defaultTitles() || titles == InverseFormat.emptyArray());
    }

    static void applyState(ViewState viewState, ComboTable table)
    {
        viewState.applyTo(table);
    }

    final InverseFormat  owner;
    private Object[] values;
    private Object[] extras;
    private String[]   headers;
    private String[]   titles;

}
