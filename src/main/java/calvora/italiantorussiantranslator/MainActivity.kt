/*
 * Runs the translator's main screen, translating the typed text between the two languages stored
 * in the "New_MyApp_Settings" preferences. onCreate binds the views, applies Remote Config choices
 * for header images and banners, and starts the update, review-dialog and consent flows. It must
 * run before anything else, because the lateinit views and the settings field are assigned there.
 * Every button goes through the single onClick dispatcher: translation is handed to a background
 * thread by translate(), and most taps also call incrementAdCounter, which steps the shared
 * AppState.adCounter through a cycle that fetches and shows an interstitial. The lifecycle methods
 * stop the two text-to-speech engines and pause, resume or destroy the banner views.
 */
package calvora.italiantorussiantranslator

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Looper
import android.os.RemoteException
import android.preference.PreferenceManager
import android.speech.RecognizerIntent
import android.speech.tts.TextToSpeech
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout

import com.google.android.gms.ads.internal.client.AdLoaderBuilderCreator
import com.google.android.gms.ads.internal.client.BuiltAdLoader
import com.google.android.gms.ads.internal.client.ClientApiHolder
import com.google.android.gms.ads.internal.client.NoOpAdLoader

import app.ui.ConsentResultListener
import app.ui.MainBackPressedCallback
import app.ui.ResultListener
import app.ui.ReviewCompletionLogger
import app.ui.TranslateRunnable
import app.ui.TranslationResultHandler
import banner.BannerRequest
import banner.BannerView
import callbacks.ConsentCallback
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.internal.ads.MediationAdapter
import com.google.android.gms.internal.ads.NativeAdListenerWrapper
import com.google.android.gms.internal.measurement.LogEventCall
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.navigation.NavigationView
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textview.MaterialTextView
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.inappmessaging.FirebaseInAppMessaging
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.suddenh4x.ratingdialog.AppRating
import com.suddenh4x.ratingdialog.preferences.MailSettings
import com.suddenh4x.ratingdialog.preferences.RatingThreshold

import consent.ConsentForm
import consentinfo.ConsentInfo.PrivacyOptionsRequirementStatus

import helper.BannerLoader
import app.ui.ConsentManager
import helper.DatabaseAdapter
import helper.DialogButtonListener
import helper.ImageClickListener
import helper.InterstitialLoadCallback
import helper.UpdateInfoHandler

import holders.AppState

import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

import requests.RequestBuilder

import update.AppUpdater
import update.UpdateFailureListener

/**
 * Acts as both the navigation drawer listener and the click listener for all ten buttons
 * registered in onCreate, so one instance handles every user action on this screen.
 */
class MainActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener, View.OnClickListener {
    /**
     * Holds the language pair: lan1/lan2 are the codes used for speech output and favorite tags,
     * speaklan1/speaklan2 the recognizer languages, and str1/str2 the display names. It stays null
     * until onCreate assigns it, and every later read uses !!.
     */
    var settings: SharedPreferences? = null
    /**
     * Request code for the startActivityForResult fallback in startSpeechRecognition;
     * onActivityResult only acts on results carrying this code.
     */
    val SPEECH_REQUEST_CODE = 100
    /**
     * Created in onCreate and opened each time the favorite button is tapped; its db is then used
     * directly for the UPDATE statement.
     */
    var adapter: DatabaseAdapter? = null
    /**
     * Engine for reading the input text aloud; it is replaced by a new instance on each header
     * listen tap.
     */
    var headerSpeech: TextToSpeech? = null
    lateinit var toolbar: MaterialToolbar
    var footerSpeech: TextToSpeech? = null
    /**
     * Default preference store, read once in onCreate for the font size under the sp_key_fontsize
     * key.
     */
    var defaultPreferences: SharedPreferences? = null
    /**
     * Shows the same str1 name as lang1Text; both are rewritten together on start and on swap.
     */
    lateinit var headerSpinner: MaterialTextView
    lateinit var footerSpinner: MaterialTextView
    lateinit var outputText: MaterialTextView
    lateinit var lang1Text: MaterialTextView
    lateinit var lang2Text: MaterialTextView
    lateinit var pasteButton: ShapeableImageView
    lateinit var clearButton: ShapeableImageView
    lateinit var micButton: ShapeableImageView
    lateinit var headerHearingButton: ShapeableImageView
    lateinit var copyButton: ShapeableImageView
    lateinit var shareButton: ShapeableImageView
    lateinit var favoriteButton: ShapeableImageView
    lateinit var footerHearingButton: ShapeableImageView
    lateinit var navHeaderImage: ShapeableImageView
    lateinit var appIcon: ShapeableImageView
    lateinit var swapButton: MaterialButton
    lateinit var searchButton: FloatingActionButton
    lateinit var inputEdit: TextInputEditText
    lateinit var progressBar: CircularProgressIndicator
    lateinit var navigationView: NavigationView
    lateinit var hideHeader: LinearLayoutCompat
    lateinit var analytics: FirebaseAnalytics
    lateinit var firebaseRemoteConfig: FirebaseRemoteConfig
    lateinit var inAppMessaging: FirebaseInAppMessaging
    /**
     * incrementAdCounter shows this ad when it is non-null and otherwise requests a new load
     * through fetchInterstitial.
     */
    var interstitialAd: InterstitialAd? = null
    lateinit var topAdContainer: FrameLayout
    lateinit var bottomAdContainer: FrameLayout
    /**
     * Points at the process-wide ConsentManager singleton that onCreate obtains or creates.
     */
    var consentManager: ConsentManager? = null
    /**
     * Only created when the top banner tag is not "come"; it stays null otherwise, which is why
     * every lifecycle method null-checks it.
     */
    var topAdView: BannerView? = null
    var bottomAdView: BannerView? = null

