/*
 * Shows the members of one event list, chosen by the "list_id" extra, with a search box that
 * filters them by localized name. load fetches the members into mUsers and the adapter. Adding a
 * user by QR scan or removing one goes through manageList, which reloads on success. The scan
 * button goes through ActivityEventListsDetailPermissionsDispatcher, which calls openScanQR at
 * once or after the camera grant arrives in onRequestPermissionsResult. Each add or remove sets
 * RESULT_OK, so the list screen that started this one reloads when it regains control.
 */
package com.velbetix.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velbetix.VelbetixActivity;
import com.velbetix.R;
import com.velbetix.adapter.EventListsDetailAdapter;
import com.velbetix.api.ApiUtil;
import com.velbetix.model.BaseModel;
import com.velbetix.model.EventListUserModel;
import com.velbetix.model.QrUserModel;
import com.velbetix.model.response.EventListsDetailResponse;
import com.velbetix.ui.ViewToolbar;
import com.velbetix.util.ErrorUtils;
import com.velbetix.util.LanguageUtils;
import com.google.gson.Gson;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Objects;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@RuntimePermissions
public class ActivityEventListsDetail extends VelbetixActivity implements EventListsDetailAdapter.IEventListDetailClickListener {

	private EventListsDetailAdapter mAdapter;

	@BindView(R.id.view_toolbar)
	ViewToolbar toolbar;
	@BindView(R.id.rv_list)
	RecyclerView mRecyclerList;
	@BindView(R.id.et_search)
	EditText mSearch;
	@BindView(R.id.progress)
	ProgressBar mProgress;

	/**
	 * Read once in onCreate and sent with every request; it is 0 when the extra is present but has
	 * no "list_id".
	 */
	private int mListID;
	private ArrayList<EventListUserModel> mUsers;

