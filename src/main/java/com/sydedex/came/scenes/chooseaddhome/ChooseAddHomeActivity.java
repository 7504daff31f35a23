/*
 * Shows the caller's list of homes over a transparent window and returns the user's choice as an
 * index under "choose_add_home_blind_index_result" with RESULT_OK. Tapping a row returns its
 * position; tapping the add-home area returns -1. onCreate unwraps the Parceler-wrapped blind
 * list, builds one item per blind, marks the item at the given index as selected, and then gives
 * the items to the adapter. Back is ignored, so the screen closes only through one of these
 * choices.
 */
package com.sydedex.came.scenes.chooseaddhome;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sydedex.came.R;
import com.sydedex.came.base.listener.OnItemClickListener;
import com.sydedex.came.decoration.SpaceItemDecoration;
import com.sydedex.came.models.Blind;
import com.sydedex.came.scenes.choosehome.ChooseHomeAdapter;
import com.sydedex.came.scenes.choosehome.ChooseHomeItem;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

public class ChooseAddHomeActivity extends AppCompatActivity {

    @BindView(R.id.rvBlinds) RecyclerView rvBlinds;
    private ChooseHomeAdapter adapter;
    /**
     * Filled in the same order as the caller's blind list, so a position here is also a position
     * in that list.
     */
    private List<ChooseHomeItem> items = new ArrayList<>();


    /**
     * Left empty so that back does nothing and the caller always receives a choice.
     */
    @Override
    public void onBackPressed() {

    }

    private void populateBlinds(List<Blind> blindsList, int selectedIndex){
        if (blindsList != null) {
            for (int i = 0; i < blindsList.size(); i++) {
                ChooseHomeItem item = new ChooseHomeItem();
                item.setName(blindsList.get(i).getName());
                // The index defaults to 0, so the first row is selected when the extra is absent;
                // an index outside the list selects no row.
                item.setSelected(selectedIndex == i);

                items.add(item);
            }
        }

    }

    private OnItemClickListener<ChooseHomeItem> itemClickListener = new OnItemClickListener<ChooseHomeItem>() {
        @Override
        public void onItemClick(View view, ChooseHomeItem item) {

            // The position from indexOf maps straight back to the caller's blind list, because the
            // items were added in that order.
            int blindIndex = items.indexOf(item);
            Intent data = new Intent();
            data.putExtra("choose_add_home_blind_index_result", blindIndex);

            setResult(RESULT_OK, data);
            finish();
        }
    };

    private void setupRecyclerView(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvBlinds.setLayoutManager(layoutManager);
        rvBlinds.addItemDecoration(new SpaceItemDecoration(0,10,0,10));

        adapter = new ChooseHomeAdapter(this, items);
        adapter.setOnItemClickListener(itemClickListener);
        rvBlinds.setAdapter(adapter);
    }

    @OnClick(R.id.llAddHome)
    void llAddHomeClicked() {
        Intent data = new Intent();
        // -1 cannot be a list position, so it tells the caller to add a new home.
        data.putExtra("choose_add_home_blind_index_result", -1);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_add_home);
        // The transparent window background lets the screen underneath show around the list.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ButterKnife.bind(this);

        List<Blind> blindsList = Parcels.unwrap(getIntent().getParcelableExtra("choose_add_home_blinds"));
        int selectedIndex = getIntent().getIntExtra("choose_add_home_blind_index", 0);
        populateBlinds(blindsList, selectedIndex);
        setupRecyclerView();
    }
}
