/*
 * Signals a failed API response, carrying its code and display message.
 */
package com.synolor.common.network.retrofit.gf;

/**
 * "异常class"
 */
public class ApiException extends BaseException {

	public ApiException( int code, String displayMessage) {
		super( code, displayMessage);
	}
}
