/*
 * Records a video through the system camera app and stores its contents on ActOpeningAccount for
 * the submit step. startRecording saves the output File and its FileProvider Uri on the activity
 * and launches ACTION_VIDEO_CAPTURE. onActivityResult reads that file back through loadFile,
 * converts it with Information.bytesToHex, and moves to FragmentOpeningSubmitRegistration. The
 * Next button leads to the same step, but only after videoBase64 has been set.
 */
package com.lorlalor.skytrade.profindo.fragment.opening_account.foto;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.activity.ActOpeningAccount;
import com.lorlalor.skytrade.profindo.constant.Const;
import com.lorlalor.skytrade.profindo.fragment.base.BaseFragment;
import com.lorlalor.skytrade.profindo.fragment.opening_account.FragmentOpeningSubmitRegistration;
import com.lorlalor.skytrade.profindo.socket.Information;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FragmentOpeningVideo extends BaseFragment {
    /**
     * This request code links the capture launch in startRecording to the check in
     * onActivityResult.
     */
    private static final int VIDEO_CAPTURE = 101;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_opening_video, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                if (this.getActivity() != null) {
                    this.getActivity().onBackPressed();
                }
                break;

            case R.id.tv_next:
                // Next goes on to the submit step only once a recorded video has been loaded.
                if (this.getActivity() != null && ((ActOpeningAccount) getActivity()).videoBase64 != null) {
                    mFragmentManager.beginTransaction().replace(R.id.fl_content, new FragmentOpeningSubmitRegistration()).addToBackStack(null).commit();
                }
                break;

            case R.id.b_record:
                startRecording();
                break;
        }
    }


    private void startRecording()  {
        try {
            if (getActivity() != null) {
                String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
                // The directory created here is Const.Value.IMAGE_PATH, while the video file
                // itself is placed at the root of external storage.
                File path = new File(Const.Value.IMAGE_PATH);

                if (!path.exists()) {
                    path.mkdirs();
                }

                ((ActOpeningAccount) getActivity()).videoMediaFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/VID_SEL_" + timeStamp + ".mp4");
                Intent takePictureIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);

                // Without a Context no Uri can be built, so nothing is launched and videoMediaFile
                // stays set with no recording behind it.
                if (this.getContext() != null) {
                    ((ActOpeningAccount) getActivity()).videoUri = FileProvider.getUriForFile(
                            this.getContext(),
                            "com.lorlalor.skytrade.profindo.provider",
                            ((ActOpeningAccount) getActivity()).videoMediaFile);

                    // A value of 1 for EXTRA_VIDEO_QUALITY requests high quality. EXTRA_OUTPUT
                    // makes the camera app write to the FileProvider Uri instead of choosing its
                    // own location.
                    takePictureIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, ((ActOpeningAccount) getActivity()).videoUri);

                    startActivityForResult(takePictureIntent, VIDEO_CAPTURE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        try {
            System.out.println("Activity Result");
            if (requestCode == VIDEO_CAPTURE) {
                if (resultCode == Activity.RESULT_OK) {
                    // Rotating the screen or recreating the process would leave videoMediaFile
                    // null on the activity. In that case an OK result is ignored without any
                    // message.
                    if (getActivity() != null && ((ActOpeningAccount) getActivity()).videoMediaFile != null) {
                        try {
                            System.out.println("Before RealPath "+((ActOpeningAccount) getActivity()).videoMediaFile);
                            // loadFile returns null on any read failure. A failure here is caught,
                            // and navigation does not happen.
                            byte[] byteArray = loadFile(((ActOpeningAccount) getActivity()).videoMediaFile) ;
                            Information.getInformation();
                            String convert = Information.bytesToHex(byteArray);
                            ((ActOpeningAccount) getActivity()).videoBase64 = convert;

                            System.out.println("Length Video "+ convert.length());

                            // The transaction is posted to mHandler and runs on a later pass of
                            // its queue, not inside the result callback itself.
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    mFragmentManager.beginTransaction().replace(R.id.fl_content, new FragmentOpeningSubmitRegistration()).addToBackStack(null).commit();
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                            shortToast("Failed to record video");
                        }


                    }
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    // User cancelled the video capture
                    shortToast("Video recording cancelled.");
                } else {
                    // Video capture failed, advise user
                    shortToast("Failed to record video");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the whole file into an array sized from file.length(), cast to int. The loop keeps
     * reading until the array is full or read returns -1. A short read throws an IOException, but
     * that exception and any other are caught and turned into a null return, so callers must
     * handle null.
     */
    private static byte[] loadFile(File file) throws IOException {
        InputStream is = null;
        try {
            is = new FileInputStream(file) ;
            long length = file.length();
            byte[] bytes = new byte[(int)length];
            int offset = 0;
            int numRead = 0;
            while (offset < bytes.length
                    && ((numRead=is.read(bytes, offset, bytes.length-offset)) >= 0)) {
                offset += numRead;
            }
            if (offset < bytes.length) {
                throw new IOException("Could not completely read file "+file.getName());
            }
            is.close();
            return bytes;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (is != null) {
                // The stream may already have been closed above. Calling close again on a
                // FileInputStream has no effect.
                is.close();
            }
        }
    }


    /**
     * Queries the content Uri for the MediaStore DATA column and returns the first row's value. It
     * returns null when there is no activity, no cursor, no row, or any exception.
     */
    public String getRealPathFromURIAgus(Uri contentUri) {
        String result = null;
        try {
            String[] proj = { MediaStore.Images.Media.DATA };

            if (getActivity() != null) {
                Cursor cursor = getActivity().getContentResolver().query(contentUri, proj, null, null, null);

                if (cursor != null && cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);

                    result = cursor.getString(columnIndex);
                }

                if (cursor != null) {
                    cursor.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        return result;
    }

}
