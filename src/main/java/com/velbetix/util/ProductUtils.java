/*
 * Turns numeric product type, category and download-type ids into colors, gradients, icons and
 * labels, and sorts crops by localized title. Each lookup is a switch whose default maps unknown
 * ids to the type-0 entry, except getTypeTitle, which has its own catch-all title. The gradient,
 * color and icon switches cover the same ids 0 to 3, so a type added to one is expected in the
 * others.
 */
package com.velbetix.util;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import androidx.core.content.ContextCompat;

import com.velbetix.R;
import com.velbetix.model.ProductCropModel;

import java.util.Collections;
import java.util.List;

public class ProductUtils {

    /**
     * Builds a top-to-bottom gradient from the type's dark color to its normal color; a new
     * drawable is returned on each call. Ids outside 0 to 3 get the type-0 colors.
     */
    public static GradientDrawable getGradientProductByType(Context context, int typeId) {
        int[] colors;
        switch (typeId) {
            case 0:
                colors = new int[]{ContextCompat.getColor(context, R.color.product_type_0_dark), ContextCompat.getColor(context, R.color.product_type_0)};
                break;
            case 1:
                colors = new int[]{ContextCompat.getColor(context, R.color.product_type_1_dark), ContextCompat.getColor(context, R.color.product_type_1)};
                break;
            case 2:
                colors = new int[]{ContextCompat.getColor(context, R.color.product_type_2_dark), ContextCompat.getColor(context, R.color.product_type_2)};
                break;
            case 3:
                colors = new int[]{ContextCompat.getColor(context, R.color.product_type_3_dark), ContextCompat.getColor(context, R.color.product_type_3)};
                break;
            default:
                colors = new int[]{ContextCompat.getColor(context, R.color.product_type_0_dark), ContextCompat.getColor(context, R.color.product_type_0)};
                break;
        }
        return new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
    }

    /**
     * Id 0 has no explicit case and is served by the default branch, like any unknown id.
     */
    public static int getColorProductTypeById(Context context, int typeId) {
        int color;
        switch (typeId) {
            case 1:
                color = ContextCompat.getColor(context, R.color.product_type_1);
                break;
            case 2:
                color = ContextCompat.getColor(context, R.color.product_type_2);
                break;
            case 3:
                color = ContextCompat.getColor(context, R.color.product_type_3);
                break;
            default:
                color = ContextCompat.getColor(context, R.color.product_type_0);
                break;
        }
        return color;
    }

    /**
     * Returns a drawable resource id; as with the color, 0 and unknown ids share the type-0 icon.
     */
    public static int getImageProductTypeById(int typeId) {
        int iconRes;
        switch (typeId) {
            case 1:
                iconRes = R.drawable.ic_product_type_1;
                break;
            case 2:
                iconRes = R.drawable.ic_product_type_2;
                break;
            case 3:
                iconRes = R.drawable.ic_product_type_3;
                break;
            default:
                iconRes = R.drawable.ic_product_type_0;
                break;
        }
        return iconRes;
    }

    /**
     * Returns fixed text, not a string resource, so the title does not follow the device language.
     * Ids 0, 1 and 2 have titles; any other id gets the catch-all.
     */
    public static String getTypeTitle(Context context, int categoryId) {
        switch (categoryId) {
            case 1:
                return "Insetticidi";
            case 0:
                return "Fungicidi";
            case 2:
                return "Erbicidi";
            default:
                return "Altri";
        }
    }

    /**
     * Each comparison parses both titles' JSON again through getTextLocalized; titles that are not
     * JSON maps compare as their raw text.
     */
    public static void sortCropsByTitle(List<ProductCropModel> list) {
        // Case-sensitive String.compareTo order of the localized titles, so uppercase titles sort
        // before lowercase ones. The list is sorted in place.
        Collections.sort(list, (crop1, crop2) -> LanguageUtils.getTextLocalized(crop1.title).compareTo(LanguageUtils.getTextLocalized(crop2.title)));
    }

    /**
     * Returns a string resource id, not text, so the caller resolves it with getString. Types 4 to
     * 12 and any other unlisted type get the type-0 label.
     */
    public static int getUploadLabelByType(Context context, int type) {
        switch (type) {
            case 0:
                return R.string.product_download_type_0;
            case 1:
                return R.string.product_download_type_1;
            case 2:
                return R.string.product_download_type_2;
            case 3:
                return R.string.product_download_type_3;
            case 13:
                return R.string.product_download_type_13;
            case 14:
                return R.string.product_download_type_14;
            case 15:
                return R.string.product_download_type_15;
            case 16:
                return R.string.product_download_type_16;
            case 17:
                return R.string.product_download_type_17;
            default:
                return R.string.product_download_type_0;
        }
    }
}
