// Replacement for top.zibin.luban (not served by any registry here): decides which paths are compressed.
package top.zibin.luban;

public interface CompressionPredicate {
    /**
     * True to compress the image at {@code path}; false hands it back unchanged.
     */
    boolean apply(String path);
}
