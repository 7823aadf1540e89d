/*
 * Turns numeric label codes into display strings from string-array resources, returning 保密 when a
 * code is below its range.
 */
package app.util2;

import android.content.Context;

import com.cysaro.plugin.R;

import app.util.CommonUtils;

public class LabelResolver {

    /**
     * 功能：获取标签名称
     */
    public static String getPersonalLabel(Context activity, int sex, int label) {
        String labelName;
        // female
        if (sex == 0) {
            // Female codes start at 1: code 3 maps to index 2, and code 0 or less gives 保密. A code
            // beyond the array end throws ArrayIndexOutOfBoundsException.
            label -= 1;
            if (label < 0) label = -1;
            String[] peronsalFemaleArray = activity.getResources().getStringArray(R.array.arrayPersonalFemale);
            if (label != -1) {
                labelName = peronsalFemaleArray[label];
            } else {
                labelName = "保密";
            }
        } else {
            // Male codes start at 7: code 7 maps to index 0, and any code below 7 gives 保密.
            label -= 7;
            if (label < 0) label = -1;
            String[] peronsalMaleArray = activity.getResources().getStringArray(R.array.arrayPersonalMale);
            if (label != -1) {
                labelName = peronsalMaleArray[label];
            } else {
                labelName = "保密";
            }
        }
        return labelName;
    }

    /**
     * 功能：获取标签名称
     */
    public static String getRelationshipLabel(Context activity, int label) {
        String labelName = null;
        String[] relationArray = activity.getResources().getStringArray(R.array.arrayRelationship);
        label -= 1;
        // Code 1 reads index 0; a code of 0 or less, or an empty array entry, gives 保密.
        if (label >= 0 && !CommonUtils.isEmpty(relationArray[label])) {
            labelName = relationArray[label];
        } else {
            labelName = "保密";
        }
        return labelName;
    }
}
