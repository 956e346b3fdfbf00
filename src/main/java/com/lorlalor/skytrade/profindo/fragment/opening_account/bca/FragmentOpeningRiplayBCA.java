/*
 * Middle agreement step: a WebView shows a fixed page and Next continues to
 * FragmentOpeningPerjanjianTapresBCA only when the agree option is checked, otherwise a long toast
 * asks the user to agree. It is opened from FragmentOpeningPerjanjianBCA, and back defers to the
 * hosting activity.
 */
package com.lorlalor.skytrade.profindo.fragment.opening_account.bca;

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

public class FragmentOpeningRiplayBCA extends BaseFragment {

    RadioGroup rgPilihan;

    RadioButton rbSetuju;
    WebView wvPerjanjian;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_opening_riplay_bca, container, false);
        ButterKnife.bind(this, view);

        // Must follow bind since it reads wvPerjanjian; failures are printed only, so the screen
        // is still shown.
        try {
            initWebview("https://opening.securities.example/ketentuan-tambahan");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    private void initWebview(String url) {
        wvPerjanjian.getSettings().setJavaScriptEnabled(true);
        wvPerjanjian.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links stay inside this WebView; a null or empty URL is cancelled because true is
                // returned without loading.
                if (url != null && !url.equals(""))
                    view.loadUrl(url);

                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // No super call, so only the toast is shown; it fires for any failed resource,
                // images included.
                shortToast("Error");
            }
        });

        wvPerjanjian.loadUrl(url);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view fields while the fragment itself may stay on the back stack after
        // replace.
        ButterKnife.unbind(this);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                if(getActivity() != null)
                    getActivity().onBackPressed();
                break;
            case R.id.tv_next:
                // Checked id -1 (nothing chosen) fails this test and reaches the toast.
                if (rgPilihan.getCheckedRadioButtonId() == R.id.rb_setuju) {
                    mFragmentManager.beginTransaction().replace(R.id.fl_content, new FragmentOpeningPerjanjianTapresBCA()).addToBackStack(null).commit();
                    return;
                }
                longToast("Silahkan Setuju untuk Perjanjian");
                break;
        }
    }
}
