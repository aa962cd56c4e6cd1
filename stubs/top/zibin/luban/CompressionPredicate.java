// Stand-in for the Luban image compressor's CompressionPredicate: decides which paths get compressed.
package top.zibin.luban;

public interface CompressionPredicate {
    boolean apply(String path);
}
