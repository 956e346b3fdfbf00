/*
 * Shows two lists of quotes, world indices and currencies, and updates their rows in place as
 * regional index packets arrive. onCreate seeds each adapter with one blank row per code from
 * Constants. onCreateView binds the list views and attaches those adapters.
 * processRegionalIndicesPacket finds the row whose code matches the packet, rewrites its prices,
 * change and arrow, then refreshes both lists. The adapters are built in onCreate rather than
 * onCreateView, so their rows and last values outlive a destroyed and recreated view.
 */
package com.lorlalor.skytrade.profindo.fragment.index;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.adapter.WorldIndexListAdapter;
import com.lorlalor.skytrade.profindo.fragment.base.BaseFragment;
import com.lorlalor.skytrade.profindo.model.Stock;
import com.lorlalor.skytrade.profindo.socket.Constants;
import com.lorlalor.skytrade.profindo.socket.Information;
import com.lorlalor.skytrade.profindo.socket.PacketUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class FragmentWorldIndex extends BaseFragment {

    /**
     * Four decimals with grouping. Every price, change and percent string written by
     * processRegionalIndicesPacket uses this format, and the close fallback parses with it.
     */
    private DecimalFormat indexFormat = new DecimalFormat("###,###,##0.0000");
    private DecimalFormat priceFormat = new DecimalFormat("###,###,##0");
    private DecimalFormat persenFormat = new DecimalFormat("###,###,##0.00");

    ListView lvWorldIndices;
    ListView lvCurrencies;

    /**
     * Created once per fragment instance. Their objects lists are the rows that incoming packets
     * update in place.
     */
    private WorldIndexListAdapter worldIndexListAdapter, currenciesListAdapter;

    public static FragmentWorldIndex newInstance() {
        FragmentWorldIndex fragment = new FragmentWorldIndex();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        worldIndexListAdapter = new WorldIndexListAdapter(getContext());
        currenciesListAdapter = new WorldIndexListAdapter(getContext());

        worldIndexListAdapter.addObjects(getDummy());
        currenciesListAdapter.addObjects(getDummy1());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_world_index, container, false);
        ButterKnife.bind(this, view);

        lvWorldIndices.setAdapter(worldIndexListAdapter);
        lvCurrencies.setAdapter(currenciesListAdapter);

        return view;
    }

    /**
     * One row per regional index code, with empty text in every other field until a packet fills
     * it in.
     */
    private List<Stock> getDummy() {
        List<Stock> dummies = new ArrayList<>();
        for (int i = 0; i < Constants.REGIONAL_INDICES_LIST.length; i++) {
            Stock stock = new Stock(Constants.REGIONAL_INDICES_LIST[i], "", "", "");
            dummies.add(stock);
        }
        return dummies;
    }

    private List<Stock> getDummy1() {
        List<Stock> dummies = new ArrayList<>();
        for (int i = 0; i < Constants.CURRENCY_LIST.length; i++) {
            Stock stock = new Stock(Constants.CURRENCY_LIST[i], "", "", "");
            dummies.add(stock);
        }
        return dummies;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the list view fields through the generated binder. The adapters stay alive for
        // the next view.
        ButterKnife.unbind(this);
    }

    /**
     * Takes a raw packet whose fields are read by key, such as " _c=" for the code. A packet whose
     * code matches no row changes nothing.
     */
    public void processRegionalIndicesPacket(String packet) {

        Stock stock = null;
        // Any exception during the lookup is swallowed and leaves stock null, so the whole packet
        // is skipped.
        try {
            String code = PacketUtil.getValue(packet, " _c=");
            // Find the row with this code in the index list or, at the same position, in the currency list
            int index = 0;
            while (index < worldIndexListAdapter.objects.size()) {
                Stock code_ = worldIndexListAdapter.objects.get(index);
                if (code.equals(code_.getCode())) {
                    stock = code_;
                    break;
                } else {
                    code_ = currenciesListAdapter.objects.get(index);
                    if (code.equals(code_.getCode())) {
                        stock = code_;
                        break;
                    }
                }
                index++;
            }

        } catch (Exception ignored) {
        }

        if (stock != null) {
            double close = 0;
            try {
                // A present, nonzero " _p=" replaces the stored close. It is kept as formatted
                // text, so a later packet without it can read it back.
                close = Double.parseDouble(PacketUtil.getValue(packet, " _p="));
                if (close != 0) {
                    stock.setClose(indexFormat.format(close));
                }
            } catch (Exception e) {
            }

            // A missing or zero " _p=" falls back to the row's previous close, read back with the
            // format that wrote it, e.g. "1,234.5000" gives 1234.5. A freshly seeded row holds "",
            // so close stays 0.
            if (close == 0) {
                try {
                    close = indexFormat.parse(stock.getClose()).doubleValue();
                } catch (Exception e) {
                }
            }

            try {
                // A zero last price is treated as unchanged and takes the close, so change and
                // percent come out 0 and the unchanged arrow is shown.
                double last = Double.parseDouble(PacketUtil.getValue(packet, " _l="));
                if (last == 0) {
                    last = close;
                }
                double change = last - close;
                // E.g. last 105 and close 100 give change 5 and 5.0 percent. With close 0 the
                // percent shows 0.
                double change_percent = close == 0 ? 0 : (change * 100) / close;

                // Color comes from comparing last with close. Last is written to both price and
                // last, and the percent also uses the four-decimal format, e.g. 5 shows as 5.0000.
                stock.setColor(Information.getInformation().getPriceColor(getResources(), last, close));
                stock.setPrice(indexFormat.format(last));
                stock.setLast(indexFormat.format(last));
                stock.setChange(indexFormat.format(change));
                stock.setChange_percent(indexFormat.format(change_percent));

                if (change > 0) {
                    stock.setImgArrow(R.mipmap.ic_triangle_up);
                } else if (change < 0) {
                    stock.setImgArrow(R.mipmap.ic_triangle_down);
                } else {
                    stock.setImgArrow(R.mipmap.ic_unchange);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            // Each field group sits in its own try, so a failure reading the time leaves the price
            // fields already set.
            try {
                String time = PacketUtil.getValue(packet, " _t=");
                stock.setTime(time);
                stock.setDate(time);
            } catch (Exception e) {
            }

            try {
                // Both lists are refreshed because the matched row may belong to either adapter.
                worldIndexListAdapter.notifyDataSetChanged();
                currenciesListAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
