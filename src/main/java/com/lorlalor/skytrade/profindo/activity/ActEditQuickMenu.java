/*
 * Lets the user choose up to nine favorite menu entries, shown in a three-column grid, from a
 * catalogue list grouped into tabs and a search mode. onCreate loads the current favorites from
 * the Hawk key "quick_menu" and the catalogue from "all_quick_menu", or from a built-in default,
 * then wires every button and tab to onClick. Tabs and search change the list adapter's section
 * and refilter it, while onItemClick toggles a tapped entry into or out of the grid. Nothing is
 * stored until Done writes both lists back to Hawk; Close leaves the stored data untouched.
 */
package com.lorlalor.skytrade.profindo.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.activity.base.BaseCompatActivity;
import com.lorlalor.skytrade.profindo.adapter.QuickMenuListAdapter;
import com.lorlalor.skytrade.profindo.adapter.QuickMenuRecyclerAdapter;
import com.lorlalor.skytrade.profindo.model.Menu;
import com.lorlalor.skytrade.profindo.util.ItemOffsetDecoration;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

public class ActEditQuickMenu extends BaseCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * The generated ViewBinder fills these view fields, which is why they are package-private.
     */
    LinearLayout btnClose;
    TextView txtTitle;
    RecyclerView rvQuickMenu;
    Button btnDone;
    Button btnClearAll;
    LinearLayout btnExpand;
    TextView btnSearch;
    TextView tabStock;
    TextView tabStockInfo;
    TextView tabOrder;
    TextView tabPortfolio;
    TextView tabCustomerService;
    TextView tabSetting;
    TextView tabRecent;
    EditText fieldSearch;
    TextView txtTitleItem;
    ListView lvItem;

    /**
     * The grid adapter holds the favorites, capped at nine by onItemClick; the list adapter holds
     * the full catalogue that the tabs and search filter.
     */
    private QuickMenuRecyclerAdapter quickMenuRecyclerAdapter;
    private QuickMenuListAdapter quickMenuListAdapter;
    /**
     * True while the expand button has hidden the favorites grid; it starts false.
     */
    private boolean isExpand;
    /**
     * Search text saved by adjustItem when leaving search and restored when the search button is
     * tapped again.
     */
    private String currentSearch = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_quick_menu);
        ButterKnife.bind(this);

        // Hawk returns the default false when the flag has never been stored, so the tutorial
        // opens on each visit until true is stored under this key.
        if(!Hawk.get("hide_tutorial_quick_menu", false)) {
            navigateToTutorial(7);
        }

        txtTitle.setText("Edit Favorite");
        btnDone.setOnClickListener(this);
        btnClearAll.setOnClickListener(this);
        btnExpand.setOnClickListener(this);
        btnSearch.setOnClickListener(this);

        tabStock.setOnClickListener(this);
        tabStockInfo.setOnClickListener(this);
        tabOrder.setOnClickListener(this);
        tabPortfolio.setOnClickListener(this);
        tabCustomerService.setOnClickListener(this);
        tabSetting.setOnClickListener(this);
        tabRecent.setOnClickListener(this);

        btnClose.setOnClickListener(this);

        // Typing filters the catalogue live. The setText calls in adjustItem and in the search
        // case also reach onTextChanged, so they refilter too.
        fieldSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The adapter null check matters because this watcher is attached before
                // quickMenuListAdapter is created further down in onCreate.
                if (quickMenuListAdapter != null && s != null)
                    quickMenuListAdapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        quickMenuRecyclerAdapter = new QuickMenuRecyclerAdapter();
        // A missing key yields null, and an empty list then stands for having no favorites yet.
        List<Menu> objects = Hawk.get("quick_menu");
        if (objects == null)
            objects = new ArrayList<>();
        rvQuickMenu.setHasFixedSize(true);
        // Three columns laid out vertically, so the nine-item cap fills at most three rows.
        rvQuickMenu.setLayoutManager(new GridLayoutManager(this, 3, LinearLayoutManager.VERTICAL, false));
        rvQuickMenu.setAdapter(quickMenuRecyclerAdapter);
        rvQuickMenu.addItemDecoration(new ItemOffsetDecoration(this, R.dimen.space_x1));
        quickMenuRecyclerAdapter.addObjects(objects);

        // Without a stored catalogue, the hard-coded defaultItem list is used. Once Done has run,
        // the stored copy, including its selection flags, replaces the defaults on later visits.
        List<Menu> objectsList = Hawk.get("all_quick_menu");
        if (objectsList == null)
            objectsList = defaultItem();
        quickMenuListAdapter = new QuickMenuListAdapter(this, objectsList);
        lvItem.setAdapter(quickMenuListAdapter);
        lvItem.setOnItemClickListener(this);

        // Opens on the Stock tab using the same three steps as tapping tab_stock.
        adjustItem("Stock");
        quickMenuListAdapter.setSection(1);
        quickMenuListAdapter.getFilter().filter("");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Closes without writing to Hawk, so grid and list changes made on this screen are
            // dropped.
            case R.id.btn_refresh:
                closeActivity();
                break;
            case R.id.btn_done:
                // Both lists are saved together so the next visit finds the grid and the catalogue
                // flags in matching states.
                List<Menu> quickMenu = quickMenuRecyclerAdapter.getObjects();
                Hawk.put("quick_menu", quickMenu);

                List<Menu> allQuickMenu = quickMenuListAdapter.getObjects();
                Hawk.put("all_quick_menu", allQuickMenu);

                closeActivity();
                break;
            case R.id.btn_clear_all:
                // These null checks never fire after onCreate, because both adapters are created
                // there.
                if (quickMenuRecyclerAdapter != null) {
                    quickMenuRecyclerAdapter.clearAll();
                }
                if (quickMenuListAdapter != null) {
                    quickMenuListAdapter.clearAll();
                }
                break;
            case R.id.btn_expand:
                // Acts as a toggle: the first tap hides the grid and the second shows it again.
                if (isExpand) {
                    isExpand = false;
                    rvQuickMenu.setVisibility(View.VISIBLE);
                } else {
                    isExpand = true;
                    rvQuickMenu.setVisibility(View.GONE);
                }
                break;
            case R.id.btn_search:
                // Section -1 is set before setText so the refilter fired by the restored text runs
                // under the search section.
                quickMenuListAdapter.setSection(-1);
                fieldSearch.setVisibility(View.VISIBLE);
                fieldSearch.setText(currentSearch);
                txtTitleItem.setVisibility(View.GONE);
                break;
            // Each tab repeats one pattern. adjustItem leaves search mode, setSection picks the
            // tab's number (Stock 1 through Recent 7), and filter("") reapplies the filter. filter
            // must follow setSection because the refilter fired inside adjustItem still used the
            // old section.
            case R.id.tab_stock:
                adjustItem("Stock");
                quickMenuListAdapter.setSection(1);
                quickMenuListAdapter.getFilter().filter("");
                break;
            case R.id.tab_stock_info:
                adjustItem("Stock Info");
                quickMenuListAdapter.setSection(2);
                quickMenuListAdapter.getFilter().filter("");
                break;
            case R.id.tab_order:
                adjustItem("Order");
                quickMenuListAdapter.setSection(3);
                quickMenuListAdapter.getFilter().filter("");
                break;
            case R.id.tab_portfolio:
                adjustItem("Portfolio");
                quickMenuListAdapter.setSection(4);
                quickMenuListAdapter.getFilter().filter("");
                break;
            case R.id.tab_customer_service:
                adjustItem("Customer Service");
                quickMenuListAdapter.setSection(5);
                quickMenuListAdapter.getFilter().filter("");
                break;
            case R.id.tab_setting:
                adjustItem("Setting");
                quickMenuListAdapter.setSection(6);
                quickMenuListAdapter.getFilter().filter("");
                break;
            case R.id.tab_recent:
                adjustItem("Recent");
                quickMenuListAdapter.setSection(7);
                quickMenuListAdapter.getFilter().filter("");
                break;
        }
    }

    /**
     * Switches the list header from the search field to a title. The field's text is read into
     * currentSearch before it is cleared. Coming from search with "bca" typed saves "bca", while
     * moving from one tab to another saves the already empty text.
     */
    private void adjustItem(String title) {
        fieldSearch.setVisibility(View.GONE);
        txtTitleItem.setVisibility(View.VISIBLE);
        currentSearch = fieldSearch.getText().toString();
        fieldSearch.setText("");
        txtTitleItem.setText(title);
    }

    /**
     * Built-in catalogue used when no "all_quick_menu" list is stored. The third argument runs
     * from 1 to 6 in blocks that match the section numbers passed by the tabs from Stock through
     * Setting, and every entry starts with false.
     */
    private List<Menu> defaultItem() {
        List<Menu> list = new ArrayList<>();
        list.add(new Menu("Stock Price", 1, 1, false));
        list.add(new Menu("Chart", 1, 1, false));
        list.add(new Menu("Index Chart", 1, 1, false));
        list.add(new Menu("Running Trade", 1, 1, false));
        list.add(new Menu("Watchlist", 1, 1, false));
        list.add(new Menu("Foreign", 1, 2, false));
        list.add(new Menu("Broker", 1, 2, false));
        list.add(new Menu("Corporate Action News", 1, 2, false));
        list.add(new Menu("News", 1, 2, false));
        list.add(new Menu("Index", 1, 2, false));
        list.add(new Menu("Stock Search", 1, 2, false));
        list.add(new Menu("Order Booking", 1, 3, false));
        list.add(new Menu("Order List", 1, 3, false));
        list.add(new Menu("Trade History", 1, 3, false));
        list.add(new Menu("Transfer", 1, 4, false));
        list.add(new Menu("Financial History", 1, 4, false));
        list.add(new Menu("Application Of Right", 1, 4, false));
        list.add(new Menu("Event/Education", 1, 5, false));
        list.add(new Menu("Message Box", 1, 5, false));
        list.add(new Menu("Contact Us", 1, 5, false));
        list.add(new Menu("MTS Setting", 1, 6, false));
        list.add(new Menu("Account Setting", 1, 6, false));
        return list;
    }

    /**
     * Toggles a tapped catalogue entry in the favorites grid, matching entries by title.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reads through lvItem so the position refers to the filtered rows the adapter currently
        // shows.
        Menu item = (Menu) lvItem.getItemAtPosition(position);
        if (item != null) {
            List<Menu> objects = quickMenuRecyclerAdapter.getObjects();
            if (objects != null) {
                // Below nine a tap may add. For example, with eight favorites a new title becomes
                // the ninth, and the next new title reaches the else branch.
                if (objects.size() < 9) {
                    boolean addNew = true;
                    // A matching title means the entry is already a favorite, so the tap removes
                    // it and sets the list item's selected flag to true.
                    for (int i = 0; i < objects.size(); i++) {
                        if (objects.get(i).getTitle().equals(item.getTitle())) {
                            quickMenuRecyclerAdapter.removeObject(i);
                            addNew = false;
                            item.setSelected(true);
                            break;
                        }
                    }
                    // Only a title not found in the grid is appended, and its selected flag is set
                    // to false.
                    if (addNew) {
                        quickMenuRecyclerAdapter.addObject(item);
                        item.setSelected(false);
                    }
                    // After either change, the list adapter is given the tapped position.
                    quickMenuListAdapter.setItem(position);
                } else {
                    // At nine, a title already in the grid is removed through the adapter and
                    // the method returns without a toast. Only a new title triggers the limit
                    // message.
                    for (int i = 0; i < objects.size(); i++) {
                        if (objects.get(i).getTitle().equals(item.getTitle())) {
                            quickMenuRecyclerAdapter.removeObject(i);
                            item.setSelected(true);
                            quickMenuListAdapter.setItem(position);
                            return;
                        }
                    }
                    // Reached only with nine favorites and a title not already present; the grid
                    // is left unchanged.
                    shortToast("User can add up to 9 menu maximum in favorite");
                }
            }
        }
    }
}
