/*
 * Orders cities by their letters string; both sides must have non-null letters.
 */
package com.drarolia.driver.locationselect.common;

import com.drarolia.driver.locationselect.bean.SingleOperatingCity;

import java.util.Comparator;

/**
 * 按索引字母排序："@"排最前，"#"排最后
 */
public class PinyinComparator implements Comparator<SingleOperatingCity> {

    @Override
    public int compare(SingleOperatingCity o1, SingleOperatingCity o2) {
        if (o1.letters.equals(o2.letters)) {
            return 0;
        }
        // Checked before the '#'/'@' branch, so '@' against '#' gives -1; the result is '@' < 'A'
        // < 'Z' < '#'.
        if (o1.letters.equals("@") || o2.letters.equals("#")) {
            return -1;
        }
        if (o1.letters.equals("#") || o2.letters.equals("@")) {
            return 1;
        }
        return o1.letters.compareTo(o2.letters);
    }
}
