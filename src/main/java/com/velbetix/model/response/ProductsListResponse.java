/*
 * Gson maps the JSON data object onto Data. Data carries the products array as a list of
 * ProductModel and one sentence_protection object read into ProductSentenceProtection. Either is
 * left null when its key is absent.
 */
package com.velbetix.model.response;

import com.velbetix.model.BaseModel;
import com.velbetix.model.ProductModel;
import com.velbetix.model.ProductSentenceProtection;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ProductsListResponse extends BaseModel {

    @SerializedName("data")
    public Data data;

    public static class Data {

        @SerializedName("products")
        public ArrayList<ProductModel> products;

        @SerializedName("sentence_protection")
        public ProductSentenceProtection sentenceProtection;
    }
}
