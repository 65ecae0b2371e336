package remote;

/**
 * Interface for objects that recycle themselves given an array of Long values.
 */
public interface Recyclable {
    void internalRecycle(Long[] lArr);
}
