/*
 * Shared helpers for fragments: closing the screen, toasts, a blocking progress dialog, the soft
 * keyboard, starting activities and a forced sign-out alert. onCreate caches the host's fragment
 * manager, which closePage reads, so closePage needs onCreate to have run. Toasts and the sign-out
 * alert are posted through one Handler and run later.
 */
package com.lorlalor.skytrade.profindo.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorlalor.skytrade.profindo.activity.ActMain;
import com.lorlalor.skytrade.profindo.model.Menu;

public class BaseFragment extends Fragment {

    /**
     * Created with the fragment, so it posts to the looper of the thread that constructed it.
     */
    protected Handler mHandler = new Handler();

    protected FragmentManager mFragmentManager;
    protected FragmentTransaction mFragmentTransaction;
    protected MaterialDialog mMaterialDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFragmentManager = getActivity().getSupportFragmentManager();
    }

    protected void closeActivity(){
        getActivity().finish();
    }

    protected void closeFragment(){
        // After detach getActivity() returns null, so the check avoids a null dereference; the pop
        // removes the activity's top back-stack entry, which need not be this fragment.
        if (isAdded()){
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    protected void closePage(){
        // With at least one back-stack entry only the top one is popped and the activity stays;
        // with zero entries the activity is finished. A count of 2, for example, pops one and
        // leaves 1.
        if (mFragmentManager.getBackStackEntryCount() > 0){
            closeFragment();
        } else {
            closeActivity();
        }
    }

    protected void shortToast(final String text){
        if (isAdded()){
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Checked again because the fragment can be detached between the post and the
                    // run.
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    protected void longToast(final String message) {
        if (isAdded()) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    protected void showProgressDialog() {
        // cancelable(false) stops the user from dismissing the spinner, so closeProgressDialog
        // must be called to remove it.
        mMaterialDialog =
                new MaterialDialog.Builder(getActivity())
                        .content("Please wait...")
                        .progress(true, 0)
                        .cancelable(false)
                        .show();
    }
    protected void closeProgressDialog() {
        // Does nothing when no dialog is stored or it is already hidden; clearing the field makes
        // a repeat call a no-op.
        if (mMaterialDialog != null && mMaterialDialog.isShowing()) {
            mMaterialDialog.dismiss();
            mMaterialDialog = null;
        }
    }

    protected void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Targets the focused view, or the window's decor view when nothing has focus.
        imm.showSoftInput(getActivity().getCurrentFocus() != null ? getActivity().getCurrentFocus() : getActivity().getWindow().getDecorView(), 0);
    }

    protected void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The decor view's token stands for the whole window, so this works whichever view has
        // focus.
        imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
    }

    public void navigateTo(Activity activity) {
        // Only the runtime class of the passed instance is used to build an explicit intent.
        startActivity(new Intent(getActivity(), activity.getClass()));
    }

    public void navigateWithResult(Activity activity, int requestCode) {
        startActivityForResult(new Intent(getActivity(), activity.getClass()), requestCode);
    }

    public void navigateToClearTask(Activity activity) {
        Intent intent = new Intent(getActivity(), activity.getClass());
        // CLEAR_TASK with NEW_TASK clears the existing task, so Back does not return to earlier
        // screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    public void navigateToTutorial(int laguageId){

    }
    public void insertRecent(Menu data){
    }
    public void forceLogoutBase() {
        try {
            // The try covers only the post; the dialog is built later inside run.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    System.out.println("Force Logout");

                            // OK casts the host to ActMain before calling doExit, so the host must
                            // be an ActMain or the cast throws.
                            new AlertDialog.Builder(getActivity())
                                    .setTitle("Multiple Login Found")
                                    .setMessage("You have been sign out because you signed in on a different computer or device.")
                                    .setCancelable(false)
                                    .setPositiveButton("OK",
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog,
                                                                    int which) {
                                                    ((ActMain) getActivity()).doExit();
                                                }
                                            })
                                    .show();

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
