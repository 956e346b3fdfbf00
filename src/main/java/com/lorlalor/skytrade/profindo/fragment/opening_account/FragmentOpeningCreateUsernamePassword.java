/*
 * Collects a username and password for account opening, checks them, and moves on to
 * FragmentOpeningFotoKTP once camera, storage and audio permissions are granted. doNext validates
 * the input, stores it on ActOpeningAccount, and either navigates at once or starts the permission
 * check. Every permission outcome, whether already granted or returned by the system, passes
 * through onCameraPermissionResult, which sets one flag per permission and navigates when all four
 * flags are true. navigateToCaptureKtp resets the flags, so each later press of next checks
 * permissions again.
 */
package com.lorlalor.skytrade.profindo.fragment.opening_account;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.activity.ActOpeningAccount;
import com.lorlalor.skytrade.profindo.constant.Const;
import com.lorlalor.skytrade.profindo.fragment.base.BaseFragment;
import com.lorlalor.skytrade.profindo.fragment.opening_account.foto.FragmentOpeningFotoKTP;

import java.util.ArrayList;

public class FragmentOpeningCreateUsernamePassword extends BaseFragment {
    private static final int STORAGE_PERMISSION_CODE = 23;
    AppCompatEditText etUsername;
    AppCompatEditText etPassword;
    AppCompatImageView ivPasswordToggle;

    AppCompatEditText etRetypePassword;
    AppCompatImageView ivRetypePasswordToggle;

    /**
     * True while the password shows as plain text. It starts false to match the masked input type
     * set in onActivityCreated.
     */
    private boolean passwordVisible = false;
    private boolean retypePasswordVisible = false;

