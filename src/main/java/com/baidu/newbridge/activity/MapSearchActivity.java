/*
 * Search screen opened by MapActivity for a result. Each text change and each search button press
 * sends a suggestion query limited to the passed city, or to "全国" (nationwide) when it is null.
 * The suggestion listener turns suggestions that have coordinates into PoiInfo rows. Tapping a row
 * returns its longitude, latitude and name with RESULT_OK. initevent attaches listeners to objects
 * created in prepareContentView, so it relies on that method having run first.
 */
package com.baidu.newbridge.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.baidu.newbridge.R;
import com.baidu.newbridge.adapter.PoiAdapter;
import com.baidu.newbridge.view.component.TitleLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MapSearchActivity extends BaseFragActivity {
    private PoiSearch poiSearch;
    private SuggestionSearch suggestionSearch;
    private EditText searchEdit;
    private View clearButton;
    private Button searchButton;
    private ListView resultListView;

    private PoiAdapter resultAdapter;
    private List<PoiInfo> resultList;
    /**
     * Replaced by the "city" extra, which can be null when MapActivity has no geocode yet; the
     * queries substitute "全国" then.
     */
    private String city = "";

    @Override
    public void prepareContentView() {
        // getExtras is dereferenced directly, so the screen must be started with extras, as
        // MapActivity does.
        city = getIntent().getExtras().getString("city");
        poiSearch = PoiSearch.newInstance();
        suggestionSearch = SuggestionSearch.newInstance();
        searchEdit = (EditText)findViewById(R.id.search_edittext);
        searchButton = (Button)findViewById(R.id.search);
        resultListView = (ListView)findViewById(R.id.search_listview);

        TitleLayout titleLayout = (TitleLayout)findViewById(R.id.map_title);
        titleLayout.setLeftLayoutListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(
                        searchEdit.getWindowToken(), 0);
                finish();
            }
        });
        resultList = new ArrayList<PoiInfo>();
        resultAdapter = new PoiAdapter(getLayoutInflater(), resultList);
        resultListView.setAdapter(resultAdapter);
        resultListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes resultList directly. Every row has a non-null location because
                // the suggestion listener drops the rest.
                resultAdapter.setSelectedIndex(position);
                resultAdapter.notifyDataSetChanged();
                Intent it = new Intent();
                it.putExtra("longitude",resultList.get(position).location.longitude);
                it.putExtra("latitude", resultList.get(position).location.latitude);
                it.putExtra("name", resultList.get(position).name);
                InputMethodManager imm = (InputMethodManager)getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(
                        searchEdit.getWindowToken(), 0);
                setResult(RESULT_OK, it);
                finish();
            }
        });

        clearButton = findViewById(R.id.cancle);
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text also fires afterTextChanged, which sends a query with an empty
                // keyword.
                searchEdit.setText("");
            }
        });
    }

    @Override
    public void prepareHeaderView() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_map_search;
    }

    @Override
    public void prepareFooterView() {

    }

    @Override
    public Object getUiScreen() {
        return null;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initevent() {
        suggestionSearch.setOnGetSuggestionResultListener(new OnGetSuggestionResultListener() {
            @Override
            public void onGetSuggestionResult(SuggestionResult suggestionResult) {
                // The list is cleared before the null check, so a result without suggestions
                // empties the rows.
                resultList.clear();
                List<SuggestionResult.SuggestionInfo> sourceItems = suggestionResult.getAllSuggestions();
                if (sourceItems != null) {
                    Iterator<SuggestionResult.SuggestionInfo> iterator = sourceItems.iterator();
                    while (iterator.hasNext()) {
                        PoiInfo temp = new PoiInfo();
                        SuggestionResult.SuggestionInfo sourceItem = iterator.next();
                        temp.name = sourceItem.key;
                        // The address joins city, district and keyword with no separator. For
                        // example, city "C", district "D" and key "K" give "CDK".
                        temp.address = sourceItem.city + sourceItem.district + sourceItem.key;
                        temp.location = sourceItem.pt;
                        // Suggestions without a point are dropped because MapActivity needs
                        // coordinates to recentre.
                        if (temp.location != null) {
                            resultList.add(temp);
                        }
                    }
                }
                resultAdapter.notifyDataSetChanged();
            }
        });

        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same query as the text watcher sends, but this path also hides the keyboard.
                suggestionSearch.requestSuggestion(new SuggestionSearchOption()
                        .city(city == null ? "全国" : city)
                        .keyword(searchEdit.getText().toString()));
                InputMethodManager imm = (InputMethodManager)getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(
                        searchEdit.getWindowToken(), 0);
            }
        });

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires on every edit, including programmatic ones, so each keystroke sends a new
                // request. The listener shows whichever result arrives last.
                suggestionSearch.requestSuggestion(new SuggestionSearchOption()
                        .city(city == null ? "全国" : city)
                        .keyword(searchEdit.getText().toString()));
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both search instances are created in prepareContentView and released here.
        poiSearch.destroy();
        suggestionSearch.destroy();
    }
}
