/* Stand-in for the Kotlin Android Extensions synthetic views (not served): see README, "Stand-ins". */
package kotlinx.android.synthetic.main.activity_purchase

import android.app.Activity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.caltezo.rementingshudaquan.R

val Activity.recycler_buy: RecyclerView get() = findViewById<RecyclerView>(R.id.recycler_buy)!!
val Activity.title_left_text: TextView get() = findViewById<TextView>(R.id.title_left_text)!!
val Activity.title_content_text: TextView get() = findViewById<TextView>(R.id.title_content_text)!!
