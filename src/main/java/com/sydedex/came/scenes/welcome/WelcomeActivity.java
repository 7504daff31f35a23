/*
 * Loads the stored homes before any layout is set. It then either starts MainActivity and
 * finishes, so back does not return here, or shows the welcome layout, whose button starts
 * AddHomeActivity.
 */
package com.sydedex.came.scenes.welcome;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.sydedex.came.R;
import com.sydedex.came.models.Blind;
import com.sydedex.came.scenes.addhome.AddHomeActivity;
import com.sydedex.came.scenes.main.MainActivity;
import com.sydedex.came.storage.BlindStorage;

import java.util.List;

/**
 * The launcher. With a home stored it opens the main screen; otherwise it shows the way to add
 * the first home.
 */
public class WelcomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        List<Blind> blinds = BlindStorage.loadBlinds(this);
        // A null result and an empty list both count as having no home.
        if (blinds != null && blinds.size() > 0) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
            return;
        }

        setContentView(R.layout.activity_welcome);
        findViewById(R.id.btnAddHome).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(WelcomeActivity.this, AddHomeActivity.class);
                // false marks the first-home path, on which the add-home screen opens the main
                // screen instead of returning a result to a caller.
                intent.putExtra("settings_from", false);
                startActivity(intent);
            }
        });
    }
}
