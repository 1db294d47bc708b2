/*
 * Fetches a user's certification status with GET licence/statusAction?user_id=... and flattens the
 * reply into a comma-separated string for an OnStringDataLoadListener. getAttesInfo stores the
 * listener, builds the url and sends the request. onSuccessForString then encodes the "p" and "c"
 * statuses. Its output begins with "true" only when both are present.
 */
package com.mellelia.Appraiser.model;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;
import com.mellelia.Appraiser.inter.OnStringDataLoadListener;

import org.json.JSONObject;

public class GetAttesInfo extends BaseModel {

    private OnStringDataLoadListener listener;
    /**
     * This is used only as the body parameter in addRequestParams, and getAttesInfo does not set
     * it. The user_id argument goes into the query string instead.
     */
    public String userID;

    public void getAttesInfo(OnStringDataLoadListener lisntener, String user_id) {
        this.listener = lisntener;
        // This appends to the inherited url, so reusing one instance for a second call stacks
        // paths.
        StringBuffer sb = new StringBuffer(url);
        sb.append("licence/statusAction");
        sb.append("?").append("user_id").append("=").append(user_id);
        url = sb.toString();
        setHTTPMODE(HttpRequest.HttpMethod.GET);
        sendHttp();
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    @Override
    public void addRequestParams() {
        params = new RequestParams();
        params.addBodyParameter("user_id", userID);
    }

    @Override
    public void onFailureForString(String errorCode, String errorMsg) {
        listener.onBaseDataLoadErrorHappened(errorCode, errorMsg);

    }

    @Override
    public void setHTTPMODE(HttpRequest.HttpMethod httpmodel) {
        this.httpmodel = httpmodel;
    }

    @Override
    public void onSuccessForString(String jsonstring) {
        try {
            LogUtils.d(jsonstring);
            // An empty JSON array means there are no records, and the listener gets the literal
            // string "null", not a Java null.
            if (jsonstring.equals("[]")) {
                analyzeData("null");
            } else {
                JSONObject json = new JSONObject(jsonstring);
                String sData = null;
                String sData1 = null;
                String sData2 = null;
                boolean isp = false, isa = false;
                // "p" and "c" hold the status of the two kinds of certification
                if(json.has("p")){
                    // The value is read as a string and then parsed again as an object.
                    String keyp = json.getString("p");
                    JSONObject jop = new JSONObject(keyp);
                    sData1 = jop.getString("status");
                    sData1 = "p,"+sData1;
                    sData = sData1;
                    isp = true;
                }
                if(json.has("c")){
                    String keya = json.getString("c");
                    JSONObject joa = new JSONObject(keya);
                    sData2 = joa.getString("status");
                    sData2 = "c,"+sData2;
                    sData = sData2;
                    isa = true;
                }
                // If p has status 1 and c has status 2, the result is "true,p,1,c,2". If only c is
                // present, it is "false,c,2".
                if(isa&&isp){
                    sData = "true,"+ sData1+","+ sData2;
                }else{
                    // If neither key exists, sData is still null, so the listener receives
                    // "false,null".
                    sData = "false,"+ sData;
                }
                analyzeData(sData);
            }
        } catch (Exception e) {
            // Parse errors, including a nested object that lacks "status", are reported as "-2"
            // with the exception message.
            onFailureForString("-2", e.getMessage());
        }


    }

    @Override
    public void analyzeData(String data) throws Exception {

        listener.onBaseDataLoaded(data);
    }

}