    companion object {
        /**
         * Used as the index of the first element (recognition result, clip item, drawer header)
         * and passed as a plain zero argument to listeners.
         */
        const val DEFAULT_ZERO = 0

        // Method to show the exit dialog
        @JvmStatic
        fun showExitDialog(activity: MainActivity) {
            // Both banner containers are hidden while the exit dialog is up; nothing in this
            // method makes them visible again.
            activity.bottomAdContainer.visibility = View.INVISIBLE
            activity.topAdContainer.visibility = View.INVISIBLE
            val alertDialog = MaterialAlertDialogBuilder(activity, R.style.AlertDialog)
            val exitMessage = activity.resources.getString(R.string.want_exit)
            alertDialog.setMessage(exitMessage)
            val inflater = activity.layoutInflater
            // Inflated with no parent; the same view is both the dialog's content and the target
            // handed to the native ad callback below.
            val dialogLayout = inflater.inflate(R.layout.dialog_old_layout, null)
            alertDialog.setView(dialogLayout)
            alertDialog.setCancelable(false) // Makes the dialog not cancelable
            val adUnitId = activity.resources.getString(R.string.admob_native)
            // Build the native ad loader for the dialog
            val clientApi = ClientApiHolder.INSTANCE.clientApi
            val mediationAdapter = MediationAdapter()
            val adManagerBuilder = AdLoaderBuilderCreator(clientApi, activity, adUnitId, mediationAdapter).create(activity, false)
            // The callback receives the inflated dialog layout, so the native ad is rendered
            // inside the dialog once it loads.
            val nativeAdListener = ConsentCallback(dialogLayout, 29, activity)
            try {
                // If the listener cannot be attached, the failure is only logged and the loader is
                // still built and asked for an ad.
                adManagerBuilder.addNativeAdListener(NativeAdListenerWrapper(nativeAdListener, 1))
            } catch (e: RemoteException) {
                Log.w("Ads", "Failed to add google native ad listener", e)
            }
            val adLoader: AdLoader = try {
                // If building throws RemoteException, the fallback wraps a NoOpAdLoader, so the
                // loadAd call below still has an object to run on.
                AdLoader(activity, adManagerBuilder.build())
            } catch (e: RemoteException) {
                Log.e("Ads", "Failed to build AdLoader.", e)
                AdLoader(activity, BuiltAdLoader(NoOpAdLoader()))
            }
            adLoader.loadAd(BannerRequest(RequestBuilder(24)))
            val cancel = activity.resources.getString(R.string.cancel)
            // The cancel and exit buttons share one listener class and differ only in the second
            // argument, zero for cancel and one for exit.
            val cancelListener = DialogButtonListener(activity, DEFAULT_ZERO)
            alertDialog.setNegativeButton(cancel, cancelListener)
            val okListener = DialogButtonListener(activity, 1)
            alertDialog.setPositiveButton(activity.resources.getString(R.string.exit), okListener)
            alertDialog.create()
            // Because setCancelable(false) was set, back presses and outside taps cannot dismiss
            // the dialog; only its two buttons close it.
            alertDialog.create().show()
        }

        // Method to check if the network is available
        @JvmStatic
        fun isNetworkAvailable(context: Context): Boolean {
            // Returns true only when an active network exists and reports itself connected; with
            // no active network the first check short-circuits, so the !! is never reached.
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            return connectivityManager.activeNetworkInfo != null && connectivityManager.activeNetworkInfo!!.isConnected
        }
    }

