/*
 * Drives a market landing screen made of a composite index summary, one list whose rows switch
 * between regional indices, currencies and commodities, and a second list of today's Aro rows,
 * plus login, share, website and call buttons. Each onResume starts three download threads, and
 * each thread hands its text to a process method. That method posts the parsing and view updates
 * through mHandler rather than touching views from the download thread. The foreign text is kept
 * in foreignPacket, so a tab click can rebuild the rows with zero prices via reload and then
 * refill them from that copy via doForeignPacket without a new download. A successful login result
 * replaces this screen with ActMain.
 */
package com.lorlalor.skytrade.profindo.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v13.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.activity.base.BaseCompatActivity;
import com.lorlalor.skytrade.profindo.adapter.HomeAroRunningAdapter;
import com.lorlalor.skytrade.profindo.adapter.LandingListAdapter;
import com.lorlalor.skytrade.profindo.model.Stock;
import com.lorlalor.skytrade.profindo.socket.Information;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

public class ActLanding extends BaseCompatActivity implements View.OnClickListener
{
    /**
     * Request code that links the CALL_PHONE request in doCall to the check in
     * onRequestPermissionsResult; both must use this same value.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1234;

    /**
     * Latest foreign text, one record per line; it stays null until the first ForeignPacketThread
     * finishes, and doForeignPacket does nothing while it is null.
     */
    private String foreignPacket = null;
    /**
     * Currency rows use each entry as both code and displayed name, and a foreign record updates a
     * row only when its first field equals one of these strings exactly.
     */
    public static final String[] CURRENCY_LIST = { "USD-IDR", "EUR-IDR", "GBP-IDR", "AUD-IDR", "HKD-IDR", "JPY-IDR", "KRW-IDR", "NZD-IDR", "SGD-IDR", "MYR-IDR", "CNY-IDR" };
    /**
     * Parallel with COMMODITY_NAME_LIST: reload gives row i the code at index i here and the name
     * at the same index there, so both arrays must keep the same order and length (24 each). The
     * leading dash is part of the code that foreign records must match.
     */
    public static final String[] COMMODITY_LIST = { "-LCONY", "-CPOKL", "-LGD", "-LSI", "-LPL", "-LFAL3", "-RPMAS", "-PAD", "-LFAL", "-LFCU", "-LFCU3", "-LFNI", "-LFNI3", "-LFPB3", "-LFSN", "-LFSN3", "-LFZN3", "-NGNY", "-PLTNY", "-CTNNB", "-SOCB", "-CNCB", "-CCANB", "-SOYCB" };
    public static final String[] COMMODITY_NAME_LIST = { "Crude Oil", "CPO", "LOCO Gold", "LOCO Silver", "LOCO Platinum", "Aluminium3M", "Emas", "Palladium", "Aluminium LME", "Copper LME", "Copper 3M", "Nickel LME", "Nickel 3M", "Lead 3M", "Tin LME", "Tin 3M", "Zinc 3M", "Natural Gas", "Platinum", "Cotton", "Soybean Oil", "Corn", "Cocoa", "Soybean" };
    /**
     * Parallel with REGIONAL_INDICES_NAME_LIST in the same way (26 entries each); the names drop
     * the leading dash that the codes carry.
     */
    public static final String[] REGIONAL_INDICES_LIST = { "-DJIA", "-EIDO", "-HSI", "-ATX", "-BSE30", "-BSET", "-CAC40", "-DJ.FUT", "-FTSE", "-GDAXI", "-HSI.FUT", "-KLSE", "-KOSPI", "-KOSPI200", "-N225", "-NDXI", "-NDXI.FUT", "-NKY.FUT", "-PSE", "-SHCI", "-SPX", "-SPX.FUT", "-STI", "-STOXXE", "-SZCI", "-TWSE" };
    public static final String[] REGIONAL_INDICES_NAME_LIST = { "DJIA", "EIDO", "HSI", "ATX", "BSE30", "BSET", "CAC40", "DJ.FUT", "FTSE", "GDAXI", "HSI.FUT", "KLSE", "KOSPI", "KOSPI200", "N225", "NDXI", "NDXI.FUT", "NKY.FUT", "PSE", "SHCI", "SPX", "SPX.FUT", "STI", "STOXXE", "SZCI", "TWSE" };
    /**
     * Selected tab: 1 for regional indices, 2 for currencies, 3 for commodities. reload leaves the
     * list empty for any other value, and the start value of 1 makes the first screen show
     * indices.
     */
    private int activeTab = 1;

