/*
 * Launches an external map app for a place given as latitude and longitude strings plus an address
 * label, either to show it or to plan a driving route to it. Both public methods first probe the
 * PackageManager for three known map packages and return early with a short message if none is
 * found. The route method lists the found apps in a dialog and passes the chosen one to
 * openNavigationApp, while the place method opens openMapApp with a fixed entry that falls through
 * to a generic geo: intent. Each opener picks its URI by package name and switches to address-only
 * URIs when the coordinates are missing or not numeric.
 */
package com.syvatro.live.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.synolor.common.util.XToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static helpers and keeps no state between calls, so every call queries the installed
 * packages again.
 */
public class MapUtils {

    /**
     * Pairs the label shown to users with the package name, which both pins the intent and selects
     * the URI format in the switch statements.
     */
    private static class MapApp {
        String name;
        String packageName;

        MapApp(String name, String packageName) {
            this.name = name;
            this.packageName = packageName;
        }
    }

    /**
     * 获取已安装的地图应用列表
     *
     * @param context 上下文
     * @return 已安装的地图应用列表
     */
    private static List<MapApp> getInstalledMapApps(Context context) {
        // Entries are appended in the order checked below, and the route dialog relies on that
        // order because item index i maps back to element i of this list.
        List<MapApp> installedApps = new ArrayList<>();
        PackageManager packageManager = context.getPackageManager();

        // 检查百度地图
        if (isPackageInstalled(packageManager, "com.baidu.BaiduMap")) {
            installedApps.add(new MapApp("百度地图", "com.baidu.BaiduMap"));
        }

        // 检查高德地图
        if (isPackageInstalled(packageManager, "com.autonavi.minimap")) {
            installedApps.add(new MapApp("高德地图", "com.autonavi.minimap"));
        }

        // 检查腾讯地图
        if (isPackageInstalled(packageManager, "com.tencent.map")) {
            installedApps.add(new MapApp("腾讯地图", "com.tencent.map"));
        }

        return installedApps;
    }

