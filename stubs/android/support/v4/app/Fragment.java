/* Stand-in for the old Android support library (not served): see README, "Stand-ins". */
package android.support.v4.app;

/** Empty stand-in for Glide 3.7.0; never instantiated. */
public class Fragment {
}
