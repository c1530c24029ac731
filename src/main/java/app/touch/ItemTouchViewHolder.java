/*
 * Hooks on a view holder that ItemTouchCallback calls when a drag starts and when it ends.
 */
package app.touch;

public interface ItemTouchViewHolder {


    void onItemSelected();

    void onItemClear();

}
