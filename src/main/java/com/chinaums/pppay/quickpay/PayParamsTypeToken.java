/*
 * Gson type token for a map of string keys to string values.
 */
package com.chinaums.pppay.quickpay;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

final class PayParamsTypeToken extends
		TypeToken<Map<String, String>> {
}
