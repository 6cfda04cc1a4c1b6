/*
 * Turns a name into at most two uppercase initials taken from its space-separated words. A null or
 * empty name gives "NI", and an all-space name gives an empty string.
 */
package ng.gov.nysc.nyscmobileapp11.utils;

import android.text.TextUtils;

public class ServiceHelper {


    public String getResult(String name){

        StringBuilder stringBuilder = new StringBuilder();
        String resultStr;

        if (!TextUtils.isEmpty(name)){

            String[] names = name.trim().split(" ");

            for (String str: names) {

                // consecutive spaces yield empty parts
                if (!str.isEmpty()) {
                    stringBuilder.append(str.charAt(0));
                }
            }

            if (stringBuilder.length() > 1){
                // For example, "red  blue green" splits into red, an empty part, blue and green,
                // collects "rbg" and returns "RB".
                resultStr = stringBuilder.toString().substring(0, 2);
                resultStr = resultStr.toUpperCase();
            }
            else
                resultStr = stringBuilder.toString().toUpperCase();
        }
        else {

            resultStr = "NI";
        }

        return resultStr;
    }
}
