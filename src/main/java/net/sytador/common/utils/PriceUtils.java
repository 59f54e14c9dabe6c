/*
 * Turns raw prices into display strings and display amounts, using the currency settings in
 * AppInitializer.sApplicationInfo and the exchange rates stored through PreferenceManager.
 * Formatting builds a DecimalFormat from the configured fraction digits, separators and sign
 * pattern. Rounding scales a price to a configured digit position and rounds it half-up, down or
 * up. The public calculate* overloads pull fields from one API result type, pick an exchange rate
 * (the stored one, or a per-currency rate from CurrencyDataHelper for omni goods) and pass them to
 * a private calculator. changeCurrencyInfo rewrites those rates and settings, so later calls
 * follow the last currency it applied.
 */
package net.sytador.common.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.HashMap;

import net.sytador.common.AppInitializer;
import net.sytador.common.CommApplication;
import net.sytador.common.R;
import net.sytador.common.jsonentity.AppMainApiResultItem;
import net.sytador.common.jsonentity.CurrencyConfig;
import net.sytador.common.jsonentity.SytadorSearchAPIResult;
import net.sytador.common.jsonentity.MobileAppDealItem;
import net.sytador.common.utils.database.PreferenceManager;

/**
 * 홈, 리스트 상품가격 계산관련 class
 */
public class PriceUtils extends PriceUtilsBase {

    /**
     * 문자열은 컴마를 붙이고 $를 붙임
     */
    public static String getPriceWithString(Context context, String str) {
        // Null or empty input is returned unchanged, so null stays null and "" stays "". This lets
        // callers pass optional API fields straight through.
        if (TextUtils.isEmpty(str)) return str;
        else {
            // Any other text must parse as a double. Nothing here catches the parse, so
            // non-numeric text throws NumberFormatException to the caller. Fraction digits follow
            // the configured decimal point, and the empty reseller value skips the reseller
            // substitution.
            return getCurrencyPrice(context, Double.parseDouble(str), true, "");
        }
    }

    /**
     * 문자열은 컴마를 붙이고 $를 붙음, 소수점이하 부분 제외
     */
    public static String getPriceWithoutDecimalPoint(Context context, String str) {
        if (TextUtils.isEmpty(str)) return str;
        else {
            // Passing false forces zero fraction digits whenever a decimal point is configured.
            // For example, "1234.56" has its number part shown as 1,235 when "," is the group
            // separator.
            return getCurrencyPrice(context, Double.parseDouble(str), false, "");
        }
    }

    public static String getCurrencyPrice(Context context, double number) {
        // Shorthand that keeps the configured fraction digits and never substitutes the reseller
        // text.
        return getCurrencyPrice(context, number, true, "");
    }

    public static String getCurrencyPrice(Context context, double number, String reseller) {
        // Keeps the configured fraction digits. A reseller value of "P", in any case, replaces the
        // whole price with the reseller-only string, but only when a sign pattern is configured.
        return getCurrencyPrice(context, number, true, reseller);
    }

    /**
     * 통화 관련 설정 (통화 표시, 통화 소수점자리, 세자리 구분기호, 등등)을 적용한 가격 문자열
     *
     * @param number            - 통화표시할 숫자
     * @param usedDefaultOption - 소수점 자리 표시 여부
     * @param reseller          - 리셀러 판매전용
     */
    private static String getCurrencyPrice(Context context, double number, boolean usedDefaultOption, String reseller) {
        // Stays empty when the chosen sign pattern is null or empty, so a missing pattern yields
        // "" rather than a bare number.
        String result = "";

        // NumberFormat.getInstance uses the default locale. The later cast requires it to return a
        // DecimalFormat; otherwise that cast throws ClassCastException.
        NumberFormat format = NumberFormat.getInstance();
        // Starts from the default locale's symbols. Only the separators configured below override
        // them, so an empty setting keeps the locale's own character.
        DecimalFormatSymbols formatSymbol = new DecimalFormatSymbols();
        // The format never writes a currency sign itself. The symbol is spliced into the sign
        // pattern at the end instead.
        formatSymbol.setCurrencySymbol("");

        String currency = AppInitializer.sApplicationInfo.getCurrency();    //통화표시
        String decimalPoint = AppInitializer.sApplicationInfo.getCurrencyDecimalPoint();     //통화 표시자리
        String groupSeparator = AppInitializer.sApplicationInfo.getCurrencyGroupSeperator(); //세자리 구분기호
        String decimalSeparator = AppInitializer.sApplicationInfo.getCurrencyDecimalSeperator(); //통화포맷 소수점부분

        String currencyPattern;
        // Zero uses the positive pattern. For a negative value the number is formatted without its
        // sign, which the negative pattern supplies.
        if (number < 0) {
            currencyPattern = AppInitializer.sApplicationInfo.getCurrencyNegativePattern();//통화포맷 -부분
        } else {
            currencyPattern = AppInitializer.sApplicationInfo.getCurrencyPositivePattern();//통화포맷 +부분
        }

        // When no decimal point is configured, the NumberFormat defaults decide the fraction
        // digits, and the caller's no-decimals option has no effect.
        if (!TextUtils.isEmpty(decimalPoint)) {
            // A negative count and the caller's no-decimals option both collapse to zero digits.
            // Setting the minimum and maximum to the same count pads as well as cuts: with "2", 5
            // formats as 5.00 and 12.346 as 12.35.
            int dpoint = QMathUtils.parseInt(decimalPoint);
            if (dpoint < 0 || !usedDefaultOption) {
                dpoint = 0;
            }
            format.setMaximumFractionDigits(dpoint);
            format.setMinimumFractionDigits(dpoint);
        }


        if (!TextUtils.isEmpty(groupSeparator)) {
            // Only the first character of the configured group separator is used; longer settings
            // are cut to that character.
            char separator = groupSeparator.charAt(0);
            formatSymbol.setGroupingSeparator(separator);
        }

        if (!TextUtils.isEmpty(decimalSeparator)) {
            // Only the first character of the configured decimal separator is used, as for the
            // group separator.
            char separator = decimalSeparator.charAt(0);
            formatSymbol.setDecimalSeparator(separator);
        }


        ((DecimalFormat) format).setDecimalFormatSymbols(formatSymbol);


        // The magnitude is formatted so that the sign comes only from the chosen pattern. For
        // example, -1234.5 with negative pattern "-$n", symbol "€", two digits and "," grouping
        // becomes "-€1,234.50".
        String priceStr = format.format(number < 0 ? -number : number);

        if (currencyPattern != null && currencyPattern.length() > 0) {
            // The reseller check sits inside the pattern check, so it still yields "" when no
            // pattern is configured. The context is only used on this branch.
            if ("P".equalsIgnoreCase(reseller)) {
                result = context.getResources().getString(R.string.reseller_only);
            } else {
                // "n" is replaced before "$". Done the other way round, an "n" inside the currency
                // symbol would itself be replaced by the number. With pattern "n $", symbol "kr"
                // and 1234.5, "." grouping and "," decimals give "1.234,50 kr".
                result = currencyPattern.replace("n", priceStr).replace("$", currency);
            }
        }
        return result;
    }

    /* qco 통화설정으로 가격 문자열 생성 */
    public static String getQcoPrice(double number) {
        // Returns "" when no QCO config is loaded or when its sign pattern for this value's sign
        // is empty.
        String result = "";

        // Follows the same formatting steps as getCurrencyPrice. Here, however, the symbol,
        // patterns, digits and separators come from the QCO CurrencyConfig, so the app's own
        // currency settings are neither read nor changed.
        NumberFormat format = NumberFormat.getInstance();
        DecimalFormatSymbols formatSymbol = new DecimalFormatSymbols();
        formatSymbol.setCurrencySymbol("");

        CurrencyConfig qcoCurrencyConfig = CurrencyDataHelper.getInstance().getQcoConfig();
        if (qcoCurrencyConfig != null) {
            String currency = qcoCurrencyConfig.getCurrencySymbol();    //통화표시
            String decimalPoint = qcoCurrencyConfig.getDecimalPoint();     //통화 표시자리
            String groupSeparator = qcoCurrencyConfig.getGroupSeperator(); //세자리 구분기호
            String decimalSeparator = qcoCurrencyConfig.getDecimalSeperator(); //통화포맷 소수점부분

            String currencyPattern;
            if (number < 0) {
                currencyPattern = qcoCurrencyConfig.getNegativePattern();//통화포맷 -부분
            } else {
                currencyPattern = qcoCurrencyConfig.getPositivePattern();//통화포맷 +부분
            }

            if (!TextUtils.isEmpty(decimalPoint)) {
                // There is no no-decimals option here, unlike getCurrencyPrice. Only a negative
                // digit count is raised to zero.
                int dpoint = QMathUtils.parseInt(decimalPoint);
                if (dpoint < 0) {
                    dpoint = 0;
                }
                format.setMaximumFractionDigits(dpoint);
                format.setMinimumFractionDigits(dpoint);
            }


            if (!TextUtils.isEmpty(groupSeparator)) {
                char separator = groupSeparator.charAt(0);
                formatSymbol.setGroupingSeparator(separator);
            }

            if (!TextUtils.isEmpty(decimalSeparator)) {
                char separator = decimalSeparator.charAt(0);
                formatSymbol.setDecimalSeparator(separator);
            }


            ((DecimalFormat) format).setDecimalFormatSymbols(formatSymbol);


            // Formats the magnitude; the sign comes from the negative pattern picked above.
            String priceStr = format.format(number < 0 ? -number : number);

            if (currencyPattern != null && currencyPattern.length() > 0) {
                // Uses the same splice order as getCurrencyPrice: the number goes in first, then
                // the symbol. There is no reseller substitution.
                result = currencyPattern.replace("n", priceStr).replace("$", currency);
            }
        }

        return result;
    }

