/*
 * Shows one product's details, fetched from the API by an integer ID that arrives as an intent
 * extra. onCreate reads the ID and closes the screen when it is missing, then loadDetails requests
 * the product asynchronously. On a usable reply the product is stored in mProduct and initUI fills
 * every section, hiding or showing views by whether each field is empty and tinting labels with a
 * color derived from the product type. The click handlers, the crop-grid callback and the
 * expandable-text helpers all read mProduct, which is set only once the reply arrives. A
 * notifications receiver is registered in onResume and unregistered in onPause.
 */
package com.velbetix.activity;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Layout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velbetix.VelbetixActivity;
import com.velbetix.R;
import com.velbetix.adapter.ProductCropsAdapter;
import com.velbetix.adapter.ProductMosaicAdapter;
import com.velbetix.api.ApiUtil;
import com.velbetix.api.EmptyCallback;
import com.velbetix.interfaces.IRecyclerViewClickItemListener;
import com.velbetix.model.ProductClpClassificationIconModel;
import com.velbetix.model.ProductClpClassificationModel;
import com.velbetix.model.ProductCropModel;
import com.velbetix.model.ProductModel;
import com.velbetix.model.ProductPackageModel;
import com.velbetix.model.ProductRiskPhraseModel;
import com.velbetix.model.ProductUploadModel;
import com.velbetix.model.UserModel;
import com.velbetix.model.response.ProductsDetailResponse;
import com.velbetix.ui.ViewTab;
import com.velbetix.ui.ViewToolbar;
import com.velbetix.util.DateUtils;
import com.velbetix.util.ErrorUtils;
import com.velbetix.util.LanguageUtils;
import com.velbetix.util.NotificationUtils;
import com.velbetix.util.ProductUtils;
import com.velbetix.util.UserUtils;
import com.bumptech.glide.Glide;
import com.google.android.flexbox.FlexboxLayout;
import com.pierfrancescosoffritti.youtubeplayer.player.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerView;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements IRecyclerViewClickItemListener because initUI passes this activity to
 * ProductCropsAdapter as its listener, so crop taps arrive in OnItemClicked.
 */
public class ActivityProductDetails extends VelbetixActivity implements IRecyclerViewClickItemListener {

    /**
     * Used only as the parent argument when inflating list items with attachToRoot false, so each
     * item gets layout params without being attached here; the items are then added to the
     * FlexboxLayout sections.
     */
    @BindView(R.id.rr_root_view)
    RelativeLayout rootView;

    @BindView(R.id.view_toolbar)
    ViewToolbar toolbar;
    @BindView(R.id.nsv_container)
    NestedScrollView containerView;
    @BindView(R.id.txt_product_title)
    TextView productTitle;
    @BindView(R.id.txt_product_subtitle)
    TextView productSubtitle;
    @BindView(R.id.fl_product_packages)
    FlexboxLayout productPackages;

    @BindView(R.id.ytpv_product_video_player)
    YouTubePlayerView productVideoPlayer;

    @BindView(R.id.txt_product_description_label)
    TextView productDescriptionLabel;
    @BindView(R.id.txt_product_description)
    TextView productDescription;
    @BindView(R.id.img_product_description_more)
    ImageView productDescrptionMore;

    @BindView(R.id.txt_product_action_mechanism_label)
    TextView productActionMechanismLabel;
    @BindView(R.id.txt_product_action_mechanism_1)
    TextView productActionMechanism1;
    @BindView(R.id.txt_product_action_mechanism_2)
    TextView productActionMechanism2;

    @BindView(R.id.txt_product_active_substance_label)
    TextView productActiveSubstanceLabel;
    @BindView(R.id.txt_product_active_substance_1)
    TextView productActiveSubstance1;
    @BindView(R.id.txt_product_active_substance_2)
    TextView productActiveSubstance2;
    @BindView(R.id.txt_product_active_substance_3)
    TextView productActiveSubstance3;

    @BindView(R.id.txt_product_formulation_label)
    TextView productFormlationLabel;
    @BindView(R.id.txt_product_formulation)
    TextView productFormulation;

