/*
 * Shows the user's event lists in a RecyclerView and lets the user add, rename, delete and open
 * them. load fetches the lists and hands them to the adapter. Each add, edit or delete goes
 * through manageList, which sends one request and calls load again on a successful reply, so the
 * screen always reflects the server. The adapter reports row taps back through the
 * IEventListClickListener methods. Opening a list starts the detail screen for a result, and a
 * RESULT_OK from it triggers another load.
 */
package com.velbetix.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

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
import com.velbetix.adapter.EventListsAdapter;
import com.velbetix.api.ApiUtil;
import com.velbetix.model.BaseModel;
import com.velbetix.model.EventListModel;
import com.velbetix.model.response.EventListsListResponse;
import com.velbetix.ui.ViewToolbar;
import com.velbetix.util.ErrorUtils;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityEventLists extends VelbetixActivity implements EventListsAdapter.IEventListClickListener  {

	/**
	 * Created in initUI with an empty list; updateList replaces its rows after each successful
	 * load.
	 */
	private EventListsAdapter mAdapter;

	@BindView(R.id.view_toolbar)
	ViewToolbar toolbar;
	@BindView(R.id.rv_list)
	RecyclerView mRecyclerList;
	@BindView(R.id.progress)
	ProgressBar mProgress;

	/**
	 * Operation codes that showDialog and onEventDeleteClicked pass to manageList to choose which
	 * request to send.
	 */
	private int TYPE_LIST_ADD = 0;
	private int TYPE_LIST_EDIT = 1;
	private int TYPE_LIST_DEL = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_event_lists);

		// Binding must follow setContentView because the views are looked up in the inflated
		// layout, and initUI then relies on those fields.
		ButterKnife.bind(this);

		initUI();
		load();
	}

	private void initUI() {
		LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
		DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
		// requireNonNull throws here if the divider drawable cannot be loaded, instead of passing
		// null to setDrawable.
		itemDecoration.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(this, R.drawable.divider_line)));
		mRecyclerList.addItemDecoration(itemDecoration);
		mRecyclerList.setLayoutManager(layoutManager);

		mAdapter = new EventListsAdapter(this, new ArrayList<>(), this);
		mRecyclerList.setAdapter(mAdapter);
	}

	private void load() {
		mProgress.setVisibility(View.VISIBLE);
		ApiUtil.getEventLists(this).enqueue(new Callback<EventListsListResponse>() {
			@Override
			public void onResponse(Call<EventListsListResponse> call, Response<EventListsListResponse> response) {
				// A non-2xx code, an empty body or missing data closes the screen rather than
				// showing nothing.
				if (response.isSuccessful() && response.body() != null && response.body().data != null) {
					updateData(response.body().data.eventLists);
				} else {
					close();
				}
			}

			@Override
			public void onFailure(Call<EventListsListResponse> call, Throwable t) {
				// A network failure is reported as a generic HTTP 500 through ErrorUtils.
				ErrorUtils.showErrorByCode(ActivityEventLists.this, HttpURLConnection.HTTP_INTERNAL_ERROR);
			}
		});
	}

	private void updateData(ArrayList<EventListModel> eventLists) {
		mProgress.setVisibility(View.GONE);
		mAdapter.updateList(eventLists);
	}

	@OnClick(R.id.btn_add_list)
	public void onAddListPressed() {
		// Add passes id 0 and an empty name, so the field starts blank; manageList does not use
		// the id for an add.
		showDialog(TYPE_LIST_ADD, 0, "");
	}

	/**
	 * One dialog serves both add and edit; the save button captures type and id and forwards them
	 * unchanged to manageList.
	 */
	private void showDialog(int type, int id, String listName) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		LayoutInflater inflater = getLayoutInflater();
		View dialogView = inflater.inflate(R.layout.dialog_event_list, null);
		EditText et = dialogView.findViewById(R.id.et_name);
		if (!TextUtils.isEmpty(listName)) {
			et.setText(listName);
		}
		builder.setView(dialogView);
		builder.setPositiveButton(R.string.save, (dialogInterface, i) -> {
			// The name is trimmed, so "  Guests " is saved as "Guests". A name made only of spaces
			// returns early and sends nothing, though the dialog still closes.
			String name = et.getText().toString().trim();
			if (TextUtils.isEmpty(name)) {
				return;
			}
			manageList(type, id, name);
		});
		builder.setNegativeButton(R.string.cancel, (dialogInterface, i) -> dialogInterface.cancel());
		AlertDialog dialog = builder.create();
		dialog.show();
	}

	/**
	 * Shows the blocking progress indicator, picks the request for the type, and on a 2xx reply
	 * reloads the whole list; a failure only hides the progress.
	 */
	private void manageList(int type, int id, String listName) {
		showProgress(getString(R.string.loading));
		Call<BaseModel> call = null;
		if (type == TYPE_LIST_ADD) {
			call = ApiUtil.addEventList(this, listName);
		} else if (type == TYPE_LIST_EDIT) {
			call = ApiUtil.editEventList(this, id, listName);
		} else if (type == TYPE_LIST_DEL) {
			call = ApiUtil.deleteEventList(this, id);
		}
		
		// A type matching none of the three codes leaves call null, and no request is sent.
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
	public void onEventDeleteClicked(int listID) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// Delete asks for confirmation first; the name is not used for a delete, so an empty
		// string is passed.
		builder.setMessage(R.string.delete_event_list)
				.setPositiveButton(R.string.yes, (dialog, id) -> manageList(TYPE_LIST_DEL, listID, ""))
				.setNegativeButton(R.string.cancel, (dialog, id) -> {});
		AlertDialog dialog = builder.create();
		dialog.show();
	}

	@Override
	public void onEventEditClicked(int listID, String listName) {
		showDialog(TYPE_LIST_EDIT, listID, listName);
	}

	@Override
	public void onEventDetailClicked(int listID) {
		Intent intent = new Intent(this, ActivityEventListsDetail.class);
		intent.putExtra("list_id", listID);
		// Request code 0 is what onActivityResult checks; the detail screen sets RESULT_OK after
		// it adds or removes a member.
		startActivityForResult(intent, 0);
		goNext();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a change reported by the detail screen causes a reload; returning without edits
		// keeps the current rows.
		if (resultCode == Activity.RESULT_OK && requestCode == 0) {
			load();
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
