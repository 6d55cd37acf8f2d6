/* Stand-in for the old Android support library (not served): see README, "Stand-ins". */
package android.support.v4.app;

/** Empty stand-in so that Glide 3.7.0 (built against the support library) compiles and links. Never instantiated. */
public class FragmentActivity extends android.app.Activity {
}
