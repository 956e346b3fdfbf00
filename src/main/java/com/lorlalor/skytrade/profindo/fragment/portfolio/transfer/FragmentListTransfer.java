/*
 * Shows a list of fund withdrawal transfers for the active account. The adapter is created once in
 * onCreate, starts empty and is attached to the ListView in onCreateView. doRefresh asks
 * MarketInfoThread to register a fund withdrawal list request for the span from one month ago to
 * now. processFundWithdrawalListPacket takes a packet message, splits its _data value into records
 * and refills the adapter with one Transfer per record.
 */
package com.lorlalor.skytrade.profindo.fragment.portfolio.transfer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.adapter.TransferListAdapter;
import com.lorlalor.skytrade.profindo.fragment.base.BaseFragment;
import com.lorlalor.skytrade.profindo.model.Transfer;
import com.lorlalor.skytrade.profindo.socket.Information;
import com.lorlalor.skytrade.profindo.socket.MarketInfoScreen;
import com.lorlalor.skytrade.profindo.socket.MarketInfoThread;
import com.lorlalor.skytrade.profindo.socket.PacketUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class FragmentListTransfer extends BaseFragment implements View.OnClickListener {

    ListView mListView;

    private TransferListAdapter mAdapter;

    private SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
    /**
     * Request dates are sent in this day/month/year form, for example 05/03 followed by the
     * four-digit year.
     */
    private SimpleDateFormat sendFormat = new SimpleDateFormat("dd/MM/yyyy");

    public static FragmentListTransfer newInstance() {
        return new FragmentListTransfer();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.mAdapter = new TransferListAdapter(getContext());

        this.mAdapter.addObjects(getDummy());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_transfer, container, false);
        ButterKnife.bind(this, view);

        mListView.setAdapter(mAdapter);

        return view;
    }

    /**
     * Returns an empty list, so the adapter starts with no rows until a packet is processed.
     */
    private List<Transfer> getDummy() {
        List<Transfer> list = new ArrayList<>();

        return list;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    public void doRefresh() {
        try {
            // Any exception from reading the account or the thread singleton is caught below, so
            // no request is registered in that case.
            String activeAccount = Information.getInformation().getActiveAccount();
            Calendar startCal = Calendar.getInstance();
            // Calendar.add keeps the day within the earlier month, so a day past that month's end
            // becomes its last day.
            startCal.add(Calendar.MONTH, -1);
            Calendar endCal = Calendar.getInstance();

            String strStartDate = this.sendFormat.format(startCal.getTime());
            String strEndDate = this.sendFormat.format(endCal.getTime());

            MarketInfoScreen currentScreen = MarketInfoThread.getMarketInfoThread().getCurrentMarketInfoScreen();
            MarketInfoThread.getMarketInfoThread().registerFundWithdrawalList(currentScreen, activeAccount, strStartDate, strEndDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     *  Process Packet
     */

    public void processFundWithdrawalListPacket(String message) {
        try {
            // Clearing first makes each packet replace the list rather than append to it.
            this.mAdapter.clearObjects();

            // Records in the _data value are separated by '|' and their fields by '#'.
            String value = PacketUtil.getValue(message, " _data=");
            String[] arrValue = value.split("\\|");

            for (int i = 0; i < arrValue.length; i++) {
                // Fragments shorter than five characters are skipped and never parsed into fields.
                if ((arrValue[i].length() < 5)) {
                    continue;
                }

                // Fields used: 0 id, 1 fund account, 2 request date, 3 bank name, 4 amount, 7
                // response code; a record with fewer than eight fields throws, and the catch stops
                // parsing of the whole packet.
                String subValue[] = arrValue[i].split("#");
                String strID                = subValue[0];
                String strFundAccount       = subValue[1];
                String strRequestDate       = subValue[2];
                String strBankName          = subValue[3];
                String strAmount            = subValue[4];
                // A non-numeric response code throws NumberFormatException, which also ends the
                // loop; the status text shown comes from mapping this code through Information.
                int    nResponse            = Integer.parseInt(subValue[7]);
                String strStatus = Information.getInformation().getFundWithdrawalResponseString(nResponse);

                // Only id, amount, request date and status are set on the Transfer.
                Transfer data = new Transfer();
                data.setId(strID);
                data.setAmount(strAmount);
                data.setRequestDate(strRequestDate);
                data.setStatus(strStatus);

                this.mAdapter.addObject(data);
            }

            // Called once after all records are added; if parsing throws earlier, rows already
            // added stay in the adapter but this notify is skipped.
            this.mAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
