/*
 * Lets the user pick an opponent club. It hosts a SearchClubFragment in PK-choosing mode for the
 * club ID passed in the intent. The search button sends the typed text to that fragment, and the
 * menu's pass action closes the screen.
 */
package com.melbelia.esport.ui.match;

import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.melbelia.esport.R;
import com.melbelia.esport.ui.search.SearchClubFragment;
import com.minolia.devframework.ui.BaseActivity;
import com.minolia.devframework.utils.FragmentUtils;

public class ChoosePkClubActivity extends BaseActivity {

    public final static String EXTRA_CLUB_ID = "extra_club_id";
    private SearchClubFragment mSearchClubFragment;


    private EditText edtKey;
    private Button btnSearch;

    @Override
    protected void initView() {
        // This is null when the caller passed no EXTRA_CLUB_ID, and it is handed to the fragment
        // unchanged.
        String clubId = getIntent().getStringExtra(EXTRA_CLUB_ID);
        mSearchClubFragment = new SearchClubFragment();
        // The fragment gets its mode and club ID before it is added, so both are already set when
        // it first attaches.
        mSearchClubFragment.setIsChoosePk(true);
        mSearchClubFragment.setClubId(clubId);
        FragmentUtils.add(getSupportFragmentManager(), mSearchClubFragment, R.id.fl_content_activity_choose_pk_club);

        edtKey = findView(R.id.edt_key_activity_choose_pk_club);
        btnSearch = findView(R.id.btn_search_activity_choose_pk_club);
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text goes through untrimmed, so an empty box calls search with an empty
                // string.
                String key = edtKey.getText().toString();
                mSearchClubFragment.search(key);
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_choose_pk_club;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_club_select, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The screen finishes without setResult, so a caller that started it for a result
            // receives RESULT_CANCELED.
            case R.id.action_pass:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
