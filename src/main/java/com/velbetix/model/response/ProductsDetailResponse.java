/*
 * Gson maps the JSON data object onto Data, whose product key becomes one ProductModel; a missing
 * key leaves it null.
 */
package com.velbetix.model.response;

import com.velbetix.model.BaseModel;
import com.velbetix.model.ProductModel;
import com.google.gson.annotations.SerializedName;

public class ProductsDetailResponse extends BaseModel {

    @SerializedName("data")
    public Data data;

    public static class Data {

        @SerializedName("product")
        public ProductModel product;
    }
}
