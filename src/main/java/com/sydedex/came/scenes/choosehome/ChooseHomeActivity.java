/*
 * Shows the caller's blinds as a vertical list, marks the row at the given index as selected, and
 * returns the position of the tapped row as the result. onCreate unwraps the Blind list and
 * selected index from the intent. loadBlinds fills the shared items list before setupRecyclerView
 * hands that same list to the adapter, so the rows exist when the list is first drawn. The click
 * listener maps the tapped item back to its position and finishes with RESULT_OK.
 */
package com.sydedex.came.scenes.choosehome;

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

import com.sydedex.came.R;
import com.sydedex.came.base.listener.OnItemClickListener;
import com.sydedex.came.models.Blind;
import com.sydedex.came.decoration.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

public class ChooseHomeActivity extends AppCompatActivity {

    /**
     * Shared by loadBlinds, the adapter and the click listener; each position matches the same
     * position in the incoming Blind list.
     */
    private List<ChooseHomeItem> items = new ArrayList<>();
    private ChooseHomeAdapter adapter;

    @BindView(R.id.rvBlinds)
    RecyclerView rvBlinds;

    /**
     * A null list leaves items empty. An index inside the list marks exactly one row: index 2 of
     * four blinds marks only the third row. An index outside the list marks none.
     */
    private void loadBlinds(List<Blind> blinds, int index) {
        if (blinds == null) return;
        for (int i = 0; i < blinds.size(); i++) {
            ChooseHomeItem item = new ChooseHomeItem();
            item.setName(blinds.get(i).getName());
            item.setSelected(index == i);
            items.add(item);
        }
    }

    private void setupRecyclerView() {
        LinearLayoutManager linearLayoutManager =
                new LinearLayoutManager(ChooseHomeActivity.this, LinearLayoutManager.VERTICAL, false);
        rvBlinds.setLayoutManager(linearLayoutManager);
        rvBlinds.addItemDecoration(new SpaceItemDecoration(0, 10, 0, 10));
        adapter = new ChooseHomeAdapter(ChooseHomeActivity.this, items);
        adapter.setOnItemClickListener(itemClickListener);
        rvBlinds.setAdapter(adapter);
    }

    private OnItemClickListener<ChooseHomeItem> itemClickListener = new OnItemClickListener<ChooseHomeItem>() {
        @Override
        public void onItemClick(View view, ChooseHomeItem item) {
            // ChooseHomeItem keeps the default equals, so indexOf finds this exact instance, and
            // its position is the Blind's position in the input list.
            int index = items.indexOf(item);
            Intent data = new Intent();
            data.putExtra("choose_home_blind_index_result", index);
            setResult(RESULT_OK, data);
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_choose_home);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ButterKnife.bind(this);

        List<Blind> blindList = Parcels.unwrap(getIntent().getParcelableExtra("choose_home_blinds"));
        // Defaults to 0, so the first row is marked when the caller sends no index.
        int selectedIndex = getIntent().getIntExtra("choose_home_blind_index", 0);
        loadBlinds(blindList, selectedIndex);
        setupRecyclerView();
    }

    // Back is ignored; the screen is left only by choosing an item.
    @Override
    public void onBackPressed() {
    }
}
