/*
 * onCreate has CountryUtils load the country, Italian region and Italian province lists. Its
 * onAllDataCountryReady callback installs the adapters and selection listeners before initUI fills
 * the form, fetching the profile for a logged-in user. The listeners keep the Italian region and
 * province code and name fields current, and they switch between spinners and free-text fields
 * depending on whether "IT" is selected. signUp copies the form into the stored user, validates
 * it, sends it, and then registers the Firebase instance id before opening home. Changing the
 * avatar goes through a permission check, pick or capture, crop and upload, with mImageCaptureUri
 * shared by those steps.
 */
package com.velbetix.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velbetix.VelbetixActivity;
import com.velbetix.R;
import com.velbetix.adapter.CountriesAdapter;
import com.velbetix.adapter.ProvincesItalyAdapter;
import com.velbetix.adapter.RegionsItalyAdapter;
import com.velbetix.api.ApiUtil;
import com.velbetix.model.BaseModel;
import com.velbetix.model.UserModel;
import com.velbetix.model.dto.CountryDTO;
import com.velbetix.model.dto.ProvinceItalyDTO;
import com.velbetix.model.dto.RegionItalyDTO;
import com.velbetix.model.response.UsersMeImageResponse;
import com.velbetix.model.response.UsersMeResponse;
import com.velbetix.util.Constants;
import com.velbetix.util.CountryUtils;
import com.velbetix.util.ErrorUtils;
import com.velbetix.util.FirebaseUtils;
import com.velbetix.util.UriUtils;
import com.velbetix.util.UserUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Third signup step. It edits name, email, company, business areas, country with region and
 * province, and the avatar. It saves everything through the API and then opens the home screen.
 */
public class ActivitySignupProfile extends VelbetixActivity implements CountryUtils.ICountryListener {

    /**
     * Tags the pick or capture result; the crop result comes back under CropImage's own code, and
     * onActivityResult tells the two apart by this value.
     */
    private static final int IMAGE_AVATAR_REQUEST_CODE = 0;
    /**
     * Temp file created when the user picks a source. It serves as camera output and crop output,
     * is then replaced by the crop result's URI, and is removed after the upload.
     */
    private Uri mImageCaptureUri;

    /**
     * Loads the lists and finds positions within them; the activity is also its listener.
     */
    private CountryUtils mCountryUtils;

    @BindView(R.id.img_avatar)
    CircleImageView mAvatar;
    @BindView(R.id.et_user_fullname)
    EditText mFullname;
    @BindView(R.id.et_user_email)
    EditText mEmail;
    @BindView(R.id.sp_user_company)
    Spinner mCompany;
    @BindView(R.id.sp_user_business_area_1)
    Spinner mBusinessArea_1;
    @BindView(R.id.sp_user_business_area_2)
    Spinner mBusinessArea_2;
    @BindView(R.id.sp_user_business_area_3)
    Spinner mBusinessArea_3;
    @BindView(R.id.sp_user_countries)
    Spinner mCountries;
    @BindView(R.id.sp_user_regions)
    Spinner mRegionsIT;
    @BindView(R.id.sp_user_provinces)
    Spinner mProvincesIT;
    @BindView(R.id.et_user_region)
    EditText mRegion;
    @BindView(R.id.et_user_province)
    EditText mProvince;

    @BindView(R.id.ll_user_regions)
    LinearLayout mLlRegions;
    @BindView(R.id.ll_user_provinces)
    LinearLayout mLlProvinces;

    /**
     * Null until onAllDataCountryReady; signUp checks mCountriesList for this, and the country
     * listener indexes into it by spinner position.
     */
    private List<CountryDTO> mCountriesList;
    private List<RegionItalyDTO> mRegionsItalyList;
    private List<ProvinceItalyDTO> mProvinceItalyList;

    /**
     * Provinces of the current region only; rebuilt on every region selection and when a saved
     * user is loaded.
     */
    private ArrayList<ProvinceItalyDTO> mProvinceItalyByRegionList;
    private ProvincesItalyAdapter mAdapterProvincesIT;

