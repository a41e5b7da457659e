/*
 * Gson type token for a map with string keys and string values.
 */
package com.chinaums.pppay.quickpay;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

final class FinishExtraResultMapType extends
		TypeToken<Map<String, String>> {
}
