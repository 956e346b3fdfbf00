/*
 * Shows a further agreement page in a WebView and lets the user continue only once the agree
 * option is checked, in which case Next opens FragmentOpeningDataPribadiKtpNpwp; this step is
 * reached from FragmentOpeningRiplayBCA. The decision reads only rgPilihan's checked id.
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
import com.lorlalor.skytrade.profindo.fragment.opening_account.data_pribadi.FragmentOpeningDataPribadiKtpNpwp;

public class FragmentOpeningPerjanjianTapresBCA extends BaseFragment {
    RadioButton rbSetuju;
    RadioButton rbTidakSetuju;
    RadioGroup rgPilihan;
    WebView wvPerjanjian;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_opening_persetujuan_perjanjian_tapres_bca, container, false);
        ButterKnife.bind(this, view);

        // initWebview needs wvPerjanjian, so it runs after bind; an exception is printed and the
        // view is returned anyway.
        try {
            initWebview("https://opening.securities.example/riplay-rdn-bca");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    private void initWebview(String url) {
        // JavaScript is switched on before the client and URL are set, so it applies to the first
        // load.
        wvPerjanjian.getSettings().setJavaScriptEnabled(true);
        wvPerjanjian.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Non-empty links reload in this WebView; returning true keeps the system from
                // handing them elsewhere, and a null or empty URL is simply dropped.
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
                // Called per failed resource, so one page can show several toasts.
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
                if(getActivity() != null)
                    getActivity().onBackPressed();
                break;
            case R.id.tv_next:
                // rb_tidak_setuju and no selection (-1) both fall through to the toast, keeping
                // the user here.
                if (rgPilihan.getCheckedRadioButtonId() == R.id.rb_setuju) {
                    mFragmentManager.beginTransaction().replace(R.id.fl_content, new FragmentOpeningDataPribadiKtpNpwp()).addToBackStack(null).commit();
                    return;
                }
                longToast("Silahkan Setuju untuk Perjanjian");
                break;
        }
    }
}
