/*
 * Runs a screen titled Create Setting, with a buy or sell tab, a stock code picked on another
 * screen, a date, and condition, quantity and price choices. onCreate binds the views, builds four
 * string arrays with one spinner adapter each, and wires the listeners. Each spinner writes its
 * chosen item into a TextView that reopens the spinner when tapped, and three radio groups switch
 * which input of each pair is enabled. onClick handles the tabs, the stock search, closing and the
 * date dialog, while onActivityResult and the date listener keep the returned stock and the picked
 * date in fields.
 */
package com.lorlalor.skytrade.profindo.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.activity.base.BaseCompatActivity;
import com.lorlalor.skytrade.profindo.adapter.CustomSpinnerAdapter;
import com.lorlalor.skytrade.profindo.helper.StringHelper;
import com.lorlalor.skytrade.profindo.model.Stock;
import com.lorlalor.skytrade.profindo.util.Formatter;

import java.util.Calendar;

/**
 * Registers itself as the click listener for the close control, the code text, both tabs and the
 * calendar text, and dispatches them by view ID in onClick. The other controls use anonymous
 * listeners set in onCreate.
 */
public class ActNewOrder extends BaseCompatActivity implements View.OnClickListener{

    /**
     * These fields are filled by the ViewBinder during ButterKnife.bind in onCreate and are null
     * before that call. btnClose is bound to the btn_refresh ID, and onClick matches that same ID.
     */
    @Bind(R.id.btn_refresh) LinearLayout btnClose;
    @Bind(R.id.txt_title) TextView txtTitle;
    @Bind(R.id.txt_code) TextView txtCode;
    @Bind(R.id.txt_buy) TextView txtBuy;
    @Bind(R.id.line_buy)View lineBuy;
    @Bind(R.id.tab_buy) LinearLayout tabBuy;
    @Bind(R.id.txt_sell) TextView txtSell;
    @Bind(R.id.line_sell)View lineSell;
    @Bind(R.id.tab_sell) LinearLayout tabSell;
    @Bind(R.id.txt_calendar) TextView txtCalendar;
    @Bind(R.id.field_sell_type) TextView fieldSellType;
    @Bind(R.id.txt_set_condition) TextView txtSetCondition;
    @Bind(R.id.radio_condition_top) RadioButton radioConditionTop;
    @Bind(R.id.radio_condition_bottom) RadioButton radioConditionBottom;
    @Bind(R.id.field_condition_type) TextView fieldConditionType;
    @Bind(R.id.field_condition_status) TextView fieldConditionStatus;
    @Bind(R.id.field_calculator_1) EditText fieldCalculator1;
    @Bind(R.id.field_calculator_2) EditText fieldCalculator2;
    @Bind(R.id.txt_set_order) TextView txtSetOrder;
    @Bind(R.id.radio_order_qty_1) RadioButton radioOrderQty1;
    @Bind(R.id.field_calculator_3) EditText fieldCalculator3;
    @Bind(R.id.radio_order_qty_2) RadioButton radioOrderQty2;
    @Bind(R.id.field_calculator_4) EditText fieldCalculator4;
    @Bind(R.id.radio_order_price_1) RadioButton radioOrderPrice1;
    @Bind(R.id.field_order_price) TextView fieldOrderPrice;
    @Bind(R.id.radio_order_price_2) RadioButton radioOrderPrice2;
    @Bind(R.id.field_calculator_5) EditText fieldCalculator5;
    @Bind(R.id.btn_done)Button btnDone;
    @Bind(R.id.txt_auto_sell) TextView txtAutoSell;
    @Bind(R.id.radio_grup_condition)
    RadioGroup radioGrupCondition;
    @Bind(R.id.radio_group_qty)
    RadioGroup radioGroupQty;
    @Bind(R.id.radio_group_price)
    RadioGroup radioGroupPrice;

    @Bind(R.id.spinner_sell_type)
    Spinner spinnerSellType;
    @Bind(R.id.spinner_condition_type)
    Spinner spinnerConditionType;
    @Bind(R.id.spinner_condition_status)
    Spinner spinnerConditionStatus;
    @Bind(R.id.spinner_order_price)
    Spinner spinnerOrderPrice;

    /**
     * The calendar is read once, when the activity object is built. The three fields below are
     * initialised in declaration order, so calendar must stay above them. They hold the date the
     * dialog opens on and are overwritten by each picked date.
     */
    private Calendar calendar = Calendar.getInstance();
    private int currentYear = calendar.get(Calendar.YEAR);
    private int currentMonth = calendar.get(Calendar.MONTH);
    private int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
    /**
     * dateString stays null until the dialog reports a date. stock stays null until the search
     * screen returns one.
     */
    private String dateString;
    private Stock stock;

