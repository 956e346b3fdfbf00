/*
 * Shows the cash and portfolio summary of the active account by parsing a pipe-delimited portfolio
 * packet into numbers and writing them into bound TextViews. processPortfolioPacket stores the raw
 * packet in lastPortfolioMessage and then parses it in processPortfolioLimit, and onResume replays
 * the stored packet to refill the screen. The view fields exist only between ButterKnife.bind in
 * onCreateView and ButterKnife.unbind in onDestroyView. Account names, fees, dates and colours
 * come from the Information singleton.
 */
package com.lorlalor.skytrade.profindo.fragment.portfolio.myportfolio;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.fragment.base.BaseFragment;
import com.lorlalor.skytrade.profindo.model.Price;
import com.lorlalor.skytrade.profindo.socket.Information;
import com.lorlalor.skytrade.profindo.socket.PacketUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class FragmentCash extends BaseFragment {

  // Bound by FragmentCash$$ViewBinder
  TextView txtRdn;
  TextView txtStartingBalance;
  TextView txtCashRdn;
  TextView txtNetAp;
  TextView txtNob;
  TextView txtCurrentRatio;
  TextView txtOpenBuy;
  TextView txtOpenSell;
  TextView txtMatchedBuy;
  TextView txtMatchedSell;
  TextView txtWithdrawal;
  TextView txtFundingAvailable;
  TextView txtTotalAsset;
  TextView txtCreditLimit;
  TextView txtGrossAmount;
  TextView txtMarketValue;
  TextView txtMarketValueRa;
  TextView txtUnrealizedGainLoss;

  TextView txtLabelT1;
  TextView txtLabelT2;
  TextView txtLabelT3;
  TextView txtLabelT4;
  TextView txtLabelT5;
  TextView txtAmountT1;
  TextView txtAmountT2;
  TextView txtAmountT3;
  TextView txtAmountT4;
  TextView txtAmountT5;

  private DecimalFormat indexFormat = new DecimalFormat("###,###,##0.000");
  /**
   * priceFormat groups thousands and shows no decimals, so 1234567.8 is shown as "1,234,568".
   */
  private DecimalFormat priceFormat = new DecimalFormat("###,###,##0");
  /**
   * persenFormat keeps two decimals, so the ratio 5 is shown as "5.00" before the "%" is appended.
   */
  private DecimalFormat persenFormat = new DecimalFormat("###,###,##0.00");

  /**
   * Stays null until the first packet arrives, then holds the latest raw packet so onResume can
   * redraw it.
   */
  private String lastPortfolioMessage = null;

  public FragmentCash() {
  }

  public static FragmentCash newInstance() {
    FragmentCash fragment = new FragmentCash();
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // attachToRoot is false because the fragment manager adds the returned view to the container
    // itself.
    View view = inflater.inflate(R.layout.fragment_cash, container, false);
    // This must run before any packet is parsed, because processPortfolioLimit writes to the
    // fields that this call assigns.
    ButterKnife.bind(this, view);
    return view;
  }

  /**
   * Builds five Price objects, each with the same date-shaped text as its value.
   */
  private List<Price> getDummy() {
    List<Price> list = new ArrayList<>();
    for (int i = 0; i < 5; i++) {
      Price price = new Price();
      price.setValue("00/00/0000");

      list.add(price);
    }
    return list;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    ButterKnife.unbind(this);
  }

  @Override public void onResume() {
    super.onResume();

    // Re-parses the last packet so views recreated after onDestroyView show the data again.
    if (lastPortfolioMessage != null) {
      processPortfolioPacket(lastPortfolioMessage);
    }
  }

  private void processPortfolioStock(final String packet) {
  }

  /**
   * The " _data=" value is split on '|'. Section 0 is the limit record, section 1 is the
   * settlement schedule, and each section from 2 on is one stock position. All three use ':'
   * between fields. Any parse or index failure jumps to the outer catch, so the views set before
   * the failure keep their new text.
   */
  private void processPortfolioLimit(final String packet) {
    try {
      String bankname = Information.getInformation().getAccountRdiBankUsingId(Information.getInformation().getActiveAccount());
      String bankno = Information.getInformation().getAccountRdiUsingId(Information.getInformation().getActiveAccount());
      txtRdn.setText(bankname + " | " + bankno);

      String packetPosition = PacketUtil.getValue(packet, " _data=");
      // The pipe is escaped because String.split takes a regular expression.
      String[] split = packetPosition.split("\\|");

      double creditLimit = 0;
      double marketValueRA = 0;
      double grossAmount = 0;
      double marketValue = 0;
      for (int i = 2; i < split.length; i++) {
        // Segments of three characters or fewer are skipped, for example an empty segment after a
        // trailing '|'.
        if (split[i].length() > 3) {
          String[] line = split[i].split(":");
          double average = Double.parseDouble(line[2]);
          double balance = Double.parseDouble(line[3]);
          double lastPrice = Double.parseDouble(line[5]);
          double totalValue = lastPrice * balance;
          double haircut = Double.parseDouble(line[4]);
          double creditLim = Double.parseDouble(line[6]);

          // Example position with average 1,000, balance 500, last price 1,200 and haircut 0.5.
          // creditLimit gains 500,000, marketValueRA gains 100,000, grossAmount gains 600,000 and
          // marketValue gains 300,000.
          creditLimit += (balance * average);
          marketValueRA += ((lastPrice - average) * balance);
          grossAmount += totalValue;
          marketValue += (totalValue * haircut);
        }
      }

      String[] lineLimit = split[0].split(":");
      String accno = Information.getInformation().getActiveAccount();

      double buyFee = Information.getInformation().getAccountBuyFeeUsingId(accno);
      double sellFee = Information.getInformation().getAccountSellFeeUsingId(accno);

      double withdrawal = Double.parseDouble(lineLimit[6]);
      double startingBalanceValue = Double.parseDouble(lineLimit[3]);
      double extraCashValue = Double.parseDouble(lineLimit[7]);
      // The sell fee is taken off the amount at index 6: 1,000,000 with a fee of 0.003 gives
      // 997,000. The result is shown in txtOpenSell.
      double withdrawalValue = (withdrawal - (withdrawal * sellFee));
      double nobValue = marketValue;
      double withDrawalValueSum = startingBalanceValue + extraCashValue;
      double extraCashVal = Double.parseDouble(lineLimit[7]);
      double startingBalanceVal = Double.parseDouble(lineLimit[3]);
      double fundingAvailableVal = Double.parseDouble(lineLimit[5]);
      double cashRDNValue = Double.parseDouble(lineLimit[15]);
      double totalAssetValue = Double.parseDouble(lineLimit[11]);
      double matchedBuy = Double.parseDouble(lineLimit[16]);
      double matchedSell = Double.parseDouble(lineLimit[17]);

      // Fees are added to matched buys and taken from matched sells. Example: a buy of 1,000,000
      // with fee 0.0015 becomes 1,001,500, and a sell of 1,000,000 with fee 0.0025 becomes
      // 997,500.
      matchedBuy = matchedBuy + (matchedBuy * buyFee);
      matchedSell = matchedSell - (matchedSell * sellFee);

      // Example: a starting balance plus extra cash of 2,000,000, cash RDN 500,000, buy 1,001,500
      // and sell 997,500 give 1,496,000. The result is shown in txtNetAp.
      double startingBalanceVal2 = withDrawalValueSum - cashRDNValue - matchedBuy + matchedSell;

      double currentRatioVal = 0;
      // The ratio is computed only when the net figure is negative and NOB is non-zero, otherwise
      // it shows 0.00%.
      // Example: a net figure of -50,000 and NOB 1,000,000 give 5.00.
      if (startingBalanceVal2 < 0 && nobValue != 0) {
        currentRatioVal = (startingBalanceVal2 * -1 * 100) / nobValue;
      }

      double startingBalance = Double.parseDouble(lineLimit[2]);
      double openBuyVal = Double.parseDouble(lineLimit[4]);
      // The open buy amount at index 4 is grossed up by the buy fee, so 2,000,000 with fee 0.0015
      // gives 2,003,000.
      openBuyVal = openBuyVal + Double.parseDouble(lineLimit[4]) * buyFee;
      double openSellVal = Double.parseDouble(lineLimit[11]);
      double cashRDN = 0;
      try {
        String typecontact = Information.getInformation().getClientType(Information.getInformation().getActiveAccount());
        if (typecontact.charAt(0) == 'C') {
          cashRDN = Double.parseDouble(lineLimit[2]);
        }
      } catch (Exception ignored) {
      }
      // This value is used only to choose the colour of txtNetAp, after cashRDNValue is
      // subtracted.
      double startingBalanceZ = startingBalanceVal - matchedBuy + matchedSell;

      txtStartingBalance.setText(priceFormat.format(startingBalance));
      txtCashRdn.setText(priceFormat.format(cashRDNValue));
      txtNetAp.setText(priceFormat.format(startingBalanceVal2));
      txtNob.setText(priceFormat.format(nobValue));
      txtCurrentRatio.setText(persenFormat.format(currentRatioVal) + "%");
      txtOpenBuy.setText(priceFormat.format(openBuyVal));
      txtOpenSell.setText(priceFormat.format(withdrawalValue));
      txtMatchedBuy.setText(priceFormat.format(matchedBuy));
      txtMatchedSell.setText(priceFormat.format(matchedSell));
      txtWithdrawal.setText(priceFormat.format(withDrawalValueSum));
      txtFundingAvailable.setText(priceFormat.format(fundingAvailableVal));
      txtTotalAsset.setText(priceFormat.format(totalAssetValue));
      txtCreditLimit.setText(priceFormat.format(creditLimit));
      txtGrossAmount.setText(priceFormat.format(grossAmount));
      txtMarketValue.setText(priceFormat.format(marketValue));
      txtMarketValueRa.setText(priceFormat.format(marketValueRA));

      // Each colour comes from getPriceColor, with the value compared against a reference of 0.
      txtMarketValueRa.setTextColor(Information.getInformation().getPriceColor(getResources(), marketValueRA, 0));
      txtStartingBalance.setTextColor(Information.getInformation().getPriceColor(getResources(), startingBalance, 0));
      txtCashRdn.setTextColor(Information.getInformation().getPriceColor(getResources(), extraCashValue, 0));
      txtNetAp.setTextColor(Information.getInformation().getPriceColor(getResources(), startingBalanceZ - cashRDNValue, 0));

      // The settlement record holds a date followed by its amount: indexes 2/3, 4/5 and 6/7 for
      // T1–T3, and 8/9 for T4. T5 reads only index 11 and uses a fixed label.
      String[] arapLine = split[1].split(":");
      double t1 = Double.parseDouble(arapLine[3]);
      txtLabelT1.setText("T1 (" + Information.getInformation().formatArApDate(arapLine[2]) + ")");
      txtAmountT1.setText(priceFormat.format(t1));
      txtAmountT1.setTextColor(Information.getInformation().getPriceColor(getResources(), t1, 0));

      double t2 = Double.parseDouble(arapLine[5]);
      txtLabelT2.setText("T2 (" + Information.getInformation().formatArApDate(arapLine[4]) + ")");
      txtAmountT2.setText(priceFormat.format(t2));
      txtAmountT2.setTextColor(Information.getInformation().getPriceColor(getResources(), t2, 0));

      double t3 = Double.parseDouble(arapLine[7]);
      txtLabelT3.setText("T3 (" + Information.getInformation().formatArApDate(arapLine[6]) + ")");
      txtAmountT3.setText(priceFormat.format(t3));
      txtAmountT3.setTextColor(Information.getInformation().getPriceColor(getResources(), t3, 0));

      // T4 and T5 each sit in their own try, so a shorter record leaves those views unchanged. A
      // missing T1–T3 field instead ends the whole method.
      try {
        double t4 = Double.parseDouble(arapLine[9]);
        txtLabelT4.setText("T4 (" + Information.getInformation().formatArApDate(arapLine[8]) + ")");
        txtAmountT4.setText(priceFormat.format(t4));
        txtAmountT4.setTextColor(Information.getInformation().getPriceColor(getResources(), t4, 0));
      } catch (Exception ignored) {
      }

      try {
        double t5 = Double.parseDouble(arapLine[11]);
        txtLabelT5.setText("<T5/Force Sell");
        txtAmountT5.setText(priceFormat.format(t5));
        txtAmountT5.setTextColor(Information.getInformation().getPriceColor(getResources(), t5, 0));
      } catch (Exception ignored) {
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void processPortfolioPacket(String packet) {
    try {
      // The packet is stored before parsing, so even a packet that fails to parse is replayed on
      // the next onResume.
      lastPortfolioMessage = packet;

      processPortfolioLimit(packet);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
