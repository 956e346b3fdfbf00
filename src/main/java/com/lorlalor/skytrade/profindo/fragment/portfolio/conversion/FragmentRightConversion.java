/*
 * Shows a screen where the user requests a fund withdrawal from the active account, along with
 * that account's cash position and bank details. A text watcher regroups the typed amount with
 * commas on every edit. Pressing send first checks the trading login and opens a login dialog if
 * it is missing. Otherwise it strips the separators and passes the amount and a date to
 * MarketInfoThread while a progress dialog shows. processFundWithdrawalPacket closes that dialog
 * and reports the outcome, and processPortfolioPacket fills the user, account, bank and net cash
 * views from a colon-separated packet. The view fields hold views only between onCreateView and
 * onDestroyView.
 */
package com.lorlalor.skytrade.profindo.fragment.portfolio.conversion;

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

public class FragmentRightConversion extends BaseFragment implements View.OnClickListener {
    EditText fieldAmount;
    Button btnSend;
    TextView txtUsername;
    TextView txtAccount;
    TextView txtBankName;
    TextView txtBankAccount;
    TextView txtNob;

    private DecimalFormat indexFormat = new DecimalFormat("###,###,##0.000");
    /**
     * Rounds to whole units with comma grouping and is used for the net cash figure, so 905000.4
     * is shown as 905,000.
     */
    private DecimalFormat priceFormat = new DecimalFormat("###,###,##0");
    private DecimalFormat persenFormat = new DecimalFormat("###,###,##0.00");
    /**
     * Keeps only day, month and year, so the time of day in the send time is dropped.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");

    /**
     * Kept so that repeated taps cannot stack a second login dialog over one that is already
     * showing.
     */
    private DialogLoginTrading dialogLoginTrading;
    private String[] items;

    public static FragmentRightConversion newInstance() {
        return new FragmentRightConversion();
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        items = new String[]{"1", "2"};
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_right_conversion, container, false);
        // Binding must happen before the listener is attached, because btnSend and fieldAmount
        // stay null until ButterKnife fills them.
        ButterKnife.bind(this, view);
        btnSend.setOnClickListener(this);

        fieldAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The watcher detaches itself because setText below would fire afterTextChanged
                // again and recurse. It is reattached at the end whether or not parsing succeeds.
                fieldAmount.removeTextChangedListener(this);

                try {
                    String originalString = s.toString();

                    Long longval;
                    if (originalString.contains(",")) {
                        originalString = originalString.replaceAll(",", "");
                    }
                    // Any text that is not a plain whole number once commas are removed, such as
                    // an empty field or "12.5", throws here and leaves the text as typed.
                    longval = Long.parseLong(originalString);

                    DecimalFormat formatter = new DecimalFormat("###,###,###,###,###");
                    // Example: typing 7 after "123,456" gives "123,4567", which parses to 1234567
                    // and is shown again as "1,234,567".
                    String formattedString = formatter.format(longval);

                    //setting text after format to EditText
                    fieldAmount.setText(formattedString);
                    // setText replaces both the text and its selection, so the cursor is put at
                    // the end and typing continues after the last digit.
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

    @Override public void onDestroyView() {
        super.onDestroyView();
        // After this call the seven view fields are null until the next onCreateView.
        ButterKnife.unbind(this);
    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_send: {
                // The withdrawal is submitted only when the trading login is already active.
                // Otherwise the login dialog is shown and nothing is sent.
                if (checkIfPinEntered()) {
                    doSubmitWithdrawal();
                }
            }
        }
    }

    private void showAccountDialog() {
        // A new dialog is created only when none exists or the previous one is no longer showing.
        if (dialogLoginTrading == null || !dialogLoginTrading.isShowing()) {
            dialogLoginTrading = new DialogLoginTrading(getContext());
            dialogLoginTrading.show();
        }
    }

    private boolean checkIfPinEntered() {
        if (!Information.getInformation().isLoginTrading()) {
            showAccountDialog();
            return false;
        } else {

            return true;
        }
    }

