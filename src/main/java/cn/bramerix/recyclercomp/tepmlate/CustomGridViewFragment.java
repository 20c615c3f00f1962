package cn.bramerix.recyclercomp.tepmlate;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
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

/**
 * Lint is silenced because the class keeps a constructor with arguments, while the system
 * re-creates fragments through the no-argument one; the span count therefore also travels in the
 * arguments.
 */
@SuppressLint("ValidFragment")
public class CustomGridViewFragment extends CustomGridBaseFragment {

    private static final String KEY_SPAN_COUNT = "key_span_count";
    private static final String TEST_URL = System.getProperty("esport.server", "http://apitest.example") + "/launcher/default/index?version=9.150320&un=YOUR_UN&name=recommendlist&channelId=ceshi_demoservice1";
    private String mSpanCount;
    private int counter = 0;
	/**
	 * default 3 span count
	 */
    public CustomGridViewFragment() {
    	
    	// The system also uses this constructor when it re-creates the fragment; onCreateView then
    	// takes the count from the arguments.
    	super(3);
    }
    
    public CustomGridViewFragment(int spanCount) {
    	super(spanCount);
    }

    public static CustomGridViewFragment newInstance(int spanCount) {
    	
       // The span count reaches the base class through the constructor, and through the copy in
       // the arguments under KEY_SPAN_COUNT when the fragment is re-created.
       CustomGridViewFragment frag = new CustomGridViewFragment(spanCount);
        Bundle args = new Bundle();
        args.putInt(KEY_SPAN_COUNT, spanCount);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            super.mSpanCount = getArguments().getInt(KEY_SPAN_COUNT, 3);
        }
        // Loading starts only after the base class has built its view.
        View view = super.onCreateView(inflater,container,savedInstanceState);
        initialize();
        return view;
    }

    public void initialize() {
        startLoading();
    }

    private LoadingLayout createLoadingLayout() {
        TextView idle = new TextView(getActivity());
        idle.setText("waiting...");
        TextView finish = new TextView(getActivity());
        finish.setText("all downloaded");
        finish.setBackgroundColor(Color.parseColor("#ff0000"));
        finish.setGravity(Gravity.CENTER);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        finish.setLayoutParams(params);
        
        TextView error = new TextView(getActivity());
        error.setText("error");
        TextView unreachNet = new TextView(getActivity());
        unreachNet.setText("unreach Network");
        
        ProgressBar loading = new ProgressBar(getActivity());
        loading.setIndeterminate(true);
        return new LoadingLayout(getActivity(),idle,loading,error,finish,unreachNet);
    }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		return false;
	}
	
    @Override
    public CustomRecyclerAdapter createAdapter() {
    	// Starts with null data. Items are appended later through getData() in onSuccess.
        return new CustomRecyclerAdapter(getActivity(),null);
    }
    
    
    
    @Override
    public void onStartLoading() {
        // A new client is made for each load. The whole query sits in TEST_URL, so params stays
        // empty.
        FinalHttp fh = new FinalHttp();
        AjaxParams params = new AjaxParams();
        fh.get(TEST_URL, params, new AjaxCallBack<String>() {
            @Override
            public void onSuccess(String t) {
                try {
                    // A body without a "list" array throws JSONException, which is printed.
                    // Nothing is added and the ERROR load state is reported.
                    JSONObject json = new JSONObject(t);
                    JSONArray arrayJson = json.getJSONArray("list");
                    if(arrayJson!=null){
                       
                        for(int i=0;i<arrayJson.length();i++){
                            JSONObject obj = arrayJson.getJSONObject(i);
                            // An entry without "name" still adds a row.
                            String name = obj.optString("name");
                            getAdapter().getData().add(name);
                            getAdapter().notifyItemInserted(getAdapter().getData().size());
                        }
                        
                        setStatus(CompStatus.CONTENT);
    					hideRefreshView();
                    }
                //simulate the loaded state
                    counter++;
                    // counter counts parsed replies for the fragment's whole life and is never
                    // reset. The 2nd reply reports ERROR, the 4th END, and every other one FINISH
                    // (e.g. replies 1, 3 and 5).
                    if(counter == 2){
                        onStateChanged(LoadState.ERROR);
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
                // A failed request is logged and reports the ERROR load state.
                t.printStackTrace();
                onStateChanged(LoadState.ERROR);
            }

            @Override
            public void onStart() {
            }
        });

    }

    @Override
    public View createHeaderView(LayoutInflater inflater) {
        TextView tv = new TextView(getActivity());
        tv.setText("Header view");
        return tv;
    }
}
