/*
 * Shows one notification opened from the notifications list. onCreate reads the ID, type, message
 * and image URL from the intent extras into fields. initToolbar then titles the screen by type,
 * and initUI fills in the message and image. For a product notification that carries an ID, initUI
 * asks the server for the product and reveals the open-product button only when the reply holds a
 * visible product; pressing the button hands the same ID to ActivityProductDetails. The fields are
 * set once, before both init calls, and every later method only reads them.
 */
package com.velbetix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velbetix.VelbetixActivity;
import com.velbetix.R;
import com.velbetix.api.ApiUtil;
import com.velbetix.model.ProductModel;
import com.velbetix.model.response.ProductsDetailResponse;
import com.velbetix.ui.ViewToolbar;
import com.velbetix.util.NotificationUtils;
import com.bumptech.glide.Glide;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityNotificationGeneric extends VelbetixActivity {

    //region Properties

    private int mNotificationID;
    /**
     * Read with getInt and no default, so an intent without this key gives type 0.
     */
    private int mNotificationType;
    private String mNotificationMessage;
    private String mNotificationImageURL;

    @BindView(R.id.view_toolbar) ViewToolbar toolbar;
    @BindView(R.id.txt_notification_message) TextView notificationMessage;
    @BindView(R.id.btn_open_product) Button openProduct;
    @BindView(R.id.img_notification) ImageView notificationImage;

    //endregion

    //region Initialization

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_generic);
        ButterKnife.bind(this);

        Bundle extras = getIntent().getExtras();
        if(extras != null) {
            // -1 means no ID was passed; initUI and openProduct both test for it. Types 1 and 6
            // from the list screen send no ID, so for them the value is -1 and no product lookup
            // runs.
            mNotificationID = extras.getInt(NotificationUtils.EXTRA_NOTIFICATION_ID, -1);
            mNotificationType = extras.getInt(NotificationUtils.EXTRA_NOTIFICATION_TYPE);
            mNotificationMessage = extras.getString(NotificationUtils.EXTRA_NOTIFICATION_MESSAGE);
            // May be null or empty; initUI checks for both before loading an image.
            mNotificationImageURL = extras.getString(NotificationUtils.EXTRA_NOTIFICATION_IMAGE_URL);
        } else {
            // finish only schedules closing, so onCreate goes on to the init calls below with the
            // fields at their Java defaults: 0 for the ints and null for the strings.
            finish();
            goBack();
        }

        initToolbar();
        initUI();
    }

    private void initToolbar() {
        // The title text is chosen by NotificationUtils from the type alone.
        toolbar.setTitle(NotificationUtils.getNotificationTitle(this, mNotificationType));
    }

    private void initUI() {
        notificationMessage.setText(mNotificationMessage);
        // With no URL the image view keeps the visibility the layout gave it.
        if(mNotificationImageURL != null && !mNotificationImageURL.isEmpty()) {
            notificationImage.setVisibility(View.VISIBLE);
            // Glide.with(this) ties the asynchronous load to this activity's lifecycle.
            Glide.with(this)
                    .load(mNotificationImageURL)
                    .into(notificationImage);
        }

        // Type 2 is a product notification: show the button only if the product is visible
        if(mNotificationType == 2 && mNotificationID != -1)
            ApiUtil.getProductByID(this, mNotificationID).enqueue(new Callback<ProductsDetailResponse>() {
                @Override public void onResponse(Call<ProductsDetailResponse> call, Response<ProductsDetailResponse> response) {
                    // An unsuccessful or empty response leaves the button as the layout set it.
                    if(response.isSuccessful() && response.body() != null) {
                        ProductModel product = response.body().data.product;
                        // A product that exists but is not visible also keeps the button hidden.
                        if(product != null && product.isVisible())
                            openProduct.setVisibility(View.VISIBLE);
                    }
                }
                // On a network failure the button stays as it is.
                @Override public void onFailure(Call<ProductsDetailResponse> call, Throwable t) { }
            });
    }

    //endregion

    //region Actions

    @OnClick(R.id.btn_open_product)
    public void openProduct() {
        // Guards against the button being pressed when no ID was passed.
        if(mNotificationID != -1){
            Intent intent = new Intent(this, ActivityProductDetails.class);
            intent.putExtra(NotificationUtils.EXTRA_NOTIFICATION_ID, mNotificationID);
            startActivity(intent);
            goNext();
        }
    }

    @OnClick(R.id.btn_toolbar_back)
    public void back() {
        finish();
        goBack();
    }

    //endregion

    //region Override

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        goBack();
    }

    //endregion
}
