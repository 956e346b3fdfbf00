/*
 * Shows a trade history as two vertically synchronized lists, with filter spinners, a start and
 * end date range, and a send button that opens a yearly PDF statement. onCreate builds the spinner
 * labels and list adapters once per fragment instance, and onCreateView binds the views and wires
 * every listener to them. The date pickers share one listener, and the isStart flag must be set
 * before a dialog opens so the listener knows which date to store. doRefresh sends the chosen
 * packet-formatted dates with the active account to the market info thread.
 * processHistoryTradeListPacket rebuilds both adapters from a history packet.
 */
package com.lorlalor.skytrade.profindo.fragment.portfolio.management;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.activity.ActSearchStock;
import com.lorlalor.skytrade.profindo.adapter.CustomSpinnerAdapter;
import com.lorlalor.skytrade.profindo.adapter.HistoricalLeftRecyclerAdapter;
import com.lorlalor.skytrade.profindo.adapter.HistoricalRightRecyclerAdapter;
import com.lorlalor.skytrade.profindo.fragment.base.BaseFragment;
import com.lorlalor.skytrade.profindo.helper.StringHelper;
import com.lorlalor.skytrade.profindo.model.Stock;
import com.lorlalor.skytrade.profindo.socket.Constants;
import com.lorlalor.skytrade.profindo.socket.Information;
import com.lorlalor.skytrade.profindo.socket.MarketInfoScreen;
import com.lorlalor.skytrade.profindo.socket.MarketInfoThread;
import com.lorlalor.skytrade.profindo.socket.PacketUtil;
import com.lorlalor.skytrade.profindo.util.Formatter;
import com.lorlalor.skytrade.profindo.widget.MyHorizontalScrollView;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class FragmentTradeActivity extends BaseFragment implements View.OnClickListener{
    /**
     * Set by the view binder in onCreateView and set to null in onDestroyView, so these fields are
     * only usable while the view exists.
     */
    TextView fieldType1;
    TextView fieldType2;
    TextView txtCalendarStart;
    TextView txtCalendarEnd;
    RecyclerView rvDateCode;
    RecyclerView rvContent;
    MyHorizontalScrollView hsvContent;
    ImageView imgScrollLeft;
    ImageView imgScrollRight;
    Spinner spinnerLeft;
    Spinner spinnerRight;
    Button btnSend;

    /**
     * Snapshot taken when the fragment is constructed, so both date ranges start at today. Months
     * are zero-based as in Calendar.MONTH, so March is stored as 2.
     */
    private Calendar calendar = Calendar.getInstance();
    private int currentStartYear = calendar.get(Calendar.YEAR);
    private int currentStartMonth = calendar.get(Calendar.MONTH);
    private int currentStartDay = calendar.get(Calendar.DATE);
    private int currentEndYear = calendar.get(Calendar.YEAR);
    private int currentEndMonth = calendar.get(Calendar.MONTH);
    private int currentEndDay = calendar.get(Calendar.DATE);

    private DecimalFormat indexFormat = new DecimalFormat("###,###,##0.000");
    /**
     * Groups thousands and drops decimals, so 1234567.6 formats as "1,234,568".
     */
    private DecimalFormat priceFormat = new DecimalFormat("###,###,##0");
    private DecimalFormat persenFormat = new DecimalFormat("###,###,##0.00");

    private SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");

    private CustomSpinnerAdapter leftAdapter;
    private CustomSpinnerAdapter rightAdapter;

    /**
     * Spinner labels. The array index equals the spinner position reported in onItemSelected.
     */
    private String[] type_1;
    private String[] type_2;

    /**
     * Dash-separated date strings built in onDateListener. They stay empty until the user picks a
     * date.
     */
    private String startDateString, endDateString;
    /**
     * Tells the shared onDateListener whether the picked date belongs to the start or the end of
     * the range.
     */
    private boolean isStart;

    private HistoricalLeftRecyclerAdapter historicalLeftRecyclerAdapter;
    private HistoricalRightRecyclerAdapter historicalRightRecyclerAdapter;

    private String lastPortfolioMessage = null;
    /**
     * Remain null until the matching date is picked. doRefresh sends them as they are.
     */
    private String startDatePacketString;
    private String endDatePacketString;
    public static FragmentTradeActivity newInstance(){
        return new FragmentTradeActivity();
    }

    /**
     * Adapters are created here rather than in onCreateView, so they and their rows survive view
     * recreation while the fragment instance lives.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type_1 = new String[2];
        type_2 = new String[3];
        type_1[0] = "All";
        type_1[1] = "Stock Code";
        type_2[0] = "All";
        type_2[1] = "Buy";
        type_2[2] = "Sell";
        isStart = true;
        startDateString = "";
        endDateString = "";
        leftAdapter = new CustomSpinnerAdapter(getContext(), R.layout.list_item_custom_spinner, type_1);
        rightAdapter = new CustomSpinnerAdapter(getContext(), R.layout.list_item_custom_spinner, type_2);
        historicalLeftRecyclerAdapter = new HistoricalLeftRecyclerAdapter();
        historicalRightRecyclerAdapter = new HistoricalRightRecyclerAdapter();
        // getDummy returns an empty list, so both lists start blank until a history packet
        // arrives.
        historicalLeftRecyclerAdapter.addObjects(getDummy());
        historicalRightRecyclerAdapter.addObjects(getDummy());

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_trade_confirmation, container, false);
        // Must run before the listener setup below, because every field used there is assigned by
        // the binder.
        ButterKnife.bind(this, view);

        // Shows the scroll arrows only when there is more to see. With a 1200 px child in a 400 px
        // viewport, maxRight is 800: at l=0 the left arrow hides, at l=800 the right arrow hides,
        // and at l=300 both show.
        hsvContent.setOnScrollChangedListener(new MyHorizontalScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                imgScrollLeft.setVisibility(l == 0 ? View.GONE : View.VISIBLE);
                int maxRight = hsvContent.getChildAt(0).getMeasuredWidth()-hsvContent.getMeasuredWidth();
                imgScrollRight.setVisibility(l == maxRight ? View.GONE : View.VISIBLE);
            }
        });
        // Both lists use the same vertical layout and divider, so their rows stay the same height
        // and line up for the scroll sync below.
        rvDateCode.setHasFixedSize(true);
        rvDateCode.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvDateCode.setAdapter(historicalLeftRecyclerAdapter);
        rvDateCode.addItemDecoration(new DividerItemDecoration(rvDateCode.getContext(), DividerItemDecoration.VERTICAL));

        rvContent.setHasFixedSize(true);
        rvContent.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvContent.setAdapter(historicalRightRecyclerAdapter);
        rvContent.addItemDecoration(new DividerItemDecoration(rvContent.getContext(), DividerItemDecoration.VERTICAL));

        // Wired after both lists have layout managers, because scrollBy needs one to move.
        syncScrollEvent();

        txtCalendarStart.setOnClickListener(this);
        txtCalendarEnd.setOnClickListener(this);
        btnSend.setOnClickListener(this);

        spinnerLeft.setAdapter(leftAdapter);
        // A Spinner also reports its initial selection, position 0, which sets the label to "All".
        // Choosing "Stock Code" opens stock search with request code 12, which onActivityResult
        // handles.
        spinnerLeft.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                leftAdapter.setSelectedPos(position);
                fieldType1.setText(type_1[position]);
                if(position == 1){
                    Intent intent = new Intent(getContext(), ActSearchStock.class);
                    startActivityForResult(intent, 12);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // The label acts as the visible control, and tapping it opens the hidden spinner's
        // dropdown.
        fieldType1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spinnerLeft.performClick();
            }
        });

        spinnerRight.setAdapter(rightAdapter);
        // The right spinner only updates its highlighted row and its label.
        spinnerRight.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                rightAdapter.setSelectedPos(position);
                fieldType2.setText(type_2[position]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        fieldType2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spinnerRight.performClick();
            }
        });

        return view;
    }

    // Keeps the date/code list and the content list scrolling together
    private void syncScrollEvent() {
        // Returning true swallows the touch while the other list is still moving, so the user
        // cannot start a second scroll that fights the one being mirrored.
        rvDateCode.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return rvContent.getScrollState() != RecyclerView.SCROLL_STATE_IDLE;
            }
        });

        rvContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return rvDateCode.getScrollState() != RecyclerView.SCROLL_STATE_IDLE;
            }
        });

        // Forwards movement only when this list's own state is not idle. Because scrollBy does not
        // change the other list's scroll state, that list's listener sees idle and does not echo
        // the movement back, which would otherwise loop.
        rvDateCode.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    rvContent.scrollBy(dx, dy);
                }
            }
        });

        rvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    rvDateCode.scrollBy(dx, dy);
                }
            }
        });
    }

    /**
     * Builds a fresh, empty list on each call.
     */
    private List<Stock> getDummy(){
        List<Stock> stockList = new ArrayList<>();
        return stockList;
    }

    /**
     * Request code 12 matches the search started from the left spinner. The selected Stock comes
     * back as the Serializable extra "stock", and its code replaces the label. If the search is
     * cancelled, the label stays at "Stock Code".
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        if(resultCode == Activity.RESULT_OK && requestCode == 12){
            if(data != null){
                Stock stock = (Stock) data.getSerializableExtra("stock");
                fieldType1.setText(stock.getCode());
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * isStart is set before the dialog opens, because both dialogs report to the same
     * onDateListener.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.txt_calendar_start :
                isStart = true;
                showDatePicker(currentStartYear, currentStartMonth, currentStartDay);
                break;
            case R.id.txt_calendar_end :
                isStart = false;
                showDatePicker(currentEndYear, currentEndMonth, currentEndDay);
                break;
            case R.id.btn_send :
                doViewData();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Only the start year and the active account go into the file name; the end date is not used.
     * For account A01 the name is "TA-A01-" plus the four-digit start year plus ".pdf". Any
     * exception, such as no app being able to view the URL, is caught and printed.
     */
    private void doViewData(){
        try {
            Calendar cal = Calendar.getInstance();
            cal.set(Calendar.YEAR, currentStartYear);
            cal.set(Calendar.MONTH, currentStartMonth);
            cal.set(Calendar.DATE, currentStartDay);
            // This local formatter shadows the dd/MM/yyyy field and keeps only the year.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
            String fileName = "TA-"+Information.getInformation().getActiveAccount()+"-"+sdf.format(cal.getTime())+".pdf";
            String urlPdf = "http://demo.trading.example/data/"+fileName;
            // ACTION_VIEW hands the URL to whichever installed app handles it.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlPdf));

            startActivity(intent);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    private void showDatePicker(int year, int monthOfYear, int dayOfMonth) {
        // Changes the default locale for the whole process, not only for this dialog, so the
        // picker follows the resource configuration's locale.
        Locale.setDefault(getResources().getConfiguration().locale);
        DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), onDateListener, year, monthOfYear, dayOfMonth);
        if (!datePickerDialog.isShowing()) {
            datePickerDialog.show();
        }
    }

    /**
     * Writes the start or end fields depending on isStart. The int fields reopen the picker at the
     * last choice, the dash string feeds the displayed text, and the packet string is what
     * doRefresh sends. The zero-based month gets +1, so index 2 becomes 3.
     */
    private DatePickerDialog.OnDateSetListener onDateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            if (isStart) {
                currentStartYear = year;
                currentStartMonth = monthOfYear;
                currentStartDay = dayOfMonth;
                startDateString = year + "-" + StringHelper.getMonthAndDateString(monthOfYear + 1) + "-" + StringHelper.getMonthAndDateString(dayOfMonth);
                txtCalendarStart.setText(Formatter.getFormattedDateString(startDateString));
                startDatePacketString = Formatter.getPacketFormattedDateString(startDateString);
            } else {
                currentEndYear = year;
                currentEndMonth = monthOfYear;
                currentEndDay = dayOfMonth;
                endDateString = year + "-" + StringHelper.getMonthAndDateString(monthOfYear + 1) + "-" + StringHelper.getMonthAndDateString(dayOfMonth);
                txtCalendarEnd.setText(Formatter.getFormattedDateString(endDateString));
                endDatePacketString = Formatter.getPacketFormattedDateString(endDateString);
            }
        }
    };

    /**
     * Registers a historical trade list request for the active account and the current packet
     * dates. Exceptions from the thread lookup or the registration are printed and ignored.
     */
    public void doRefresh(){
        try{
            MarketInfoScreen mis = MarketInfoThread.getMarketInfoThread().getCurrentMarketInfoScreen();
            String activeAccount = Information.getInformation().getActiveAccount();
            MarketInfoThread.getMarketInfoThread().registerHistoricalTradeListData(mis, activeAccount, startDatePacketString,endDatePacketString);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Takes the value after " _data=", splits it into records on '|' and each record into fields
     * on '#'. Fields 1, 4, 5, 6, 7 and 8 are the date, board, side, code, price and volume. Value
     * is price × volume × 100, so price 1500 and volume 2 show as "300,000". A malformed record
     * throws and stops parsing, but the rows added before it are still shown.
     */
    public void processHistoryTradeListPacket(String packet){
        try{
            // Each packet replaces the list, as on the portfolio's historical page.
            historicalLeftRecyclerAdapter.clearObjects();
            historicalRightRecyclerAdapter.clearObjects();
            // Both adapters are cleared before parsing, so a packet that fails to parse leaves the
            // lists with only the rows read before the failure.
            String datas = PacketUtil.getValue(packet, " _data=");
            String[] data = datas.split("\\|");
            for(int i=0;i<data.length;i++){
                // Records of three characters or fewer, such as an empty piece after a trailing
                // '|', are skipped.
                if(data[i].length() > 3){
                    String[] dat = data[i].split("#");
                    Stock send = new Stock();
                    send.setDate(dat[1]);
                    send.setCode(dat[6]);
                    // Only the buy-side constant marks a buy; any other first character is stored
                    // as a sell.
                    if(dat[5].charAt(0) == Constants.BUY_SIDE_CHAR) {
                        send.setBuy(true);
                        send.setSell(false);
                    } else {
                        send.setBuy(false);
                        send.setSell(true);
                    }
                    double volume = Double.parseDouble(dat[8]);
                    double price = Double.parseDouble(dat[7]);
                    send.setVolume(priceFormat.format(volume));
                    send.setPrice(priceFormat.format(price));
                    send.setValue(priceFormat.format(price * volume * 100));
                    send.setBoard(Information.getInformation().getOrderMarketString(dat[4]));
                    // Both adapters receive the same Stock object, so their row lists stay
                    // index-aligned for the scroll sync.
                    historicalLeftRecyclerAdapter.addObject(send);
                    historicalRightRecyclerAdapter.addObject(send);
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }finally{
            // Runs in finally so both lists redraw even when parsing stops partway.
            historicalRightRecyclerAdapter.notifyDataSetChanged();
            historicalLeftRecyclerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Keeps only the latest raw portfolio packet and parses nothing.
     */
    public void processPortfolioPacket(String packet){
        try{
            lastPortfolioMessage = packet;
        }catch(Exception e){
            e.printStackTrace();
        }
    }
}
