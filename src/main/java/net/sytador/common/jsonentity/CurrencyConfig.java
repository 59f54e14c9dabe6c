/*
 * Holds a currency's display settings and exchange rates, read only through getters. There is no
 * setter or constructor with arguments, so the fields are filled only by a reflection-based
 * deserializer and otherwise stay null or 0. Patterns, separators and point counts stay text, so
 * any parsing is left to the caller.
 */
package net.sytador.common.jsonentity;

public class CurrencyConfig {
    private String currencyCode;
    private String currencyName;
    private String currencySymbol;
    private String positivePattern;
    private String negativePattern;
    private String decimalPoint;
    private String viewPoint;
    private String cutPoint;
    /**
     * No field has a key annotation, so each field name, spelling included, is the key it is read
     * from; renaming one silently stops it being filled.
     */
    private String groupSeperator;
    private String decimalSeperator;
    /**
     * Float keeps about seven significant digits, and a missing rate reads as 0.
     */
    private float exchangeRate;
    private float exchangeRateToUSD;
    private String qcoToUSD;
    private String usdToQCO;

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getCurrencyName() {
        return currencyName;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public String getPositivePattern() {
        return positivePattern;
    }

    public String getNegativePattern() {
        return negativePattern;
    }

    public String getDecimalPoint() {
        return decimalPoint;
    }

    public String getViewPoint() {
        return viewPoint;
    }

    public String getCutPoint() {
        return cutPoint;
    }

    public String getGroupSeperator() {
        return groupSeperator;
    }

    public String getDecimalSeperator() {
        return decimalSeperator;
    }

    public float getExchangeRate() {
        return exchangeRate;
    }

    public float getExchangeRateToUSD() {
        return exchangeRateToUSD;
    }

    public String getQcoToUSD() {
        return qcoToUSD;
    }

    public String getUsdToQCO() {
        return usdToQCO;
    }
}
