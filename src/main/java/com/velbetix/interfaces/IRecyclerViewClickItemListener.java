package com.velbetix.interfaces;

/**
 * Receivers cast result to the type that matches actionId.
 */
public interface IRecyclerViewClickItemListener {
    /**
     * Called after RecyclerView's item is clicked.
     * @param result Value already converted to it's type.
     * @param actionId If there are multiple actions to be performed.
     */
    void OnItemClicked(Object result, int actionId);
}