	/**
	 * onActivityResult matches this code to pick out results from ActivityScanCamera.
	 */
	public final int REQUEST_CODE_SCAN_CAMERA = 99;
	private int TYPE_USER_ADD = 0;
	private int TYPE_USER_REMOVE = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_event_lists_detail);

		ButterKnife.bind(this);

		Bundle extras = getIntent().getExtras();
		// Without extras there is no list id, so the screen closes before binding any data.
		if (extras == null) {
			finish();
			return;
		}

		mListID = extras.getInt("list_id", 0);

		initUI();
		load();
	}

	private void initUI() {
		// mUsers holds the full, unfiltered member set. Search results are passed to the adapter as
		// separate lists.
		mUsers = new ArrayList<>();

		LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
		DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
		itemDecoration.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(this, R.drawable.divider_line)));
		mRecyclerList.addItemDecoration(itemDecoration);
		mRecyclerList.setLayoutManager(layoutManager);

		// The adapter starts with the same empty mUsers instance; load later replaces mUsers with
		// a new list and pushes it through updateList.
		mAdapter = new EventListsDetailAdapter(this, mUsers, this);
		mRecyclerList.setAdapter(mAdapter);
		
		mSearch.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Show only users whose localized name contains the search text
				ArrayList<EventListUserModel> filtered = new ArrayList<>();
				for (EventListUserModel user : mUsers) {
					// The member name is trimmed and both sides are lowercased, but the query is
					// not trimmed. "Anna Berg" matches "berg" and "NA B" but not "berg " with a
					// trailing space. An empty query matches everyone, so clearing the box
					// restores the full list.
					if (LanguageUtils.getTextLocalized(user.fullname).trim().toLowerCase().contains(s.toString().toLowerCase())) {
						filtered.add(user);
					}
				}
				// updateData also hides the progress bar.
				updateData(filtered);
			}
		});
	}

	private void load() {
		mProgress.setVisibility(View.VISIBLE);
		ApiUtil.getEventListsDetail(this, mListID).enqueue(new Callback<EventListsDetailResponse>() {
			@Override
			public void onResponse(Call<EventListsDetailResponse> call, Response<EventListsDetailResponse> response) {
				if (response.isSuccessful() && response.body() != null && response.body().data != null) {
					// Replacing mUsers means later searches filter the latest server data, not the
					// list from the first load.
					mUsers = response.body().data.eventList.users;
					updateData(mUsers);
				} else {
					// A non-2xx code, an empty body or missing data closes the screen.
					close();
				}
			}

			@Override
			public void onFailure(Call<EventListsDetailResponse> call, Throwable t) {
				ErrorUtils.showErrorByCode(ActivityEventListsDetail.this, HttpURLConnection.HTTP_INTERNAL_ERROR);
			}
		});
	}

	private void updateData(ArrayList<EventListUserModel> eventListUsers) {
		mProgress.setVisibility(View.GONE);
		mAdapter.updateList(eventListUsers);
	}

	/**
	 * Shows the progress indicator, sends an add or remove for mListID and userID, and calls load
	 * again on a 2xx reply; a failure only hides the progress.
	 */
	private void manageList(int type, int userID) {
		showProgress(getString(R.string.loading));
		Call<BaseModel> call = null;
		if (type == TYPE_USER_ADD) {
			call = ApiUtil.addUserToEventList(this, mListID, userID);
		} else if (type == TYPE_USER_REMOVE) {
			call = ApiUtil.removeUserFromEventList(this, mListID, userID);
		}

		// A type matching neither code leaves call null, and no request is sent.
		if (call == null) return;

		call.enqueue(new Callback<BaseModel>() {
			@Override
			public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
				hideProgress();
				if (response.isSuccessful()) {
					load();
				}
			}

			@Override
			public void onFailure(Call<BaseModel> call, Throwable t) {
				hideProgress();
			}
		});
	}

	@Override
	public void onUserClicked(int userId) {
		Intent intent = new Intent(this, ActivityEventListsUserDetail.class);
		intent.putExtra("user_id", userId);
		startActivity(intent);
		goNext();
	}

	@Override
	public void onUserDeleteClicked(int userId) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(R.string.delete_user_event_list)
				.setPositiveButton(R.string.yes, (dialog, id) -> {
					manageList(TYPE_USER_REMOVE, userId);
					// The result is set when the removal is sent, without waiting for the reply,
					// so the list screen reloads once this one finishes.
					setResult(Activity.RESULT_OK);
				})
				.setNegativeButton(R.string.cancel, (dialog, id) -> {});
		AlertDialog dialog = builder.create();
		dialog.show();
	}

	@OnClick(R.id.btn_scan_qr)
	public void onScanQRPressed() {
		// The dispatcher either opens the scanner at once or asks for the camera permission first.
		ActivityEventListsDetailPermissionsDispatcher.openScanQRWithPermissionCheck(this);
	}

	@NeedsPermission({Manifest.permission.CAMERA})
	public void openScanQR() {
		Intent intent = new Intent(this, ActivityScanCamera.class);
		startActivityForResult(intent, REQUEST_CODE_SCAN_CAMERA);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Forwards the grant result so that a granted camera permission opens the scanner; a
		// denial does nothing further.
		ActivityEventListsDetailPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_SCAN_CAMERA) {
			// The scanner returns the QR text under "barcode", and it is read here as JSON for a
			// QrUserModel.
			String barCode = data.getStringExtra("barcode");
			Gson gson = new Gson();
			try {
				// Malformed JSON makes Gson throw. A null barcode makes fromJson return null, and
				// the field access below then throws. Both cases land in the catch and show the
				// same error toast.
				QrUserModel user = gson.fromJson(barCode, QrUserModel.class);
				// A code with userID 0 or an empty fullname is rejected before any request is
				// sent.
				if (user.userID == 0 || TextUtils.isEmpty(user.fullname)) {
					Toast.makeText(this, R.string.qr_scanner_error, Toast.LENGTH_SHORT).show();
					return;
				}
				manageList(TYPE_USER_ADD, user.userID);
				setResult(Activity.RESULT_OK);
			} catch (Exception e) {
				Toast.makeText(this, R.string.qr_scanner_error, Toast.LENGTH_SHORT).show();
			}
		}
	}

	@OnClick(R.id.btn_toolbar_back)
	public void back() {
		close();
	}

	private void close() {
		finish();
		goBack();
	}
}
