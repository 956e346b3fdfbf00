/*
 * Shows a title-less dialog whose content comes from getLayout, sized to 90% of the screen width
 * and to its content's height, and dismissed by btn_close. Subclasses override getLayout to reuse
 * this sizing and close handling, so any layout they return must contain a btn_close button.
 */
package com.lorlalor.skytrade.profindo.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.dialog.base.BaseDialog;

/**
 * Read-only explanation of what an automatic order is and when it is sent. The text is in the
 * layout. DialogAutomaticDetail is the same dialog with another layout.
 */
public class DialogAutomaticInfo extends BaseDialog implements OnClickListener {

    private Button btnClose;

    public DialogAutomaticInfo(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature has to be requested before setContentView, which Android enforces by
        // throwing otherwise.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getLayout());

        // On a 1080-pixel-wide screen this gives 1080 * 0.9 = 972 pixels, with any fraction
        // dropped by the cast.
        int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.9);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // Copying the current attributes first keeps the window's other settings, so only the
        // width and height change.
        params.copyFrom(getWindow().getAttributes());
        params.width = width;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);

        btnClose = (Button) findViewById(R.id.btn_close);
        btnClose.setOnClickListener(this);
    }

    protected int getLayout() {
        return R.layout.dialog_automatic_info;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_close:
                dismiss();
                break;
        }
    }
}
