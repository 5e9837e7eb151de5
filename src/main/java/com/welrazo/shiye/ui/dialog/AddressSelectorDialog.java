/*
 * Bottom-anchored dialog that walks the user through three levels of ProvinceObj rows (provinces,
 * cities, counties), all kept in one Realm table and linked by Pid: provinces have Pid 1, and each
 * lower level's Pid is the ID of the row chosen above it. Each load method sets currentTab and
 * starts an asynchronous query sorted by ID. Its change listener fills the shared AreaAdapter and
 * re-attaches it to the RecyclerView. Picking an item records it and loads the next level; picking
 * a county, or reaching a level with no rows, reports the choice to OnAreaSelectedListener and
 * dismisses.
 */
package com.welrazo.shiye.ui.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrazo.shiye.R;
import com.welrazo.shiye.beans.ProvinceObj;
import com.welrazo.shiye.ui.adapters.AreaAdapter;
import com.welrazo.shiye.ui.adapters.bases.OnItemClickListener;

import io.realm.OrderedCollectionChangeSet;
import io.realm.OrderedRealmCollectionChangeListener;
import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

/**
 * A 3 level Address selector for type you to choose province, city or county
 */
public class AddressSelectorDialog extends BaseDialog
        implements View.OnClickListener, AreaAdapter.OnDataLoadedListener, OnItemClickListener {

    private View selectorView;
    private ImageView closeButton;
    private RecyclerView recyclerView;
    /**
     * One adapter instance serves all three levels; setMode switches it to 1, 2 or 3 before each
     * new data set is handed over.
     */
    private AreaAdapter adapter;

    private TextView provinceText;
    private TextView cityText;
    private TextView countyText;
    private View indicator;

    private Context context;
    /**
     * Latest query results for each level; updateTabVisibility shows a tab only while its list is
     * non-null and non-empty, and choosing a higher level nulls the lower lists so their tabs hide
     * on the next refresh.
     */
    private List<ProvinceObj> provinces;
    private List<ProvinceObj> cities;
    private List<ProvinceObj> counties;
    /**
     * The choice at each level, used to scroll the list back to it, to mark it in the adapter and
     * to build the result given to the listener.
     */
    private ProvinceObj selectedProvince;
    private ProvinceObj selectedCity;
    private ProvinceObj selectedCounty;

    private OnAreaSelectedListener listener;

    /** which tab is selected. 0 for province, 1 for city, 2 for county. */
    private int currentTab = 0;

    /**
     * Opens at the province level with nothing preselected.
     */
    public static AddressSelectorDialog create(Context context, OnAreaSelectedListener listener) {
        return createWithSelection(context, listener, null, null, null);
    }

    /**
     * restoreSelection runs before setListener; the listener is read only in finishSelection,
     * which is reached from item clicks or from the query callbacks that fire later, so it is set
     * by then.
     */
    public static AddressSelectorDialog createWithSelection(Context context,
                                                            OnAreaSelectedListener listener, ProvinceObj province, ProvinceObj city, ProvinceObj county) {
        AddressSelectorDialog dialog = new AddressSelectorDialog(context);
        dialog.restoreSelection(province, city, county);
        dialog.setListener(listener);
        return dialog;
    }

    private void setListener(OnAreaSelectedListener listener) {
        this.listener = listener;
    }

    public AddressSelectorDialog(@NonNull Context context) {
        super(context);
        init(context);
    }

    /**
     * The context is stored first because setupAdapter, the adapter and updateTabColors read this
     * field.
     */
    private void init(@NonNull Context context) {
        this.context = context;

        initViews(context);
        setupAdapter();
    }

    /**
     * Called back by AreaAdapter; rebuilds tab visibility, enabled state and colors from the lists
     * and currentTab as they stand at that moment.
     */
    @Override
    public void onDataLoaded() {
        updateTabVisibility();
    }

    private void initViews(Context context) {
        selectorView = LayoutInflater.from(getContext()).inflate(R.layout.address_selector, null);

        closeButton = (ImageView) selectorView.findViewById(R.id.iv_close);
        recyclerView = (RecyclerView) selectorView.findViewById(R.id.mrv);
        indicator = selectorView.findViewById(R.id.indicator);
        provinceText = (TextView)selectorView.findViewById(R.id.textViewProvince);
        cityText = (TextView)selectorView.findViewById(R.id.textViewCity);
        countyText = (TextView)selectorView.findViewById(R.id.textViewCounty);

        closeButton.setOnClickListener(this);
        provinceText.setOnClickListener(this);
        cityText.setOnClickListener(this);
        countyText.setOnClickListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        setContentView(selectorView);

        // The window is sized after setContentView: the full screen width, a fixed 500dp height,
        // pinned to the bottom edge.
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = dpToPx(context, 500);
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
    }

    /**
     * Rounds up so a fractional result never shrinks the view: 500dp at density 2.625 is 1312.5,
     * giving 1313 px; at density 3.0 it is exactly 1500 px.
     */
    public int dpToPx(Context context, float dp) {
        return (int) Math.ceil(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * The adapter reports loaded data to onDataLoaded and item clicks to onItemClick2; it is
     * attached to the RecyclerView only when a query returns.
     */
    private void setupAdapter() {
        adapter = new AreaAdapter(context);
        adapter.setListener(this);
        adapter.setClickListener(this);
    }

    /**
     * Top-level rows are those whose Pid is 1; the list and provinces stay as they were until the
     * asynchronous query calls back.
     */
    private void loadProvinces() {
        currentTab = 0;
        Realm realm = Realm.getDefaultInstance();
        realm.where(ProvinceObj.class)
                .equalTo("Pid", Integer.valueOf(1))
                .sort("ID").findAllAsync()
                .addChangeListener(new OrderedRealmCollectionChangeListener<RealmResults<ProvinceObj>>() {
                    @Override
                    public void onChange(RealmResults<ProvinceObj> results, OrderedCollectionChangeSet changeSet) {
                        provinces = results;
                        adapter.setMode(1);
                        adapter.setData(results, true);
                        recyclerView.setAdapter(adapter);
                        // Scrolls to the province chosen earlier, such as one passed in through
                        // createWithSelection.
                        if (selectedProvince != null) {
                            recyclerView.scrollToPosition(adapter.indexOf(selectedProvince));
                        }
                    }
                });
        realm.close();
    }

    /**
     * Loads rows whose Pid equals provinceId; currentTab is set here, before the results arrive.
     */
    private void loadCities(long provinceId) {
        currentTab = 1;
        Realm realm = Realm.getDefaultInstance();
        realm.where(ProvinceObj.class)
                .equalTo("Pid", Long.valueOf(provinceId))
                .sort("ID").findAllAsync().addChangeListener(new OrderedRealmCollectionChangeListener<RealmResults<ProvinceObj>>() {
            @Override
            public void onChange(RealmResults<ProvinceObj> results, OrderedCollectionChangeSet changeSet) {
                // An empty result means the province has no cities, so the selection ends there
                // and finishSelection reports a null city and county.
                if (results != null && results.size() > 0) {
                    cities = results;
                    adapter.setMode(2);
                    adapter.setData(results, true);
                    recyclerView.setAdapter(adapter);
                    if (selectedCity != null) {
                        recyclerView.scrollToPosition(adapter.indexOf(selectedCity));
                    }
                } else {
                    finishSelection();
                }
            }
        });
        realm.close();
    }

    /**
     * Loads rows whose Pid equals cityId, mirroring loadCities one level down.
     */
    private void loadCounties(long cityId) {
        currentTab = 2;
        Realm realm = Realm.getDefaultInstance();
        realm.where(ProvinceObj.class)
                .equalTo("Pid", Long.valueOf(cityId))
                .sort("ID").findAllAsync().addChangeListener(new OrderedRealmCollectionChangeListener<RealmResults<ProvinceObj>>() {
            @Override
            public void onChange(RealmResults<ProvinceObj> results, OrderedCollectionChangeSet changeSet) {
                // A city with no counties ends the selection, with the county reported as null.
                if (results != null && results.size() > 0) {
                    counties = results;
                    adapter.setMode(3);
                    adapter.setData(results, true);
                    recyclerView.setAdapter(adapter);
                    if (selectedCounty != null) {
                        recyclerView.scrollToPosition(adapter.indexOf(selectedCounty));
                    }
                } else {
                    finishSelection();
                }
            }
        });
        realm.close();
    }

    /**
     * A level is reported only if the level above it is chosen: with no city, the county is passed
     * as null even if one is stored. With no listener the dialog simply dismisses.
     */
    private void finishSelection() {
        if (listener != null) {
            if (selectedCity == null) {
                listener.onAreaSelected(selectedProvince, null, null);
            } else if (selectedCounty == null) {
                listener.onAreaSelected(selectedProvince, selectedCity, null);
            } else {
                listener.onAreaSelected(selectedProvince, selectedCity, selectedCounty);
            }
        }
        this.dismiss();
    }

    private void updateTabVisibility() {
        // A tab shows only when its level has loaded at least one row.
        provinceText.setVisibility(provinces != null && provinces.size() > 0 ? View.VISIBLE : View.GONE);
        cityText.setVisibility(cities != null && cities.size() > 0 ? View.VISIBLE : View.GONE);
        countyText.setVisibility(counties != null && counties.size() > 0 ? View.VISIBLE : View.GONE);

        // make every tab except the current one clickable
        provinceText.setEnabled(currentTab != 0);
        cityText.setEnabled(currentTab != 1);
        countyText.setEnabled(currentTab != 2);

        updateTabColors();
    }

    // update tab color base on selected or not
    private void updateTabColors() {
        // The current tab gets the bg_sample_photo color and the other two get colorPrimary, using
        // the same currentTab test that drives setEnabled.
        if (currentTab != 0) {
            provinceText.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        } else {
            provinceText.setTextColor(context.getResources().getColor(R.color.bg_sample_photo));
        }
        if (currentTab != 1) {
            cityText.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        } else {
            cityText.setTextColor(context.getResources().getColor(R.color.bg_sample_photo));
        }
        if (currentTab != 2) {
            countyText.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        } else {
            countyText.setTextColor(context.getResources().getColor(R.color.bg_sample_photo));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                this.dismiss();
                break;

            case R.id.textViewProvince:
                currentTab = 0;
                loadProvinces();
                break;

            case R.id.textViewCity:
                currentTab = 1;
                // Reads selectedProvince's ID; a city list, and so the city tab, only appears
                // after loadCities has run for a chosen province.
                loadCities(selectedProvince.getID());
                break;

            case R.id.textViewCounty:
                currentTab = 2;
                // Reads selectedCity's ID; the county tab only appears after loadCounties has run
                // for a chosen city.
                loadCounties(selectedCity.getID());
                break;
        }
    }

    @Override
    public void onItemClick2(int position, View view) {
        // The click's level comes from currentTab, which the load methods set, not from the
        // adapter's mode.
        switch (currentTab) {
            case 0:
                selectedProvince = adapter.getItem(position);
                provinceText.setText(selectedProvince.getName());
                cityText.setText("请选择");
                countyText.setText("请选择");

                // loadCities runs before the lower choices are cleared; its results arrive
                // asynchronously after this method returns, so the callback sees selectedCity as
                // null and does not scroll.
                loadCities(selectedProvince.getID());
                selectedCity = null;
                selectedCounty = null;
                // Nulling the lower lists hides their tabs on the next updateTabVisibility.
                cities = null;
                counties = null;

                // set selected province for marking
                adapter.setSelected(1, selectedProvince);

                break;

            case 1:
                selectedCity = adapter.getItem(position);
                cityText.setText(selectedCity.getName());
                countyText.setText("请选择");

                // Same order as the province case: query first, then the county choice and list
                // are cleared before the results arrive.
                loadCounties(selectedCity.getID());
                selectedCounty = null;
                counties = null;

                adapter.setSelected(2, selectedCity);

                break;

            case 2:
                // A county is the last level, so choosing one ends the selection at once.
                selectedCounty = adapter.getItem(position);
                countyText.setText(selectedCounty.getName());
                adapter.setSelected(3, selectedCounty);

                finishSelection();
                break;
        }
    }

    /** load a previous selection to a dialog */
    private void restoreSelection(ProvinceObj province, ProvinceObj city, ProvinceObj county) {
        // With no province given, only the province list is loaded and the dialog opens at the
        // first level.
        if (province == null) {
            loadProvinces();

            return;
        } else {
            selectedProvince = province;

            // set selected data for marking
            provinceText.setText(province.getName());
            adapter.setSelected(1, province);

            // now load province list for show
            loadProvinces();

            // Each given level is marked and its child level is loaded. For example, with a
            // province and city but no county, provinces, cities and that city's counties are all
            // queried, and currentTab ends at 2.
            if (city == null) {
                loadCities(province.getID());
                return;
            } else {
                selectedCity = city;

                cityText.setText(city.getName());
                adapter.setSelected(2, city);

                loadCities(province.getID());

                if (county == null) {
                    loadCounties(city.getID());
                    return;
                } else {
                    selectedCounty = county;

                    countyText.setText(county.getName());
                    adapter.setSelected(3, county);

                    loadCounties(city.getID());
                }
            }
        }
    }

    /**
     * Receives the chosen rows; city and county are null when the selection stopped above them.
     */
    public interface OnAreaSelectedListener {
        void onAreaSelected(ProvinceObj province, ProvinceObj city, ProvinceObj county);
    }
}
