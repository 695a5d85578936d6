/*
 * Turns failed HTTP responses from OkHttp or Retrofit into a single error type,
 * ErrorWrapper.Error, built from the server's JSON error body. The body is read as a UTF-8 string
 * from a copy of the buffered response bytes and handed to a shared Gson instance. The result is
 * the nested "error" object merged with the outer fields, or else an Error built from the outer
 * fields alone. Parsing failures yield null, and the two DefaultWithHttpCode methods then fall
 * back to the HTTP status line. The int constants name server error codes to compare against
 * Error.code.
 */
package com.aldevia.device_manage.http.model;

import com.google.gson.Gson;

import java.nio.charset.Charset;

import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Most codes fall into groups whose first three digits match the HTTP status written beside them,
 * for example 4041008 for a 404 and 4031021 for a 403.
 */
public class XLinkRestfulError {

  public static final int PARAM_SUCCESS = 200;
  public static final int PARAM_VALID_ERROR = 4001001;  // 参数验证错误
  public static final int PARAM_MUST_NOT_NULL = 4001002;  // 参数不能为空

  public static final int PARAM_NETIO_ERROR = 1001001;  // 网络IO异常

  public static final int URL_NOT_FOUND = 4041001;  // 请求资源不存在 404
  public static final int MEMBER_ACCOUNT_NO_EXISTS = 4041002;  // 账号不存在 404
  public static final int MEMBER_NOT_EXISTS = 4041003;  // 成员不存在 404
  public static final int MEMBER_INVITE_EMAIL_NOT_EXISTS = 4041004;  // 邀请邮箱账号不存在 404
  public static final int PRODUCT_NOT_EXISTS = 4041005;  // 产品不存在 404
  public static final int FIRMWARE_NOT_EXISTS = 4041006;  // 产品固件不存在 404
  public static final int DATAPOINT_NOT_EXISTS = 4041007;  // 数据点不存在 404
  public static final int DEVICE_NOT_EXISTS = 4041008;  // 设备不存在 404
  public static final int DEVICE_PROPERTY_NOT_EXISTS = 4041009;  // 设备属性不存在 404
  public static final int CORP_NOT_EXISTS = 4041010;  // 企业不存在 404
  public static final int USER_NOT_EXISTS = 4041011;  // 用户不存在 404
  public static final int USER_PROPERTY_NOT_EXISTS = 4041012;  // 用户属性不存在 404
  public static final int UPGRADE_TASK_NOT_EXISTS = 4041013;  // 升级任务不存在 404
  public static final int EMPOWER_NOT_EXISTS = 4041014;  // 授权app不存在 404
  public static final int ALARM_RULE_NOT_EXISTS = 4041015;  // 告警规则不存在 404
  public static final int DATA_TABLE_NOT_EXISTS = 4041016;  // 数据表不存在 404
  public static final int DATA_NOT_EXISTS = 4041017;  // 数据不存在 404
  public static final int SHARE_NOT_EXISTS = 4041018;  // 分享不存在 404
  public static final int CORP_EMAIL_NOT_EXISTS = 4041019;  // 企业邮箱不存在 404
  public static final int APP_NOT_EXISTS = 4041020;  // 应用不存在 404

  public static final int INVALID_ACCESS = 4031001;  // 未授权操作 403
  public static final int NEED_ACCESS_TOKEN = 4031002;  // 无方问管理员AccessToken 403
  public static final int ACCESS_TOKEN_INVALID = 4031003;  // 无效问管理员AccessToken 403
  public static final int NEED_CORP_API = 4031004;  // 不允许使用个人token 403
  public static final int NEED_CORP_ADMIN_MEMBER = 4031005;  // 有需要管理员权限 403
  public static final int NEED_DATA_PERMISSION = 4031006;  // 有数据点需要读写权限 403
  public static final int INVALID_ACCESS_PRIVATE_DATA = 4031007;  // 不允许访问私有数据 403
  public static final int SHARE_CANCELED = 4031008;  // 分享已取消 403
  public static final int SHARE_ACCEPTED = 4031009;  // 邀请已经接受 403
  public static final int ACCESS_TOKEN_EXPIRED = 4031021;  // 授权过期 403
  public static final int ACCESS_TOKEN_REFRESH = 4031022;  // 刷新授权 403
  public static final int SHARE_INVALID = 4031012;  // 分享已失效 403