    /**
     * @param format - 0: 반올림, 1: 내림, 그 외: 올림
     */
    public static double priceCuttingCurrency(double price, String currencyCode, int format) {
        // Delegates to the two-argument overload, so rounding follows the view point in
        // sApplicationInfo.
        return priceCuttingCurrency(price, format);
    }

    /**
     * @param format - 0: 반올림, 1: 내림, 그 외: 올림
     */
    public static double priceCuttingCurrency(double price, int format, int viewPoint) {
        // Zero is returned as is, before any scaling. A zero rate in callers that multiply first,
        // such as calculateUnitSellPrice, therefore comes back as 0.
        if (price == 0) return price;
        else {
            // Built from the double's decimal string rather than new BigDecimal(double). This way
            // 0.1 stays 0.1 instead of carrying its long binary expansion into the scaling.
            BigDecimal currencyAmountBD = new BigDecimal(String.valueOf(price));
            // A negative view point rounds to tens, hundreds and so on. For example, -2 builds the
            // divisor text "100".
            if (viewPoint < 0) {
                String tempViewPoint = "1";
                for (int i = 0; i < -(viewPoint); i++) {
                    tempViewPoint += "0";
                }
                BigDecimal viewPointB = new BigDecimal(tempViewPoint);
                double roundDouble = 0;
                if (format == 0) {
                    // Format 0: the division keeps one decimal, truncated, and Math.round then
                    // rounds half-up. At view point -2, 12345 / 100 = 123.4, which rounds to 123,
                    // giving 12300.
                    roundDouble = currencyAmountBD.divide(viewPointB, 1, BigDecimal.ROUND_DOWN).doubleValue();
                } else if (format == 1) {
                    // Format 1, the value of BigDecimal.ROUND_DOWN: subtracting 0.5 before
                    // Math.round floors the one-decimal quotient. For example, 123.4 - 0.5 =
                    // 122.9, which rounds to 123, giving 12300.
                    BigDecimal offsetBD = new BigDecimal("0.5");
                    BigDecimal priceBD = currencyAmountBD.divide(viewPointB, 1, BigDecimal.ROUND_DOWN);
                    roundDouble = priceBD.subtract(offsetBD).doubleValue();
                } else {
                    // Any other format, including BigDecimal.ROUND_CEILING (2) as callers pass it,
                    // adds 0.4. For a one-decimal quotient this rounds up whenever any fraction
                    // remains: 123.4 + 0.4 = 123.8 rounds to 124, giving 12400, while 123.0 stays
                    // 123.
                    BigDecimal offsetBD = new BigDecimal("0.4");
                    roundDouble = currencyAmountBD.divide(viewPointB, 1, BigDecimal.ROUND_DOWN).add(offsetBD).doubleValue();
                }
                // Math.round returns a long, and multiplying it back by the divisor makes the
                // result a whole multiple of that divisor.
                return Math.round(roundDouble) * QMathUtils.parseInt(tempViewPoint);
            } else {
                // For zero or a positive view point, the price is scaled up by 10^viewPoint so
                // that the digits to keep become the integer part. A view point of 0 keeps whole
                // units.
                double tempViewPoint = 1;
                for (int i = 0; i < viewPoint; i++) {
                    tempViewPoint *= 10;
                }
                BigDecimal viewPointB = new BigDecimal(String.valueOf(tempViewPoint));

                double roundDouble = 0;
                if (format == 0) {
                    // Format 0 rounds the scaled value half-up. At view point 2, 12.345 scales to
                    // 1234.5, which rounds to 1235, giving 12.35.
                    roundDouble = currencyAmountBD.multiply(viewPointB).doubleValue();
                } else if (format == 1) {
                    // Format 1 floors the scaled value. For example, 1234.5 - 0.5 = 1234.0, giving
                    // 12.34.
                    BigDecimal offsetBD = new BigDecimal("0.5");
                    BigDecimal priceBD = currencyAmountBD.multiply(viewPointB);
                    roundDouble = priceBD.subtract(offsetBD).doubleValue();
                } else {
                    // Other formats add 0.4, so the scaled value is raised only when its fraction
                    // is at least 0.1. For example, 1234.5 + 0.4 rounds to 1235, giving 12.35,
                    // while 1234.05 + 0.4 = 1234.45 rounds down to 1234.
                    BigDecimal offsetBD = new BigDecimal("0.4");
                    roundDouble = currencyAmountBD.multiply(viewPointB).add(offsetBD).doubleValue();
                }
                // Dividing by the power of ten as a double returns the value at the view point's
                // precision, subject to normal double representation.
                return Math.round(roundDouble) / tempViewPoint;
            }
        }
    }

    /**
     * 통화별 금액 재설정해서 리턴
     *
     * @param format 0: 반올림, 1: 내림, 그 외: 올림
     */
    public static double priceCuttingCurrency(double price, int format) {
        if (price == 0) return price;
        else {
            BigDecimal currencyAmountBD = new BigDecimal(String.valueOf(price));
            // The rounding is the same as in the three-argument overload, including the worked
            // cases there. The view point is read from sApplicationInfo on every call, so it
            // changes as soon as changeCurrencyInfo applies a new config.
            int viewPoint = QMathUtils.parseInt(AppInitializer.sApplicationInfo.getCurrencyViewPoint());
            if (viewPoint < 0) {
                String tempViewPoint = "1";
                for (int i = 0; i < -(viewPoint); i++) {
                    tempViewPoint += "0";
                }
                BigDecimal viewPointB = new BigDecimal(tempViewPoint);
                double roundDouble = 0;
                if (format == 0) {
                    roundDouble = currencyAmountBD.divide(viewPointB, 1, BigDecimal.ROUND_DOWN).doubleValue();
                } else if (format == 1) {
                    BigDecimal offsetBD = new BigDecimal("0.5");
                    BigDecimal priceBD = currencyAmountBD.divide(viewPointB, 1, BigDecimal.ROUND_DOWN);
                    roundDouble = priceBD.subtract(offsetBD).doubleValue();
                } else {
                    BigDecimal offsetBD = new BigDecimal("0.4");
                    roundDouble = currencyAmountBD.divide(viewPointB, 1, BigDecimal.ROUND_DOWN).add(offsetBD).doubleValue();
                }
                return Math.round(roundDouble) * QMathUtils.parseInt(tempViewPoint);
            } else {
                double tempViewPoint = 1;
                for (int i = 0; i < viewPoint; i++) {
                    tempViewPoint *= 10;
                }
                BigDecimal viewPointB = new BigDecimal(String.valueOf(tempViewPoint));

                double roundDouble = 0;
                if (format == 0) {
                    roundDouble = currencyAmountBD.multiply(viewPointB).doubleValue();
                } else if (format == 1) {
                    BigDecimal offsetBD = new BigDecimal("0.5");
                    BigDecimal priceBD = currencyAmountBD.multiply(viewPointB);
                    roundDouble = priceBD.subtract(offsetBD).doubleValue();
                } else {
                    BigDecimal offsetBD = new BigDecimal("0.4");
                    roundDouble = currencyAmountBD.multiply(viewPointB).add(offsetBD).doubleValue();
                }
                return Math.round(roundDouble) / tempViewPoint;
            }
        }
    }

