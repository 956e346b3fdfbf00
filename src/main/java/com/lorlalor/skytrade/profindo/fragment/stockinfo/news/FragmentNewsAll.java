/*
 * Lists news headlines with a type selector and a date field. processNewsPacket rebuilds the
 * adapter's rows from a packet, and tapping a row opens ActNewsDetail with that News object as the
 * "news" extra. The date field opens a DatePickerDialog seeded with the last chosen date, and
 * onDateListener stores the new date and shows it formatted. The spinner holds the single entry
 * "All", fieldType mirrors the spinner's selection, and tapping fieldType opens the spinner.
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
import com.lorlalor.skytrade.profindo.adapter.NewsListAdapter;
import com.lorlalor.skytrade.profindo.fragment.base.BaseFragment;
import com.lorlalor.skytrade.profindo.helper.StringHelper;
import com.lorlalor.skytrade.profindo.model.News;
import com.lorlalor.skytrade.profindo.socket.PacketUtil;
import com.lorlalor.skytrade.profindo.util.Formatter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class FragmentNewsAll extends BaseFragment  implements View.OnClickListener, AdapterView.OnItemClickListener {

    TextView fieldType;
    EditText fieldDate;
    ListView mListView;
    Spinner spinnerType;

    private NewsListAdapter mAdapter;

    private CustomSpinnerAdapter adapter1;
    private String[] items;

    /**
     * The three start fields begin as the current date when the fragment is constructed, then hold
     * the last picked date so the dialog reopens on it.
     */
    private Calendar calendar = Calendar.getInstance();
    private int currentStartYear = calendar.get(Calendar.YEAR);
    private int currentStartMonth = calendar.get(Calendar.MONTH);
    private int currentStartDay = calendar.get(Calendar.DAY_OF_MONTH);
    /**
     * Year-month-day text built in onDateSet; empty until a date is picked.
     */
    private String dateString;

    public static FragmentNewsAll newInstance() {
        FragmentNewsAll fragment = new FragmentNewsAll();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        dateString = "";
        // Created in onCreate so the rows outlive a destroyed view and are shown again after
        // onCreateView.
        mAdapter = new NewsListAdapter(getContext());
        mAdapter.addObjects(getDummy());

        // Single-entry array; the spinner indexes it by position, so the only position it can
        // report is 0.
        items = new String[1];
        items[0] = "All";


        adapter1 = new CustomSpinnerAdapter(getContext(),
                R.layout.list_item_custom_spinner, items);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_news_all, container, false);
        ButterKnife.bind(this, view);

        spinnerType.setAdapter(adapter1);
        spinnerType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Records the selection in the adapter and copies the label into fieldType, which
                // is the part the user sees.
                adapter1.setSelectedPos(position);
                fieldType.setText(items[position]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        fieldType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the spinner's dropdown, so the text field works as the spinner's visible
                // face.
                spinnerType.performClick();
            }
        });

        mListView.setAdapter(mAdapter);

        fieldDate.setOnClickListener(this);
        mListView.setOnItemClickListener(this);

        return view;
    }

    private List<News> getDummy() {
        List<News> listDummy = new ArrayList<>();

        return listDummy;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.field_date:
                showDatePicker(currentStartYear, currentStartMonth, currentStartDay);
                break;
        }
    }

    private DatePickerDialog.OnDateSetListener onDateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            // monthOfYear is zero-based as DatePicker reports it; it is stored unchanged so it can
            // seed the dialog again, and only the text uses month plus one.
            currentStartYear = year;
            currentStartMonth = monthOfYear;
            currentStartDay = dayOfMonth;

            dateString = year + "-" + StringHelper.getMonthAndDateString(monthOfYear + 1) + "-"
                    + StringHelper.getMonthAndDateString(dayOfMonth);
            // dateString is shown through Formatter.getFormattedDateString, not as raw
            // year-month-day text.
            fieldDate.setText(Formatter.getFormattedDateString(dateString));
        }
    };

    private void showDatePicker(int year, int month, int day) {
        DatePickerDialog dialog = new DatePickerDialog(getContext(), onDateListener, year, month, day);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reads the row from the adapter behind the list; a null item opens nothing.
        News model = (News) mListView.getItemAtPosition(position);
        if (model != null) {
            Intent detail = new Intent(getContext(), ActNewsDetail.class);
            // Passing the object as an extra requires News to be Serializable or Parcelable.
            detail.putExtra("news", model);
            startActivity(detail);
        }
    }

    /**
     * Records are split by '|' and fields by '#'. Field 1 is the title and field 3 is the link.
     * Records of 3 characters or fewer are skipped. An exception stops parsing, but rows already
     * added stay in the adapter and are still notified.
     */
    public void processNewsPacket(String packet) {
        try {
            // The old rows are cleared first, so a packet with no usable records leaves the list
            // empty.
            mAdapter.clearObjects();
            String rawData = PacketUtil.getValue(packet, " _data=");
            String[] newsData = rawData.split("\\|");
            for (int i = 0; i < newsData.length; i++) {
                if (newsData[i].length() <= 3) continue;
                String[] values = newsData[i].split("#");
                String title = values[1];
                String link = values[3];

                News model = new News("");
                model.setTitle(title);
                // Field 3 is appended to a fixed base address to build the article link.
                model.setLink("http://news-portal.example" + link);
                mAdapter.addObject(model);
            }
            mAdapter.notifyDataSetChanged();
        } catch (Exception ex) {
            ex.printStackTrace();
            mAdapter.notifyDataSetChanged();
        }
    }
}
