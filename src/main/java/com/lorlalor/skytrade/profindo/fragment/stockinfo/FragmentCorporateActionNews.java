/*
 * Shows corporate action records for one chosen category in two lists, a date column and a content
 * column, inside a horizontally scrolling area. The category label set from spinner1 decides which
 * MarketInfoThread subscription doRefresh registers. The thread later calls receivedPacket, which
 * posts the work to mHandler and routes the packet by its opening tag to one process method. Each
 * process method URL-decodes the packet's _data value, parses it as XML and refills both adapters
 * with the same News objects, one per record element. onCreateView registers with the thread only
 * after the views are bound, and onDestroyView unregisters before they are unbound.
 */
package com.lorlalor.skytrade.profindo.fragment.stockinfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.activity.ActCorporateNewsDetail;
import com.lorlalor.skytrade.profindo.activity.ActMain;
import com.lorlalor.skytrade.profindo.activity.ActSearchStock;
import com.lorlalor.skytrade.profindo.adapter.CorporateNewsRecyclerAdapter;
import com.lorlalor.skytrade.profindo.adapter.CustomSpinnerAdapter;
import com.lorlalor.skytrade.profindo.adapter.NewsDateRecyclerAdapter;
import com.lorlalor.skytrade.profindo.fragment.base.BaseFragment;
import com.lorlalor.skytrade.profindo.model.News;
import com.lorlalor.skytrade.profindo.model.Stock;
import com.lorlalor.skytrade.profindo.socket.MarketInfoScreen;
import com.lorlalor.skytrade.profindo.socket.MarketInfoThread;
import com.lorlalor.skytrade.profindo.socket.PacketUtil;
import com.lorlalor.skytrade.profindo.util.ItemClickSupport;
import com.lorlalor.skytrade.profindo.util.RecyclerViewHelper;
import com.lorlalor.skytrade.profindo.widget.MyHorizontalScrollView;

import java.io.ByteArrayInputStream;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Acts as its own click listener for the refresh button, its own row-click listener for both lists
 * and its own MarketInfoScreen, so the market thread delivers packets straight to this fragment.
 */
