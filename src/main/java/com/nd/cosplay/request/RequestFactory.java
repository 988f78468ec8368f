/*
 * Creates a single factory on first use, taking its device id, app id, sign key and server URL
 * from AppConfig, and then builds and queues every account request. Each request method pairs a
 * response object with a request and calls setExtra and setAccount with the same key. It then
 * fills the common header: session id as user name, current timestamp and type. Finally it sets
 * the method's own fields, encrypts them where asked, and hands the request to RequestQueues.
 * Client registration and config use the sign key and reset sessionId to an empty string. Every
 * other method uses token and the stored sessionId, so these two fields are state shared between
 * calls. buildErrorResult turns failures into a small JSON text, and errorMessage reads its Result
 * field back.
 */
package com.nd.cosplay.request;

import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.nd.cosplay.app.AppConfig;
import com.nd.cosplay.https.RequestQueues;
import java.util.Locale;

public class RequestFactory {
    private static RequestFactory instance = null;

    private int appId = 0;
    private int deviceId = 0;
    private String signKey = null;
    /**
     * Has package access, unlike the other settings. Only the token-keyed request methods read it,
     * and whatever it holds, null included, is passed as both extra and account.
     */
    String token = null;
    /**
     * Sent as the user name of every request. requestClientRegister and requestConfig set it to an
     * empty string before use.
     */
    String sessionId = null;
    private String serverUrl = null;

    public static RequestFactory getInstance() {
        // The first call builds the instance from AppConfig values, and later calls return that
        // same object.
        if (instance == null) {
            // deviceId comes from getAccountSiteFlag and appId from getAccountSiteFlagRegister.
            // init takes them in device-then-app order.
            final int defDeviceId = AppConfig.getAccountSiteFlag();
            final int defAppId = AppConfig.getAccountSiteFlagRegister();
            final String defSignKey = AppConfig.getAccountDesKey();
            final String defServerUrl = AppConfig.getAccountApiUrl();
            init(defDeviceId, defAppId, defSignKey, defServerUrl);
        }
        return instance;
    }

    private static void init(int deviceId, int appId, String signKey, String serverUrl) {
        instance = new RequestFactory();
        instance.deviceId = deviceId;
        instance.appId = appId;
        instance.signKey = signKey;
        instance.serverUrl = serverUrl;
    }

    /**
     * The Result text of a failure that buildErrorResult made; a failure of any other shape (a raw
     * HTTP error body, say) is shown as its raw text.
     */
    public static String errorMessage(String error) {
        // Gson returns null for empty input and throws on text that is not JSON, and both paths
        // return the input unchanged. For example, {"ResultCode":"-1","Result":"x"} gives x.
        try {
            JsonObject json = new Gson().fromJson(error, JsonObject.class);
            if (json != null && json.has("Result")) {
                return json.get("Result").getAsString();
            }
        } catch (RuntimeException e) {
            // not JSON: the raw text is the message
        }
        return error;
    }

    /**
     * 服务器请求错误，进行反馈分析。
     * <br>(1) 服务器超时，ResultCode=-1，Result="网络连接超时！“；
     * <br>(2) 通信成功，内容有错，返回ResultCode为HTTP状态码，Result为分析内容。
     * <br>(3) 服务器出错，ResultCode=-1，Result="无法连接到服务器！"；
     * <br>(4) 无网络连接或其他错误，ResultCode=-1，Result="网络无法连接！"；
     */
    protected String buildErrorResult(VolleyError volleyError) {
        // Every branch formats the same two-field JSON. ResultCode is quoted as a string, and
        // Locale.US keeps its digits ASCII.
        int resultCode;
        String result;
        Gson gson = new Gson();
        if (volleyError == null) {
            resultCode = -1;
            result = String.format(Locale.US, "{\"ResultCode\":\"%d\",\"Result\":\"%s\"}", resultCode, "网络无法连接！");
        } else {
            // An error that carries a response keeps its HTTP status as ResultCode. Otherwise
            // ResultCode is -1.
            NetworkResponse networkResponse = volleyError.networkResponse;
            if (networkResponse != null) {
                resultCode = networkResponse.statusCode;
                // getClass().equals matches only the exact class, so subclasses of ServerError
                // take the raw-body branch. A plain ServerError with status 500 gives ResultCode
                // 500 and the fixed text.
                if (volleyError.getClass().equals(ServerError.class)) {
                    result = String.format(Locale.US, "{\"ResultCode\":\"%d\",\"Result\":\"%s\"}", resultCode, "无法连接到服务器！");
                } else {
                    // For other errors with a response, such as a 404, the response bytes decoded
                    // with the platform default charset become Result.
                    result = String.format(Locale.US, "{\"ResultCode\":\"%d\",\"Result\":\"%s\"}", resultCode, new String(networkResponse.data));
                }
            } else {
                resultCode = -1;
                // Without a response, the exact error class picks the text: timeout first, then
                // network or server error. Anything else gets the generic no-connection text.
                if (volleyError.getClass().equals(TimeoutError.class)) {
                    result = String.format(Locale.US, "{\"ResultCode\":\"%d\",\"Result\":\"%s\"}", resultCode, "网络连接超时！");
                } else if (volleyError.getClass().equals(NetworkError.class) || volleyError.getClass().equals(ServerError.class)) {
                    result = String.format(Locale.US, "{\"ResultCode\":\"%d\",\"Result\":\"%s\"}", resultCode, "无法连接到服务器！");
                } else {
                    result = String.format(Locale.US, "{\"ResultCode\":\"%d\",\"Result\":\"%s\"}", resultCode, "网络无法连接！");
                }
            }
        }
        return result;
    }

