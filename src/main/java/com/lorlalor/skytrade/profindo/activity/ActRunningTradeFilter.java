/*
 * Shows the running trade filter form. The user picks all, favorite or sectorial stocks, each with
 * its own list, and three check boxes turn on min/max ranges for price, change percent and volume.
 * onCreate fills the sectorial list from the shared Information indices and the favorite list from
 * the Hawk key "watchlist", then attaches the listeners. The radio group switches which list panel
 * is visible, and the check boxes enable or clear their fields. Two flags record whether each
 * list's "all" control last selected everything; tapping a single row resets that list's flag.
 */
package com.lorlalor.skytrade.profindo.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.activity.base.BaseCompatActivity;
import com.lorlalor.skytrade.profindo.adapter.FavoriteStockListAdapter;
import com.lorlalor.skytrade.profindo.adapter.SectorialStockListAdapter;
import com.lorlalor.skytrade.profindo.model.Stock;
import com.lorlalor.skytrade.profindo.socket.Information;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ActRunningTradeFilter extends BaseCompatActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {

    LinearLayout btnClose;
    TextView txtTitle;
    RadioButton radioAllStock;
    RadioButton radioFavoriteStock;
    RadioButton radioSectorial;
    TextView btnSectorialAll;
    ListView lvSectorial;
    LinearLayout llSectorial;
    LinearLayout btnFavoriteAll;
    ListView lvFavorite;
    LinearLayout llFavorite;
    CheckBox cbPrice;
    CheckBox cbChangePercent;
    CheckBox cbVol;
    Button btnCancel;
    Button btnOk;
    Button btnDefault;
    RadioGroup radioType;
    EditText fieldPriceMin;
    EditText fieldPriceMax;
    EditText fieldChangeMin;
    EditText fieldChangeMax;
    EditText fieldVolMin;
    EditText fieldVolMax;

    private SectorialStockListAdapter sectorialStockListAdapter;
    private FavoriteStockListAdapter favoriteStockListAdapter;
    /**
     * Becomes true when the sectorial "all" control selects everything. A single row tap clears
     * it, so the next "all" tap selects everything again.
     */
    private boolean sectorialAll;
    private boolean favoriteAll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_running_trade_filter);
        ButterKnife.bind(this);

        sectorialStockListAdapter = new SectorialStockListAdapter(this);
        sectorialStockListAdapter.addObjects(getDummy());
        favoriteStockListAdapter = new FavoriteStockListAdapter(this);
        // The stored watchlist is read as a raw List. When the key is absent, the favorite list
        // stays empty.
        List list = Hawk.get("watchlist");
        if (list != null) {
            favoriteStockListAdapter.addObjects(list);
        }

        txtTitle.setText("Running Trade Filter");
        // This fires only when the checked button changes, so until the first change the layout
        // decides which panel is visible. Favorite shows only its own panel, sectorial shows only
        // its own, and all-stock hides both.
        radioType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (radioFavoriteStock.isChecked()) {
                    llFavorite.setVisibility(View.VISIBLE);
                    llSectorial.setVisibility(View.GONE);
                } else if (radioSectorial.isChecked()) {
                    llFavorite.setVisibility(View.GONE);
                    llSectorial.setVisibility(View.VISIBLE);
                } else if (radioAllStock.isChecked()) {
                    llFavorite.setVisibility(View.GONE);
                    llSectorial.setVisibility(View.GONE);
                }
            }
        });

        btnClose.setOnClickListener(this);
        cbPrice.setOnCheckedChangeListener(this);
        cbChangePercent.setOnCheckedChangeListener(this);
        cbVol.setOnCheckedChangeListener(this);
        btnCancel.setOnClickListener(this);
        btnOk.setOnClickListener(this);
        btnDefault.setOnClickListener(this);
        btnSectorialAll.setOnClickListener(this);
        btnFavoriteAll.setOnClickListener(this);
        lvSectorial.setAdapter(sectorialStockListAdapter);
        lvSectorial.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A single row tap clears the "all" state before passing the position to the
                // adapter.
                sectorialAll = false;
                sectorialStockListAdapter.setobject(position);
            }
        });
        lvFavorite.setAdapter(favoriteStockListAdapter);
        lvFavorite.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                favoriteAll = false;
                favoriteStockListAdapter.setobject(position);
            }
        });
    }

    /**
     * On every resume, sets the process-wide default locale and the base context's resource
     * configuration to US. This also changes later formatting that uses the default locale. Any
     * exception, including one from super.onResume, is printed and then ignored.
     */
    @Override
    public void onResume() {
        try {
            super.onResume();
            Locale locale = Locale.US;
            Locale.setDefault(locale);
            Configuration config = getBaseContext().getResources().getConfiguration();
            config.locale = locale;
            getBaseContext().getResources().updateConfiguration(config,
                    getBaseContext().getResources().getDisplayMetrics());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Close and cancel both just close the screen; this method saves nothing.
            case R.id.btn_refresh:
                closeActivity();
                break;
            case R.id.btn_cancel:
                closeActivity();
                break;
            // Flips the flag and passes the new value to selectAll. Example: with the flag false,
            // a tap makes it true and calls selectAll(true); another tap makes it false and calls
            // selectAll(false). A row tap in between resets the flag to false, so the next tap
            // selects all again.
            case R.id.btn_favorite_all:
                if (favoriteAll) {
                    favoriteAll = false;

                } else {
                    favoriteAll = true;
                }

                favoriteStockListAdapter.selectAll(favoriteAll);
                break;
            // Works the same way for the sectorial list, using its own flag.
            case R.id.btn_sectorial_all:
                if (sectorialAll) {
                    sectorialAll = false;

                } else {
                    sectorialAll = true;
                }

                sectorialStockListAdapter.selectAll(sectorialAll);
                break;
        }
    }

    /**
     * Finds the sender by comparing its id with the three check box ids. Unchecking disables both
     * fields of the pair and empties them, so a range that is turned off keeps no value. Checking
     * only enables the fields and leaves them blank.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.getId() == cbPrice.getId()) {
            fieldPriceMin.setEnabled(isChecked);
            fieldPriceMax.setEnabled(isChecked);

            if (!isChecked) {
                fieldPriceMin.setText("");
                fieldPriceMax.setText("");
            }
        } else if (buttonView.getId() == cbChangePercent.getId()) {
            fieldChangeMin.setEnabled(isChecked);
            fieldChangeMax.setEnabled(isChecked);

            if (!isChecked) {
                fieldChangeMin.setText("");
                fieldChangeMax.setText("");
            }
        } else if (buttonView.getId() == cbVol.getId()) {
            fieldVolMin.setEnabled(isChecked);
            fieldVolMax.setEnabled(isChecked);

            if (!isChecked) {
                fieldVolMin.setText("");
                fieldVolMax.setText("");
            }
        }
    }

    /**
     * Builds one Stock for each entry of Information's indicesList, passing the same string as
     * both constructor arguments. The loop starts at index 1, so the first entry is skipped: 5
     * indices give 4 stocks, and 0 or 1 entries give an empty list. Every element must be a
     * String, or the cast throws ClassCastException.
     */
    private List<Stock> getDummy() {
        List<Stock> stockList = new ArrayList<>();
        Information information = Information.getInformation();
        Object[] sectorialList = information.indicesList.toArray();
        for (int i = 1; i < sectorialList.length; i++) {
            String sectorial = (String) sectorialList[i];
            stockList.add(new Stock(sectorial, sectorial));
        }

        return stockList;
    }
}