    @BindView(R.id.txt_product_clp_classification_label)
    TextView productClpClassificationLabel;
    @BindView(R.id.txt_product_clp_classifications)
    TextView productClpClassifications;
    @BindView(R.id.fl_product_clp_classifications_icon)
    FlexboxLayout productClpClassificationsIcon;

    @BindView(R.id.txt_product_registration_label)
    TextView productRegistrationLabel;
    @BindView(R.id.txt_product_registration_owner)
    TextView productRegistrationOwner;
    @BindView(R.id.txt_product_registration_info)
    TextView productRegistrationInfo;

    @BindView(R.id.txt_product_additional_info_label)
    TextView productAdditionalInfoLabel;
    @BindView(R.id.txt_product_additional_info)
    TextView productAdditionalInfo;
    @BindView(R.id.img_product_additional_info_more)
    ImageView productAdditionalInfoMore;

    @BindView(R.id.rv_product_crops)
    RecyclerView productCrops;

    @BindView(R.id.txt_product_agronomics_warnings_label)
    TextView productAgronomicsWarningsLabel;
    @BindView(R.id.txt_product_agronomics_warnings)
    TextView productAgronomicsWarnings;
    @BindView(R.id.img_product_agronomics_warnings_more)
    ImageView productAgronomicsWarningsMore;

    @BindView(R.id.ll_product_download_area)
    LinearLayout productDownloadAreaLayout;
    @BindView(R.id.fl_product_download_area)
    FlexboxLayout productDownloadArea;

    @BindView(R.id.ll_product_risk_phrases)
    LinearLayout productRiskPhrasesLayout;
    @BindView(R.id.txt_product_risk_phrases_label)
    TextView productRiskPhrasesLabel;
    @BindView(R.id.txt_product_risk_phrases)
    TextView productRiskPhrases;

    @BindView(R.id.rv_product_mosaic)
    RecyclerView productMosaic;

    @BindView(R.id.img_product_combipack)
    ImageView productCombipack;

    @BindView(R.id.img_product_tripack)
    ImageView productTripack;

    @BindView(R.id.img_product_biological)
    ImageView productBiological;

    @BindView(R.id.txt_mrl_info)
    TextView productInfoMRL;

    @BindView(R.id.view_tab)
    ViewTab tab;

    @BindView(R.id.ll_product_type)
    LinearLayout productTypeLayout;
    @BindView(R.id.txt_product_type)
    TextView productTypeText;
    @BindView(R.id.img_product_type)
    ImageView productTypeImage;

    /**
     * Stays -1 when the extra is absent, and onCreate treats -1 as "no product".
     */
    private int mProductID;
    /**
     * Null until loadDetails gets a successful reply; initUI and the click handlers dereference it
     * without a check.
     */
    ProductModel mProduct;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run after setContentView, because the bound views only exist once
        // the layout is inflated, and before initToolbar, which uses the toolbar field.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_product_details);

        ButterKnife.bind(this);

