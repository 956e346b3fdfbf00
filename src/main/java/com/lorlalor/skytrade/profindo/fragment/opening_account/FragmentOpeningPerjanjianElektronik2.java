/*
 * Shows an account-opening agreement page in a web view and lets the user continue only after
 * choosing the agree option. onCreateView inflates and binds the views, then loads a fixed page
 * through initWebview. onViewClicked either goes back through the host activity or replaces
 * fl_content with the next agreement step, keeping this one on the back stack. The bound fields
 * are usable only between onCreateView and onDestroyView.
 */
package com.lorlalor.skytrade.profindo.fragment.opening_account;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.fragment.base.BaseFragment;

public class FragmentOpeningPerjanjianElektronik2 extends BaseFragment {

    RadioGroup rgPilihan;
    RadioButton rbSetuju;
    WebView wvPerjanjian;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_opening_persetujuan_perjanjian_elektronik_2, container, false);
        ButterKnife.bind(this, view);

        // Any exception while setting up the web view is only printed, so the view is still
        // returned and shown.
        try {
            String url = "https://opening.broker.example/perjanjian-pembukaan-rekening";
            initWebview(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    private void initWebview(String url) {
        wvPerjanjian.getSettings().setJavaScriptEnabled(true);
        wvPerjanjian.setWebViewClient(new WebViewClient() {
            // Links are loaded in this same web view. Returning true in both branches keeps the
            // system from handling the URL itself, and a null or empty URL is ignored.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url == null || url.equals("")) {
                    return true;
                } else {
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            // Each reported load error shows a short toast, and the page is left as it is.
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                shortToast("Error");
            }
        });
        wvPerjanjian.loadUrl(url);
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
            case R.id.tv_next:
                // Only the agree button counts. When nothing is checked the group returns -1,
                // which also falls through to the reminder toast.
                if (rgPilihan.getCheckedRadioButtonId() == R.id.rb_setuju) {
                    mFragmentManager.beginTransaction()
                            .replace(R.id.fl_content, new FragmentOpeningPerjanjianElektronik3())
                            .addToBackStack(null).commit();
                } else {
                    longToast("Silahkan Setuju untuk Perjanjian");
                }
                break;
        }
    }
}