  public static final int MEMBER_INVITE_NOT_ADMIN = 4001012;  // 其他成员无权邀请需管理员邀请 400
  public static final int CAN_NOT_MODIFY_OTHER_MEMBER_INFO = 4001013;  // 无权修改他人信息 400
  public static final int CAN_NOT_DELETE_YOURSELF = 4001014;  // 不能删除自己，要删除自己，请直接退出 400
  public static final int PRODUCT_LINK_TYPE_UNKOWN = 4001015;  // 产品连接方式不存在 400
  public static final int CAN_NOT_DELETE_RELEASE_PRODUCT = 4001016;  // 不能删除已发布产品 400
  public static final int FIRMWARE_VERSION_EXISTS = 4001017;  // 产品固件版本号重复 400
  public static final int DATAPOINT_TYPE_UNKOWN = 4001018;  // 数据点类型不存在 400
  public static final int CANT_NOT_DELETE_RELEASED_DATAPOINT = 4001020;  // 不能删除已发布产品的数据点 400
  public static final int DATAPOINT_INDEX_EXISTS = 4001019;  // 已存在相同index的数据点 400
  public static final int DEVICE_MAC_ADDRESS_EXISTS = 4001021;  // MAC地址已存在 400
  public static final int CAN_NOT_DELETE_ACTIVATED_DEVICE = 4001022;  // 不能删除已激活设备 400
  public static final int PROPERTY_KEY_PROTECT = 4001023;  // 受保护的属性 400
  public static final int PROPERTY_LIMIT = 4001024; // 属性数量到达上限 400
  public static final int PROPERTY_ADD_EXISTS = 4001025; // 该属性已存在 400
  public static final int PROPERTY_UPDATE_NOT_EXISTS = 4001026; // 更新的属性不存在 400
  public static final int PROPERTY_KEY_ERROR = 4001027; // 属性key错误 400
  public static final int EMAIL_VERIFYCODE_NOT_EXISTS = 4001028;  // Email验证码不存在 400
  public static final int EMAIL_VERIFYCODE_ERROR = 4001029;  // Email验证码错误 400
  public static final int USER_STATUS_ERROR = 4001030;  // 用户状态错误 400
  public static final int USER_PHONE_NOT_VAILD = 4001031;  // 用户手机号码不合法 400
  public static final int USER_EMAIL_NOT_VAILD = 4001032;  // 用户邮箱不合法 400
  public static final int USER_HAS_SUBSCRIBE_DEVICE = 4001033;  // 用户已经订阅该设备 400
  public static final int USER_HAVE_NO_SUBSCRIBE_DEVICE = 4001034;  // 用户没有订阅该设备 400
  public static final int UPGRADE_TASK_NAME_EXISTS = 4001035;  // 升级任务名称有冲突 400
  public static final int UPGRADE_TASK_STATUS_UNKOWN = 4001036;  // 升级任务的状态未知 400
  public static final int UPGRADE_TASK_HAVE_STARTING_VERSION = 4001037;  // 升级任务的起始版本已存在 400
  public static final int DEVICE_ACTIVE_FAIL = 4001038;  // 激活设备失败 400
  public static final int DEVICE_AUTH_FAIL = 4001039;  // 设备授权失败 400
  public static final int EMPOWER_NAME_EXISTS = 4001042;  // 授权应用名称重复 400
  public static final int ALARM_RULE_NAME_EXISTS = 4001043;  // 告警规则名称重复 400
  public static final int DATA_TABLE_NAME_EXISTS = 4001045;  // 数据表名称重复 400
  public static final int PRODUCT_FIRMWARE_FILE_SIZE_LIMIT = 4001046;  // 固件文件大小超限 400
  public static final int PRODUCT_CAN_NOT_REGISTER_DEVICE = 4001049;  // 产品不能注册设备 400
  public static final int APP_APN_LICENSE_FILE_SIZE_LIMIT = 4001047;  // 应用apn授权文件大小超限 400
  public static final int APP_APN_IS_NOT_ENABLE = 4001048;  // 应用apn不能用 400

