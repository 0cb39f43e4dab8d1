/*
 * Sorts SosContactBean items by their sort-letter strings, placing "@" before everything and "#"
 * after everything. Matching letters compare as 0, and an "@"/"#" case decides -1 or 1 before
 * plain String.compareTo is used, so "K" comes before "M". Objects of any other type fail the
 * cast.
 */
package phone.call;

import com.zensatix.smart.bean.watch.SosContactBean;

import java.util.Comparator;

public final class SosContactComparator implements Comparator {

    @Override
    public final int compare(Object lhs, Object rhs) {
        SosContactBean contactBeanLhs = (SosContactBean) lhs;
        SosContactBean contactBeanRhs = (SosContactBean) rhs;

        if (contactBeanLhs.getSortLetters().equals(contactBeanRhs.getSortLetters())) {
            return 0;
        } else if (contactBeanLhs.getSortLetters().equals("@")
                || contactBeanRhs.getSortLetters().equals("#")) {
            return -1;
        } else if (contactBeanLhs.getSortLetters().equals("#")
                || contactBeanRhs.getSortLetters().equals("@")) {
            return 1;
        } else {
            return contactBeanLhs.getSortLetters().compareTo(contactBeanRhs.getSortLetters());
        }
    }
}
