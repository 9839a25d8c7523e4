/*
 * Shows one crop of a product from data passed in the starting intent, then asks the server for
 * the product's MRL values on that crop. onCreate reads the extras, fills the header and crop
 * texts, lists the crop's pests, and shows the MRL button only to users whose flag allows it,
 * before loadMrl runs with the product id and the crop's localized title. The MRL reply is turned
 * into one line per entry. Leaving through back() and starting without extras both end in close().
 */
package com.velbetix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velbetix.VelbetixActivity;
import com.velbetix.R;
import com.velbetix.adapter.ProductPestAdapter;
import com.velbetix.api.ApiUtil;
import com.velbetix.model.MrlModel;
import com.velbetix.model.ProductCropModel;
import com.velbetix.model.response.ProductMrlResponse;
import com.velbetix.util.ErrorUtils;
import com.velbetix.util.LanguageUtils;
import com.velbetix.util.ProductUtils;
import com.velbetix.util.UserUtils;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One crop of a product: its dose, time of shortage and notes, its pests and the MRL values of the
 * product on it. Users who may view MRL go on to the MRL lookup.
 */
public class ActivityProductCropDetails extends VelbetixActivity {

    @BindView(R.id.ll_product_type)
    LinearLayout productTypeLayout;
    @BindView(R.id.txt_product_title)
    TextView productTitle;
    @BindView(R.id.txt_product_subtitle)
    TextView productSubtitle;
    @BindView(R.id.txt_crop_name)
    TextView cropName;
    @BindView(R.id.txt_crop_dose)
    TextView cropDose;
    @BindView(R.id.txt_crop_time_shortage)
    TextView cropTimeShortage;
    @BindView(R.id.txt_crop_notes)
    TextView cropNotes;
    @BindView(R.id.rv_crop_pests)
    RecyclerView cropPests;
    @BindView(R.id.txt_crop_mrl)
    TextView cropMrl;
    @BindView(R.id.btn_mrl)
    Button mrlButton;

    /**
     * Both are set only from the intent extras and are needed again by loadMrl after onCreate has
     * filled the views.
     */
    private int mProductID;
    private ProductCropModel mCrop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_crop_details);
        ButterKnife.bind(this);

        Bundle extras = getIntent().getExtras();
        // Without extras there is nothing to show, so the screen closes and returns before any
        // extra or view is read.
        if (extras == null) {
            close();
            return;
        }
        mProductID = extras.getInt("product-id");
        mCrop = extras.getParcelable("product-crop-model");
        // The product type chooses both the header gradient and the crop title colour, so the two
        // always match.
        int type = extras.getInt("product-type");

        productTypeLayout.setBackground(ProductUtils.getGradientProductByType(this, type));
        productTitle.setText(extras.getString("product-title"));
        productSubtitle.setText(extras.getString("product-subtitle"));

        cropName.setTextColor(ProductUtils.getColorProductTypeById(this, type));
        cropName.setText(LanguageUtils.getTextLocalized(mCrop.title));
        cropDose.setText(String.format(getString(R.string.product_crop_dose), LanguageUtils.getTextLocalized(mCrop.dose)));
        cropTimeShortage.setText(String.format(getString(R.string.product_crop_time_shortage), LanguageUtils.getTextLocalized(mCrop.timeShortage)));
        // Notes are shown only when present; an empty or null value leaves the view as the layout
        // defines it.
        if (!TextUtils.isEmpty(mCrop.notes)) {
            cropNotes.setVisibility(View.VISIBLE);
            cropNotes.setText(String.format(getString(R.string.product_crop_notes), LanguageUtils.getTextLocalized(mCrop.notes)));
        }

        cropPests.setLayoutManager(new LinearLayoutManager(this));
        ViewCompat.setNestedScrollingEnabled(cropPests, false);
        cropPests.setAdapter(new ProductPestAdapter(this, mCrop.pests));

        mrlButton.setVisibility(UserUtils.getUser(this).isViewMRL() ? View.VISIBLE : View.GONE);

        loadMrl();
    }

    private void loadMrl() {
        // The crop is identified to the server by its title in the current language, not by an id.
        ApiUtil.getProductMrl(this, mProductID, LanguageUtils.getTextLocalized(mCrop.title)).enqueue(new Callback<ProductMrlResponse>() {
            @Override
            public void onResponse(Call<ProductMrlResponse> call, Response<ProductMrlResponse> response) {
                // A rejected or incomplete reply leaves the MRL text unchanged, with no message.
                if (response.isSuccessful() && response.body() != null && response.body().data != null && response.body().data.mrl != null) {
                    List<String> values = new ArrayList<>();
                    for (MrlModel mrl : response.body().data.mrl) {
                        // Each entry fills the product_mrl format with its substance name and
                        // value; two entries give two lines joined by a newline, and an empty list
                        // gives an empty text.
                        values.add(String.format(getString(R.string.product_mrl), mrl.activeSubstanceName, mrl.mrl));
                    }
                    cropMrl.setText(TextUtils.join("\n", values));
                }
            }

            @Override
            public void onFailure(Call<ProductMrlResponse> call, Throwable t) {
                ErrorUtils.showErrorByCode(ActivityProductCropDetails.this, HttpURLConnection.HTTP_INTERNAL_ERROR);
            }
        });
    }

    @OnClick(R.id.btn_mrl)
    public void openMRL() {
        startActivity(new Intent(this, ActivityMRL.class));
        goNext();
    }

    @OnClick(R.id.btn_toolbar_back)
    public void back() {
        close();
    }

    /**
     * finish() runs before goBack() on both the back path and the missing-extras path.
     */
    private void close() {
        finish();
        goBack();
    }
}
