/*
 * Adapter hook that receives the old and new adapter positions of a dragged item.
 */
package app.touch;

public interface OnItemMoveListener {

    void onItemMove(int fromPosition, int toPosition);

}
