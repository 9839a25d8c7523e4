/*
 * Keeps the filter state for a product list: a list of integer type codes used like a set, plus
 * two free-text filters for crop and substance. addType and removeType keep each code at most
 * once. resetFilter empties all three parts, and hasFilterActive reports whether any part is set.
 */
package com.velbetix.model.dto;

import java.util.ArrayList;

public class ProductFilterDTO {

    private ArrayList<Integer> filterType = new ArrayList<>();
    private String filterCropText;
    private String filterSubstanceText;

    public void addType(int type) {
        if (!filterType.contains(type)) {
            filterType.add(type);
        }
    }

    public void removeType(int type) {
        if (filterType.contains(type)) {
            // The cast to Integer makes this call remove(Object), which drops the matching value;
            // a bare int would call remove(int index) and drop whatever sits at that position.
            filterType.remove((Integer) type);
        }
    }

    public void resetFilter() {
        filterType.clear();
        filterCropText = "";
        filterSubstanceText = "";
    }

    /**
     * Null and empty text both count as unset, so the filter is active as soon as any type code or
     * any non-empty text is present.
     */
    public boolean hasFilterActive() {
        return !(filterType.isEmpty()
                && (filterCropText == null || filterCropText.isEmpty())
                && (filterSubstanceText == null || filterSubstanceText.isEmpty()));
    }

    public ArrayList<Integer> getFilterType() {
        return filterType;
    }

    public void setFilterType(ArrayList<Integer> filterType) {
        // Stores the caller's list by reference, so later addType and removeType change that same
        // list; it must not be null, because addType and hasFilterActive call methods on it.
        this.filterType = filterType;
    }

    public String getFilterSubstanceText() {
        return filterSubstanceText;
    }

    public void setFilterSubstanceText(String filterSubstanceText) {
        this.filterSubstanceText = filterSubstanceText;
    }

    public String getFilterCropText() {
        return filterCropText;
    }

    public void setFilterCropText(String filterCropText) {
        this.filterCropText = filterCropText;
    }
}
