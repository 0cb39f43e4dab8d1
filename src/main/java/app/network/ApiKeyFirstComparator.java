/*
 * Sorts "apikey" first and "apisecret" second, then all other names in String.compareTo order,
 * where uppercase sorts before lowercase; SignInterceptor uses it to fix the parameter order
 * before hashing.
 */
package app.network;

import java.util.Comparator;

public final class ApiKeyFirstComparator implements Comparator<String> {
        @Override
        public int compare(String s1, String s2) {
            if ("apikey".equals(s1)) {
                return -1;
            }
            if ("apikey".equals(s2)) {
                return 1;
            }
            if ("apisecret".equals(s1)) {
                return -1;
            }
            if ("apisecret".equals(s2)) {
                return 1;
            }
            return s1.compareTo(s2);
        }
    }
