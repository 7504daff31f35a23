/*
 * Opens the settings and choose-home screens from an Activity context, passing the selected blind
 * index as an extra. The request codes 8 and 1 let the caller's onActivityResult tell the two
 * replies apart.
 */
package com.sydedex.came.scenes.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.sydedex.came.models.Blind;
import com.sydedex.came.scenes.choosehome.ChooseHomeActivity;
import com.sydedex.came.scenes.settings.SettingsActivity;

import org.parceler.Parcels;

import java.util.List;

public class MainNavigator {

    public MainNavigator() {
    }

    public void openSettings(Context context, int blindIndex) {
        Intent intent = new Intent(context, SettingsActivity.class);
        intent.putExtra("settings_blind_index", blindIndex);
        ((Activity) context).startActivityForResult(intent, 8);
    }

    public void openChooseHome(Context context, List<Blind> blinds, int blindIndex) {
        Intent intent = new Intent(context, ChooseHomeActivity.class);
        Bundle bundle = new Bundle();
        // Parceler's Parcels.wrap turns the whole blind list into a Parcelable, so it can travel
        // in the Bundle.
        bundle.putParcelable("choose_home_blinds", Parcels.wrap(blinds));
        intent.putExtras(bundle);
        intent.putExtra("choose_home_blind_index", blindIndex);
        ((Activity) context).startActivityForResult(intent, 1);
    }
}