    /**
     * format 0: 반올림, 1: 내림, 그 외: 올림
     */
    public static double priceCuttingUnitCurrency(double price, int format) {
        if (price == 0) return price;
        else {
            BigDecimal currencyAmountBD = new BigDecimal(String.valueOf(price));
            // Uses the same rounding scheme as priceCuttingCurrency, but the digit position comes
            // from the currency's cut point rather than its view point. The two can therefore
            // round one amount to different precisions.
            int cutPoint = QMathUtils.parseInt(AppInitializer.sApplicationInfo.getCurrencyCutPoint());
            if (cutPoint < 0) {
                String tempViewPoint = "1";
                for (int i = 0; i < -(cutPoint); i++) {
                    tempViewPoint += "0";
                }
                BigDecimal viewPointB = new BigDecimal(tempViewPoint);
                double roundDouble = 0;
                if (format == 0) {
                    roundDouble = currencyAmountBD.divide(viewPointB, 1, BigDecimal.ROUND_DOWN).doubleValue();
                } else if (format == 1) {
                    BigDecimal offsetBD = new BigDecimal("0.5");
                    BigDecimal priceBD = currencyAmountBD.divide(viewPointB, 1, BigDecimal.ROUND_DOWN);
                    roundDouble = priceBD.subtract(offsetBD).doubleValue();
                } else {
                    BigDecimal offsetBD = new BigDecimal("0.4");
                    roundDouble = currencyAmountBD.divide(viewPointB, 1, BigDecimal.ROUND_DOWN).add(offsetBD).doubleValue();
                }
                return Math.round(roundDouble) * QMathUtils.parseInt(tempViewPoint);
            } else {
                double tempViewPoint = 1;
                for (int i = 0; i < cutPoint; i++) {
                    tempViewPoint *= 10;
                }
                BigDecimal viewPointB = new BigDecimal(String.valueOf(tempViewPoint));

                double roundDouble = 0;
                if (format == 0) {
                    roundDouble = currencyAmountBD.multiply(viewPointB).doubleValue();
                } else if (format == 1) {
                    BigDecimal offsetBD = new BigDecimal("0.5");
                    BigDecimal priceBD = currencyAmountBD.multiply(viewPointB);
                    roundDouble = priceBD.subtract(offsetBD).doubleValue();
                } else {
                    BigDecimal offsetBD = new BigDecimal("0.4");
                    roundDouble = currencyAmountBD.multiply(viewPointB).add(offsetBD).doubleValue();
                }
                return Math.round(roundDouble) / tempViewPoint;
            }
        }
    }

    public static double priceCuttingUnitCurrencyByDecimalPoint(double price, int format) {
        // Delegates unchanged, so it rounds at the cut point, not at the configured decimal point.
        return priceCuttingUnitCurrency(price, format);
    }

