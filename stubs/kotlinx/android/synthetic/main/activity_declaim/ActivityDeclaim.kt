/* Stand-in for the Kotlin Android Extensions synthetic views (not served): see README, "Stand-ins". */
package kotlinx.android.synthetic.main.activity_declaim

import android.app.Activity
import android.widget.TextView
import com.caltezo.rementingshudaquan.R

val Activity.title_left_text: TextView get() = findViewById<TextView>(R.id.title_left_text)!!
val Activity.title_content_text: TextView get() = findViewById<TextView>(R.id.title_content_text)!!
val Activity.tv_title: TextView get() = findViewById<TextView>(R.id.tv_title)!!
val Activity.tv_content: TextView get() = findViewById<TextView>(R.id.tv_content)!!
