/*
 * Shows per-code buy and sell activity parsed from a text packet in two side-by-side lists: rvCode
 * for the code column and rvContent, inside a horizontal scroller, for the figures.
 * processForeignActivityPacket clears both adapters and fills them with the same Stock objects in
 * packet order. It then sorts both with one comparator, chosen by spinner2 (direction) and
 * spinner3 (net value or net volume), so row i of each list describes the same code. The last
 * packet is kept in latestPacket and replayed on resume and whenever spinner2 or spinner3 changes.
 * Adapters and labels are built in onCreate and outlive the view, which is bound in onCreateView
 * and unbound in onDestroyView.
 */
package com.lorlalor.skytrade.profindo.fragment.stockinfo.stockforeign;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.adapter.CodeRecyclerAdapter;
import com.lorlalor.skytrade.profindo.adapter.CustomSpinnerAdapter;
import com.lorlalor.skytrade.profindo.adapter.ForeignTransactionRecyclerAdapter;
import com.lorlalor.skytrade.profindo.fragment.base.BaseFragment;
import com.lorlalor.skytrade.profindo.model.Stock;
import com.lorlalor.skytrade.profindo.socket.Information;
import com.lorlalor.skytrade.profindo.socket.PacketUtil;
import com.lorlalor.skytrade.profindo.util.ItemClickSupport;
import com.lorlalor.skytrade.profindo.util.RecyclerViewHelper;
import com.lorlalor.skytrade.profindo.widget.MyHorizontalScrollView;

