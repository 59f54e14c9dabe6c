// Stand-in for the Samsung Pay SDK (not published on any registry): only the members the app calls.
package com.samsung.android.sdk.samsungpay.v2.payment;

public class CardInfo {
}