    /**
     * 检查指定包名的应用是否已安装
     *
     * @param packageManager 包管理器
     * @param packageName 包名
     * @return 是否已安装
     */
    private static boolean isPackageInstalled(PackageManager packageManager, String packageName) {
        try {
            // Flags 0 asks for no extra package details; only whether the lookup throws matters.
            packageManager.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Accepts anything Double.parseDouble parses, so "1e2" or " 31.2 " pass; callers test for
     * emptiness first because parseDouble throws NullPointerException on null, which this catch
     * does not handle.
     */
    private static boolean isNumeric(String value) {
        try {
            Double.parseDouble(value);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * 打开指定的地图应用
     *
     * @param context 上下文
     * @param app 地图应用
     * @param latitude 纬度
     * @param longitude 经度
     * @param address 地址名称
     */
    private static void openMapApp(Context context, MapApp app, String latitude, String longitude, String address) {
        Intent mapIntent = new Intent(Intent.ACTION_VIEW);
        // TextUtils.isEmpty is true for null and && short-circuits, so isNumeric never receives
        // null; if either coordinate is empty or unparseable, every case below builds its
        // address-only URI instead.
        boolean hasLocation = !TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)
                && isNumeric(latitude) && isNumeric(longitude);

        // Each named case calls setPackage so only that app can handle the intent; the default
        // case sets no package, leaving the system to resolve the geo: URI.
        switch (app.packageName) {
            case "com.baidu.BaiduMap":
                // 百度地图
                mapIntent.setPackage(app.packageName);
                if (hasLocation) {
                    mapIntent.setData(Uri.parse("baidumap://map/marker?location=" + 
                            Double.parseDouble(latitude) + "," + 
                            Double.parseDouble(longitude) + 
                            "&title=" + address + 
                            "&content=" + address + 
                            "&traffic=on"));
                } else {
                    mapIntent.setData(Uri.parse("baidumap://map/geocoder?address=" + address));
                }
                break;

            case "com.autonavi.minimap":
                // 高德地图
                mapIntent.setPackage(app.packageName);
                // Coordinates go in separate lat and lon parameters with the address as poiname;
                // without coordinates the address becomes a keyword query.
                if (hasLocation) {
                    mapIntent.setData(Uri.parse("androidamap://viewMap?sourceApplication=MapLauncherDemo" +
                            "&poiname=" + address + 
                            "&lat=" + Double.parseDouble(latitude) + 
                            "&lon=" + Double.parseDouble(longitude) + 
                            "&dev=0"));
                } else {
                    mapIntent.setData(Uri.parse("androidamap://viewMap?sourceApplication=MapLauncherDemo" +
                            "&keywords=" + address + 
                            "&dev=0"));
                }
                break;

            case "com.tencent.map":
                // 腾讯地图
                mapIntent.setPackage(app.packageName);
                // The marker uses semicolon-separated fields, placing the coordinates after coord:
                // and reusing the address for both title and addr.
                if (hasLocation) {
                    mapIntent.setData(Uri.parse("qqmap://map/marker?marker=coord:" + 
                            Double.parseDouble(latitude) + "," + 
                            Double.parseDouble(longitude) + 
                            ";title:" + address + 
                            ";addr:" + address));
                } else {
                    mapIntent.setData(Uri.parse("qqmap://map/search?keyword=" + address));
                }
                break;

            case "com.google.android.apps.maps":
                // 谷歌地图
                mapIntent.setPackage(app.packageName);
                if (hasLocation) {
                    // geo:0,0?q=lat,lon(label) places the marker at the given coordinates and
                    // shows the address as its label.
                    mapIntent.setData(Uri.parse("geo:0,0?q=" + 
                            Double.parseDouble(latitude) + "," + 
                            Double.parseDouble(longitude) + 
                            "(" + address + ")"));
                } else {
                    mapIntent.setData(Uri.parse("geo:0,0?q=" + address));
                }
                break;

            default:
                // 通用地图打开方式
                if (hasLocation) {
                    mapIntent.setData(Uri.parse("geo:0,0?q=" + 
                            Double.parseDouble(latitude) + "," + 
                            Double.parseDouble(longitude) + 
                            "(" + address + ")"));
                } else {
                    mapIntent.setData(Uri.parse("geo:0,0?q=" + address));
                }
                break;
        }

        // startActivity throws when no activity matches the intent; catching it here means callers
        // never see the error, and the user gets a toast naming the app while the message is
        // logged.
        try {
            context.startActivity(mapIntent);
        } catch (Exception e) {
            Toast.makeText(context, "无法打开" + app.name, Toast.LENGTH_SHORT).show();
            android.util.Log.e("MapUtils", "Error opening map app: " + e.getMessage());
        }
    }

    /**
     * 显示地图应用选择器
     *
     * @param context 上下文
     * @param latitude 纬度
     * @param longitude 经度
     * @param address 地址名称
     */
    public static void showMapChooser(Context context, String latitude, String longitude, String address) {
        // The list only gates this method: an empty result returns early with a prompt to install
        // a map app.
        List<MapApp> installedApps = getInstalledMapApps(context);
        
        if (installedApps.isEmpty()) {
            XToast.show(context, "请先安装地图APP", null);
            return;
        }

        String[] appNames = new String[installedApps.size()];
        for (int i = 0; i < installedApps.size(); i++) {
            appNames[i] = installedApps.get(i).name;
        }

        // The package name given here matches none of the switch cases, so openMapApp takes its
        // default branch and starts an intent with no package set; the name only shows up in the
        // failure toast.
        openMapApp(context,new MapApp("系统地图",""),latitude,longitude,address);
    }


    /**
     * 打开指定的地图导航应用（专门用于路线导航）
     *
     * @param context 上下文
     * @param app 地图应用
     * @param latitude 目标纬度
     * @param longitude 目标经度
     * @param address 目标地址名称
     */
    private static void openNavigationApp(Context context, MapApp app, String latitude, String longitude, String address) {
        Intent navIntent = new Intent(Intent.ACTION_VIEW);
        // Same coordinate rule as openMapApp: a null, empty or non-numeric value sends each case
        // to its address-based route.
        boolean hasLocation = !TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)
                && isNumeric(latitude) && isNumeric(longitude);

        switch (app.packageName) {
            case "com.baidu.BaiduMap":
                // 百度地图导航
                navIntent.setPackage(app.packageName);
                // With coordinates the destination is "lat,lon" and the address is not sent;
                // otherwise the address text itself is the destination, both with driving mode.
                if (hasLocation) {
                    // 使用坐标导航
                    navIntent.setData(Uri.parse("baidumap://map/direction?destination=" + 
                            Double.parseDouble(latitude) + "," + 
                            Double.parseDouble(longitude) + 
                            "&mode=driving"));
                } else {
                    // 使用地址名称导航
                    navIntent.setData(Uri.parse("baidumap://map/direction?destination=" + address + 
                            "&mode=driving"));
                }
                break;

            case "com.autonavi.minimap":
                // 高德地图导航
                navIntent.setPackage(app.packageName);
                // Coordinates go in lat and lon parameters; without them the address is passed as
                // keywords, and both branches keep the same trailing options.
                if (hasLocation) {
                    // 使用坐标导航
                    navIntent.setData(Uri.parse("androidamap://navi?sourceApplication=MapLauncherDemo" +
                            "&lat=" + Double.parseDouble(latitude) + 
                            "&lon=" + Double.parseDouble(longitude) + 
                            "&dev=0&style=2"));
                } else {
                    // 使用地址名称导航
                    navIntent.setData(Uri.parse("androidamap://navi?sourceApplication=MapLauncherDemo" +
                            "&keywords=" + address + 
                            "&dev=0&style=2"));
                }
                break;

            case "com.tencent.map":
                // 腾讯地图导航
                navIntent.setPackage(app.packageName);
                // Unlike the other apps, the coordinate branch sends both the address as to and
                // the coordinates as tocoord, so the route gets a label as well as a point.
                if (hasLocation) {
                    // 使用坐标导航
                    navIntent.setData(Uri.parse("qqmap://map/routeplan?type=drive" +
                            "&to=" + address + 
                            "&tocoord=" + Double.parseDouble(latitude) + "," + 
                            Double.parseDouble(longitude)));
                } else {
                    // 使用地址名称导航
                    navIntent.setData(Uri.parse("qqmap://map/routeplan?type=drive" + 
                            "&to=" + address));
                }
                break;

            case "com.google.android.apps.maps":
                // 谷歌地图导航
                navIntent.setPackage(app.packageName);
                if (hasLocation) {
                    // 使用坐标导航
                    navIntent.setData(Uri.parse("google.navigation:q=" + 
                            Double.parseDouble(latitude) + "," + 
                            Double.parseDouble(longitude)));
                } else {
                    // 使用地址名称导航
                    navIntent.setData(Uri.parse("google.navigation:q=" + address));
                }
                break;

            // Without a package the google.navigation: URI is offered to whatever app on the
            // device handles it.
            default:
                // 通用导航方式
                if (hasLocation) {
                    navIntent.setData(Uri.parse("google.navigation:q=" + 
                            Double.parseDouble(latitude) + "," + 
                            Double.parseDouble(longitude)));
                } else {
                    navIntent.setData(Uri.parse("google.navigation:q=" + address));
                }
                break;
        }

        // On failure the toast adds navigation wording so it differs from the place-view message,
        // and the error is logged under the same tag.
        try {
            context.startActivity(navIntent);
        } catch (Exception e) {
            Toast.makeText(context, "无法打开" + app.name + "进行导航", Toast.LENGTH_SHORT).show();
            android.util.Log.e("MapUtils", "Error opening navigation: " + e.getMessage());
        }
    }

    /**
     * 显示路线地图应用选择器（用于路线导航）
     *
     * @param context 上下文
     * @param latitude 目标纬度
     * @param longitude 目标经度
     * @param address 目标地址名称
     */
    public static void showRouteMapChooser(Context context, String latitude, String longitude, String address) {
        // An empty list shows a toast and returns before any dialog is built.
        List<MapApp> installedApps = getInstalledMapApps(context);
        
        if (installedApps.isEmpty()) {
            Toast.makeText(context, "未检测到已安装的地图应用", Toast.LENGTH_SHORT).show();
            return;
        }

        String[] appNames = new String[installedApps.size()];
        for (int i = 0; i < installedApps.size(); i++) {
            appNames[i] = installedApps.get(i).name;
        }

        // Items in appNames sit at the same positions as in installedApps, so the tapped position
        // indexes the chosen app directly; dismissing the dialog without a choice opens nothing.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("选择导航地图应用");
        // The listener captures the list and the target values, so they are read when the user
        // taps an item, not when the dialog is built.
        builder.setItems(appNames, (dialog, which) -> {
            MapApp selectedApp = installedApps.get(which);
            openNavigationApp(context, selectedApp, latitude, longitude, address);
        });
        builder.show();
    }

}
