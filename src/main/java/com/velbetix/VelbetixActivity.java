/*
 * Base activity that subclasses extend for injected services, a blocking progress dialog, keyboard
 * hiding, slide transitions and fragment swaps. onCreate takes the application-wide component and
 * fills mDataAccessModelService and mGlobalDTO, so those fields stay null until super.onCreate has
 * run. The progress field holds at most one dialog at a time: each show call dismisses the old
 * dialog before building a new one, and onStop dismisses any dialog still on screen.
 */
package com.velbetix;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.velbetix.model.dto.GlobalDTO;
import com.velbetix.service.DataAccessModelService;

import javax.inject.Inject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public abstract class VelbetixActivity extends AppCompatActivity {

    protected ProgressDialog progress;

    @Inject
    public DataAccessModelService mDataAccessModelService;
    @Inject
    public GlobalDTO mGlobalDTO;

    @Override
    protected final void attachBaseContext(Context baseContext) {
        // The context is wrapped before the activity uses it, so Calligraphy can apply its fonts.
        // The method is final, so subclasses cannot skip the wrap.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(baseContext));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        VelbetixApplication.getComponent(this).inject(this);
    }

    public void hideKeyboard() {
        // With nothing focused there is no window token to pass, so the call is skipped.
        if (getCurrentFocus() != null) {
            InputMethodManager inputManager = (InputMethodManager) getApplicationContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Each call dismisses the dialog still shown, builds a new one and replaces the field; Back
     * cannot cancel it.
     */
    private void initProgress() {
        hideProgress();
        progress = new ProgressDialog(this);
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

    public void goBack() {
        // This only affects the transition started just before it, such as the finish() in
        // startClearingTop.
        overridePendingTransition(R.anim.in_from_left,
                R.anim.out_to_right);
    }

    public void goNext() {
        overridePendingTransition(R.anim.in_from_right,
                R.anim.out_to_left);
    }

    protected void addFragment(int frameId, Fragment frag, String tag) {
        // The add is not put on the back stack, so Back does not undo it.
        getSupportFragmentManager().beginTransaction()
                .add(frameId, frag, tag)
                .disallowAddToBackStack()
                .commit();

    }

    protected void replaceFragment(int frameId, Fragment frag, String tag,
                                   String addToBackState) {
        // The transaction is recorded on the back stack under addToBackState, so Back restores the
        // fragment it replaced.
        getSupportFragmentManager().beginTransaction()
                .replace(frameId, frag, tag)
                .addToBackStack(addToBackState)
                .commit();
    }

    public void startClearingTop(Class<?> cls) {
        Intent i = new Intent(this, cls);
        // NEW_TASK with CLEAR_TASK empties the task, so cls becomes its only activity. finish()
        // then ends this activity, and goBack sets the exit animation.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
        finish();
        goBack();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The dialog is dismissed so none stays attached to a stopped activity; the field still
        // keeps the old reference.
        if (progress != null) {
            progress.dismiss();
        }
    }
}