    /**
     * The patterns use the default locale's symbols; with English symbols indexFormat turns 1234.5
     * into 1,234.500, priceFormat turns 1234.6 into 1,235, and persenFormat keeps two decimals.
     */
    private DecimalFormat indexFormat       = new DecimalFormat("###,###,##0.000");
    private DecimalFormat priceFormat       = new DecimalFormat("###,###,##0");
    private DecimalFormat persenFormat      = new DecimalFormat("###,###,##0.00");
    /**
     * Compared with the second field of each Aro record, so only records stamped with today's date
     * in month-day-two-digit-year form are shown.
     */
    private SimpleDateFormat aroDateFormat  = new SimpleDateFormat("MM-dd-yy");


    /**
     * mAdapter holds the tab rows that reload and doForeignPacket rewrite; mAroAdapter holds the
     * rows built by processAroPacket.
     */
    private LandingListAdapter mAdapter;
    private HomeAroRunningAdapter mAroAdapter;

    // Views below are bound by ActLanding$$ViewBinder
    TextView tabIndices;

    TextView tabCurrency;

    TextView tabCommodity;

    ListView mListView;

    TextView btnLogin;

    ImageView btnShare;

    ImageView btnHome;

    ImageView btnCall;

    ListView mRunningListView;

    TextView txtIhsg;

    TextView txtIhsgChg;

    ImageView imgIhsgValue;

    TextView txtIhsgOpen;

    TextView txtIhsgHigh;

    TextView txtIhsgLow;

    TextView txtIhsgPrev;

    TextView txtIhsgVolume;

    TextView txtIhsgValue;

    TextView txtStockUp;

    TextView txtStockDown;

    TextView txtStockUnchg;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView( R.layout.activity_home );
        // Must come after setContentView, because it looks up views in the layout just set; every
        // use of a view field below depends on it.
        ButterKnife.bind(this);

        // Both adapters are created before setAdapter below and before reload, which writes into
        // mAdapter.
        this.mAdapter       = new LandingListAdapter( this );
        this.mAroAdapter    = new HomeAroRunningAdapter( this );

        this.tabIndices.setOnClickListener(this);
        this.tabCommodity.setOnClickListener(this);
        this.tabCurrency.setOnClickListener(this);
        this.btnLogin.setOnClickListener(this);
        this.btnShare.setOnClickListener(this);
        this.btnHome.setOnClickListener(this);
        this.btnCall.setOnClickListener(this);

        this.mListView.setAdapter( mAdapter );
        this.mAdapter.addObjects(getDummy());

        this.mRunningListView.setAdapter( mAroAdapter );
        this.mAroAdapter.addObjects( getDummy() );

