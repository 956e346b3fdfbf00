/*
 * Drives the login screen. It wires click handlers, offers a server choice through a spinner
 * mirrored into a text field, and on login maps that choice to a host in the shared Information
 * singleton. It then waits on a worker thread for the MarketInfoThread connection and registers
 * the credentials with this fragment as the packet receiver. Replies arrive through
 * receivedPacket, which posts to mHandler and dispatches on the packet's opening tag. A successful
 * login packet requests global and haircut data and saves the username; an account packet stores
 * the accounts, closes the progress dialog and moves on to the disclaimer screen. The isLogin flag
 * blocks a second login until a login reply or a connection timeout clears it.
 */
package com.lorlalor.skytrade.profindo.fragment.login;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v13.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlalor.skytrade.profindo.R;
import com.lorlalor.skytrade.profindo.activity.ActOpeningAccount;
import com.lorlalor.skytrade.profindo.activity.ActWeb;
import com.lorlalor.skytrade.profindo.adapter.CustomSpinnerAdapter;
import com.lorlalor.skytrade.profindo.fragment.base.BaseFragment;
import com.lorlalor.skytrade.profindo.socket.Information;
import com.lorlalor.skytrade.profindo.socket.MarketInfoScreen;
import com.lorlalor.skytrade.profindo.socket.MarketInfoThread;
import com.lorlalor.skytrade.profindo.socket.PacketUtil;
import com.google.firebase.messaging.FirebaseMessaging;
import com.orhanobut.hawk.Hawk;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;

/**
 * Implementing MarketInfoScreen is what lets MarketInfoThread hand packets back through
 * receivedPacket. The empty overrides at the end of the class satisfy that interface.
 */
public class FragmentLogin extends BaseFragment implements View.OnClickListener, MarketInfoScreen {

    /**
     * These view fields are package-private so the generated view binder can fill them. They are
     * null before bind in onCreateView and after unbind in onDestroyView.
     */
    EditText fieldId;
    EditText fieldPassword;
    CheckBox cbRemember;
    Button btnLogin;
    Button btnDemo;
    TextView btnGetFreeTrial;
    TextView btnOpenAccount;
    TextView btnMtsGuide;
    Spinner spinner;

    TextView fieldServer;

    ImageView imgLoginWeb;

    ImageView imgLoginFacebook;

    ImageView imgLoginTwitter;

    ImageView imgLoginInstagram;

    ImageView imgLoginEmail;

    ImageView imgLoginPhone;

    TextView txtManualGuide;



    /**
     * Spinner labels by position. loadUsername matches the stored server name against them by
     * exact, case-sensitive equality.
     */
    private String[] items;
    private CustomSpinnerAdapter adapter;

    /**
     * Re-entry guard for doLogin. It is set on entry and cleared by processLoginPacket on any
     * reply, or by the connection timeout in the worker thread.
     */
    private boolean isLogin = false;
    /**
     * Counts failed login replies for this fragment instance. onCreateView does not reset it, so
     * failures add up across recreated views until the third one calls doExit.
     */
    private int loginCount = 0;

    /**
     * Selects getFirstMarketInfoThread for the first attempt after onCreateView and
     * getMarketInfoThread for every later attempt.
     */
    private boolean first = true;


    public static FragmentLogin newInstance() {
        FragmentLogin fragment = new FragmentLogin();
        return fragment;
    }

    public FragmentLogin() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        // Binding must come before the listener setup below, because every view field is null
        // until bind fills it.
        ButterKnife.bind(this, view);

        btnLogin.setOnClickListener(this);
        btnGetFreeTrial.setOnClickListener(this);
        btnOpenAccount.setOnClickListener(this);
        btnMtsGuide.setOnClickListener(this);
        btnDemo.setOnClickListener(this);

        txtManualGuide.setOnClickListener(this);

        imgLoginWeb.setOnClickListener(this);
        imgLoginFacebook.setOnClickListener(this);
        imgLoginInstagram.setOnClickListener(this);
        imgLoginTwitter.setOnClickListener(this);
        imgLoginEmail.setOnClickListener(this);
        imgLoginPhone.setOnClickListener(this);