    /**
     * Each array is both the data of one adapter and the lookup table in its spinner's listener,
     * so an item's position in the dropdown is also its index here.
     */
    private String[] sellItems,conditionTypes, priceItems, mathTypes;
    private CustomSpinnerAdapter adapter1, adapter2, adapter3, adapter4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_order);
        // Binding must come right after setContentView, because every widget access below reads a
        // field that ButterKnife.bind fills.
        ButterKnife.bind(this);

        // The order of each array sets the order of its spinner, and index 0 is the item a spinner
        // starts on.
        sellItems = new String[] {
                "Basic Auto Sell",
                "Take Profit/Cut Loss"};
        conditionTypes = new String[] {
                "Last Price",
                "Best Offer",
                "Best Bid"};
        priceItems = new String[] {
                "Offer +4 Tick",
                "Offer +3 Tick",
                "Offer +2 Tick",
                "Offer +1 Tick",
                "Best Offer",
                "Last Price",
                "Best Bid",
                "Bid +1 Tick",
                "Bid +2 Tick",
                "Bid +3 Tick",
                "Bid +4 Tick"};
        mathTypes = new String[] {
                ">=",
                "<="};

        // All four adapters share one row layout. They pair as adapter1 with sellItems, adapter2
        // with conditionTypes, adapter3 with mathTypes and adapter4 with priceItems, and each
        // adapter is attached to one spinner below.
        adapter1 = new CustomSpinnerAdapter(this, R.layout.list_item_custom_spinner, sellItems);
        adapter2 = new CustomSpinnerAdapter(this, R.layout.list_item_custom_spinner, conditionTypes);
        adapter3 = new CustomSpinnerAdapter(this, R.layout.list_item_custom_spinner, mathTypes);
        adapter4 = new CustomSpinnerAdapter(this, R.layout.list_item_custom_spinner, priceItems);

        txtTitle.setText("Create Setting");

        btnClose.setOnClickListener(this);
        txtCode.setOnClickListener(this);
        tabBuy.setOnClickListener(this);
        tabSell.setOnClickListener(this);
        txtCalendar.setOnClickListener(this);

        spinnerSellType.setAdapter(adapter1);
        // Android reports a spinner's initial selection to this listener once the spinner is laid
        // out, so fieldSellType normally shows sellItems[0] before any user choice.
        spinnerSellType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position goes to the adapter and to the text view alike, so the dropdown's
                // marked row and the displayed text name the same item.
                adapter1.setSelectedPos(position);
                fieldSellType.setText(sellItems[position]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // The TextView stands in for the spinner on screen. Tapping it calls performClick on the
        // spinner, which opens the same dropdown a direct tap would.
        fieldSellType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spinnerSellType.performClick();
            }
        });
        spinnerConditionType.setAdapter(adapter2);
        spinnerConditionType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                adapter2.setSelectedPos(position);
                fieldConditionType.setText(conditionTypes[position]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        fieldConditionType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spinnerConditionType.performClick();
            }
        });

        // The status choices come from mathTypes, so the field text must be read from that same
        // array.
        spinnerConditionStatus.setAdapter(adapter3);
        spinnerConditionStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                adapter3.setSelectedPos(position);
                fieldConditionStatus.setText(mathTypes[position]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        fieldConditionStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spinnerConditionStatus.performClick();
            }
        });

        // This spinner lists priceItems, so fieldOrderPrice shows a price choice such as
        // "Best Offer" rather than an operator.
        spinnerOrderPrice.setAdapter(adapter4);
        spinnerOrderPrice.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                adapter4.setSelectedPos(position);
                fieldOrderPrice.setText(priceItems[position]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        fieldOrderPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spinnerOrderPrice.performClick();
            }
        });

        // Reads the group's current checked ID rather than checkedId. With the top option checked,
        // the condition type, status and first calculator field are editable and the second is
        // not. Any other state, including a cleared group that reports -1, reverses all four.
        radioGrupCondition.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (group.getCheckedRadioButtonId()==radioConditionTop.getId()){
                    fieldConditionType.setEnabled(true);
                    fieldConditionStatus.setEnabled(true);
                    fieldCalculator1.setEnabled(true);
                    fieldCalculator2.setEnabled(false);
                } else {
                    fieldConditionType.setEnabled(false);
                    fieldConditionStatus.setEnabled(false);
                    fieldCalculator1.setEnabled(false);
                    fieldCalculator2.setEnabled(true);
                }
            }
        });
        // Applies the same switch to quantity: radioOrderQty1 enables fieldCalculator3 and
        // disables fieldCalculator4, and otherwise the reverse holds. These listeners run only on
        // changes, so nothing is set until a button is first checked or cleared.
        radioGroupQty.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (group.getCheckedRadioButtonId()==radioOrderQty1.getId()){
                    fieldCalculator3.setEnabled(true);
                    fieldCalculator4.setEnabled(false);
                } else {
                    fieldCalculator3.setEnabled(false);
                    fieldCalculator4.setEnabled(true);
                }
            }
        });
        // radioOrderPrice1 makes the price-choice field usable and locks fieldCalculator5, and the
        // other option reverses this. A disabled fieldOrderPrice no longer delivers taps, so
        // spinnerOrderPrice cannot be opened through it.
        radioGroupPrice.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (group.getCheckedRadioButtonId()== radioOrderPrice1.getId()){
                    fieldOrderPrice.setEnabled(true);
                    fieldCalculator5.setEnabled(false);
                } else {
                    fieldOrderPrice.setEnabled(false);
                    fieldCalculator5.setEnabled(true);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Only the five views registered in onCreate reach this switch. Any other ID matches no
        // case and nothing happens.
        switch (v.getId()){
            case R.id.txt_code:
                intent = new Intent(this, ActSearchStock.class);
                // Request code 20 is the value onActivityResult checks to recognise the search
                // screen's reply.
                startActivityForResult(intent,20);
                break;
            case R.id.btn_refresh:
                closeActivity();
                break;
            // The buy tab highlights its own label and underline, hides the auto-sell label and
            // the sell-type field, and numbers the later steps 2 and 3 because the sell-type step
            // is absent. The sell tab below shows those views again and shifts the numbers to 3
            // and 4.
            case R.id.tab_buy:
                txtBuy.setTextColor(getResources().getColor(R.color.red));
                txtSell.setTextColor(getResources().getColor(R.color.color_text_2));

                lineBuy.setVisibility(View.VISIBLE);
                lineSell.setVisibility(View.INVISIBLE);
                txtAutoSell.setVisibility(View.INVISIBLE);

                // GONE removes the sell-type field from the layout, so later sections move up. The
                // underlines and the auto-sell label use INVISIBLE and keep their space, so the
                // tab row does not shift.
                fieldSellType.setVisibility(View.GONE);
                txtSetCondition.setText("2. Set Condition");
                txtSetOrder.setText("3. Set Order");
                break;
            case R.id.tab_sell:
                txtBuy.setTextColor(getResources().getColor(R.color.color_text_2));
                txtSell.setTextColor(getResources().getColor(R.color.green));

                lineBuy.setVisibility(View.INVISIBLE);
                lineSell.setVisibility(View.VISIBLE);
                txtAutoSell.setVisibility(View.VISIBLE);

                fieldSellType.setVisibility(View.VISIBLE);
                txtSetCondition.setText("3. Set Condition");
                txtSetOrder.setText("4. Set Order");
                break;
            case R.id.txt_calendar:
                // The dialog opens on the last picked date, or on today's date if none has been
                // picked yet.
                showDatePicker(currentYear, currentMonth, currentDay);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with request code 20 and a non-null intent is read. A cancelled
        // search leaves both stock and the code text as they were.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 20){
                if (data != null){
                    // The stock arrives as the extra keyed "stock" and is cast to Stock. If that
                    // extra is absent, stock is overwritten with null and the code text keeps its
                    // previous value.
                    stock = (Stock)data.getExtras().get("stock");
                    if (stock != null){
                        txtCode.setText(stock.getCode());
                    }
                }
            }
        }
    }

    /**
     * Builds a new dialog on each call, seeded with the given year, zero-based month and day. The
     * dialog reports the chosen date to onDateListener.
     */
    private void showDatePicker(int year,int month, int day){
        DatePickerDialog dialog = new DatePickerDialog(ActNewOrder.this, onDateListener, year, month, day);
        if (!dialog.isShowing()) dialog.show();
    }

    /**
     * This listener is created when the activity object is constructed, so it already exists
     * before any click can open the dialog.
     */
    private DatePickerDialog.OnDateSetListener onDateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            // Storing the picked date makes the next opening of the dialog start from it.
            currentYear = year;
            currentMonth = month;
            currentDay = dayOfMonth;

            // Show selected date
            dateString = year +"-"+ StringHelper.getMonthAndDateString(month + 1)+"-"+ StringHelper.getMonthAndDateString(dayOfMonth);
            // The dialog passes the month zero-based, so month + 1 goes to the helper. For
            // example, month 0 and day 7 give the year, the helper's result for 1 and the helper's
            // result for 7, joined by hyphens. Formatter then converts that string for display.
            txtCalendar.setText(Formatter.getFormattedDateString(dateString));
        }
    };
}
