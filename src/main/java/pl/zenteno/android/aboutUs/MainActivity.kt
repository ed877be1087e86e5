/*
 * Fills the activity's container with the about-us fragment from AboutUsConnector, built from
 * fixed sample options and default company keywords. onCreate sets the layout first so that the
 * container id exists, then schedules the fragment swap on the main looper.
 */
package pl.zenteno.android.aboutUs

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import pl.zenteno.android.aboutUs.connector.AboutUsConnector
import pl.zenteno.android.aboutUs.connector.AboutUsOptions
import pl.zenteno.android.aboutUs.connector.CompanyKeywords
import pl.zenteno.android.aboutUs.utils.AboutUsLogger
import pl.zenteno.android.aboutus.R

class MainActivity : AppCompatActivity() {

    private fun replaceFragmentInActivity(fragmentManager: FragmentManager, fragment: Fragment, frameId: Int) {
        // Posting runs the transaction after onCreate returns, rather than inline.
        Handler(Looper.getMainLooper()).post {
            try {
                val transaction = fragmentManager.beginTransaction()
                transaction.replace(frameId, fragment)
                // Commits even after state is saved, so the fragment may be lost on restore
                // instead of an exception being thrown.
                transaction.commitAllowingStateLoss()
            }
            catch(e: Exception) {
                // Failures are only logged, and the container is left as it was.
                AboutUsLogger.log(AboutUsConnector.TAG, "replaceFragmentInActivity error: $e")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.main)
        replaceFragmentInActivity(supportFragmentManager, AboutUsConnector.getFragment(
            AboutUsOptions("Test App", "app version name", 1000000, false, false, "", ""),
            CompanyKeywords()
        ), R.id.about_us_fragment_container)
    }
}
