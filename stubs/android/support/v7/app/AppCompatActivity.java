/* Stand-in for the old Android support library (not served): see README, "Stand-ins". */
package android.support.v7.app;

/** rxlifecycle2's RxAppCompatActivity is built on this class; here it is androidx's AppCompatActivity. */
public class AppCompatActivity extends androidx.appcompat.app.AppCompatActivity {
}
