/*
 * Android screen that downloads the product catalogue, sorts it by localized title and shows it in
 * a vertical RecyclerView, where the user can search by name or target, or combine product-type
 * toggles with crop and active-substance text filters. mProductsList always holds the full
 * downloaded list, and each search or filter builds a new filtered list that is handed to the
 * adapter, which leaves the full list intact. mFilterDTO holds the type, crop and substance
 * criteria. One shared TextWatcher serves all three search fields and works out which field
 * changed. Typing in the name search clears the filters, and typing in a filter field or opening a
 * filter panel clears the name search, so only one mode is applied at a time.
 */
package com.velbetix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velbetix.VelbetixActivity;
import com.velbetix.R;
import com.velbetix.adapter.ProductsAdapter;
import com.velbetix.api.ApiUtil;
import com.velbetix.interfaces.IRecyclerViewClickItemListener;
import com.velbetix.model.ProductCropModel;
import com.velbetix.model.ProductModel;
import com.velbetix.model.ProductSentenceProtection;
import com.velbetix.model.ProductTargetModel;
import com.velbetix.model.dto.ProductFilterDTO;
import com.velbetix.model.response.ProductsListResponse;
import com.velbetix.ui.ViewToolbar;
import com.velbetix.util.ErrorUtils;
import com.velbetix.util.LanguageUtils;
import com.velbetix.util.NotificationUtils;
import com.velbetix.util.ProductUtils;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collections;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityProducts extends VelbetixActivity implements IRecyclerViewClickItemListener {

    @BindView(R.id.view_toolbar)
    ViewToolbar toolbar;

    @BindView(R.id.et_product_search)
    EditText productSearch;
    @BindView(R.id.et_product_search_crop)
    EditText productSearchCrop;
    @BindView(R.id.et_product_search_substance)
    EditText productSearchSubstance;
    @BindView(R.id.ll_product_filter_by_crop_area)
    LinearLayout productFilterByCropArea;
    @BindView(R.id.ll_product_filter_by_substance_area)
    LinearLayout productFilterByActiveSubstanceArea;
    @BindView(R.id.ll_product_filter_by_type_area)
    LinearLayout productFilterByTypeArea;
    @BindView(R.id.txt_sentence_protection)
    TextView productSentenceProtection;
    @BindView(R.id.txt_product_alphabetic_label)
    TextView productAlphabeticLabel;
    @BindView(R.id.rr_product_type_0)
    RelativeLayout productType0;
    @BindView(R.id.rr_product_type_1)
    RelativeLayout productType1;
    @BindView(R.id.rr_product_type_2)
    RelativeLayout productType2;
    @BindView(R.id.rr_product_type_3)
    RelativeLayout productType3;
    @BindView(R.id.img_product_type_0_selected)
    ImageView productType0_Selected;
    @BindView(R.id.img_product_type_1_selected)
    ImageView productType1_Selected;
    @BindView(R.id.img_product_type_2_selected)
    ImageView productType2_Selected;
    @BindView(R.id.img_product_type_3_selected)
    ImageView productType3_Selected;
    @BindView(R.id.rv_list)
    RecyclerView list;

    /**
     * One watcher instance is shared by the three search fields, so it must be built before initUI
     * registers it.
     */
    private TextWatcher mTextWatcher;
    /**
     * Full product list from the last successful response, sorted alphabetically; the filters read
     * it and never modify it.
     */
    private ArrayList<ProductModel> mProductsList;
    /**
     * Current type, crop and substance criteria; crop and substance text are stored trimmed and
     * lower-cased.
     */
    private ProductFilterDTO mFilterDTO;
    private ProductsAdapter mProductsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_products);
        ButterKnife.bind(this);

        // Order matters: initParams must create the list before loadProducts hands it to the
        // adapter, and initTextWatcher must run before initUI attaches the watcher to the fields.
        initToolbar();
        initParams();
        initTextWatcher();
        loadProducts();
        initUI();
    }

    private void initToolbar() {
        // mGlobalDTO is inherited from VelbetixActivity.
        toolbar.setNotificationsCount(mGlobalDTO.getNotificationsCounter());
    }

    private void initParams() {
        mProductsList = new ArrayList<>();
        mFilterDTO = new ProductFilterDTO();
    }

    private void loadProducts() {
        // RECYCLER VIEW
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        list.setLayoutManager(linearLayoutManager);

        // ADAPTER
        mProductsAdapter = new ProductsAdapter(this, mProductsList, this);
        list.setAdapter(mProductsAdapter);

        // CALL
        showProgress(getString(R.string.loading));
        ApiUtil.getProducts(this).enqueue(new Callback<ProductsListResponse>() {
            @Override
            public void onResponse(Call<ProductsListResponse> call, Response<ProductsListResponse> response) {
                hideProgress();
                // The list is cleared before the success check, so after an error or an empty body
                // it stays empty and later searches and filters find nothing.
                mProductsList.clear();
                if (response.isSuccessful() && response.body() != null && response.body().data != null) {
                    // LOAD SENTENCE PROTECTION
                    loadSentenceProtection(response.body().data.sentenceProtection);

                    // LOAD PRODUCT LIST
                    mProductsList = response.body().data.products;

                    // SORT LIST ALPHABETIC
                    Collections.sort(mProductsList, (x, y) ->
                            LanguageUtils.getTextLocalized(x.title).compareTo(LanguageUtils.getTextLocalized(y.title))
                    );

                    mProductsAdapter.updateList(mProductsList);
                } else {
                    ErrorUtils.checkError(ActivityProducts.this, response.code(), response.errorBody());
                }
            }

            @Override
            public void onFailure(Call<ProductsListResponse> call, Throwable t) {
                hideProgress();
                // Any transport failure, such as no connection or a parse error, is reported as
                // HTTP 500.
                ErrorUtils.showErrorByCode(ActivityProducts.this, HttpURLConnection.HTTP_INTERNAL_ERROR);
            }
        });
    }

    private void initUI() {
        // PRODUCT TYPE 0
        productType0.setBackground(ProductUtils.getGradientProductByType(this, 0));

        // PRODUCT TYPE 1
        productType1.setBackground(ProductUtils.getGradientProductByType(this, 1));

        // PRODUCT TYPE 2
        productType2.setBackground(ProductUtils.getGradientProductByType(this, 2));

        // PRODUCT TYPE 3
        productType3.setBackground(ProductUtils.getGradientProductByType(this, 3));

        // ADD LISTENERS
        productSearch.addTextChangedListener(mTextWatcher);
        productSearchCrop.addTextChangedListener(mTextWatcher);
        productSearchSubstance.addTextChangedListener(mTextWatcher);
    }

    private void loadSentenceProtection(ProductSentenceProtection sentenceProtection) {
        if (sentenceProtection != null) {
            productSentenceProtection.setVisibility(View.VISIBLE);
            productSentenceProtection.setText(LanguageUtils.getTextLocalized(sentenceProtection.title));
        } else {
            productSentenceProtection.setVisibility(View.GONE);
        }
    }

    private void initTextWatcher() {
        mTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The changed field is identified by comparing the hash of each field's current
                // text with the changed text, checked in the order name, crop, substance, and the
                // first match wins.
                if (productSearch.getText().hashCode() == s.hashCode()) {
                    // count is the number of characters just inserted, so this branch runs when
                    // exactly one character is typed or pasted, not for a longer paste.
                    if (count == 1) {
                        // SEARCH HAS CHANGED, RESET FILTER
                        if (!mFilterDTO.getFilterType().isEmpty()) {
                            productType0_Selected.setVisibility(View.GONE);
                            productType0.setSelected(false);
                            productType1_Selected.setVisibility(View.GONE);
                            productType1.setSelected(false);
                            productType2_Selected.setVisibility(View.GONE);
                            productType2.setSelected(false);
                            productType3_Selected.setVisibility(View.GONE);
                            productType3.setSelected(false);
                        }

                        if (mFilterDTO.getFilterCropText() != null && !mFilterDTO.getFilterCropText().isEmpty()) {
                            // The watcher is detached while clearing so that the crop branch does
                            // not run in the middle of this reset, which would write an empty crop
                            // text into the filter and apply the filter over the name search.
                            productSearchCrop.removeTextChangedListener(this);
                            productSearchCrop.setText("");
                            productSearchCrop.addTextChangedListener(this);
                        }

                        if (mFilterDTO.getFilterSubstanceText() != null && !mFilterDTO.getFilterSubstanceText().isEmpty()) {
                            productSearchSubstance.removeTextChangedListener(this);
                            productSearchSubstance.setText("");
                            productSearchSubstance.addTextChangedListener(this);
                        }

                        // Done after the fields are cleared; the crop and substance texts were
                        // read above to decide which fields needed clearing.
                        mFilterDTO.resetFilter();

                        productFilterByTypeArea.setVisibility(View.GONE);
                        productFilterByCropArea.setVisibility(View.GONE);
                        productFilterByActiveSubstanceArea.setVisibility(View.GONE);
                        productSentenceProtection.setVisibility(View.GONE);
                        productAlphabeticLabel.setVisibility(View.GONE);
                    } else if (count == 0 && before == 1 && s.length() == 0) {
                        // SEARCH BY NAME WAS RESET
                        productSentenceProtection.setVisibility(View.VISIBLE);
                        productAlphabeticLabel.setVisibility(View.VISIBLE);
                    }
                } else if (productSearchCrop.getText().hashCode() == s.hashCode()) {
                    // Typing one character into a filter field clears the name search. setText
                    // runs this watcher again for the name field, which restores the full list,
                    // and the crop or substance branch of afterTextChanged then applies the filter
                    // on top.
                    if (count == 1) productSearch.setText("");
                } else if (productSearchSubstance.getText().hashCode() == s.hashCode()) {
                    if (count == 1) productSearch.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (productSearch.getText().hashCode() == s.hashCode()) {
                    filterByName(s.toString());
                } else if (productSearchCrop.getText().hashCode() == s.hashCode()) {
                    // Stored trimmed and lower-cased because filterByCrop looks for it with
                    // contains in crop titles that are also trimmed and lower-cased.
                    mFilterDTO.setFilterCropText(s.toString().trim().toLowerCase());
                    filterApply();
                } else if (productSearchSubstance.getText().hashCode() == s.hashCode()) {
                    mFilterDTO.setFilterSubstanceText(s.toString().trim().toLowerCase());
                    filterApply();
                }
            }
        };
    }

    private void filterByName(String searchWord) {
        ArrayList<ProductModel> filteredList = new ArrayList<>();
        for (ProductModel model : mProductsList) {
            // Only the product title is trimmed. The search word is lower-cased but not trimmed,
            // so "ab " does not match the title "Abacus", while "ab" does.
            String name = LanguageUtils.getTextLocalized(model.title).trim().toLowerCase();
            String word = searchWord.toLowerCase();
            // The raw search word is passed on because hasTarget lower-cases it itself.
            if (name.contains(word) || hasTarget(model.targets, searchWord)) {
                filteredList.add(model);
            }
        }
        mProductsAdapter.filterList(filteredList);
    }

    /**
     * Returns true when any target name contains the search word, ignoring case. targets must not
     * be null, because the for-each loop would throw.
     */
    private boolean hasTarget(ArrayList<ProductTargetModel> targets, String searchWord) {
        for (ProductTargetModel target : targets) {
            if (target.name.toLowerCase().contains(searchWord.toLowerCase())) return true;
        }
        return false;
    }

    private void filterApply() {
        // When no criterion is active, the full list is shown instead of building a list that
        // matches everything.
        if (mFilterDTO.hasFilterActive()) {
            ArrayList<ProductModel> filteredList = new ArrayList<>();
            for (ProductModel model : mProductsList) {
                // A null or empty criterion lets every product pass, so only the active criteria
                // narrow the list. Example: with types {1}, crop "wheat" and no substance text,
                // only type-1 products with a crop title containing "wheat" are kept.
                boolean passType = mFilterDTO.getFilterType() == null || mFilterDTO.getFilterType().isEmpty() || filterByType(model);
                boolean passCrop = mFilterDTO.getFilterCropText() == null || mFilterDTO.getFilterCropText().isEmpty() || filterByCrop(model);
                boolean passSubstance = mFilterDTO.getFilterSubstanceText() == null || mFilterDTO.getFilterSubstanceText().isEmpty() || filterBySubstance(model);
                if (passType && passCrop && passSubstance) filteredList.add(model);
            }
            mProductsAdapter.filterList(filteredList);
        } else {
            resetFilter();
        }
    }

    private boolean filterByType(ProductModel model) {
        // Exact membership test of the product's type in the set of selected type numbers.
        return mFilterDTO.getFilterType().contains(model.type);
    }

    /**
     * A product passes when any of its localized crop titles contains the filter text; a product
     * with no crops never passes. model.crops must not be null.
     */
    private boolean filterByCrop(ProductModel model) {
        for (ProductCropModel crop : model.crops) {
            String title = LanguageUtils.getTextLocalized(crop.title).trim().toLowerCase();
            if (title.contains(mFilterDTO.getFilterCropText())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Up to three active-substance titles are checked in turn, and empty or null ones are skipped.
     * The product passes when any checked title contains the filter text.
     */
    private boolean filterBySubstance(ProductModel model) {
        if (!TextUtils.isEmpty(model.activeSubstance_1_Title)) {
            String substance1 = LanguageUtils.getTextLocalized(model.activeSubstance_1_Title).trim().toLowerCase();
            if (substance1.contains(mFilterDTO.getFilterSubstanceText())) {
                return true;
            }
        }
        if (!TextUtils.isEmpty(model.activeSubstance_2_Title)) {
            String substance2 = LanguageUtils.getTextLocalized(model.activeSubstance_2_Title).trim().toLowerCase();
            if (substance2.contains(mFilterDTO.getFilterSubstanceText())) {
                return true;
            }
        }
        if (!TextUtils.isEmpty(model.activeSubstance_3_Title)) {
            String substance3 = LanguageUtils.getTextLocalized(model.activeSubstance_3_Title).trim().toLowerCase();
            if (substance3.contains(mFilterDTO.getFilterSubstanceText())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Toggles the view's selected state and the matching type in mFilterDTO together so they stay
     * in step, then applies the updated filter at once.
     */
    private void filterByType(View v, int type) {
        if (v.isSelected()) {
            v.setSelected(false);
            mFilterDTO.removeType(type);
        } else {
            v.setSelected(true);
            mFilterDTO.addType(type);
        }

        filterApply();
    }

    private void resetFilter() {
        // Shows the full list again.
        mProductsAdapter.filterList(mProductsList);
    }

    @OnClick(R.id.ll_product_filter_by_type)
    public void openFilterByTypeArea() {
        hideKeyboard();

        // With no filter active, the name search is cleared with the watcher detached, so its name
        // branch does not run, and the full list is shown. An active filter is left as it is.
        if (!mFilterDTO.hasFilterActive()) {
            productSearch.removeTextChangedListener(mTextWatcher);
            productSearch.setText("");
            productSearch.addTextChangedListener(mTextWatcher);

            resetFilter();
        }

        // The panel toggles: if it is showing, it is hidden and the protection text and alphabetic
        // label come back; otherwise it opens and the other two filter panels are closed, so at
        // most one panel shows at a time.
        if (productFilterByTypeArea.getVisibility() == View.VISIBLE) {
            productFilterByTypeArea.setVisibility(View.GONE);
            productSentenceProtection.setVisibility(View.VISIBLE);
            productAlphabeticLabel.setVisibility(View.VISIBLE);
        } else {
            productFilterByTypeArea.setVisibility(View.VISIBLE);
            productFilterByCropArea.setVisibility(View.GONE);
            productFilterByActiveSubstanceArea.setVisibility(View.GONE);
            productSentenceProtection.setVisibility(View.GONE);
            productAlphabeticLabel.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.ll_product_filter_by_crop)
    public void openFilterByCropArea() {
        hideKeyboard();
        // Focus moves to the crop field so the user can type straight into the opened panel.
        productSearchCrop.requestFocus();

        // Same name-search reset as for the type panel.
        if (!mFilterDTO.hasFilterActive()) {
            productSearch.removeTextChangedListener(mTextWatcher);
            productSearch.setText("");
            productSearch.addTextChangedListener(mTextWatcher);

            resetFilter();
        }

        // Same toggle as the type panel, with the crop panel as the one opened or closed.
        if (productFilterByCropArea.getVisibility() == View.VISIBLE) {
            productFilterByCropArea.setVisibility(View.GONE);
            productSentenceProtection.setVisibility(View.VISIBLE);
            productAlphabeticLabel.setVisibility(View.VISIBLE);
        } else {
            productFilterByCropArea.setVisibility(View.VISIBLE);
            productFilterByTypeArea.setVisibility(View.GONE);
            productFilterByActiveSubstanceArea.setVisibility(View.GONE);
            productSentenceProtection.setVisibility(View.GONE);
            productAlphabeticLabel.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.ll_product_filter_by_active_substance)
    public void openFilterByActiveSubstance() {
        hideKeyboard();
        // Focus moves to the substance field, as for the crop panel.
        productSearchSubstance.requestFocus();

        if (!mFilterDTO.hasFilterActive()) {
            productSearch.removeTextChangedListener(mTextWatcher);
            productSearch.setText("");
            productSearch.addTextChangedListener(mTextWatcher);

            resetFilter();
        }

        // Same toggle as the other panels, with the substance panel as the one opened or closed.
        if (productFilterByActiveSubstanceArea.getVisibility() == View.VISIBLE) {
            productFilterByActiveSubstanceArea.setVisibility(View.GONE);
            productSentenceProtection.setVisibility(View.VISIBLE);
            productAlphabeticLabel.setVisibility(View.VISIBLE);
        } else {
            productFilterByActiveSubstanceArea.setVisibility(View.VISIBLE);
            productFilterByCropArea.setVisibility(View.GONE);
            productFilterByTypeArea.setVisibility(View.GONE);
            productSentenceProtection.setVisibility(View.GONE);
            productAlphabeticLabel.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.rr_product_type_0)
    public void filterByType0(RelativeLayout view) {
        // Visibility is set from the state before the toggle: a selected view is about to be
        // deselected, so its check mark is hidden, and the other way round.
        productType0_Selected.setVisibility(view.isSelected() ? View.GONE : View.VISIBLE);
        filterByType(view, 0);
    }

    @OnClick(R.id.rr_product_type_1)
    public void filterByType1(RelativeLayout view) {
        productType1_Selected.setVisibility(view.isSelected() ? View.GONE : View.VISIBLE);
        filterByType(view, 1);
    }

    @OnClick(R.id.rr_product_type_2)
    public void filterByType2(RelativeLayout view) {
        productType2_Selected.setVisibility(view.isSelected() ? View.GONE : View.VISIBLE);
        filterByType(view, 2);
    }

    @OnClick(R.id.rr_product_type_3)
    public void filterByType3(RelativeLayout view) {
        productType3_Selected.setVisibility(view.isSelected() ? View.GONE : View.VISIBLE);
        filterByType(view, 3);
    }

    @Override
    public void OnItemClicked(Object object, int position) {
        // Only ProductModel items open the details screen; any other object is ignored.
        if (object instanceof ProductModel) {
            ProductModel model = (ProductModel) object;
            Intent myIntent = new Intent(this, ActivityProductDetails.class);
            // The product id is passed under the notification id extra key, the key the details
            // screen is given here.
            myIntent.putExtra(NotificationUtils.EXTRA_NOTIFICATION_ID, model.productID);
            startActivity(myIntent);
            goNext();
        }
    }

    @OnClick(R.id.btn_toolbar_settings)
    public void openSettings() {
        startActivity(new Intent(this, ActivitySettings.class));
        goBack();
    }

    @OnClick(R.id.btn_tab_home)
    public void openHome() {
        startClearingTop(ActivityHome.class);
    }

    @OnClick(R.id.btn_tab_left)
    public void openCalendar() {
        startActivity(new Intent(this, ActivityCalendar.class));
        // This screen is finished, so the calendar replaces it rather than stacking on top of it.
        finish();
        goNext();
    }

    @Override
    protected void onResume() {
        // The toolbar's notifications receiver is registered only while the screen is in the
        // foreground and is unregistered in onPause, so each registration is matched by one
        // unregistration.
        toolbar.registerNotificationsReceiver(this);

        super.onResume();
    }

    @Override
    protected void onPause() {
        toolbar.unregisterNotificationsReceiver(this);

        super.onPause();
    }

}
