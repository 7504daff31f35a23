/*
 * Opens the screens reachable from settings: adding a home with request code 7, choosing among
 * homes with request code 2, and editing a home without waiting for a result.
 * SettingsActivity.onActivityResult handles codes 7 and 2. The context must be an Activity for the
 * two calls that wait for a result, because of the cast.
 */
package com.sydedex.came.scenes.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.sydedex.came.models.Blind;
import com.sydedex.came.scenes.addhome.AddHomeActivity;
import com.sydedex.came.scenes.chooseaddhome.ChooseAddHomeActivity;
import com.sydedex.came.scenes.edithome.EditHomeActivity;

import org.parceler.Parcels;

import java.util.List;

public class SettingsNavigator {

    public SettingsNavigator() {
    }

    public void openAddHome(Context context) {
        Intent intent = new Intent(context, AddHomeActivity.class);
        intent.putExtra("settings_from", true);
        ((Activity) context).startActivityForResult(intent, 7);
    }

    public void openEditHome(Context context, Blind blind, int blindIndex) {
        Intent intent = new Intent(context, EditHomeActivity.class);
        Bundle bundle = new Bundle();
        // The blind, and the blind list below, are wrapped with Parceler so they can travel inside
        // the Bundle.
        bundle.putParcelable("edit_home_blind", Parcels.wrap(blind));
        intent.putExtras(bundle);
        intent.putExtra("edit_home_blind_index", blindIndex);
        context.startActivity(intent);
    }

    public void openChooseAddHome(Context context, List<Blind> blinds, int blindIndex) {
        Intent intent = new Intent(context, ChooseAddHomeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("choose_add_home_blinds", Parcels.wrap(blinds));
        intent.putExtras(bundle);
        intent.putExtra("choose_add_home_blind_index", blindIndex);
        ((Activity) context).startActivityForResult(intent, 2);
    }
}
