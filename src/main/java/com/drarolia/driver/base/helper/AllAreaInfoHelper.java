/*
 * Looks up region names by numeric area code in the AllAreaInfo.json asset. getAllAreaInfo parses
 * the file once and caches the result in a static field. The province, city and district lookups
 * each scan every nested list for an exact id match, and getAreaFullNameByCode joins the three
 * names.
 */
package com.drarolia.driver.base.helper;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.drarolia.driver.base.bean.area.AllAreaInfo;
import com.drarolia.driver.base.utils.ObjectConvertUtil;
import com.drarolia.driver.base.utils.StringUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 全区域信息管理类
 */
public class AllAreaInfoHelper {

    /**
     * Set only after a successful read, so after a read failure it stays null and the next call
     * tries the asset again.
     */
    private static AllAreaInfo mAllCityInfo;

    public static AllAreaInfo getAllAreaInfo(Context context) {
        if (mAllCityInfo != null) {
            return mAllCityInfo;
        }
        try {
            AssetManager assets = context.getAssets();
            // 按UTF-8编码读取文件
            InputStreamReader is = new InputStreamReader(assets.open("AllAreaInfo.json"), "UTF-8");
            BufferedReader br = new BufferedReader(is);
            String line;
            StringBuilder builder = new StringBuilder();

            // 逐行读取文件内容
            while ((line = br.readLine()) != null) {
                // Lines are appended without separators; the parsed JSON does not depend on the
                // line breaks between tokens.
                builder.append(line);
            }
            br.close();
            is.close();
            mAllCityInfo = ObjectConvertUtil.json2Object(builder.toString(), AllAreaInfo.class);
            return mAllCityInfo;

        } catch (IOException e) {
            e.printStackTrace();
            // Returns a fresh AllAreaInfo that is not cached.
            return new AllAreaInfo();
        }
    }

    /**
     * Drops a repeated level. If the province and city names match, the result is city plus
     * district; if city and district match, it is province plus city; otherwise it is all three. A
     * name that is not found is an empty string, so two missing levels also count as equal.
     */
    public static String getAreaFullNameByCode(Context context, String areaCode) {
        String provinceName = getProvinceNameByCode(context, areaCode);
        String cityName = getCityNameByCode(context, areaCode);
        String districtName = getDistrictNameByCode(context, areaCode);
        if (TextUtils.equals(provinceName, cityName)) {
            return StringUtil.toString(cityName, districtName);
        }
        if (TextUtils.equals(cityName, districtName)) {
            return StringUtil.toString(provinceName, cityName);
        }
        return StringUtil.toString(provinceName, cityName, districtName);
    }

    public static String getProvinceNameByCode(Context context, String areaCode) {
        if (StringUtil.isEmpty(areaCode)) {
            return "";
        }
        // Keeps the first two characters and pads with zeros, so 123456 becomes 120000. The code
        // needs at least two characters.
        String startString = areaCode.substring(0, 2);
        String itemCode = startString + "0000";

        AllAreaInfo allAreaInfo = AllAreaInfoHelper.getAllAreaInfo(context);
        // Linear scan over all groups; the first matching id wins, and no match gives an empty
        // string.
        for (int i = 0; i < allAreaInfo.result.size(); i++) {
            for (int j = 0; j < allAreaInfo.result.get(i).size(); j++) {
                if (TextUtils.equals(allAreaInfo.result.get(i).get(j).id, itemCode)) {
                    return allAreaInfo.result.get(i).get(j).fullname;
                }
            }
        }
        return "";
    }

    public static String getCityNameByCode(Context context, String areaCode) {
        if (StringUtil.isEmpty(areaCode)) {
            return "";
        }
        // Keeps four characters and pads with two zeros, so 123456 becomes 123400. The code needs
        // at least four characters.
        String startString = areaCode.substring(0, 4);
        String itemCode = startString + "00";

        AllAreaInfo allAreaInfo = AllAreaInfoHelper.getAllAreaInfo(context);
        for (int i = 0; i < allAreaInfo.result.size(); i++) {
            for (int j = 0; j < allAreaInfo.result.get(i).size(); j++) {
                if (TextUtils.equals(allAreaInfo.result.get(i).get(j).id, itemCode)) {
                    return allAreaInfo.result.get(i).get(j).fullname;
                }
            }
        }
        return "";
    }

    public static String getDistrictNameByCode(Context context, String areaCode) {
        if (StringUtil.isEmpty(areaCode)) {
            return "";
        }
        // The district lookup matches the full code unchanged, so 123456 is searched as is.
        AllAreaInfo allAreaInfo = AllAreaInfoHelper.getAllAreaInfo(context);
        for (int i = 0; i < allAreaInfo.result.size(); i++) {
            for (int j = 0; j < allAreaInfo.result.get(i).size(); j++) {
                if (TextUtils.equals(allAreaInfo.result.get(i).get(j).id, areaCode)) {
                    return allAreaInfo.result.get(i).get(j).fullname;
                }
            }
        }

        return "";
    }


}
