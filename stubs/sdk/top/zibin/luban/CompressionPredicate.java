/*
 * Stand-in for Luban's CompressionPredicate (top.zibin:Luban, not served by Maven Central): which
 * paths are compressed at all.
 */
package top.zibin.luban;

public interface CompressionPredicate {
    boolean apply(String path);
}
