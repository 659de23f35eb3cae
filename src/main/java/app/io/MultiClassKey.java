/*
 * Combines three classes into one key for map lookups, with equality and hash taken from all
 * three. set lets one instance be refilled for each lookup. A key stored in a hash map must not be
 * changed that way while it is stored, since its hash would no longer match.
 */
package app.io;

import util.RegexUtils;

// A class for creating single keys for look-up of Generics from multiple classes.
public class MultiClassKey {
    public Class<?> first;
    public Class<?>  second;
    public Class<?> third;

    public MultiClassKey() {
    }

    public void set(Class<?>  first, Class<?>  second, Class<?>  third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MultiClassKey that = (MultiClassKey) o;

        // first and second must be non-null here and in hashCode. third may be null, and hashCode
        // counts a null third as 0.
        if (!first.equals(that.first)) return false;
        if (!second.equals(that.second)) return false;
        return RegexUtils.isEqual(third, that.third);
    }

    @Override
    public int hashCode() {
        int result = first.hashCode();
        result = 31 * result + second.hashCode();
        result = 31 * result + (third != null ? third.hashCode() : 0);
        return result;
    }

    public MultiClassKey(Class<?>  first, Class<?>  second, Class<?> third) {
        set(first, second, third);
    }

    @Override
    public String toString() {
        return "MultiClassKey{"
                + "first=" + first
                + ", second=" + second
                + '}';
    }

}
