/*
 * Drives the main control screen for a list of stored blinds: it shows the selected blind's
 * channels in a pager, sends movement commands over MQTT and shows whether the blind's module is
 * answering. Blinds are reloaded from storage on every resume. The selected blind's MAC id builds
 * the "Subscribe/<mac>/" topic the screen listens on and the "Publish/<mac>/" topic it writes to.
 * Connection state is judged by traffic: any incoming message sets connected, and a 15 second
 * timer sends a status request and marks the module disconnected if nothing arrived since the
 * previous request. The chooser and settings screens return a blind index, after which the view
 * and subscription switch to that blind.
 */
package com.sydedex.came.scenes.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sydedex.came.CameApplication;
import com.sydedex.came.R;
import com.sydedex.came.models.Blind;
import com.sydedex.came.models.Channel;
import com.sydedex.came.mqtt.MqttCallbacks;
import com.sydedex.came.mqtt.MqttManager;
import com.sydedex.came.storage.BlindStorage;
import com.sydedex.came.storage.ButtonViews;
import com.sydedex.came.storage.CommandCodes;
import com.shuhart.bubblepagerindicator.BubblePageIndicator;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttMessage;

public class MainActivity extends AppCompatActivity implements MqttCallbacks {

    @Inject
    MainNavigator navigator;