  public static final int ACCOUNT_PASSWORD_ERROR = 4001007;  // 密码错误 400
  public static final int ACCOUNT_VAILD_ERROR = 4001008;  // 账号验证错误 400
  public static final int MEMBER_STATUS_ERROR = 4001009;  // 成员状态错误 400
  public static final int REFRESH_TOKEN_ERROR = 4001010;  // RefreshToken错误 400
  public static final int MEMBER_ROLE_TYPE_UNKOWN = 4001011;  // 成员角色未知 400
  public static final int PHONE_VERIFYCODE_NOT_EXISTS = 4001003;  // 电话验证码不存在 400
  public static final int PHONE_VERIFYCODE_ERROR = 4001004;  // 电话验证码错误 400
  public static final int REGISTER_PHONE_EXISTS = 4001005;  // 注册电话已存在 400
  public static final int REGISTER_EMAIL_EXISTS = 4001006;  // 注册邮箱已存在 400
  public static final int SUBSCRIBE_AUTHORIZE_CODE_ERROR = 4001041;  // 绑定校验码错误
  public static final int ACCOUNT_PASSWORD_RETRY_LIMIT = 4001061;  // 密码错误超过次数限制

  public static final int THIRD_PARTY_OPEN_ID_EXIST_OTHER = 4001125;  // 第三方open_id已存在
  public static final int THIRD_PARTY_OPEN_ID_EXIST_QQ = 4001126;  // 第三方open_id已存在
  public static final int THIRD_PARTY_OPEN_ID_EXIST_WX = 4001127;  // 第三方open_id已存在
  public static final int THIRD_PARTY_OPEN_ID_EXIST_WB = 4001128;  // 第三方open_id已存在
  public static final int REGISTER_THIRDPARTY_EMAIL_EXISTS = 4001096;  // 第三方账号绑定邮箱已被绑定
  public static final int REGISTER_THIRDPARTY_PHONE_EXISTS = 4001094;  // 第三方账号绑定手机号已被绑定
  public static final int SHARE_NOT_PENDING = 4001216;  // 绑定修改状态错误
  public static final int SHARE_NOT_PENDING2 = 4001218;  // 绑定修改状态错误

  public static final int SERVICE_EXCEPTION = 5031001;
  public static final int NOT_DEVICE_ADMIN = 4001076;


  /**
   * Gson target for the whole error body: the top-level keys msg, code, status and data, plus an
   * optional nested "error" object.
   */
  public static class ErrorWrapper {
    public String msg;
    public long code;
    public int status;
    public Error error;
    public Object data;

    /**
     * Extends Throwable so callers can throw or pass it as an exception. Gson fills it directly
     * when the body carries a nested "error" object.
     */
    public static class Error extends Throwable {
      public String msg;
      public long code;
      public int status;
      public Object data;

      /**
       * Used for the HTTP status-line fallback: status stays 0 and data stays null.
       */
      public Error(String msg, int code) {
        super(msg);
        this.msg = msg;
        this.code = code;
      }

      /**
       * Builds an error from the top-level fields when the body has no nested "error" object.
       */
      public Error(ErrorWrapper error) {
        super(error.msg);
        msg = error.msg;
        code = error.code;
        mergeErrorWrapper(error);
        // A body such as {"msg":"x","status":404} leaves code at 0, so code becomes 404. A
        // non-zero code is kept as sent.
        if (code == 0) {
          code = status;
        }
      }

      /**
       * Overwrites status and data with the wrapper's values, even when those are 0 or null. A
       * null wrapper changes nothing.
       */
      public void mergeErrorWrapper(ErrorWrapper error) {
        if (error != null) {
          status = error.status;
          data = error.data;
        }
      }

      public Object getErrorData() {
        return data;
      }

      /**
       * For msg "x" and code 4041008 this gives "x (4041008)".
       */
      @Override
      public String toString() {
        return msg + " (" + code + ")";
      }
    }
  }

  /**
   * One Gson instance reused by every parse.
   */
  public static final Gson gson = new Gson();

