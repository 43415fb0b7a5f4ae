/*
 * Holds the base endpoint used by every type that dispatchRequest handles; download names are
 * appended to it.
 */
package com.mivano.videocall;

public class ApiUrls {

    public static String moneyHomeUrl = "http://ads.example/SareeAds/money_home.php";



}