import java.text.DecimalFormat;
import java.text.ParsePosition;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FragmentForeignTransaction extends BaseFragment implements ItemClickSupport.OnItemClickListener {

    public static FragmentForeignTransaction newInstance() {
        FragmentForeignTransaction fragment = new FragmentForeignTransaction();
        return fragment;
    }

    // Bound by FragmentForeignTransaction$$ViewBinder
    TextView        fieldType1;
    TextView        fieldType2;
    TextView        fieldType3;
    RecyclerView    rvCode;
    RecyclerView    rvContent;
    MyHorizontalScrollView  hsvContent;
    ImageView           imgScrollLeft;
    ImageView           imgScrollRight;
    Spinner   spinner1;
    Spinner   spinner2;
    Spinner   spinner3;

    /**
     * Label arrays indexed by spinner position; one index drives both the adapter's selection and
     * the text shown in fieldType1 to fieldType3, so each array must stay aligned with its
     * adapter's items.
     */
    private String[] type1, type2, type3;
    private Stock currentStock;

    /**
     * priceFormat writes whole numbers with grouping (2500.4 becomes "2,500") and persenFormat two
     * decimals ("12.35"). The sort methods parse the displayed strings back with these same
     * instances, so the sort order depends on these patterns.
     */
    private DecimalFormat
            indexFormat = new DecimalFormat("###,###,##0.000"),
            priceFormat = new DecimalFormat("###,###,##0"),
            persenFormat = new DecimalFormat("###,###,##0.00");

    /**
     * Created once in onCreate rather than per view, so selections and loaded rows survive the
     * view being destroyed and recreated; getSelectedPos on adapter2 and adapter3 picks the sort.
     */
    private CustomSpinnerAdapter adapter1, adapter2, adapter3;
    private CodeRecyclerAdapter codeRecyclerAdapter;

    private ForeignTransactionRecyclerAdapter foreignTransactionRecyclerAdapter;

    /**
     * Raw text of the last packet passed to processForeignActivityPacket; it is null until the
     * first packet arrives and is then replayed to rebuild the lists.
     */
    private String latestPacket = null;

    private MaterialDialog dialogAddWatchlist, dialogNewWatchlist;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        type1 = new String[2];
        type1[0] = "Regular";
        type1[1] = "All";

        type2 = new String[2];
        type2[0] = "Buy";
        type2[1] = "Sell";

        type3 = new String[2];
        type3[0] = "Value(T)";
        type3[1] = "Volume";

        // currentStock is set only while still null, from the default stock code and its name held
        // by the shared Information instance.
        if(currentStock == null){
            String stockCode = Information.getInformation().getDefaultStock();
            String stockName = Information.getInformation().getStockName(stockCode);
            currentStock = new Stock(stockCode, stockName);
        }

        adapter1 = new CustomSpinnerAdapter(getContext(),
                R.layout.list_item_custom_spinner, type1);
        adapter2 = new CustomSpinnerAdapter(getContext(),
                R.layout.list_item_custom_spinner, type2);
        adapter3 = new CustomSpinnerAdapter(getContext(),
                R.layout.list_item_custom_spinner, type3);

        codeRecyclerAdapter = new CodeRecyclerAdapter();
        foreignTransactionRecyclerAdapter = new ForeignTransactionRecyclerAdapter();

        // getDummy returns an empty list, so both lists start with no rows until a packet is
        // processed.
        codeRecyclerAdapter.addObjects(getDummy());
        foreignTransactionRecyclerAdapter.addObjects(getDummy());

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_stock_foreign_transaction, container, false);
        ButterKnife.bind(this, rootView);

        // Each spinner is driven through a visible TextView: clicking the label opens the spinner
        // via performClick, and a selection stores the position in the adapter and copies the
        // matching label into the TextView.
        spinner1.setAdapter(adapter1);
        spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                adapter1.setSelectedPos(position);
                fieldType1.setText(type1[position]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        fieldType1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                spinner1.performClick();
            }
        });

        spinner2.setAdapter(adapter2);
        spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                adapter2.setSelectedPos(position);
                fieldType2.setText(type2[position]);
                // A new direction re-runs the whole parse of the cached packet, because
                // processForeignActivityPacket reads adapter2's new selection when it picks the
                // sort; spinner1's listener does not trigger this.
                if(latestPacket != null){
                    processForeignActivityPacket(latestPacket);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        fieldType2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                spinner2.performClick();
            }
        });

        spinner3.setAdapter(adapter3);
        spinner3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                adapter3.setSelectedPos(position);
                fieldType3.setText(type3[position]);
                if(latestPacket != null){
                    processForeignActivityPacket(latestPacket);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        fieldType3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                spinner3.performClick();
            }
        });


        hsvContent.setOnScrollChangedListener(new MyHorizontalScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                imgScrollLeft.setVisibility(l == 0 ? View.GONE : View.VISIBLE);

                // The rightmost offset is the child's width minus the viewport's, e.g. 1200 - 400
                // = 800. The right arrow hides only when l equals it exactly, and the left arrow
                // hides only at offset 0.
                int maxScrollX = hsvContent.getChildAt(0).getMeasuredWidth() - hsvContent.getMeasuredWidth();
                imgScrollRight.setVisibility(l == maxScrollX ? View.GONE : View.VISIBLE);
            }
        });

        rvCode.setHasFixedSize(true);
        rvCode.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvCode.setAdapter(codeRecyclerAdapter);
        rvCode.addItemDecoration(new DividerItemDecoration(rvCode.getContext(), DividerItemDecoration.VERTICAL));
        ItemClickSupport.addTo(rvCode).setOnItemClickListener(this);

        rvContent.setHasFixedSize(true);
        rvContent.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvContent.setAdapter(foreignTransactionRecyclerAdapter);
        rvContent.addItemDecoration(new DividerItemDecoration(rvContent.getContext(), DividerItemDecoration.VERTICAL));
        ItemClickSupport.addTo(rvContent).setOnItemClickListener(this);

        RecyclerViewHelper.syncScrollEvent(rvCode, rvContent);


        return rootView;
    }

    private List<Stock> getDummy(){
        List<Stock> stocks = new ArrayList<>();

        return stocks;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null while the adapters and latestPacket remain, so
        // the next onCreateView binds fresh views to the existing data.
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Replays the cached packet so the lists are rebuilt and re-sorted with the current
        // spinner selections when the fragment returns to the foreground.
        if(latestPacket != null){
            processForeignActivityPacket(latestPacket);
        }
    }

    @Override
    public void onItemClicked(RecyclerView recyclerView, int position, View v) {

    }

    /**
     * Stores the packet first, so it can be replayed even if parsing then fails. Both adapters are
     * cleared before parsing. Any exception, for example a record with fewer than eight '#' fields
     * or a non-numeric figure, leaves only the rows added before it and skips the sort step. The
     * exception is printed and not rethrown.
     */
    public void processForeignActivityPacket(String packet){
        try{
            latestPacket = packet;
            codeRecyclerAdapter.clearObjects();
            foreignTransactionRecyclerAdapter.clearObjects();

            // Only the value under the " _data=" key, as returned by PacketUtil.getValue, is
            // parsed below.
            packet = PacketUtil.getValue(packet, " _data=");

            // Records are separated by '|', escaped because split takes a regex, and fields inside
            // a record by '#'.
            String[] splitedPacket = packet.split("\\|");
            for(int i = 0; i < splitedPacket.length; i++){
                // Pieces of three characters or fewer, such as an empty piece between two '|', are
                // skipped rather than parsed.
                if(splitedPacket[i].length() > 3){
                    String[] codeValue = splitedPacket[i].split("#");
                    String code;
                    double buy, sell, buyVol, sellVol, exbuyVal, exselVal;

                    // Field 0 is the code, fields 2 to 4 the buy figures and 5 to 7 the sell
                    // figures. Volumes are divided by 100 and values by 1,000,000: a value field
                    // of "12345678" becomes 12.345678 and is shown as "12.35", and a volume field
                    // of "250000" becomes 2500 and is shown as "2,500".
                    code = codeValue[0];
                    buy = Double.parseDouble(codeValue[2]);
                    buyVol = Double.parseDouble(codeValue[3]) / 100;
                    exbuyVal = Double.parseDouble(codeValue[4]) / 1000000;

                    sell = Double.parseDouble(codeValue[5]);
                    sellVol = Double.parseDouble(codeValue[6]) / 100;
                    exselVal = Double.parseDouble(codeValue[7]) / 1000000;

                    Stock stockForeignActivity = new Stock();
                    stockForeignActivity.setCode(code);
                    stockForeignActivity.setVolume1(priceFormat.format(buyVol));
                    stockForeignActivity.setVolume2(priceFormat.format(sellVol));
                    // Net figures are buy minus sell and may be negative, e.g. 2,500 bought and
                    // 3,750 sold gives "-1,250"; the comparators parse these signed strings back.
                    stockForeignActivity.setVolume(priceFormat.format(buyVol - sellVol));
                    stockForeignActivity.setValue1(persenFormat.format(exbuyVal));
                    stockForeignActivity.setValue2(persenFormat.format(exselVal));
                    stockForeignActivity.setValue(persenFormat.format(exbuyVal - exselVal));
                    // The same Stock instance goes into both adapters, so the two lists start
                    // aligned row for row.
                    codeRecyclerAdapter.addObject(stockForeignActivity);
                    foreignTransactionRecyclerAdapter.addObject(stockForeignActivity);
                }
            }
            // adapter3 picks the key (0 net value, 1 net volume) and adapter2 the direction:
            // position 0 sorts largest first and position 1 smallest first. Any other selection
            // leaves the rows in packet order.
            if(adapter3.getSelectedPos() == 0){    //value
                if (adapter2.getSelectedPos() == 0) {   // Buy
                    sortNett(false);
                } else {    // Sell
                    sortNett(true);
                }
            }
            else if(adapter3.getSelectedPos() == 1){    //volume
                if (adapter2.getSelectedPos() == 0) {   // Buy
                    sortVolume(false);
                } else {    // Sell
                    sortVolume(true);
                }
            }
        } catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Sorts both lists with the same comparator on net volume, keeping rows aligned. The net
     * volume is parsed with the format that produced it, e.g. "-1,250" becomes -1250. Any exception is swallowed
     * and the lists are not refreshed.
     */
    public void sortVolume(final boolean ascending){
        try {
            // Both lists get identical comparators, and Collections.sort is stable, so rows with
            // equal keys keep their packet order in each list and the two lists stay aligned.
            Collections.sort(codeRecyclerAdapter.objects, new Comparator<Stock>() {
                @Override
                public int compare(Stock obj1, Stock obj2) {
                    double num1 = priceFormat.parse(obj1.getVolume(), new ParsePosition(0)).doubleValue();
                    double num2 = priceFormat.parse(obj2.getVolume(), new ParsePosition(0)).doubleValue();
                    // ascending true puts the smallest net first; processForeignActivityPacket
                    // passes false for adapter2 position 0, giving largest first.
                    if(ascending) return Double.compare(num1, num2);
                    else return Double.compare(num2, num1);
                }
            });
            Collections.sort(foreignTransactionRecyclerAdapter.objects, new Comparator<Stock>() {
                @Override
                public int compare(Stock obj1, Stock obj2) {
                    double num1 = priceFormat.parse(obj1.getVolume(), new ParsePosition(0)).doubleValue();
                    double num2 = priceFormat.parse(obj2.getVolume(), new ParsePosition(0)).doubleValue();
                    if(ascending) return Double.compare(num1, num2);
                    else return Double.compare(num2, num1);
                }
            });

            codeRecyclerAdapter.notifyDataSetChanged();
            foreignTransactionRecyclerAdapter.notifyDataSetChanged();
        } catch(Exception ex){

        }
    }

    /**
     * Works like sortVolume but is keyed on the net value string from getValue, parsed with
     * persenFormat, so "-3.21" becomes -3.21. Both lists are sorted the same way, and any
     * exception is swallowed without refreshing them.
     */
    public void sortNett(final boolean ascending){
        try {
            Collections.sort(codeRecyclerAdapter.objects, new Comparator<Stock>() {
                @Override
                public int compare(Stock obj1, Stock obj2) {
                    double num1 = persenFormat.parse(obj1.getValue(), new ParsePosition(0)).doubleValue();
                    double num2 = persenFormat.parse(obj2.getValue(), new ParsePosition(0)).doubleValue();
                    if(ascending) return Double.compare(num1, num2);
                    else return Double.compare(num2, num1);
                }
            });
            Collections.sort(foreignTransactionRecyclerAdapter.objects, new Comparator<Stock>() {
                @Override
                public int compare(Stock obj1, Stock obj2) {
                    double num1 = persenFormat.parse(obj1.getValue(), new ParsePosition(0)).doubleValue();
                    double num2 = persenFormat.parse(obj2.getValue(), new ParsePosition(0)).doubleValue();
                    if(ascending) return Double.compare(num1, num2);
                    else return Double.compare(num2, num1);
                }
            });

            codeRecyclerAdapter.notifyDataSetChanged();
            foreignTransactionRecyclerAdapter.notifyDataSetChanged();
        } catch(Exception ex){

        }
    }
}
