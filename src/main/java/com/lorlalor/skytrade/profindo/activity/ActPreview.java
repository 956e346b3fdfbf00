package com.lorlalor.skytrade.profindo.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.activity.base.BaseCompatActivity;
import com.lorlalor.skytrade.profindo.constant.Const;
import com.orhanobut.hawk.Hawk;

import java.io.File;

/**
 * Shows the photo just taken so the user can keep it (RESULT_OK) or take it again
 * (RESULT_CANCELED). Started for result 29 with the extras "image_name" and, for ID cards,
 * "is_ktp". ActPhotoKTP writes the image to IMAGE_PATH + image_name; the account-opening photo
 * steps write no file and put it Base64-encoded in Hawk "ktp_base64" instead.
 */
public class ActPreview extends BaseCompatActivity implements View.OnClickListener {

    LinearLayout btnClose;
    TextView txtTitle;
    ImageView ivPreview;
    Button btnRetake;
    Button btnUse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        ButterKnife.bind(this);

        String imageName = getIntent().getStringExtra(Const.Extra.IMAGE_NAME);
        boolean isKtp = getIntent().getBooleanExtra(Const.Extra.IS_KTP, false);

        txtTitle.setText(isKtp ? "Preview Kartu" : "Preview Foto");
        // A card is landscape: it is fitted to the width with its own proportions. Other photos
        // are shown whole inside the frame.
        if (isKtp) {
            ivPreview.setAdjustViewBounds(true);
            ivPreview.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            ivPreview.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        }

        Bitmap bitmap = loadImage(imageName);
        if (bitmap != null) {
            ivPreview.setImageBitmap(bitmap);
        } else {
            shortToast("Foto tidak ditemukan");
        }

        btnClose.setOnClickListener(this);
        btnRetake.setOnClickListener(this);
        btnUse.setOnClickListener(this);
    }

    /**
     * The named file wins, because Hawk may still hold an earlier step's photo when the caller
     * wrote a file. Returns null when neither source can be decoded.
     */
    private Bitmap loadImage(String imageName) {
        try {
            if (imageName != null && imageName.length() > 0) {
                File file = new File(Const.Value.IMAGE_PATH, imageName);
                if (file.exists()) {
                    Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                    if (bitmap != null) return bitmap;
                }
            }

            String base64 = Hawk.get(Const.Key.KTP_BASE64);
            if (base64 != null) {
                byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
                return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Set on the parent when this activity is embedded, as ActPhotoKTP does.
     */
    private void finishWithResult(int resultCode) {
        if (getParent() != null) {
            getParent().setResult(resultCode);
        } else {
            setResult(resultCode);
        }
        closeActivity();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_use:
                finishWithResult(RESULT_OK);
                break;
            // Closing and Back both count as retake.
            case R.id.btn_retake:
            case R.id.btn_refresh:
                finishWithResult(RESULT_CANCELED);
                break;
        }
    }
}