    /**
     * 할인률 계산 (10% 미만은 0)
     */
    public static int discountRateByNation(double retailPrice, double dealPrice) {
        int rate = 0;
        float rateF = 0f;
        try {
            if (retailPrice > 0) {
                // The percentage off the retail price, rounded half-up: retail 100 and deal 85
                // give 15. A retail price of zero or less leaves the rate at 0, which also avoids
                // dividing by it.
                rate = (int) Math.round(((retailPrice - dealPrice) / retailPrice) * 100);
            }

            rateF = rate;
            // Rates below 10 are returned as no discount: retail 100 and deal 92 give 8, returned
            // as 0. A deal price above retail gives a negative rate, which this also turns into 0.
            if (rateF < 10) {
                rateF = 0f;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return (int) rateF;
    }

    public static int discountRate(double retailPrice, double dealPrice) {
        int rate = 0;
        try {
            if (retailPrice > 0) {
                // The same rounding without the 10% floor, so the result can be negative: retail
                // 80 and deal 100 give -25.
                rate = (int) Math.round(((retailPrice - dealPrice) / retailPrice) * 100);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rate;
    }

    /**
     * QCO 가격 계산
     */

    public static double calculateQCOPrice(SytadorSearchAPIResult result, GoodsType goodsType, float qcoExchangeRate) {

        // Rounds with the QCO currency's view point rather than the app's. getQcoConfig() must
        // return a loaded config here, because its view point is read without a null check.
        int qcoViewPoint = QMathUtils.parseInt(CurrencyDataHelper.getInstance().getQcoConfig().getViewPoint());
        // Runs the shared calculator with the given QCO rate, no bid price or blind time, auction
        // forced off and the result's own inventory cost.
        double calSellPriceQCO = calculateSellPrice(goodsType, result.getCalSellPrice(), result.getCalDiscountPrice(), result.getCalNormalDiscount(), result.getFinalPrice(), result.getRetailPrice(), result.getSellPrice(),
                result.getDiscountPrice(), result.getTimeSaleDiscountPrice(), 0, 0, false, String.valueOf(qcoExchangeRate), result.getInventoryPrice(), qcoViewPoint);

        return calSellPriceQCO;
    }

    /**
     * 대표 가격 계산
     */

    public static double calculateSellPrice(SytadorSearchAPIResult result, GoodsType goodsType, float usdExchangeRate) {
        // Uses the caller's rate instead of the stored one, and derives the auction flag from the
        // result itself.
        int viewPoint = QMathUtils.parseInt(AppInitializer.sApplicationInfo.getCurrencyViewPoint());

        return calculateSellPrice(goodsType, result.getCalSellPrice(), result.getCalDiscountPrice(), result.getCalNormalDiscount(), result.getFinalPrice(), result.getRetailPrice(), result.getSellPrice(),
                result.getDiscountPrice(), result.getTimeSaleDiscountPrice(), result.getBlindTime(), result.getSuccBidPossPrice(), isAuction(result), String.valueOf(usdExchangeRate), result.getInventoryPrice(), viewPoint);

    }

    /**
     * 대표 가격 계산 (모바일앱 API Result AppMainApiResultItem 적용함)
     */
    public static double calculateSellPrice(Context context, AppMainApiResultItem item, GoodsType goodsType) {
        int viewPoint = QMathUtils.parseInt(AppInitializer.sApplicationInfo.getCurrencyViewPoint());
        String usdRate = PreferenceManager.getInstance(context).getCurrencyExchangeRate();
        String currencyExchangeRate = usdRate;
        // Omni goods with a currency set use CurrencyDataHelper's rate for that currency. All
        // other items use the stored exchange rate.
        if (!TextUtils.isEmpty(item.getOmniGoodsYn()) && item.getOmniGoodsYn().equals("Y") && !TextUtils.isEmpty(item.getOmniGoodsCurrency())) {
            currencyExchangeRate = CurrencyDataHelper.getInstance().getExchangeRateForTargetCurrency(item.getOmniGoodsCurrency());
        }
        double finalPrice = new BigDecimal(item.getFinalPrice()).doubleValue();
        double dealPrice = new BigDecimal(item.getDealPrice()).doubleValue();
        double sellPrice = new BigDecimal(item.getSellPrice()).doubleValue();
        double discountPrice = new BigDecimal(item.getDiscountPrice()).doubleValue();
        // The deal price stands in for the retail price, and the discount price fills both the
        // discount and the time-sale discount slots. Inventory cost is "0" and auction handling is
        // off, so the bid fields play no part.
        double calcSellPrice = calculateSellPrice(goodsType, item.getCalSellPrice(), item.getCalDiscountPrice(), item.getCalNormalDiscount(), finalPrice, dealPrice, sellPrice, discountPrice, discountPrice, 0, 0, false, currencyExchangeRate, "0", viewPoint);

        return calcSellPrice;
    }

    /**
     * 대표 가격 계산 (검색 API Result 적용함)
     */
    public static double calculateSellPrice(Context context, SytadorSearchAPIResult result, GoodsType goodsType) {
        int viewPoint = QMathUtils.parseInt(AppInitializer.sApplicationInfo.getCurrencyViewPoint());
        String usdRate = PreferenceManager.getInstance(context).getCurrencyExchangeRate();
        String currencyExchangeRate = usdRate;
        if (!TextUtils.isEmpty(result.getOmniGoodsYn()) && result.getOmniGoodsYn().equals("Y") && !TextUtils.isEmpty(result.getOmniGoodsCurrency())) {
            currencyExchangeRate = CurrencyDataHelper.getInstance().getExchangeRateForTargetCurrency(result.getOmniGoodsCurrency());
        }
        // Search results carry their own time-sale discount, inventory cost, blind time and bid
        // price. The auction flag comes from isAuction(result).
        double calcSellPrice = calculateSellPrice(goodsType, result.getCalSellPrice(), result.getCalDiscountPrice(), result.getCalNormalDiscount(), result.getFinalPrice(), result.getRetailPrice(), result.getSellPrice(),
                result.getDiscountPrice(), result.getTimeSaleDiscountPrice(), result.getBlindTime(), result.getSuccBidPossPrice(), isAuction(result), currencyExchangeRate, result.getInventoryPrice(), viewPoint);

        return calcSellPrice;
    }

    /**
     * 대표 가격 계산 (관심상품 API Result 적용함)
     */
    public static double calculateSellPrice(Context context, MobileAppDealItem item, GoodsType goodsType) {
        int viewPoint = QMathUtils.parseInt(AppInitializer.sApplicationInfo.getCurrencyViewPoint());
        String usdRate = PreferenceManager.getInstance(context).getCurrencyExchangeRate();
        String currencyExchangeRate = usdRate;
        if (!TextUtils.isEmpty(item.getOmniGoodsYn()) && item.getOmniGoodsYn().equals("Y") && !TextUtils.isEmpty(item.getOmniGoodsCurrency())) {
            currencyExchangeRate = CurrencyDataHelper.getInstance().getExchangeRateForTargetCurrency(item.getOmniGoodsCurrency());
        }
        // Interest items carry no bid data here, so blind time, bid price and inventory cost are
        // zero and auction is off.
        double calcSellPrice = calculateSellPrice(goodsType, item.getCalSellPrice(), item.getCalDiscountPrice(), item.getCalNormalDiscount(), item.getFinalPrice(), item.getRetailPrice(), item.getSellPrice(),
                item.getDiscountPrice(), item.getTimeSaledicountPrice(), 0, 0, false, currencyExchangeRate, "0", viewPoint);

        return calcSellPrice;
    }

    /**
     * 대표 가격 계산
     */
    public static double calculateSellPrice(Context context, SytadorSearchAPIResult result, GoodsType goodsType, boolean isAuction) {
        int viewPoint = QMathUtils.parseInt(AppInitializer.sApplicationInfo.getCurrencyViewPoint());
        String usdRate = PreferenceManager.getInstance(context).getCurrencyExchangeRate();
        // The caller decides the auction flag. The stored rate is used with no omni-currency
        // override.
        double calcSellPrice = calculateSellPrice(goodsType, result.getCalSellPrice(), result.getCalDiscountPrice(), result.getCalNormalDiscount(), result.getFinalPrice(), result.getRetailPrice(), result.getSellPrice(),
                result.getDiscountPrice(), result.getTimeSaleDiscountPrice(), result.getBlindTime(), result.getSuccBidPossPrice(), isAuction, usdRate, result.getInventoryPrice(), viewPoint);

        return calcSellPrice;
    }


    /**
     * Shared calculator behind the sell-price overloads. When calSellPrice is present and not "0",
     * the result comes from it and from the coupon and cost fields. Otherwise the auction state,
     * the final price or the goods-type prices decide it. Each component is converted separately
     * by usdRate and rounded at viewPoint: prices are rounded up and discounts down.
     */
    private static double calculateSellPrice(GoodsType goodsType, String calSellPrice, String calDiscountPrice, String calNormalDiscount, double finalPrice, double retailPrice, double sellPrice,
                                             double discountPrice, double timeSaleDiscountPrice, int blindTime, double successBidPrice, boolean isAuction, String usdRate, String inventoryPrice, int viewPoint) {

        // The rate must be numeric text. Double.valueOf runs outside any try, so bad text throws
        // to the caller and null throws NullPointerException. A rate of 1 or 0 means no conversion
        // throughout.
        double exchangeRate = Double.valueOf(usdRate);

        double finalPriceRA = finalPrice;
        double retailPriceRA = retailPrice;
        double sellPriceRA = sellPrice;
        double discountPriceRA = discountPrice;
        double timeSaleDiscountPriceRA = timeSaleDiscountPrice;
        double successBidPriceRA = successBidPrice;

        // Auctions keep the unconverted final price.
        if (exchangeRate != 1 && exchangeRate != 0 && !isAuction) {   // use exchangeRate (환율사용 다른money 단위 향)
            finalPriceRA = priceCuttingCurrency(finalPrice * exchangeRate, BigDecimal.ROUND_CEILING, viewPoint);
        }

        // Starting from the final price means that an exception in the coupon block below leaves
        // it as the result.
        double calcSellPrice = finalPriceRA;

        // The literal "0" counts as no calculated price, just like an empty value.
        if (!TextUtils.isEmpty(calSellPrice) && !"0".equalsIgnoreCase(calSellPrice)) {
            try {
                double sellPriceCal = Double.parseDouble(calSellPrice);

                // getTotalDiscountPrice already converts its sum, so couponTotal is not converted
                // again below. That conversion rounds at the app's view point, not at the
                // viewPoint passed here.
                double couponTotal = getTotalDiscountPrice(calDiscountPrice, calNormalDiscount, exchangeRate);
                // This line and the comparison below parse calNormalDiscount and calDiscountPrice
                // as single numbers. Empty text, or a discount list with more than one
                // comma-separated entry, throws here, and the catch then keeps the final price.
                double couponNormal = Double.parseDouble(calNormalDiscount);
                double calCostPrice = QMathUtils.parseDoubleForZero(inventoryPrice);

                if (exchangeRate != 1 && exchangeRate != 0 && !isAuction) {   // use exchangeRate (환율사용 다른money 단위 향)
                    // The sell price and the cost are rounded up, and the normal discount down,
                    // each at this call's viewPoint.
                    sellPriceCal = priceCuttingCurrency(sellPriceCal * exchangeRate, BigDecimal.ROUND_CEILING, viewPoint);
                    couponNormal = priceCuttingCurrency(couponNormal * exchangeRate, BigDecimal.ROUND_DOWN, viewPoint);
                    calCostPrice = priceCuttingCurrency(calCostPrice * exchangeRate, BigDecimal.ROUND_CEILING, viewPoint);
                }

                double couponPrice;
                // Worked case at rate 1 with sell "100", discount "20", normal "5" and cost "3".
                // getTotalDiscountPrice gives 20 - 5 = 15; since 20 is not below 5, the price is
                // 100 - 15 - 5 + 3 = 83. With discount "3" instead, the total stays 3, 3 < 5, and
                // the price is 100 - 3 + 3 = 100.
                if (Double.parseDouble(calDiscountPrice) < Double.parseDouble(calNormalDiscount)) {
                    couponPrice = sellPriceCal - couponTotal;
                } else {
                    couponPrice = sellPriceCal - couponTotal - couponNormal;
                }
                // The inventory cost is added to the price, not subtracted.
                couponPrice += calCostPrice;
                // Applies when the sell price parses to zero, such as "0.00", which passes the "0"
                // text check, and the bid price is positive. The bid is then shown converted and
                // rounded up. This branch multiplies by the rate without the 1-or-0 check, so a
                // rate of 0 gives 0.
                if (sellPriceCal == 0 && successBidPriceRA > 0) {  // 입찰가 세팅
                    calcSellPrice = priceCuttingCurrency(exchangeRate * successBidPriceRA, BigDecimal.ROUND_CEILING, viewPoint);
                } else {
                    calcSellPrice = couponPrice;
                }
            } catch (Exception e) {
                // Failures are only logged. calcSellPrice is assigned only at the end of the
                // block, so it still holds the converted final price.
                e.printStackTrace();
            }
        } else {
            if (isAuction) {   // auction
                // Auction without a calculated price: a blind time of zero or more shows the bid
                // price unconverted, and a negative blind time returns -1 instead of a price.
                if (blindTime >= 0) {
                    calcSellPrice = successBidPriceRA;
                } else {
                    calcSellPrice = -1;
                }
            } else if (finalPriceRA > 0) {   // final price exist
                calcSellPrice = finalPriceRA;
            } else {

                // Time sale: the sell price minus the time-sale discount, for example 50 - 12 = 38
                // at rate 1.
                if (goodsType == GoodsType.timesale) {
                    if (exchangeRate != 1 && exchangeRate != 0) {   // use exchangeRate (환율사용 다른money 단위 향)
                        sellPriceRA = priceCuttingCurrency(sellPriceRA * exchangeRate, BigDecimal.ROUND_CEILING, viewPoint);
                        timeSaleDiscountPriceRA = priceCuttingCurrency(exchangeRate * timeSaleDiscountPriceRA, BigDecimal.ROUND_DOWN, viewPoint);
                    }
                    calcSellPrice = sellPriceRA - timeSaleDiscountPriceRA;
                } else if (goodsType == GoodsType.dailydeal) {
                    // Daily deal: with no positive discount the retail price is zeroed, so the
                    // result is -discount, which is 0 for a zero discount. Otherwise it is retail
                    // minus discount, for example 80 - 20 = 60.
                    if (discountPriceRA <= 0) retailPriceRA = 0;
                    if (exchangeRate != 1 && exchangeRate != 0) {   // use exchangeRate (환율사용 다른money 단위 향)
                        retailPriceRA = priceCuttingCurrency(retailPriceRA * exchangeRate, BigDecimal.ROUND_CEILING, viewPoint);
                        discountPriceRA = priceCuttingCurrency(exchangeRate * discountPriceRA, BigDecimal.ROUND_DOWN, viewPoint);
                    }
                    calcSellPrice = retailPriceRA - discountPriceRA;
                } else {
                    // Other goods types use getDisplayPrice with mode 1, after the retail and sell
                    // prices are converted up and the discount down.
                    if (exchangeRate != 1 && exchangeRate != 0) {   // use exchangeRate (환율사용 다른money 단위 향)
                        retailPriceRA = priceCuttingCurrency(retailPriceRA * exchangeRate, BigDecimal.ROUND_CEILING, viewPoint);
                        sellPriceRA = priceCuttingCurrency(sellPriceRA * exchangeRate, BigDecimal.ROUND_CEILING, viewPoint);
                        discountPriceRA = priceCuttingCurrency(exchangeRate * discountPriceRA, BigDecimal.ROUND_DOWN, viewPoint);
                    }
                    calcSellPrice = getDisplayPrice(retailPriceRA, sellPriceRA, discountPriceRA, 1);
                }
            }
        }
        return calcSellPrice;
    }

    /**
     * 홈전광판 대표가격
     */
    public static double calculateRoulettePrice(Context context, SytadorSearchAPIResult result, GoodsType goodsType) {
        // Passes calMaxCostPrice in place of a coupon list and inventory cost, and derives the
        // auction flag from the result.
        return calculateRoulettePrice(context, goodsType, result.getCalSellPrice(), result.getCalNormalDiscount(), result.getCalMaxCostPrice(), result.getFinalPrice(), result.getRetailPrice(), result.getSellPrice(),
                result.getDiscountPrice(), result.getTimeSaleDiscountPrice(), result.getBlindTime(), result.getSuccBidPossPrice(), isAuction(result));
    }


    /**
     * Variant of the sell-price calculator. Rounding uses the app's view point, and the rate
     * always comes from the stored preference. The calculated price is reduced by both the normal
     * discount and the cost.
     */
    private static double calculateRoulettePrice(Context context, GoodsType goodsType, String calSellPrice, String calNormalDiscount, String calMaxCostPrice, double finalPrice, double retailPrice, double sellPrice,
                                                 double discountPrice, double timeSaleDiscountPrice, int blindTime, double successBidPrice, boolean isAuction) {

        double calcSellPrice = 0;
        String usdRate = PreferenceManager.getInstance(context).getCurrencyExchangeRate();
        // Double.parseDouble on the stored rate runs outside the try, so unparseable text throws
        // to the caller.
        double exchangeRate = Double.parseDouble(usdRate);

        double finalPriceRA = finalPrice;
        double retailPriceRA = retailPrice;
        double sellPriceRA = sellPrice;
        double discountPriceRA = discountPrice;
        double timeSaleDiscountPriceRA = timeSaleDiscountPrice;
        double successBidPriceRA = successBidPrice;

        if (exchangeRate != 1 && exchangeRate != 0 && !isAuction) {   // use exchangeRate (환율사용 다른money 단위 향)
            finalPriceRA = priceCuttingCurrency(finalPrice * exchangeRate, BigDecimal.ROUND_CEILING);
        }

        // Unlike calculateSellPrice, a calSellPrice of "0" still takes this path.
        if (!TextUtils.isEmpty(calSellPrice)) {
            try {
                calcSellPrice = QMathUtils.parseDouble(calSellPrice);
                double couponNormal = QMathUtils.parseDouble(calNormalDiscount);
                // The maximum cost price is first rounded half-up to two decimals, so "1.234"
                // becomes 1.23.
                double calCostPrice = Math.round(QMathUtils.parseDouble(calMaxCostPrice) * 100) / 100.0;

                if (exchangeRate != 1 && exchangeRate != 0 && !isAuction) {   // use exchangeRate (환율사용 다른money 단위 향)
                    // The sell price and the normal discount are multiplied as exact decimals
                    // built from their text, before rounding at the app's view point.
                    BigDecimal exchangeRateB = new BigDecimal(usdRate);
                    BigDecimal calcSellPriceB = new BigDecimal(calSellPrice);
                    BigDecimal couponNormalB = new BigDecimal(calNormalDiscount);
                    BigDecimal calCostPriceB = new BigDecimal(calCostPrice);

                    calcSellPrice = priceCuttingCurrency(calcSellPriceB.multiply(exchangeRateB).doubleValue(), BigDecimal.ROUND_CEILING);
                    couponNormal = priceCuttingCurrency(couponNormalB.multiply(exchangeRateB).doubleValue(), BigDecimal.ROUND_DOWN);
                    // Here the cost is rounded down, whereas calculateSellPrice rounds the
                    // inventory cost up.
                    calCostPrice = priceCuttingCurrency(calCostPriceB.multiply(exchangeRateB).doubleValue(), BigDecimal.ROUND_DOWN);
                }
                // The cost is subtracted here: sell 100, normal 5 and cost 3 give 92 at rate 1.
                calcSellPrice = calcSellPrice - couponNormal - calCostPrice;
            } catch (Exception e) {
                e.printStackTrace();
                // Any parse failure falls back to the converted final price and replaces any
                // partial result.
                calcSellPrice = finalPriceRA;
            }
        } else {
            if (isAuction) {   // auction
                if (blindTime >= 0) {
                    // Unlike calculateSellPrice, the visible bid is converted when a rate other
                    // than 1 or 0 applies.
                    if (exchangeRate != 1 && exchangeRate != 0) {   // use exchangeRate (환율사용 다른money 단위 향)
                        calcSellPrice = priceCuttingCurrency(successBidPriceRA * exchangeRate, BigDecimal.ROUND_CEILING);
                    } else {
                        calcSellPrice = successBidPriceRA;
                    }
                } else {
                    calcSellPrice = -1;
                }
            } else if (finalPriceRA > 0) {   // final price exist
                calcSellPrice = finalPriceRA;
            } else {

                if (goodsType == GoodsType.timesale) {
                    if (exchangeRate != 1 && exchangeRate != 0) {   // use exchangeRate (환율사용 다른money 단위 향)
                        sellPriceRA = priceCuttingCurrency(sellPriceRA * exchangeRate, BigDecimal.ROUND_CEILING);
                        timeSaleDiscountPriceRA = priceCuttingCurrency(exchangeRate * timeSaleDiscountPriceRA, BigDecimal.ROUND_DOWN);
                    }
                    calcSellPrice = sellPriceRA - timeSaleDiscountPriceRA;
                } else if (goodsType == GoodsType.dailydeal) {
                    // Same daily-deal rule as calculateSellPrice, but the conversion here rounds
                    // at the app's view point.
                    if (discountPriceRA <= 0) retailPriceRA = 0;
                    if (exchangeRate != 1 && exchangeRate != 0) {   // use exchangeRate (환율사용 다른money 단위 향)
                        retailPriceRA = priceCuttingCurrency(retailPriceRA * exchangeRate, BigDecimal.ROUND_CEILING);
                        discountPriceRA = priceCuttingCurrency(exchangeRate * discountPriceRA, BigDecimal.ROUND_DOWN);
                    }
                    calcSellPrice = retailPriceRA - discountPriceRA;
                } else {
                    if (exchangeRate != 1 && exchangeRate != 0) {   // use exchangeRate (환율사용 다른money 단위 향)
                        retailPriceRA = priceCuttingCurrency(retailPriceRA * exchangeRate, BigDecimal.ROUND_CEILING);
                        sellPriceRA = priceCuttingCurrency(sellPriceRA * exchangeRate, BigDecimal.ROUND_CEILING);
                        discountPriceRA = priceCuttingCurrency(exchangeRate * discountPriceRA, BigDecimal.ROUND_DOWN);
                    }
                    calcSellPrice = getDisplayPrice(retailPriceRA, sellPriceRA, discountPriceRA, 1);
                }
            }
        }
        return calcSellPrice;
    }

    /**
     * 복수 쿠폰가격 대응 :: 쿠폰금액을 총합함
     */
    private static double getTotalDiscountPrice(String calDiscountPrice, String calNormalDiscount, double usdRate) {
        try {
            double normalPrice = Double.parseDouble(calNormalDiscount);
            // calDiscountPrice may hold several coupon amounts separated by commas, which are
            // summed.
            String[] calDisCouponStr = calDiscountPrice.split(","); // 멀티 전용 할인액 쿠폰
            double totalPrice = 0;
            int calLength = calDisCouponStr.length;

            for (int i = 0; i < calLength; i++) {
                totalPrice += Double.parseDouble(calDisCouponStr[i]);
            }
            // When the sum reaches the normal discount, the normal discount is taken out of it.
            // For example, "10,5" with normal "4" gives 15 - 4 = 11, while a sum of 3 against
            // normal 5 stays 3.
            if (totalPrice >= normalPrice) {
                totalPrice -= normalPrice;
            }
            // The sum is converted and rounded down at the app's view point whenever a rate other
            // than 1 or 0 is given.
            if (usdRate != 1 && usdRate != 0) {   // use exchangeRate (환율사용 다른money 단위 향)
                totalPrice = priceCuttingCurrency(totalPrice * usdRate, BigDecimal.ROUND_DOWN);
            }
            return totalPrice;
        } catch (Exception e) {
            // Any parse failure, including null or empty text, counts as no coupon and yields 0.
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 메인 상품정보 대표가격계산
     */
    public static double calculateMainSellPrice(Context context, double finalPrice, String calSellPrice, String calDiscountPrice, String calNormalDiscount) {
        double calcSellPrice = 0;
        String currencyCode = AppInitializer.sApplicationInfo.getCurrencyCode();
        String usdRate = PreferenceManager.getInstance(context).getCurrencyExchangeRate();
        double exchangeRate = Double.valueOf(usdRate);

        // The final price is converted first because it is also the fallback for an empty
        // calSellPrice and for any parse failure.
        if (exchangeRate != 1 && exchangeRate != 0) {   // use exchangeRate (환율사용 다른money 단위 향)
            finalPrice = priceCuttingCurrency(finalPrice * exchangeRate, BigDecimal.ROUND_CEILING);
        }

        try {
            if (!TextUtils.isEmpty(calSellPrice)) {
                calcSellPrice = Double.parseDouble(calSellPrice);

                double calTotalPrice = getTotalDiscountPrice(calDiscountPrice, calNormalDiscount, exchangeRate);

                double calNormalPrice = Double.parseDouble(calNormalDiscount);

                if (exchangeRate != 1 && exchangeRate != 0) {   // use exchangeRate (환율사용 다른money 단위 향)
                    calcSellPrice = priceCuttingCurrency(calcSellPrice * exchangeRate, BigDecimal.ROUND_CEILING);
                    calNormalPrice = priceCuttingCurrency(calNormalPrice * exchangeRate, BigDecimal.ROUND_DOWN);
                }

                // Same branch rule as calculateSellPrice, but with no cost term. For example, sell
                // 100, discount "20" and normal "5" give 100 - 15 - 5 = 80 at rate 1.
                if (Double.parseDouble(calDiscountPrice) < Double.parseDouble(calNormalDiscount)) {
                    calcSellPrice = calcSellPrice - calTotalPrice;
                } else {
                    calcSellPrice = calcSellPrice - calTotalPrice - calNormalPrice;
                }
            } else {
                calcSellPrice = finalPrice;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A failure anywhere in the block replaces any partial result with the converted final
            // price.
            calcSellPrice = finalPrice;
        }
        return calcSellPrice;
    }

    /**
     * 관심상품 단가가격 계산
     */
    public static double calculateUnitSellPrice(Context context, String finalUnitPrice) {
        String usdRate = PreferenceManager.getInstance(context).getCurrencyExchangeRate();
        double exchangeRate = Double.valueOf(usdRate);
        double resultPrice = 0.0;
        try {
            if (!TextUtils.isEmpty(finalUnitPrice)) {
                // Multiplies by the stored rate even when it is 1 or 0, then rounds up at the
                // app's view point, so a zero rate yields 0. Empty or unparseable input returns
                // 0.0, while an unparseable rate throws before the try.
                resultPrice = priceCuttingCurrency(Double.parseDouble(finalUnitPrice) * exchangeRate, BigDecimal.ROUND_CEILING);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultPrice;
    }

    /**
     * (모바일앱 API Result 적용)
     * return 0 otherwise calculated price
     */
    public static double calculateRetailPrice(Context context, AppMainApiResultItem item, GoodsType goodsType) {
        double dealPrice = new BigDecimal(item.getDealPrice()).doubleValue();
        double sellPrice = new BigDecimal(item.getSellPrice()).doubleValue();
        double discountPrice = new BigDecimal(item.getDiscountPrice()).doubleValue();
        String usdRate = PreferenceManager.getInstance(context).getCurrencyExchangeRate();
        String currencyExchangeRate = usdRate;
        if (!TextUtils.isEmpty(item.getOmniGoodsYn()) && item.getOmniGoodsYn().equals("Y") && !TextUtils.isEmpty(item.getOmniGoodsCurrency())) {
            currencyExchangeRate = CurrencyDataHelper.getInstance().getExchangeRateForTargetCurrency(item.getOmniGoodsCurrency());
        }
        // With no calculated discount ("0") or a basis type of "GB", the calculated deal price is
        // used; otherwise the calculated sell price is used. The empty auction kind keeps the
        // shared calculator from returning 0.
        if ("0".equalsIgnoreCase(item.getCalDiscountPrice()) || "GB".equalsIgnoreCase(item.getBasisType())) {
            return calculateRetailPrice(context, goodsType, item.getCalDealPrice(), dealPrice, sellPrice, discountPrice, "", currencyExchangeRate);
        } else {
            return calculateRetailPrice(context, goodsType, item.getCalSellPrice(), dealPrice, sellPrice, discountPrice, "", currencyExchangeRate);
        }
    }

    /**
     * return 0 otherwise calculated price
     */
    public static double calculateRetailPrice(Context context, SytadorSearchAPIResult result, GoodsType goodsType) {
        String usdRate = PreferenceManager.getInstance(context).getCurrencyExchangeRate();
        String currencyExchangeRate = usdRate;
        if (!TextUtils.isEmpty(result.getOmniGoodsYn()) && result.getOmniGoodsYn().equals("Y") && !TextUtils.isEmpty(result.getOmniGoodsCurrency())) {
            currencyExchangeRate = CurrencyDataHelper.getInstance().getExchangeRateForTargetCurrency(result.getOmniGoodsCurrency());
        }

        if ("0".equalsIgnoreCase(result.getCalDiscountPrice()) || "GB".equalsIgnoreCase(result.getBasisType())) {
            return calculateRetailPrice(context, goodsType, result.getCalDealPrice(), result.getRetailPrice(), result.getSellPrice(), result.getDiscountPrice(), "", currencyExchangeRate);
        } else {
            // Only this branch passes the result's auction kind. A non-blank auction kind
            // therefore returns 0 only when a discount is present and the basis type is not "GB".
            return calculateRetailPrice(context, goodsType, result.getCalSellPrice(), result.getRetailPrice(), result.getSellPrice(), result.getDiscountPrice(), result.getAuctionKind(), currencyExchangeRate);
        }
    }

    /**
     * 트윗 상품 끝가는금액 계산
     */
    public static double calculateTweetGoodsFinalPrice(Context context, String finalPrice, String nomalDiscount) {
        try {
            // Null or empty strings count as 0. Any other text must parse, or the catch returns
            // 0.0.
            double calPrice = (finalPrice != null && !TextUtils.isEmpty(finalPrice)) ? Double.valueOf(finalPrice) : 0.0;
            double calNormalPrice = (nomalDiscount != null && !TextUtils.isEmpty(nomalDiscount)) ? Double.valueOf(nomalDiscount) : 0.0;

            // The normal discount is taken off before conversion. For example, "50" and "5" give
            // 45, which calculateUnitSellPrice then converts and rounds up.
            calPrice = calPrice - calNormalPrice;

            return calculateUnitSellPrice(context, String.valueOf(calPrice));
        } catch (Exception e) {
            e.printStackTrace();
            return 0.0;
        }
    }

    /**
     * 전광판
     */
    public static double calculateRetailPriceRoulette(Context context, SytadorSearchAPIResult result, GoodsType goodsType) {
        // Uses the overload without a rate, so the stored rate applies with no omni-currency
        // override, and the result's auction kind is checked.
        return calculateRetailPrice(context, goodsType, result.getCalSellPrice(), result.getRetailPrice(), result.getSellPrice(), result.getDiscountPrice(), result.getAuctionKind());
    }

    /**
     * 관심상품
     */
    public static double calculateRetailPrice(Context context, MobileAppDealItem item, GoodsType goodsType) {
        String usdRate = PreferenceManager.getInstance(context).getCurrencyExchangeRate();
        String currencyExchangeRate = usdRate;
        if (!TextUtils.isEmpty(item.getOmniGoodsYn()) && item.getOmniGoodsYn().equals("Y") && !TextUtils.isEmpty(item.getOmniGoodsCurrency())) {
            currencyExchangeRate = CurrencyDataHelper.getInstance().getExchangeRateForTargetCurrency(item.getOmniGoodsCurrency());
        }
        // Always uses the calculated sell price rather than the deal price, and passes an empty
        // auction kind, so it never returns 0 for an auction.
        return calculateRetailPrice(context, goodsType, item.getCalSellPrice(), item.getRetailPrice(), item.getSellPrice(),
                item.getDiscountPrice(), "", currencyExchangeRate);
    }

    /**
     * 윙버디 결제금액
     */
    public static double calculateRetailPriceInGroupBuy(Context context, MobileAppDealItem item, GoodsType goodsType) {
        String usdRate = PreferenceManager.getInstance(context).getCurrencyExchangeRate();
        String currencyExchangeRate = usdRate;
        if (!TextUtils.isEmpty(item.getOmniGoodsYn()) && item.getOmniGoodsYn().equals("Y") && !TextUtils.isEmpty(item.getOmniGoodsCurrency())) {
            currencyExchangeRate = CurrencyDataHelper.getInstance().getExchangeRateForTargetCurrency(item.getOmniGoodsCurrency());
        }
        // This group-buy path uses the calculated deal price whatever the discount, as do the two
        // overloads below.
        return calculateRetailPrice(context, goodsType, item.getCalDealPrice(), item.getRetailPrice(), item.getSellPrice(),
                item.getDiscountPrice(), "", currencyExchangeRate);
    }

    /**
     * 윙버디 결제금액
     */
    public static double calculateRetailPriceInGroupBuy(Context context, SytadorSearchAPIResult result, GoodsType goodsType) {
        String usdRate = PreferenceManager.getInstance(context).getCurrencyExchangeRate();
        String currencyExchangeRate = usdRate;
        if (!TextUtils.isEmpty(result.getOmniGoodsYn()) && result.getOmniGoodsYn().equals("Y") && !TextUtils.isEmpty(result.getOmniGoodsCurrency())) {
            currencyExchangeRate = CurrencyDataHelper.getInstance().getExchangeRateForTargetCurrency(result.getOmniGoodsCurrency());
        }
        return calculateRetailPrice(context, goodsType, result.getCalDealPrice(), result.getRetailPrice(),
                result.getSellPrice(), result.getDiscountPrice(), "", currencyExchangeRate);
    }

    /**
     * 윙버디 결제금액
     */
    public static double calculateRetailPriceInGroupBuy(Context context, AppMainApiResultItem item, GoodsType goodsType) {
        String usdRate = PreferenceManager.getInstance(context).getCurrencyExchangeRate();
        String currencyExchangeRate = usdRate;
        if (!TextUtils.isEmpty(item.getOmniGoodsYn()) && item.getOmniGoodsYn().equals("Y") && !TextUtils.isEmpty(item.getOmniGoodsCurrency())) {
            currencyExchangeRate = CurrencyDataHelper.getInstance().getExchangeRateForTargetCurrency(item.getOmniGoodsCurrency());
        }
        double dealPrice = new BigDecimal(item.getDealPrice()).doubleValue();
        double sellPrice = new BigDecimal(item.getSellPrice()).doubleValue();
        double discountPrice = new BigDecimal(item.getDiscountPrice()).doubleValue();
        return calculateRetailPrice(context, goodsType, item.getCalDealPrice(), dealPrice, sellPrice,
                discountPrice, "", currencyExchangeRate);
    }

    /**
     * 윙버디 결제금액(서브타켓)
     */
    public static double calculateRetailPriceWithoutAuctionKind(Context context, SytadorSearchAPIResult result, GoodsType goodsType) {
        String usdRate = PreferenceManager.getInstance(context).getCurrencyExchangeRate();
        String currencyExchangeRate = usdRate;
        if (!TextUtils.isEmpty(result.getOmniGoodsYn()) && result.getOmniGoodsYn().equals("Y") && !TextUtils.isEmpty(result.getOmniGoodsCurrency())) {
            currencyExchangeRate = CurrencyDataHelper.getInstance().getExchangeRateForTargetCurrency(result.getOmniGoodsCurrency());
        }
        // Chooses the deal price only when the discount is "0". Unlike calculateRetailPrice, there
        // is no "GB" check and no auction kind.
        if ("0".equalsIgnoreCase(result.getCalDiscountPrice())) {
            return calculateRetailPrice(context, goodsType, result.getCalDealPrice(), result.getRetailPrice(), result.getSellPrice(), result.getDiscountPrice(), "", currencyExchangeRate);
        } else {
            return calculateRetailPrice(context, goodsType, result.getCalSellPrice(), result.getRetailPrice(), result.getSellPrice(), result.getDiscountPrice(), "", currencyExchangeRate);
        }
    }

    /**
     * 윙버디 결제금액(서브타켓)
     */
    public static double calculateRetailPriceInQuubeItem(Context context, SytadorSearchAPIResult result, GoodsType goodsType, String currencyExchangeRate) {
        // The caller supplies the rate. A null or empty rate falls back to the stored rate inside
        // the shared calculator.
        if ("0".equalsIgnoreCase(result.getCalDiscountPrice())) {
            return calculateRetailPrice(context, goodsType, result.getCalDealPrice(), result.getRetailPrice(), result.getSellPrice(), result.getDiscountPrice(), "", currencyExchangeRate);
        } else {
            return calculateRetailPrice(context, goodsType, result.getCalSellPrice(), result.getRetailPrice(), result.getSellPrice(), result.getDiscountPrice(), "", currencyExchangeRate);
        }
    }

    /**
     * (with 원플러스원)
     */
    public static double calculateRetailPriceInBundleSale(Context context, MobileAppDealItem item, GoodsType goodsType) {
        String usdRate = PreferenceManager.getInstance(context).getCurrencyExchangeRate();
        String currencyExchangeRate = usdRate;
        if (!TextUtils.isEmpty(item.getOmniGoodsYn()) && item.getOmniGoodsYn().equals("Y") && !TextUtils.isEmpty(item.getOmniGoodsCurrency())) {
            currencyExchangeRate = CurrencyDataHelper.getInstance().getExchangeRateForTargetCurrency(item.getOmniGoodsCurrency());
        }
        // Same deal-or-sell choice as calculateRetailPriceWithoutAuctionKind, applied to interest
        // items.
        if ("0".equalsIgnoreCase(item.getCalDiscountPrice())) {
            return calculateRetailPrice(context, goodsType, item.getCalDealPrice(), item.getRetailPrice(), item.getSellPrice(), item.getDiscountPrice(), "", currencyExchangeRate);
        } else {
            return calculateRetailPrice(context, goodsType, item.getCalSellPrice(), item.getRetailPrice(), item.getSellPrice(), item.getDiscountPrice(), "", currencyExchangeRate);
        }
    }

    /**
     * Passing a null rate makes the shared calculator use the stored exchange rate.
     */
    private static double calculateRetailPrice(Context context, GoodsType goodsType, String calSellPrice, double retailPrice, double sellPrice,
                                               double discountPrice, String auctionKind) {
        return calculateRetailPrice(context, goodsType, calSellPrice, retailPrice, sellPrice, discountPrice, auctionKind, null);
    }

    /**
     * Shared retail-price calculator. A non-blank auction kind, with whitespace ignored, returns 0
     * at once. Otherwise a base price is picked, then converted as a whole and rounded up at the
     * app's view point.
     */
    private static double calculateRetailPrice(Context context, GoodsType goodsType, String calSellPrice, double retailPrice, double sellPrice,
                                               double discountPrice, String auctionKind, String currencyExchangeRate) {

        if (!TextUtils.isEmpty(auctionKind) && !TextUtils.isEmpty(auctionKind.trim())) {
            return 0;
        }

        double finalPrice;

        String currencyCode = AppInitializer.sApplicationInfo.getCurrencyCode();
        String usdRate = PreferenceManager.getInstance(context).getCurrencyExchangeRate();

        // An empty or null caller rate falls back to the stored one. Double.valueOf runs outside
        // any try, so unparseable rate text throws.
        String exchangeRateStr = TextUtils.isEmpty(currencyExchangeRate) ? usdRate : currencyExchangeRate;
        double exchangeRate = Double.valueOf(exchangeRateStr);

        if (!TextUtils.isEmpty(calSellPrice)) {
            try {
                // An unparseable calculated price becomes 0, and the conversion below leaves it at
                // 0.
                finalPrice = Double.parseDouble(calSellPrice);
            } catch (Exception e) {
                finalPrice = 0;
                e.printStackTrace();
            }
        } else {
            if (goodsType == GoodsType.timesale) {
                finalPrice = sellPrice;
            } else if (goodsType == GoodsType.dailydeal) {
                // A daily deal with no positive discount shows no retail price, so the result is
                // 0.
                if (discountPrice <= 0) retailPrice = 0;
                finalPrice = retailPrice;
            } else {
                // Uses mode 0 here, versus mode 1 in the sell-price calculators.
                finalPrice = getDisplayPrice(retailPrice, sellPrice, discountPrice, 0);
            }
        }
        // Unlike calculateSellPrice, the chosen price is converted once as a whole. For example,
        // 45 at rate 1.1 with view point 0 gives 49.5 + 0.4, which rounds to 50.
        if (exchangeRate != 1 && exchangeRate != 0) {   // use exchangeRate (환율사용 다른money 단위 향)
            finalPrice = priceCuttingCurrency(finalPrice * exchangeRate, BigDecimal.ROUND_CEILING);
        }
        return finalPrice;
    }

    public static boolean isAuction(AppMainApiResultItem item) {
        // An item counts as an auction when it has no calculated sell price (empty or "0") and its
        // bid price is positive.
        double successBidPoss = new BigDecimal(item.getSuccBidPossPrice()).doubleValue();
        return ((TextUtils.isEmpty(item.getCalSellPrice()) || "0".equals(item.getCalSellPrice())) && successBidPoss > 0);
    }

    public static boolean isAuction(SytadorSearchAPIResult result) {
        return ((TextUtils.isEmpty(result.getCalSellPrice()) || result.getCalSellPrice().equals("0")) && result.getSuccBidPossPrice() > 0);

    }

    public static boolean isAuctionForPlusItem(SytadorSearchAPIResult result) {
        // Checks only the text field: "A" in any case marks an auction, and null does not.
        return ((result.getText() != null) && result.getText().equalsIgnoreCase("A"));
    }

    public static String getExchangePriceToUSD(Context context, String price) {
        if (TextUtils.isEmpty(price)) return "";
        try {
            // Uses the stored to-USD rate, not the display-currency rate.
            String usdRate = PreferenceManager.getInstance(context).getCurrencyExchangeRateToUSD();
            double exchangePrice = 0;
            exchangePrice = Double.valueOf(price) * Double.valueOf(usdRate);
            // Amounts that round to zero cents or less return "": 0.004 gives "" and 0.75 gives
            // "0.75". String.format uses the default locale, so the decimal separator may not be a
            // dot.
            if (Math.round(exchangePrice * 100) / (float) 100 > 0) {
                return String.format("%.2f", exchangePrice);
            }
        } catch (Exception e) {
            // Any failure, including an unparseable price or rate, returns "".
            e.printStackTrace();
            return "";
        }
        return "";
    }

    public static String getExchangePriceCurrentCurrencyToDefaultCurrency(String price) {
        String currencyCode = AppInitializer.sApplicationInfo.getCurrencyCode();  //현재국가 통화코드
        String defaultCurrencyCode = AppInitializer.sApplicationInfo.getDefaultCurrencyCode();
        // The rate from the current currency to the default currency is looked up on each call. A
        // null or unparseable rate, or a null price, ends in the catch and returns "".
        String exchangeRate = CurrencyDataHelper.getInstance().getExchangeRateForTargetCurrency(currencyCode, defaultCurrencyCode);
        try {
            double exchangePrice = 0;
            exchangePrice = Double.valueOf(exchangeRate) * Double.valueOf(price);
            if (Math.round(exchangePrice * 100) / (float) 100 > 0) {
                return String.format("%.2f", exchangePrice);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return "";
    }

    /**
     * 포인트와 신용포인트를 합산하여 환율 계산후 금액 출력
     */
    public static double getRewardPrice(Context context, Double point, Double creditPoint) {
        try {
            // Points are rounded down (format 1) and credit points half-up (format 0), each at the
            // app's view point, before they are added. An empty string from getExchangePrice makes
            // new BigDecimal throw NumberFormatException, which is caught, so 0 is returned. A
            // null Double throws NullPointerException, which is not caught.
            BigDecimal pointBD = new BigDecimal(getExchangePrice(context, point, 1));
            BigDecimal creditPointBD = new BigDecimal(getExchangePrice(context, creditPoint, 0));

            return pointBD.add(creditPointBD).doubleValue();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static String getExchangePrice(Context context, Double price, int format) {
        try {
            String usdRate = PreferenceManager.getInstance(context).getCurrencyExchangeRate();
            double exchangeRate = Double.valueOf(usdRate);
            // The Double is unboxed here, so a null price throws NullPointerException past the
            // NumberFormatException catch.
            double exchangePrice = price * exchangeRate;

            return Double.toString(priceCuttingCurrency(exchangePrice, format));
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getExchangePrice(Context context, String price) {
        if (TextUtils.isEmpty(price)) return "";
        try {
            String currencyCode = AppInitializer.sApplicationInfo.getCurrencyCode();
            String usdRate = PreferenceManager.getInstance(context).getCurrencyExchangeRate();
            double exchangePrice = 0;
            exchangePrice = Double.valueOf(price) * Double.valueOf(usdRate);

            // Rounds up at the app's view point. A stored rate of 1 still goes through this
            // rounding.
            return Double.toString(priceCuttingCurrency(exchangePrice, BigDecimal.ROUND_CEILING));
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getExchangePrice(Context context, String price, int format) {
        if (TextUtils.isEmpty(price)) return "";
        try {
            String currencyCode = AppInitializer.sApplicationInfo.getCurrencyCode();
            String usdRate = PreferenceManager.getInstance(context).getCurrencyExchangeRate();
            double exchangePrice = 0;
            exchangePrice = Double.valueOf(price) * Double.valueOf(usdRate);

            // The caller picks the rounding format: 0 rounds half-up, 1 rounds down and anything
            // else rounds up.
            return String.valueOf(priceCuttingCurrency(exchangePrice, format));
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static void changeExchangeCurrencyInfo(Context context, CurrencyDataHelper currencyDataHelper, String currencyCode, String defaultCurrencyCode) {

    }


    /**
     * 국가 통화정보 변경 처리
     */
    public static void changeCurrencyInfo(Context context, CurrencyDataHelper currencyDataHelper, String currencyCode, String defaultCurrencyCode) {
        // Nothing changes unless both maps are loaded.
        HashMap<String, String> codeMap = currencyDataHelper.getCurrencyCodeMap();
        HashMap<String, Pair<Float, Float>> currencyMap = currencyDataHelper.getCurrencyMap();
        if (codeMap == null || currencyMap == null) {
            return;
        }
        String currencyExchangeRate = null;
        // A currency code missing from the rate map keeps rates of 1, which the calculators treat
        // as no conversion.
        float exchangeRate = 1f;    //default
        float exchangeRateUSD = 1f;
        if (currencyMap.get(currencyCode) != null) {
            // Pair.first is stored as the exchange rate and Pair.second as the to-USD rate, both
            // as String.valueOf(float) text such as "1.0".
            exchangeRate = currencyMap.get(currencyCode).first;
            exchangeRateUSD = currencyMap.get(currencyCode).second;
        }

        currencyExchangeRate = String.valueOf(exchangeRate);

        Pair<String, String> qcoRatePair = currencyDataHelper.getQCOCurrencyMap().get(currencyCode);

        PreferenceManager.getInstance(context).putString("currencyExchangeRateString", currencyExchangeRate);
        PreferenceManager.getInstance(context).putString("currencyExchangeRateToUSDString", String.valueOf(exchangeRateUSD));

        // QCO rates are written only when the currency has a QCO pair; otherwise the previously
        // stored QCO values remain. These writes go through the application context rather than
        // the caller's.
        if (qcoRatePair != null) {
            PreferenceManager.getInstance(CommApplication.sAppContext).putString("currencyExchangeRateQCOToUSDString", qcoRatePair.first);
            PreferenceManager.getInstance(CommApplication.sAppContext).putString("currencyExchangeRateUSDToQCOString", qcoRatePair.second);   //usd to qco
        }

        // The currency code switches even when no config is found below.
        AppInitializer.sApplicationInfo.setCurrencyCode(currencyCode);

        if (TextUtils.isEmpty(defaultCurrencyCode)) {
            String currencyEn = codeMap.get(currencyCode);
        }

        /* 국가에 따른 통화정보 */
        CurrencyConfig currencyConfig = currencyDataHelper.getCurrencyConfig(currencyDataHelper.getCurrencyConfigList(), currencyCode);
        // Without a config for the code, the symbol, patterns, digits, view point, cut point and
        // separators keep the previous currency's values, while the code has already changed. With
        // a config, getCurrencyPrice and the rounding methods use the new values on their next
        // call.
        if (currencyConfig != null) {
            AppInitializer.sApplicationInfo.setCurrency(currencyConfig.getCurrencySymbol());
            AppInitializer.sApplicationInfo.setCurrencyPositivePattern(currencyConfig.getPositivePattern());
            AppInitializer.sApplicationInfo.setCurrencyNegativePattern(currencyConfig.getNegativePattern());

            AppInitializer.sApplicationInfo.setCurrencyDecimalPoint(currencyConfig.getDecimalPoint());
            AppInitializer.sApplicationInfo.setCurrencyViewPoint(currencyConfig.getViewPoint());
            AppInitializer.sApplicationInfo.setCurrencyCutPoint(currencyConfig.getCutPoint());
            AppInitializer.sApplicationInfo.setCurrencyGroupSeperator(currencyConfig.getGroupSeperator());
            AppInitializer.sApplicationInfo.setCurrencyDecimalSeperator(currencyConfig.getDecimalSeperator());
        }
    }

    public static String priceCuttingCurrencyUSD(double price, int format) {
        return null;
    }

    public static double calculateQCOPrice(Context context, MobileAppDealItem item, GoodsType goodsType) {
        return 0;
    }

    public static double calculateQCOPrice(Context context, SytadorSearchAPIResult result, GoodsType goodsType) {
        return 0;
    }

    public static double calculateRouletteQCOPrice(Context context, SytadorSearchAPIResult result, GoodsType goodsType) {
        return 0;
    }

    public static String getExchangeCurrencyPrice(Context context, double number) {
        return null;
    }

    private static double getTotalDiscountPrice(String calDiscountPrice, String calNormalDiscount, double usdRate, String currencyEx) {
        return 0;
    }

    public static double priceCuttingCurrency(double price, String currencyCode, int format, int defaultViewPoint) {
        return 0;
    }

    /**
     * Any value other than timesale or dailydeal, which here means normal, takes the
     * getDisplayPrice branch in the calculators.
     */
    public enum GoodsType {timesale, dailydeal, normal}
}
