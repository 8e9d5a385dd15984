/*
 * Decides whether a waterfall entry for one placement should be blocked by matching it against
 * groups of filter items kept in the inherited stack. The one-argument doFilter tries the groups
 * in stack order and returns the first error found. A group matches only when each item that has
 * both a key and a value matches the data's value for that key; the keys that matched then choose
 * the error, with price first, then source, bidding type and channel. Any exception gives null,
 * which means the entry is not filtered.
 */
package com.velrilio.sdk;

import android.text.TextUtils;

import com.velrilio.sdk.models.WMFilter;
import com.velrilio.sdk.models.WaterfallFilterData;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class WMWaterfallFilter extends WMFilter {

    // 关键字
    public final static String KEY_ADN_PLACEMENT_ID = "adnPlacementId";
    public final static String KEY_BIDDING_TYPE = "biddingType";
    public final static String KEY_CHANNEL_ID = "channelId";
    public final static String KEY_E_CPM = "eCpm";

    public final static String C2S = "c2s";
    public final static String S2S = "s2s";
    public final static String NORMAL = "normal";

    private String placementID;

    /**
     * 按过滤条件过滤瀑布流
     * @param data 瀑布流数据
     * @return 命中过滤条件时返回对应错误，否则返回 null
     */
    @Override
    public WindMillError doFilter(WaterfallFilterData data ) {
        try {
            // Without a placement id the filter never matches.
            if (TextUtils.isEmpty(placementID)){
                return null;
            }
            if(data == null || stack.isEmpty()) {
                return null;
            }
            // Data for any other placement passes without checks.
            if (!placementID.equals(data.getPlacementId())){
                return null;
            }
            // Groups act as alternatives: the first group that yields an error decides, and later
            // groups are not tried.
            for(int index = 0; index < stack.size(); index++) {
                WindMillError error = doFilter(data, stack.get(index));
                if(error != null) {
                    return error;
                }
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public WindMillError doFilter(WaterfallFilterData data, List<WMFilterItem> filterItemList) {
        try {
            // 关键字集合
            Set<String> keySet = new HashSet<>();
            // An empty group never matches, and a null list throws and ends in the catch with
            // null.
            if(data == null || filterItemList.isEmpty()) {
                return null;
            }
            for(WMFilterItem item : filterItemList) {
                String key = item.key;
                // Items without a key or a value are skipped and do not make the group fail.
                if (key == null || item.value == null) continue;
                Object dataVal = data.getWithKey(key);
                boolean itemResult = false;
                // An unknown op leaves itemResult false, so the whole group fails.
                switch (item.op) {
                    case 1: // 等于
                        // Numeric equality, e.g. data "1.50" equals item 1.5; a data eCPM of zero
                        // or below never matches.
                        if (key.equals(KEY_E_CPM)) { // 只有 eCPM 按 double 比较
                            if (doubleValue(dataVal) != null && doubleValue(item.value) != null) {
                                itemResult = doubleValue(dataVal) > 0 && doubleValue(dataVal).equals(doubleValue(item.value));
                            }
                        } else {
                            // Other keys compare with the item value's text, e.g. item 7 matches
                            // data "7" but not Integer 7; a missing data value throws, so the
                            // whole call returns null.
                            itemResult = dataVal.equals(String.valueOf(item.value));
                        }
                        break;
                    case 7: // 小于
                        if (doubleValue(dataVal) != null && doubleValue(item.value) != null) {
                            // Less-than and less-or-equal also need a positive data value, e.g.
                            // data 0 with item 5 fails, while the greater-than forms have no such
                            // check.
                            itemResult = doubleValue(dataVal) > 0 && doubleValue(dataVal) < doubleValue(item.value);
                        }
                        break;
                    case 6: // 大于
                        if (doubleValue(dataVal) != null && doubleValue(item.value) != null) {
                            itemResult = doubleValue(dataVal) > doubleValue(item.value);
                        }
                        break;
                    case 5: // 小于等于
                        if (doubleValue(dataVal) != null && doubleValue(item.value) != null) {
                            itemResult = doubleValue(dataVal) > 0 && doubleValue(dataVal) <= doubleValue(item.value);
                        }
                        break;
                    case 4: // 大于等于
                        if (doubleValue(dataVal) != null && doubleValue(item.value) != null) {
                            itemResult = doubleValue(dataVal) >= doubleValue(item.value);
                        }
                        break;
                    case 2: // 包含
                        if (item.value instanceof Collection) {
                            // Uses the collection's own equals, so the item types must match the
                            // data value's type.
                            itemResult = ((Collection) item.value).contains(dataVal);
                        }
                        break;
                }
                // A single miss ends this group with null.
                if(!itemResult) { // key 对应的整个筛选项一个没命中直接返回 null
                    return null;
                }

                keySet.add(key);
            }

            // When several keys matched, e.g. eCpm and channelId, the price error wins.
            if (keySet.contains(KEY_E_CPM)) {
                return WindMillError.ERROR_AD_LOAD_NETWORK_PRICE_FILTER;
            }
            if (keySet.contains(KEY_ADN_PLACEMENT_ID)) {
                return WindMillError.ERROR_AD_LOAD_NETWORK_SOURCE_FILTER;
            }
            if (keySet.contains(KEY_BIDDING_TYPE)) {
                return WindMillError.ERROR_AD_LOAD_NETWORK_BIDDING_FILTER;
            }
            if (keySet.contains(KEY_CHANNEL_ID)) {
                return WindMillError.ERROR_AD_LOAD_NETWORK_FILTER;
            }
            return null;
        } catch (Throwable e) {
            return null;
        }
    }


    public WMWaterfallFilter(String placementId) {
        this.placementID = placementId;
    }


    /**
     * Strings are parsed and numbers are widened; anything else, or text such as "abc", gives
     * null, and numeric comparisons then fail.
     */
    Double doubleValue(Object value) {
        if (value instanceof String) {
            try {
                return Double.parseDouble(value.toString());
            } catch (Exception e) {
                return null;
            }
        }
        if (value instanceof Number) {
            return ((Number)value).doubleValue();
        }
        return null;
    }


}
