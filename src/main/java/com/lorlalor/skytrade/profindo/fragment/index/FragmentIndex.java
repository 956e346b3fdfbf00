/*
 * Shows a live market index. processIndicesPacket parses fields from a text packet, stores them in
 * the fragment's fields, writes them to the bound text views and pushes a row for each last-value
 * reading onto a list capped at eleven entries. doPrice redraws the stored fields onto the views,
 * and onResume calls it once any packet has arrived, so a view recreated after onDestroyView shows
 * the latest numbers. Views come from the generated binder in onCreateView and are unbound in
 * onDestroyView. Each update step sits in its own try block, so a missing or malformed field skips
 * only that step.
 */
package com.lorlalor.skytrade.profindo.fragment.index;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.adapter.StockListAdapter;
import com.lorlalor.skytrade.profindo.fragment.base.BaseFragment;
import com.lorlalor.skytrade.profindo.model.Stock;
import com.lorlalor.skytrade.profindo.socket.Information;
import com.lorlalor.skytrade.profindo.socket.PacketUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class FragmentIndex extends BaseFragment {

    ListView mListView;
    TextView txtStockUp;
    TextView txtStockNoTrans;
    TextView txtStockDown;
    TextView txtStockUnchg;
    TextView txtStockOpen;
    TextView txtStockHigh;
    TextView txtStockLow;
    TextView txtStockPrev;
    TextView txtStockVolume;
    TextView txtStockValue;

    private  StockListAdapter    mAdapter;
    /**
     * Only tested for null in onResume, to tell whether any packet has been processed; its content
     * is not read again.
     */
    private String lastPacket = null;
    /**
     * Three decimals with grouping, for example 7123.4567 becomes "7,123.457"; priceFormat drops
     * decimals and persenFormat keeps two.
     */
    private DecimalFormat indexFormat = new DecimalFormat("###,###,##0.000");
    private DecimalFormat priceFormat = new DecimalFormat("###,###,##0");
    private DecimalFormat persenFormat = new DecimalFormat("###,###,##0.00");

    /**
     * Last parsed values, kept across view recreation for doPrice; prevPrice starts at 0 and stays
     * there until a packet carries a positive _p.
     */
    private double prevPrice = 0.0, open = 0.0, last = 0.0, high = 0.0, low = 0.0;
    private long volume = 0; private double value = 0.0;
    private int up = 0, down = 0, unchg = 0, untrade = 0, suspend = 0;

    public static FragmentIndex newInstance() {
		return new FragmentIndex();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is built once per fragment instance and starts with the empty list from
        // getDummy, so history rows survive onDestroyView and are reattached in onCreateView.
        mAdapter = new StockListAdapter(getContext());
        mAdapter.addObjects(getDummy());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_index, container, false);
        ButterKnife.bind(this, view);

        mListView.setAdapter(mAdapter);

        return view;
    }
    private List<Stock> getDummy() {
        return new ArrayList<>();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (lastPacket != null) doPrice();
    }

    /**
     * Any exception, such as a null adapter when called before onCreate, is only printed.
     */
    public void clearList() {
        try {
            mAdapter.clearObjects();
        }catch (Exception e) {e.printStackTrace();}
    }
    /**
     * An error such as a null view after unbind is caught and printed, and the views after the
     * failing one are left unset.
     */
    public void doPrice() {
        try {
            txtStockPrev.setText(indexFormat.format(prevPrice));

            txtStockOpen.setText(indexFormat.format(open));
            txtStockOpen.setTextColor(
                    Information.getInformation().getPriceColor(getResources(), open, prevPrice));

            txtStockHigh.setText(indexFormat.format(high));
            txtStockHigh.setTextColor(
                    Information.getInformation().getPriceColor(getResources(), high, prevPrice));

            txtStockLow.setText(indexFormat.format(low));
            txtStockLow.setTextColor(
                    Information.getInformation().getPriceColor(getResources(), low, prevPrice));

            txtStockUp.setText(priceFormat.format(up));
            txtStockDown.setText(priceFormat.format(down));
            txtStockUnchg.setText(priceFormat.format(unchg));
            txtStockNoTrans.setText(priceFormat.format(untrade));

            txtStockVolume.setText(priceFormat.format(volume));
            // value is shown in billions
            txtStockValue.setText(persenFormat.format(value/1000000000));

        }catch (Exception ex) {ex.printStackTrace();}
    }

    public void processIndicesPacket(String packet) {
        lastPacket = packet;

        try {
            // _p is parsed first because the colors and the change computed below compare against
            // prevPrice; a zero or negative value keeps the previous one.
            double pv = Double.parseDouble(PacketUtil.getValue(packet, " _p="));
            if (pv > 0) {
                prevPrice = pv;
                txtStockPrev.setText(indexFormat.format(pv));
            }
        }catch (Exception e) {}

        try {
            // The _to field is split on '|', with volume at index 1 and value at index 2; it is
            // read before _l so the new row carries this packet's volume.
            String[] toList = PacketUtil.getValue(packet, " _to=").split("\\|");
            volume = Long.parseLong(toList[1]);
            value = Double.parseDouble(toList[2]);
            txtStockVolume.setText(priceFormat.format(volume));
            txtStockValue.setText(persenFormat.format(value/1000000000));
        }catch(Exception e) {}

        try {
            open = Double.parseDouble(PacketUtil.getValue(packet, " _o="));
            txtStockOpen.setText(indexFormat.format(open));
            txtStockOpen.setTextColor(
                    Information.getInformation().getPriceColor(getResources(), open, prevPrice));

        }catch (Exception ex) {}

        try {
            double l = Double.parseDouble(PacketUtil.getValue(packet, " _l="));
            String time = PacketUtil.getValue(packet, " _t=");
            // For example, prevPrice 7000 and l 7035.5 give change 35.5 and percent about 0.507,
            // shown as "35.50" and "0.51".
            double change = l - prevPrice;
            double percent = 100 * change / prevPrice;
            final Stock stock = new Stock();
            stock.setTime(time);
            stock.setValue(indexFormat.format(l));
            stock.setChange(persenFormat.format(change));
            stock.setChange_percent(persenFormat.format(percent));
            stock.setVolume(priceFormat.format(volume));
            // The color is the change scaled by 1000 and truncated to int, so 35.5 gives 35500 and
            // -0.0004 gives 0.
            stock.setColor((int) (change * 1000));

            // At 11 rows, the oldest row at the bottom is dropped and the new row goes on top, so
            // the list grows to 11 and then stays at 11.
            if (mAdapter.objects.size() > 10) mAdapter.objects.remove(mAdapter.objects.size() - 1);
            //kurangi indeks adapternya kalo lebih dari 10
            mAdapter.objects.add(0, stock);
            mAdapter.notifyDataSetChanged();
        }catch (Exception ex) {}

        try {

            high = Double.parseDouble(PacketUtil.getValue(packet, " _hi="));
            txtStockHigh.setText(indexFormat.format(high));
            txtStockHigh.setTextColor(
                    Information.getInformation().getPriceColor(getResources(), high, prevPrice));

        }catch (Exception e) {}

        try {

            low = Double.parseDouble(PacketUtil.getValue(packet, " _lo="));
            txtStockLow.setText(indexFormat.format(low));
            txtStockLow.setTextColor(
                    Information.getInformation().getPriceColor(getResources(), low, prevPrice));

        }catch (Exception ex) {}

        try {
            // The _i field needs at least five '|'-separated integers; with fewer, the counts
            // before the failing index are stored but none of the four text views below change.
            String[] iList = PacketUtil.getValue(packet, " _i=").split("\\|");
            up = Integer.parseInt(iList[0]);
            down = Integer.parseInt(iList[1]);
            unchg = Integer.parseInt(iList[2]);
            untrade = Integer.parseInt(iList[3]);
            suspend = Integer.parseInt(iList[4]);
            txtStockUp.setText(priceFormat.format(up));
            txtStockDown.setText(priceFormat.format(down));
            txtStockUnchg.setText(priceFormat.format(unchg));
            txtStockNoTrans.setText(priceFormat.format(untrade));

        }catch (Exception e) {}

    }

}
