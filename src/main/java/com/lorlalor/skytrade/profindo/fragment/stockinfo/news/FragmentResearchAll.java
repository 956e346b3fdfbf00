/*
 * Lists research entries parsed from a packet message, with a type spinner and a date picker above
 * the list. onCreate builds the list and spinner adapters once. onCreateView binds the views and
 * wires the listeners. processNewsPacket replaces the adapter contents with entries parsed from a
 * message. Tapping a row hands that entry's link to whatever app handles a view intent, and the
 * picked date is kept in the currentStart fields and dateString.
 */
package com.lorlalor.skytrade.profindo.fragment.stockinfo.news;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.net.Uri;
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
import com.lorlalor.skytrade.profindo.adapter.CustomSpinnerAdapter;
import com.lorlalor.skytrade.profindo.adapter.NewsListAdapter;
import com.lorlalor.skytrade.profindo.fragment.base.BaseFragment;
import com.lorlalor.skytrade.profindo.helper.StringHelper;
import com.lorlalor.skytrade.profindo.model.News;
import com.lorlalor.skytrade.profindo.socket.PacketUtil;
import com.lorlalor.skytrade.profindo.util.Formatter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class FragmentResearchAll extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    TextView fieldType;
    EditText fieldDate;
    ListView mListView;
    Spinner spinnerType;

    private Calendar calendar = Calendar.getInstance();
    private int currentStartYear = calendar.get(Calendar.YEAR);
    private int currentStartMonth = calendar.get(Calendar.MONTH);
    private int currentStartDay = calendar.get(Calendar.DAY_OF_MONTH);
    private String dateString;

    private NewsListAdapter mAdapter;

    private CustomSpinnerAdapter adapter1;
    private String[] items;

    public static FragmentResearchAll newInstance() {
        return new FragmentResearchAll();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        dateString = "";

        mAdapter = new NewsListAdapter(getContext());
        mAdapter.addObjects(getDummy());

        // The type spinner has this single choice, so the selection listener below only ever sees
        // position 0.
        items = new String[1];
        items[0] = "All";

        adapter1 = new CustomSpinnerAdapter(getContext(), R.layout.list_item_custom_spinner, items);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news_all, container, false);
        ButterKnife.bind(this, view);

        spinnerType.setAdapter(adapter1);
        spinnerType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                adapter1.setSelectedPos(position);
                fieldType.setText(items[position]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        });

        fieldType.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Tapping the text field opens the spinner's choices through performClick.
                spinnerType.performClick();
            }
        });

        mListView.setAdapter(mAdapter);

        fieldDate.setOnClickListener(this);

        mListView.setOnItemClickListener(this);

        return view;
    }

    private List<News> getDummy() {

        List<News> dummy = new ArrayList<>();

        return dummy;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.field_date:
                // Opens on the last picked date, or on the date read when the fragment was
                // created.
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
            currentStartYear = year;
            currentStartMonth = monthOfYear;
            currentStartDay = dayOfMonth;

            // The picker's month is zero-based, hence the +1, so 11 becomes 12.
            dateString = year + "-" + StringHelper.getMonthAndDateString(monthOfYear + 1)
                    + "-" + StringHelper.getMonthAndDateString(dayOfMonth);

            fieldDate.setText(Formatter.getFormattedDateString(dateString));
        }
    };

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        News news = (News) mListView.getItemAtPosition(position);

        if(news != null) {
            try {
                // Parses the link, which processNewsPacket built with a fixed prefix, and lets the
                // system choose an app to show it. Any exception, such as no app able to handle
                // the intent, is dropped, and the tap then does nothing.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(news.getLink()));
                startActivity(intent);
            } catch (Exception e) { }
        }
    }

    public void processNewsPacket(String message) {

        try {
            // Cleared first, so a message with no usable entries leaves the list empty.
            mAdapter.clearObjects();

            String content = PacketUtil.getValue(message, " _data=");

            // Entries are separated by '|', their fields by '#'
            String[] data = content.split("\\|");

            for (int i = 0; i < data.length; i++) {

                // Entries of three characters or fewer are skipped, such as an empty piece after a
                // trailing separator.
                if(data[i].length() > 3) {
                    String[] subData = data[i].split("#");

                    // Field 0 is not read, and fields 1 to 3 are title, date and link. An entry
                    // with fewer than four fields throws here, which ends the loop in the catch
                    // below. For an entry a#T#D#/x the title is T and the link becomes the fixed
                    // prefix followed by /x.
                    String title = subData[1];
                    String date = subData[2];
                    String link = subData[3];

                    // Built with an empty string, then given only a title and a link.
                    News news = new News("");
                    news.setTitle(title);
                    news.setLink("http://demo.example" + link);

                    mAdapter.addObject(news);
                }
            }

            // A single notify after the loop redraws the list once for all the added entries.
            mAdapter.notifyDataSetChanged();

        } catch (Exception e) {
            // After a failure, entries added before it stay in the adapter, and the list is
            // told to redraw.
            mAdapter.notifyDataSetChanged();
            e.printStackTrace();
        }
    }
}