    /*
     * 客户端注册请求。
     */
    public void requestClientRegister(int regType,
                                      final Object sourceObject,
                                      final ResultCallback listener) {

        // The response gets the sign key as its extra, which ClientRegisterResponse passes when it
        // decrypts the extra it receives.
        ClientRegisterResponse response = new ClientRegisterResponse();
        response.setExtra(this.signKey);

        // Signing is on, and both result listeners are built from this factory, listener and
        // sourceObject.
        LoginRequest request = new LoginRequest(this.serverUrl, response, true,
                new SessionRefreshListener(this, listener, sourceObject),
                new ErrorRelayListener(this, listener, sourceObject));
        // The shared session id is cleared here, so this request, and any later one sent before it
        // changes, carries an empty user name.
        this.sessionId = "";
        request.setUserName(this.sessionId);
        request.setTimestamp(request.currentTimeSeconds());
        // deviceId is the type and the sign key is the account. regType reaches the body through
        // getRegTypeBody.
        request.setType(this.deviceId);
        request.setAccount(this.signKey);
        request.setRegType(regType);
        RequestQueues.addTopicRequest(request);
    }

    public void requestConfig(final Object sourceObject, final ResultCallback listener) {

        // Works like client registration, except appId is the type and there is no register type.
        // It also clears the shared session id.
        ClientLoginResponse response = new ClientLoginResponse();
        response.setExtra(this.signKey);

        VerifyCodeRequest request = new VerifyCodeRequest(this.serverUrl, response, true,
                new SessionSuccessListener(this, listener, sourceObject),
                new ErrorHandlerListener(this, listener, sourceObject));
        this.sessionId = "";
        request.setUserName(this.sessionId);
        request.setTimestamp(request.currentTimeSeconds());
        request.setType(this.appId);
        request.setAccount(this.signKey);
        RequestQueues.addTopicRequest(request);
    }

    /*
     * 请求发送手机验证码。
     */
    public void requestSmsCode(String phone, final Object sourceObject, final ResultCallback listener) {

        // From here on, the token rather than the sign key is both the response's extra and the
        // request's account, and the stored session id is sent unchanged.
        SendSmsCodeResponse response = new SendSmsCodeResponse();
        response.setExtra(this.token);

        SendSmsCodeRequest request = new SendSmsCodeRequest(this.serverUrl, response, true,
                new ReplyForwardListener(this, listener, sourceObject),
                new ErrorForwardListener(this, listener, sourceObject));
        request.setUserName(this.sessionId);
        request.setTimestamp(request.currentTimeSeconds());
        request.setType(this.deviceId);
        request.setAccount(this.token);
        // The register type is fixed at 1 here. The phone is set before encryptPhone, so that call
        // has a value to work on.
        request.setRegType(1);
        request.setPhone(phone);
        request.encryptPhone();
        RequestQueues.addTopicRequest(request);
    }

    /*
     * 提交验证码完成登录。
     */
    public void requestPhoneLogin(String smsCode, String areaLimit, final Object sourceObject, final ResultCallback listener) {

        RegisterResponse response = new RegisterResponse();
        response.setExtra(this.token);

        VerifyCodeSubmitRequest request = new VerifyCodeSubmitRequest(this.serverUrl, response, true,
                new ReplyCallbackListener(this, listener, sourceObject),
                new ErrorCallbackListener(this, listener, sourceObject));
        request.setUserName(this.sessionId);
        request.setTimestamp(request.currentTimeSeconds());
        request.setType(this.deviceId);
        request.setAccount(this.token);
        request.setCode(smsCode);
        // areaLimit is stored through setPhone, alongside the SMS code, before encryptFields runs.
        request.setPhone(areaLimit);
        request.encryptFields();
        RequestQueues.addTopicRequest(request);
    }

