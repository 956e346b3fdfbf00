/*
 * Common base for compat activities: onCreate stores the fragment manager and action bar, and
 * locks portrait orientation below Android O. Subclasses then use its helpers to close pages, hide
 * the keyboard, show toasts and a blocking progress dialog, and start other activities.
 */
package com.lorlalor.skytrade.profindo.activity.base;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;

public class BaseCompatActivity extends AppCompatActivity {

    protected FragmentManager mFragmentManager;
    protected MaterialDialog mMaterialDialog;
    /**
     * Created on the thread that constructs the activity, normally the main thread, so posted
     * toasts run there.
     */
    protected Handler mHandler = new Handler();
    protected ActionBar mActionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mFragmentManager = getSupportFragmentManager();
        mActionBar = getSupportActionBar();

        if(android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * SHARED MENTHOD Methods
     */

    protected void closeActivity() {
        finish();
    }

    protected void closeFragment() {
        getSupportFragmentManager().popBackStack();
    }

    /**
     * Pops one fragment off the back stack when any exist; with an empty stack the activity
     * finishes instead.
     */
    protected void closePage() {
        if (mFragmentManager.getBackStackEntryCount() > 0) {
            closeFragment();
        } else {
            closeActivity();
        }
    }

    protected void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    protected void shortToast(final String text){
        // Posting through the handler lets code on other threads call this, since the toast is
        // always shown on the handler's thread.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    protected void showProgressDialog() {
        // Non-cancelable, indeterminate dialog; the field keeps it so closeProgressDialog can
        // dismiss it, and a second call replaces the reference to the first.
        mMaterialDialog = new MaterialDialog.Builder(this)
                .content("Please wait...")
                .progress(true, 0)
                .cancelable(false)
                .show();
    }

    protected void closeProgressDialog() {
        if (mMaterialDialog != null && mMaterialDialog.isShowing()) {
            mMaterialDialog.dismiss();
            mMaterialDialog = null;
        }
    }

    /**
     * Only the class of the passed activity instance is used to build the intent.
     */
    public void navigateTo(Activity activity) {
        startActivity(new Intent(this, activity.getClass()));
    }

    public void navigateToClearTask(Activity activity) {
        Intent intent = new Intent(this, activity.getClass());
        // Clears the existing task, so the started activity becomes its only entry.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    public void navigateToTutorial(int urlRedirect) {

    }

    public void adjustHomeToolbar(boolean active) {
        getSupportActionBar().setDisplayHomeAsUpEnabled(active);
        getSupportActionBar().setHomeButtonEnabled(active);
    }

}
