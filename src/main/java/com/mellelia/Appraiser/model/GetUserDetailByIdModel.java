/*
 * Fetches one user's profile by numeric id with a GET request and builds a UserDetail from fixed
 * JSON fields. It hands the result to an onBasicView and also keeps it in userInfo for getResult.
 * The URL carries the session id from NetConst.SESSIONID and the user id. analyzeData maps the
 * reply field by field before calling onSucess.
 */
package com.mellelia.Appraiser.model;

import com.lidroid.xutils.http.client.HttpRequest;
import com.mellelia.Appraiser.bean.UserDetail;
import com.mellelia.Appraiser.config.NetConst;
import com.mellelia.Appraiser.config.UrlUtil;
import com.mellelia.Appraiser.inter.onBasicView;

import org.json.JSONObject;

public class GetUserDetailByIdModel extends BaseModel {


    public UserDetail userInfo;
    private onBasicView<UserDetail> listener;
    private long id;

    public GetUserDetailByIdModel() {
        httpmodel = HttpRequest.HttpMethod.GET;
    }

    public void getUserInfoForId(long id, onBasicView<UserDetail> listener) {
        this.listener = listener;
        this.id = id;
        url = UrlUtil.getUserById();
        StringBuffer sb = new StringBuffer(url);
        // A null session still sends an empty sid. For id 42 with no session the address ends
        // "?sid=&user_id=42".
        if (NetConst.SESSIONID != null) {
            sb.append("?").append("sid").append("=").append(NetConst.SESSIONID);
        } else {
            sb.append("?").append("sid").append("=").append("");
        }
        sb.append("&user_id=").append(id);
        this.url = sb.toString();
        sendHttp();
    }

    @Override
    public void addRequestParams() {

    }

    @Override
    public void onFailureForString(String error, String msg) {
        listener.onFail(error, msg);

    }

    @Override
    public void analyzeData(String data) throws Exception {
        JSONObject json = new JSONObject(data);
        // The JSONObject constructor either returns an object or throws, so this branch always
        // runs for parseable data.
        if (json != null) {
            userInfo = new UserDetail();
            // getString and getLong throw when a key is absent. One missing field aborts the
            // mapping, and onSucess is then not called from here.
            userInfo.setCurrentLevel(json.getString("currentLevel"));
            userInfo.setCurrentLevelName(json.getString("currentLevelName"));
            userInfo.setIs_famous_expert(json.getString("is_famous_expert"));
            userInfo.setNickname(json.getString("nickname"));
            userInfo.setUser_id(json.getLong("user_id"));
            userInfo.setMobile(json.getString("mobile"));
            userInfo.setAuthLevel(json.getString("authLevel"));
            userInfo.setAuthType(json.getString("authType"));
            userInfo.setIsSystem(json.getString("isSystem"));
            userInfo.setDescription(json.getString("description"));
            userInfo.setAuthImage(json.getString("authImage"));
            userInfo.setQq(json.getString("qq"));
            userInfo.setEmail(json.getString("email"));
            userInfo.setNewType(json.getString("newType"));
            userInfo.setNewLevel(json.getString("newLevel"));
            userInfo.setNewLevelTitle(json.getString("newLevelTitle"));
        }
        // userInfo is replaced on every successful parse, so getResult reflects the latest
        // response.
        listener.onSucess(userInfo);
    }

    /**
     * This returns null until a response has been parsed on this instance.
     */
    public UserDetail getResult() {
        return this.userInfo;
    }

}
