/*
 * Demo list screen that fetches names over HTTP and shows each as a text row. onCreateView builds
 * the base view, then initialize installs a custom LoadingLayout and starts loading.
 * onStartLoading makes the request, and its handler appends each name to the adapter's data. It
 * then reports a load state. The counter field lives across loads, so successive successful
 * responses step through a fixed sequence of states rather than reflecting the server.
 */
package cn.bramerix.recyclercomp.tepmlate;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.bramerix.recyclercomp.CompStatus;
import cn.bramerix.recyclercomp.view.LoadingLayout;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomListViewFragment extends CustomListBaseFragment {

    private static final String KEY_ID = "key_id";
    /**
     * The server root comes from the esport.server system property, with a fixed test host as
     * default. The query string is appended as written.
     */
    private static final String TEST_URL = System.getProperty("esport.server", "http://apitest.example") + "/launcher/default/index?version=9.150320&un=YOUR_UN&name=recommendlist&channelId=ceshi_demoservice1";
    /**
     * Filled from KEY_ID in onCreate. newInstance stores no such key, so it stays null for
     * fragments made there.
     */
    private String mId;
    
    /**
     * Counts successful parses. Nothing resets it, so the scripted state sequence keeps running
     * across refreshes.
     */
    private int counter = 0;
    
    /**
     * Attaches an empty bundle, so getArguments() is non-null in onCreate.
     */
    public static CustomListViewFragment newInstance() {
        CustomListViewFragment frag = new CustomListViewFragment();
        Bundle args = new Bundle();
        frag.setArguments(args);
        return frag;
    }
    

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater,container,savedInstanceState);
        initialize();
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            mId = args.getString(KEY_ID);
        }
    }

    /**
     * The loading layout and flags are set before startLoading, so the first load already uses
     * them. The refresh layout is off here, unlike the header variant.
     */
    public void initialize() {
        setLoadingLayout(createLoadingLayout());
        setRefreshLayoutEnabled(false);
        setAutoLoading(true);
        startLoading();
    }

    /**
     * The LoadingLayout constructor takes its views in this order: idle text, an indeterminate
     * spinner, then the error, finished and no-network texts.
     */
    private LoadingLayout createLoadingLayout() {
        TextView idle = new TextView(getActivity());
        idle.setText("waiting...");
        TextView finish = new TextView(getActivity());
        finish.setText("all downloaded");
        TextView unreachNet = new TextView(getActivity());
        unreachNet.setText("unreach Network");
        TextView error = new TextView(getActivity());
        error.setText("error");
        ProgressBar loading = new ProgressBar(getActivity());
        loading.setIndeterminate(true);
        return new LoadingLayout(getActivity(),idle,loading,error,finish,unreachNet);
    }

 

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
        Log.e("recyclercomp", "1111  onItemClick item posi == " + position + " item id == " + id);
	    // The cast holds because createAdapter returns a CustomRecyclerAdapter. The position
	    // indexes its data list directly.
	    CustomRecyclerAdapter adapter = (CustomRecyclerAdapter)getAdapter();
        Log.e("recyclercomp", "1111  onItemClick item name == " + adapter.getData().get(position));
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
        Log.e("recyclercomp", "11111  onItemLongClick  item posi == " + position + " item id == " + id);
	    CustomRecyclerAdapter adapter = (CustomRecyclerAdapter)getAdapter();
        Log.e("recyclercomp", "1111  onItemClick item name == " + adapter.getData().get(position));
		return false;
	}
    
    @Override
    public CustomRecyclerAdapter createAdapter() {
        return new CustomRecyclerAdapter(getActivity(),null);
    }

    @Override
    public void onStartLoading() {
        FinalHttp fh = new FinalHttp();
        AjaxParams params = new AjaxParams();
        fh.get(TEST_URL, params, new AjaxCallBack<String>() {
            @Override
            public void onSuccess(String t) {
                try {
                    // A body without a "list" array throws JSONException, which is printed and
                    // reported as an error load state. Nothing is added.
                    JSONObject json = new JSONObject(t);
                    JSONArray arrayJson = json.getJSONArray("list");
                    if(arrayJson!=null){
                       
                        for(int i=0;i<arrayJson.length();i++){
                            // getJSONObject throws if an element is not an object. Rows added
                            // before that element stay, and setStatus is skipped. A missing "name"
                            // becomes an empty string through optString.
                            JSONObject obj = arrayJson.getJSONObject(i);
                            String name = obj.optString("name");
                            getAdapter().getData().add(name);
                            // After the add, size() - 1 is the new row's index. With 3 rows, the
                            // add makes size 4 and notifies position 3.
                            getAdapter().notifyItemInserted(getAdapter().getData().size() - 1);
                        }
                        
                        // Runs even for an empty array. The status becomes CONTENT with no rows
                        // added.
                        setStatus(CompStatus.CONTENT);
    					hideRefreshView();
                    }
                //simulate the loaded state
                    counter++;
                    // Counter after each successful parse: 1 gives FINISH, 2 gives ERROR, 3 gives
                    // FINISH, 4 gives END, and 5 or more give FINISH. The counter == 3 branch
                    // gives the same result as the default.
                    if(counter == 2){
                        onStateChanged(LoadState.ERROR);
                    }else if(counter == 3){
                        onStateChanged(LoadState.FINISH);
                    }else if(counter == 4){
                        onStateChanged(LoadState.END);
                    }else{
                        onStateChanged(LoadState.FINISH);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onStateChanged(LoadState.ERROR);
                }
                
               
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                // A failed request is logged and reported as an error load state.
                t.printStackTrace();
                onStateChanged(LoadState.ERROR);
            }

            @Override
            public void onStart() {
            }
        });

    }
}
