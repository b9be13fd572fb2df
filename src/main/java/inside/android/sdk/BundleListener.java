package inside.android.sdk;

/*package*/ interface BundleListener {
    /**
     * invoked when a bundle has been installed
     */
    void onBundleInstalled();
}
