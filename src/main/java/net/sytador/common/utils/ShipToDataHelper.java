package net.sytador.common.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * The ship-to nations (codes) the user can choose, and the nations that have best-seller lists, as
 * the server gives them.
 */
public class ShipToDataHelper {
    private static ShipToDataHelper sInstance;

    private final ArrayList<String> mShipToList = new ArrayList<>();
    private final ArrayList<String> mBestSellerShipToList = new ArrayList<>();

    private ShipToDataHelper() {
    }

    public static synchronized ShipToDataHelper getInstance() {
        if (sInstance == null) {
            sInstance = new ShipToDataHelper();
        }
        return sInstance;
    }

    public ArrayList<String> getShipToList() {
        return mShipToList;
    }

    public void setShipToList(List<String> nationCodes) {
        mShipToList.clear();
        mShipToList.addAll(nationCodes);
    }

    public void setBestSellerShipToList(List<String> nationCodes) {
        mBestSellerShipToList.clear();
        mBestSellerShipToList.addAll(nationCodes);
    }

    public boolean isBestSellerEmpty() {
        return mBestSellerShipToList.isEmpty();
    }

    /** Whether a nation has its own best-seller list. */
    public boolean isAvailableShipTo(String nationCode) {
        for (String code : mBestSellerShipToList) {
            if (code.equalsIgnoreCase(nationCode)) {
                return true;
            }
        }
        return false;
    }
}
