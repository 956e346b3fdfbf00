/*
 * Shows a trading signal, trend, strength image and eight pivot levels for the app's default
 * stock. onCreateView binds the views and starts a background AroPacketThread, which downloads a
 * text table and hands it to processAroPacket. That method stores the text in latestPacket and
 * posts doParsePacket's work to mHandler, which fills the signal views from the row for the
 * default stock. Separately, processQuotePacket updates the shared last, open, high and low fields
 * from a quote packet. Both paths end in doPrintPivot, which recomputes every level from those
 * four fields.
 */
package com.lorlalor.skytrade.profindo.fragment.stock.stockprice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.activity.ActAroDisclaimer;
import com.lorlalor.skytrade.profindo.fragment.base.BaseFragment;
import com.lorlalor.skytrade.profindo.model.Stock;
import com.lorlalor.skytrade.profindo.socket.Information;
import com.lorlalor.skytrade.profindo.socket.PacketUtil;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;

public class FragmentAro extends BaseFragment {

    ImageView imgPower;
    TextView txtSignal, txtTrend, txtDisclaimer, txtLabel1, txtLabel2, txtLabel3, txtLabel4;
    TextView txtValue1, txtValue2, txtValue3, txtValue4;

    private Stock currentStock;
    /**
     * Holds the _p value of the last quote packet and is used as last when a quote reports last as
     * 0.
     */
    private double prevPrice = 0;
    private DecimalFormat indexFormat = new DecimalFormat("###,###,##0.000");
    private DecimalFormat priceFormat = new DecimalFormat("###,###,##0");
    /**
     * Formats every pivot level with grouping and two decimals, so 1234.5 prints as 1,234.50.
     */
    private DecimalFormat persenFormat = new DecimalFormat("###,###,##0.00");
    private SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
    /**
     * Holds the most recent download, one row per line with |-separated fields. While it is null,
     * parsing only clears the signal views.
     */
    private String latestPacket = null;

    /**
     * These inputs feed doPrintPivot. They all start at 0, so every level prints 0.00 until a
     * quote arrives. A missing or unparsable field leaves its earlier value in place.
     */
    private double last = 0, open = 0, high = 0, low = 0;

    public static FragmentAro newInstance() {
        FragmentAro fragment = new FragmentAro();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_aro, container, false);
        ButterKnife.bind(this, rootView);

        // The constructor starts its own thread, so the download begins each time the view is
        // created.
        AroPacketThread aroPacketThread = new AroPacketThread();

