package net.sytador.common.utils;

import android.util.Pair;

import net.sytador.common.AppInitializer;
import net.sytador.common.jsonentity.CurrencyConfig;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The currencies the app can show prices in: their formats and exchange rates, as the currency
 * info from the server gives them (setCurrencyConfigList). A rate is the amount of that currency
 * for one unit of the site's base currency.
 */
public class CurrencyDataHelper {
    private static final String QCO_CURRENCY_CODE = "QCO";

    private static CurrencyDataHelper sInstance;

    private List<CurrencyConfig> mConfigList;
    private HashMap<String, String> mCurrencyCodeMap;
    private HashMap<String, Pair<Float, Float>> mCurrencyMap;
    private HashMap<String, Pair<String, String>> mQCOCurrencyMap;

    private CurrencyDataHelper() {
    }

    public static synchronized CurrencyDataHelper getInstance() {
        if (sInstance == null) {
            sInstance = new CurrencyDataHelper();
        }
        return sInstance;
    }

    public synchronized void setCurrencyConfigList(List<CurrencyConfig> configList) {
        mConfigList = new ArrayList<>(configList);
        mCurrencyCodeMap = new HashMap<>();
        mCurrencyMap = new HashMap<>();
        mQCOCurrencyMap = new HashMap<>();
        for (CurrencyConfig config : mConfigList) {
            mCurrencyCodeMap.put(config.getCurrencyCode(), config.getCurrencyName());
            mCurrencyMap.put(config.getCurrencyCode(), new Pair<>(config.getExchangeRate(), config.getExchangeRateToUSD()));
            if (config.getQcoToUSD() != null && config.getUsdToQCO() != null) {
                mQCOCurrencyMap.put(config.getCurrencyCode(), new Pair<>(config.getQcoToUSD(), config.getUsdToQCO()));
            }
        }
    }

    public List<CurrencyConfig> getCurrencyConfigList() {
        return mConfigList;
    }

    /** Currency code to its English name; null until the currency info is loaded. */
    public HashMap<String, String> getCurrencyCodeMap() {
        return mCurrencyCodeMap;
    }

    /** Currency code to (exchange rate, rate to USD); null until the currency info is loaded. */
    public HashMap<String, Pair<Float, Float>> getCurrencyMap() {
        return mCurrencyMap;
    }

    /** Currency code to (QCO to USD, USD to QCO) as text. */
    public HashMap<String, Pair<String, String>> getQCOCurrencyMap() {
        return mQCOCurrencyMap == null ? new HashMap<String, Pair<String, String>>() : mQCOCurrencyMap;
    }

    public CurrencyConfig getCurrencyConfig(List<CurrencyConfig> configList, String currencyCode) {
        if (configList == null || currencyCode == null) {
            return null;
        }
        for (CurrencyConfig config : configList) {
            if (currencyCode.equalsIgnoreCase(config.getCurrencyCode())) {
                return config;
            }
        }
        return null;
    }

    public CurrencyConfig getQcoConfig() {
        return getCurrencyConfig(mConfigList, QCO_CURRENCY_CODE);
    }

    /** The rate turning a price in the given currency into the current currency. */
    public String getExchangeRateForTargetCurrency(String fromCurrencyCode) {
        return getExchangeRateForTargetCurrency(fromCurrencyCode, AppInitializer.sApplicationInfo.getCurrencyCode());
    }

    /**
     * The rate turning a price in one currency into another, as text; null when either rate is
     * unknown.
     */
    public String getExchangeRateForTargetCurrency(String fromCurrencyCode, String toCurrencyCode) {
        if (mCurrencyMap == null) {
            return null;
        }
        Pair<Float, Float> from = mCurrencyMap.get(fromCurrencyCode);
        Pair<Float, Float> to = mCurrencyMap.get(toCurrencyCode);
        if (from == null || to == null || from.first == 0f) {
            return null;
        }
        return new BigDecimal(String.valueOf(to.first))
                .divide(new BigDecimal(String.valueOf(from.first)), 8, RoundingMode.HALF_UP)
                .stripTrailingZeros().toPlainString();
    }
}
