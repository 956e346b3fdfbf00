/*
 * Edits twelve chart indicator parameters, three each for MA, MACD, RSI and Stoch. They are stored
 * in Hawk as string lists under chart_ma, chart_macd, chart_rsi and chart_stoch. onCreate binds
 * the views, sets the title and calls loadSetting, which fills each group with Constants defaults
 * and then overwrites them with any stored values. OK saves the current text, sets RESULT_OK and
 * closes. Default deletes the four keys and reloads so the defaults show. The header view and
 * Cancel close without saving.
 */
package com.lorlalor.skytrade.profindo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.activity.base.BaseCompatActivity;
import com.lorlalor.skytrade.profindo.socket.Constants;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

public class ActChartSetting extends BaseCompatActivity implements View.OnClickListener {
    @Bind(R.id.btn_refresh) LinearLayout btnClose;
    @Bind(R.id.txt_title) TextView txtTitle;

    @Bind(R.id.txt_ma0) EditText txtMa0;
    @Bind(R.id.txt_ma1) EditText txtMa1;
    @Bind(R.id.txt_ma2) EditText txtMa2;

    @Bind(R.id.txt_macd0) EditText txtMacd0;
    @Bind(R.id.txt_macd1) EditText txtMacd1;
    @Bind(R.id.txt_macd2) EditText txtMacd2;

    @Bind(R.id.txt_rsi0) EditText txtRsi0;
    @Bind(R.id.txt_rsi1) EditText txtRsi1;
    @Bind(R.id.txt_rsi2) EditText txtRsi2;

    @Bind(R.id.txt_stoch0) EditText txtStoch0;
    @Bind(R.id.txt_stoch1) EditText txtStoch1;
    @Bind(R.id.txt_stoch2) EditText txtStoch2;

    @Bind(R.id.btn_cancel) Button btnCancel;
    @Bind(R.id.btn_ok) Button btnOk;
    @Bind(R.id.btn_default) Button btnDefault;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chart_setting);

        ButterKnife.bind(this);
        txtTitle.setText("Chart Setting");

        btnClose.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        btnOk.setOnClickListener(this);
        btnDefault.setOnClickListener(this);

        loadSetting();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // btn_refresh is the header view bound as btnClose, and it closes the screen just as
            // Cancel does.
            case R.id.btn_refresh :
                closeActivity();
                break;
            case R.id.btn_cancel :
                closeActivity();
                break;
            case R.id.btn_ok :
                saveSetting();
                closeActivity();
                break;
            case R.id.btn_default :
                removeSetting();
                break;
        }
    }

    /**
     * After deleting the keys, loadSetting finds nothing stored, so the fields fall back to the
     * Constants defaults; nothing is saved until OK is pressed.
     */
    public void removeSetting(){
        try{
            Hawk.delete("chart_ma");
            Hawk.delete("chart_macd");
            Hawk.delete("chart_rsi");
            Hawk.delete("chart_stoch");

            loadSetting();
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Text is stored exactly as typed, with no parsing or checks, so empty or non-numeric entries
     * are saved too. List index 0 to 2 matches the field suffix, which is the order loadSetting
     * reads back.
     */
    public void saveSetting(){
        try{
            List<String> ma = new ArrayList<>();
            ma.add(txtMa0.getText().toString());
            ma.add(txtMa1.getText().toString());
            ma.add(txtMa2.getText().toString());

            List<String> macd = new ArrayList<>();
            macd.add(txtMacd0.getText().toString());
            macd.add(txtMacd1.getText().toString());
            macd.add(txtMacd2.getText().toString());

            List<String> rsi = new ArrayList<>();
            rsi.add(txtRsi0.getText().toString());
            rsi.add(txtRsi1.getText().toString());
            rsi.add(txtRsi2.getText().toString());

            List<String> stoch = new ArrayList<>();
            stoch.add(txtStoch0.getText().toString());
            stoch.add(txtStoch1.getText().toString());
            stoch.add(txtStoch2.getText().toString());

            Hawk.put("chart_ma", ma);
            Hawk.put("chart_macd", macd);
            Hawk.put("chart_rsi", rsi);
            Hawk.put("chart_stoch", stoch);

            // An empty intent with RESULT_OK tells the caller the settings were saved; it goes to
            // the parent when this activity is hosted in one.
            Intent intent = new Intent();
            if (getParent() == null) {
                setResult(RESULT_OK, intent);
            } else {
                getParent().setResult(RESULT_OK, intent);
            }

            closeActivity();
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Each group runs in its own try block, so a failure in one leaves the others unaffected.
     * Defaults are written first. If a key is absent, Hawk.get returns null and the get call
     * throws, which is silently caught and leaves the defaults in place.
     */
    public void loadSetting(){
        try{
            txtMa0.setText(Constants.DEFAULT_MA[0]);
            txtMa1.setText(Constants.DEFAULT_MA[1]);
            txtMa2.setText(Constants.DEFAULT_MA[2]);

            // If a stored list is shorter than three, the fields before the missing index take
            // stored values and the rest keep defaults; for example, ["5","10"] fills the first
            // two fields and leaves the third at its default.
            List<String> ma = Hawk.get("chart_ma", null);
            txtMa0.setText(ma.get(0));
            txtMa1.setText(ma.get(1));
            txtMa2.setText(ma.get(2));
        }catch(Exception e){}

        try{
            txtMacd0.setText(Constants.DEFAULT_MACD[0]);
            txtMacd1.setText(Constants.DEFAULT_MACD[1]);
            txtMacd2.setText(Constants.DEFAULT_MACD[2]);

            List<String> macd = Hawk.get("chart_macd", null);
            txtMacd0.setText(macd.get(0));
            txtMacd1.setText(macd.get(1));
            txtMacd2.setText(macd.get(2));
        }catch(Exception e){}

        try{
            txtRsi0.setText(Constants.DEFAULT_RSI[0]);
            txtRsi1.setText(Constants.DEFAULT_RSI[1]);
            txtRsi2.setText(Constants.DEFAULT_RSI[2]);

            List<String> rsi = Hawk.get("chart_rsi", null);
            txtRsi0.setText(rsi.get(0));
            txtRsi1.setText(rsi.get(1));
            txtRsi2.setText(rsi.get(2));
        }catch(Exception e){}

        try{
            txtStoch0.setText(Constants.DEFAULT_STOCH[0]);
            txtStoch1.setText(Constants.DEFAULT_STOCH[1]);
            txtStoch2.setText(Constants.DEFAULT_STOCH[2]);

            List<String> stoch = Hawk.get("chart_stoch", null);
            txtStoch0.setText(stoch.get(0));
            txtStoch1.setText(stoch.get(1));
            txtStoch2.setText(stoch.get(2));
        }catch(Exception e){}
    }
}