        txtDisclaimer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateTo(new ActAroDisclaimer());
            }
        });

        return rootView;
    }

    /**
     * Reads key=value fields from a quote packet. Each field is parsed in its own try, so one bad
     * or missing value leaves the others, and its own previous value, intact.
     */
    public void processQuotePacket(String packet) {
        try {
            String subjectID = PacketUtil.getValue(packet, " _s=");
        } catch (Exception e) {
        }

        try {
            prevPrice = Double.parseDouble(PacketUtil.getValue(packet, " _p="));
        } catch (Exception e) {
        }

        try {
            last = Double.parseDouble(PacketUtil.getValue(packet, " _l="));
            // A zero last falls back to prevPrice. For example, _p=1000 with _l=0 gives last =
            // 1000.
            if (last == 0) last = prevPrice;

            int color = Information.getInformation().getPriceColor(getResources(), last, prevPrice);
        } catch (Exception e) {
        }

        try {
            open = Double.parseDouble(PacketUtil.getValue(packet, " _op="));
        } catch (Exception e) {
        }

        try {
            high = Double.parseDouble(PacketUtil.getValue(packet, " _hi="));
        } catch (Exception e) {
        }

        try {
            low = Double.parseDouble(PacketUtil.getValue(packet, " _lo="));
        } catch (Exception e) {
        }

        // Runs even when every parse failed, redrawing the levels with the retained values.
        doPrintPivot();
    }

    /**
     * Called from the download thread. The work is posted to mHandler because it updates views.
     */
    private void doParsePacket() {
        try {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Clears the previous result first. If no row matches the default stock,
                        // signal and trend stay blank and the power image stays hidden.
                        txtSignal.setText("");
                        txtTrend.setText("");
                        imgPower.setVisibility(View.GONE);

                        if (latestPacket != null) {
                            String stock = Information.getInformation().getDefaultStock();

                            String[] arrRows = latestPacket.split("\n");
                            for (int i = 0; i < arrRows.length; i++) {
                                String row = arrRows[i];
                                // Skips rows shorter than three characters, such as blank lines.
                                if (row.length() >= 3) {
                                    // Because of this per-row try, a row with too few fields is
                                    // logged and skipped without ending the loop.
                                    try {
                                    String[] arrData = row.split("\\|");

                                    // A matching row has the stock code at index 0, date and time
                                    // at 1 and 2, signal at 3 and trend at 4. The meaning of the
                                    // fields from index 5 on depends on the signal.
                                    if (arrData[0].equals(stock)) {
                                        String date = arrData[1];
                                        String time = arrData[2];

                                        String signal = arrData[3];
                                        String trend = arrData[4];

                                        txtSignal.setText(Information.getInformation().getSignalLabel(signal));
                                        txtTrend.setText(trend);

                                        // For BUY, fields 5 to 8, 10 and 11 must parse as numbers,
                                        // and the power text comes from field 9. If any parse
                                        // fails, the signal text is still shown, but doPower and
                                        // doPrintPivot are skipped for that row.
                                        if (signal.equals("BUY")) {
                                            txtSignal.setTextColor(getResources().getColor(R.color.green));

                                            double pRisk = Double.parseDouble(arrData[10].trim());
                                            double pTarget = Double.parseDouble(arrData[11].trim());

                                            double sRisk = Double.parseDouble(arrData[7].trim());

                                            double sTarget = Double.parseDouble(arrData[8].trim());

                                            double volStop = Double.parseDouble(arrData[5].trim());
                                            double volTarget = Double.parseDouble(arrData[6].trim());

                                            String pwr = arrData[9].trim();
                                            doPower(pwr);
                                        } else if (signal.equals("SELL")) {
                                            txtSignal.setTextColor(getResources().getColor(R.color.red));

                                            double volStop = Double.parseDouble(arrData[5].trim());
                                            double volTarget = Double.parseDouble(arrData[6].trim());

                                            String sRisk = arrData[7].trim();

                                            double sTarget = Double.parseDouble(arrData[8].trim());

                                            double pRisk = Double.parseDouble(arrData[9].trim());
                                            double pTarget = Double.parseDouble(arrData[10].trim());

                                            String pwr = arrData[11].trim();
                                            doPower(pwr);
                                        } else if (signal.equals("HOLD")) {
                                            txtSignal.setTextColor(getResources().getColor(R.color.yellow));

                                            double volStop = Double.parseDouble(arrData[6].trim());
                                            double volTarget = Double.parseDouble(arrData[7].trim());

                                            String pwr = arrData[5].trim();
                                            doPower(pwr);
                                        }

                                        // Redraws the pivot levels after each matching row.
                                        doPrintPivot();
                                    }
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The pivot is the mean of last, open, low and high. Each s level goes into a txtLabel view
     * and each r level into the matching txtValue view. Example: last = open = 100, high = 110,
     * low = 90 gives pivot 100, r1 110, s1 90, r2 120, s2 80, r3 200 + (110 − 180) = 130, s3 200 −
     * (220 − 90) = 70, r4 200 + (120 − 160) = 160, s4 200 − (240 − 80) = 40.
     */
    private void doPrintPivot() {
        try {
            double pivot = (last + open + low + high) / 4;

            double r1 = 2 * pivot - low;
            double s1 = 2 * pivot - high;

            double r2 = pivot + (r1 - s1);
            double s2 = pivot - (r1 - s1);

            double r3 = 2 * pivot + (r1 - s1 * 2);
            double s3 = 2 * pivot - (r1 * 2 - s1);
            double r4 = 2 * pivot + (r2 - s2 * 2);
            double s4 = 2 * pivot - (r2 * 2 - s2);

            txtLabel1.setText(persenFormat.format(s1));
            txtValue1.setText(persenFormat.format(r1));

            txtLabel2.setText(persenFormat.format(s2));
            txtValue2.setText(persenFormat.format(r2));

            txtLabel3.setText(persenFormat.format(s3));
            txtValue3.setText(persenFormat.format(r3));

            txtLabel4.setText(persenFormat.format(s4));
            txtValue4.setText(persenFormat.format(r4));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The image depends on the length of the power text, with a leading '-' included in that
     * length and selecting the bear images. So "+++" gives ic_bull_3 and "--" gives ic_bear_2.
     * Lengths over 5 make the image visible but keep whatever image it had before. An empty string
     * throws at charAt before setVisibility, so the image stays hidden.
     */
    private void doPower(String power) {
        try {
            int pow = power.length();
            boolean positive = true;
            if (power.charAt(0) == '-') positive = false;

            imgPower.setVisibility(View.VISIBLE);

            if (positive) {
                if (pow == 1) {
                    imgPower.setImageResource(R.mipmap.ic_bull_1);
                } else if (pow == 2) {
                    imgPower.setImageResource(R.mipmap.ic_bull_2);
                } else if (pow == 3) {
                    imgPower.setImageResource(R.mipmap.ic_bull_3);
                } else if (pow == 4) {
                    imgPower.setImageResource(R.mipmap.ic_bull_4);
                } else if (pow == 5) {
                    imgPower.setImageResource(R.mipmap.ic_bull_5);
                }
            } else {
                if (pow == 1) {
                    imgPower.setImageResource(R.mipmap.ic_bear_1);
                } else if (pow == 2) {
                    imgPower.setImageResource(R.mipmap.ic_bear_2);
                } else if (pow == 3) {
                    imgPower.setImageResource(R.mipmap.ic_bear_3);
                } else if (pow == 4) {
                    imgPower.setImageResource(R.mipmap.ic_bear_4);
                } else if (pow == 5) {
                    imgPower.setImageResource(R.mipmap.ic_bear_5);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void processAroPacket(String packet) {
        try {
            // Stored before posting so that the posted runnable reads this text.
            latestPacket = packet;
            doParsePacket();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Downloads the text file once, reads it line by line and rejoins the lines with newlines. It
     * passes the whole text to processAroPacket.
     */
    class AroPacketThread implements Runnable {
        private volatile boolean aborting = false;

        public AroPacketThread() {
            new Thread(this).start();
        }

        public void close() {
            this.aborting = true;
        }

        @Override
        public void run() {
            BufferedReader in = null;
            try {
                URL oracle = new URL("http://demo.example/explore.txt");
                in = new BufferedReader(new InputStreamReader(oracle.openStream()));

                StringBuffer sb = new StringBuffer();
                String inputLine;
                while((inputLine = in.readLine()) != null) {
                    sb.append(inputLine);
                    sb.append("\n");
                }

                // Reached only when the whole stream was read. On any failure latestPacket keeps
                // its earlier value.
                processAroPacket(sb.toString());
            } catch (Exception ex) {
                try {
                    ex.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } finally {
                // Closes the stream whether or not the read succeeded. in stays null if opening
                // the URL failed.
                if (in != null) {
                    try {
                        in.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