public class FragmentCorporateActionNews extends BaseFragment implements
        View.OnClickListener, ItemClickSupport.OnItemClickListener, MarketInfoScreen {

    public static FragmentCorporateActionNews newInstance() {
        FragmentCorporateActionNews f = new FragmentCorporateActionNews();
        return f;
    }

    /**
     * Filled by the generated binder inside onCreateView and nulled in onDestroyView, so these
     * views are usable only between those two calls.
     */
    @Bind(R.id.field_year) TextView fieldYear;
    @Bind(R.id.field_month) TextView fieldMonth;
    @Bind(R.id.field_type_1) TextView fieldType1;
    @Bind(R.id.field_type_2) TextView fieldType2;
    @Bind(R.id.rv_date) RecyclerView rvDate;
    @Bind(R.id.rv_content) RecyclerView rvContent;
    @Bind(R.id.hsv_content) MyHorizontalScrollView hsvContent;
    @Bind(R.id.img_scroll_left) ImageView imgScrollLeft;
    @Bind(R.id.img_scroll_right) ImageView imgScrollRight;
    @Bind(R.id.btn_refresh) LinearLayout btnRefresh;
    @Bind(R.id.txt_title) TextView txtTitle;
    @Bind(R.id.spinner_year) Spinner spinnerYear;
    @Bind(R.id.spinner_month) Spinner spinnerMonth;
    @Bind(R.id.spinner_1) Spinner spinner1;
    @Bind(R.id.spinner_2) Spinner spinner2;

    /**
     * adapter1 to adapter4 back the year, month, category and scope spinners, in that order, and
     * each wraps the array with the same number.
     */
    private CustomSpinnerAdapter adapter1, adapter2, adapter3, adapter4;
    private NewsDateRecyclerAdapter newsDateRecyclerAdapter;
    private CorporateNewsRecyclerAdapter corporateNewsRecyclerAdapter;
    /**
     * type1 to type4 are the label sets of the four spinners. The listeners copy the selected
     * entry into the matching field text view, and doRefresh compares against type3 by exact
     * string match.
     */
    private String[] type1, type2, type3, type4;

    /**
     * Builds the spinner labels and all adapters here rather than in onCreateView, so they outlive
     * a view rebuild and keep their contents.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Holds two years, newest first: index 0 is the current calendar year and index 1 is the
        // year before, produced by counting year down once per slot.
        type1 = new String[2];
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        for(int i=0; i<type1.length; i++){
            type1[i] = String.valueOf(year);
            year--;
        }

        type2 = new String[12];
        type2[0] = "Jan";
        type2[1] = "Feb";
        type2[2] = "Mar";
        type2[3] = "Apr";
        type2[4] = "May";
        type2[5] = "Jun";
        type2[6] = "Jul";
        type2[7] = "Aug";
        type2[8] = "Sep";
        type2[9] = "Oct";
        type2[10] = "Nov";
        type2[11] = "Dec";

        // Order matters: doRefresh maps each index of this array to one register call, so
        // reordering or renaming an entry changes which subscription that label selects.
        type3 = new String[9];
        type3[0] = "IPO";
        type3[1] = "RUPS";
        type3[2] = "Right Issue";
        type3[3] = "Warrant";
        type3[4] = "Stock Split";
        type3[5] = "Reverse Stock";
        type3[6] = "Cash Dividend";
        type3[7] = "Bonus";
        type3[8] = "Public Expose";

        // Index 1 is the only entry with behaviour attached: choosing it in spinner2 opens the
        // stock search screen.
        type4 = new String[2];
        type4[0] = "All";
        type4[1] = "Stock Code";

        // All four adapters use the same item layout and differ only in the label array they show.
        adapter1 = new CustomSpinnerAdapter(getContext(), R.layout.list_item_custom_spinner, type1);
        adapter2 = new CustomSpinnerAdapter(getContext(), R.layout.list_item_custom_spinner, type2);
        adapter3 = new CustomSpinnerAdapter(getContext(), R.layout.list_item_custom_spinner, type3);
        adapter4 = new CustomSpinnerAdapter(getContext(), R.layout.list_item_custom_spinner, type4);

        newsDateRecyclerAdapter = new NewsDateRecyclerAdapter();
        corporateNewsRecyclerAdapter = new CorporateNewsRecyclerAdapter();

        // getDummy returns an empty list, so both lists start with no rows until the first packet
        // arrives.
        newsDateRecyclerAdapter.addObjects(getDummy());
        corporateNewsRecyclerAdapter.addObjects(getDummy());
    }

    /**
     * The order is bind views, wire listeners, set up lists and spinners, then initializeScreen
     * and doRefresh. Registering last ensures that packets arriving at once find every view and
     * adapter in place.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_corporate_action_news, container, false);
        ButterKnife.bind(this, view);

        btnRefresh.setOnClickListener(this);

        txtTitle.setText("Corporate Action News");

        // Shows the left arrow only when the content is scrolled away from its left edge. Shows
        // the right arrow only when it is not at its right edge.
        hsvContent.setOnScrollChangedListener(new MyHorizontalScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                imgScrollLeft.setVisibility(l == 0 ? View.GONE : View.VISIBLE);

                // The scroll range is the child's width minus the scroll view's width. For
                // example, content 1200 px wide in an 800 px view gives maxScroll 400, so at l =
                // 400 the right arrow is hidden. The check uses equality, so only exactly 400
                // hides it.
                int widthScrollView = hsvContent.getMeasuredWidth();
                int widthContentView = hsvContent.getChildAt(0).getMeasuredWidth();
                int maxScroll = widthContentView - widthScrollView;

                imgScrollRight.setVisibility(l == maxScroll ? View.GONE : View.VISIBLE);
            }
        });

        // Both lists are vertical and use the same divider (orientation value 1 is the vertical
        // constant). Both share this fragment as their row-click listener.
        rvDate.setHasFixedSize(true);
        rvDate.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayout.VERTICAL, false));
        rvDate.setAdapter(newsDateRecyclerAdapter);
        rvDate.addItemDecoration(new DividerItemDecoration(rvDate.getContext(), 1));
        ItemClickSupport.addTo(rvDate).setOnItemClickListener(this);

        rvContent.setHasFixedSize(true);
        rvContent.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayout.VERTICAL, false));
        rvContent.setAdapter(corporateNewsRecyclerAdapter);
        rvContent.addItemDecoration(new DividerItemDecoration(rvContent.getContext(), 1));
        ItemClickSupport.addTo(rvContent).setOnItemClickListener(this);

        // Called only after both lists have their layout managers and adapters attached.
        RecyclerViewHelper.syncScrollEvent(rvDate, rvContent);

        spinnerYear.setAdapter(adapter1);
        // The year and month spinners only record the selection and update their label. They do
        // not trigger a reload.
        spinnerYear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
                adapter1.setSelectedPos(i);
                fieldYear.setText(type1[i]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // The text field acts as the visible face of its hidden spinner: tapping it opens that
        // spinner's dropdown. The month and category fields follow the same pattern.
        fieldYear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spinnerYear.performClick();
            }
        });

        spinnerMonth.setAdapter(adapter2);
        spinnerMonth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
                adapter2.setSelectedPos(i);
                fieldMonth.setText(type2[i]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        fieldMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spinnerMonth.performClick();
            }
        });

        spinner1.setAdapter(adapter3);
        // Unlike the year and month spinners, a category choice reloads at once. The label is
        // written before doRefresh because doRefresh reads the category back from fieldType1's
        // text.
        spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
                adapter3.setSelectedPos(i);
                fieldType1.setText(type3[i]);
                doRefresh();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        fieldType1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spinner1.performClick();
            }
        });

        spinner2.setAdapter(adapter4);
        // Choosing "Stock Code" opens the stock search screen. Its result comes back in
        // onActivityResult under request code 12, so the two values must stay in step.
        spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                adapter4.setSelectedPos(position);
                fieldType2.setText(type4[position]);

                if (position == 1) {
                    Intent intent = new Intent(getContext(), ActSearchStock.class);
                    startActivityForResult(intent, 12);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        fieldType2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spinner2.performClick();
            }
        });

        // initializeScreen registers this fragment with the market thread. doRefresh then
        // subscribes to whatever category fieldType1 shows at this moment.
        initializeScreen();
        doRefresh();

        return view;
    }

    /**
     * Handles only a RESULT_OK reply to request 12 that carries data. Any other result is ignored
     * and leaves fieldType2 as it was.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 12) {
                if (data != null) {
                    // Reads the Serializable "stock" extra and replaces the "Stock Code" label
                    // with that stock's code. No reload is started here.
                    Stock stock = (Stock) data.getSerializableExtra("stock");
                    fieldType2.setText(stock.getCode());
                }
            }
        }
    }

    /**
     * Returns a new empty list on each call, so the two adapters never share a list object.
     */
    private List<News> getDummy() {

        List<News> objects = new ArrayList<>();

        return objects;
    }

    /**
     * destroyScreen runs before unbind so the market thread stops sending updates while the bound
     * views still exist.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        destroyScreen();
        ButterKnife.unbind(this);
    }

    /**
     * Only the refresh button is handled. Clicks from any other view id fall through with no
     * effect.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_refresh:
                doRefresh();
                break;
        }
    }

    /**
     * Serves both lists yet always reads from corporateNewsRecyclerAdapter. This works because
     * every process method adds the same News object to both adapters in the same order, so a
     * position means the same record in either list.
     */
    @Override
    public void onItemClicked(RecyclerView recyclerView, int position, View v) {
        News stock = corporateNewsRecyclerAdapter.getObject(position);
        startActivity(new Intent(getContext(), ActCorporateNewsDetail.class).putExtra("news", stock));
    }

    /**
     * Picks the subscription by comparing fieldType1's text with each type3 label in turn. For
     * example, "Stock Split" matches type3[4] and registers the stock split feed.
     */
    public void doRefresh() {
        try {
            // Text that matches no label, such as the layout's initial text before any spinner
            // selection, falls through to the final branch and registers the IPO feed.
            String type = fieldType1.getText().toString();

            if (type.equals(type3[0])) {
                MarketInfoThread.getMarketInfoThread().registerIqplusIpo(this);
            }
            else if (type.equals(type3[1])) {
                MarketInfoThread.getMarketInfoThread().registerIqplusRupsSchedule(this);
            }
            else if (type.equals(type3[2])) {
                MarketInfoThread.getMarketInfoThread().registerIqplusRightIssue(this);
            }
            else if (type.equals(type3[3])) {
                MarketInfoThread.getMarketInfoThread().registerIqplusWarrant(this);
            }
            else if (type.equals(type3[4])) {
                MarketInfoThread.getMarketInfoThread().registerIqplusStockSplit(this);
            }
            else if (type.equals(type3[5])) {
                MarketInfoThread.getMarketInfoThread().registerIqplusReverseStock(this);
            }
            else if (type.equals(type3[6])) {
                MarketInfoThread.getMarketInfoThread().registerIqplusDeviden(this);
            }
            else if (type.equals(type3[7])) {
                MarketInfoThread.getMarketInfoThread().registerIqplusBonus(this);
            }
            else if (type.equals(type3[8])) {
                MarketInfoThread.getMarketInfoThread().registerIqplusPublicExpose(this);
            }
            else {
                MarketInfoThread.getMarketInfoThread().registerIqplusIpo(this);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers this fragment as the thread's market info screen, then subscribes to the
     * "COMPOSITE" index and to "RESEARCH_NEWS" with an empty third argument. Each exception is
     * printed and does not stop view creation.
     */
    private void initializeScreen() {
        try {
            MarketInfoThread.getMarketInfoThread().registerMarketInfoScreen(this);
            MarketInfoThread.getMarketInfoThread().registerIndices("COMPOSITE", this);
            MarketInfoThread.getMarketInfoThread().registerNews(this, "RESEARCH_NEWS", "");
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unregisters the "COMPOSITE" subscription and the market info screen. Exceptions are printed
     * so view teardown still completes.
     */
    private void destroyScreen() {
        try {
            MarketInfoThread.getMarketInfoThread().unregisterIndices("COMPOSITE", this);
            MarketInfoThread.getMarketInfoThread().unregisterMarketInfoScreen();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns one IPO packet into rows. It empties both adapters first, then adds one News per
     * record element and notifies both lists once at the end.
     */
    private void processIpoPacket(String packet) {
        try {
            // Here clearing comes before decoding. Any failure, even in reading _data, therefore
            // leaves both lists empty rather than showing stale rows.
            newsDateRecyclerAdapter.clearObjects();
            corporateNewsRecyclerAdapter.clearObjects();

            // The XML payload sits URL-encoded in the packet's _data value. It is decoded as UTF-8
            // and re-encoded as UTF-8 bytes so the parser reads the same characters.
            String text = URLDecoder.decode(PacketUtil.getValue(packet, " _data="), "UTF-8");

            DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
            Document doc = dBuilder.parse(new InputSource(new ByteArrayInputStream(text.getBytes("utf-8"))));

            // Normalizing merges adjacent text nodes, so getTextContent returns each field as one
            // string.
            doc.getDocumentElement().normalize();

            NodeList nList = doc.getElementsByTagName("record");

            for (int temp = 0; temp < nList.getLength(); temp++) {

                Node nNode = nList.item(temp);
                // Every one of the ten tags read below must be present in every record, including
                // those not used for the row. A missing tag makes item(0) return null, the call
                // throws, and the loop stops, keeping only the rows added so far.
                Element eElement = (Element) nNode;
                String jdipo_comp = eElement.getElementsByTagName("jdipo_comp").item(0).getTextContent();
                String jdipo_business = eElement.getElementsByTagName("jdipo_business").item(0).getTextContent();
                String jdipo_underwriter = eElement.getElementsByTagName("jdipo_underwriter").item(0).getTextContent();
                String jdipo_offer_dt = eElement.getElementsByTagName("jdipo_offer_dt").item(0).getTextContent();
                String jdipo_record_dt = eElement.getElementsByTagName("jdipo_record_dt").item(0).getTextContent();
                String jdipo_total_share = eElement.getElementsByTagName("jdipo_total_share").item(0).getTextContent();
                String jdipo_nom_share = eElement.getElementsByTagName("jdipo_nom_share").item(0).getTextContent();
                String jdipo_val_share = eElement.getElementsByTagName("jdipo_val_share").item(0).getTextContent();
                String created_date = eElement.getElementsByTagName("created_date").item(0).getTextContent();
                String revised_date = eElement.getElementsByTagName("revised_date").item(0).getTextContent();

                // Row mapping: the offer date goes to the constructor, the company goes to stock,
                // and the business text goes to both link and title.
                News news = new News(jdipo_offer_dt);
                news.setStock(jdipo_comp);
                news.setLink(jdipo_business);
                news.setTitle(jdipo_business);

                // The same object goes into both adapters, which keeps their positions aligned for
                // onItemClicked.
                newsDateRecyclerAdapter.addObject(news);
                corporateNewsRecyclerAdapter.addObject(news);
            }

            newsDateRecyclerAdapter.notifyDataSetChanged();
            corporateNewsRecyclerAdapter.notifyDataSetChanged();
        }
        catch (Exception e) {
            e.printStackTrace();
            newsDateRecyclerAdapter.notifyDataSetChanged();
            corporateNewsRecyclerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Works like processIpoPacket, except the payload is decoded before clearing. A failure in
     * reading or decoding _data therefore leaves the previous rows untouched, while a later parse
     * failure still empties the lists.
     */
    private void processRupsSchedulePacket(String packet) {
        try {
            String text = URLDecoder.decode(PacketUtil.getValue(packet, " _data="), "UTF-8");

            newsDateRecyclerAdapter.clearObjects();
            corporateNewsRecyclerAdapter.clearObjects();

            DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
            Document doc = dBuilder.parse(new InputSource(new ByteArrayInputStream(text.getBytes("utf-8"))));

            doc.getDocumentElement().normalize();

            NodeList nList = doc.getElementsByTagName("record");

            for (int temp = 0; temp < nList.getLength(); temp++) {

                Node nNode = nList.item(temp);
                Element eElement = (Element) nNode;
                String rupsj_code = eElement.getElementsByTagName("rupsj_code").item(0).getTextContent();
                String rupsj_date = eElement.getElementsByTagName("rupsj_date").item(0).getTextContent();
                String rupsj_place = eElement.getElementsByTagName("rupsj_place").item(0).getTextContent();
                String rupsj_remark = eElement.getElementsByTagName("rupsj_remark").item(0).getTextContent();

                // Row mapping: rupsj_date to the constructor, code to stock, place to link and
                // remark to title.
                News news = new News(rupsj_date);
                news.setStock(rupsj_code);
                news.setLink(rupsj_place);
                news.setTitle(rupsj_remark);

                newsDateRecyclerAdapter.addObject(news);
                corporateNewsRecyclerAdapter.addObject(news);
            }

            newsDateRecyclerAdapter.notifyDataSetChanged();
            corporateNewsRecyclerAdapter.notifyDataSetChanged();
        }
        catch (Exception e) {
            e.printStackTrace();
            newsDateRecyclerAdapter.notifyDataSetChanged();
            corporateNewsRecyclerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Same decode, clear, parse and fill sequence as processRupsSchedulePacket, applied to right
     * issue records.
     */
    private void processRightIssuePacket(String packet) {
        try {
            String text = URLDecoder.decode(PacketUtil.getValue(packet, " _data="), "UTF-8");

            newsDateRecyclerAdapter.clearObjects();
            corporateNewsRecyclerAdapter.clearObjects();

            DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
            Document doc = dBuilder.parse(new InputSource(new ByteArrayInputStream(text.getBytes("utf-8"))));

            doc.getDocumentElement().normalize();

            NodeList nList = doc.getElementsByTagName("record");

            for (int temp = 0; temp < nList.getLength(); temp++) {

                Node nNode = nList.item(temp);
                Element eElement = (Element) nNode;
                String right_code = eElement.getElementsByTagName("right_code").item(0).getTextContent();
                String right_ratio = eElement.getElementsByTagName("right_ratio").item(0).getTextContent();
                String right_cum_dt = eElement.getElementsByTagName("right_cum_dt").item(0).getTextContent();
                String right_price = eElement.getElementsByTagName("right_price").item(0).getTextContent();

                // Row mapping: the cum date to the constructor, code to stock, ratio to link and
                // price to title.
                News news = new News(right_cum_dt);
                news.setStock(right_code);
                news.setLink(right_ratio);
                news.setTitle(right_price);

                newsDateRecyclerAdapter.addObject(news);
                corporateNewsRecyclerAdapter.addObject(news);
            }

            newsDateRecyclerAdapter.notifyDataSetChanged();
            corporateNewsRecyclerAdapter.notifyDataSetChanged();
        }
        catch (Exception e) {
            e.printStackTrace();
            newsDateRecyclerAdapter.notifyDataSetChanged();
            corporateNewsRecyclerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Same sequence as processRupsSchedulePacket, applied to warrant records.
     */
    private void processWarrantPacket(String packet) {
        try {
            String text = URLDecoder.decode(PacketUtil.getValue(packet, " _data="), "UTF-8");

            newsDateRecyclerAdapter.clearObjects();
            corporateNewsRecyclerAdapter.clearObjects();

            DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
            Document doc = dBuilder.parse(new InputSource(new ByteArrayInputStream(text.getBytes("utf-8"))));

            doc.getDocumentElement().normalize();

            NodeList nList = doc.getElementsByTagName("record");

            for (int temp = 0; temp < nList.getLength(); temp++) {

                Node nNode = nList.item(temp);
                Element eElement = (Element) nNode;
                String wrant_code = eElement.getElementsByTagName("wrant_code").item(0).getTextContent();
                String wrant_exc_price = eElement.getElementsByTagName("wrant_exc_price").item(0).getTextContent();
                String wrant_trading_period = eElement.getElementsByTagName("wrant_trading_period").item(0).getTextContent();
                String wrant_total = eElement.getElementsByTagName("wrant_total").item(0).getTextContent();

                // Row mapping: the trading period to the constructor, code to stock, exercise
                // price to link and total to title.
                News news = new News(wrant_trading_period);
                news.setStock(wrant_code);
                news.setLink(wrant_exc_price);
                news.setTitle(wrant_total);

                newsDateRecyclerAdapter.addObject(news);
                corporateNewsRecyclerAdapter.addObject(news);
            }

            newsDateRecyclerAdapter.notifyDataSetChanged();
            corporateNewsRecyclerAdapter.notifyDataSetChanged();
        }
        catch (Exception e) {
            e.printStackTrace();
            newsDateRecyclerAdapter.notifyDataSetChanged();
            corporateNewsRecyclerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Same sequence as processRupsSchedulePacket, applied to stock split records.
     */
    private void processStockSplitPacket(String packet) {
        try {
            String text = URLDecoder.decode(PacketUtil.getValue(packet, " _data="), "UTF-8");

            newsDateRecyclerAdapter.clearObjects();
            corporateNewsRecyclerAdapter.clearObjects();

            DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
            Document doc = dBuilder.parse(new InputSource(new ByteArrayInputStream(text.getBytes("utf-8"))));

            doc.getDocumentElement().normalize();

            NodeList nList = doc.getElementsByTagName("record");

            for (int temp = 0; temp < nList.getLength(); temp++) {

                Node nNode = nList.item(temp);
                Element eElement = (Element) nNode;
                String split_code = eElement.getElementsByTagName("split_code").item(0).getTextContent();
                String split_ratio = eElement.getElementsByTagName("split_ratio").item(0).getTextContent();
                String split_cum_dt = eElement.getElementsByTagName("split_cum_dt").item(0).getTextContent();
                String split_dist_dt = eElement.getElementsByTagName("split_dist_dt").item(0).getTextContent();

                // Row mapping: the cum date to the constructor, code to stock, ratio to link and
                // distribution date to title.
                News news = new News(split_cum_dt);
                news.setStock(split_code);
                news.setLink(split_ratio);
                news.setTitle(split_dist_dt);

                newsDateRecyclerAdapter.addObject(news);
                corporateNewsRecyclerAdapter.addObject(news);
            }

            newsDateRecyclerAdapter.notifyDataSetChanged();
            corporateNewsRecyclerAdapter.notifyDataSetChanged();
        }
        catch (Exception e) {
            e.printStackTrace();
            newsDateRecyclerAdapter.notifyDataSetChanged();
            corporateNewsRecyclerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Same sequence as the other handlers, plus one escaping step before parsing, applied to
     * reverse stock records.
     */
    private void processReverseStockPacket(String packet) {
        try {
            String text = URLDecoder.decode(PacketUtil.getValue(packet, " _data="), "UTF-8");

            // A bare '&' is not allowed in XML text and would make the parser throw. Every '&' is
            // rewritten to '&amp;' so it parses as a literal character.
            text = text.replaceAll("&", "&amp;");

            newsDateRecyclerAdapter.clearObjects();
            corporateNewsRecyclerAdapter.clearObjects();

            DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
            Document doc = dBuilder.parse(new InputSource(new ByteArrayInputStream(text.getBytes("utf-8"))));

            doc.getDocumentElement().normalize();

            NodeList nList = doc.getElementsByTagName("record");

            for (int temp = 0; temp < nList.getLength(); temp++) {

                Node nNode = nList.item(temp);
                Element eElement = (Element) nNode;
                String rvers_code = eElement.getElementsByTagName("rvers_code").item(0).getTextContent();
                String rvers_record_dt = eElement.getElementsByTagName("rvers_record_dt").item(0).getTextContent();
                String rvers_share = eElement.getElementsByTagName("rvers_share").item(0).getTextContent();
                String rvers_remark = eElement.getElementsByTagName("rvers_remark").item(0).getTextContent();

                // Row mapping: the record date to the constructor, code to stock, share figure to
                // link and remark to title.
                News news = new News(rvers_record_dt);
                news.setStock(rvers_code);
                news.setLink(rvers_share);
                news.setTitle(rvers_remark);

                newsDateRecyclerAdapter.addObject(news);
                corporateNewsRecyclerAdapter.addObject(news);
            }

            newsDateRecyclerAdapter.notifyDataSetChanged();
            corporateNewsRecyclerAdapter.notifyDataSetChanged();
        }
        catch (Exception e) {
            e.printStackTrace();
            newsDateRecyclerAdapter.notifyDataSetChanged();
            corporateNewsRecyclerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Same sequence as processRupsSchedulePacket, applied to records from the deviden feed.
     */
    private void processDevidenPacket(String packet) {
        try {
            String text = URLDecoder.decode(PacketUtil.getValue(packet, " _data="), "UTF-8");

            newsDateRecyclerAdapter.clearObjects();
            corporateNewsRecyclerAdapter.clearObjects();

            DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
            Document doc = dBuilder.parse(new InputSource(new ByteArrayInputStream(text.getBytes("utf-8"))));

            doc.getDocumentElement().normalize();

            NodeList nList = doc.getElementsByTagName("record");

            for (int temp = 0; temp < nList.getLength(); temp++) {

                Node nNode = nList.item(temp);
                Element eElement = (Element) nNode;
                String dvden_code = eElement.getElementsByTagName("dvden_code").item(0).getTextContent();
                String dvden_per_share = eElement.getElementsByTagName("dvden_per_share").item(0).getTextContent();
                String dvden_payment_type = eElement.getElementsByTagName("dvden_payment_type").item(0).getTextContent();
                String cum_dvden_dt = eElement.getElementsByTagName("cum_dvden_dt").item(0).getTextContent();

                // Row mapping: cum_dvden_dt to the constructor, code to stock, per-share value to
                // link and payment type to title.
                News news = new News(cum_dvden_dt);
                news.setStock(dvden_code);
                news.setLink(dvden_per_share);
                news.setTitle(dvden_payment_type);

                newsDateRecyclerAdapter.addObject(news);
                corporateNewsRecyclerAdapter.addObject(news);
            }

            newsDateRecyclerAdapter.notifyDataSetChanged();
            corporateNewsRecyclerAdapter.notifyDataSetChanged();
        }
        catch (Exception e) {
            e.printStackTrace();
            newsDateRecyclerAdapter.notifyDataSetChanged();
            corporateNewsRecyclerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Same sequence as processRupsSchedulePacket. Its tag names (code, ratio and so on) carry no
     * prefix, so getElementsByTagName matches any element with that name anywhere inside the
     * record.
     */
    private void processBonusPacket(String packet) {
        try {
            String text = URLDecoder.decode(PacketUtil.getValue(packet, " _data="), "UTF-8");

            newsDateRecyclerAdapter.clearObjects();
            corporateNewsRecyclerAdapter.clearObjects();

            DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
            Document doc = dBuilder.parse(new InputSource(new ByteArrayInputStream(text.getBytes("utf-8"))));

            doc.getDocumentElement().normalize();

            NodeList nList = doc.getElementsByTagName("record");

            for (int temp = 0; temp < nList.getLength(); temp++) {

                Node nNode = nList.item(temp);
                Element eElement = (Element) nNode;
                String code = eElement.getElementsByTagName("code").item(0).getTextContent();
                String ratio = eElement.getElementsByTagName("ratio").item(0).getTextContent();
                String cum_bonus_dt = eElement.getElementsByTagName("cum_bonus_dt").item(0).getTextContent();
                String distribution_dt = eElement.getElementsByTagName("distribution_dt").item(0).getTextContent();

                // Row mapping: the cum bonus date to the constructor, code to stock, ratio to link
                // and distribution date to title.
                News news = new News(cum_bonus_dt);
                news.setStock(code);
                news.setLink(ratio);
                news.setTitle(distribution_dt);

                newsDateRecyclerAdapter.addObject(news);
                corporateNewsRecyclerAdapter.addObject(news);
            }

            newsDateRecyclerAdapter.notifyDataSetChanged();
            corporateNewsRecyclerAdapter.notifyDataSetChanged();
        }
        catch (Exception e) {
            e.printStackTrace();
            newsDateRecyclerAdapter.notifyDataSetChanged();
            corporateNewsRecyclerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Same sequence as processRupsSchedulePacket, applied to public expose records.
     */
    private void processPublicExposePacket(String packet) {
        try {
            String text = URLDecoder.decode(PacketUtil.getValue(packet, " _data="), "UTF-8");

            newsDateRecyclerAdapter.clearObjects();
            corporateNewsRecyclerAdapter.clearObjects();

            DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
            Document doc = dBuilder.parse(new InputSource(new ByteArrayInputStream(text.getBytes("utf-8"))));

            doc.getDocumentElement().normalize();

            NodeList nList = doc.getElementsByTagName("record");

            for (int temp = 0; temp < nList.getLength(); temp++) {

                Node nNode = nList.item(temp);
                Element eElement = (Element) nNode;
                String puexp_code = eElement.getElementsByTagName("puexp_code").item(0).getTextContent();
                String puexp_day = eElement.getElementsByTagName("puexp_day").item(0).getTextContent();
                String puexp_date = eElement.getElementsByTagName("puexp_date").item(0).getTextContent();
                String puexp_venue = eElement.getElementsByTagName("puexp_venue").item(0).getTextContent();

                // Row mapping: puexp_day to the constructor, code to stock, puexp_date to link and
                // venue to title.
                News news = new News(puexp_day);
                news.setStock(puexp_code);
                news.setLink(puexp_date);
                news.setTitle(puexp_venue);

                newsDateRecyclerAdapter.addObject(news);
                corporateNewsRecyclerAdapter.addObject(news);
            }

            newsDateRecyclerAdapter.notifyDataSetChanged();
            corporateNewsRecyclerAdapter.notifyDataSetChanged();
        }
        catch (Exception e) {
            e.printStackTrace();
            newsDateRecyclerAdapter.notifyDataSetChanged();
            corporateNewsRecyclerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Passes index packets on to the host activity. If the host is not an ActMain, or the fragment
     * is detached, the cast or the call throws and the exception is only printed.
     */
    private void processIndicesPacket(String packet) {
        try {
            ActMain activity = ((ActMain) getActivity());
            activity.processCompositePacket(packet);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Connection state changes are not reflected on this screen.
     */
    @Override
    public void setConnected(boolean connected) {

    }

    /**
     * Called by the market thread. The packet is handled inside a Runnable posted to mHandler, so
     * the adapters and views are touched from the handler's thread, not the caller's.
     */
    @Override
    public void receivedPacket(final String packet) {
        try {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Dispatches on the opening tag. The trailing space in each prefix makes the
                    // match require the complete tag name. A packet matching no prefix is dropped
                    // without effect.
                    if (packet.startsWith("<in ")) {
                        processIndicesPacket(packet);
                    }
                    else if (packet.startsWith("<iqplusipo ")) {
                        processIpoPacket(packet);
                    }
                    else if (packet.startsWith("<iqplusrupsjadwal ")) {
                        processRupsSchedulePacket(packet);
                    }
                    else if (packet.startsWith("<iqplusright ")) {
                        processRightIssuePacket(packet);
                    }
                    else if (packet.startsWith("<iqpluswarrant ")) {
                        processWarrantPacket(packet);
                    }
                    else if (packet.startsWith("<iqplusstocksplit ")) {
                        processStockSplitPacket(packet);
                    }
                    else if (packet.startsWith("<iqplusreversestock ")) {
                        processReverseStockPacket(packet);
                    }
                    else if (packet.startsWith("<iqplusdeviden ")) {
                        processDevidenPacket(packet);
                    }
                    else if (packet.startsWith("<iqplusbonus ")) {
                        processBonusPacket(packet);
                    }
                    else if (packet.startsWith("<iqpluspublicexpose ")) {
                        processPublicExposePacket(packet);
                    }
                }
            });
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Disconnection, timer text and forced logout need no handling on this screen.
     */
    @Override
    public void gotDisconnected() {

    }

    @Override
    public void doShowTimer(String text) {

    }

    @Override
    public void forceLogout() {

    }

    /**
     * Accepts any action type and does nothing.
     */
    public void doAction(int type) {

    }

}
