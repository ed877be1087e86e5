/*
 * Shows an about screen built from two parcelable objects, an AboutUsOptions and a
 * CompanyKeywords, which newInstance stores in the fragment arguments and the lazy properties read
 * back on first use. onAttach may switch the locale to Polish and takes the attaching context as a
 * privacy-click listener when it implements AboutUsPrivacyListener. onCreateView then inflates a
 * themed layout, binds the views, wires click handlers through linksListeners and fills the texts
 * from formatted string resources. The listener reference is held from onAttach until onDetach
 * clears it.
 */
package pl.zenteno.android.aboutUs.ui

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.ShareCompat
import androidx.fragment.app.Fragment
import pl.zenteno.android.aboutUs.connector.AboutUsOptions
import pl.zenteno.android.aboutUs.connector.CompanyKeywords
import pl.zenteno.android.aboutUs.utils.AboutUsPrivacyListener
import pl.zenteno.android.aboutus.R
import java.util.Locale

class AboutUsFragment : Fragment() {

    /**
     * Parsed on first access; error throws IllegalStateException if the fragment was built without
     * newInstance or the key differs from the one written there.
     */
    private val options: AboutUsOptions by lazy {
        arguments?.getParcelable<AboutUsOptions>("OPTIONS") ?: error("Intent Argument OPTIONS is missing")
    }

    private val keywords: CompanyKeywords by lazy {
        arguments?.getParcelable<CompanyKeywords>("KEYWORDS") ?: error("Intent Argument KEYWORDS is missing")
    }

    /**
     * Assigned in onCreateView; linksListeners must run after those assignments or reading an
     * unset field throws UninitializedPropertyAccessException.
     */
    private lateinit var about_app: TextView
    private lateinit var advertising: TextView
    private lateinit var contact_mail: TextView
    private lateinit var legal_issues: TextView
    private lateinit var support_mail: TextView
    private lateinit var biuro_mail: TextView
    private lateinit var regulations_link: TextView
    private lateinit var privacy_link: TextView
    private lateinit var logo: ImageView
    private lateinit var app_version_name_value: TextView
    private lateinit var app_version_code_value: TextView

    private fun linksListeners() {
        support_mail.setOnClickListener {
            // The body appends device brand and model, Android release, app name and version as
            // name(code), for example "2.1(42)", so each support mail carries the device details.
            ShareCompat.IntentBuilder(requireActivity())
                .setType("message/rfc822")
                .addEmailTo("support@company.example")
                .setSubject(options.appName)
                .setText(
                    "${getString(R.string.aboutUs_email_content_message)}" +
                            "\n\n" +
                            getString(R.string.aboutUs_mobile_device_title) + " " + Build.BRAND + " " + Build.MODEL +
                            "\n${getString(R.string.aboutUs_android_version_title)} ${Build.VERSION.RELEASE}" +
                            "\n${getString(R.string.aboutUs_app_name_title)} ${options.appName}" +
                            "\n${getString(R.string.aboutUs_app_version_title)} ${options.appVersionName}(${options.appVersionCode})" +
                            "\n*****************"
                )
                .setChooserTitle(getString(R.string.aboutUs_send_email_title)).startChooser()
        }
        // ACTION_SENDTO with a mailto URI keeps the chooser to apps that handle that scheme.
        biuro_mail.setOnClickListener{
            startActivity(Intent.createChooser(
                Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "office@company.example", null)),
                getString(R.string.aboutUs_send_email_title))
            )
        }
        // The target address comes from a string resource, so it can vary with the resource
        // configuration.
        regulations_link.setOnClickListener{
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(getString(R.string.aboutUs_regulations_link_intent))
                )
            )
        }
        // Handling is left to the host; if it does not implement the listener, or the fragment is
        // detached, the click does nothing.
        privacy_link.setOnClickListener {
            aboutUsPrivacyListener?.onPrivacyClick()
        }
    }

    private var aboutUsPrivacyListener: AboutUsPrivacyListener? = null

    /**
     * Reading options here forces the lazy argument parse, so arguments must already be set when
     * the fragment attaches.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Single-language apps always show this screen in Polish
        if (!options.isMultilanguage) {
            val myLocale = Locale("pl")
            Locale.setDefault(myLocale)
            // Pushing the locale into the context's resources before onCreateView lets the
            // getString calls there resolve the Polish strings.
            val config = Configuration()
            config.locale = myLocale
            context.resources?.updateConfiguration(config, context.resources?.displayMetrics)
        }
        if (context is AboutUsPrivacyListener) {
            aboutUsPrivacyListener = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Inflating through a ContextThemeWrapper applies R.style.AlertDialog_AppCompat to this
        // layout whatever theme the host uses.
        val clonedInflater: LayoutInflater = inflater.cloneInContext(ContextThemeWrapper(activity, R.style.AlertDialog_AppCompat))

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val v = clonedInflater.inflate(R.layout.fragment_about_us, container, false)

        about_app = v.findViewById(R.id.about_app)
        advertising = v.findViewById(R.id.advertising)
        contact_mail = v.findViewById(R.id.contact_mail)
        legal_issues = v.findViewById(R.id.legal_issues)
        support_mail = v.findViewById(R.id.support_mail)
        biuro_mail = v.findViewById(R.id.biuro_mail)
        regulations_link = v.findViewById(R.id.regulations_link)
        privacy_link = v.findViewById(R.id.privacy_link)
        logo = v.findViewById(R.id.logo)
        app_version_name_value = v.findViewById(R.id.app_version_name_value)
        app_version_code_value = v.findViewById(R.id.app_version_code_value)

        linksListeners()

        // Without logoWhite the logo keeps the image the layout declares.
        if (options.logoWhite) {
            logo.setImageResource(R.drawable.zenteno_logo_white)
        }

        about_app.text =
            getString(
                R.string.aboutUs_about_app_content,
                options.appName,
                keywords.companyName,
                options.content_part3
            )

        advertising.text =
            getString(
                R.string.aboutUs_advertising_content,
                options.appName)
        contact_mail.text =
            getString(
                R.string.aboutUs_contact_mail_title,
                options.appName
            )

        // Arguments fill the template's placeholders in order; companyName is passed twice so the
        // template can use it in two places.
        legal_issues.text =
            getString(
                R.string.aboutUs_legal_issues_content,
                keywords.companyName,
                keywords.companyName,
                options.legal_issues_content_part2
            )

        app_version_name_value.text = options.appVersionName

        // The template turns the Int into text; passing the Int straight to text would make
        // TextView treat it as a resource ID.
        app_version_code_value.text = "${options.appVersionCode}"

        return v
    }

    /**
     * Dropping the reference stops the fragment from holding the host after detach.
     */
    override fun onDetach() {
        super.onDetach()
        aboutUsPrivacyListener = null
    }

    companion object {
        /**
         * Stores both objects under the keys the lazy properties read; when the system recreates
         * the fragment, it restores these arguments.
         */
        fun newInstance(
            option: AboutUsOptions,
            companyKeywords: CompanyKeywords
        ): AboutUsFragment {
            return AboutUsFragment().apply {

                arguments = Bundle().apply {
                    putParcelable("OPTIONS", option)
                    putParcelable("KEYWORDS", companyKeywords)
                }
            }
        }
    }


}
