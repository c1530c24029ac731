package app.helper;

/** Told when an ad screen is done and the next page may open. */
public interface SkipCallback {
    void skipNextPager();
}
