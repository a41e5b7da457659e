/*
 * Gson type token describing a map from string keys to string values.
 */
package com.chinaums.pppay.quickpay;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

final class FinishResultMapType extends
		TypeToken<Map<String, String>> {
}