        // The array order fixes spinner positions 0 to 3. onItemSelected copies items[position]
        // into fieldServer, and doLogin reads that text. For example, picking position 3 writes
        // "Backup", which doLogin upper-cases to "BACKUP" and sends to the backup-host branch.
        items = new String[4];
        items[0] = "Live";
        items[1] = "Syariah";
        items[2] = "Demo";
        items[3] = "Backup";

        adapter = new CustomSpinnerAdapter(getContext(), R.layout.list_item_custom_spinner, items);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Marks the chosen row in the custom adapter so its list can reflect the
                // selection.
                adapter.setSelectedPos(position);
                fieldServer.setText(items[position]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // fieldServer is the visible control. Tapping it calls performClick on the spinner to open
        // its dropdown.
        fieldServer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spinner.performClick();
            }
        });

        // If the package lookup fails, the error is only logged and the label keeps the text from
        // the layout.
        try {
            PackageInfo pInfo = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0);
            String version = pInfo.versionName;
            btnMtsGuide.setText("ProCLICK Version " + version);

        } catch (Exception e) {
            e.printStackTrace();
        }



        // loadUsername posts its work to mHandler, so the stored values land after onCreateView
        // returns. Resetting isLogin and first means a recreated view starts a fresh attempt that
        // takes the first-thread path.
        loadUsername();
        isLogin = false;
        first = true;
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields. Anything that touches them later, such as a late packet
        // handler, meets null there.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id. btn_demo and btn_open_account both lead to
        // doSignupDemo, and btn_get_free_trial opens the password-reset page.
        switch (v.getId()) {
            case R.id.btn_login:
                // A null otp means a plain login. doOTP calls doLogin again with the code the user
                // entered.
                doLogin(null);
                break;
            case R.id.btn_demo:
                doSignupDemo();
                break;
            case R.id.btn_get_free_trial:
                doResetPassword();
                break;
            case R.id.btn_open_account:
                doSignupDemo();
                break;
            case R.id.btn_mts_guide:
                navigateTo(new ActWeb());
                break;
            case R.id.btn_refresh:
                closeActivity();
                break;
            case R.id.btn_manual_guide:
                doManualBook();
                break;


            case R.id.img_login_web:
                doImageWebClick();
                break;
            case R.id.img_login_fb:
                doImageFbClick();
                break;
            case R.id.img_login_instagram:
                doImageInstagramClick();
                break;
            case R.id.img_login_twitter:
                doImageTwitterClick();
                break;
            case R.id.img_login_email:
                doImageEmailClick();
                break;
            case R.id.img_login_phone:
                doImagePhoneClick();
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the base class sees the result; nothing is handled here.
        super.onActivityResult(requestCode, resultCode, data);

    }

    private void doImageProfileClick(){
        try {
            Intent photoPickerIntent = new Intent();
            photoPickerIntent.setType("image/*");
            photoPickerIntent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(Intent.createChooser(photoPickerIntent, "Select Picture"), 11);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each of the web, social and manual links uses the same ACTION_VIEW pattern. If no installed
     * app can open the URL, startActivity throws and the catch only logs the error.
     */
    private void doImageWebClick(){
        try {
            String url = "http://www.broker.example";
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            startActivity(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void doImageFbClick(){
        try {
            String url = "https://www.facebook.com/example.page";
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            startActivity(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void doImageTwitterClick(){
        try {
            String url = "https://twitter.com/example_news";
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            startActivity(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void doImageInstagramClick(){
        try {
            String url = "https://www.instagram.com/example.broker/";
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            startActivity(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void doImageEmailClick(){
        try {

            // EXTRA_EMAIL takes an array of recipients. The chooser lets the user pick a mail app,
            // and the same catch handles the case where no app is present.
            Intent email = new Intent(Intent.ACTION_SEND);
            email.putExtra(Intent.EXTRA_EMAIL, new String[] {"customerservice@broker.example"});
            email.putExtra(Intent.EXTRA_SUBJECT, "ProClick");
            email.putExtra(Intent.EXTRA_TEXT, "ProClick");

            //need this to prompts email client only
            email.setType("message/rfc822");

            startActivity(Intent.createChooser(email, "Choose an Email client :"));


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1234;
    private void doImagePhoneClick(){
        try {

            if(ContextCompat.checkSelfPermission(getContext(),
                    android.Manifest.permission.CALL_PHONE)
                    != PackageManager.PERMISSION_GRANTED){
                // Request the permission
                ActivityCompat.requestPermissions(getActivity(),
                        new String[]{android.Manifest.permission.CALL_PHONE},
                        MY_PERMISSIONS_REQUEST_CALL_PHONE);
            }



            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + "+62215550100"));
            startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Reads the DATA column for the Uri in data through the content resolver. Any exception, such
     * as a null cursor or a missing column, is logged and the method returns null.
     */
    private String getPath(Intent data) {
        try {
            Uri selectedImageUri = data.getData();
            String[] projection = {MediaStore.MediaColumns.DATA};
            Cursor cursor = getContext().getContentResolver().query(selectedImageUri, projection, null, null, null);
            cursor.moveToFirst();

            int column_index = cursor.getColumnIndex(projection[0]);
            String picturePath = cursor.getString(column_index);
            cursor.close();
            return picturePath;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private void initializeImageProfile() {
        try {
            // Ask for storage permission if not granted yet
            if (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(getActivity(), PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
            }

            // Decode the saved profile picture
            String path = Hawk.get("profile_picture");
            if(path == null) return;

            File sdcard = Environment.getExternalStorageDirectory();
            File image =  new File(path);

            BitmapFactory.Options bmOptions = new BitmapFactory.Options();
            Bitmap bitmap = BitmapFactory.decodeFile(image.getAbsolutePath(),bmOptions);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Fills fixed credentials and the server text "DEMO", which doLogin upper-cases into its DEMO
     * branch, then starts a normal login.
     */
    private void doDemo() {
        try {
            fieldId.setText("demo");
            fieldPassword.setText("kosong");
            fieldServer.setText("DEMO");
            doLogin(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs in three stages. It resolves the host on the calling thread, posts the connection start
     * and credential capture to mHandler, and then a worker thread polls for the connection before
     * posting registerLoginData back to mHandler.
     */
    private void doLogin(final String otp) {
        try {

            // A tap while an attempt is in flight returns here without any effect.
            if(isLogin) return;
            isLogin = true;

            try {
                // The server name is compared case-insensitively, and any unrecognised name falls
                // to the default host. isSyariah is set only for the Syariah server.
                String serverName = fieldServer.getText().toString();
                // The flag is cleared on every attempt so that a Syariah choice from an earlier
                // attempt does not carry over to another server.
                Information.getInformation().isSyariah = false;
                // Each branch compares the upper-cased text, so "Syariah" from the spinner becomes
                // "SYARIAH" and sets both the host and isSyariah. An empty field, for example
                // after a first run with no saved server, falls to the final else.
                if(serverName.toUpperCase().equals("LIVE")) {
                    Information.getInformation().host =  "demo.broker.example";
                } else if(serverName.toUpperCase().equals("MARKET")){
                    Information.getInformation().host =  "dev.broker.example";
                } else if(serverName.toUpperCase().equals("SYARIAH")) {
                    Information.getInformation().host =  "demo.broker.example";
                    Information.getInformation().isSyariah = true;
                } else if(serverName.toUpperCase().equals("DEMO")) {
                    Information.getInformation().host = "dev.broker.example";
                } else if(serverName.toUpperCase().equals("SIMULASI")) {
                    Information.getInformation().host = "dev.broker.example";
                } else if(serverName.toUpperCase().equals("BACKUP")) {
                    Information.getInformation().host = "drc.broker.example";
                } else {
                    Information.getInformation().host = "demo.broker.example";
                }

            } catch (Exception e) {
            }

            // The connection wait below sleeps on a worker thread for up to 15 s.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The dialog opened here is closed on timeout, on a failed or mfa login reply,
                    // or when the account packet arrives. A successful login reply leaves it open.
                    showProgressDialog();
                    if(first) {
                        MarketInfoThread.getFirstMarketInfoThread();
                    } else {
                        MarketInfoThread.getMarketInfoThread();
                    }
                    first = false;
                    // The credentials are read when this runs, not when the button was tapped.
                    final String userId = fieldId.getText().toString();
                    final String password = fieldPassword.getText().toString();

                    // Polling happens on a separate thread so that the 100 ms sleeps never block
                    // the thread that mHandler runs on.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            int i = 0;

                            while(!MarketInfoThread.getMarketInfoThread().isConnected()) {

                                try {
                                    Thread.sleep(100);
                                } catch (Exception e) {
                                }

                                // The counter is pre-incremented after each sleep, so the 150th
                                // failed check ends the wait (150 × 100 ms). It posts the toast,
                                // closes the dialog and clears isLogin, then returns without
                                // registering the login.
                                if(++i == 150) {
                                    mHandler.post(() -> {
                                        longToast("Cannot Connect to Server. Please Try Again Later.");
                                        closeProgressDialog();
                                        isLogin = false;
                                    });
                                    return;
                                }
                            }

                            // The reply comes back as a "<login " packet.
                            mHandler.post(() -> MarketInfoThread.getMarketInfoThread().registerLoginData(FragmentLogin.this, userId, password, otp));
                        }
                    }).start();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks the shared thread as logged in, then swaps frame_login to the disclaimer fragment.
     * Because the transaction is added to the back stack, pressing back returns to this login
     * screen.
     */
    private void doLoginSuccess() {
        try {
            MarketInfoThread.getMarketInfoThread().isSuccessLogin = true;
            mFragmentManager.beginTransaction().replace(R.id.frame_login, FragmentDisclaimer.newInstance()).addToBackStack(null).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void doManualBook() {
        try {
            String url = "http://demo.broker.example/manual_book_mobile.pdf";
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            startActivity(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void doSignupDemo() {
        try {
            // Opens the account-opening screen. Both the demo and open-account buttons end up
            // here.
            navigateTo(new ActOpeningAccount());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void doResetPassword() {
        try {
            // The password-reset page opens in whatever app handles ACTION_VIEW for that URL.
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://demo.broker.example/register/reset.jsp"));
            startActivity(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void saveServer() {
        try {
            String serverName = fieldServer.getText().toString();
            // Stores the exact text of fieldServer, in whatever case it has, under FGS_SERVER.
            // loadUsername later reads it back.
            Hawk.put("FGS_SERVER", serverName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void saveUsername() {
        try {
            // The server is saved before the checkbox test, so it is kept even when the username
            // is not. Unchecking the box does not remove a username saved earlier.
            saveServer();
            if(!cbRemember.isChecked()) return;
            Hawk.put("FGS_USERNAME", fieldId.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts its work to mHandler and always returns false. A stored username is restored only if
     * it is longer than one character; focus then moves to the password field.
     */
    private boolean loadUsername() {
        try {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    String username = Hawk.get("FGS_USERNAME");
                    if(username != null && username.length() > 1) {
                        fieldId.setText(username);
                        fieldPassword.requestFocus();
                    }

                    String serverType = Hawk.get("FGS_SERVER");
                    for(int i=0; i < items.length; i++) {
                        if(items[i].equals(serverType)) {
                            adapter.setSelectedPos(i);
                            break;
                        }
                    }
                    // On a first run the stored value is null, and TextView shows null as empty
                    // text. doLogin then sends that empty name to its default host.
                    fieldServer.setText(serverType);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private void saveTokenToServer() {
        try {

            // The token is sent only if one is stored under fcm_device_id. The two topic
            // subscriptions below run either way.
            String token = Hawk.get("fcm_device_id", null);
            if(token != null) {
                MarketInfoThread.getMarketInfoThread().registerSaveAndroidTokenData(this, token);
            }


            FirebaseMessaging.getInstance().subscribeToTopic("proclick_aro");
            FirebaseMessaging.getInstance().subscribeToTopic("trade");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes the market connection and the activity, then System.exit(0) ends the whole process.
     */
    private void doExit() {
        try {
            MarketInfoThread.getMarketInfoThread().close();
            closeActivity();
            System.exit(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows an OTP dialog. Submit calls doLogin with the entered code, and this passes the isLogin
     * guard because processLoginPacket cleared the flag before calling doOTP. Dismiss leaves login
     * idle with no retry.
     */
    private void doOTP() {
        try {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_otp,null);
            final EditText etUserInput = (EditText) view.findViewById(R.id.et_user_input);

            AlertDialog.Builder builder = new AlertDialog.Builder(getContext())
                    .setTitle("     Please Enter OTP ")
                    .setView(view)
                    .setPositiveButton("Submit", (dialog, id) -> {
                doLogin(etUserInput.getText().toString());
                dialog.dismiss();
            })
                    .setNegativeButton("Dismiss", (dialog, id) -> {
                        dialog.dismiss();
                    })
                    ;


            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every login reply clears isLogin first, so the user can try again whatever the outcome.
     */
    public void processLoginPacket(String packet) {
        try {
            isLogin = false;
            String message = PacketUtil.getValue(packet, " _data=");
            // On success the progress dialog stays open and is closed later by
            // processAccountPacket. An "mfa" reply prompts for an OTP, and any other reply counts
            // as a failure.
            if(message.startsWith("true")) {
                saveTokenToServer();
                MarketInfoThread.getMarketInfoThread().registerGlobalData(this);
                MarketInfoThread.getMarketInfoThread().registerHaircutData(this);
                saveUsername();
            } else if(message.startsWith("mfa")) {
                // Expects the form "mfa|message" and shows the part after the bar. Without a bar,
                // vals[1] throws after the dialog is already closed, and the catch skips both the
                // toast and the OTP prompt.
                String[] vals = message.split("\\|");
                closeProgressDialog();
                longToast(vals[1]);
                doOTP();
            } else {
                // For example, "false|msg" sets "msg" as the error on the password field and shows
                // it as a toast.
                String[] vals = message.split("\\|");
                closeProgressDialog();
                fieldPassword.setError(vals[1]);
                longToast(vals[1]);

                // The third failed reply for this instance calls doExit, which ends the process.
                loginCount++;
                if(loginCount >= 3)
                    doExit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Records are separated by "|" and fields by ":". Records shorter than five characters, such
     * as a stray fragment, are skipped, and the remaining fields go to Information in the order
     * they arrive.
     */
    public void processStockPacket(String packet) {
        try {
            String message = PacketUtil.getValue(packet, " _data=");
            String[] vals = message.split("\\|");
            for(int i=0; i < vals.length; i++) {
                if(vals[i].length() >= 5) {
                    String[] value = vals[i].split(":");
                    Information.getInformation().addStock(value);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void processDerivatifStockPacket(String packet) {
        try {
            String message = PacketUtil.getValue(packet, " _data=");
            String[] vals = message.split("\\|");
            for(int i=0; i < vals.length; i++) {
                if(vals[i].length() >= 5) {
                    String[] value = vals[i].split(":");
                    Information.getInformation().addDerivatifStock(value);
                }
            }
        } catch (Exception e) {}
    }

    /**
     * First builds a map from broker code to side out of the broker.cfg asset, then adds each
     * broker record from the packet with its side.
     */
    public void processBrokerPacket(String packet) {
        try {

            HashMap<String, Integer> mapBroker = new HashMap<String, Integer>();

            try {
                InputStream is = getResources().getAssets().open("broker.cfg");
                BufferedReader reader = new BufferedReader(new InputStreamReader(is));

                String line = null;
                while ((line = reader.readLine()) != null) {
                    String[] val = line.split(",");
                    String cd = val[0];
                    // Only lines whose first comma field is exactly two characters are kept. An
                    // empty line splits to [""] and is skipped here.
                    if (cd.length() != 2) continue;
                    int side = 2;
                    try {
                        // If the third field is missing or not a number, the side stays 2. For
                        // example, "AB,x,1" maps AB to 1, while "AB,x" maps AB to 2 because val[2]
                        // throws.
                        side = Integer.parseInt(val[2]);
                    } catch (Exception e) {
                    }
                    mapBroker.put(cd, side);
                }
                reader.close();

            } catch (Exception e) {
                // If the asset cannot be read, the map may be empty or partly filled, and brokers
                // without an entry fall back to side 2 below.
                e.printStackTrace();
            }

            String message = PacketUtil.getValue(packet, " _data=");
            String[] vals = message.split("\\|");
            for(int i=0; i < vals.length; i++) {
                if(vals[i].length() >= 5) {
                    String[] value = vals[i].split(":");
                    int side = 2;
                    try {
                        // A code that is not in the map gives null, and unboxing it throws. The
                        // exception is swallowed, so side stays 2.
                        side = mapBroker.get(value[0]);
                    } catch (Exception e) {}
                    Information.getInformation().addBroker(value, side);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void processSectorPacket(String packet) {
        try {
            String message = PacketUtil.getValue(packet, " _data=");
            String[] vals = message.split("\\|");
            for(int i=0; i < vals.length; i++) {
                if(vals[i].length() >= 5) {
                    String[] value = vals[i].split(":");
                    Information.getInformation().addSector(value);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Index records are passed as whole strings without splitting on ":", and anything longer than
     * one character is kept.
     */
    public void processIndicesPacket(String packet) {
        try {
            String message = PacketUtil.getValue(packet, " _data=");
            String[] vals = message.split("\\|");
            for(int i=0; i < vals.length; i++) {
                if(vals[i].length() > 1) {
                    Information.getInformation().addIndices(vals[i]);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void processHaircutPacket(String packet) {
        try {
            String message = PacketUtil.getValue(packet, " _data=");
            String[] vals = message.split("\\|");
            for(int i=0; i < vals.length; i++) {
                if(vals[i].length() >= 5) {
                    String[] value = vals[i].split(":");
                    // Fields 1 and 2 are parsed as doubles. A record that is not numeric, or has
                    // too few fields, throws to the outer catch, so the records after it in the
                    // same packet are not applied.
                    Information.getInformation().setHaircut(value[0], Double.parseDouble(value[1]), Double.parseDouble(value[2]));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void processSaveAndroidTokenPacket(String packet) {
    }

    /**
     * The first record is passed as a whole to setGroups and the rest are added as accounts.
     * Closing the dialog and moving to the disclaimer happen only if that parsing does not throw.
     */
    public void processAccountPacket(String packet) {
        try {
            String message = PacketUtil.getValue(packet, " _data=");
            String[] vals = message.split("\\|");
            String portfolios = vals[0];
            Information.getInformation().setGroups(portfolios);
            for(int i=1; i < vals.length; i++) {
                if(vals[i].length() > 1) {
                    String[] value = vals[i].split(":");
                    Information.getInformation().addAccount(value);
                }
            }

            closeProgressDialog();
            doLoginSuccess();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void processPasswordExpiredPacket(String packet) {
        try {
            // Sets a static flag on Information; this class never clears it.
            Information.isPasswordExpired = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void receivedPacket(final String packet) {
        try {
            // Every handler runs as one posted task on mHandler, so packets are processed in the
            // order they were posted and view access goes through that handler. Each tag includes
            // its trailing space, so a prefix must match the whole tag name; a packet matching no
            // tag is dropped.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if(packet.startsWith("<login ")) {
                        processLoginPacket(packet);
                    } else if(packet.startsWith("<stock ")) {
                        processStockPacket(packet);
                    } else if(packet.startsWith("<derivatifstock ")) {
                        // derivative stock packets are ignored on the login screen
                    } else if(packet.startsWith("<broker ")) {
                        processBrokerPacket(packet);
                    } else if(packet.startsWith("<sector ")) {
                        processSectorPacket(packet);
                    } else if(packet.startsWith("<indices ")) {
                        processIndicesPacket(packet);
                    } else if(packet.startsWith("<haircut ")) {
                        processHaircutPacket(packet);
                    } else if(packet.startsWith("<account ")) {
                        processAccountPacket(packet);
                    } else if(packet.startsWith("<passwordexpired ")) {
                        processPasswordExpiredPacket(packet);
                    } else if(packet.startsWith("<saveandroidtoken ")) {
                        processSaveAndroidTokenPacket(packet);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing on this screen.
     */
    public void doAction(int val) {

    }

    /**
     * Connection-state changes, timer messages, forced logout and disconnection all have empty
     * handlers on this screen. A lost connection during login is noticed only through the 15 s
     * timeout.
     */
    @Override
    public void setConnected(boolean val) {

    }

    @Override
    public void doShowTimer(String message) {
    }

    @Override
    public void forceLogout() {

    }

    @Override
    public void gotDisconnected() {

    }
}
