/*
 * Base fragment that mirrors the base activity. onCreate injects mDataAccessModelService from the
 * application component, reached through the host activity. Helper methods hide the keyboard, show
 * one blocking progress dialog at a time and set the host's slide transitions. Every helper goes
 * through getActivity(), so each one needs the fragment to be attached. onDestroy dismisses any
 * dialog left open.
 */
package com.velbetix;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

import com.velbetix.service.DataAccessModelService;

import javax.inject.Inject;

public class VelbetixFragment extends Fragment {

    /**
     * Runtime class name, for example "class com.velbetix.X", so each subclass gets its own tag.
     */
    protected final String TAG = getClass().toString();
    protected ProgressDialog progress;

    @Inject
    public DataAccessModelService mDataAccessModelService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getActivity() is only used to reach the application context, so the fragment gets the
        // same component and shared service as its activity.
        VelbetixApplication.getComponent(getActivity()).inject(this);
    }

    public void hideKeyboard() {
        // Focus and the input service are looked up on the host activity, because the window token
        // belongs to the activity's window.
        if (getActivity().getCurrentFocus() != null) {
            InputMethodManager inputManager = (InputMethodManager) getActivity()
                    .getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Built on the host activity; Back cannot cancel it, and each call dismisses the dialog still
     * shown and replaces the field.
     */
    private void initProgress() {
        hideProgress();
        progress = new ProgressDialog(getActivity());
        progress.setIndeterminate(true);
        progress.setCancelable(false);
    }

    public void showProgress(String message) {
        initProgress();
        progress.setMessage(message);
        progress.show();
    }

    public void showProgress(String title, String message) {
        initProgress();
        progress.setTitle(title);
        progress.setMessage(message);
        progress.show();
    }

    public void hideProgress() {
        if (progress != null) {
            progress.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A dialog still shown would outlive the host activity.
        hideProgress();
    }

    public void goBack() {
        // Sets the host activity's pending transition; call it right after starting or finishing
        // an activity.
        getActivity().overridePendingTransition(R.anim.in_from_left,
                R.anim.out_to_right);
    }

    public void goNext() {
        getActivity().overridePendingTransition(R.anim.in_from_right,
                R.anim.out_to_left);
    }

}
