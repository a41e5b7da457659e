/*
 * Groups string type codes. getAllTypes builds a new mutable set of 23 codes on each call.
 * isReportType and isLiveType test two disjoint subsets of them, of 11 and 10 codes, so "MTSK" and
 * "TestPush" belong to neither.
 */
package com.synolor.common.constants;

import java.util.HashSet;
import java.util.Set;

public class CourseTypes {

  public static Set<String> getAllTypes() {
    Set<String> types = new HashSet<>();
    types.add("KTBG");
    types.add("FDFA");
    types.add("CSFX");
    types.add("JDXXBG");
    types.add("SSKQBG");
    types.add("SSKHZYBG");
    types.add("KHZYBGNew");
    types.add("RMCPG");
    types.add("CMCPG");
    types.add("KTFK");
    types.add("SSJDBG");
    types.add("KQYX");
    types.add("KHZY");
    types.add("KHZYNew");
    types.add("KTFX");
    types.add("IBXLC");
    types.add("DCDZZ");
    types.add("TLJJC");
    types.add("SSDCCG");
    types.add("SSZRPD");
    types.add("OOOCTFX");
    types.add("MTSK");
    types.add("TestPush");
    return types;
  }

  public static boolean isReportType(String type) {
    // A switch on a String throws NullPointerException for null, and matching is case-sensitive,
    // so "ktbg" returns false.
    switch (type) {
      case "KTBG":
      case "FDFA":
      case "CSFX":
      case "JDXXBG":
      case "SSKQBG":
      case "SSKHZYBG":
      case "KHZYBGNew":
      case "RMCPG":
      case "CMCPG":
      case "KTFK":
      case "SSJDBG":
        return true;
      default:
        return false;
    }
  }

  public static boolean isLiveType(String type){
    // Like isReportType, this fails on null and matches exactly; no code is in both subsets.
    switch (type){
      case "KQYX":
      case "KHZY":
      case "KHZYNew":
      case "KTFX":
      case "IBXLC":
      case "DCDZZ":
      case "TLJJC":
      case "SSDCCG":
      case "SSZRPD":
      case "OOOCTFX":
        return true;
      default:
        return false;
    }
  }

}