    /**
     * Written only by the spinner listeners and read by signUp only while the Italian spinners are
     * visible.
     */
    private String mRegionItCode;
    private String mProvinceItCode;

    private String mRegionItName;
    private String mProvinceItName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup_profile);
        ButterKnife.bind(this);

        mCountryUtils = new CountryUtils(this, this);
        mCountryUtils.loadAllDataCountries();
    }

    /**
     * Keeps the three lists for position lookups later, then builds one adapter per spinner from
     * them.
     */
    @Override
    public void onAllDataCountryReady(List<CountryDTO> countriesList, List<RegionItalyDTO> regionsItalyList, List<ProvinceItalyDTO> provinceItalyList) {
        mCountriesList = countriesList;
        mRegionsItalyList = regionsItalyList;
        mProvinceItalyList = provinceItalyList;

        CountriesAdapter adapterCountries = new CountriesAdapter(this, R.layout.item_spinner_light, countriesList);
        mCountries.setAdapter(adapterCountries);

        RegionsItalyAdapter adapterRegions = new RegionsItalyAdapter(this, R.layout.item_spinner_light, regionsItalyList);
        mRegionsIT.setAdapter(adapterRegions);

        // Starts with no list; provinces appear only once a region is selected and its provinces
        // are filtered in.
        mAdapterProvincesIT = new ProvincesItalyAdapter(this, R.layout.item_spinner_light, null);
        mProvincesIT.setAdapter(mAdapterProvincesIT);

        // Listeners go on before any selection, so the first layout reports the shown region and
        // province too, and every later selection, saved or chosen, reaches them.
        setDataCountryItemListener();
        initUI();
    }

    private void initUI() {
        // Company and business area are saved as spinner positions, so these resource arrays must
        // keep their order for saved values to map back to the same entries.
        ArrayAdapter company = ArrayAdapter.createFromResource(this, R.array.company, R.layout.item_spinner_light);
        company.setDropDownViewResource(R.layout.item_spinner_dark);
        mCompany.setAdapter(company);

        ArrayAdapter businessArea = ArrayAdapter.createFromResource(this, R.array.business_area, R.layout.item_spinner_light);
        businessArea.setDropDownViewResource(R.layout.item_spinner_dark);
        mBusinessArea_1.setAdapter(businessArea);
        mBusinessArea_2.setAdapter(businessArea);
        // One adapter is shared by the three spinners; each spinner still keeps its own selection.
        mBusinessArea_3.setAdapter(businessArea);

        // Load user only if it's logged in
        if (UserUtils.isLogged(this)) {
            showProgress(getString(R.string.loading));
            ApiUtil.usersMe(this).enqueue(new Callback<UsersMeResponse>() {
                @Override
                public void onResponse(Call<UsersMeResponse> call, Response<UsersMeResponse> response) {
                    hideProgress();
                    // The screen may have been closed before the reply came.
                    if (isDestroyed()) {
                        return;
                    }
                    // A successful reply that lacks a body or data leaves the form blank without
                    // any message.
                    if (response.isSuccessful() && response.body() != null && response.body().data != null) {
                        UserModel user = response.body().data.user;
                        mFullname.setText(user.fullname);
                        mEmail.setText(user.email);
                        // Stored ints are positions into the same arrays that signUp read them
                        // from.
                        mCompany.setSelection(user.companyType);
                        mBusinessArea_1.setSelection(user.businessArea_1);
                        mBusinessArea_2.setSelection(user.businessArea_2);
                        mBusinessArea_3.setSelection(user.businessArea_3);

                        // Set the right countries position
                        if (user.countryCode == null) {
                            // A user with no country defaults to Italy, and region and province
                            // then come from the spinners' default selections through the
                            // listeners.
                            mCountries.setSelection(mCountryUtils.getCountryPosition("IT", mCountriesList));
                        } else {
                            // This selection reaches the country listener, which chooses between
                            // the Italian spinners and the free-text fields.
                            mCountries.setSelection(mCountryUtils.getCountryPosition(user.countryCode, mCountriesList));

                            // Set the right region position
                            if (user.regionCode != null) {
                                mRegionsIT.setSelection(mCountryUtils.getRegionPosition(user.regionCode, mRegionsItalyList));
                            } else {
                                mRegion.setText(user.regionName != null ? user.regionName : "");
                            }

                            // Set the right provinces positions
                            if (user.provinceCode != null) {
                                // Filters by the saved region code at once, so the saved
                                // province's position is looked up in the same filtered list the
                                // spinner shows.
                                mProvinceItalyByRegionList = mCountryUtils.getProvincesByRegion(user.regionCode, mProvinceItalyList);
                                mAdapterProvincesIT.updateList(mProvinceItalyByRegionList);
                                mProvincesIT.setSelection(mCountryUtils.getProvincePosition(user.provinceCode, mProvinceItalyByRegionList));
                            } else {
                                mProvince.setText(user.provinceName != null ? user.provinceName : "");
                            }
                        }

                        // The placeholder shows while loading and again if the image cannot be
                        // loaded.
                        Glide.with(ActivitySignupProfile.this)
                                .load(user.profileURL)
                                .apply(new RequestOptions()
                                        .error(R.drawable.ic_user_placeholder)
                                        .placeholder(R.drawable.ic_user_placeholder)
                                        .dontAnimate())
                                .into(mAvatar);
                    }
                }

                @Override
                public void onFailure(Call<UsersMeResponse> call, Throwable t) {
                    hideProgress();
                    // Every transport failure is reported as HTTP 500, whatever the actual cause.
                    ErrorUtils.showErrorByCode(ActivitySignupProfile.this, HttpURLConnection.HTTP_INTERNAL_ERROR);
                }
            });
        }
    }

    @OnClick(R.id.btn_change_avatar)
    public void changeAvatar() {
        // The dialog opens at once if storage write permission is already held, otherwise only
        // after it is granted.
        ActivitySignupProfilePermissionsDispatcher.changeAvatarPermissionWithPermissionCheck(this);
    }

    /**
     * Public because the dispatcher calls it. Index 0 in the choice array is the gallery pick, and
     * any other index uses the camera.
     */
    public void changeAvatarPermission() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setItems(R.array.profile_change_image, (dialog, which) -> {
            // A fresh temp URI for each choice; even a gallery pick needs it, because the crop
            // step writes its output there.
            mImageCaptureUri = UriUtils.generateTempUri(this, ".jpg");
            Intent intent;
            if (which == 0) {
                intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
            } else {
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri);
                // Lets the camera app write to the URI; onActivityResult revokes this before
                // cropping.
                UriUtils.setUriPermission(this, intent, mImageCaptureUri);
            }
            startActivityForResult(intent, IMAGE_AVATAR_REQUEST_CODE);
        });
        builder.create().show();
    }

    /**
     * Uploads whatever mImageCaptureUri points to, which by this point is the crop result.
     */
    private void uploadImage() {
        showProgress(getString(R.string.profile_updating));
        ApiUtil.updateUserImage(this, mImageCaptureUri).enqueue(new Callback<UsersMeImageResponse>() {
            @Override
            public void onResponse(Call<UsersMeImageResponse> call, Response<UsersMeImageResponse> response) {
                hideProgress();
                // The temp file is removed in both the success and failure paths, before the
                // response is checked.
                UriUtils.removeTempUri(ActivitySignupProfile.this, mImageCaptureUri);
                if (response.isSuccessful() && response.body() != null) {
                    // The stored user gets the new URL, so the later getUser in signUp carries it.
                    UserModel user = UserUtils.getUser(ActivitySignupProfile.this);
                    user.profileURL = response.body().data.profileURL;
                    UserUtils.saveUser(ActivitySignupProfile.this, user, null);
                    // A screen closed meanwhile keeps the stored URL but shows nothing.
                    if (isDestroyed()) {
                        return;
                    }
                    Glide.with(ActivitySignupProfile.this)
                            .load(user.profileURL)
                            .apply(new RequestOptions()
                                    .error(R.drawable.ic_user_placeholder)
                                    .placeholder(R.drawable.ic_user_placeholder)
                                    .dontAnimate())
                            .into(mAvatar);
                } else {
                    Toast.makeText(ActivitySignupProfile.this, R.string.internal_error, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<UsersMeImageResponse> call, Throwable t) {
                UriUtils.removeTempUri(ActivitySignupProfile.this, mImageCaptureUri);
                hideProgress();
                Toast.makeText(ActivitySignupProfile.this, R.string.internal_error, Toast.LENGTH_LONG).show();
            }
        });
    }

    @OnClick(R.id.btn_next)
    public void signUp() {
        hideKeyboard();

        // Starting from the stored user keeps fields this screen does not edit, such as
        // profileURL.
        UserModel userModel = UserUtils.getUser(this);
        userModel.fullname = mFullname.getText().toString().trim();
        userModel.email = mEmail.getText().toString().trim();
        userModel.companyType = mCompany.getSelectedItemPosition();
        userModel.businessArea_1 = mBusinessArea_1.getSelectedItemPosition();
        userModel.businessArea_2 = mBusinessArea_2.getSelectedItemPosition();
        userModel.businessArea_3 = mBusinessArea_3.getSelectedItemPosition();

        // Get country. Until the country data has loaded there is none to read.
        if (mCountriesList == null) {
            Toast.makeText(this, R.string.fill_all_fields, Toast.LENGTH_SHORT).show();
            return;
        }
        // The spinner's position indexes mCountriesList, the same list its adapter was built from,
        // so the two line up.
        CountryDTO countryDTO = mCountriesList.get(mCountries.getSelectedItemPosition());
        userModel.countryCode = countryDTO.code;
        userModel.countryName = countryDTO.name;

        // Get regions and provinces
        if (mLlRegions.getVisibility() == View.VISIBLE) {
            userModel.regionCode = mRegionItCode;
            userModel.regionName = mRegionItName;
        } else {
            // The code is cleared for other countries, so no leftover Italian region code is sent.
            userModel.regionCode = null;
            userModel.regionName = mRegion.getText().toString().trim();
        }
        if (mLlProvinces.getVisibility() == View.VISIBLE) {
            userModel.provinceCode = mProvinceItCode;
            userModel.provinceName = mProvinceItName;
        } else {
            userModel.provinceCode = null;
            userModel.provinceName = mProvince.getText().toString().trim();
        }


        // Requires a name, an email, a region and a province, and rejects "-" as a region or
        // province name. For example, Italy with a region named "-" fails this check. Email format
        // is not checked.
        if (!userModel.fullname.isEmpty() && !userModel.email.isEmpty() &&
                userModel.regionName != null && !userModel.regionName.isEmpty() && !"-".equals(userModel.regionName) &&
                userModel.provinceName != null && !userModel.provinceName.isEmpty() && !"-".equals(userModel.provinceName)) {
            showProgress(getString(R.string.progress_registration));
            ApiUtil.updateUser(ActivitySignupProfile.this, userModel).enqueue(new Callback<BaseModel>() {
                @Override
                public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                    hideProgress();
                    if (response.isSuccessful()) {
                        UserUtils.updateUser(ActivitySignupProfile.this, userModel);
                        // The home screen opens only after the instance id is sent. If sending
                        // fails, the user stays on this screen and sees why.
                        FirebaseUtils.sendInstanceId(ActivitySignupProfile.this, null, new FirebaseUtils.OnFirebaseListener() {
                            @Override
                            public void onSuccess() {
                                startActivity(new Intent(ActivitySignupProfile.this, ActivityHome.class));
                                finish();
                                goNext();
                            }

                            @Override
                            public void onFailure(String message) {
                                Toast.makeText(ActivitySignupProfile.this, message, Toast.LENGTH_LONG).show();
                            }
                        });
                    } else {
                        // ErrorUtils receives the HTTP code and error body to choose the message.
                        ErrorUtils.checkError(ActivitySignupProfile.this, response.code(), response.errorBody());
                    }
                }

                @Override
                public void onFailure(Call<BaseModel> call, Throwable t) {
                    hideProgress();
                    ErrorUtils.showErrorByCode(ActivitySignupProfile.this, HttpURLConnection.HTTP_INTERNAL_ERROR);
                }
            });
        } else {
            Toast.makeText(this, R.string.fill_all_fields, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Called in onAllDataCountryReady before initUI sets any selection, so saved and default
     * selections alike pass through these listeners.
     */
    private void setDataCountryItemListener() {
        mCountries.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // "IT" is the only code that shows the spinners; any other country shows the
                // free-text fields instead.
                if ("IT".equals(mCountriesList.get(position).code)) {
                    mLlRegions.setVisibility(View.VISIBLE);
                    mLlProvinces.setVisibility(View.VISIBLE);
                    mRegion.setVisibility(View.GONE);
                    mProvince.setVisibility(View.GONE);

                    // Any typed region and province text is lost on choosing Italy, so switching
                    // away and back starts empty.
                    mRegion.setText("");
                    mProvince.setText("");
                } else {
                    mLlRegions.setVisibility(View.GONE);
                    mLlProvinces.setVisibility(View.GONE);
                    mRegion.setVisibility(View.VISIBLE);
                    mProvince.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        mRegionsIT.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The cast relies on RegionsItalyAdapter returning RegionItalyDTO items.
                RegionItalyDTO regionDTO = (RegionItalyDTO) parent.getSelectedItem();
                mRegionItCode = regionDTO.code;
                mRegionItName = regionDTO.name;
                // Each region change refilters the provinces; for example, picking a new region
                // leaves the province spinner holding only that region's provinces.
                mProvinceItalyByRegionList = mCountryUtils.getProvincesByRegion(mRegionItCode, mProvinceItalyList);
                mAdapterProvincesIT.updateList(mProvinceItalyByRegionList);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        mProvincesIT.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The only place province code and name are set; signUp reads them as they were
                // last left here.
                ProvinceItalyDTO provinceDTO = (ProvinceItalyDTO) parent.getSelectedItem();
                mProvinceItCode = provinceDTO.code;
                mProvinceItName = provinceDTO.name;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results do nothing, and the temp file created for the attempt is not removed
        // here.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case IMAGE_AVATAR_REQUEST_CODE:
                    // Withdraws the write access granted to the camera app before the image is
                    // cropped.
                    UriUtils.revokeUriPermission(this, mImageCaptureUri);
                    // A gallery pick returns its URI in data; otherwise the camera's output in the
                    // temp URI is used. The crop is square, capped at MAX_CROP_SIZE on each side,
                    // and written back to mImageCaptureUri.
                    CropImage.activity(data != null && data.getData() != null ? data.getData() : mImageCaptureUri)
                            .setAspectRatio(1, 1)
                            .setAutoZoomEnabled(true)
                            .setGuidelines(CropImageView.Guidelines.ON)
                            .setRequestedSize(Constants.MAX_CROP_SIZE, Constants.MAX_CROP_SIZE)
                            .setFixAspectRatio(true)
                            .setOutputUri(mImageCaptureUri)
                            .start(this);
                    break;
                case CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE:
                    CropImage.ActivityResult result = CropImage.getActivityResult(data);
                    // From here on the crop result's URI is what uploadImage sends and later
                    // removes.
                    mImageCaptureUri = result.getUri();
                    uploadImage();
                    break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so the avatar dialog can open once the permission is granted.
        ActivitySignupProfilePermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