    @BindView(R.id.txtChannelName)
    TextView txtChannelName;
    @BindView(R.id.rlNetwork)
    RelativeLayout rlNetwork;
    @BindView(R.id.rlChannels)
    RelativeLayout rlChannels;
    @BindView(R.id.rlButtons)
    RelativeLayout rlButtons;
    @BindView(R.id.btnP2)
    ImageButton btnP2;
    @BindView(R.id.btnFav)
    ImageButton btnFav;
    @BindView(R.id.btnGeneral)
    ImageButton btnGeneral;
    @BindView(R.id.ivModule)
    ImageView ivModule;
    @BindView(R.id.txtGeneralNoConnection)
    TextView txtGeneralNoConnection;
    @BindView(R.id.ivChannelsImage)
    ImageView ivChannelsImage;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.indicator)
    BubblePageIndicator indicator;
    @BindView(R.id.btnSettings)
    ImageButton btnSettings;

    private List<Blind> blinds;
    /**
     * Index into blinds; it is kept across resumes and clamped by loadBlinds when the stored list
     * gets shorter.
     */
    private int selectedBlindIndex = 0;
    /**
     * When true, commands go to the general channel "000" instead of the current pager page.
     */
    private boolean generalSelected = false;
    /**
     * Changed only by MQTT traffic, connection failures and the status timer, and checked before
     * any command is sent.
     */
    private boolean connected = false;
    private ChannelPagerAdapter pagerAdapter;
    /**
     * Empty until a blind is loaded; while empty, no button publishes and onConnected neither
     * subscribes nor requests status.
     */
    private String macId = "";

    private MqttManager mqttManager;

    private Handler handler;
    private Runnable refreshTask;
    /**
     * Cleared by each status request and set by each incoming message, so a false value at the
     * next request means the module stayed silent for a whole interval.
     */
    private boolean messageReceived;

    @SuppressWarnings("unused")
    @OnClick(R.id.btnSettings)
    void btnSettingsClicked() {
        navigator.openSettings(this, selectedBlindIndex);
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.btnGeneral)
    void btnGeneralClicked() {
        // Toggles the mode and redraws; with no connection the new mode is stored but the screen
        // keeps showing the no-signal state.
        generalSelected = ! generalSelected;
        setGeneralSelected(generalSelected);
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.btnUp)
    void btnUpClicked() {
        // Here and in the other command handlers, a click is dropped while no blind is loaded or
        // the module is not answering.
        if(macId.length() > 0 && connected) {
            String channel = getChannelNumber();
            String topic = publishTopic();
            // The channel is the three-digit string from getChannelNumber, e.g. "002" for the
            // second page.
            String command = CommandCodes.upCommand(channel);
            MqttManager.getInstance(this).publish(topic, command, false, 1);
        }
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.btnStop)
    void btnStopClicked() {
        if(macId.length() > 0 && connected) {
            String channel = getChannelNumber();
            String topic = publishTopic();
            String command = CommandCodes.stopCommand(channel);
            MqttManager.getInstance(this).publish(topic, command, false, 1);
        }
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.btnDown)
    void btnDownClicked() {
        if(macId.length() > 0 && connected) {
            String channel = getChannelNumber();
            String topic = publishTopic();
            String command = CommandCodes.downCommand(channel);
            MqttManager.getInstance(this).publish(topic, command, false, 1);
        }
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.btnP2)
    void btnP2Clicked() {
        if(macId.length() > 0 && connected) {
            String channel = getChannelNumber();
            String topic = publishTopic();
            String command = CommandCodes.p2Command(channel);
            MqttManager.getInstance(this).publish(topic, command, false, 1);
        }
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.btnFav)
    void btnFavClicked() {
        if(macId.length() > 0 && connected) {
            String channel = getChannelNumber();
            String topic = publishTopic();
            // The favourite button sends the vent command.
            String command = CommandCodes.ventCommand(channel);
            MqttManager.getInstance(this).publish(topic, command, false, 1);
        }
    }

    private View.OnClickListener generalClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Tapping the blind name opens the chooser with the full list and the current index.
            navigator.openChooseHome(MainActivity.this, blinds, selectedBlindIndex);
        }
    };

    private void showBlind(Blind blind) {
        // A blind without channels hides the general toggle and forces general mode, so its
        // commands go to channel "000".
        if(blind.getChannels().size() > 0) {
            btnGeneral.setVisibility(View.VISIBLE);
            setGeneralSelected(false);
        } else {
            btnGeneral.setVisibility(View.GONE);
            setGeneralSelected(true);
        }

        // Only the disconnected case redraws the label and pager here; the connected branch just
        // swaps the module icon and leaves pager visibility to the setGeneralSelected call above.
        if(!connected) {
            txtGeneralNoConnection.setVisibility(View.VISIBLE);
            txtGeneralNoConnection.setText(getString(R.string.no_signal));
            txtGeneralNoConnection.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_connexion_status_active, 0, 0);

            viewPager.setVisibility(View.GONE);
            indicator.setVisibility(View.GONE);

            ivModule.setImageResource(R.drawable.icon_module_disconnected);
        } else {
            ivModule.setImageResource(R.drawable.icon_module_connected);
        }

        txtChannelName.setText(blind.getName());
        // A fresh adapter replaces the old one for each blind instead of refilling the existing
        // list.
        pagerAdapter = new ChannelPagerAdapter(this, blind.getChannelList());
        viewPager.setAdapter(pagerAdapter);

        if(blind.isP2Checked()) {
            btnP2.setVisibility(View.VISIBLE);
        } else {
            btnP2.setVisibility(View.GONE);
        }

        if(blind.isFavChecked()) {
            btnFav.setVisibility(View.VISIBLE);
        } else {
            btnFav.setVisibility(View.GONE);
        }
    }

    /**
     * The old topic must be unsubscribed before this.macId is overwritten, because subscribeTopic
     * reads the field; going from "A1" to "B2" leaves "Subscribe/A1/" and joins "Subscribe/B2/".
     * Swapping the two steps would unsubscribe from the new topic instead.
     */
    private void resubscribe(String macId) {
        if(this.macId != null && this.macId.length() > 0) {
            String subscription = subscribeTopic();
            mqttManager.unsubscribe(subscription);
        }

        this.macId = macId;
        String subscription = subscribeTopic();
        mqttManager.subscribe(subscription, 1);
    }

    /**
     * Stores the mode and redraws the general label, pager and indicator; the connected branch
     * matches the one in updateConnectionView. When disconnected it only changes visibility and
     * leaves the label's current text.
     */
    private void setGeneralSelected(boolean selected) {
        generalSelected = selected;
        if(connected) {
            if(selected) {
                btnGeneral.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.button_general_active));
                // Needs blinds loaded and selectedBlindIndex in range.
                Blind blind = blinds.get(selectedBlindIndex);
                txtGeneralNoConnection.setVisibility(View.VISIBLE);
                txtGeneralNoConnection.setText(blind.getGeneralChannel().getName());
                txtGeneralNoConnection.setCompoundDrawablesWithIntrinsicBounds(0, ButtonViews.getStatusIcon(blind.getGeneralChannel().getSelectedImage()), 0, 0);

                viewPager.setVisibility(View.GONE);
                indicator.setVisibility(View.GONE);
            } else {
                btnGeneral.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.button_general_inactive));
                txtGeneralNoConnection.setVisibility(View.GONE);

                viewPager.setVisibility(View.VISIBLE);
                indicator.setVisibility(View.VISIBLE);
            }
        } else {
            txtGeneralNoConnection.setVisibility(View.VISIBLE);

            viewPager.setVisibility(View.GONE);
            indicator.setVisibility(View.GONE);
        }
    }

    private void setupViews() {

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        int p2Height = getResources().getDrawable(R.drawable.controller_part_2).getIntrinsicHeight();
        int dotsHeight = getResources().getDrawable(R.drawable.bullet_select).getIntrinsicHeight();
        // The pager height is the controller image height minus the indicator dot height minus 60
        // px, e.g. 400 - 20 - 60 = 320 px; the margins are raw pixels, not dp.
        params.height = p2Height - dotsHeight - 60;
        params.leftMargin = 80;
        params.rightMargin = 80;
        viewPager.setLayoutParams(params);
        // Starts with an empty adapter so the indicator has a pager to attach to before any blind
        // is loaded.
        pagerAdapter = new ChannelPagerAdapter(this, new ArrayList<Channel>());
        viewPager.setAdapter(pagerAdapter);

        indicator.setViewPager(viewPager);

        txtChannelName.setOnClickListener(generalClickListener);

        // The name stays hidden until the pre-draw loop below has finished shortening it, so the
        // intermediate lengths are never shown.
        txtChannelName.setVisibility(View.INVISIBLE);
        // Shortens the name with "..." until it no longer reaches the settings button
        txtChannelName.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                float density= getResources().getDisplayMetrics().density;
                // The comparison is in dp (pixels divided by density): the name overlaps when its
                // left edge plus its width passes the settings button's left edge.
                if ((int)(txtChannelName.getMeasuredWidth()/density)+(int)(txtChannelName.getLeft()/density) > (int)(btnSettings.getLeft()/density)) {
                    StringBuffer buffer = new StringBuffer(txtChannelName.getText());
                    if(buffer.toString().endsWith("...")) {
                        // The first pass drops the last character and appends "...", and each
                        // later pass removes the character just before the ellipsis: "Kitchen"
                        // becomes "Kitche...", then "Kitch...", until the width fits.
                        buffer.deleteCharAt(buffer.length() - 4);
                    } else {
                        buffer.deleteCharAt(buffer.length() - 1);
                        buffer.append("...");
                    }

                    txtChannelName.setText(buffer);
                } else {
                    // Once the text fits, the listener removes itself and reveals the name;
                    // returning true lets every frame draw, including those during shortening.
                    txtChannelName.getViewTreeObserver().removeOnPreDrawListener(this);
                    txtChannelName.setVisibility(View.VISIBLE);
                }
                return true;
            }
        });

        // Registers this activity for callbacks on the shared MQTT manager; onResume later
        // connects it.
        mqttManager = MqttManager.getInstance(getApplicationContext());
        mqttManager.setListener(this);
    }

    /**
     * Called on each resume; with a null or empty list nothing is redrawn and macId keeps its old
     * value.
     */
    private void loadBlinds() {
        blinds = BlindStorage.loadBlinds(this);
        if (blinds != null && blinds.size() > 0) {
            // Clamps an index left over from a longer list, e.g. index 3 with two blinds becomes
            // 1.
            if(selectedBlindIndex >= blinds.size()) {
                selectedBlindIndex = blinds.size() - 1;
            }
            Blind blind = blinds.get(selectedBlindIndex);
            macId = blind.getMacId();
            showBlind(blind);
        }
    }

    /**
     * Each run requests status and posts itself again, giving one request every 15 s until onPause
     * removes the callback; a new Handler and Runnable are created on every resume.
     */
    private void startRefreshTimer() {
        handler = new Handler();
        refreshTask = new Runnable() {
            @Override
            public void run() {
                requestStatus();
                handler.postDelayed(this, 15000);
            }
        };
        handler.postDelayed(refreshTask, 15000);
    }

    private void requestStatus() {
        // No message arrived since the last request: the module is treated as disconnected
        if(!messageReceived) {
            connected = false;
            updateConnectionView();
            MqttManager.clearMessageWaiting();
        } else {
            // Clearing the flag lets the next request, 15 s later, tell whether any message
            // arrived in between.
            messageReceived = false;
        }
        // The status request is sent in both branches, so a silent module is asked again on every
        // tick.
        MqttManager.getInstance(this).publish(publishTopic(), CommandCodes.defaultCode(), false, 1);
    }

    private void updateConnectionView() {
        if(connected) {
            ivModule.setImageResource(R.drawable.icon_module_connected);

            if (generalSelected) {
                btnGeneral.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.button_general_active));
                Blind blind = blinds.get(selectedBlindIndex);
                txtGeneralNoConnection.setVisibility(View.VISIBLE);
                txtGeneralNoConnection.setText(blind.getGeneralChannel().getName());
                txtGeneralNoConnection.setCompoundDrawablesWithIntrinsicBounds(0, ButtonViews.getStatusIcon(blind.getGeneralChannel().getSelectedImage()), 0, 0);

                viewPager.setVisibility(View.GONE);
                indicator.setVisibility(View.GONE);
            } else {
                btnGeneral.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.button_general_inactive));
                txtGeneralNoConnection.setVisibility(View.GONE);

                viewPager.setVisibility(View.VISIBLE);
                indicator.setVisibility(View.VISIBLE);
            }
        } else {
            ivModule.setImageResource(R.drawable.icon_module_disconnected);
            txtGeneralNoConnection.setVisibility(View.VISIBLE);
            txtGeneralNoConnection.setText(getString(R.string.no_signal));
            txtGeneralNoConnection.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_connexion_status_active, 0, 0);

            viewPager.setVisibility(View.GONE);
            indicator.setVisibility(View.GONE);
        }
    }

    private String getChannelNumber() {
        // General mode sends "000"; otherwise the 0-based page becomes a 1-based three-digit
        // number, so page 0 gives "001" and page 11 gives "012".
        return generalSelected ? "000" : String.format("%03d", viewPager.getCurrentItem() + 1);
    }

    private String subscribeTopic() {
        return "Subscribe/" + macId + "/";
    }

    private String publishTopic() {
        return "Publish/" + macId + "/";
    }

    @Override
    public void messageArrived(String topic, MqttMessage mqttMessage) {
        Log.d("Mqtt Handler", "Topic: " + topic);
        Log.d("Mqtt Handler", "Message: " + mqttMessage.toString());
        messageReceived = true;
        connected = true;
        updateConnectionView();
    }

    @Override
    public void connectionLost(Throwable throwable) {
        Log.d("Mqtt Handler", "Connection lost");
        connected = false;
        updateConnectionView();
    }

    @Override
    public void deliveryComplete(IMqttDeliveryToken iMqttDeliveryToken) {
        Log.d("Mqtt Handler", "Delivery Complete");
    }

    @Override
    public void onConnected(IMqttToken iMqttToken) {
        Log.d("Mqtt Handler", "Connection Succeded");
        // On each connect, if a blind is loaded, its topic is subscribed and a status request is
        // sent at once.
        if (macId.length() > 0) {
            String subscription = subscribeTopic();
            MqttManager.getInstance(this).subscribe(subscription, 1);
            String topic = publishTopic();
            String message = CommandCodes.defaultCode();
            MqttManager.getInstance(this).publish(topic, message, false, 1);
        }
    }

    @Override
    public void onConnectFailed(IMqttToken iMqttToken, Throwable throwable) {
        // Only the cause of the throwable is passed to the log, not the throwable itself.
        Log.e("Mqtt Handler", "Connection failed with exception", throwable.getCause());
        connected = false;
        updateConnectionView();
    }

    @Override
    public void onSubscribed(IMqttToken iMqttToken) {
        Log.d("Mqtt Handler", "Subscribe Succeded");
    }

    @Override
    public void onSubscribeFailed(IMqttToken iMqttToken, Throwable throwable) {
        Log.e("Mqtt Handler", "Subscribe failed with exception", throwable.getCause());
    }

    @Override
    public void onUnsubscribed(IMqttToken iMqttToken) {
        Log.d("Mqtt Handler", "Unsubscribe Succeded");
    }

    @Override
    public void onUnsubscribeFailed(IMqttToken iMqttToken, Throwable throwable) {
        Log.e("Mqtt Handler", "Unsubscribe failed with exception", throwable.getCause());
    }

    @Override
    public void onPublished(IMqttToken iMqttToken) {
        Log.d("Mqtt Handler", "Publish Succeded");
    }

    @Override
    public void onPublishFailed(IMqttToken iMqttToken, Throwable throwable) {
        Log.e("Mqtt Handler", "Publish failed with exception", throwable.getCause());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both request codes reload blinds from storage before indexing into them and read the
        // index from an extra that defaults to 0. Code 1 also clears messageReceived before
        // requestStatus, so the screen shows disconnected until the new blind's module replies;
        // code 8 only redraws and resubscribes.
        if(requestCode == 1) {
            if(resultCode == RESULT_OK) {
                blinds = BlindStorage.loadBlinds(this);
                selectedBlindIndex = data.getIntExtra("choose_home_blind_index_result", 0);
                Blind blind = blinds.get(selectedBlindIndex);
                showBlind(blind);
                resubscribe(blind.getMacId());
                messageReceived = false;
                requestStatus();
            }
        } else if(requestCode == 8) {
            if(resultCode == RESULT_OK) {
                blinds = BlindStorage.loadBlinds(this);
                selectedBlindIndex = data.getIntExtra("main_settings_index_result", 0);
                Blind blind = blinds.get(selectedBlindIndex);
                showBlind(blind);
                resubscribe(blind.getMacId());
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Views are bound before injection and before setupViews, which reads the bound views.
        ButterKnife.bind(this);
        ((CameApplication)getApplication()).getMainComponent().inject(this);

        setupViews();
    }

    @Override
    public final void onDestroy() {
        // The MQTT connection is closed before the superclass teardown.
        mqttManager.disconnect();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the refresh loop while the screen is hidden; onResume starts a new one.
        handler.removeCallbacks(refreshTask);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Order matters: connect, load blinds (which sets macId), set messageReceived so the first
        // requestStatus does not report disconnected, then send that request and start the 15 s
        // timer.
        mqttManager.connect();
        loadBlinds();
        messageReceived = true;
        if(mqttManager != null)
            MqttManager.clearMessageWaiting();
        requestStatus();
        startRefreshTimer();
    }
}
