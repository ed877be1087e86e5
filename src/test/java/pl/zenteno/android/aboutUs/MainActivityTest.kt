package pl.zenteno.android.aboutUs

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pl.zenteno.android.aboutUs.ui.AboutUsFragment
import pl.zenteno.android.aboutus.R
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val defaultLocale = Locale.getDefault()

    @After
    fun restoreLocale() = Locale.setDefault(defaultLocale)

    private fun launch(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun MainActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun showsTheSampleOptionsInPolish() {
        val activity = launch()

        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.about_us_fragment_container) is AboutUsFragment)
        // isMultilanguage = false: the Polish locale is set before the view is inflated
        assertEquals("pl", Locale.getDefault().language)
        assertEquals("Wydawca aplikacji Test App:\nExample Company Ltd.\n", activity.text(R.id.about_app))
        assertEquals("Usługodawca: Example Company Ltd.\nWłaściciel praw do aplikacji: Example Company Ltd.\n",
            activity.text(R.id.legal_issues))
        assertEquals("app version name", activity.text(R.id.app_version_name_value))
        assertEquals("1000000", activity.text(R.id.app_version_code_value))
    }

    @Test
    fun linksStartTheirIntents() {
        val activity = launch()
        val shadow = shadowOf(activity)

        activity.findViewById<TextView>(R.id.support_mail).performClick()
        val support = shadow.nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, support.action)
        assertEquals("message/rfc822", support.type)
        assertEquals("support@company.example", support.getStringArrayExtra(Intent.EXTRA_EMAIL)!![0])
        assertEquals("Test App", support.getStringExtra(Intent.EXTRA_SUBJECT))
        assertTrue(support.getStringExtra(Intent.EXTRA_TEXT)!!.contains("Wersja aplikacji: app version name(1000000)"))

        activity.findViewById<TextView>(R.id.biuro_mail).performClick()
        val office = shadow.nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, office.action)
        val sendTo = office.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, sendTo.action)
        assertEquals("office@company.example", sendTo.data!!.schemeSpecificPart)

        activity.findViewById<TextView>(R.id.regulations_link).performClick()
        val regulations = shadow.nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, regulations.action)
        assertEquals("https://company.example/regulations", regulations.data.toString())

        // MainActivity is no AboutUsPrivacyListener: the privacy link does nothing
        activity.findViewById<TextView>(R.id.privacy_link).performClick()
        assertNull(shadow.nextStartedActivity)
    }
}