    private void doSubmitWithdrawal() {
        try {
            String fundWithdrawalAmount = fieldAmount.getText().toString();
            // Both comma and dot separators are removed so that only digits are sent, for example
            // "1,500,000" becomes "1500000".
            fundWithdrawalAmount = fundWithdrawalAmount.replaceAll(",", "");
            fundWithdrawalAmount = fundWithdrawalAmount.replaceAll("\\.", "");

            Calendar gc = Calendar.getInstance();
            // The date is taken fifteen minutes ahead, so a request made after 23:45 carries the
            // next day's date.
            gc.add(Calendar.MINUTE, 15);

            String sendTime = sdf.format(gc.getTime());
            // The progress dialog opened here is closed in processFundWithdrawalPacket.
            showProgressDialog();

            String selectedAccId = Information.getInformation().getActiveAccount();
            MarketInfoScreen currentScreen = MarketInfoThread.getMarketInfoThread()
                    .getCurrentMarketInfoScreen();
            // The request goes out with the active account id, the cleaned amount and the date. No
            // result comes back from this call.
            MarketInfoThread.getMarketInfoThread()
                    .registerFundWithdrawal(currentScreen, selectedAccId,
                            fundWithdrawalAmount, sendTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles a withdrawal reply. Only a data value exactly equal to "true" counts as success,
     * which clears the amount field; any other value marks the field with an error. Both cases
     * show a short toast.
     */
    public void processFundWithdrawalPacket(String packet) {
        try {
            String fundWithdrawalResult = PacketUtil.getValue(packet, " _data=");
            closeProgressDialog();
            String resultString = "Fund Withdrawal Failed.";

            if (fundWithdrawalResult.equals("true")) {
                resultString = "Fund Withdrawal Received Successful. ";
                fieldAmount.setText("");
            } else {
                fieldAmount.setError("Fund Withdrawal Failed.");
            }
            Toast.makeText(getActivity(), resultString, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the first "|"-separated segment of the packet's data value and splits it on ":" into
     * fields read by position.
     */
    public void processPortfolioPacket(String packet) {
        try {
            String stockOwnData = PacketUtil.getValue(packet, " _data=");
            String tempData = stockOwnData.split("\\|")[0];

            String[] pktRows = tempData.split(":");
            // Default fee factors, kept when the per-account lookup below throws.
            double buyFeePercentage = 0.2;
            double sellFeePercentage = 0.3;
            try {
                String selectedAccId = Information.getInformation().getActiveAccount();
                buyFeePercentage = Information.getInformation()
                        .getAccountBuyFeeUsingId(selectedAccId);
                sellFeePercentage = Information.getInformation()
                        .getAccountSellFeeUsingId(selectedAccId);
            } catch (Exception e) {

            }

            // Indexes 1, 3, 7 and 15 must hold numbers. If any of them fails to parse, the outer
            // catch ends the method before any view is updated.
            double beginningCash = Double.parseDouble(pktRows[1]);
            double withdrawalBalance = Double.parseDouble(pktRows[7]);
            double endingCash = Double.parseDouble(pktRows[3]);
            double fundWithdrawalBalance = Double.parseDouble(pktRows[7]);
            double dueBalance = Double.parseDouble(pktRows[15]);
            double totalBuyValue = 0;
            double totalBuyFeeValue = 0;
            double totalSellValue = 0;
            double totalSellFeeValue = 0;
            double netCash = 0;
            try {
                totalBuyValue = Double.parseDouble(pktRows[16]);
                // The buy total has its fee added and the sell total has its fee subtracted, with
                // the fee factor used directly as a multiplier. Example: ending cash 1,000,000,
                // buy 100,000 at 0.2, sell 50,000 at 0.3 and due 10,000 give 1,000,000 - 120,000 +
                // 35,000 - 10,000 = 905,000.
                totalBuyFeeValue = totalBuyValue + (buyFeePercentage * totalBuyValue);
                totalSellValue = Double.parseDouble(pktRows[17]);
                totalSellFeeValue = totalSellValue - (sellFeePercentage * totalSellValue);
                // netCash is assigned last, so if index 16 or 17 is missing or not a number it
                // stays 0 and the view shows 0.
                netCash =
                        endingCash - totalBuyFeeValue + totalSellFeeValue - dueBalance;
            } catch (Exception e) {

            }
            txtNob.setText(priceFormat.format(netCash));

            String selectedAccId = Information.getInformation().getActiveAccount();
            String accountName = Information.getInformation().getAccountName(selectedAccId);
            txtAccount.setText(selectedAccId + " - " + accountName);
            txtUsername.setText(MarketInfoThread.getMarketInfoThread().getUsername().toUpperCase());

            // The bank name and account from Information are shown first. They are then replaced
            // below by the packet's own values at indexes 24 and 23.
            txtBankName.setText(Information.getInformation().getAccountRdiBankUsingId(selectedAccId));
            txtBankAccount.setText(Information.getInformation().getAccountRdiUsingId(selectedAccId));
            System.out.println("Bank RDI "+Information.getInformation().getAccountRdiBankUsingId(selectedAccId)
                    + " " + Information.getInformation().getAccountRdiUsingId(selectedAccId));

            // If the packet has fewer than 25 fields this line throws. The Information bank values
            // and the other views already set then remain.
            String bankName = pktRows[24];
            String bankAccount = pktRows[23];
            txtBankName.setText(bankName);
            txtBankAccount.setText(bankAccount);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
