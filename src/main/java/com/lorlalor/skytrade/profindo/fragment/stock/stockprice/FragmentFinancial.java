/*
 * Shows one company's financial statement for a chosen year and quarter. The year field defaults
 * to last year, and the quarter comes from a spinner that also opens when its text is tapped.
 * processFinancialStatementPacket URL-decodes the XML in a packet and finds the first record whose
 * year and end month match the inputs. It then fills the text views, using the last price from
 * setLastPrice for PER and PBV. It reads and writes the bound views, so it only works while the
 * view exists; failures are caught and printed.
 */
package com.lorlalor.skytrade.profindo.fragment.stock.stockprice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.adapter.CustomSpinnerAdapter;
import com.lorlalor.skytrade.profindo.fragment.base.BaseFragment;
import com.lorlalor.skytrade.profindo.socket.PacketUtil;

import java.io.ByteArrayInputStream;
import java.net.URLDecoder;
import java.text.DecimalFormat;
import java.util.Calendar;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class FragmentFinancial extends BaseFragment {

    EditText fieldYear;

    Spinner spinnerQuarter;

    TextView txtQuarter;

    TextView txtLastPer;

    TextView txtLastPbv;

    TextView txtTotalSales;

    TextView txtCostSold;

    TextView txtGrossProfit;

    TextView txtOperatingExpense;

    TextView txtEbit;

    TextView txtNetIncome;

    TextView txtEps;

    TextView txtTotalAsset;

    TextView txtTotalLiabilities;

    TextView txtTotalEquity;

    TextView txtPer;

    TextView txtEpsAnnualized;

    TextView txtNpm;

    TextView txtPbv;

    TextView txtDer;

    TextView txtRoa;

    TextView txtRoe;

    TextView txtBookValue;

    private CustomSpinnerAdapter customSpinnerAdapter;
    private DecimalFormat indexFormat = new DecimalFormat("###,###,##0.000");
    private DecimalFormat priceFormat = new DecimalFormat("###,###,##0");
    private DecimalFormat persenFormat = new DecimalFormat("###,###,##0.00");

    /**
     * Holds "1" to "4"; these are both the spinner items and the text that the packet method maps
     * to an end month.
     */
    private String[] quarters = new String[4];
    /**
     * Stays 0 until setLastPrice is called, which makes PER and PBV 0 for nonzero EPS and book
     * value.
     */
    private double lastPrice = 0;

    public static FragmentFinancial newInstance() {
        return new FragmentFinancial();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        for (int s = 0; s < 4; s++) {
            quarters[s] = String.valueOf(s + 1);
        }

        // Built in onCreate from the quarters array, so the adapter exists before any view is
        // created.
        customSpinnerAdapter = new CustomSpinnerAdapter(getContext(),
                R.layout.list_item_custom_spinner, quarters);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_financial, container, false);
        ButterKnife.bind(this, view);

        spinnerQuarter.setAdapter(customSpinnerAdapter);
        spinnerQuarter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The adapter learns the selected position, and txtQuarter gets the quarter number
                // that processFinancialStatementPacket later reads.
                customSpinnerAdapter.setSelectedPos(position);
                txtQuarter.setText(quarters[position]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        txtQuarter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the quarter text opens the spinner's dropdown.
                spinnerQuarter.performClick();
            }
        });

        // The default is the current calendar year minus one.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        fieldYear.setText(String.valueOf((year - 1)));

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    public void setLastPrice(double lastPrice) {
        this.lastPrice = lastPrice;
    }

    public void processFinancialStatementPacket(String packet) {
        try {
            String data = PacketUtil.getValue(packet, " _data=");
            // The data is URL-decoded before parsing, so the XML arrives percent-encoded in the
            // packet.
            data = URLDecoder.decode(data, "UTF-8");

            // Both inputs are compared as plain text with the record's nYear and nMonthCover, so
            // leading spaces or zeros prevent a match.
            String year = fieldYear.getText().toString();
            String month = txtQuarter.getText().toString();

            // Quarter to end month: 1→3, 2→6, 3→9, 4→12; any other text is used unchanged.
            if (month.equals("1")) {
                month = "3";
            } else if (month.equals("2")) {
                month = "6";
            } else if (month.equals("3")) {
                month = "9";
            } else if (month.equals("4")) {
                month = "12";
            }

            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            // keep external entities out of the parsed data
            try {
                // If the parser rejects either feature, the exception is ignored and parsing
                // continues without that setting.
                dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
                dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (ParserConfigurationException ignored) {
            }
            dbf.setExpandEntityReferences(false);
            DocumentBuilder db = dbf.newDocumentBuilder();
            Document doc = db.parse(new InputSource(new ByteArrayInputStream(data.getBytes("utf-8"))));

            // Normalizing merges adjacent text nodes so that getTextContent returns each value in
            // one piece.
            doc.getDocumentElement().normalize();

            // mendapatkan children dari root
            NodeList nodeList = doc.getElementsByTagName("record");

            // Records are checked in document order, and the first match wins.
            for (int i = 0; i < nodeList.getLength(); i++) {
                Element el = (Element) nodeList.item(i);

                // A record without nYear or nMonthCover makes item(0) null and throws, which ends
                // the whole search in the catch block.
                if (el.getElementsByTagName("nYear").item(0).getTextContent().equals(year)
                        && el.getElementsByTagName("nMonthCover").item(0).getTextContent().equals(month)) {
                    // Missing or non-numeric values become 0 through getNodeValue rather than
                    // stopping the update.
                    double bookValue = getNodeValue(el, "nBookValue");
                    double eps = getNodeValue(el, "nEps");
                    // Money amounts are scaled to millions, e.g. 2500000000 becomes 2500 and is
                    // shown as "2,500.00".
                    double totalSales = getNodeValue(el, "nTotalSales") / 1000000.0;
                    double costGoodSold = getNodeValue(el, "nCostGoodSold") / 1000000.0;
                    double operatingProfit = getNodeValue(el, "nOperatingProfit") / 1000000.0;
                    double grossProfit = getNodeValue(el, "nGrossProfit") / 1000000.0;
                    double earnBefTax = getNodeValue(el, "nEarnBeforeTax") / 1000000.0;
                    double netIncome = getNodeValue(el, "nNetIncome") / 1000000.0;
                    double totalAssets = getNodeValue(el, "nTotalAssets") / 1000000.0;
                    double totalLiabilities = getNodeValue(el, "nTotalLiabilities") / 1000000.0;
                    double totalEquity = getNodeValue(el, "nTotalEquity") / 1000000.0;
                    double roaPct = getNodeValue(el, "nRoaPct");
                    double roePct = getNodeValue(el, "nRoePct");
                    double npmPct = getNodeValue(el, "nNpmPct");
                    double derPct = getNodeValue(el, "nDebtEquityRatio");
                    // Example: lastPrice 5000 and eps 250 give PER 20 and "20.00"; a zero eps or
                    // book value gives an infinite or NaN result, not an exception.
                    double per = lastPrice / eps;
                    double pbv = lastPrice / bookValue;

                    // Every value uses two decimals; txtLastPer and txtPer both show the same PER,
                    // and txtLastPbv and txtPbv both show the same PBV.
                    txtLastPer.setText(persenFormat.format(per));
                    txtLastPbv.setText(persenFormat.format(pbv));
                    txtTotalSales.setText(persenFormat.format(totalSales));
                    txtCostSold.setText(persenFormat.format(costGoodSold));
                    txtGrossProfit.setText(persenFormat.format(grossProfit));
                    txtOperatingExpense.setText(persenFormat.format(operatingProfit));
                    txtEbit.setText(persenFormat.format(earnBefTax));
                    txtNetIncome.setText(persenFormat.format(netIncome));
                    txtEps.setText(persenFormat.format(eps));
                    txtTotalAsset.setText(persenFormat.format(totalAssets));
                    txtTotalLiabilities.setText(persenFormat.format(totalLiabilities));
                    txtTotalEquity.setText(persenFormat.format(totalEquity));
                    txtPer.setText(persenFormat.format(per));
                    // The annualized field shows eps as read, with no scaling.
                    txtEpsAnnualized.setText(persenFormat.format(eps));
                    txtNpm.setText(persenFormat.format(npmPct));
                    txtPbv.setText(persenFormat.format(pbv));
                    txtDer.setText(persenFormat.format(derPct));
                    txtRoa.setText(persenFormat.format(roaPct));
                    txtRoe.setText(persenFormat.format(roePct));
                    txtBookValue.setText(persenFormat.format(bookValue));
                    // Without a match the loop ends and every text view keeps its previous
                    // content.
                    break;
                }
            }
        } catch (Exception ex) {
            // Views set before the failure keep their new text.
            ex.printStackTrace();
        }
    }

    /**
     * Parses the first descendant element with this tag as a double and returns 0.0 when the tag
     * is missing or its text is not a number.
     */
    private double getNodeValue(Element el, String nodeName) {
        try {
            return Double.parseDouble(el.getElementsByTagName(nodeName).item(0).getTextContent());
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return 0.0;
    }
}
