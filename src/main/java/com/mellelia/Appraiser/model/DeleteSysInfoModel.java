/*
 * Deletes system notices by id with a GET request and reports the outcome to an
 * OnStringDataLoadListener. deletetSysInfo stores the listener and ids and rewrites the inherited
 * url into the full request address. onSuccessForString reads the JSON code. 100000 passes an
 * empty string to the listener. 110003 also clears the current user. Any other code or parse error
 * goes to the error callback.
 */
package com.mellelia.Appraiser.model;

import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;
import com.mellelia.Appraiser.app.ItApplication;
import com.mellelia.Appraiser.inter.OnStringDataLoadListener;

import org.json.JSONObject;

public class DeleteSysInfoModel extends BaseModel {

    private OnStringDataLoadListener lisntenr;
    private  String cid;



    public void deletetSysInfo(String cids,OnStringDataLoadListener lis) {
        lisntenr = lis;
        this.cid = cids;
        // This builds on the inherited url, so a second call on the same instance appends to the
        // address built before. Ids go in unencoded: cids "3,7" gives
        // ...users/systemNoticeDelAction?ids=3,7.
        StringBuffer sb = new StringBuffer(url);
        sb.append("users/systemNoticeDelAction");
        sb.append("?");
        sb.append("ids=").append(cids);
        setHTTPMODE(HttpRequest.HttpMethod.GET);
        this.url = sb.toString();
    }

    /**
     * There are no body parameters; the ids travel only in the query string.
     */
    @Override
    public void addRequestParams() {
    }

    @Override
    public void onSuccessForString(String jsonstring) {
        // The message is never filled in, so failures that come from a server code reach the
        // listener with an empty message.
        String message = "";
        try {
            LogUtils.d(jsonstring);
            JSONObject json = new JSONObject(jsonstring);
            int code = json.getInt("code");
            if (code == 100000) {
                analyzeData("");
            } else if (code == 110003) {
                // The session-expired code clears the stored user first, then reports failure like
                // any other code.
                ItApplication.cleanCurrnUser();
                onFailureForString(String.valueOf(code), message);
            } else {
                onFailureForString(String.valueOf(code), message);
            }
        } catch (Exception e) {
            // A "-2" error covers bad JSON, a missing code field, or an exception thrown from the
            // listener inside analyzeData.
            onFailureForString("-2", e.getMessage());
        }

    }

    @Override
    public void onFailureForString(String error, String msg) {
        // The listener must be set by deletetSysInfo first, or this call throws.
        lisntenr.onBaseDataLoadErrorHappened(error, msg);

    }

    @Override
    public void setHTTPMODE(HttpRequest.HttpMethod httpmodel) {
        this.httpmodel = httpmodel;
    }

    @Override
    public void analyzeData(String data) throws Exception {
        lisntenr.onBaseDataLoaded(data);
    }
}