    /**
     * Handles only the fallback path of startSpeechRecognition; results from speechLauncher go to
     * its own ResultListener instead.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == SPEECH_REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            val results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
            if (results != null) {
                // The first hypothesis in the list replaces the input text; nothing is translated
                // automatically here.
                inputEdit.setText(results[DEFAULT_ZERO])
            } else {
                Toast.makeText(
                    this@MainActivity,
                    this@MainActivity.getResources().getString(R.string.please_speak_again), Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Dispatches on the view id, and each branch is independent. Most branches end with
     * incrementAdCounter even when they only show an error, so the ad cycle advances once per tap.
     */
    override fun onClick(v: View) {
        val id = v.id
        if (id == R.id.btnSearch) {
            // trim with it <= ' ' strips spaces and control characters from both ends, so input
            // such as "  \n" counts as empty and only the enter_text message appears.
            if (inputEdit.text.toString().trim { it <= ' ' }.isNotEmpty()) {
                if (isNetworkAvailable(this@MainActivity)) {
                    try {
                        translate(inputEdit.text.toString().trim { it <= ' ' })
                        // translate only starts a thread, so the counter advances as soon as the
                        // request is started; network failures surface later, outside this try.
                        incrementAdCounter()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    Snackbar.make(
                        v,
                        resources.getString(R.string.check_internet_connection),
                        Snackbar.LENGTH_SHORT
                    ).show()
                    incrementAdCounter()
                }
            } else {
                Snackbar.make(v, resources.getString(R.string.enter_text), Snackbar.LENGTH_SHORT)
                    .show()
                incrementAdCounter()
            }
        } else if (v.id == R.id.paste) {
            try {
                val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                // An empty clip throws from getItemAt, and the outer catch turns that into the
                // please_copy_text message; a null clip just leaves the input unchanged.
                val data = clipboard.primaryClip?.getItemAt(DEFAULT_ZERO)
                if (data != null) {
                    inputEdit.setText(data.text.toString())
                }
                // After pasting, the same empty and network checks as the search button run, so
                // pasting non-empty text starts a translation at once.
                if (inputEdit.text.toString().trim { it <= ' ' }.isNotEmpty()) {
                    if (isNetworkAvailable(this@MainActivity)) {
                        try {
                            translate(inputEdit.text.toString().trim { it <= ' ' })
                            incrementAdCounter()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        Snackbar.make(
                            inputEdit,
                            resources.getString(R.string.check_internet_connection),
                            Snackbar.LENGTH_SHORT
                        ).show()
                        incrementAdCounter()
                    }
                } else {
                    Snackbar.make(
                        inputEdit,
                        resources.getString(R.string.enter_text),
                        Snackbar.LENGTH_SHORT
                    ).show()
                    incrementAdCounter()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Snackbar.make(
                    inputEdit,
                    resources.getString(R.string.please_copy_text),
                    Snackbar.LENGTH_SHORT
                ).show()
                incrementAdCounter()
            }
        } else if (v.id == R.id.clear) {
            // Clears both fields; any favorite icon state set earlier is left as it is.
            inputEdit.setText("")
            outputText.setText("")
            incrementAdCounter()
        } else if (v.id == R.id.mic) {
            // The input is emptied before the recognizer opens, so the recognized text replaces it
            // rather than being appended.
            inputEdit.setText("")
            try {
                startSpeechRecognition()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            incrementAdCounter()
        } else if (v.id == R.id.header_hearing) {
            // Any previous engine is stopped and shut down first, so repeated taps never leave two
            // header engines speaking.
            if (headerSpeech != null) {
                headerSpeech!!.stop()
                headerSpeech!!.shutdown()
            }
            // The init callback runs once the engine is ready, so the input text is read then, not
            // at tap time. lan1 is used as a bare language code, for example "it" gives the
            // Italian locale.
            headerSpeech = TextToSpeech(this) { status ->
                if (status == TextToSpeech.SUCCESS) {
                    headerSpeech!!.setLanguage(Locale(settings!!.getString("lan1", "1")))
                    headerSpeech!!.speak(
                        inputEdit.text.toString(),
                        TextToSpeech.QUEUE_FLUSH,
                        null
                    )
                }
            }
            incrementAdCounter()
        } else if (v.id == R.id.copy) {
            // The check is on the untrimmed output, so output made only of spaces is still copied.
            if (outputText.text.toString().isNotEmpty()) {
                val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("key", outputText.text.toString())
                clipboard.setPrimaryClip(clip)
                Snackbar.make(v, resources.getString(R.string.text_copied), Snackbar.LENGTH_SHORT)
                    .show()
                incrementAdCounter()
            } else {
                Snackbar.make(v, resources.getString(R.string.do_not_copy), Snackbar.LENGTH_SHORT)
                    .show()
                incrementAdCounter()
            }
        } else if (v.id == R.id.share) {
            // Sharing does not call incrementAdCounter, and it sends the output even when it is
            // empty.
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "text/plain"
            shareIntent.putExtra(
                Intent.EXTRA_SUBJECT,
                resources.getString(R.string.share_translate)
            )
            shareIntent.putExtra(Intent.EXTRA_TEXT, outputText.text.toString())
            startActivity(
                Intent.createChooser(
                    shareIntent, resources.getString(R.string.app_name)
                )
            )
        } else if (v.id == R.id.favorite) {
            // The database is opened on every favorite tap, including the empty-output branch that
            // never touches it.
            adapter!!.open()
            if (outputText.text.toString().trim { it <= ' ' }.isNotEmpty()) {
                // The values fill the placeholders in order: fav = "1", then input text, output
                // text, lan1 and lan2. The UPDATE only marks a row already stored with that exact
                // pair and tags; it inserts nothing.
                val param = arrayOf(
                    "1",
                    inputEdit.text.toString().trim { it <= ' ' },
                    outputText.text.toString().trim { it <= ' ' },
                    settings!!.getString("lan1", "1"),
                    settings!!.getString("lan2", "1")
                )
                adapter!!.db!!.execSQL(
                    "update translator set fav = ? where strlang1 = ? and strLang2 = ? and taglang1 = ? and " +
                            "taglang2 = ?", param
                )
                favoriteButton.setImageResource(R.drawable.ic_favorite_black_36dp)
                Snackbar.make(v, resources.getString(R.string.add_favorite_success), Snackbar.LENGTH_SHORT)
                    .show()
                incrementAdCounter()
            } else {
                // With empty output the icon returns to its outline form and only the not_favorite
                // message is shown.
                favoriteButton.setImageResource(R.drawable.ic_favorite_border_black_36dp)
                Snackbar.make(v, resources.getString(R.string.not_favorite_success), Snackbar.LENGTH_SHORT)
                    .show()
                incrementAdCounter()
            }
        } else if (v.id == R.id.footer_hearing) {
            if (footerSpeech != null) {
                footerSpeech!!.stop()
                footerSpeech!!.shutdown()
            }
            footerSpeech = TextToSpeech(this) { status ->
                if (status == TextToSpeech.SUCCESS) {
                    // Mirrors the header engine, but speaks the output text in the lan2 language.
                    footerSpeech!!.setLanguage(Locale(settings!!.getString("lan2", "1")))
                    footerSpeech!!.speak(
                        outputText.text.toString(),
                        TextToSpeech.QUEUE_FLUSH,
                        null
                    )
                }
            }
            incrementAdCounter()
        } else if (v.id == R.id.btnSwap) {
            // Swaps every language pair in settings, refreshes the labels, then retranslates the
            // current input in the new direction.
            val rotate = AnimationUtils.loadAnimation(this, R.anim.rotate)
            swapButton.startAnimation(rotate)
            val settingsEditor = settings!!.edit()
            // Swap the two values by splitting their concatenation
            val ch1 = settings!!.getString("str1", "1") + settings!!.getString("str2", "1")
            val ch1Size = ch1.length
            val lan2Size = settings!!.getString("str2", "1")!!.length
            // Worked example: str1 = "Italian" and str2 = "Russian" give ch1 = "ItalianRussian"
            // (14 characters) and lan2Size = 7. firstLan is then substring(0, 7) = "Italian" and
            // secondLan is "Russian", which are written back crossed.
            val firstLan = ch1.substring(DEFAULT_ZERO, ch1Size - lan2Size)
            val secondLan = ch1.substring(firstLan.length)
            settingsEditor.putString("str1", secondLan)
            settingsEditor.putString("str2", firstLan)
            // apply updates the in-memory preferences at once, so the getString calls that follow
            // already see the swapped names.
            settingsEditor.apply()
            lang1Text.text = settings!!.getString("str1", "1")
            headerSpinner.text = settings!!.getString("str1", "1")
            lang2Text.text = settings!!.getString("str2", "1")
            footerSpinner.text = settings!!.getString("str2", "1")

            // The same split swaps the recognizer languages; for example "it" + "ru" gives "itru",
            // and the pair is written back as "ru" and "it".
            val ch2 = settings!!.getString("speaklan1", "1") + settings!!.getString("speaklan2", "1")
            val ch2Size = ch2.length
            val speakLan2Size = settings!!.getString("speaklan2", "1")!!.length
            val firstSpeakLan = ch2.substring(DEFAULT_ZERO, ch2Size - speakLan2Size)
            val secondSpeakLan = ch2.substring(firstSpeakLan.length)
            settingsEditor.putString("speaklan1", secondSpeakLan)
            settingsEditor.putString("speaklan2", firstSpeakLan)
            settingsEditor.apply()
            // Swapping the codes as well keeps speech output and favorite tags in step with the
            // labels after the swap.
            val ch3 = settings!!.getString("lan1", "1") + settings!!.getString("lan2", "1")
            val ch3Size = ch3.length
            val lan2Size2 = settings!!.getString("lan2", "1")!!.length
            val firstLan2 = ch3.substring(DEFAULT_ZERO, ch3Size - lan2Size2)
            val secondLan2 = ch3.substring(firstLan2.length)
            settingsEditor.putString("lan1", secondLan2)
            settingsEditor.putString("lan2", firstLan2)
            settingsEditor.apply()

            // Unlike the other branches, this one reports problems with Toasts and does not call
            // incrementAdCounter.
            if (inputEdit.text.toString().trim { it <= ' ' }.isNotEmpty()) {
                if (isNetworkAvailable(this)) {
                    try {
                        translate(inputEdit.text.toString().trim { it <= ' ' })
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    Toast.makeText(
                        this@MainActivity,
                        this@MainActivity.getResources()
                            .getString(R.string.check_internet_connection),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } else {
                Toast.makeText(
                    this@MainActivity,
                    this@MainActivity.getResources().getString(R.string.enter_text),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Assigned in onCreate; onDestroy reads it to unregister the install listener.
     */
    lateinit var appUpdater: AppUpdater
    val initCalled: AtomicBoolean = AtomicBoolean(false)

    // Back press callback
    val onBackPressedCallback = MainBackPressedCallback(this, 3)

    /**
     * The order of steps matters: settings must exist before setDefaultLanguages, and views must
     * be bound before labels, sizes and listeners are applied.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        toolbar = findViewById(R.id.toolbar)
        toolbar.title = resources.getString(R.string.app_name)
        setSupportActionBar(toolbar)
        // Assigned before setDefaultLanguages, which dereferences settings with !!.
        settings = getSharedPreferences("New_MyApp_Settings", MODE_PRIVATE)
        // On a first launch this writes the Italian/Russian defaults; on later launches it does
        // nothing.
        setDefaultLanguages()
        adapter = DatabaseAdapter(this)
        this.defaultPreferences = PreferenceManager.getDefaultSharedPreferences(this)

        // If no languages are stored yet, reset the first run flag and set the defaults
        if (settings!!.getString("str1", "1").equals("1")) {
            // If str1 still reads as the "1" fallback, no language is stored. The firstRun flag is
            // forced back to true so the next call rewrites all defaults, even when the flag had
            // already been cleared.
            val prefs = getSharedPreferences("firstRun", MODE_PRIVATE)
            val editor = prefs.edit()
            editor.putBoolean("firstRun", true)
            editor.apply()
            setDefaultLanguages()
        }

        val drawer: DrawerLayout = findViewById(R.id.drawer_layout)
        // The toggle ties the toolbar's navigation icon to the drawer and switches the icon as the
        // drawer opens and closes.
        val toggle = ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close)
        drawer.addDrawerListener(toggle)
        // Sync the toggle indicator with the state of the start drawer
        toggle.syncState()
        // Registered with this activity as lifecycle owner, so the callback only handles back
        // presses while the activity is at least started.
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)

        // Set behavior of NavigationView
        navigationView = findViewById(R.id.nav_view)
        // Index zero is the drawer's first header view; the hide-header and image views below are
        // looked up inside it.
        val navHeaderContainer: View = navigationView.getHeaderView(DEFAULT_ZERO)
        topAdContainer = findViewById(R.id.ad_top_view_container)
        bottomAdContainer = findViewById(R.id.ad_view_container)
        swapButton = findViewById(R.id.btnSwap)
        navigationView.setNavigationItemSelectedListener(this)
        val navMenu = navigationView.menu

        // Show menu item only for users with consent that is REQUIRED
        val privacySettings = navMenu.findItem(R.id.privacy_settings)

        // Initialize the UI components
        headerSpinner = findViewById(R.id.headerspinner)
        footerSpinner = findViewById(R.id.footerspinner)
        lang1Text = findViewById(R.id.tvlang1)
        lang2Text = findViewById(R.id.tvlang2)
        pasteButton = findViewById(R.id.paste)
        clearButton = findViewById(R.id.clear)
        micButton = findViewById(R.id.mic)
        headerHearingButton = findViewById(R.id.header_hearing)
        copyButton = findViewById(R.id.copy)
        shareButton = findViewById(R.id.share)
        favoriteButton = findViewById(R.id.favorite)
        // The favorite icon always starts as an outline on creation, whatever is stored in the
        // database.
        favoriteButton.setImageResource(R.drawable.ic_favorite_border_black_36dp)
        footerHearingButton = findViewById(R.id.footer_hearing)
        inputEdit = findViewById(R.id.edittInput)
        progressBar = findViewById(R.id.progressBar1)
        outputText = findViewById(R.id.tvOutput)
        searchButton = findViewById(R.id.btnSearch)
        // Both label pairs show the stored names, so after a swap and a restart the swapped order
        // is still shown.
        lang1Text.text = settings!!.getString("str1", "1")
        headerSpinner.text = settings!!.getString("str1", "1")
        lang2Text.text = settings!!.getString("str2", "1")
        footerSpinner.text = settings!!.getString("str2", "1")

        // Obtain the FirebaseAnalytics instance.
        analytics = FirebaseAnalytics.getInstance(this)
        // Obtain the in-app messaging instance
        val firebaseApp = FirebaseApp.getInstance()
        firebaseApp.checkNotDeleted()
        // In-app messaging is taken from the Firebase component runtime; checkNotDeleted above
        // makes a deleted default app throw instead of silently continuing.
        inAppMessaging = firebaseApp.componentRuntime.get(FirebaseInAppMessaging::class.java) as FirebaseInAppMessaging
        // Sets the stored auto-init preference to true and lifts message suppression, so in-app
        // messages may be displayed on this screen.
        inAppMessaging.dataCollectionHelper.sharedPreferencesUtils.setBooleanPreference("auto_init", true)
        inAppMessaging.areMessagesSuppressed = false

        firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

        // Remote Config settings
        val configSettingsBuilder = FirebaseRemoteConfigSettings(4)
        configSettingsBuilder.a()
        // The task returned here is not awaited, so the getString reads below use whichever Remote
        // Config values are active at that moment.
        firebaseRemoteConfig.setConfigSettingsAsync(FirebaseRemoteConfigSettings(configSettingsBuilder))
        firebaseRemoteConfig.f()
        firebaseRemoteConfig.a()
        // The interstitial load starts at launch, so an ad may already be loaded when the counter
        // first reaches eight.
        fetchInterstitial()
        hideHeader = navHeaderContainer.findViewById(R.id.hideheader)
        navHeaderImage = navHeaderContainer.findViewById(R.id.imageView)
        appIcon = findViewById(R.id.appicon)
        // When the tag equals "test", the text header shows and both remote images stay hidden.
        // For any other value, the header image and app icon are loaded from remote links with
        // Glide and made clickable.
        if (firebaseRemoteConfig.getString("other_appicon_tag").equals("test")) {
            hideHeader.visibility = View.VISIBLE
            navHeaderImage.visibility = View.GONE
            appIcon.visibility = View.GONE
        } else {
            hideHeader.visibility = View.GONE
            navHeaderImage.visibility = View.VISIBLE
            appIcon.visibility = View.VISIBLE

            // Load the ImageView in the Navigation Drawer Menu header
            val headerRequestManager = Glide.with(this)
            val headerImageLink = firebaseRemoteConfig.getString("other_menudrawer_link")
            headerRequestManager
                .load(headerImageLink)
                .into(navHeaderImage)
            // The header image and app icon share one listener class, told apart by the second
            // argument: zero for the header image, one for the icon.
            navHeaderImage.setOnClickListener(ImageClickListener(this, DEFAULT_ZERO))

            // Load the app icon ImageView
            val iconRequestManager = Glide.with(this)
            val appIconLink = firebaseRemoteConfig.getString("other_appicon_link")
            iconRequestManager
                .load(appIconLink)
                .into(appIcon)
            appIcon.setOnClickListener(ImageClickListener(this, 1))
        }

        // loading font from defaultPreferences with default font size as 20
        val fontSizeText = this.defaultPreferences!!.getString(this.getString(R.string.sp_key_fontsize), "20")
        // If the stored size is not a number, AppState.textSize keeps its previous value. The parse
        // has to run before the text sizes are applied below.
        try {
            AppState.textSize = Integer.parseInt(fontSizeText!!)
        } catch (nfe: NumberFormatException) {
            ("Could not parse $nfe").also { println(it) }
        }
        // For "come", the container is shown and BannerLoader is posted to the container's message
        // queue, so it runs after onCreate returns. Otherwise a BannerView is created with its
        // unit id but never attached, and the container is hidden.
        if (firebaseRemoteConfig.getString("app_topbanner_tag").equals("come")) {
            topAdContainer.visibility = View.VISIBLE
            topAdContainer.post(BannerLoader(this, 0))
        } else {
            topAdView = BannerView(this)
            topAdView!!.setAdUnitId(getString(R.string.ads_top_bannerid))
            topAdContainer.visibility = View.GONE
        }
        if (firebaseRemoteConfig.getString("app_bottombanner_tag").equals("come")) {
            bottomAdContainer.visibility = View.VISIBLE
            bottomAdContainer.post(BannerLoader(this, 1))
        } else {
            bottomAdView = BannerView(this)
            bottomAdView!!.setAdUnitId(getString(R.string.ads_bannerid))
            bottomAdContainer.visibility = View.GONE
        }
        // Uses AppState.textSize after the parse above, so a bad stored value leaves both fields
        // at the previous size.
        inputEdit.textSize = AppState.textSize.toFloat()
        outputText.textSize = AppState.textSize.toFloat()
        // All ten buttons share this activity as their click listener, so their behaviour lives in
        // onClick.
        searchButton.setOnClickListener(this)
        pasteButton.setOnClickListener(this)
        clearButton.setOnClickListener(this)
        micButton.setOnClickListener(this)
        headerHearingButton.setOnClickListener(this)
        copyButton.setOnClickListener(this)
        shareButton.setOnClickListener(this)
        favoriteButton.setOnClickListener(this)
        footerHearingButton.setOnClickListener(this)
        swapButton.setOnClickListener(this)

        // instance of AppUpdater
        appUpdater = AppUpdater(this)
        // Listener for a successful update check
        val updateManager = appUpdater.appUpdateManager
        // Each link of the chain may be null; when any is missing, no success listener is attached
        // and nothing else happens.
        if (updateManager != null) {
            val updateInfoTask = updateManager.appUpdateInfo
            if (updateInfoTask != null) {
                updateInfoTask.addOnSuccessListener(ResultListener(UpdateInfoHandler(appUpdater, 2), 24))
            }
        }
        // Listener for a failed update check
        val failureUpdateManager = appUpdater.appUpdateManager
        // The failure listener is attached to a second read of appUpdateInfo, separate from the
        // success listener above.
        if (failureUpdateManager != null) {
            val failureTask = failureUpdateManager.appUpdateInfo
            if (failureTask != null) {
                failureTask.addOnFailureListener(UpdateFailureListener(6))
            }
        }

        // In-app review through Google Play
        val reviewRating = AppRating.Builder(this)
        // This builder uses Google's in-app review flow and only requires a minimum number of days
        // before it can appear.
        reviewRating.setMinimumDays(2)
        val reviewBuilderContext = reviewRating.context
        val reviewAppContext = reviewBuilderContext.applicationContext
        // The application context is preferred for the review manager; the builder's own context
        // is used only when that is null.
        val reviewContext = reviewAppContext ?: reviewBuilderContext
        reviewRating.reviewManager = ReviewManagerFactory.create(reviewContext)
        reviewRating.dialogOptions.useGoogleInAppReview = true
        Log.i("awesome_app_rating", "Use in-app review from Google instead of the library dialog.")
        reviewRating.dialogOptions.googleInAppReviewCompleteListener = ReviewCompletionLogger.INSTANCE
        // Whether anything shows is left to the library's conditions; nothing in this method
        // forces the dialog.
        reviewRating.showIfMeetsConditions()

        // Rating dialog with launch and day limits
        val dialogRating = AppRating.Builder(this)
        val launchContext = dialogRating.context
        Log.v("awesome_app_rating", "Set minimum launch times to 5.")
        // The launch and show-again limits are written straight into the "awesome_app_rate"
        // preference file, not set through builder calls.
        val launchPrefs = launchContext.getSharedPreferences("awesome_app_rate", Context.MODE_PRIVATE)
        val launchEditor = launchPrefs.edit()
        launchEditor.putInt("minimum_launch_times", 5)
        launchEditor.apply()
        dialogRating.setMinimumDays(3)
        val showAgainContext = dialogRating.context
        Log.v("awesome_app_rating", "Set minimum launch times to show the dialog again to 5.")
        val showAgainPrefs = showAgainContext.getSharedPreferences("awesome_app_rate", Context.MODE_PRIVATE)
        val showAgainEditor = showAgainPrefs.edit()
        showAgainEditor.putInt("minimum_launch_times_to_show_again", 5)
        showAgainEditor.apply()
        val daysContext = dialogRating.context
        Log.v("awesome_app_rating", "Set minimum days to show the dialog again to 4.")
        val daysPrefs = daysContext.getSharedPreferences("awesome_app_rate", Context.MODE_PRIVATE)
        val daysEditor = daysPrefs.edit()
        daysEditor.putInt("minimum_days_to_show_again", 4)
        daysEditor.apply()
        // Sets the rating threshold to FOUR and pairs it with the feedback address from resources
        // in the mail settings.
        dialogRating.dialogOptions.ratingThreshold = RatingThreshold.FOUR
        Log.d("awesome_app_rating", "Set rating threshold to 4.")
        val feedbackEmail = resources.getString(R.string.email)
        dialogRating.dialogOptions.mailSettings = MailSettings(feedbackEmail)
        dialogRating.showIfMeetsConditions()

        // Obtain the consent manager and gather consent
        val consentAppContext = applicationContext
        // Double-checked locking: the instance is read again inside the lock, so two threads
        // arriving together still create only one ConsentManager. The application context is
        // passed so the singleton does not hold this activity.
        var manager = ConsentManager.instance
        if (manager == null) {
            synchronized(ConsentManager::class.java) {
                manager = ConsentManager.instance
                if (manager == null) {
                    manager = ConsentManager(consentAppContext)
                    ConsentManager.instance = manager
                }
            }
        }
        consentManager = manager
        // The callback is given the privacy menu item, so the consent outcome can reach the drawer
        // menu.
        manager!!.requestConsent(this, ConsentCallback(this, 28, privacySettings))
        if (privacySettings != null) {
            // The privacy item is visible only when the requirement status is REQUIRED at this
            // moment; any other status hides it.
            privacySettings.isVisible = consentManager!!.consentInformation.getPrivacyOptionsRequirementStatus() ==
                PrivacyOptionsRequirementStatus.REQUIRED
        }
    }

    /** Called when leaving the activity. */
    override fun onPause() {
        // Speech is cut off as soon as the screen leaves the foreground; the next listen tap
        // builds a new engine anyway.
        if (headerSpeech != null) {
            headerSpeech!!.stop()
            headerSpeech!!.shutdown()
        }
        if (footerSpeech != null) {
            footerSpeech!!.stop()
            footerSpeech!!.shutdown()
        }
        // Only banners created in onCreate's non-"come" branches exist here; null views are
        // skipped.
        if (bottomAdView != null) {
            bottomAdView!!.pause()
        }
        if (topAdView != null) {
            topAdView?.pause()
        }
        super.onPause()
    }

    public override fun onStop() {
        if (headerSpeech != null) {
            headerSpeech!!.stop()
            headerSpeech!!.shutdown()
        }
        if (footerSpeech != null) {
            footerSpeech!!.stop()
            footerSpeech!!.shutdown()
        }
        super.onStop()
    }

    /**
     * Resumes the same banners that onPause paused, in the same null-checked way.
     */
    public override fun onResume() {
        super.onResume()
        if (bottomAdView != null) {
            bottomAdView!!.resume()
        }
        if (topAdView != null) {
            topAdView?.resume()
        }
    }

    /**
     * Called before the activity is destroyed.
     */
    public override fun onDestroy() {
        // Unregister the install state listener
        val updateManager = appUpdater.appUpdateManager
        // The install listener is unregistered while holding the update manager's lock, then the
        // speech engines and banners are released before super.onDestroy.
        if (updateManager != null) {
            val installListener = appUpdater.installListener
            synchronized(updateManager) {
                updateManager.unregisterListener(installListener)
            }
        }
        if (headerSpeech != null) {
            headerSpeech!!.stop()
            headerSpeech!!.shutdown()
        }
        if (footerSpeech != null) {
            footerSpeech!!.stop()
            footerSpeech!!.shutdown()
        }
        if (bottomAdView != null) {
            bottomAdView!!.destroy()
        }
        if (topAdView != null) {
            topAdView?.destroy()
        }
        super.onDestroy()
    }

    /**
     * Handle navigation view item clicks
     * @param menuItem a MenuItem instance
     * @return true
     */
    override fun onNavigationItemSelected(menuItem: MenuItem): Boolean {
        // History opens HistoryActivity and privacy settings opens the consent options form. Any
        // item closes the drawer, and returning true marks the item as handled.
        if (menuItem.itemId == R.id.nav_history) {
            startActivity(Intent(this, HistoryActivity::class.java))
        } else if (menuItem.itemId == R.id.privacy_settings) {
            ConsentForm.showPrivacyOptionsForm(this, ConsentResultListener(this, 1))
        }
        findViewById<DrawerLayout>(R.id.drawer_layout).closeDrawer(GravityCompat.START)
        return true
    }

    /**
     * Shows the progress bar and translates the text on a background thread
     * @param text the trimmed input text
     */
    fun translate(text: String) {
        // The progress bar is shown here; the translation itself runs on a new thread with this
        // activity passed to the runnable.
        progressBar.visibility = View.VISIBLE
        Thread(TranslateRunnable(text, 17, this)).start()
    }

    /**
     * Looper.myLooper() is read when the activity object is constructed on the main thread, so
     * this handler processes its messages on that thread.
     */
    val handler = TranslationResultHandler(this, Looper.myLooper()!!, 2)

    /**
     * Increment ad counter; shows or reloads the interstitial ad at fixed counts
     */
    fun incrementAdCounter() {
        // Cycle trace: at 0-5 the counter just increments. At 6 it becomes 7 and may log
        // open_inapp; at 7 it becomes 8 and an ad load starts. At 8 it resets to 2 and the loaded
        // ad is shown, or a new load is started if none is ready, so from 2 the ad comes on the
        // seventh tap.
        if (AppState.adCounter == 8) {
            AppState.adCounter = 2
            if (interstitialAd != null) {
                interstitialAd!!.show(this)
            } else {
                fetchInterstitial()
            }
        } else if (AppState.adCounter == 7) {
            AppState.adCounter++
            fetchInterstitial()
        } else if (AppState.adCounter == 6) {
            AppState.adCounter++
            if (firebaseRemoteConfig.getString("inapp_ads").equals("on")) {
                val params: Bundle? = Bundle()
                analytics.measurementClient.logEvent(
                    LogEventCall(
                        analytics.measurementClient,
                        null,
                        "open_inapp",
                        params,
                        false
                    )
                )
            }
        } else {
            AppState.adCounter++
        }
    }

    /**
     * The intent asks for free-form recognition in the speaklan1 language, for example "it" after
     * the defaults. If launching through speechLauncher throws, the same intent is rebuilt and
     * sent with startActivityForResult, and a device with no recognizer gets a toast.
     */
    fun startSpeechRecognition() {
        try {
            val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, settings!!.getString("speaklan1", "1"))
            intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.speech_prompt))
            speechLauncher.launch(intent)
        } catch (ignore: Exception) {
            val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, settings!!.getString("speaklan1", "1"))
            intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.speech_prompt))
            try {
                // Results from this path arrive in onActivityResult under SPEECH_REQUEST_CODE.
                startActivityForResult(intent, SPEECH_REQUEST_CODE)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(
                    this@MainActivity, getString(R.string.speech_not_supported),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Launcher for the speech recognition activity
     */
    val speechLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ResultListener(this, 27))

    /**
     * When app started for the first time set default text to Italian and Russian
     */
    fun setDefaultLanguages() {
        // firstRun defaults to true when it is missing, so a fresh install writes the
        // Italian/Russian codes and names, then clears the flag so later calls do nothing.
        val prefs = getSharedPreferences("firstRun", MODE_PRIVATE)
        val editor = prefs.edit()
        if (prefs.getBoolean("firstRun", true)) {
            val settingsEditor = settings!!.edit()
            settingsEditor.putString("lan1", "it")
            settingsEditor.putString("lan2", "ru")
            settingsEditor.putString("speaklan1", "it")
            settingsEditor.putString("speaklan2", "ru")
            settingsEditor.putString("str1", "Italian")
            settingsEditor.putString("str2", "Russian")
            settingsEditor.apply()
            editor.putBoolean("firstRun", false)
            editor.apply()
        }
    }

    /**
     * Load the interstitial ad
     */
    fun fetchInterstitial() {
        // The request is built the same way as the exit dialog's native ad request; the outcome
        // goes to InterstitialLoadCallback, which receives this activity.
        val adRequest = BannerRequest(RequestBuilder(24))
        InterstitialAd.load(
            this, resources.getString(R.string.ads_interid), adRequest,
            InterstitialLoadCallback(this, 3)
        )
    }
}
