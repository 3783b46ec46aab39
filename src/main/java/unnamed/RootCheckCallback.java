package unnamed;

public interface RootCheckCallback {

    void onCheckStarted();

    /**
     * @param result "TRUE" when the device is rooted, else "FALSE"
     */
    void onResult(String result);
}
