package com.velbetix.interfaces;

/**
 * Receivers cast item to the type of the adapter's items.
 */
public interface IRecyclerViewClickItemListener {
    /**
     * Called after RecyclerView's item is clicked.
     * @param item The clicked item.
     * @param position The item's adapter position.
     */
    void OnItemClicked(Object item, int position);
}
