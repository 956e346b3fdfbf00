/*
 * Shows a list of stock news with two spinners, one for a sector and one for a news category, and
 * a date field that opens a date picker. Tapping a row opens the news detail screen for that item.
 * onCreate builds the list adapter and both spinner adapters once, so they outlive any one view
 * hierarchy. onCreateView then binds the views and wires the listeners. The picked date is kept in
 * the currentStart fields and in dateString, and the date field shows it formatted.
 */
package com.lorlalor.skytrade.profindo.fragment.stockinfo.news;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.activity.ActNewsDetail;
import com.lorlalor.skytrade.profindo.adapter.CustomSpinnerAdapter;
import com.lorlalor.skytrade.profindo.adapter.NewsStockListAdapter;
import com.lorlalor.skytrade.profindo.fragment.base.BaseFragment;
import com.lorlalor.skytrade.profindo.helper.StringHelper;
import com.lorlalor.skytrade.profindo.model.News;
import com.lorlalor.skytrade.profindo.util.Formatter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class FragmentNewsStock extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    TextView fieldType1;
    TextView fieldType2;
    EditText fieldDate;
    ListView mListView;
    Spinner spinner1;
    Spinner spinner2;

    /**
     * Read once when the fragment object is created, so the first picker opens on that day.
     * Calendar.MONTH is zero-based, which is why onDateSet adds one before formatting.
     */
    private Calendar calendar = Calendar.getInstance();
    private int currentStartYear = calendar.get(Calendar.YEAR);
    private int currentStartMonth = calendar.get(Calendar.MONTH);
    private int currentStartDay = calendar.get(Calendar.DAY_OF_MONTH);
    /**
     * Holds the last picked date as year-month-day text, and stays empty until the user picks one.
     */
    private String dateString;

    private NewsStockListAdapter mAdapter;

    private CustomSpinnerAdapter adapter1, adapter2;
    private String[] type1, type2;

    public static FragmentNewsStock newInstance() {
        return new FragmentNewsStock();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        dateString = "";

        mAdapter = new NewsStockListAdapter(getContext());
        // getDummy returns an empty list, so the list starts with no rows.
        mAdapter.addObjects(getDummy());

        // Spinner positions index straight into these arrays, so each array must keep the same
        // order and length as the adapter built from it below.
        type1 = new String[10];
        type1[0] = "COMPOSITE";
        type1[1] = "AGRI";
        type1[2] = "MINING";
        type1[3] = "BASIC-IND";
        type1[4] = "MISC-IND";
        type1[5] = "CONSUMER";
        type1[6] = "PROPERTY";
        type1[7] = "INFRASTRUCTURE";
        type1[8] = "FINANCE";
        type1[9] = "TRADE";

        type2 = new String[9];
        type2[0] = "All";
        type2[1] = "IDX";
        type2[2] = "Stock News";
        type2[3] = "Breaking News";
        type2[4] = "Rumors";
        type2[5] = "Market";
        type2[6] = "Industry";
        type2[7] = "Economy";
        type2[8] = "Research";

        adapter1 = new CustomSpinnerAdapter(getContext(), R.layout.list_item_custom_spinner, type1);
        adapter2 = new CustomSpinnerAdapter(getContext(), R.layout.list_item_custom_spinner, type2);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news_stock, container, false);
        // Assigns the six view fields through the generated binder. Every line below dereferences
        // them, so this must come first.
        ButterKnife.bind(this, view);

        spinner1.setAdapter(adapter1);
        spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                adapter1.setSelectedPos(position);
                // Copies the chosen label into the visible field, so position 2 shows MINING, and
                // passes the position to the adapter through setSelectedPos.
                fieldType1.setText(type1[position]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        });

        fieldType1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Tapping the text field opens the spinner's choices through performClick.
                spinner1.performClick();
            }
        });

        spinner2.setAdapter(adapter2);
        spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                adapter2.setSelectedPos(position);
                fieldType2.setText(type2[position]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        });

        fieldType2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                spinner2.performClick();
            }
        });

        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);

        // Routed to this fragment's onClick, which reacts only to the field_date id.
        fieldDate.setOnClickListener(this);

        return view;
    }

    private List<News> getDummy() {

        List<News> dummy = new ArrayList<>();

        return dummy;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views so the fragment keeps no views after its hierarchy is gone.
        // onCreateView binds them again if the view is recreated.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.field_date:
                // Opens on the last picked date, or on the date read when the fragment was created
                // if none was picked.
                showDatePicker(currentStartYear, currentStartMonth, currentStartDay);
                break;
        }
    }

    private void showDatePicker(int year, int month, int day) {

        DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), onDateListener, year, month, day);
        if(!datePickerDialog.isShowing())
            datePickerDialog.show();
    }

    private DatePickerDialog.OnDateSetListener onDateListener = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            // Remembered so the next picker opens on this date.
            currentStartYear = year;
            currentStartMonth = monthOfYear;
            currentStartDay = dayOfMonth;

            // monthOfYear is zero-based, so picking the third month gives 2 here and 3 in the
            // text. Month and day both pass through StringHelper before being joined with dashes.
            dateString = year + "-" + StringHelper.getMonthAndDateString(monthOfYear + 1)
                    + "-" + StringHelper.getMonthAndDateString(dayOfMonth);

            fieldDate.setText(Formatter.getFormattedDateString(dateString));
        }
    };

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The row's item comes from the list's adapter, and a null item starts nothing.
        News news = (News) mListView.getItemAtPosition(position);

        if(news != null) {
            Intent intent = new Intent(getContext(), ActNewsDetail.class);
            // The News object travels in the intent under the key news.
            intent.putExtra("news", news);
            startActivity(intent);
        }
    }
}