    /**
     * One flag per permission that the next screen needs. Navigation requires all four, and
     * navigateToCaptureKtp clears them again.
     */
    private boolean isCameraValid = false;
    private boolean isReadExternalValid = false;
    private boolean isWriteExternalValid = false;
    private boolean isRecordAudioValid = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_opening_create_username_password, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // TYPE_CLASS_TEXT combined with the password variation masks the characters, matching the
        // hidden state of both toggles.
        etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        etRetypePassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
                break;
            case R.id.iv_password_toggle:
                // Each tap flips between masked input with the green icon and plain text with the
                // yellow one.
                if (passwordVisible) {
                    passwordVisible = false;
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    ivPasswordToggle.setImageDrawable(getResources().getDrawable(R.drawable.arrow_green));
                } else {
                    passwordVisible = true;
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT);
                    ivPasswordToggle.setImageDrawable(getResources().getDrawable(R.drawable.arrow_yellow));
                }
                // Puts the cursor back at the end of the text after the input type change.
                etPassword.setSelection(etPassword.getText().length());
                break;
            case R.id.iv_retype_password_toggle:
                if (retypePasswordVisible) {
                    retypePasswordVisible = false;
                    etRetypePassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    ivRetypePasswordToggle.setImageDrawable(getResources().getDrawable(R.drawable.arrow_green));
                } else {
                    retypePasswordVisible = true;
                    etRetypePassword.setInputType(InputType.TYPE_CLASS_TEXT);
                    ivRetypePasswordToggle.setImageDrawable(getResources().getDrawable(R.drawable.arrow_yellow));
                }
                etRetypePassword.setSelection(etRetypePassword.getText().length());
                break;
            case R.id.tv_next:
                doNext();
                break;
        }
    }

    /**
     * Feeds already granted permissions straight to onCameraPermissionResult and gathers the rest
     * into one request under code 20, which onRequestPermissionsResult matches. It returns early
     * when detached, since both the permission check and the request need a context.
     */
    private void checkingCameraPermission() {
        if (getContext() == null || getActivity() == null) {
            return;
        }

        ArrayList<String> nPermission = new ArrayList<>();
        for (String permission : Const.Permission.CAMERA) {
            if (ContextCompat.checkSelfPermission(getContext(), permission) == PackageManager.PERMISSION_GRANTED) {
                onCameraPermissionResult(permission, true);
            } else {
                nPermission.add(permission);
            }
        }

        // When every permission is already granted, no request is made. The loop above has already
        // set the flags and, if all four were set, navigated.
        if (nPermission.size() > 0) {
            String[] temp = new String[nPermission.size()];
            nPermission.toArray(temp);
            requestPermissions(temp, 20);
        }
    }

    /**
     * Sets the flag that matches the permission name, case-insensitively, and on denial shows a
     * dialog saying the permission is needed. A name that matches none of the four changes no
     * flag. It runs once per permission, so the navigation check at the end fires on whichever
     * call sets the last of the four flags.
     */
    private void onCameraPermissionResult(String permission, boolean isGranted) {
        if (getContext() != null) {
            if (permission.equalsIgnoreCase(Manifest.permission.CAMERA)) {
                isCameraValid = isGranted;
                if (!isGranted) {
                    new MaterialDialog.Builder(getContext())
                            .content("Camera permission is needed to continue the process")
                            .positiveText("OK")
                            .onPositive((dialog, which) -> dialog.dismiss())
                            .show();
                }
            } else if (permission.equalsIgnoreCase(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                isReadExternalValid = isGranted;
                if (!isGranted) {
                    new MaterialDialog.Builder(getContext())
                            .content("Read external storage permission is needed to continue the process")
                            .positiveText("OK")
                            .onPositive((dialog, which) -> dialog.dismiss())
                            .show();
                }
            } else if (permission.equalsIgnoreCase(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                isWriteExternalValid = isGranted;
                if (!isGranted) {
                    new MaterialDialog.Builder(getContext())
                            .content("Write external storage permission is needed to continue the process")
                            .positiveText("OK")
                            .onPositive((dialog, which) -> dialog.dismiss())
                            .show();
                }
            } else if (permission.equalsIgnoreCase(Manifest.permission.RECORD_AUDIO)) {
                isRecordAudioValid = isGranted;
                if (!isGranted) {
                    new MaterialDialog.Builder(getContext())
                            .content("Record audio permission is needed to continue the process")
                            .positiveText("OK")
                            .onPositive((dialog, which) -> dialog.dismiss())
                            .show();
                }
            }
        }

        // Navigates only when the four flags are all set. Once navigateToCaptureKtp clears them,
        // later calls in the same batch cannot navigate again until all four are set anew.
        if (isCameraValid && isReadExternalValid && isWriteExternalValid && isRecordAudioValid) {
            navigateToCaptureKtp();
        }
    }

    private void navigateToCaptureKtp() {
        isCameraValid = false;
        isReadExternalValid = false;
        isWriteExternalValid = false;
        isRecordAudioValid = false;
        // Replaces the content container with the photo step and adds it to the back stack, so
        // pressing back returns to this screen.
        mFragmentManager.beginTransaction().replace(R.id.fl_content, new FragmentOpeningFotoKTP()).addToBackStack(null).commit();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only request code 20 from checkingCameraPermission is handled. Each returned permission
        // is reported with its own grant result.
        if (requestCode == 20) {
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    onCameraPermissionResult(permissions[i], true);
                } else {
                    onCameraPermissionResult(permissions[i], false);
                }
            }
        }
    }

    /**
     * Checks run in order and stop at the first failure with a toast, e.g. a four-letter username
     * fails before the password is looked at. Lengths count characters, and the retype must match
     * exactly, case included.
     */
    private void doNext() {
        try {
            String username = etUsername.getText().toString();
            String password = etPassword.getText().toString();
            String retypePassword = etRetypePassword.getText().toString();

            if (username.length() < 5) {
                longToast("Username min length 5.");
                return;
            }

            if (password.length() < 6) {
                longToast("Password min length 6.");
                return;
            }

            if (!password.equals(retypePassword)) {
                longToast("Retype password is not the same.");
                return;
            }
            ((ActOpeningAccount) getActivity()).username = username;
            ((ActOpeningAccount) getActivity()).password = password;

            // Valid credentials are already stored on the hosting ActOpeningAccount at this point.
            // If all four flags are true, it navigates directly. Otherwise it starts the check,
            // which may finish later through onRequestPermissionsResult.
            if (isCameraValid && isReadExternalValid && isWriteExternalValid && isRecordAudioValid) {
                navigateToCaptureKtp();
            } else {
                checkingCameraPermission();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