        // Builds only zero-price placeholder rows for the default tab; real prices arrive later,
        // when onResume's ForeignPacketThread finishes and processForeignPacket calls
        // doForeignPacket.
        reload();

    }

    /**
     * Returns a new empty list on each call, so both adapters start with no rows.
     */
    private List<Stock> getDummy()
    {
        return  new ArrayList<Stock>();
    }

    @Override
    public void onClick(View v)
    {
        // Each tab case runs the same sequence: reset clears all three highlights, the clicked tab
        // is highlighted, and activeTab is set before reload reads it. reload then rebuilds the
        // zero-price rows, and doForeignPacket refills their prices from the cached text.
        switch (v.getId())
        {
            case R.id.tab_indices:
                reset();
                tabIndices.setBackgroundColor(getResources().getColor(android.R.color.white));
                tabIndices.setTextColor(getResources().getColor(R.color.color_2));
                activeTab = 1;
                reload();
                doForeignPacket();
                break;

            case R.id.tab_currency:
                reset();
                tabCurrency.setBackgroundColor(getResources().getColor(android.R.color.white));
                tabCurrency.setTextColor(getResources().getColor(R.color.color_2));
                activeTab = 2;
                reload();
                doForeignPacket();
                break;

            case R.id.tab_commodity:
                reset();
                tabCommodity.setBackgroundColor(getResources().getColor(android.R.color.white));
                tabCommodity.setTextColor(getResources().getColor(R.color.color_2));
                activeTab = 3;
                reload();
                doForeignPacket();
                break;

            case R.id.btn_login:
                // 28 is the request code that onActivityResult checks to recognize the login
                // result.
                startActivityForResult( new Intent( this, ActLogin.class ), 28);
                break;

            case R.id.btn_share:
                doShare();
                break;

            case R.id.btn_home:
                doHome();
                break;

            case R.id.btn_call:
                doCall();
                break;


            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for request 28 leaves this screen; a cancelled login, or any other
        // request code, keeps the landing screen in place.
        if ( resultCode == RESULT_OK )
        {
            if ( requestCode == 28 )
            {
                navigateTo( new ActMain() );
                // finish destroys this landing instance, so going back from the next screen does
                // not return to it.
                finish();
            }
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // The constructors start their own threads. No reference is kept, so every resume starts
        // three new downloads that nothing here can stop.
        new ForeignPacketThread();
        new CompositePacketThread();
        new AroPacketThread();
    }

    /**
     * Opens the home website with an ACTION_VIEW intent. If no app can handle it, startActivity
     * throws and the catch only prints the stack trace, so the tap does nothing visible.
     */
    private void doHome()
    {
        try
        {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse( "https://www.brokerage.example" ) );
            startActivity( intent );
        }
        catch( Exception e )
        {
            e.printStackTrace();
        }
    }

    /**
     * Places the call in two passes when permission is missing. The first pass only requests
     * CALL_PHONE and returns, and onRequestPermissionsResult calls doCall again once the
     * permission is granted, so the second pass reaches ACTION_CALL. A denied request ends without
     * any call.
     */
    private void doCall()
    {

        try
        {
            if ( ContextCompat.checkSelfPermission( this, Manifest.permission.CALL_PHONE ) != PackageManager.PERMISSION_GRANTED )
            {
                ActivityCompat.requestPermissions( this, new String[]{ Manifest.permission.CALL_PHONE }, MY_PERMISSIONS_REQUEST_CALL_PHONE );
                return;
            }

            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:+620000000000"));
            startActivity(intent);
        }
        catch( Exception e )
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Checks only grantResults[0], which matches the single permission doCall requests; an
        // empty result array does nothing.
        if ( requestCode == MY_PERMISSIONS_REQUEST_CALL_PHONE && grantResults.length > 0 && grantResults[ 0 ] == PackageManager.PERMISSION_GRANTED )
        {
            doCall();
        }
    }

    /**
     * Shares one fixed string, used as both subject and body, through the system chooser.
     */
    private void doShare()
    {
        try
        {
            Intent sharingIntent = new Intent( Intent.ACTION_SEND );
            sharingIntent.setType( "text/plain" );
            sharingIntent.putExtra( Intent.EXTRA_SUBJECT, "ProClick" );
            sharingIntent.putExtra( Intent.EXTRA_TEXT, "ProClick" );

            startActivity( Intent.createChooser( sharingIntent, "Share via" ) );
        }
        catch( Exception e )
        {
            e.printStackTrace();
        }
    }

    private void doRegister()
    {
        try
        {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse( "https://www.brokerage.example/register/" ) );
            startActivity( intent );
        }
        catch( Exception e )
        {
            e.printStackTrace();
        }
    }


    /**
     * Returns all three tabs to a transparent background with white text, so that after a click
     * only the tab highlighted next stands out.
     */
    private void reset()
    {
        try
        {

            tabIndices.setBackgroundColor(getResources().getColor(android.R.color.transparent));
            tabCurrency.setBackgroundColor(getResources().getColor(android.R.color.transparent));
            tabCommodity.setBackgroundColor(getResources().getColor(android.R.color.transparent));

            tabIndices.setTextColor(getResources().getColor(android.R.color.white));
            tabCurrency.setTextColor(getResources().getColor(android.R.color.white));
            tabCommodity.setTextColor(getResources().getColor(android.R.color.white));

        }
        catch( Exception e )
        {
            e.printStackTrace();
        }

    }

    /**
     * Clears mAdapter and adds one placeholder row per code of the active tab, then notifies the
     * list; tab 1 gives 26 rows. Each row has price and change "0" and the color getPriceColor
     * gives for 0.0 against 0.0. An exception, such as a name array shorter than its code array,
     * is printed and keeps the rows added so far.
     */
    private void reload()
    {
        try
        {
            mAdapter.clearObjects();
            if ( activeTab == 1 )
            {
                for ( int i = 0 ; i < REGIONAL_INDICES_LIST.length ; i++ )
                {
                    Stock stock = new Stock();
                    stock.setCode( REGIONAL_INDICES_LIST[ i ] );
                    stock.setName( REGIONAL_INDICES_NAME_LIST[ i ] );
                    stock.setPrice( "0" );
                    stock.setChange( "0" );
                    stock.setColor( Information.getInformation().getPriceColor( getResources(), 0.0, 0.0 ) );

                    mAdapter.addObject( stock );
                }
            }
            else if ( activeTab == 2 )
            {
                for ( int i = 0 ; i < CURRENCY_LIST.length ; i++ )
                {
                    Stock stock = new Stock();
                    stock.setCode( CURRENCY_LIST[ i ] );
                    stock.setName( CURRENCY_LIST[ i ] );
                    stock.setPrice( "0" );
                    stock.setChange( "0" );
                    stock.setColor( Information.getInformation().getPriceColor( getResources(), 0.0, 0.0 ) );

                    mAdapter.addObject( stock );
                }
            }
            else if ( activeTab == 3 )
            {
                for ( int i = 0 ; i < COMMODITY_LIST.length ; i++ )
                {
                    Stock stock = new Stock();
                    stock.setCode( COMMODITY_LIST[ i ] );
                    stock.setName( COMMODITY_NAME_LIST[ i ] );
                    stock.setPrice( "0" );
                    stock.setChange( "0" );
                    stock.setColor( Information.getInformation().getPriceColor( getResources(), 0.0, 0.0 ) );

                    mAdapter.addObject( stock );
                }
            }

            mAdapter.notifyDataSetChanged();
        }
        catch( Exception e )
        {
            e.printStackTrace();
        }

    }

    /**
     * Posts the work through mHandler, so foreignPacket and the rows are read when the post runs
     * rather than when this method is called.
     */
    private void doForeignPacket()
    {
        try
        {
            mHandler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    // nothing downloaded yet
                    if ( foreignPacket == null )
                    {
                        return;
                    }

                    // Each line holds semicolon-separated fields: code, current value, previous
                    // value. For the line -DJIA;110;100 on the indices tab, chg is 10 and chgPrsn
                    // is 10, so the -DJIA row shows 110.000 and 10.000% with the color for 110
                    // against 100.
                    String[] lists = foreignPacket.split( "\n" );
                    for (int i = 0; i < lists.length; i++)
                    {
                        // Lines shorter than three characters are skipped. A line with too few
                        // fields or an unparsable number throws inside the try, and only that line
                        // is lost.
                        if (lists[i].length() >= 3)
                        {
                            try
                            {
                                String temp[]   = lists[i].split( ";" );
                                String code     = temp[ 0 ].trim();
                                double index    = Double.parseDouble( temp[1].trim() );
                                double prev     = Double.parseDouble( temp[2].trim() );
                                double chg      = index - prev;
                                double chgPrsn  = 0;

                                // With a previous value of 0 or less, the percentage stays 0 and
                                // no division happens.
                                if ( prev > 0 )
                                {
                                    chgPrsn  =( chg * 100) / prev;

                                }

                                // COMPOSITE records are skipped here; the composite summary comes
                                // from its own download in CompositePacketThread.
                                if ( !code.equals( "COMPOSITE" ) )
                                {
                                    // Linear search over the current rows: a code that matches no
                                    // row of the active tab is ignored, and only the first
                                    // matching row is updated.
                                    for (int x = 0; x < mAdapter.getCount(); x++)
                                    {
                                        Stock stock = mAdapter.getItem(x);
                                        if (stock.getCode().equals(code))
                                        {
                                            stock.setPrice(indexFormat.format(index));
                                            stock.setChange(indexFormat.format(chgPrsn) + "% ");
                                            stock.setColor( Information.getInformation().getPriceColor( getResources(), index, prev ) );

                                            break;
                                        }
                                    }
                                }
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();

                            }
                        }
                    }

                    // One notify after all lines, so the list redraws once per packet.
                    mAdapter.notifyDataSetChanged();

                }
            });

        }
        catch( Exception e )
        {
            e.printStackTrace();
        }
    }

    /**
     * The constructor starts its own thread, so creating an instance is enough to begin the
     * download. run reads the whole response line by line, adding a newline after each line so the
     * records stay separable, and hands the text to processForeignPacket.
     */
    class ForeignPacketThread implements Runnable
    {
        private volatile boolean aborting = false;

        public ForeignPacketThread()
        {
            new Thread(this).start();
        }

        public void close()
        {
            aborting = true;
        }

        @Override
        public void run()
        {
            try
            {
                Random r            = new Random();
                // The random number appended as a query makes each request URL differ from the
                // previous one.
                URL url             = new URL( "http://marketdata.example/foreign.txt?" + r.nextLong() );
                BufferedReader in   = new BufferedReader( new InputStreamReader( url.openStream() ) );
                StringBuffer buffer = new StringBuffer();
                String line;

                try
                {
                    while ( (line = in.readLine() ) != null)
                    {
                        buffer.append( line );
                        buffer.append( "\n" );
                    }
                }
                finally
                {
                    // Closed in finally, so the stream is released even when reading fails; the
                    // exception then reaches the outer catch, and processForeignPacket is not
                    // called.
                    in.close();
                }

                processForeignPacket( buffer.toString() );
            }
            catch( Exception e )
            {
                try
                {
                    e.printStackTrace();
                }
                catch( Exception x )
                {
                    x.printStackTrace();
                }
            }
        }
    }

    /**
     * Follows the same download pattern as ForeignPacketThread for the Aro file, keeping one
     * record per line, and passes the text to processAroPacket.
     */
    class AroPacketThread implements Runnable
    {
        private volatile boolean aborting = false;

        public AroPacketThread()
        {
            new Thread(this).start();
        }

        public void close()
        {
            aborting = true;
        }

        @Override
        public void run()
        {
            try
            {
                System.out.println( "Starting Request Aro" );

                Random r            = new Random();
                URL url             = new URL( "http://demo.brokerage.example/explore_margin.txt?" + r.nextLong() );
                BufferedReader in   = new BufferedReader( new InputStreamReader( url.openStream() ) );
                StringBuffer buffer = new StringBuffer();
                String line;

                try
                {
                    while ( ( line = in.readLine() ) != null )
                    {
                        buffer.append( line );
                        buffer.append( "\n" );
                    }
                }
                finally
                {
                    in.close();
                }

                processAroPacket( buffer.toString() );
            }
            catch( Exception e )
            {
                try
                {
                    e.printStackTrace();
                }
                catch( Exception x )
                {
                    x.printStackTrace();
                }
            }
        }
    }


    /**
     * Runs on the download thread: it stores the text for later tab switches, then queues the list
     * update through doForeignPacket.
     */
    private void processForeignPacket( String packet )
    {
        try
        {
            this.foreignPacket = packet;
            doForeignPacket();
        }
        catch( Exception e )
        {
            e.printStackTrace();
        }

    }

    /**
     * Posts a rebuild of the Aro list: it clears mAroAdapter, then adds a row for each record
     * dated today, so the list reflects only the latest download.
     */
    public void processAroPacket( final String aroPacket )
    {
        try
        {
            mHandler.post(new Runnable()
            {
                public void run() {
                    mAroAdapter.clearObjects();

                    String[] packets = aroPacket.split( "\n" );
                    for (int i = 0; i < packets.length; i++)
                    {
                        if ( packets[i].length() >= 3 )
                        {
                            try
                            {
                                // split takes a regular expression, so the pipe is escaped; the
                                // fields are code, date, time, volume and side, in that order.
                                String[] fields = packets[ i ].split( "\\|" );

                                String stockCodePara  = fields[0];
                                String dateList       = fields[1];
                                Calendar calendar     = Calendar.getInstance();

                                // A record whose second field is today's date written with
                                // aroDateFormat's pattern is kept; a record from any other day is
                                // dropped without error.
                                if ( dateList.equals( aroDateFormat.format( calendar.getTime() ) ) )
                                {
                                    String dtPara = fields[2];
                                    String lotPara= fields[3];
                                    String sideParam      = fields[4];

                                    Stock shareItem = new Stock();

                                    shareItem.setTime( dtPara );
                                    shareItem.setCode( stockCodePara );
                                    shareItem.setVolume( lotPara );
                                    // Price, change and change percent are blank for these rows;
                                    // only time, code and volume come from the record.
                                    shareItem.setPrice("");
                                    shareItem.setChange("");
                                    shareItem.setChange_percent("");

                                    mAroAdapter.addNewItem( shareItem );
                                }
                            }
                            catch(Exception e2) {e2.printStackTrace();

                            }

                        }
                    }

                    mAroAdapter.notifyDataSetChanged();
                }
            });
        }
        catch( Exception e )
        {
            e.printStackTrace();
        }
    }

    /**
     * Downloads the composite file like the other threads, but trims each line and joins the lines
     * with no separator. The result is one comma-separated record, passed to
     * processCompositeMinutePacket.
     */
    class CompositePacketThread implements Runnable
    {
        private volatile boolean aborting = false;

        public CompositePacketThread()
        {
            new Thread(this).start();
        }

        public void close()
        {
            aborting = true;
        }

        @Override
        public void run()
        {
            try
            {
                Random r            = new Random();
                URL url             = new URL( "http://marketdata.example/data/COMPOSITE_TODAY.txt?" + r.nextLong() );
                BufferedReader in   = new BufferedReader( new InputStreamReader( url.openStream() ) );
                StringBuffer buffer = new StringBuffer();
                String line;

                try
                {
                    while ( ( line = in.readLine() ) != null )
                    {
                        buffer.append( line.trim() );
                    }
                }
                finally
                {
                    in.close();
                }

                processCompositeMinutePacket( buffer.toString().trim() );
            }
            catch( Exception e )
            {
                try
                {
                    e.printStackTrace();
                }
                catch( Exception x )
                {
                    x.printStackTrace();
                }
            }
        }
    }

    /**
     * Fills the IHSG summary. Fields 0 to 4 are open, high, low, last and previous close; field 6
     * divided by 100 gives volume, and field 7 divided by 1,000,000,000 gives value. All eight
     * numbers are parsed before any view changes, so a short or malformed record leaves the
     * summary untouched.
     */
    public void processCompositeMinutePacket( final String compositeMinutePacket )
    {
        try
        {
            mHandler.post(new Runnable()
            {
                public void run()
                {
                    try
                    {
                        String[] items      = compositeMinutePacket.split( "," );
                        double open         = Double.parseDouble( items[ 0 ] );
                        double high         = Double.parseDouble( items[ 1 ] );
                        double low          = Double.parseDouble( items[ 2 ] );
                        double last         = Double.parseDouble( items[ 3 ] );
                        double prevClose    = Double.parseDouble( items[ 4 ] );
                        double volume       = Double.parseDouble( items[ 6 ] ) / 100;
                        double value        = Double.parseDouble( items[ 7 ] ) / 1000000000;
                        // Example: last 7050 and prevClose 7000 give change 50 and changePercent
                        // about 0.714, shown as 7,050.000 and " +50.000 (+0.71%)" in green with
                        // the up icon.
                        double change       = (last - prevClose);
                        double changePercent= (100 * change)/ prevClose;

                        // A change of exactly 0 takes the plus branch, while the color test below
                        // compares last with prevClose directly, so an unchanged index shows
                        // +0.000 in yellow.
                        if ( change >= 0 )
                        {
                            txtIhsg.setText( indexFormat.format( last ) );
                            txtIhsgChg.setText( " +" + indexFormat.format( change ) + " (+" + persenFormat.format( changePercent ) + "%)" );
                        }
                        else
                        {
                            txtIhsg.setText( indexFormat.format( last ) );
                            txtIhsgChg.setText( " " + indexFormat.format( change ) + " (" + persenFormat.format( changePercent ) + "%)" );
                        }

                        if ( last > prevClose )
                        {
                            txtIhsg.setTextColor( Color.GREEN );
                            txtIhsgChg.setTextColor( Color.GREEN );

                            imgIhsgValue.setImageResource( R.mipmap.ic_triangle_up36 );
                        }
                        else if ( last < prevClose )
                        {
                            txtIhsg.setTextColor( Color.RED );
                            txtIhsgChg.setTextColor( Color.RED );

                            imgIhsgValue.setImageResource( R.mipmap.ic_triangle_down36 );
                        }
                        else
                        {
                            txtIhsg.setTextColor( Color.YELLOW );
                            txtIhsgChg.setTextColor( Color.YELLOW );

                            imgIhsgValue.setImageResource( R.mipmap.ic_unchange36 );
                        }

                        // Open, high and low are each colored against the previous close: green
                        // above, red below, yellow when equal; the previous close itself is always
                        // yellow.
                        if ( open > prevClose )
                        {
                            txtIhsgOpen.setTextColor( Color.GREEN );
                        }
                        else if ( open < prevClose )
                        {
                            txtIhsgOpen.setTextColor( Color.RED );
                        }
                        else
                        {
                            txtIhsgOpen.setTextColor( Color.YELLOW );
                        }

                        if ( high > prevClose )
                        {
                            txtIhsgHigh.setTextColor( Color.GREEN );
                        }
                        else if ( high < prevClose )
                        {
                            txtIhsgHigh.setTextColor( Color.RED );
                        }
                        else
                        {
                            txtIhsgHigh.setTextColor( Color.YELLOW );
                        }

                        if ( low > prevClose )
                        {
                            txtIhsgLow.setTextColor( Color.GREEN );
                        }
                        else if ( low < prevClose )
                        {
                            txtIhsgLow.setTextColor( Color.RED );
                        }
                        else
                        {
                            txtIhsgLow.setTextColor( Color.YELLOW );
                        }

                        txtIhsgOpen.setText( indexFormat.format( open ) );
                        txtIhsgHigh.setText( indexFormat.format( high ) );
                        txtIhsgLow.setText( indexFormat.format( low ) );
                        txtIhsgPrev.setText( indexFormat.format( prevClose ) );
                        txtIhsgPrev.setTextColor( Color.YELLOW );
                        // Example: a field 6 of 1234567 becomes volume 12345.67, shown as 12,346,
                        // and a field 7 of 2500000000 becomes value 2.5, shown as 2.50.
                        txtIhsgVolume.setText( priceFormat.format( volume ) );
                        txtIhsgValue.setText( persenFormat.format( value ) );

                        try
                        {
                            // Fields 11 to 13 give the rising, falling and unchanged counts. If
                            // any of them fails, only these three views keep their previous text,
                            // since the summary above is already set.
                            double stockUp = Double.parseDouble( items[ 11 ] );
                            double stockDown = Double.parseDouble( items[ 12 ] );
                            double stockUnchg = Double.parseDouble( items[ 13 ] );

                            txtStockUp.setText( priceFormat.format( stockUp ) );
                            txtStockDown.setText( priceFormat.format( stockDown ) );
                            txtStockUnchg.setText( priceFormat.format( stockUnchg ) );
                        }
                        catch( Exception e )
                        {
                            // up/down/unchanged counts may be missing from the packet
                        }

                    }
                    catch( Exception e )
                    {
                        e.printStackTrace();
                    }
                }
            });
        }
        catch( Exception e )
        {
            e.printStackTrace();
        }
    }

}