  /**
   * 返回XLinkRestfulError.Error
   */
  @Deprecated
  public static ErrorWrapper.Error parseError(Retrofit retrofit, Response<?> response) {
    // The Retrofit argument is not used; this only delegates to parseError(Response).
    return parseError(response);
  }

  /**
   * 返回XLinkRestfulErrorWrapper.Error
   */
  public static ErrorWrapper.Error parseError(String body) {
    // A null or malformed body makes Gson return null or throw. The field access below then fails,
    // and the catch turns this into null.
    try {
      ErrorWrapper errorWrapper = gson.fromJson(body, ErrorWrapper.class);
      if (errorWrapper.error == null) {
        return new ErrorWrapper.Error(errorWrapper);
      } else {
        ErrorWrapper.Error error = errorWrapper.error;
        // The nested error keeps its own msg and code but takes status and data from the outer
        // body.
        error.mergeErrorWrapper(errorWrapper);
        return error;
      }
    } catch (Exception e) {
      // Null here means "no parseable error body", which the fallback methods check for.
      return null;
    }
  }

  /**
   * 返回错误响应体字符串
   */
  public static String getErrorBodyStringFromOkhttpResponse(okhttp3.Response response) {
    try {
      // The body is read from a copy, so it can still be consumed after this call. Any failure
      // gives null.
      return response != null ? cloneResponseBodyString(response.body()) : null;
    } catch (Exception e) {
    }
    return null;
  }

  /**
   * 返回错误响应体字符串
   */
  public static String getErrorBodyStringFromRetrofitResponse(retrofit2.Response response) {
    try {
      // Retrofit counts only 2xx codes as successful. A 2xx response returns null, because only
      // errorBody() carries the error payload.
      return response != null && !response.isSuccessful() ? cloneResponseBodyString(response.errorBody())
          : null;
    } catch (Exception e) {
    }
    return null;
  }

  /**
   * 返回XLinkRestfulErrorWrapper.Error
   */
  public static ErrorWrapper.Error parseError(retrofit2.Response<?> response) {
    String errorBody = getErrorBodyStringFromRetrofitResponse(response);
    return parseError(errorBody);
  }

  /**
   * 返回XLinkRestfulErrorWrapper.Error. 如果解析不到,使用HttpCode作为错误异常
   */
  public static ErrorWrapper.Error parseOkHttpErrorDefaultWithHttpCode(okhttp3.Response response) {
    // The OkHttp path reads body() whatever the status code, unlike the Retrofit path.
    String errorBody = getErrorBodyStringFromOkhttpResponse(response);
    ErrorWrapper.Error error = parseError(errorBody);
    if (error != null) {
      return error;
    }
    // When the body can't be parsed, the HTTP status becomes the code. For example, a 500 with an
    // HTML body gives Error(message, 500).
    return new ErrorWrapper.Error(response.message(), response.code());
  }

  public static ErrorWrapper.Error parseRetrofitErrorDefaultWithHttpCode(Response<?> response) {
    String errorBody = getErrorBodyStringFromRetrofitResponse(response);
    ErrorWrapper.Error error = parseError(errorBody);
    if (error != null) {
      return error;
    }
    // Same fallback as the OkHttp variant, but a 2xx response always lands here because its body
    // is never read.
    return new ErrorWrapper.Error(response.message(), response.code());
  }

  /**
   * 解析ReponseBody成String
   *
   * @param body 不能被调用第2次
   */
  public static String cloneResponseBodyString(ResponseBody body) {
    String result = null;
    try {
      // A null body makes this throw, and the catch below returns null.
      BufferedSource source = body.source();
      // Asks Okio to buffer the whole body. It returns false at end of stream instead of failing,
      // so short bodies are fine.
      source.request(Long.MAX_VALUE);

      Buffer buffer = source.buffer();
      // Reading the clone leaves the source's own buffer untouched, so the body remains readable
      // by its later consumer.
      Buffer clone = buffer.clone();
      // Always decodes as UTF-8 and ignores any charset in Content-Type.
      result = clone.readString(Charset.forName("UTF-8"));
    } catch (Exception e) {
    }
    return result;
  }
}
