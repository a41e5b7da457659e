package com.synolor.common.network.retrofit.gf;

/**
 * 异常的封装
 */
public class BaseException extends Exception{
	/**
	 * 1 to 7 are local error kinds, 400 to 504 are HTTP statuses, and 424 and 1001 upward are API
	 * codes.
	 */
	public int code;
	public String displayMessage;  //显示的异常消息

	public static final int CONNECT_ERROR = 1;//连接错误
	public static final int CONNECT_TIMEOUT_ERROR = 2; //连接超时
	public static final int HTTP_ERROR = 3; //http错误
	public static final int JSON_ERROR = 4; //json错误
	public static final int UNKNOWN_ERROR = 5; //未知
	public static final int SSL_ERROR = 7; //SSL错误
	/**
	 * Null_Pointer and the 1001-range API codes have no case in ErrorMessageFactory, so they get
	 * its default text.
	 */
	public static final int Null_Pointer = 6;  //空指针

	//定义 API 错误码
	public static final int API_PARMAS_ERROR = 1001; //参数错误
	public static final int API_NO_TOKEN = 1002; //缺少 Token
	public static final int API_NO_PERMISSION = 1003; //暂无权限
	public static final int API_PHONE_ERROR = 1018; //手机号码验证失败
	public static final int API_TOKEN_ERROR = 424; //Token 错误

	//HTTP 错误码
	public static final int ERROR_HTTP_400 = 400; //错误未知的数据格式
	public static final int ERROR_HTTP_401 = 401; //身份验证失败
	public static final int ERROR_HTTP_403 = 403; //请求服务器被拒绝
	public static final int ERROR_HTTP_404 = 404; //请求的资源被删除或未被公开获取权限
	public static final int ERROR_HTTP_408 = 408; //请求超时
	public static final int ERROR_HTTP_500 = 500; //服务器错误
	public static final int ERROR_HTTP_502 = 502; //无法完成请求
	public static final int ERROR_HTTP_503 = 503; //服务器崩溃
	public static final int ERROR_HTTP_504 = 504; //网络超时

	public BaseException() {}

	/**
	 * This constructor leaves getMessage() null. ErrorObserver reports displayMessage instead.
	 */
	public BaseException(int code, String displayMessage ) {
		this.code = code;
		this.displayMessage = displayMessage;
	}

	public BaseException(String detailMessage, int code, String displayMessage) {
		super(detailMessage);
		this.code = code;
		this.displayMessage = displayMessage;
	}

	public int getCode() {
		return code;
	}

	public String getDisplayMessage() {
		return displayMessage;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setDisplayMessage(String displayMessage) {
		this.displayMessage = displayMessage;
	}
}