        // product extra
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The product ID is read under NotificationUtils.EXTRA_NOTIFICATION_ID, with -1 as the
            // default when the key is absent.
            mProductID = extras.getInt(NotificationUtils.EXTRA_NOTIFICATION_ID, -1);
        } else {
            // The return is needed because close only finishes the activity; without it the rest
            // of onCreate would still run and send a request with an ID that was never set.
            close();
            return;
        }

        // Covers extras that exist but lack the key, and also a sender that passes -1 itself;
        // either way no request is made.
        if (mProductID == -1) {
            close();
            return;
        }

        initToolbar();

        // Called after initToolbar so the notification count is set while the request is still
        // pending.
        loadDetails();
    }

    private void initToolbar() {
        // notifications
        toolbar.setNotificationsCount(mGlobalDTO.getNotificationsCounter());
    }

    /**
     * Shows a progress indicator and enqueues the request; initUI runs later on the callback,
     * never directly from here.
     */
    private void loadDetails() {
        showProgress(getString(R.string.loading));
        ApiUtil.getProductByID(this, mProductID).enqueue(new Callback<ProductsDetailResponse>() {
            @Override
            public void onResponse(Call<ProductsDetailResponse> call, Response<ProductsDetailResponse> response) {
                // Progress is hidden before the destroyed check so the indicator is cleared on
                // every reply path.
                hideProgress();
                // The screen may have been closed before the reply came.
                if (isDestroyed()) {
                    return;
                }

                // An unsuccessful code or an empty body closes the screen without an error
                // message, unlike onFailure, which shows one first.
                if (!response.isSuccessful() || response.body() == null) {
                    close();
                    return;
                }

                // Reads data.product from the body; only the body itself has been null-checked.
                mProduct = response.body().data.product;

                initUI();
            }

            @Override
            public void onFailure(Call<ProductsDetailResponse> call, Throwable t) {
                hideProgress();

                // Every transport failure is reported through the same path as an HTTP 500 code,
                // whatever the cause, and then the screen closes.
                ErrorUtils.showErrorByCode(ActivityProductDetails.this, HttpURLConnection.HTTP_INTERNAL_ERROR);
                close();
            }
        });
    }

    private void initUI() {

        // One type-derived color tints most labels and texts below, plus the crop and mosaic
        // adapters, so the whole page follows the product type.
        int color = ProductUtils.getColorProductTypeById(this, mProduct.type);

        // type
        productTypeLayout.setBackground(ProductUtils.getGradientProductByType(this, mProduct.type));
        productTypeText.setText(String.format(getString(R.string.product_type), ProductUtils.getTypeTitle(this, mProduct.type)));
        productTypeImage.setImageResource(ProductUtils.getImageProductTypeById(mProduct.type));

        // info
        productTitle.setText(LanguageUtils.getTextLocalized(mProduct.title));

        // When the subtitle is empty its visibility is left unchanged from the layout; the same
        // pattern holds for the other optional sections below.
        if (!TextUtils.isEmpty(mProduct.subtitle)) {
            productSubtitle.setVisibility(View.VISIBLE);
            productSubtitle.setTextColor(color);
            productSubtitle.setText(LanguageUtils.getTextLocalized(mProduct.subtitle));
        }

        // packages
        if (!mProduct.packages.isEmpty()) {
            productPackages.setVisibility(View.VISIBLE);

            for (ProductPackageModel pack : mProduct.packages) {
                View packageView = getLayoutInflater().inflate(R.layout.item_product_package, rootView, false);
                ImageView packageImage = packageView.findViewById(R.id.img_product_package_image);
                Glide.with(this).load(pack.imageURL).into(packageImage);

                TextView packageName = packageView.findViewById(R.id.txt_product_package_name);
                packageName.setText(LanguageUtils.getTextLocalized(pack.name));

                // addView must come before the cast: when the inflated params are not the
                // FlexboxLayout kind, ViewGroup.addView replaces them with params from
                // FlexboxLayout.generateLayoutParams, and only then does the cast succeed.
                productPackages.addView(packageView);
                FlexboxLayout.LayoutParams params = (FlexboxLayout.LayoutParams) packageView.getLayoutParams();
                // A flex basis of half the container width puts two packages on each row, so three
                // packages fill one row plus half of a second.
                params.setFlexBasisPercent(0.5f);
            }
        }

        // video player
        if (!TextUtils.isEmpty(mProduct.videoYoutubeURL)) {
            productVideoPlayer.setVisibility(View.VISIBLE);
            productVideoPlayer.initialize(initializedYouTubePlayer ->
                    initializedYouTubePlayer.addListener(new AbstractYouTubePlayerListener() {
                        @Override
                        public void onReady() {
                            if (mProduct.videoYoutubeURL.contains("v=")) {
                                String videoId = mProduct.videoYoutubeURL.split("v=")[1];
                                int ampersandPosition = videoId.indexOf('&');
                                if (ampersandPosition != -1) {
                                    videoId = videoId.substring(0, ampersandPosition);
                                }
                                // cueVideo loads the video at 0 seconds without starting playback.
                                initializedYouTubePlayer.cueVideo(videoId, 0);
                            }

                        }
                    }), true);
        }

        // description
        productDescriptionLabel.setTextColor(color);
        if (!TextUtils.isEmpty(mProduct.description)) {
            productDescription.setVisibility(View.VISIBLE);
            productDescription.setTextColor(color);
            productDescription.setText(LanguageUtils.getTextLocalized(mProduct.description));

            // The "more" icon can only be shown after layout, when the actual line count is known,
            // so the check is deferred through a layout listener.
            checkLineCount(productDescription, productDescrptionMore);
        }

        // action mechanisms
        productActionMechanismLabel.setTextColor(color);
        // These two texts are not shown or hidden here; an empty field just leaves whatever text
        // the layout gives them.
        if (!TextUtils.isEmpty(mProduct.actionMechanism_1)) {
            productActionMechanism1.setText(LanguageUtils.getTextLocalized(mProduct.actionMechanism_1));
        }
        if (!TextUtils.isEmpty(mProduct.actionMechanism_2)) {
            productActionMechanism2.setText(LanguageUtils.getTextLocalized(mProduct.actionMechanism_2));
        }

        // substance
        productActiveSubstanceLabel.setTextColor(color);
        if (!TextUtils.isEmpty(mProduct.activeSubstance_1_Title)) {
            productActiveSubstance1.setVisibility(View.VISIBLE);
            // All three substance rows use the same format string, filled with the localized title
            // and concentration; only the title decides whether the row is shown.
            productActiveSubstance1.setText(String.format(getString(R.string.product_active_substance),
                    LanguageUtils.getTextLocalized(mProduct.activeSubstance_1_Title), LanguageUtils.getTextLocalized(mProduct.activeSubstance_1_Concentration)));
        }
        if (!TextUtils.isEmpty(mProduct.activeSubstance_2_Title)) {
            productActiveSubstance2.setVisibility(View.VISIBLE);
            productActiveSubstance2.setText(String.format(getString(R.string.product_active_substance),
                    LanguageUtils.getTextLocalized(mProduct.activeSubstance_2_Title), LanguageUtils.getTextLocalized(mProduct.activeSubstance_2_Concentration)));
        }
        if (!TextUtils.isEmpty(mProduct.activeSubstance_3_Title)) {
            productActiveSubstance3.setVisibility(View.VISIBLE);
            productActiveSubstance3.setText(String.format(getString(R.string.product_active_substance),
                    LanguageUtils.getTextLocalized(mProduct.activeSubstance_3_Title), LanguageUtils.getTextLocalized(mProduct.activeSubstance_3_Concentration)));
        }

        // formulation
        productFormlationLabel.setTextColor(color);
        // Only the code is checked; the title passed into the format may still be empty.
        if (!TextUtils.isEmpty(mProduct.formulationCode)) {
            productFormulation.setText(String.format(getString(R.string.product_formulation_data),
                    LanguageUtils.getTextLocalized(mProduct.formulationTitle), LanguageUtils.getTextLocalized(mProduct.formulationCode)));
        }

        // clp
        productClpClassificationLabel.setTextColor(color);
        if (!mProduct.clpClassifications.isEmpty()) {
            List<String> clp = new ArrayList<>();
            for (ProductClpClassificationModel classification : mProduct.clpClassifications) {
                clp.add(LanguageUtils.getTextLocalized(classification.title));
            }

            // Titles are joined with a bare comma, e.g. ["A", "B"] becomes "A,B".
            productClpClassifications.setText(TextUtils.join(",", clp));
        }

        if (!mProduct.clpClassificationsIcon.isEmpty()) {
            for (ProductClpClassificationIconModel classificationIcon : mProduct.clpClassificationsIcon) {
                View clpView = getLayoutInflater().inflate(R.layout.item_product_clp_classification_icon, rootView, false);
                ImageView clpImage = clpView.findViewById(R.id.img_clp);
                Glide.with(this).load(classificationIcon.imageURL).into(clpImage);

                productClpClassificationsIcon.addView(clpView);
                FlexboxLayout.LayoutParams params = (FlexboxLayout.LayoutParams) clpView.getLayoutParams();
                // Four times this basis is about 0.9975, just under 1, so four icons fit on each
                // row.
                params.setFlexBasisPercent(0.24937655f);
            }
        }

        // registration
        productRegistrationLabel.setTextColor(color);
        if (!TextUtils.isEmpty(mProduct.registrationTitle)) {
            productRegistrationOwner.setText(LanguageUtils.getTextLocalized(mProduct.registrationTitle));
            // Fills the format with the registration number and the registration date formatted by
            // DateUtils; only the owner title decides whether this is filled.
            productRegistrationInfo.setText(String.format(getString(R.string.product_registration_info), mProduct.registrationNumber, DateUtils.getProductRegistrationDate(mProduct.getRegistrationDate())));
        }

        // additional info
        productAdditionalInfoLabel.setTextColor(color);
        if (!TextUtils.isEmpty(mProduct.additionalInfo)) {
            productAdditionalInfo.setVisibility(View.VISIBLE);
            productAdditionalInfo.setTextColor(color);
            productAdditionalInfo.setText(LanguageUtils.getTextLocalized(mProduct.additionalInfo));

            checkLineCount(productAdditionalInfo, productAdditionalInfoMore);
        }

        // crops
        if (!mProduct.crops.isEmpty()) {
            // Sorts mProduct.crops in place before it reaches the adapter, so the positions the
            // adapter reports refer to the sorted order.
            ProductUtils.sortCropsByTitle(mProduct.crops);
            // Three columns; nested scrolling is disabled so the outer NestedScrollView does all
            // the scrolling and the grid does not scroll within itself.
            GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
            productCrops.setLayoutManager(layoutManager);
            ViewCompat.setNestedScrollingEnabled(productCrops, false);
            ProductCropsAdapter adapter = new ProductCropsAdapter(this, mProduct.crops, color, this);
            productCrops.setAdapter(adapter);
        }

        // agronomic warnings
        productAgronomicsWarningsLabel.setTextColor(color);
        if (!TextUtils.isEmpty(mProduct.agronomicsWarnings)) {
            productAgronomicsWarnings.setVisibility(View.VISIBLE);
            productAgronomicsWarnings.setTextColor(color);
            productAgronomicsWarnings.setText(LanguageUtils.getTextLocalized(mProduct.agronomicsWarnings));

            checkLineCount(productAgronomicsWarnings, productAgronomicsWarningsMore);
        }

        // Downloads for specific types
        if (!mProduct.uploads.isEmpty()) {
            productDownloadAreaLayout.setVisibility(View.VISIBLE);
            productDownloadAreaLayout.setBackground(ProductUtils.getGradientProductByType(this, mProduct.type));

            for (ProductUploadModel upload : mProduct.uploads) {
                // only active uploads of type 0-3 or 13-17
                if (!upload.isActive() || (upload.type != 0 && upload.type != 1 && upload.type != 2 && upload.type != 3 && (upload.type < 13 || upload.type > 17))) {
                    continue;
                }

                View downloadView = getLayoutInflater().inflate(R.layout.item_product_download_area, rootView, false);

                TextView title = downloadView.findViewById(R.id.txt_product_download_title);

                // 0,1,2 -> localized label
                if (upload.type == 0 || upload.type == 1 || upload.type == 2) {
                    title.setText(ProductUtils.getUploadLabelByType(this, upload.type));
                } else {

                    // other types -> use name if a file name is set, otherwise localized label
                    if (!TextUtils.isEmpty(upload.filename)) {
                        title.setText(upload.name);
                    } else {
                        title.setText(ProductUtils.getUploadLabelByType(this, upload.type));
                    }
                }

                ImageView download = downloadView.findViewById(R.id.img_product_download);
                // The lambda captures this upload, so each row opens its own file and reports its
                // own ID.
                download.setOnClickListener(v -> openPDF(upload.uploadID, upload.url));

                productDownloadArea.addView(downloadView);
                FlexboxLayout.LayoutParams params = (FlexboxLayout.LayoutParams) downloadView.getLayoutParams();
                // Two download rows per line, for the same reason as the packages.
                params.setFlexBasisPercent(0.5f);
            }
        }

        // risk phrases
        if (!mProduct.riskPhrases.isEmpty()) {
            productRiskPhrasesLayout.setVisibility(View.VISIBLE);
            productRiskPhrasesLabel.setTextColor(color);
            productRiskPhrases.setTextColor(color);

            StringBuilder phrases = new StringBuilder();
            int i = 1;
            // The counter adds a newline after every phrase except the last, e.g. three phrases
            // give "a\nb\nc" with no trailing newline.
            for (ProductRiskPhraseModel phrase : mProduct.riskPhrases) {
                phrases.append(LanguageUtils.getTextLocalized(phrase.title));

                if (i < mProduct.riskPhrases.size()) {
                    phrases.append("\n");
                }

                i++;
            }
            productRiskPhrases.setText(phrases.toString());
        }

        // mosaic
        if (!mProduct.mosaics.isEmpty()) {
            // Two columns; unlike the crops grid, no click listener is passed to this adapter.
            GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
            productMosaic.setLayoutManager(layoutManager);
            ViewCompat.setNestedScrollingEnabled(productMosaic, false);
            ProductMosaicAdapter adapter = new ProductMosaicAdapter(this, mProduct.mosaics, color);
            productMosaic.setAdapter(adapter);
        }

        // additionals
        productBiological.setVisibility(mProduct.isBiological() ? View.VISIBLE : View.GONE);
        // The combipack icon needs both non-empty text and the enabled flag; its click handler
        // then only rechecks the text.
        productCombipack.setVisibility((!TextUtils.isEmpty(mProduct.combipackText) && mProduct.isCombipackEnabled()) ? View.VISIBLE : View.GONE);
        productTripack.setVisibility((!TextUtils.isEmpty(mProduct.tripackText) && mProduct.isTripackEnabled()) ? View.VISIBLE : View.GONE);

        // MRL
        UserModel user = UserUtils.getUser(this);
        productInfoMRL.setVisibility(user.isViewMRL() ? View.VISIBLE : View.GONE);

        // The container is made visible last, so the page appears only once every section above
        // has been filled.
        containerView.setVisibility(View.VISIBLE);
    }

    /**
     * The view is reported to the API with an EmptyCallback, which ignores the result, and it is
     * sent before the viewer opens, so it is counted even when no app can show the file.
     */
    private void openPDF(int uploadID, String url) {
        ApiUtil.uploadsView(this, uploadID).enqueue(new EmptyCallback<>());

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(url), "application/pdf");
        // FLAG_ACTIVITY_NO_HISTORY keeps the viewer's activity out of the history stack once the
        // user leaves it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

        // A chooser is used so the user picks the PDF app; when no activity can handle the intent,
        // the exception is caught and a toast is shown instead of crashing.
        Intent chooser = Intent.createChooser(intent, "Open File");
        try {
            startActivity(chooser);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, R.string.error_try_later, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * getLayout returns null until the TextView has been laid out, so the check waits in a global
     * layout listener. It removes itself on the first call that has a layout, so it runs at most
     * once per text. If the last visible line has ellipsized characters, the text is truncated and
     * the "more" icon is shown; otherwise the icon keeps its layout visibility.
     */
    private void checkLineCount(final TextView textView, final ImageView moreImageView) {
        textView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Layout layout = textView.getLayout();
                if (layout != null) {
                    textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    int lines = layout.getLineCount();
                    if (lines > 0) {
                        // Only the last line is checked, because end truncation with a line cap
                        // puts the ellipsis there; e.g. text capped at three lines that overflows
                        // reports a non-zero count on line index 2.
                        int ellipsisCount = layout.getEllipsisCount(lines - 1);
                        if (ellipsisCount > 0) {
                            moreImageView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });
    }

    /**
     * The icon's tag holds the expanded state: a null or false tag means collapsed, so the first
     * tap expands the text. Expanding removes the line cap and ellipsis and shows the up arrow;
     * collapsing restores three lines with an end ellipsis and the "more" icon.
     */
    private void setEllipsize(ImageView moreImageView, TextView textView) {
        if (moreImageView.getTag() == null || !moreImageView.getTag().equals(true)) {
            moreImageView.setTag(true);
            moreImageView.setImageResource(R.drawable.ic_arrow_up_with_circle);
            textView.setMaxLines(Integer.MAX_VALUE);
            textView.setEllipsize(null);
        } else {
            moreImageView.setTag(false);
            moreImageView.setImageResource(R.drawable.ic_more);
            textView.setMaxLines(3);
            textView.setEllipsize(TextUtils.TruncateAt.END);
        }
    }

    private void openDialog(String message) {
        // Null or empty messages open no dialog, so callers can pass localized text without
        // checking it first.
        if (message == null || message.isEmpty()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message);
        // The dialog has only one button, and that button just dismisses it.
        builder.setNegativeButton(R.string.close, (dialog, which) -> dialog.dismiss());

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public void OnItemClicked(Object model, int position) {

        // Only crop models are handled; a click on any other model type is ignored.
        if (model instanceof ProductCropModel) {

            ProductCropModel productCropModel = (ProductCropModel) model;
            Intent intent = new Intent(this, ActivityProductCropDetails.class);
            // The crop screen receives the product fields under these string keys and must read
            // the same keys; title and subtitle are sent already localized.
            intent.putExtra("product-id", mProduct.productID);
            intent.putExtra("product-title", LanguageUtils.getTextLocalized(mProduct.title));
            intent.putExtra("product-subtitle", LanguageUtils.getTextLocalized(mProduct.subtitle));
            intent.putExtra("product-type", mProduct.type);
            intent.putExtra("product-crop-model", productCropModel);
            startActivity(intent);
            // goNext is called after startActivity, so the base class acts once the new screen has
            // been launched.
            goNext();
        }
    }


    @OnClick(R.id.img_product_biological)
    public void onBiologicalPressed() {
        // The biological dialog always shows the same fixed string, unlike combipack and tripack,
        // which show product text.
        openDialog(getString(R.string.product_biological));
    }

    @OnClick(R.id.img_product_combipack)
    public void onCombipackPressed() {
        // Guards against empty text before localizing it, although openDialog would also skip an
        // empty message.
        if (!TextUtils.isEmpty(mProduct.combipackText)) {
            openDialog(LanguageUtils.getTextLocalized(mProduct.combipackText));
        }
    }

    @OnClick(R.id.img_product_tripack)
    public void onTripackPressed() {
        if (!TextUtils.isEmpty(mProduct.tripackText)) {
            openDialog(LanguageUtils.getTextLocalized(mProduct.tripackText));
        }
    }

    @OnClick(R.id.img_product_description_more)
    public void descriptionMore(ImageView imageView) {
        // ButterKnife passes the clicked icon, whose tag carries the expanded state for this
        // section.
        setEllipsize(imageView, productDescription);
    }

    @OnClick(R.id.img_product_additional_info_more)
    public void additionalInfoMore(ImageView imageView) {
        setEllipsize(imageView, productAdditionalInfo);
    }

    @OnClick(R.id.img_product_agronomics_warnings_more)
    public void agronomicsWarningsMore(ImageView imageView) {
        setEllipsize(imageView, productAgronomicsWarnings);
    }

    // Toolbar
    @OnClick(R.id.btn_toolbar_back)
    public void back() {
        // Same as the catalogue tab: both just close this screen.
        close();
    }

    private void close() {
        // finish comes first, then the base class's goBack.
        finish();
        goBack();
    }

    // Tabs
    @OnClick(R.id.btn_tab_home)
    public void openHome() {
        // startClearingTop comes from the base class and is used for tab navigation to other
        // top-level screens.
        startClearingTop(ActivityHome.class);
    }

    @OnClick(R.id.btn_tab_left)
    public void openCalendar() {
        startClearingTop(ActivityCalendar.class);
    }

    @OnClick(R.id.btn_tab_right)
    public void openCatalogue() {
        // The catalogue tab returns to the previous screen rather than starting a new one.
        close();
    }

    @Override
    protected void onPause() {
        // Unregistered here to pair with the registration in onResume, so the toolbar only
        // receives notifications while this screen is in the foreground.
        toolbar.unregisterNotificationsReceiver(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Registered on every resume, including the first, so the count can update while the
        // screen is visible.
        toolbar.registerNotificationsReceiver(this);
        super.onResume();
    }
}
