/*
 * Lets the user add a home by scanning a QR code that carries JSON with url, username and topic,
 * and then typing a name. A successful scan stores the server settings in preferences and keeps
 * the topic. Accepting builds a Blind from the name and topic, appends it to the stored list and
 * saves the list. onCreate loads the stored blinds and resets both buttons. The scan button opens
 * the barcode reader, whose result goes through onActivityResult into parseQrCode, while text
 * edits switch the accept button's look. Saving needs a non-empty topic and a non-empty trimmed
 * name; afterwards the screen either returns RESULT_OK to its caller or restarts MainActivity as a
 * new task.
 */
package com.sydedex.came.scenes.addhome;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;

import com.devspark.robototextview.style.RobotoTypefaceSpan;
import com.devspark.robototextview.util.RobotoTypefaceManager;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sydedex.came.R;
import com.sydedex.came.barcodereader.barcode.BarcodeCaptureActivity;
import com.sydedex.came.models.Blind;
import com.sydedex.came.models.Channel;
import com.sydedex.came.scenes.main.MainActivity;
import com.sydedex.came.storage.BlindStorage;
import com.sydedex.came.storage.PreferencesStore;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddHomeActivity extends AppCompatActivity {

    @BindView(R.id.btnAddHomeAccept) ImageButton btnAddHomeAccept;
    @BindView(R.id.btnScan) Button btnScan;
    @BindView(R.id.txtChannelName) TextInputLayout txtChannelName;
    @BindView(R.id.etChannelName) TextInputEditText etChannelName;

    /**
     * Read from the text field only at save time; edits alone do not change it.
     */
    private String channelName = "";
    /**
     * Stays empty until a QR code passes validation; while empty, the accept button stays inactive
     * and saveChannel does nothing.
     */
    private String topic = "";
    /**
     * Loaded in onCreate and replaced with an empty list when storage returns null, so it is
     * non-null afterwards; saveChannel appends to it and persists the whole list.
     */
    private List<Blind> blinds;
    /**
     * Decides how saveChannel leaves: returning a result to the caller, or restarting the main
     * screen.
     */
    private boolean fromSettings = false;

    /**
     * Expects a flat JSON object of strings such as {"url":"…","username":"…","topic":"…"}. Every
     * rejection shows the same dialog: null or empty input; a parse error; a missing key, whose
     * null value throws on length() and is caught; or any of the three values empty.
     */
    private void parseQrCode(String qrCode) {
        if (qrCode != null && qrCode.length() > 0) {
            Gson gson = new Gson();
            // The anonymous TypeToken subclass captures the generic type, so Gson builds a map of
            // String to String rather than guessing value types.
            Type stringStringMap = new TypeToken<HashMap<String, String>>() {
            }.getType();
            try {
                Map<String, String> map = gson.fromJson(qrCode, stringStringMap);
                String url = map.get("url");
                String username = map.get("username");
                // password is hardcoded
                String topic = map.get("topic");
                if (url.length() > 0 && username.length() > 0 && topic.length() > 0) {
                    // The field is set only after validation, so a rejected scan leaves any
                    // earlier topic in place.
                    this.topic = topic;

                    // These preferences are written at scan time, so they persist even if the user
                    // leaves without saving a home.
                    PreferencesStore.setServerUrl(this, url);
                    PreferencesStore.setUserName(this, username);
                    PreferencesStore.setPassword(this, "MQTT_PASSWORD_PLACEHOLDER");

                    setScanButtonState(true);

                    // A name typed before scanning was checked while topic was still empty and
                    // left accept inactive, so it is checked again here.
                    String s = etChannelName.getText().toString().trim();
                    if (s.length() > 0) {
                        setAcceptButtonState(true);
                    }
                }
                else{
                    showInvalidQrDialog();
                }
            }
            catch (Exception e){
                showInvalidQrDialog();
            }
        }
        else{
            showInvalidQrDialog();
        }
    }

    /**
     * Switches the scan button between its scanned look (true) and its initial look (false). Each
     * look has its own background, label and colour, and both use a medium Roboto label. Before
     * Jelly Bean, setBackground does not exist, so the older setBackgroundDrawable is used.
     */
    private void setScanButtonState(boolean done){
        if (done){
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                btnScan.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.button_scanner_done));
            }
            else {
                btnScan.setBackground(ContextCompat.getDrawable(this, R.drawable.button_scanner_done));
            }

            String label = getString(R.string.code_scanned);

            RobotoTypefaceSpan span = new RobotoTypefaceSpan(this, RobotoTypefaceManager.Typeface.ROBOTO_MEDIUM);
            Spannable s = new SpannableString(label);
            // The span covers the whole label, from 0 to its length.
            s.setSpan(span, 0, label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            btnScan.setText(s);
            btnScan.setTextColor(ContextCompat.getColor(this, R.color.principal_actions));
        }
        else{
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                btnScan.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.button_scanner));
            }
            else {
                btnScan.setBackground(ContextCompat.getDrawable(this, R.drawable.button_scanner));
            }

            String label = getString(R.string.scan_code);

            RobotoTypefaceSpan span = new RobotoTypefaceSpan(this, RobotoTypefaceManager.Typeface.ROBOTO_MEDIUM);
            Spannable s = new SpannableString(label);
            s.setSpan(span, 0, label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            btnScan.setText(s);
            btnScan.setTextColor(ContextCompat.getColor(this, R.color.white));
        }
    }

    /**
     * Changes only the image; the button stays clickable, and saveChannel repeats the topic and
     * name checks itself.
     */
    private void setAcceptButtonState(boolean active){
        if (active) {
            btnAddHomeAccept.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.button_add_active));
        }
        else{
            btnAddHomeAccept.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.button_add_inactive));
        }
    }

    /**
     * Initial state: not scanned and accept inactive, matching the empty topic.
     */
    private void resetButtons(){
        setScanButtonState(false);
        setAcceptButtonState(false);
    }

    /**
     * The dialog cannot be dismissed by tapping outside it; its OK button only closes it, leaving
     * the state unchanged for another scan.
     */
    private void showInvalidQrDialog(){
        new AlertDialog.Builder(this, R.style.MyAlertDialogStyle)
                .setTitle(getString(R.string.scan_dialog_title))
                .setMessage(R.string.qr_not_valid)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setCancelable(false)
                .show();
    }

    /**
     * Returns without doing anything if the topic or the trimmed name is empty. The topic becomes
     * the blind's MAC id, and every new blind gets a general channel named "General".
     */
    private void saveChannel(){
        channelName = etChannelName.getText().toString().trim();
        if (topic.length() > 0 && channelName.length() > 0){
            Blind blind = new Blind();
            blind.setName(channelName);
            blind.setMacId(topic);

            Channel generalChannel = new Channel("General");
            blind.setGeneralChannelName("General");
            blind.setGeneralChannel(generalChannel);

            blinds.add(blind);
            // The full list, old entries plus the new one, is written back.
            BlindStorage.saveBlinds(this, blinds);

            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(etChannelName.getWindowToken(), 0);

            if (fromSettings){
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
            }
            else{
                Intent intent = new Intent(this, MainActivity.class);
                // The flags clear the existing task, so MainActivity starts as its only activity
                // and back cannot return to this screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }


        }
    }

    @OnClick(R.id.btnAddHomeAccept)
    void btnAddHomeAcceptClicked() {
        saveChannel();
    }

    @OnClick(R.id.btnBack)
    void btnBackClicked() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etChannelName.getWindowToken(), 0);
        finish();
    }

    @OnClick(R.id.btnScan)
    void btnScanClicked() {
        Intent intent = new Intent(this, BarcodeCaptureActivity.class);
        // Request code 1 must match the check in onActivityResult.
        startActivityForResult(intent, 1);
    }


    /**
     * Only the Done action hides the keyboard and saves; other actions return false so the default
     * handling still runs.
     */
    @OnEditorAction(R.id.etChannelName)
    protected boolean channelEditorAction(int actionId){
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_DONE){
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(etChannelName.getWindowToken(), 0);
            saveChannel();
            handled = true;
        }

        return handled;
    }

    /**
     * Runs on every edit. For example, "  " trims to empty and keeps accept inactive, and "Home"
     * makes it active only once a topic has been scanned.
     */
    @OnTextChanged(R.id.etChannelName)
    protected void onTextChanged(CharSequence text) {
        String s = text.toString().trim();

        if (topic.length() > 0 && s.length() > 0){
            setAcceptButtonState(true);
        }
        else{
            setAcceptButtonState(false);
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1){
            // the barcode reader returns the scanned code with result code 0
            if (resultCode == CommonStatusCodes.SUCCESS && data != null){
                // The "Barcode" key must match the extra name the reader puts in its result.
                Barcode barcode = data.getParcelableExtra("Barcode");
                String qrCode = barcode.displayValue;
                parseQrCode(qrCode);
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_home);
        ButterKnife.bind(this);

        // The caller passes "settings_from" as true when it expects a result back; it defaults to
        // false.
        fromSettings = getIntent().getExtras().getBoolean("settings_from", false);
        blinds = BlindStorage.loadBlinds(this);
        if (blinds == null){
            blinds = new ArrayList<>();
        }

        resetButtons();
    }


}
