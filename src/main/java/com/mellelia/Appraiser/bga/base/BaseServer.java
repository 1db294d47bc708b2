/*
 * Builds Volley string requests from a relative path plus the parameters an HttpCallback supplies
 * for a given flag, then hands them to the shared HttpQueue. Each send method asks
 * callback.onParams(callBackflag) for its parameters and wraps callback and flag in a
 * ResponseListener, also setting them on the request. It then disables caching and tags the
 * request so cancelRequest can drop it later. The three senders differ only in how parameters
 * travel: as URL-encoded JSON, as an encoded query string, or as POST form fields.
 */
package com.mellelia.Appraiser.bga.base;

import android.net.Uri;
import android.text.TextUtils;

import com.android.volley.RequestQueue;
import com.mellelia.Appraiser.bga.http.HttpCallback;
import com.mellelia.Appraiser.bga.http.HttpQueue;
import com.mellelia.Appraiser.bga.http.ResponseListener;
import com.mellelia.Appraiser.bga.http.StringRequestObj;
import net.zalvovan.util.UtilJson;
import com.mellelia.Appraiser.bga.util.UtilLog;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public abstract class BaseServer
{
    public HttpCallback mCallback;
    public HttpQueue    mHttpQueue;

    /**
     * mCallback is stored here, but the send methods use the callback passed to each call instead.
     */
    public BaseServer( HttpCallback callback ) {
        this.mCallback = callback;
        mHttpQueue = HttpQueue.getInstance();

    }

    /**
     * 路径参数拼接到url后，请求参数以json形式放入查询串
     */
    public void sendRequest( int method, String url, String tag, int callBackflag, HttpCallback callback,
            String... params ) {

        StringBuilder sbUrlParams = new StringBuilder( "http://news.host.example:8080/pic_news/" );
        sbUrlParams.append( url );
        // Each non-empty path parameter becomes one segment: url "list" with params "3", "", "a"
        // yields list/3/a, with the empty one skipped.
        if (params != null) {
            for (String tempStr : params) {
                if (!TextUtils.isEmpty(tempStr)) {
                    sbUrlParams.append( "/" + tempStr );
                }

            }
        }
        sbUrlParams.append( "?md5=" );
        Map<String, Object> param = callback.onParams( callBackflag );
        // Encoding keeps the JSON's braces, quotes and colons from breaking the query, and if
        // encoding throws, the raw JSON is appended as is.
        String json = UtilJson.toJsonStr(param);
        try {
              json = URLEncoder.encode(json, "UTF-8");

        } catch (Exception e) {
              e.printStackTrace();
        }

        sbUrlParams.append( "&json=" + json);
        String requestUrl=sbUrlParams.toString();
        UtilLog.i( "", requestUrl );
        ResponseListener responseListener = new ResponseListener( callback, callBackflag );
        StringRequestObj stringRequestObj = new StringRequestObj( method, requestUrl, responseListener );
        stringRequestObj.setShouldCache( false );
        stringRequestObj.setCallback( callback, callBackflag );
        stringRequestObj.setTag( tag );

        mHttpQueue.addToRequestQueue( stringRequestObj );
    }

    public void sendGetRequest( int method, String url, String tag, int callBackflag, HttpCallback callback ) {

        StringBuilder sbUrlParams = new StringBuilder( "http://api.app.example/" );
        sbUrlParams.append( url );
        Map<String, Object> params = callback.onParams( callBackflag );
        StringRequestObj stringRequestObj = null;
        // With no parameters the bare URL is used, so no dangling question mark is added.
        if (params == null || params.isEmpty()) {
            ResponseListener responseListener = new ResponseListener( callback, callBackflag );
            stringRequestObj = new StringRequestObj( method, sbUrlParams.toString(), responseListener );
        } else {
            sbUrlParams.append( "?" );
            Set<String> keySet = params.keySet();
            for (String key : keySet) {
                sbUrlParams.append( key );
                sbUrlParams.append( "=" );
                // Values go through String.valueOf and Uri.encode, while keys are appended raw.
                sbUrlParams.append( Uri.encode( String.valueOf( params.get( key ) ) ) );
                sbUrlParams.append( "&" );
            }
            // Every pair ends with &, so the last character is cut: {a=1, b=x y} gives
            // ?a=1&b=x%20y, in the map's iteration order.
            String requestUrl = sbUrlParams.substring( 0, sbUrlParams.length() - 1 );
            ResponseListener responseListener = new ResponseListener( callback, callBackflag );
            stringRequestObj = new StringRequestObj( method, requestUrl, responseListener );
        }
        stringRequestObj.setShouldCache( false );
        stringRequestObj.setCallback( callback, callBackflag );
        stringRequestObj.setTag( tag );

        mHttpQueue.addToRequestQueue( stringRequestObj );
    }

    public void sendPostRequest( int method, String url, String tag, int callBackflag, HttpCallback callback ) {
        ResponseListener responseListener = new ResponseListener( callback, callBackflag );
        StringRequestObj stringRequestObj = new StringRequestObj( method, "http://api.app.example/" + url, responseListener );
        stringRequestObj.setShouldCache( false );
        // onParams must return a non-null map with non-null values here, because keySet and
        // toString are called on them with no guard.
        Map<String, Object> paramObj = callback.onParams( callBackflag );
        Map<String, String> paramStr = new HashMap<String, String>();
        Set<String> keySet = paramObj.keySet();
        for (String key : keySet) {
            // Values are flattened with toString because POST form params are strings.
            paramStr.put( key, paramObj.get( key ).toString() );
        }
        stringRequestObj.setPostParams( paramStr );
        stringRequestObj.setCallback( callback, callBackflag );
        stringRequestObj.setTag( tag );
        mHttpQueue.addToRequestQueue( stringRequestObj );
    }

    /**
     * 取消所有请求
     * 
     * @param tag
     */
    public void cancelRequest( Object tag ) {
        // Cancels every queued request whose tag equals the one given to a send method.
        mHttpQueue.cancelAll( tag );
    }

    /**
     * 取消所有请求
     * 
     * @param requestFilter
     */
    public void cancelRequest( RequestQueue.RequestFilter requestFilter ) {
        mHttpQueue.cancelAll( requestFilter );
    }

    /**
     * 填充get方法的请求url中参数
     * 
     * @param url
     * @param callback
     * @return
     */
    private String addQueryParams( String url, HttpCallback callback, int callBackflag ) {
        String urlPlusParams = url;
        Map<String, Object> params = callback.onParams( callBackflag );
        Set<Map.Entry<String, Object>> entrySet = params.entrySet();
        for (Map.Entry<String, Object> entry : entrySet) {
            // Appends each pair as &key=value without encoding, so url must already carry a ?:
            // "u?x=1" with {a=2} gives u?x=1&a=2.
            urlPlusParams += "&" + entry.getKey() + "=" + entry.getValue();
        }
        return urlPlusParams;
    }
}
