/*
 * Maps a BaseException code to a fixed user-facing message through one switch. Several HTTP
 * statuses share the same generic network-error text. Any code without a case falls to the default
 * unknown-error text, including SSL_ERROR, Null_Pointer and the API codes other than 424.
 */
package com.synolor.common.network.retrofit.gf;

/**
 * 通过异常code值生成对应的提示消息
 */
public class ErrorMessageFactory {

	public static String create(int code){
		String message = "";
      // Every branch, the default included, reassigns the empty initial value, so the result is
      // never empty.
      switch (code){
		  case BaseException.CONNECT_ERROR:
			  message = "网络连接失败,请检查网络" ;
			  break;
		  case BaseException.CONNECT_TIMEOUT_ERROR:
			  message = "连接超时,请稍后再试";
			  break;
		  case BaseException.JSON_ERROR:
			  message = "数据解析错误";
			  break;
		  case BaseException.HTTP_ERROR:
			  message = "网络连接错误";
			  break;
		  case BaseException.ERROR_HTTP_400:
		  case BaseException.ERROR_HTTP_401:
		  case BaseException.ERROR_HTTP_403:
			  message = "网络错误";
			  break;
		  case BaseException.ERROR_HTTP_404:
			  message = "服务器资源找不到";
			  break;
		  case BaseException.ERROR_HTTP_408:
			  message = "网络错误";
			  break;
		  case BaseException.ERROR_HTTP_500:
			  message = "服务器错误";
			  break;
		  case BaseException.ERROR_HTTP_503:
		  case BaseException.ERROR_HTTP_502:
		  case BaseException.ERROR_HTTP_504:
			  message = "网络错误";
			  break;
         case BaseException.API_TOKEN_ERROR:
			  message = "token无效";
			  break;
		  case BaseException.UNKNOWN_ERROR:
			  message = "请求异常，请稍后重试";
			  break;
		  default:
			  message = "未知错误";
			  break;
	  }
		return message;
	}
}