    /*
     * 照片注册：提交注册方式和用户资料。
     */
    public void requestPhotoRegister(
            int regType,  // 提交注册方式。
            String sessionToken, String nickName, String phone, String city, String province,
            final Object sourceObject,
            final ResultCallback listener) {

        LoginResponse response = new LoginResponse();
        response.setExtra(this.token);

        UpdateProfileRequest request = new UpdateProfileRequest(this.serverUrl, response, true,
                new ReplyDeliverListener(this, listener, sourceObject),
                new ErrorDeliverListener(this, listener, sourceObject));
        request.setUserName(this.sessionId);
        request.setTimestamp(request.currentTimeSeconds());
        request.setType(this.deviceId);
        request.setAccount(this.token);
        // Unlike requestUserRegister, this call also carries the caller's register type.
        request.setRegType(regType);

        request.setSessionToken(sessionToken);
        request.setNickName(nickName);
        request.setPhone(phone);
        request.setCity(city);
        request.setProvince(province);

        request.encryptFields();  // 加密需要的字段。
        RequestQueues.addTopicRequest(request);
    }

    /*
     * 手机注册：
     */
    public void requestPhoneRegister(
            String username, String pwd, String authToken,
            final Object sourceObject,
            final ResultCallback listener) {
        LoginResponse2 response = new LoginResponse2();
        response.setExtra(this.token);

        LoginRequest2 request = new LoginRequest2(this.serverUrl, response, true,
                new ReplyConsumerListener(this, listener, sourceObject),
                new ErrorSinkListener(this, listener, sourceObject));
        request.setUserName(this.sessionId);
        request.setTimestamp(request.currentTimeSeconds());
        // appId serves both as the header type and as the device type.
        request.setType(this.appId);
        request.setAccount(this.token);

        request.setDeviceType(this.appId);
        request.setUserName2(username);
        request.setPassword(pwd);
        // authToken is sent as the verify code.
        request.setVerifyCode(authToken);

        request.encryptFields();  // 加密需要的字段。
        RequestQueues.addTopicRequest(request);
    }

    /*
     * 提交用户资料。
     */
    public void requestUserRegister(
            String sessionToken, String nickName, String phone, String city, String province,
            final Object sourceObject,
            final ResultCallback listener) {
        SubmitInfoResponse response = new SubmitInfoResponse();
        response.setExtra(this.token);

        SubmitProfileRequest request = new SubmitProfileRequest(this.serverUrl, response, true,
                new ReplyNotifyListener(this, listener, sourceObject),
                new ErrorNotifyListener(this, listener, sourceObject));
        request.setUserName(this.sessionId);
        request.setTimestamp(request.currentTimeSeconds());
        // Sends the same profile fields as requestPhotoRegister, with deviceId as the type and no
        // register type.
        request.setType(this.deviceId);
        request.setAccount(this.token);

        request.setSessionToken(sessionToken);
        request.setNickName(nickName);
        request.setPhone(phone);
        request.setCity(city);
        request.setProvince(province);

        request.encryptFields();  // 加密需要的字段。
        RequestQueues.addTopicRequest(request);
    }

    /*
     * 请求验证码。
     */
    public void requestVerifyCode(
            int regType,  // 请求注册的方式。
            final Object sourceObject, final ResultCallback listener) {

        VerifyCodeResponse response = new VerifyCodeResponse();
        response.setExtra(this.token);

        RegisterRequest request = new RegisterRequest(this.serverUrl, response, true,
                new ReplySinkListener(this, listener, sourceObject),
                new SessionErrorListener(this, listener, sourceObject));
        request.setUserName(this.sessionId);
        request.setTimestamp(request.currentTimeSeconds());
        request.setType(this.deviceId);
        request.setAccount(this.token);
        // The caller's register type decides the body: with 1, RegisterRequest sends the encrypted
        // JSON, and otherwise a zero-length body. No fields are encrypted here.
        request.setRegType(regType);

        RequestQueues.addTopicRequest(request);
    }

    public void requestLogout(final Object sourceObject, final ResultCallback listener) {

        VerifyCodeResponse2 response = new VerifyCodeResponse2();
        response.setExtra(this.token);

        DefaultProtocolRequest request = new DefaultProtocolRequest(this.serverUrl, response, true,
                new ReplyHandlerListener(this, listener, sourceObject),
                new ErrorConsumerListener(this, listener, sourceObject));
        // Only header fields are set: the stored session id, the timestamp, appId as type and the
        // token as account.
        request.setUserName(this.sessionId);
        request.setTimestamp(request.currentTimeSeconds());
        request.setType(this.appId);
        request.setAccount(this.token);

        RequestQueues.addTopicRequest(request);
    }
}
