/*
 * Runs a three-step region picker over one tree held in memory. onInitData parses the bundled JSON
 * once into provinces. Each tap moves level forward and swaps the adapter's list for the tapped
 * node's children. level, selectedPro and selectedCity are the whole state of the screen. Each
 * show method resets the choices below its own level, so going back never leaves an old pick in
 * place. onInitView must have run before onInitData, because the show methods write to
 * selectedRegionTv and adapter.
 */
package com.evsavik.matrobbc.module.mine.citypicker;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evsavik.matrobbc.R;
import com.evsavik.matrobbc.base.activity.BaseActivity;
import com.evsavik.matrobbc.base.view.TitleLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * 选择地区: picks a province, then one of its cities, then one of that city's districts, from the
 * list shipped in res/raw/regions.json. Picking the district ends the screen with RESULT_OK and
 * the extras selectedPro, selectedCity, selectedArea (names) and selectedProId, selectedCityId,
 * selectedAreaId (ids). Back goes up one level; back on the provinces, or the title's back
 * button, leaves without a result.
 */
public class AddressCheckActivity extends BaseActivity implements OnCompatItemClickListener {
    /**
     * level only ever takes these three values. onItemClick treats any value that is neither
     * LEVEL_PROVINCE nor LEVEL_CITY as the district level.
     */
    private static final int LEVEL_PROVINCE = 0;
    private static final int LEVEL_CITY = 1;
    private static final int LEVEL_AREA = 2;

    private TitleLayout tl;
    /**
     * Shows what has been picked so far and what to pick next.
     */
    private TextView selectedRegionTv;
    private RecyclerView regionRecyclerView;
    private RegionAdapter adapter;

    /**
     * Root of the parsed tree, kept so that showProvinces can return to it without reading the
     * file again.
     */
    private List<Region> provinces;
    private Region selectedPro;
    private Region selectedCity;
    private int level = LEVEL_PROVINCE;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_check;
    }

    @Override
    protected void onInitView() {
        tl = findViewById(R.id.tl);
        selectedRegionTv = findViewById(R.id.selected_region_tv);
        regionRecyclerView = findViewById(R.id.region_recycler_view);
        tl.setStatusColor(getResources().getColor(R.color.white));
        tl.setLinearLayoutColor(getResources().getColor(R.color.white));
        tl.setTitleColor(getResources().getColor(R.color.c000000));
        tl.setTitle("选择地区");
        tl.backShow(true);
        regionRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new RegionAdapter(this);
        regionRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void onInitData() {
        provinces = readRegions();
        showProvinces();
    }

    /**
     * Reads the whole region tree from res/raw/regions.json.
     */
    private List<Region> readRegions() {
        // Decoded as UTF-8 explicitly, so names outside ASCII read the same whatever the
        // platform's default charset is.
        Reader reader = new InputStreamReader(getResources().openRawResource(R.raw.regions), StandardCharsets.UTF_8);
        try {
            // The anonymous TypeToken subclass keeps the generic type List<Region>. A plain List
            // class would lose it, and Gson would then build maps instead of Region objects.
            return new Gson().fromJson(reader, new TypeToken<List<Region>>() {
            }.getType());
        } finally {
            // Closing runs in finally, so the raw resource stream is released even when parsing
            // throws. A failure to close is swallowed, but a parse failure still propagates.
            try {
                reader.close();
            } catch (IOException ignored) {
            }
        }
    }

    private void showProvinces() {
        level = LEVEL_PROVINCE;
        // Clearing both choices here means later levels only see picks made after returning to the
        // province list.
        selectedPro = null;
        selectedCity = null;
        selectedRegionTv.setText("请选择省份");
        adapter.setData(provinces);
    }

    private void showCities() {
        level = LEVEL_CITY;
        // Drops any earlier city, so a new city must be picked before districts show. selectedPro
        // is kept.
        selectedCity = null;
        selectedRegionTv.setText(selectedPro.getName() + "  请选择城市");
        // Precondition: every province in the file has a children list. The adapter calls size()
        // on whatever list it is given.
        adapter.setData(selectedPro.getChildren());
    }

    private void showAreas() {
        level = LEVEL_AREA;
        selectedRegionTv.setText(selectedPro.getName() + "/" + selectedCity.getName() + "  请选择区县");
        // Precondition: every city has a children list.
        adapter.setData(selectedCity.getChildren());
    }

    @Override
    public void onItemClick(View view, int position) {
        // position indexes the list on show when the tap happened, so it belongs to the current
        // level.
        Region region = adapter.getItem(position);
        switch (level) {
            case LEVEL_PROVINCE:
                selectedPro = region;
                showCities();
                break;
            case LEVEL_CITY:
                selectedCity = region;
                showAreas();
                break;
            // Only reached at LEVEL_AREA. By then selectedPro and selectedCity are both set,
            // because the only way to this level runs through the two cases above.
            default:
                Intent intent = new Intent();
                intent.putExtra("selectedPro", selectedPro.getName());
                intent.putExtra("selectedCity", selectedCity.getName());
                intent.putExtra("selectedArea", region.getName());
                intent.putExtra("selectedProId", selectedPro.getId());
                intent.putExtra("selectedCityId", selectedCity.getId());
                intent.putExtra("selectedAreaId", region.getId());
                // RESULT_OK with this Intent lets the calling screen read the six extras when the
                // result arrives.
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back moves one level up instead of closing: from districts it shows the cities of the
        // same province again, and from cities it shows the provinces.
        if (level == LEVEL_AREA) {
            showCities();
        } else if (level == LEVEL_CITY) {
            showProvinces();
        } else {
            // Only at the province level does back close the screen, leaving without a result.
            super.onBackPressed();
        }
    }
}
