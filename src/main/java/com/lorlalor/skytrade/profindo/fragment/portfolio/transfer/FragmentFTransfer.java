/*
 * Shows a fund withdrawal form: an amount field, a send button and labels for the account, user,
 * bank and a computed balance. Typing reformats the amount with thousands separators. Send first
 * requires a trading login, then checks the minimum, shows a progress dialog and hands the request
 * to the market info thread. processFundWithdrawalPacket closes that dialog and reports the
 * outcome. processPortfolioPacket fills the labels from a colon-separated portfolio record in a
 * packet.
 */
package com.lorlalor.skytrade.profindo.fragment.portfolio.transfer;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.dialog.DialogLoginTrading;
import com.lorlalor.skytrade.profindo.fragment.base.BaseFragment;
import com.lorlalor.skytrade.profindo.socket.Information;
import com.lorlalor.skytrade.profindo.socket.MarketInfoScreen;
import com.lorlalor.skytrade.profindo.socket.MarketInfoThread;
import com.lorlalor.skytrade.profindo.socket.PacketUtil;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class FragmentFTransfer extends BaseFragment implements View.OnClickListener {

    private DialogLoginTrading dialogLoginTrading;
    private DecimalFormat indexFormat = new DecimalFormat("###,###,##0.000");
    private DecimalFormat priceFormat = new DecimalFormat("###,###,##0");
    private DecimalFormat persenFormat = new DecimalFormat("###,###,##0.00");
    /**
     * Used only to stamp the withdrawal request with a day/month/year date.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");

    EditText fieldAmount;
    Button btnSend;
    private String [] items;

    TextView txtUsername;
    TextView txtAccount;
    TextView txtBankName;
    TextView txtBankAccount;


    TextView txtNob;

    public static FragmentFTransfer newInstance() {
        FragmentFTransfer fragment = new FragmentFTransfer();
        return fragment;
    }

    public FragmentFTransfer(){
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        items = new String[] { "1", "2"};
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_f_transfer, container, false);
        ButterKnife.bind(this, view);

        btnSend.setOnClickListener(this);

        fieldAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The listener removes itself before setText, so rewriting the text does not
                // trigger afterTextChanged again in an endless loop. It is added back at the end
                // even when parsing fails.
                fieldAmount.removeTextChangedListener(this);

                try {
                    String originalString = editable.toString();

                    Long longval;
                    if (originalString.contains(",")) {
                        originalString = originalString.replaceAll(",", "");
                    }
                    // Commas are removed first, so re-parsing already formatted text works. For
                    // example, "1,2345" becomes 12345 and is shown as "12,345". Empty text or a
                    // decimal point throws NumberFormatException, and the text is left as typed.
                    longval = Long.parseLong(originalString);

                    DecimalFormat formatter = new DecimalFormat("###,###,###,###,###");
                    String formattedString = formatter.format(longval);

                    //setting text after format to EditText
                    fieldAmount.setText(formattedString);
                    // Moving the cursor to the end keeps typing at the tail after the text grows
                    // by an inserted comma.
                    fieldAmount.setSelection(fieldAmount.getText().length());
                } catch (NumberFormatException nfe) {
                    nfe.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                fieldAmount.addTextChangedListener(this);
            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_send:
                // The withdrawal is only attempted after a trading login. Otherwise the login
                // dialog opens and nothing is sent.
                if (checkIfPinEntered()){
                    doSubmitWithdrawal();
                }
                break;
        }
    }

    private void showAccountDialog(){
        // A new dialog is created only when none exists or the last one is closed, so repeated
        // taps don't stack dialogs.
        if (dialogLoginTrading == null || !dialogLoginTrading.isShowing()){
            dialogLoginTrading = new DialogLoginTrading(getContext());
            dialogLoginTrading.show();
        }
    }

    private boolean checkIfPinEntered(){
        if (!Information.getInformation().isLoginTrading()){
            showAccountDialog();
            return false;
        }
        return true;
    }
    private void doSubmitWithdrawal(){
        try{
            String fieldEcho = fieldAmount.getText().toString();

            fieldEcho = fieldEcho.replaceAll(",", "");
            // Both commas and dots are stripped, so "50,000" and "50.000" both become "50000".
            // That digit string, not the parsed double, is what gets sent.
            fieldEcho = fieldEcho.replaceAll("\\.", "");

            try{
                double amount = Double.parseDouble(fieldEcho);
                // Amounts below 50000 are rejected. If the text does not parse, the request is
                // not sent.
                if (amount < 50000){
                    Toast.makeText(getActivity(),"Minimum Withdrawal is IDR 50.000.", Toast.LENGTH_LONG).show();
                    return;
                }
            }catch(Exception e){
                Toast.makeText(getActivity(),"Minimum Withdrawal is IDR 50.000.", Toast.LENGTH_LONG).show();
                return;
            }
            // The stamp is the current time plus 15 minutes, but only the date is kept. It moves
            // to the next day only within 15 minutes of midnight, for example 23:50 on the 3rd
            // gives the 4th.
            Calendar c = Calendar.getInstance();
            c.add(Calendar.MINUTE, 15);
            String transfer_started = sdf.format(c.getTime());

            // The dialog stays up until processFundWithdrawalPacket closes it.
            showProgressDialog();

            String accountId = Information.getInformation().getActiveAccount();
            MarketInfoScreen marketInfoScreen = MarketInfoThread.getMarketInfoThread().getCurrentMarketInfoScreen();
            MarketInfoThread.getMarketInfoThread().registerFundWithdrawal(marketInfoScreen, accountId, fieldEcho, transfer_started);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Reads the value after " _data=" in the packet. Only the exact string "true" counts as
     * success. Success clears the amount and shows a success toast. Any other value marks the
     * field with an error and shows the failure toast.
     */
    public void processFundWithdrawalPacket(String packet){
        try{
            String value = PacketUtil.getValue(packet, " _data=");

            closeProgressDialog();

            String message = "Fund Withdrawal Failed.";
            if (value.equals("true")){

                message = "Fund Withdrawal Received Successful. ";

                fieldAmount.setText("");

            }else{
                fieldAmount.setError("Fund Withdrawal Failed.");
            }
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    public void processPortfolioPacket(String packet) {
        try {

            // Only the part before the first "|" is used, and that part is split on ":". A record
            // with fewer fields throws and falls to the outer catch, leaving the labels unchanged.
            String[] tokens = PacketUtil.getValue(packet, " _data=").split("\\|");

            String portfolioString = tokens[0];

            tokens = portfolioString.split(":");

            // Fee rates of 0.20 and 0.30 are used when the account lookup throws.
            double buy_fee_persentage = 0.20;
            double sell_fee_percentage = 0.30;
            try {
                String activeAccount = Information.getInformation().getActiveAccount();
                buy_fee_persentage = Information.getInformation().getAccountBuyFeeUsingId(activeAccount);
                sell_fee_percentage = Information.getInformation().getAccountSellFeeUsingId(activeAccount);
            } catch (Exception e) {

            }
            // Fields 3, 15, 16 and 17 feed the nob value below. Fields 23 and 24 give the bank
            // labels.
            double totalOpenPositionBalance = Double.parseDouble(tokens[1]);
            double totalAccountBalance = Double.parseDouble(tokens[7]);
            double balance = Double.parseDouble(tokens[3]);
            double ebalance = Double.parseDouble(tokens[7]);
            double dailyProfitLoss = Double.parseDouble(tokens[15]);

            double nob = 0;
            try {
                double buyPrice = Double.parseDouble(tokens[16]);
                double sellPrice = Double.parseDouble(tokens[17]);
                // Worked example: balance 1,000,000, buy 100,000 at 0.20, sell 50,000 at 0.30,
                // daily profit/loss 0 gives 1,000,000 - 120,000 + 35,000 - 0 = 915,000. If field
                // 16 or 17 is missing or unparsable, nob stays 0.
                nob = balance - (buyPrice + (buy_fee_persentage * buyPrice)) + (sellPrice - (sell_fee_percentage * sellPrice)) - dailyProfitLoss;
            } catch (Exception e) {
            }

            // priceFormat has no decimal places, so nob is rounded and shown with thousands
            // separators, for example "915,000".
            txtNob.setText(priceFormat.format(nob));


            String accountId = Information.getInformation().getActiveAccount();
            String accountName = Information.getInformation().getAccountName(accountId);

            txtAccount.setText(accountId + " - " + accountName);
            txtUsername.setText(MarketInfoThread.getMarketInfoThread().getUsername().toUpperCase());
            txtBankName.setText(Information.getInformation().getAccountRdiBankUsingId(accountId));
            txtBankAccount.setText(Information.getInformation().getAccountRdiUsingId(accountId));
            System.out.println("Bank RDI "+Information.getInformation().getAccountRdiBankUsingId(accountId) + " " + Information.getInformation().getAccountRdiUsingId(accountId));
            String bname;
            String baccount;
            bname = tokens[24];
            baccount = tokens[23];
            // These writes come after the bank name and account taken from Information, so the
            // packet's fields 24 and 23 are what the labels end up showing.
            txtBankName.setText(bname);
            txtBankAccount.setText(baccount);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
