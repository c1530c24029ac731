/*
 * Configures RecyclerView drag handling for ItemTouchHelper: items move by drag only, never by
 * swipe, and each move is forwarded to an adapter that implements OnItemMoveListener. Grid layouts
 * allow dragging in four directions, other layouts only up and down. View holders that implement
 * ItemTouchViewHolder are told when a drag starts and when it ends.
 */
package app.touch;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class ItemTouchCallback extends ItemTouchHelper.Callback{

    @Override
    public boolean isLongPressDragEnabled() {
        // With long-press dragging off, a drag starts only when code calls startDrag on the
        // ItemTouchHelper.
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }


    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

        if (layoutManager instanceof GridLayoutManager || layoutManager instanceof StaggeredGridLayoutManager) {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN
                    | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        } else {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        }

        // The swipe flags are zero, in line with swiping being disabled.
        return makeMovementFlags(dragFlags , 0);
    }



    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {

        // Holders of different view types never swap places, and returning false leaves both where
        // they are.
        if (source.getItemViewType() != target.getItemViewType()) {
            return false;
        }

        if (recyclerView.getAdapter() instanceof OnItemMoveListener) {

            OnItemMoveListener adapter = (OnItemMoveListener) recyclerView
                    .getAdapter();


            adapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
        }

        // True is returned whether or not the adapter implements OnItemMoveListener; only that
        // adapter's handler changes the data.
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

    }


    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {


        // The helper calls this when it finishes with the holder, which pairs onItemClear with the
        // onItemSelected call made when the drag started.
        if (viewHolder instanceof ItemTouchViewHolder) {

            ((ItemTouchViewHolder) viewHolder).onItemClear();


        }
        super.clearView(recyclerView, viewHolder);
    }


    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Only a non-idle state, such as a drag, reaches onItemSelected; the end of the drag is
        // handled in clearView.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {

            if (viewHolder instanceof ItemTouchViewHolder) {


                ((ItemTouchViewHolder) viewHolder).onItemSelected();


            }


        }

        super.onSelectedChanged(viewHolder, actionState);
    }

}
