/*
 * Captures List<XpointNumInfo> so Gson builds typed elements rather than generic maps.
 */
package com.syvatro.live.personalmenu;

import com.google.gson.reflect.TypeToken;
import com.synolor.common.network.bean.reponse.xpet.XpointNumInfo;

import java.util.List;

final class XpointNumInfoTypeToken extends TypeToken<List<XpointNumInfo>> {

}
