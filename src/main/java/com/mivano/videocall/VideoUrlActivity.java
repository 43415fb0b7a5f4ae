/*
 * Fetches a JSON list of video links from the URL in the ad config and picks one of them at random
 * as the video Uri. The chain runs checkNetworkAndLoad, then loadSavedUrl, then fetchVideoUrls.
 * The network request is asynchronous, so urls and videoUri are filled only when the response
 * arrives. onCreate only loads the config, which every fetch depends on.
 */
package com.mivano.videocall;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoUrlActivity extends AppCompatActivity {
    public VideoView videoView;
    /**
     * Value last read from the "URL" key in the default shared preferences, or 0 when the key is
     * missing.
     */
    public int  urlIndex;
    public SharedPreferences prefs;
    /**
     * Cleared when a fetch starts and refilled from the "data" array when its response arrives, so
     * it stays empty while the request is in flight.
     */
    public ArrayList<String> urls = new ArrayList<>();
    public boolean loading = false;
    public Uri videoUri;
    public static boolean exitFlag = false;
    private AdIdConfig config;
    AdPrefsStore configLoader;

    /**
     * Reassigns prefs to this activity's private preferences, a different store from the default
     * preferences that loadSavedUrl read urlIndex from. For example, the response
     * {"data":["a","b","c"]} puts three links into urls, and nextInt(3) then picks index 0, 1 or 2
     * as the video Uri.
     */
    private void fetchVideoUrls(int savedIndex) {

        urls.clear();
        prefs = this.getPreferences(Context.MODE_PRIVATE);

        String urlJsonObj = config.getUrl();
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(JsonObjectRequest.Method.GET,
                urlJsonObj, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("onResponse", response.toString());
                        try {
                            JSONArray jarray = response.getJSONArray("data");
                            for (int i = 0; i < jarray.length(); i++) {
                                String video = jarray.getString(i);
                                urls.add(video);
                                Log.e("url:", video);

                            }
                            Random rand = new Random();
                            // nextInt needs a positive bound: an empty "data" array throws
                            // IllegalArgumentException, shown like a JSONException. The pick is made
                            // from the response array, not from urls.
                            String randomUrl = jarray.getString(rand.nextInt(jarray.length()));

                            setVideoUri(randomUrl);

                        } catch (JSONException | IllegalArgumentException e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(),
                                    "Error: " + e.getMessage(),
                                    Toast.LENGTH_LONG).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP failures end here with a short toast of the error's message.
                // urls stays empty because it was cleared before the request.
                VolleyLog.e("Error", "Error: " + error.getMessage());
                Toast.makeText(getApplicationContext(),
                        error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

        // Adds the request to the shared RequestManager queue. The call returns at once, and one
        // of the two listeners above runs later.
        RequestManager.getInstance().addToRequestQueue(jsonObjReq);

    }

    /**
     * Reads the saved index from the default shared preferences. Both branches call fetchVideoUrls
     * the same way and differ only in their log line.
     */
    private void loadSavedUrl() {
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        if (prefs != null) {
            urlIndex = prefs.getInt("URL", 0);
            Log.d("TAG", " oncreate reteriveData : " + urlIndex);
            if (urlIndex > 0) {
                Log.d("TAG", " oncreate reteriveData: greater 0");
                fetchVideoUrls(urlIndex);
            } else {
                fetchVideoUrls(urlIndex);
                Log.d("TAG", " oncreate reteriveData: lesss ");
            }
        } else {
            Log.d("TAG", "oncreate no sharedpref: ");
        }
    }

    /**
     * With no active connected network, shows a dialog whose Retry button runs this check again.
     * The dialog can therefore come back until a connection exists or the user presses the
     * negative button, which closes the task. Returns false in both branches, so the return value
     * says nothing about the outcome.
     */
    public Boolean checkNetworkAndLoad() {
        ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
        if (netInfo == null || (!netInfo.isConnected())) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Internet AAAO Failed");
            builder.setMessage("Please Check Your Internet connection ");
            builder.setPositiveButton("Retry", (dialog, which) -> checkNetworkAndLoad());
            builder.setNegativeButton("AAAR", (dialog, which) -> finishAffinity());
            builder.show();

        } else {
            loadSavedUrl();
        }
        return false;
    }

    public void setVideoUri(String video) {
        videoUri = Uri.parse(video);
    }

    /**
     * Loads the config that fetchVideoUrls later reads through getUrl. This has to happen before
     * any fetch runs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        configLoader = new AdPrefsStore(this);
        config = configLoader.readAdIds();

        Log.e("sdf", "");

    }
}
